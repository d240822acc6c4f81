/*
 * Runs the finish request on the IO scheduler, handles its result on the Android main thread and
 * reports success to the view.
 */
package com.alsatro.note.presenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class FinishReviewPresenter implements FinishReviewContract.IFinishReviewPresenter {

    private FinishReviewContract.IFinishReviewModel finishReviewModel;

    private FinishReviewContract.IFinishReviewView finishReviewView;

    public FinishReviewPresenter(FinishReviewContract.IFinishReviewView finishReviewView) {
        this.finishReviewModel = new FinishReviewModel();
        this.finishReviewView = finishReviewView;
    }

    @Override
    public void finishPlan(Integer planId) {
        finishReviewModel.finishPlan(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view is told only when the call succeeded and the server data equals 1;
                    // any other value, an unsuccessful result or an error leaves the view
                    // untouched.
                    if (result.isSuccess() && result.getData() == 1) {
                        finishReviewView.finishPlanSuccess(planId);
                    }
                }, throwable -> {
                    // the plan stays unfinished; the view has no message to show
                });
    }
}
