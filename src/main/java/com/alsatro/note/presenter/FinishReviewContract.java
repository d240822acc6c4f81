/*
 * Ties together the model, view and presenter roles for marking a review plan finished; the model
 * returns the server reply as a Flowable.
 */
package com.alsatro.note.presenter;

import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

public interface FinishReviewContract {

    interface IFinishReviewModel {

        Flowable<Result<Integer>> finishPlan(Integer planId);
    }

    interface IFinishReviewView {

        void finishPlanSuccess(Integer planId);
    }

    interface IFinishReviewPresenter {

        void finishPlan(Integer planId);
    }

}
