/*
 * Maps the two reset requests onto their UserService calls from the shared RetrofitClient and
 * returns each Flowable unsubscribed. The presenter chooses threads and reads the Result.
 */
package com.alsatro.note.ui.user.resetPassword;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.ResetPasswordRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class ResetPasswordModel implements ResetPasswordContract.IResetPasswordModel {

    @Override
    public Flowable<Result<Integer>> resetPassword(ResetPasswordRO ro) {
        return RetrofitClient.getInstance().getService(UserService.class).resetPassword(ro);
    }

    @Override
    public Flowable<Result<String>> sendVerificationCode(SendVerificationCodeRO ro) {
        return RetrofitClient.getInstance()
                .getService(UserService.class)
                .sendVerificationCodeResetPassword(ro);
    }
}
