/*
 * Manages the SMS review reminder: reading its state, switching it on or off, and setting the hour
 * and minute it is sent. Requests run on the io scheduler and are delivered on the main thread,
 * and success goes to the matching view callback. Failures of opening and of setting the time pass
 * through refuse. refuse turns the server codes for a non-member or a missing phone number into
 * dialogs. Failures of reading and closing are always toasted, and thrown errors reach the view in
 * no case.
 */
package com.alsatro.note.ui.setup.notify;

import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 复习提醒
 */
public class NotifyPresenter implements NotifyContract.IPresenter {

    // 需要开通会员
    private static final int CODE_NOT_MEMBER = -2;
    // 未设置手机号
    private static final int CODE_NO_PHONE = -3;

    private NotifyContract.IView view;

    private NotifyContract.IModel model;

    public NotifyPresenter(NotifyContract.IView view) {
        this.view = view;
        this.model = new NotifyModel();
    }

    @Override
    public void getNotifySms() {
        model.getNotifySms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        view.getNotifySmsSuccess(result.getData());
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void openNotifySms() {
        model.openNotifySms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        view.openNotifySmsSuccess();
                    } else {
                        refuse(result);
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void closeNotifySms() {
        model.closeNotifySms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Closing does not go through refuse, so even a -2 or -3 code is only toasted
                    // here.
                    if (result.isSuccess()) {
                        view.closeNotifySmsSuccess();
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    @Override
    public void setNotifySmsTime(Integer hour, Integer minute) {
        // No range check on hour or minute is made here. Any refusal in the model's result goes
        // through refuse.
        model.setNotifySmsTime(hour, minute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        view.setNotifySmsTimeSuccess();
                    } else {
                        refuse(result);
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    /**
     * Membership and phone refusals open their dialogs; any other failure is toasted.
     */
    private void refuse(Result<Integer> result) {
        // Example: a result with code -2 opens the membership dialog, and -3 opens the set-phone
        // dialog. Any other code, such as -1, just shows its message.
        if (result.getCode() == CODE_NOT_MEMBER) {
            view.openMemberDialog();
        } else if (result.getCode() == CODE_NO_PHONE) {
            view.openSetPhoneDialog();
        } else {
            view.toastMsg(result.getMsg());
        }
    }
}
