/*
 * One page of results: the items of that page in list, plus the page number, the last page number
 * and the total count across all pages.
 */
package com.alsatro.note.bean;

import java.util.List;

/**
 * 分页结果
 */
public class PageInfo<T> {

    /**
     * 当前页
     */
    private int pageNum;

    /**
     * 最后一页
     */
    private int lastPage;

    /**
     * 总数
     */
    private long total;

    private List<T> list;

    /**
     * Compared with lastPage to tell whether more pages follow; pageNum 2 with lastPage 5 leaves
     * pages 3 to 5 still to fetch.
     */
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
