/*
 * Base fragment that inflates its layout once and keeps it across view recreations. It then runs
 * the same setup hooks as the activity base: initViews, initEvent, initData, and
 * initDataAfterAuthentication when a token is stored. find searches the cached root, so it works
 * only after onCreateView has inflated it. showAdDialog behaves like the activity version, except
 * that a type-1 ad whose target class cannot be loaded returns early and shows no dialog.
 */
package com.alsatro.note.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.presenter.advertisement.AdContract;
import com.alsatro.note.ui.custom.AdDialog;
import com.alsatro.note.ui.web.SimpleWebActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

public abstract class BaseFragment extends Fragment implements AdContract.IView {

    /**
     * This is the cached root view. Each later onCreateView returns this same view, so the setup
     * hooks run again on the same views every time.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing attachToRoot as false leaves attaching to the fragment manager, and the null
        // check skips inflating a second time.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        initViews();
        initEvent();
        initData();
        if (SharedPreferencesUtil.getInstance().getToken() != null) { // 登陆了
            initDataAfterAuthentication();
        }
        return rootView;
    }

    /**
     * @param resId 资源id
     * @return View类型
     */
    protected <T extends View> T find(@IdRes int resId) {
        return rootView.findViewById(resId);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initEvent() {

    }

    protected void initData() {

    }

    protected void initDataAfterAuthentication() {

    }

    @Override
    public void showAdDialog(AdMessage message) {
        // The target class is checked before anything is built; a missing class returns early, so
        // the ad is neither shown nor marked read.
        if (message.getType().byteValue() == 1) {
            try {
                Class.forName(message.getActivityClass());
            } catch (ClassNotFoundException e) {
                return;
            }
        }
        AdDialog adDialog = new AdDialog(getContext(), message.getAdImageUrl());
        // The context is captured here so the click lambda uses the context that was attached when
        // the dialog was built.
        Context context = getContext();
        adDialog.setAdClick(v -> {
            // 缓存已读广告id
            SharedPreferencesUtil.getInstance()
                    .addReadAd(message.getId());
            if (message.getType().byteValue() == 0) {
                Intent intent = new Intent(context, SimpleWebActivity.class);
                intent.putExtra("title", message.getWebTitle());
                String url = message.getWebUrl();
                // This uses the same separator rule as the activity: "?" starts a query and "&"
                // extends an existing one, before the stored token is appended.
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
                    Intent intent = new Intent(context, Class.forName(message.getActivityClass()));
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
