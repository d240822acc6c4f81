/*
 * Validates reset requests and hashes the new password with SHA-256. It then runs the model calls
 * on the IO scheduler and reports back to the view on the main thread. A reset counts as done only
 * when the server both reports success and returns the value 1. Sending a code needs a non-empty
 * mail address.
 */
package com.alsatro.note.ui.user.resetPassword;

import com.alsatro.note.bean.ro.ResetPasswordRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.utils.Sha256Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ResetPasswordPresenter implements ResetPasswordContract.IResetPasswordPresenter {
    private ResetPasswordContract.IResetPasswordView resetPasswordView;
    private ResetPasswordContract.IResetPasswordModel resetPasswordModel;

    public ResetPasswordPresenter(ResetPasswordContract.IResetPasswordView resetPasswordView) {
        this.resetPasswordView = resetPasswordView;
        this.resetPasswordModel = new ResetPasswordModel();
    }

    @Override
    public void resetPassword(ResetPasswordRO ro) {
        // hasEmpty returns the message for the first missing field, or null when nothing is
        // missing.
        String emptyMsg = ro.hasEmpty();
        if(emptyMsg != null) {
            resetPasswordView.toastMsg(emptyMsg);
            return;
        }

        // Hashing comes after the empty check, so that check sees the raw input; it overwrites the
        // password in the caller's request object.
        ro.setPassword(Sha256Utils.getSHA256(ro.getPassword()));

        resetPasswordModel.resetPassword(ro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.isSuccess()) {
                        // A successful Result whose data is any value other than 1 is still
                        // treated as a failed reset.
                        if(result.getData() == 1) {
                            resetPasswordView.resetPasswordSuccess();
                        }else {
                            resetPasswordView.toastMsg("找回失败");
                        }
                    }else {
                        resetPasswordView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    // A thrown error shows the same failure text as a refused reset, while
                    // sendVerificationCode shows a network-error text instead.
                    resetPasswordView.toastMsg("找回失败");
                });
    }

    @Override
    public void sendVerificationCode(SendVerificationCodeRO ro) {
        // Only null or empty is refused; the address format is left for the server to judge.
        if(ro.getMail() == null || "".equals(ro.getMail())) {
            resetPasswordView.toastMsg("请输入邮箱");
            return;
        }

        resetPasswordModel.sendVerificationCode(ro)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.isSuccess()) {
                        resetPasswordView.sendCodeSuccess();
                    }else {
                        resetPasswordView.toastMsg(result.getMsg());
                    }
                }, throwable -> {
                    resetPasswordView.toastMsg("网络异常，请稍后重试");
                });
    }
}
