/*
 * Passes the home screen's actions to HomeModel and reports each reply back to the view. Every
 * method follows one path: the model's request runs on the io scheduler, the result is delivered
 * on the main thread, a success code calls the matching view callback and any other code shows the
 * server message through toastMsg. The presenter keeps no state besides the view and the model it
 * creates itself.
 */
package com.alsatro.note.ui.home;

import com.alsatro.note.bean.dto.AddReviewPlan;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Used by the home tab and by the widget service, so it holds no Context. Results arrive on the
 * main thread even when a call comes from the service's timer thread.
 */
public class HomePresenter implements HomeContract.IHomePresenter {

    private HomeContract.IHomeView homeView;

    private HomeContract.IHomeModel homeModel;

    /**
     * Creates its own HomeModel, so no other model can be supplied; the view must be ready for
     * callbacks as soon as any method is called.
     */
    public HomePresenter(HomeContract.IHomeView homeView) {
        this.homeView = homeView;
        this.homeModel = new HomeModel();
    }

    @Override
    public void getReviewPlanToday() {
        // subscribeOn moves the request off the caller's thread, and observeOn brings the result
        // back to the main thread before homeView is touched, since view updates must run there.
        homeModel.getReviewPlanToday()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        homeView.getReviewPlanTodaySuccess(result.getData());
                    } else {
                        homeView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void getReviewPlanTodayFlag() {
        // Same thread handling as getReviewPlanToday; the data is handed to the view as received.
        homeModel.getReviewPlanTodayFlag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        homeView.getReviewPlanTodayFlagSuccess(result.getData());
                    } else {
                        homeView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * The view gets the plan id back, because it removes the row by id. Data other than 1 means
     * the plan was already finished.
     */
    @Override
    public void finishPlan(Integer id, int position) {
        homeModel.finishPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Only data equal to 1 removes the row; a reply with code 200 and data 0
                        // shows the already-finished toast instead.
                        if (result.getData() == 1) {
                            homeView.finishPlanSuccess(id, position);
                        } else {
                            homeView.toastMsg("你已经完成了！");
                        }
                    } else {
                        homeView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void cancelAfterReviewPlan(Integer id) {
        // On success the view is only signalled; no data from the reply is passed on.
        homeModel.cancelAfterReviewPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        homeView.cancelAfterReviewPlanSuccess();
                    } else {
                        homeView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void cancelAfterReviewPlanIncludeSelf(Integer reviewPlanId) {
        // Same flow as cancelAfterReviewPlan but through a separate model call and a separate view
        // callback, so the view can respond to each case differently.
        homeModel.cancelAfterReviewPlanIncludeSelf(reviewPlanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        homeView.cancelAfterReviewPlanIncludeSelfSuccess();
                    } else {
                        homeView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void addReviewPlan(AddReviewPlan addReviewPlan) {
        // The AddReviewPlan is passed to the model unchanged; on a failure code the server message
        // is shown and no view callback changes the screen.
        homeModel.addReviewPlan(addReviewPlan)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        homeView.addReviewPlanSuccess();
                    } else {
                        homeView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }
}
