/*
 * Runs the calendar model's requests on the IO scheduler and delivers results to the view on the
 * Android main thread. A successful Result hands its data list to the matching view callback. An
 * unsuccessful one shows the server's message, and any stream error shows a generic network
 * message.
 */
package com.alsatro.note.ui.calendar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CalendarPresenter implements CalendarContract.ICalendarPresenter {

    private CalendarContract.ICalendarView calendarView;
    private CalendarContract.ICalendarModel calendarModel;

    public CalendarPresenter(CalendarContract.ICalendarView iCalendarView) {
        this.calendarView = iCalendarView;
        this.calendarModel = new CalendarModel();
    }

    @Override
    public void getReviewPlanByDate(long unixTime) {
        calendarModel.getReviewPlanByDate(unixTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    // isSuccess decides between passing getData on as it is and showing getMsg.
                    if (listResult.isSuccess()) {
                        calendarView.getReviewPlanByDateSuccess(listResult.getData());
                    } else {
                        calendarView.toastMsg(listResult.getMsg());
                    }
                }, throwable -> {
                    // Any error in the stream ends up here, including one thrown inside the
                    // success callback, and it shows the same network message.
                    calendarView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void getReviewPlanSchedule() {
        calendarModel.getReviewPlanSchedule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listResult -> {
                    if (listResult.isSuccess()) {
                        calendarView.getReviewPlanScheduleSuccess(listResult.getData());
                    } else {
                        calendarView.toastMsg(listResult.getMsg());
                    }
                }, throwable -> {
                    // Schedule load failures show the same generic message as the by-date request.
                    calendarView.toastMsg("网络异常，请稍后重试");
                });

    }


}
