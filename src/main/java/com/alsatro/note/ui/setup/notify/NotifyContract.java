/*
 * Contract for the reminder screen. The view receives the loaded setting, one success callback per
 * change, two dialogs and toasts, and the model returns each server call as a Flowable of Result.
 */
package com.alsatro.note.ui.setup.notify;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ReviewNotifySms;

import io.reactivex.rxjava3.core.Flowable;

public interface NotifyContract {

    interface IView {
        /**
         * NotifyActivity treats a null value as closed.
         */
        void getNotifySmsSuccess(ReviewNotifySms reviewNotifySms);
        void openNotifySmsSuccess();
        void closeNotifySmsSuccess();
        void setNotifySmsTimeSuccess();
        void openMemberDialog();
        void openSetPhoneDialog();
        void toastMsg(String msg);
    }

    interface IModel {
        Flowable<Result<ReviewNotifySms>> getNotifySms();
        Flowable<Result<Integer>> openNotifySms();
        Flowable<Result<Integer>> closeNotifySms();
        /**
         * Only hour and minute are sent, with no seconds.
         */
        Flowable<Result<Integer>> setNotifySmsTime(Integer hour, Integer minute);
    }

    interface IPresenter {
        void getNotifySms();
        void openNotifySms();
        void closeNotifySms();
        void setNotifySmsTime(Integer hour, Integer minute);
    }
}
