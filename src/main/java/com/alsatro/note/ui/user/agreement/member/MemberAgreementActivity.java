/*
 * Passes WebActivity the member service agreement's fixed page address and the title shown for it.
 */
package com.alsatro.note.ui.user.agreement.member;

import com.alsatro.note.ui.web.WebActivity;

/**
 * 会员用户协议活动。
 */
public class MemberAgreementActivity extends WebActivity {

    @Override
    protected String getUrl() {
        return "https://notes.example/memberAgreement.html";
    }

    @Override
    protected String getWebTitle() {
        return "会员服务协议";
    }
}
