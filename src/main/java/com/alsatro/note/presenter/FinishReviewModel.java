/*
 * Sends the finish request by wrapping the plan id in a ReviewPlanRO and passing it to the
 * ReviewService client from the RetrofitClient singleton; the caller picks threads and subscribes.
 */
package com.alsatro.note.presenter;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

public class FinishReviewModel implements FinishReviewContract.IFinishReviewModel {

    public FinishReviewModel() {
    }

    @Override
    public Flowable<Result<Integer>> finishPlan(Integer planId) {
        ReviewPlanRO ro = new ReviewPlanRO(planId);
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .finishPlan(ro);
    }
}
