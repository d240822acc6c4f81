/*
 * Backs the account-and-security screen: reading the user's phone number, sending a verification
 * code to a number, and updating the number with that code. Each call runs the model's request on
 * the io scheduler and switches to the main thread. It then reports success through a view
 * callback, or a failure through toastMsg with the server's message. A thrown error gives no
 * callback.
 */
package com.alsatro.note.ui.setup.account;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 账号与安全
 */
public class AccountPresenter implements AccountContract.IPresenter {

    private AccountContract.IView view;

    private AccountContract.IModel model;

    public AccountPresenter(AccountContract.IView view) {
        this.view = view;
        this.model = new AccountModel();
    }

    //获取用户手机号
    @Override
    public void getPhone() {
        model.getPhone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        view.getPhoneSuccess(result.getData());
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    //更新手机号
    @Override
    public void updatePhone(String phone, String code) {
        // The phone and code go to the model exactly as given. No format check is made here, so a
        // bad value surfaces only as the server's refusal message in a toast.
        model.updatePhone(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        view.updatePhoneSuccess();
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }

    //发送验证码
    @Override
    public void sendVerificationCode(String phone) {
        model.sendVerificationCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // sendCodeSuccess carries no data, so the code later passed to updatePhone
                        // has to come from the user.
                        view.sendCodeSuccess();
                    } else {
                        view.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // errors are ignored
                });
    }
}
