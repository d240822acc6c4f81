/*
 * Network access for the home screen's review plans. Each method gets the ReviewService from the
 * RetrofitClient singleton and returns its Flowable without subscribing, so no request runs until
 * a caller subscribes. The finish and cancel calls wrap the plan id in a request object first.
 */
package com.alsatro.note.ui.home;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.bo.ReviewPlanFlagBO;
import com.alsatro.note.bean.dto.AddReviewPlan;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class HomeModel implements HomeContract.IHomeModel {

    @Override
    public Flowable<Result<List<ReviewPlanBO>>> getReviewPlanToday() {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .getReviewPlanToday();
    }

    @Override
    public Flowable<Result<ReviewPlanFlagBO>> getReviewPlanTodayFlag() {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .getReviewPlanTodayFlag();
    }

    @Override
    public Flowable<Result<Integer>> finishPlan(Integer planId) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .finishPlan(new ReviewPlanRO(planId));
    }

    @Override
    public Flowable<Result<Integer>> addReviewPlan(AddReviewPlan addReviewPlan) {
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .addReviewPlan(addReviewPlan);
    }

    @Override
    public Flowable<Result<Integer>> cancelAfterReviewPlan(Integer planId) {
        // The cancel endpoints take a ReviewPlan body, and only its id is set here.
        ReviewPlan reviewPlan = new ReviewPlan();
        reviewPlan.setId(planId);
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .cancelAfterReviewPlan(reviewPlan);
    }

    @Override
    public Flowable<Result<Integer>> cancelAfterReviewPlanIncludeSelf(Integer planId) {
        // Same body shape as cancelAfterReviewPlan; only the service method differs.
        ReviewPlan reviewPlan = new ReviewPlan();
        reviewPlan.setId(planId);
        return RetrofitClient.getInstance()
                .getService(ReviewService.class)
                .cancelAfterReviewPlanIncludeSelf(reviewPlan);
    }
}
