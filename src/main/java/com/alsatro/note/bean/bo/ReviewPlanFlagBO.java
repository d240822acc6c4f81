/*
 * Bundles two results: finish, an int count that starts at 0, and data, a list of ReviewPlanBO
 * entries that stays null until setData is called. The class extends no entity and does nothing
 * beyond storing these two values for the code that reads them.
 */
package com.alsatro.note.bean.bo;

import java.util.List;

/**
 * 复习计划
 */
public class ReviewPlanFlagBO {


    //******************************************************************************************
    // 属性区域start
    //******************************************************************************************


    /**
     * 所有完成的
     */
    private int finish;

    /**
     * 今日需要完成的
     */
    private List<ReviewPlanBO> data;

    //******************************************************************************************
    // 属性区域end
    //******************************************************************************************






    //******************************************************************************************
    // get set区域start
    //******************************************************************************************


    public List<ReviewPlanBO> getData(){
        return data;
    }

    /**
     * Keeps the caller's list reference, so null and empty lists are stored exactly as given.
     */
    public void setData(final List<ReviewPlanBO> data) {
        this.data = data;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(final int finish) {
        this.finish = finish;
    }


    //******************************************************************************************
    // get set区域end
    //******************************************************************************************

}
