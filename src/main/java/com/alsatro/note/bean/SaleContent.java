/*
 * One note inside a sold item, carrying its id, its title and its full body text in content,
 * unlike ReviewContent which has no body.
 */
package com.alsatro.note.bean;

/**
 * 商品中的笔记
 */
public class SaleContent {

    private Integer id;

    private String name;

    private String content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
