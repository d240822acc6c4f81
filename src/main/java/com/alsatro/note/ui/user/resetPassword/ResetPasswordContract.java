/*
 * Defines the view, presenter and model roles of the password reset screen. The model wraps each
 * server reply in a Result: an Integer for the reset and a String for the code request.
 */
package com.alsatro.note.ui.user.resetPassword;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.ro.ResetPasswordRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;

import io.reactivex.rxjava3.core.Flowable;

public interface ResetPasswordContract {

    interface IResetPasswordView {
        void resetPasswordSuccess();

        void toastMsg(String msg);

        void sendCodeSuccess();
    }

    interface IResetPasswordPresenter {
        void resetPassword(ResetPasswordRO ro);

        void sendVerificationCode(SendVerificationCodeRO ro);
    }

    interface IResetPasswordModel {
        Flowable<Result<Integer>> resetPassword(ResetPasswordRO ro);

        Flowable<Result<String>> sendVerificationCode(SendVerificationCodeRO ro);
    }
}
