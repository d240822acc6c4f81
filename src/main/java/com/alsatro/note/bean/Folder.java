/*
 * One folder node; parentId links each folder to its parent, forming a tree whose top level has a
 * null parentId.
 */
package com.alsatro.note.bean;

import java.util.Date;

/**
 * 文件夹
 */
public class Folder {

    private Integer id;

    /**
     * 名称
     */
    private String name;

    /**
     * 父文件夹id，null 为根目录
     */
    private Integer parentId;

    /**
     * 创建时间
     */
    private Date createTime;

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

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the Date reference as given, so later changes to that Date object show through
     * getCreateTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
