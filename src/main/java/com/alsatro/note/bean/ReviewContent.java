/*
 * One note to be reviewed as it appears in a list: title, total number of review rounds, the
 * folder it sits in with that folder's name, and its last update time. It carries no note body.
 */
package com.alsatro.note.bean;

import java.util.Date;

/**
 * 复习内容
 */
public class ReviewContent {

    private Integer id;

    /**
     * 标题
     */
    private String name;

    /**
     * 复习总轮次
     */
    private Integer rounds;

    /**
     * 所在文件夹id，null 为根目录
     */
    private Integer folderId;

    /**
     * 所在文件夹名称
     */
    private String folderName;

    /**
     * 更新时间
     */
    private Date updateTime;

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

    /**
     * Boxed Integer; comparing it with a plan's round while it is null unboxes and throws
     * NullPointerException.
     */
    public Integer getRounds() {
        return rounds;
    }

    public void setRounds(Integer rounds) {
        this.rounds = rounds;
    }

    /**
     * Null for a note at the root. Compare with Objects.equals, not ==, because both sides are
     * boxed Integers and == on two separate Integer 200 objects is false.
     */
    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
