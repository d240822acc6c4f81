/*
 * Passes WebActivity the privacy protection policy's fixed page address and title; the about
 * screen's privacy entry opens it.
 */
package com.alsatro.note.ui.user.agreement.privacyProtection;

import com.alsatro.note.ui.web.WebActivity;

/**
 * 隐私保护政策活动。
 */
public class PrivacyProtectionActivity extends WebActivity {

    @Override
    protected String getUrl() {
        return "https://notes.example/privacyProtectionPolicy.html";
    }

    @Override
    protected String getWebTitle() {
        return "隐私保护政策";
    }

}
