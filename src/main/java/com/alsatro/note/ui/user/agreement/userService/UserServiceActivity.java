/*
 * Passes WebActivity the user service agreement's fixed page address and title; the about screen's
 * agreement entry opens it.
 */
package com.alsatro.note.ui.user.agreement.userService;

import com.alsatro.note.ui.web.WebActivity;

/**
 * 用户服务活动。
 */
public class UserServiceActivity extends WebActivity {

    @Override
    protected String getUrl() {
        return "https://notes.example/userServiceAgreement.html";
    }

    @Override
    protected String getWebTitle() {
        return "用户服务协议";
    }

}
