/*
 * Data for creating or editing a note: id, title, body, round offsets and target folder.
 */
package com.alsatro.note.bean.vo;

/**
 * 新增或修改的复习内容
 */
public class ReviewContentVO {

    private Integer id;

    private String name;

    private String content;

    /**
     * 每轮距现在的分钟数
     */
    private Integer[] rounds;

    private Integer folderId;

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

    /**
     * Offsets count from the moment of saving, unlike the start-time offsets of ResetReviewPlan:
     * {10, 60} means ten minutes and one hour after now.
     */
    public Integer[] getRounds() {
        return rounds;
    }

    public void setRounds(Integer[] rounds) {
        this.rounds = rounds;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }
}
