/*
 * Immutable request wrapping one note id, set once in the constructor.
 */
package com.alsatro.note.bean.ro;

/**
 * 复习内容id请求
 */
public class ContentRO {

    private Integer id;

    public ContentRO(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
