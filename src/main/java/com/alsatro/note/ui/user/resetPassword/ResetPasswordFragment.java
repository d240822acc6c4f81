/*
 * Runs the password reset form for an email account. It checks that the two new-password fields
 * match before handing a request to the presenter. The presenter calls back here with messages or
 * success. Unlike the sign-up screen, the send-code button is locked for 30 seconds only after the
 * server confirms the code was sent, and the countdown is cancelled when the fragment is
 * destroyed.
 */
package com.alsatro.note.ui.user.resetPassword;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.R;
import com.alsatro.note.bean.ro.ResetPasswordRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.user.author.AuthorContract;

public class ResetPasswordFragment extends BaseFragment implements ResetPasswordContract.IResetPasswordView, View.OnClickListener {
    private AuthorContract.IActionView authorView;
    private ResetPasswordContract.IResetPasswordPresenter resetPasswordPresenter;
    private EditText accountEditText;
    private EditText passwordEditText;
    private EditText password2EditText;
    private EditText codeEditText;
    private TextView tips;
    private Button sendCodeButton;
    private TextWatcher textWatcher;
    private CountDownTimer countDownTimer;

    public ResetPasswordFragment(AuthorContract.IActionView authorView) {
        this.authorView = authorView;
    }


    @Override
    protected void initViews() {
        accountEditText = find(R.id.account);
        passwordEditText = find(R.id.password);
        password2EditText = find(R.id.password2);
        codeEditText = find(R.id.code);
        tips = find(R.id.tips);
        sendCodeButton = find(R.id.send_code);
    }

    @Override
    protected void initEvent() {
        resetPasswordPresenter = new ResetPasswordPresenter(this);
        // The submit button on this layout shares the id registry with the sign-up layout, and
        // here it triggers the reset.
        find(R.id.registry).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // One watcher on all four fields hides the message line as soon as any of them changes.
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
        passwordEditText.addTextChangedListener(textWatcher);
        password2EditText.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registry:
                resetPassword();
                break;
            case R.id.send_code:
                sendCode();
                break;
            default:
                break;
        }
    }

    private void resetPassword() {
        // Only equality is checked here, so two empty passwords pass this step and are then caught
        // by the presenter's empty check.
        if(!passwordEditText.getText().toString().equals(password2EditText.getText().toString())) {
            tips.setVisibility(View.VISIBLE);
            tips.setText("两次密码不一致");
            return;
        }
        ResetPasswordRO ro = new ResetPasswordRO();
        // The account field is sent as the mail address, and the verification code must be the one
        // sent to that address.
        ro.setMail(accountEditText.getText().toString());
        ro.setCode(codeEditText.getText().toString());
        // The password is set in plain text here; the presenter replaces it with its SHA-256 hash
        // before sending.
        ro.setPassword(passwordEditText.getText().toString());
        resetPasswordPresenter.resetPassword(ro);

    }

    /**
     * The button stays enabled here, so repeated taps each send a request until a success starts
     * the countdown.
     */
    private void sendCode() {
        SendVerificationCodeRO ro = new SendVerificationCodeRO();
        ro.setMail(accountEditText.getText().toString());
        resetPasswordPresenter.sendVerificationCode(ro);
    }

    @Override
    public void resetPasswordSuccess() {
        // Success only shows a toast; the screen stays open for the user to go and log in.
        Toast.makeText(getActivity(), "找回成功，去登录吧", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastMsg(String msg) {
        tips.setVisibility(View.VISIBLE);
        tips.setText(msg);
    }

    @Override
    public void sendCodeSuccess() {
        Toast.makeText(getActivity(), "发送成功", Toast.LENGTH_SHORT).show();
        sendCodeButton.setEnabled(false);
        // Counts from 30 down by one per tick, so the first tick shows "29s", and onFinish
        // restores the label and re-enables the button.
        countDownTimer = new CountDownTimer(30000, 1000) {
            private int countDownNum = 30;
            @Override
            public void onTick(long millisUntilFinished) {
                countDownNum--;
                sendCodeButton.setText(countDownNum + "s");
            }

            @Override
            public void onFinish() {
                sendCodeButton.setText("发送验证码");
                sendCodeButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password;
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
