/*
 * Shows the bound phone number and lets the user change it or cancel the account. AccountPresenter
 * loads the number when the screen starts and again after a change. The change itself runs inside
 * AccountDialog, which has its own presenter and reports back through onUpdateSuccess.
 * Cancellation uses the same dialog, CancellationPresenter and logout steps as the settings
 * screen.
 */
package com.alsatro.note.ui.setup.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.setup.cancellation.CancellationContract;
import com.alsatro.note.ui.setup.cancellation.CancellationDialog;
import com.alsatro.note.ui.setup.cancellation.CancellationPresenter;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.note.widget.MyAppWidget;

/**
 * 账号与安全
 */

public class AccountActivity extends BaseActivity implements View.OnClickListener, CancellationContract.IView, AccountContract.IView {

    private AccountContract.IPresenter accountPresenter;
    private TextView phoneTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.head_title);
        title.setText("账号与安全");
        phoneTextView = findViewById(R.id.tv_phone);

        accountPresenter = new AccountPresenter(this);
        // Asynchronous; phoneTextView is filled in later by getPhoneSuccess.
        accountPresenter.getPhone();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.head_back_text).setOnClickListener(this);
        findViewById(R.id.ll_cancellation).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.head_back_text:
                finish();
                break;
            case R.id.ll_cancellation:
                cancellationAccount();
                break;
            case R.id.ll_phone:
                updatePhone();
                break;
            default:
                break;
        }
    }

    private void updatePhone() {
        // The dialog's callback fetches the number again so the label shows the new value.
        AccountDialog accountDialog = new AccountDialog(AccountActivity.this, R.style.BottomDialog, new AccountDialog.OnClickListener() {
            @Override
            public void onUpdateSuccess() {
                toastMsg("修改成功");
                accountPresenter.getPhone();
            }
        });
        accountDialog.show();
    }

    /**
     * 注销
     */
    private void cancellationAccount() {
        CancellationDialog cancellationDialog = new CancellationDialog(AccountActivity.this, R.style.BottomDialog, new CancellationDialog.OnClickListener() {
            @Override
            public void onClick(String phone) {
                // Empty input is rejected here with a toast; non-empty input gets a new presenter
                // bound to this activity.
                if ("".equals(phone)) {
                    toastMsg("请输入手机号");
                } else {
                    new CancellationPresenter(AccountActivity.this).cancellationAccount(phone);
                }
            }
        });
        cancellationDialog.show();
    }

    @Override
    public void cancellationSuccess() {
        toastMsg("注销成功");
        logout();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The token is deleted before the login screen starts; finish then drops this screen from
        // the back stack.
        SharedPreferencesUtil.getInstance().deleteToken(this);
        MyAppWidget.sendBroad(AccountActivity.this);

        Intent intent = new Intent(this, AuthorActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getPhoneSuccess(String phone) {
        // Null and empty both show "未设置"; any other string is shown as returned.
        if (phone == null || "".equals(phone)) {
            phoneTextView.setText("未设置");
        } else {
            phoneTextView.setText(phone);
        }
    }

    @Override
    public void updatePhoneSuccess() {
        // Fetches the number again instead of reusing the submitted value, so the label shows what
        // getPhone returns.
        accountPresenter.getPhone();
    }


    @Override
    public void sendCodeSuccess() {
        toastMsg("发送成功");
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
