/*
 * Request for adding one review to an existing plan; round holds a delay in minutes, so 60
 * schedules it one hour later.
 */
package com.alsatro.note.bean.dto;

/**
 * 增加一次复习
 */
public class AddReviewPlan {

    private Integer planId;

    /**
     * 多少分钟后复习
     */
    private Integer round;

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }
}
