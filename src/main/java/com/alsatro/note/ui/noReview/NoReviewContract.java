package com.alsatro.note.ui.noReview;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewPlanBO;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * 未复习计划
 */
public interface NoReviewContract {

    interface INoReviewPresenter {

        void getBeforeNoReviewPlan();

        void finishPlan(Integer planId,int position);

    }

    interface INoReviewModel {

        Flowable<Result<List<ReviewPlanBO>>> getBeforeNoReviewPlan();

        Flowable<Result<Integer>> finishPlan(Integer planId);

    }

    interface INoReviewView {

        void getBeforeNoReviewPlanSuccess(List<ReviewPlanBO> data);

        void toastMsg(String msg);

        void finishPlanSuccess(Integer planId,int position);

    }

}
