/*
 * Request to import a sold item's notes into the user's schedule, starting at a given time, with a
 * daily quota of notes and a list of round offsets in minutes.
 */
package com.alsatro.note.bean.dto;

/**
 * 导入商品笔记
 */
public class ImportSaleContentDTO {

    private Integer saleId;

    /**
     * 开始时间 yyyy-MM-dd HH:mm
     */
    private String startTimeStr;

    /**
     * 每日复习数量
     */
    private Integer everyDayReviewNum;

    /**
     * 每轮距开始的分钟数
     */
    private Integer[] rounds;

    public Integer getSaleId() {
        return saleId;
    }

    public void setSaleId(Integer saleId) {
        this.saleId = saleId;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public Integer getEveryDayReviewNum() {
        return everyDayReviewNum;
    }

    public void setEveryDayReviewNum(Integer everyDayReviewNum) {
        this.everyDayReviewNum = everyDayReviewNum;
    }

    /**
     * Offsets count from the start time, not from the previous round: {0, 1440, 4320} means at the
     * start, one day later and three days later.
     */
    public Integer[] getRounds() {
        return rounds;
    }

    public void setRounds(Integer[] rounds) {
        this.rounds = rounds;
    }
}
