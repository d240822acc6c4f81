/*
 * Ties the login screen's view, model and presenter together: the presenter takes a SysUser, the
 * model returns the server's Result holding a LoginRO, and the view receives it or a message.
 */
package com.alsatro.note.ui.user.login;

import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SysUser;
import com.alsatro.note.bean.ro.LoginRO;

import io.reactivex.rxjava3.core.Flowable;

public interface LoginContract {

    interface ILoginView {
        void loginSuccess(LoginRO loginRO);
        void toastMsg(String msg);
    }

    interface ILoginModel {
        Flowable<Result<LoginRO>> login(SysUser sysUser);
    }

    interface ILoginPresenter {
        void login(SysUser sysUser);
    }

}
