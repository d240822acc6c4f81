/*
 * Forwards registration and verification-code requests to the user service taken from the shared
 * Retrofit client. Each method returns the service Flowable unchanged; the presenter subscribes,
 * picks threads and reads the Result.
 */
package com.alsatro.note.ui.user.registry;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.RegisterRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class RegistryModel implements RegistryContract.IRegistryModel{

    @Override
    public Flowable<Result<Integer>> registry(RegisterRO registerRO) {
        // No checks here; the password arrives already hashed by the presenter.
        return RetrofitClient.getInstance().getService(UserService.class).register(registerRO);
    }

    /**
     * 发送验证码
     * @param sendVerificationCodeRO 发送验证码请求对象
     * @return 发送结果
     */
    @Override
    public Flowable<Result<String>> sendVerificationCode(SendVerificationCodeRO sendVerificationCodeRO) {
        return RetrofitClient.getInstance().getService(UserService.class).sendVerificationCode(sendVerificationCodeRO);
    }
}
