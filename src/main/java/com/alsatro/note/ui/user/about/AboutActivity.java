/*
 * Shows the about screen: it sets the header title and a version line, then handles clicks on
 * three views. The back view closes the screen, and the two agreement entries each start their own
 * web-page activity.
 */
package com.alsatro.note.ui.user.about;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.user.agreement.privacyProtection.PrivacyProtectionActivity;
import com.alsatro.note.ui.user.agreement.userService.UserServiceActivity;
import com.alsatro.note.utils.APKVersionCodeUtils;

/**
 * 关于活动。
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.head_title);
        title.setText("关于");

        TextView verName = findViewById(R.id.tv_version);
        // Appends the version name to a fixed prefix, so a version name of "1.2.0" displays as
        // "Version 1.2.0".
        verName.setText("Version " + APKVersionCodeUtils.getVerName());

    }

    @Override
    protected void initEvent() {
        // Keeps the base class's event setup before this screen adds its own listeners.
        super.initEvent();

        // The activity itself is the single listener for all three views, so onClick tells them
        // apart by view id.
        findViewById(R.id.head_back_text).setOnClickListener(this);
        findViewById(R.id.user_service_agreement).setOnClickListener(this);
        findViewById(R.id.privacy_protection_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id match no case and do nothing.
        switch (v.getId()) {
            case R.id.head_back_text:
                finish();
                break;
            case R.id.user_service_agreement:
                startActivity(new Intent(this, UserServiceActivity.class));
                break;
            case R.id.privacy_protection_policy:
                startActivity(new Intent(this, PrivacyProtectionActivity.class));
                break;
        }

    }
}
