/*
 * Base screen that runs a fixed setup order for subclasses and shows advertisement dialogs.
 * onCreate sets the layout from getLayoutId and then calls initViews, initEvent and initData. It
 * calls initDataAfterAuthentication only when a token is stored. showAdDialog marks the ad read on
 * both click and cancel, and a click can also open a page or an activity.
 */
package com.alsatro.note.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.presenter.advertisement.AdContract;
import com.alsatro.note.ui.custom.AdDialog;
import com.alsatro.note.ui.web.SimpleWebActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

public abstract class BaseActivity extends AppCompatActivity implements AdContract.IView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first so that findViewById calls in initViews find the
        // inflated views.
        setContentView(getLayoutId());
        initViews();
        initEvent();
        initData();
        if (isLogin()) {
            initDataAfterAuthentication();
        }
    }

    protected void initEvent() {

    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initData() {

    }

    protected boolean isLogin() {
        return SharedPreferencesUtil.getInstance().getToken() != null;
    }

    protected void initDataAfterAuthentication() {

    }

    @Override
    public void showAdDialog(AdMessage message) {
        AdDialog adDialog = new AdDialog(this, message.getAdImageUrl());
        adDialog.setAdClick(v -> {
            // 缓存已读广告id
            SharedPreferencesUtil.getInstance()
                    .addReadAd(message.getId());
            // Type 0 opens the built-in web page and type 1 starts an activity by class name; any
            // other type only marks the ad read.
            if (message.getType().byteValue() == 0) {
                Intent intent = new Intent(this, SimpleWebActivity.class);
                intent.putExtra("title", message.getWebTitle());
                String url = message.getWebUrl();
                // This picks the separator so the token becomes one more query parameter: "/page"
                // becomes "/page?fuxi_note_token=T" and "/page?x=1" becomes
                // "/page?x=1&fuxi_note_token=T".
                if (url.indexOf("?") == -1) {
                    url = url + "?";
                } else {
                    url = url + "&";
                }
                url = url + "fuxi_note_token=" + SharedPreferencesUtil.getInstance().getToken();
                intent.putExtra("url", url);
                startActivity(intent);
            } else if (message.getType().byteValue() == 1) {
                try {
                    // If the class named in the message is not found, the error is printed and
                    // nothing opens, but the ad stays marked read.
                    Intent intent = new Intent(this, Class.forName(message.getActivityClass()));
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        adDialog.setAdCancelClick(v -> {
            // 缓存已读广告id
            SharedPreferencesUtil.getInstance()
                    .addReadAd(message.getId());
        });
        adDialog.show();
    }
}
