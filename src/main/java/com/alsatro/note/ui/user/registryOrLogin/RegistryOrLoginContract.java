/*
 * Defines the three roles of the phone sign-up-or-login screen. The view shows outcomes and
 * messages, and the presenter takes the request objects built from the user's input. The model
 * returns each server call as a Flowable of a Result wrapper, which the presenter subscribes to.
 */
package com.alsatro.note.ui.user.registryOrLogin;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;

import io.reactivex.rxjava3.core.Flowable;

public interface RegistryOrLoginContract {

    interface IRegistryView {
        void registrySuccess(LoginRO loginRO);

        void toastMsg(String msg);

        void sendCodeSuccess();
    }

    interface IRegistryPresenter {
        void registryOrLogin(PhoneRegisterOrLoginRO ro);

        void sendVerificationCode(SendPhoneVerificationCodeRO ro);
    }

    interface IRegistryModel {
        Flowable<Result<LoginRO>> registryOrLogin(PhoneRegisterOrLoginRO ro);

        Flowable<Result<Integer>> sendVerificationCode(SendPhoneVerificationCodeRO ro);
    }
}
