/*
 * Hosts the sign-in screens in one container: phone sign-in, mail sign-in, mail registration and
 * password recovery. Every switch goes through showFragment, which sets the title, shows one of
 * three link rows and replaces the container's fragment. Link clicks pick the target screen. A
 * hosted screen can call switchLogin to open mail sign-in with an account already filled in. Phone
 * sign-in is shown first.
 */
package com.alsatro.note.ui.user.author;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.user.login.LoginFragment;
import com.alsatro.note.ui.user.registry.RegistryFragment;
import com.alsatro.note.ui.user.registryOrLogin.RegistryOrLoginFragment;
import com.alsatro.note.ui.user.resetPassword.ResetPasswordFragment;

/**
 * 登录注册：手机号登录、邮箱登录、邮箱注册、找回密码四个页面在 author_content 中切换，
 * 下方显示对应的一行跳转链接
 */
public class AuthorActivity extends BaseActivity implements AuthorContract.IActionView, View.OnClickListener {

    private TextView titleTextView;

    /**
     * Three link rows, indexed 0 to 2 by showFragment. Registration and password recovery share
     * row 2.
     */
    private View[] tools;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    protected void initViews() {
        titleTextView = findViewById(R.id.title);
        // Must run before the first showFragment call, which reads both titleTextView and tools.
        tools = new View[]{findViewById(R.id.cl_tools_1), findViewById(R.id.cl_tools_2), findViewById(R.id.cl_tools_3)};
        showFragment(new RegistryOrLoginFragment(this), "手机号登录", 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.tv_goto_login).setOnClickListener(this);
        findViewById(R.id.tv_goto_mail_login).setOnClickListener(this);
        findViewById(R.id.tv_goto_phone_login).setOnClickListener(this);
        findViewById(R.id.tv_goto_registry).setOnClickListener(this);
        findViewById(R.id.tv_goto_forget_password).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态（页面没有无参构造，不能被恢复）
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Two link ids lead to the same mail sign-in screen, so they fall through to one case.
            // Ids not listed here do nothing.
            case R.id.tv_goto_login:
            case R.id.tv_goto_mail_login:
                showFragment(new LoginFragment(this), "邮箱登录", 1);
                break;
            case R.id.tv_goto_phone_login:
                showFragment(new RegistryOrLoginFragment(this), "手机号登录", 0);
                break;
            case R.id.tv_goto_registry:
                showFragment(new RegistryFragment(this), "邮箱注册", 2);
                break;
            case R.id.tv_goto_forget_password:
                showFragment(new ResetPasswordFragment(this), "找回密码", 2);
                break;
        }
    }

    @Override
    public void switchLogin(String account) {
        LoginFragment loginFragment = new LoginFragment(this);
        Bundle bundle = new Bundle();
        // The account travels as the fragment's argument under the key "account".
        bundle.putString("account", account);
        loginFragment.setArguments(bundle);
        showFragment(loginFragment, "邮箱登录", 1);
    }

    /**
     * 显示页面，并只显示第 toolsIndex 行跳转链接
     */
    private void showFragment(Fragment fragment, String title, int toolsIndex) {
        titleTextView.setText(title);
        for (int i = 0; i < tools.length; i++) {
            tools[i].setVisibility(i == toolsIndex ? View.VISIBLE : View.GONE);
        }
        // replace removes whatever fragment is in author_content, and nothing is added to the back
        // stack.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.author_content, fragment)
                .commit();
    }
}
