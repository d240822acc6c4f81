/*
 * Lets a hosted sign-in screen ask its activity to open sign-in with an account filled in.
 */
package com.alsatro.note.ui.user.author;

/**
 * 登录注册
 */
public interface AuthorContract {

    interface IActionView {
        /**
         * 切换到登录页面，并预先填充账号
         */
        void switchLogin(String account);
    }

}
