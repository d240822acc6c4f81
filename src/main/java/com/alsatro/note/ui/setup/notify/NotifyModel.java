/*
 * Model that turns each reminder call into a request on ReviewService from the shared
 * RetrofitClient. It returns the Flowable as is, so scheduling and subscribing are left to the
 * presenter.
 */
package com.alsatro.note.ui.setup.notify;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewNotifySms;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class NotifyModel implements NotifyContract.IModel {
    @Override
    public Flowable<Result<ReviewNotifySms>> getNotifySms() {
        return RetrofitClient.getInstance().getService(ReviewService.class).getNotifySms();
    }

    @Override
    public Flowable<Result<Integer>> openNotifySms() {
        return RetrofitClient.getInstance().getService(ReviewService.class).openNotifySms();
    }

    @Override
    public Flowable<Result<Integer>> closeNotifySms() {
        return RetrofitClient.getInstance().getService(ReviewService.class).closeNotifySms();
    }

    @Override
    public Flowable<Result<Integer>> setNotifySmsTime(Integer hour, Integer minute) {
        // A fresh ReviewNotifySms with only hour and minute set serves as the request body, and
        // its other fields keep their defaults.
        ReviewNotifySms reviewNotifySms = new ReviewNotifySms();
        reviewNotifySms.setHour(hour);
        reviewNotifySms.setMinute(minute);
        return RetrofitClient.getInstance().getService(ReviewService.class).setNotifySmsTime(reviewNotifySms);
    }
}
