/*
 * Extends WrongBook with a linked ReviewContent, so a wrong-book record and its review content can
 * be passed as one object. The link starts null, and nothing here ties it to any field inherited
 * from WrongBook.
 */
package com.alsatro.note.bean.bo;

import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.WrongBook;

/**
 * 错题本
 */
public class WrongBookBO extends WrongBook {

    //******************************************************************************************
    // 属性区域start
    //******************************************************************************************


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
     * Stores the reference as given, including null.
     */
    public void setReviewContent(final ReviewContent reviewContent) {
        this.reviewContent = reviewContent;
    }


    //******************************************************************************************
    // get set区域end
    //******************************************************************************************
}
