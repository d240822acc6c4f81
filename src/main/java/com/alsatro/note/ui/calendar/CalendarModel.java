/*
 * Calendar data source that sends both queries to the review service taken from the shared
 * Retrofit client. It returns the Flowables unsubscribed, so the caller chooses the threads and
 * handles the results.
 */
package com.alsatro.note.ui.calendar;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewPlanSchedule;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class CalendarModel implements CalendarContract.ICalendarModel {
    @Override
    public Flowable<Result<List<ReviewPlanBO>>> getReviewPlanByDate(long unixTime) {
        // The millisecond value goes to the service unchanged.
        return RetrofitClient.getInstance().getService(ReviewService.class)
                .getReviewPlanByDate(unixTime);
    }

    @Override
    public Flowable<Result<List<ReviewPlanSchedule>>> getReviewPlanSchedule() {
        return RetrofitClient.getInstance().getService(ReviewService.class)
                .getReviewPlanSchedule();
    }
}
