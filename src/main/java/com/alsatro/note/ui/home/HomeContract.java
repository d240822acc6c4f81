/*
 * Model-view-presenter contract for the home screen's daily review plans. Most presenter methods
 * mirror a model call returning an RxJava Flowable of Result-wrapped data, and each has a matching
 * success callback on the view, with toastMsg for messages.
 */
package com.alsatro.note.ui.home;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.bo.ReviewPlanFlagBO;
import com.alsatro.note.bean.dto.AddReviewPlan;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface HomeContract {

    /**
     * 数据
     */
    interface IHomeModel {

        Flowable<Result<List<ReviewPlanBO>>> getReviewPlanToday();

        Flowable<Result<ReviewPlanFlagBO>> getReviewPlanTodayFlag();

        Flowable<Result<Integer>> finishPlan(Integer id);

        Flowable<Result<Integer>> cancelAfterReviewPlan(Integer id);

        Flowable<Result<Integer>> cancelAfterReviewPlanIncludeSelf(Integer id);

        Flowable<Result<Integer>> addReviewPlan(AddReviewPlan addReviewPlan);
    }

    /**
     * 界面
     */
    interface IHomeView {

        void getReviewPlanTodaySuccess(List<ReviewPlanBO> data);

        void getReviewPlanTodayFlagSuccess(ReviewPlanFlagBO data);

        /**
         * Receives the plan id and list position given to the presenter's finishPlan; the model's
         * finishPlan takes only the id, so the presenter carries the position itself.
         */
        void finishPlanSuccess(Integer planId, int position);

        void cancelAfterReviewPlanSuccess();

        void cancelAfterReviewPlanIncludeSelfSuccess();

        void addReviewPlanSuccess();

        void toastMsg(String msg);
    }

    /**
     * 中介者
     */
    interface IHomePresenter {

        void getReviewPlanToday();

        void getReviewPlanTodayFlag();

        void finishPlan(Integer id, int position);

        void cancelAfterReviewPlan(Integer id);

        void cancelAfterReviewPlanIncludeSelf(Integer reviewPlanId);

        void addReviewPlan(AddReviewPlan addReviewPlan);
    }
}
