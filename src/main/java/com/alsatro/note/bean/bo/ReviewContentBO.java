/*
 * Extends ReviewContent with a content string and the list of ReviewPlan entries tied to that
 * content, so one object carries an item together with its plans. Both added fields are null until
 * set, and the setters store the given references without copying them.
 */
package com.alsatro.note.bean.bo;

import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.ReviewPlan;

import java.util.List;

/**
 * 复习实体信息
 */
public class ReviewContentBO extends ReviewContent {

    //******************************************************************************************
    // 属性区域start
    //******************************************************************************************


    /**
     * 内容
     */
    private String content;

    /**
     * 对应的复习计划列表
     */
    private List<ReviewPlan> reviewPlans;


    //******************************************************************************************
    // 属性区域end
    //******************************************************************************************

    //******************************************************************************************
    // get set区域start
    //******************************************************************************************


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Null until setReviewPlans runs. The stored list is the caller's own, so later changes made
     * through either reference are seen by both.
     */
    public List<ReviewPlan> getReviewPlans() {
        return reviewPlans;
    }

    public void setReviewPlans(List<ReviewPlan> reviewPlans) {
        this.reviewPlans = reviewPlans;
    }


    //******************************************************************************************
    // get set区域end
    //******************************************************************************************


}
