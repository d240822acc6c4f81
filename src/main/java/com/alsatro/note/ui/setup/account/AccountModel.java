/*
 * Builds the account network calls on UserService from RetrofitClient, wrapping the arguments in
 * request objects where the endpoint takes a body. Each method returns the Flowable without
 * subscribing, which leaves that step to the caller.
 */
package com.alsatro.note.ui.setup.account;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 账号与安全
 */

public class AccountModel implements AccountContract.IModel {

    //获取用户手机号
    @Override
    public Flowable<Result<String>> getPhone() {
        return RetrofitClient.getInstance()
                .getService(UserService.class)
                .getPhone();
    }

    //更新手机号
    @Override
    public Flowable<Result<Integer>> updatePhone(String phone, String code) {
        // The phone change reuses the register-or-login request type, carrying the new number and
        // the code requested through sendVerificationCode.
        PhoneRegisterOrLoginRO phoneRegisterOrLoginRO = new PhoneRegisterOrLoginRO();
        phoneRegisterOrLoginRO.setPhone(phone);
        phoneRegisterOrLoginRO.setCode(code);
        return RetrofitClient.getInstance()
                .getService(UserService.class)
                .updatePhone(phoneRegisterOrLoginRO);
    }

    //发送验证码
    @Override
    public Flowable<Result<Integer>> sendVerificationCode(String phone) {
        // Only the phone number is set on this request.
        SendPhoneVerificationCodeRO sendPhoneVerificationCodeRO = new SendPhoneVerificationCodeRO();
        sendPhoneVerificationCodeRO.setPhone(phone);
        return RetrofitClient.getInstance()
                .getService(UserService.class)
                .sendPhoneVerificationCode(sendPhoneVerificationCodeRO);
    }
}
