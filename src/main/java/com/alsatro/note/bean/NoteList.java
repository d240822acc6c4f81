/*
 * The contents of one directory level: the folders in it and the notes in it, as two separate
 * lists. Either list is null until set.
 */
package com.alsatro.note.bean;

import com.alsatro.note.bean.bo.ReviewContentBO;
import java.util.List;

/**
 * 一层目录下的文件夹和笔记
 */
public class NoteList {

    private List<Folder> folderList;

    private List<ReviewContentBO> contentList;

    public List<Folder> getFolderList() {
        return folderList;
    }

    public void setFolderList(List<Folder> folderList) {
        this.folderList = folderList;
    }

    public List<ReviewContentBO> getContentList() {
        return contentList;
    }

    public void setContentList(List<ReviewContentBO> contentList) {
        this.contentList = contentList;
    }
}
