/*
 * Sits between the sign-up-or-login view and model. It checks each request locally, then runs the
 * model call on the IO scheduler and delivers the outcome on the Android main thread. Success goes
 * to the view's success callbacks. A server-side failure passes the server's message to toastMsg,
 * and any thrown error shows a fixed network-error text.
 */
package com.alsatro.note.ui.user.registryOrLogin;

import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RegistryOrLoginPresenter implements RegistryOrLoginContract.IRegistryPresenter {
    private RegistryOrLoginContract.IRegistryView registryView;
    private RegistryOrLoginContract.IRegistryModel registryModel;

    public RegistryOrLoginPresenter(RegistryOrLoginContract.IRegistryView registryView) {
        this.registryView = registryView;
        this.registryModel = new RegistryOrLoginModel();
    }

    @Override
    public void registryOrLogin(PhoneRegisterOrLoginRO ro) {
        // hasEmpty yields a message naming what is missing, or null when every field is filled;
        // only null lets the request through.
        String emptyMsg = ro.hasEmpty();
        if(emptyMsg != null) {
            registryView.toastMsg(emptyMsg);
            return;
        }
        // The network call runs off the main thread, while the callbacks touch views and so are
        // observed on the main thread.
        registryModel.registryOrLogin(ro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A delivered Result can still be a refusal; only isSuccess leads to
                    // registrySuccess, otherwise the server's own message is shown.
                    if(result.isSuccess()) {
                        registryView.registrySuccess(result.getData());
                    }else {
                        registryView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // Transport or parsing errors end up here and show one fixed message instead
                    // of the exception text.
                    registryView.toastMsg("网络异常，请稍后重试");
                });
    }

    @Override
    public void sendVerificationCode(SendPhoneVerificationCodeRO ro) {
        // Only null or empty is refused here; any other text, spaces included, is sent to the
        // server.
        if(ro.getPhone() == null || "".equals(ro.getPhone())) {
            registryView.toastMsg("请输入手机号");
            return;
        }

        registryModel.sendVerificationCode(ro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.isSuccess()) {
                        registryView.sendCodeSuccess();
                    }else {
                        registryView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    registryView.toastMsg("网络异常，请稍后重试");
                });
    }
}
