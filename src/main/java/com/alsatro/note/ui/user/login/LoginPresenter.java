/*
 * Checks the typed credentials, hashes the password with SHA-256, and sends the request through
 * LoginModel, reporting back to the view on the main thread.
 */
package com.alsatro.note.ui.user.login;

import com.alsatro.note.bean.SysUser;
import com.alsatro.note.utils.Sha256Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.ILoginPresenter {

    private LoginContract.ILoginView loginView;
    private LoginContract.ILoginModel loginModel;

    public LoginPresenter(LoginContract.ILoginView loginView) {
        this.loginView = loginView;
        this.loginModel = new LoginModel();
    }

    @Override
    public void login(SysUser sysUser) {
        // The name is checked before the password, so with both empty only the name prompt appears
        // and nothing is sent.
        if (sysUser.getName() == null || "".equals(sysUser.getName())) {
            loginView.toastMsg("请输入用户名");
            return;
        }
        if (sysUser.getPassword() == null || "".equals(sysUser.getPassword())) {
            loginView.toastMsg("请输入密码");
            return;
        }
        // The hash replaces the password inside the caller's SysUser object itself, so after this
        // call the object holds the hash, not the typed text.
        sysUser.setPassword(Sha256Utils.getSHA256(sysUser.getPassword()));
        // A failed result shows the server's message in the view, and an error a network
        // message.
        loginModel.login(sysUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) {
                loginView.loginSuccess(result.getData());
            } else {
                loginView.toastMsg(result.getMsg());
            }
        }, throwable -> {
            loginView.toastMsg("网络异常，请稍后重试");
        });
    }
}
