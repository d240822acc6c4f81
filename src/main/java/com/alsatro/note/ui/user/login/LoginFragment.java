/*
 * Collects account and password and passes them to LoginPresenter, which checks and sends them and
 * then calls back loginSuccess or toastMsg. Errors appear in an inline tips view that any edit to
 * either field hides again. On success the returned sign and token are saved, an update broadcast
 * is sent through MainActivity, and the hosting activity is closed.
 */
package com.alsatro.note.ui.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.SysUser;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.user.author.AuthorContract;
import com.alsatro.note.utils.SharedPreferencesUtil;

public class LoginFragment extends BaseFragment implements LoginContract.ILoginView, View.OnClickListener {

    private EditText accountEditText, passwordEditText;
    private TextView tipsTextView;
    private LoginContract.ILoginPresenter loginPresenter;
    private AuthorContract.IActionView authorView;

    public LoginFragment(AuthorContract.IActionView authorView) {
        this.authorView = authorView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The "account" argument is applied on the first start only and then removed, so a later
        // start keeps whatever was typed.
        if (getArguments() != null) {
            String account = getArguments().getString("account");
            if (account != null) {
                accountEditText.setText(account);
                getArguments().remove("account");
            }
        }
    }

    @Override
    protected void initViews() {
        accountEditText = find(R.id.account);
        passwordEditText = find(R.id.password);
        tipsTextView = find(R.id.tips);
    }

    @Override
    protected void initEvent() {
        // The presenter is created before the listeners are attached, since the click and editor
        // listeners call login(), which uses it.
        loginPresenter = new LoginPresenter(this);
        find(R.id.login).setOnClickListener(this);
        accountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the account text hides the last error, so a stale message does not
                // stay while the user corrects input.
                tipsTextView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tipsTextView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the Done action triggers login, but returning true consumes every editor action
        // from the password field.
        passwordEditText.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
            }
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
        }
    }

    private void login() {
        SysUser sysUser = new SysUser();
        // Values are passed as typed; the empty checks and password hashing happen in the
        // presenter.
        sysUser.setName(accountEditText.getText().toString());
        sysUser.setPassword(passwordEditText.getText().toString());
        loginPresenter.login(sysUser);
    }


    @Override
    public void loginSuccess(LoginRO loginRO) {
        SharedPreferencesUtil.getInstance().setToken(getActivity(), loginRO.getSign(), loginRO.getToken());
        MainActivity.sendBroadcastUpdateData(getContext());
        getActivity().finish();
    }

    @Override
    public void toastMsg(String msg) {
        // Errors are shown inline rather than as toasts; the tips view stays until either field is
        // edited.
        tipsTextView.setText(msg);
        tipsTextView.setVisibility(View.VISIBLE);
    }
}
