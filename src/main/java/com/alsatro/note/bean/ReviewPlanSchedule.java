/*
 * Count of review plans on one day, with the day given as a MySQL TO_DAYS number, so consecutive
 * days differ by exactly one.
 */
package com.alsatro.note.bean;

/**
 * 某一天的复习计划数量
 */
public class ReviewPlanSchedule {

    /**
     * 日期，MySQL TO_DAYS 天数
     */
    private Integer time;

    /**
     * 数量
     */
    private Integer count;

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
