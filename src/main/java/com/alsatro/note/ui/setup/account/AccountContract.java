/*
 * Defines the account screen's layers. The model returns RxJava Flowables of Result for reading
 * the phone, changing it with a verification code and sending that code. The presenter exposes the
 * same three actions, and the view receives their outcomes and messages.
 */
package com.alsatro.note.ui.setup.account;

import com.alsatro.note.bean.Result;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 账号与安全
 */

public interface AccountContract {

    interface IView {
        void getPhoneSuccess(String phone);

        void updatePhoneSuccess();

        void sendCodeSuccess();

        void toastMsg(String msg);
    }

    interface IModel {
        //获取用户手机号
        Flowable<Result<String>> getPhone();
        //更新手机号
        Flowable<Result<Integer>> updatePhone(String phone, String code);
        //发送验证码
        Flowable<Result<Integer>> sendVerificationCode(String phone);
    }

    interface IPresenter {
        //获取用户手机号
        void getPhone();

        //更新手机号
        void updatePhone(String phone, String code);

        //发送验证码
        void sendVerificationCode(String phone);
    }
}
