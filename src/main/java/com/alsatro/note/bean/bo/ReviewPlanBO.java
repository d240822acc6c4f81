/*
 * Extends ReviewPlan with one attached ReviewContent, so a plan and the content it reviews travel
 * as a single object. The content starts null and changes only through setReviewContent.
 */
package com.alsatro.note.bean.bo;

import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.ReviewPlan;

/**
 * 复习计划
 */
public class ReviewPlanBO extends ReviewPlan {


    //******************************************************************************************
    // 属性区域start
    //******************************************************************************************


    /**
     * 复习内容
     */
    private ReviewContent reviewContent;


    //******************************************************************************************
    // 属性区域end
    //******************************************************************************************

    //******************************************************************************************
    // get set区域start
    //******************************************************************************************


    public ReviewContent getReviewContent() {
        return reviewContent;
    }

    /**
     * Stores the given reference directly, so any later changes made to that object through other
     * references show here; null is accepted and clears the link.
     */
    public void setReviewContent(final ReviewContent reviewContent) {
        this.reviewContent = reviewContent;
    }


    //******************************************************************************************
    // get set区域end
    //******************************************************************************************



}
