package com.alsatro.note.ui.noReview;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NoReviewPresenter implements NoReviewContract.INoReviewPresenter {

    private NoReviewContract.INoReviewView noReviewView;
    private NoReviewContract.INoReviewModel noReviewModel;

    public NoReviewPresenter(NoReviewContract.INoReviewView noReviewView) {
        this.noReviewModel = new NoReviewModel();
        this.noReviewView = noReviewView;
    }

    @Override
    public void getBeforeNoReviewPlan() {
        this.noReviewModel.getBeforeNoReviewPlan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        noReviewView.getBeforeNoReviewPlanSuccess(result.getData());
                    }
                }, throwable -> {
                    noReviewView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void finishPlan(Integer planId, int position) {
        this.noReviewModel.finishPlan(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        if (result.getData() == 1) {
                            noReviewView.finishPlanSuccess(planId,position);
                        } else {
                            noReviewView.toastMsg("你已经完成了！");
                        }
                    } else {
                        noReviewView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    noReviewView.toastMsg("网络异常，请稍后重试");
                });
    }

}
