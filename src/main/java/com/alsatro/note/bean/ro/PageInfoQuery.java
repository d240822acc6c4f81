/*
 * Paged query whose page number and size are fixed by the constructor, plus an optional title
 * filter with a left-match switch.
 */
package com.alsatro.note.bean.ro;

/**
 * 分页查询
 */
public class PageInfoQuery {

    private Integer pageNum;

    private Integer pageSize;

    /**
     * 标题，为空时不过滤
     */
    private String title;

    /**
     * 是否左匹配标题
     */
    private Integer leftMatch;

    /**
     * Takes primitive ints, so pageNum and pageSize are never null, and with no setters they
     * cannot change after construction.
     */
    public PageInfoQuery(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getLeftMatch() {
        return leftMatch;
    }

    public void setLeftMatch(Integer leftMatch) {
        this.leftMatch = leftMatch;
    }
}
