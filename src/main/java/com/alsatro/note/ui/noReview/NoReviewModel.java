package com.alsatro.note.ui.noReview;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class NoReviewModel implements NoReviewContract.INoReviewModel {

    @Override
    public Flowable<Result<List<ReviewPlanBO>>> getBeforeNoReviewPlan() {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .getBeforeNoReviewPlan();
    }

    @Override
    public Flowable<Result<Integer>> finishPlan(Integer planId) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .finishPlan(new ReviewPlanRO(planId));
    }

}
