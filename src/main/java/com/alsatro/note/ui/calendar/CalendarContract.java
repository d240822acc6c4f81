/*
 * Model-view-presenter contract for the calendar screen. The model returns RxJava Flowables of
 * server results, the presenter starts the two loads, and the view receives the unwrapped lists or
 * a message to show.
 */
package com.alsatro.note.ui.calendar;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewPlanSchedule;
import com.alsatro.note.bean.bo.ReviewPlanBO;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface CalendarContract {

    interface ICalendarModel {

        /**
         * unixTime is the millisecond timestamp of the chosen day, as the calendar screen passes
         * it.
         */
        Flowable<Result<List<ReviewPlanBO>>> getReviewPlanByDate(long unixTime);

        Flowable<Result<List<ReviewPlanSchedule>>> getReviewPlanSchedule();

    }

    interface ICalendarView {

        void getReviewPlanByDateSuccess(List<ReviewPlanBO> reviewPlanBOS);

        void getReviewPlanScheduleSuccess(List<ReviewPlanSchedule> schedules);

        void toastMsg(String msg);

    }

    interface ICalendarPresenter {
        void getReviewPlanByDate(long unixTime);

        void getReviewPlanSchedule();
    }
}
