/*
 * Forwards each request to the matching UserService call obtained from the shared RetrofitClient
 * and returns the Flowable unchanged. Threading, subscription and result handling are left to the
 * presenter.
 */
package com.alsatro.note.ui.user.registryOrLogin;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class RegistryOrLoginModel implements RegistryOrLoginContract.IRegistryModel {

    @Override
    public Flowable<Result<LoginRO>> registryOrLogin(PhoneRegisterOrLoginRO ro) {
        // No request goes out until the presenter subscribes; the service is looked up from
        // RetrofitClient on every call.
        return RetrofitClient.getInstance().getService(UserService.class).registerOrLogin(ro);
    }

    @Override
    public Flowable<Result<Integer>> sendVerificationCode(SendPhoneVerificationCodeRO ro) {
        return RetrofitClient.getInstance()
                .getService(UserService.class)
                .sendPhoneVerificationCode(ro);
    }
}
