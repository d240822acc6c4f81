/*
 * Title and body of a note kept while it is unsaved, as two plain Strings.
 */
package com.alsatro.note.bean.vo;

/**
 * 未保存的笔记草稿
 */
public class ReviewContentCache {

    private String name;

    private String content;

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
