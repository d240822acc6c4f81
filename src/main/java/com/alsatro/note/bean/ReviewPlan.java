/*
 * One scheduled review of a note: which note it belongs to, which round it is, when it is due,
 * when it was finished and its state.
 */
package com.alsatro.note.bean;

import java.util.Date;

/**
 * 复习计划
 */
public class ReviewPlan {

    private Integer id;

    /**
     * 复习内容id
     */
    private Integer contentId;

    /**
     * 当前轮次
     */
    private Integer currentRounds;

    /**
     * 复习时间
     */
    private Date reviewTime;

    /**
     * 完成时间
     */
    private Date finishTime;

    /**
     * 状态：0 待复习，1 完成，2 取消
     */
    private Byte state;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    /**
     * Read against the total in ReviewContent's rounds; for example round 3 of 5 leaves two rounds
     * after it.
     */
    public Integer getCurrentRounds() {
        return currentRounds;
    }

    public void setCurrentRounds(Integer currentRounds) {
        this.currentRounds = currentRounds;
    }

    public Date getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Byte wrapper: state == 0 unboxes and is true for a pending plan, but throws
     * NullPointerException when state is null.
     */
    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }
}
