/*
 * Request to rebuild a note's review schedule from a new start time and a new list of round
 * offsets.
 */
package com.alsatro.note.bean.dto;

/**
 * 重置复习计划
 */
public class ResetReviewPlan {

    private Integer contentId;

    /**
     * 开始时间 yyyy-MM-dd HH:mm
     */
    private String startTimeStr;

    /**
     * 每轮距开始的分钟数
     */
    private Integer[] rounds;

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    /**
     * Each offset is minutes after the start, so {30, 1440} sets two rounds, half an hour and one
     * day after the start.
     */
    public Integer[] getRounds() {
        return rounds;
    }

    public void setRounds(Integer[] rounds) {
        this.rounds = rounds;
    }
}
