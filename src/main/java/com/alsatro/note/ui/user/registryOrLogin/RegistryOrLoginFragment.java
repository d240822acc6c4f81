/*
 * Runs the phone-number sign-up-or-login form. It collects the phone number and verification code,
 * checks that the agreement box is ticked, and passes request objects to a presenter. The
 * presenter calls back into the view methods here. On success it stores the returned sign and
 * token, broadcasts a data update and closes the activity. A 30-second countdown locks the
 * send-code button and is cancelled when the fragment is destroyed.
 */
package com.alsatro.note.ui.user.registryOrLogin;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.bean.ro.PhoneRegisterOrLoginRO;
import com.alsatro.note.bean.ro.SendPhoneVerificationCodeRO;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.user.agreement.privacyProtection.PrivacyProtectionActivity;
import com.alsatro.note.ui.user.agreement.userService.UserServiceActivity;
import com.alsatro.note.ui.user.author.AuthorContract;
import com.alsatro.note.utils.SharedPreferencesUtil;

/**
 * Acts as both the contract view and the click listener for every button on the layout.
 */
public class RegistryOrLoginFragment extends BaseFragment implements RegistryOrLoginContract.IRegistryView, View.OnClickListener {

    private AuthorContract.IActionView authorView;
    private RegistryOrLoginContract.IRegistryPresenter registryPresenter;
    private EditText accountEditText;
    private EditText codeEditText;
    private TextView tips;
    private Button sendCodeButton;
    private TextWatcher textWatcher;
    private CheckBox agreeCheckBox;
    private CountDownTimer countDownTimer;

    public RegistryOrLoginFragment(AuthorContract.IActionView authorView) {
        this.authorView = authorView;
    }


    @Override
    protected void initViews() {
        accountEditText = find(R.id.account);
        codeEditText = find(R.id.code);
        tips = find(R.id.tips);
        sendCodeButton = find(R.id.send_code);
        agreeCheckBox = find(R.id.agree_checkbox);
    }

    @Override
    protected void initEvent() {
        // The presenter is created here rather than in the constructor, so clicks work only after
        // initEvent has run.
        registryPresenter = new RegistryOrLoginPresenter(this);
        find(R.id.registry).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // One watcher is shared by both input fields, so any edit hides the message line left by
        // the last failure.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tips.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        accountEditText.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);

        find(R.id.user_service_agreement).setOnClickListener(this);
        find(R.id.privacy_protection_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so each id registered in initEvent needs a case here or its click
        // does nothing.
        switch (v.getId()) {
            case R.id.registry:
                registry();
                break;
            case R.id.send_code:
                sendCode();
                break;
            case R.id.user_service_agreement:
                startActivity(new Intent(getActivity(), UserServiceActivity.class));
                break;
            case R.id.privacy_protection_policy:
                startActivity(new Intent(getActivity(), PrivacyProtectionActivity.class));
            default:
                break;
        }
    }

    private void registry() {
        // Blocks the request until both agreements are accepted; nothing is sent and the hint
        // stays until the user edits a field.
        if(!agreeCheckBox.isChecked()) {
            tips.setVisibility(View.VISIBLE);
            tips.setText("请阅读并同意《用户服务协议》和《隐私保护政策》");
            return;
        }

        // The agreement is recorded as accepted before the request is made, so it stays recorded
        // even if login then fails.
        SharedPreferencesUtil.getInstance().setPrivacyPolicyStateToAgree();

        PhoneRegisterOrLoginRO ro = new PhoneRegisterOrLoginRO();
        // Field text is passed untrimmed; the presenter's empty check decides whether the request
        // goes out.
        ro.setPhone(accountEditText.getText().toString());
        ro.setCode(codeEditText.getText().toString());
        registryPresenter.registryOrLogin(ro);

    }

    private void sendCode() {
        // The button is disabled and the countdown begins at once, before the presenter checks the
        // phone number or hears back from the server.
        sendCodeButton.setEnabled(false);
        countDownTimer = new CountDownTimer(30000, 1000) {
            // Starts at 30 and drops by one per tick, so the first tick labels the button "29s"
            // and later ones count down from there.
            private int countDownNum = 30;
            @Override
            public void onTick(long millisUntilFinished) {
                countDownNum--;
                sendCodeButton.setText(countDownNum + "s");
            }

            @Override
            public void onFinish() {
                // Restores the original label and re-enables the button when the 30 seconds run
                // out.
                sendCodeButton.setText("发送验证码");
                sendCodeButton.setEnabled(true);
            }
        }.start();
        SendPhoneVerificationCodeRO ro = new SendPhoneVerificationCodeRO();
        ro.setPhone(accountEditText.getText().toString());
        registryPresenter.sendVerificationCode(ro);
    }

    @Override
    public void registrySuccess(LoginRO loginRO) {
        Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
        // Persists the server's sign and token so later requests can use them.
        SharedPreferencesUtil
                .getInstance()
                .setToken(getActivity(), loginRO.getSign(), loginRO.getToken());
        // Other screens are told to reload before this activity closes.
        MainActivity.sendBroadcastUpdateData(getContext());
        getActivity().finish();
    }

    @Override
    public void toastMsg(String msg) {
        // Errors are shown on the inline message line rather than as a toast, and stay until the
        // next edit hides them.
        tips.setVisibility(View.VISIBLE);
        tips.setText(msg);
    }

    @Override
    public void sendCodeSuccess() {
        Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registry_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running, and keep this page, after it has closed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
