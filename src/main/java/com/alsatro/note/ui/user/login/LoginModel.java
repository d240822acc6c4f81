/*
 * Sends the login request for a SysUser through UserService from the shared RetrofitClient,
 * returning the Flowable without subscribing so the presenter picks the threads.
 */
package com.alsatro.note.ui.user.login;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SysUser;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.UserService;

import io.reactivex.rxjava3.core.Flowable;

public class LoginModel implements LoginContract.ILoginModel {

    @Override
    public Flowable<Result<LoginRO>> login(SysUser sysUser) {
        return RetrofitClient.getInstance().getService(UserService.class).login(sysUser);
    }
}
