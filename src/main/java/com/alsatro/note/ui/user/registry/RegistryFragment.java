/*
 * Registration screen with email, password twice, verification code and an agreement checkbox. The
 * send-code button starts a 30-second cooldown and asks the presenter to mail a code. The register
 * button checks agreement and the password match, records privacy consent, then builds a
 * RegisterRO for the presenter. On success the host author view switches to login with the email
 * prefilled. Any edit hides the shared tips label.
 */
package com.alsatro.note.ui.user.registry;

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

import com.alsatro.note.R;
import com.alsatro.note.bean.ro.RegisterRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.ui.base.BaseFragment;
import com.alsatro.note.ui.user.agreement.privacyProtection.PrivacyProtectionActivity;
import com.alsatro.note.ui.user.agreement.userService.UserServiceActivity;
import com.alsatro.note.ui.user.author.AuthorContract;
import com.alsatro.note.utils.SharedPreferencesUtil;

public class RegistryFragment extends BaseFragment implements RegistryContract.IRegistryView, View.OnClickListener{
    private RegistryContract.IRegistryPresenter registryPresenter;

    private EditText accountEditText, passwordEditText, password2EditText, codeEditText;

    private TextWatcher textWatcher;

    private TextView tips;

    private Button sendCodeButton;

    private CheckBox agreeCheckBox;

    /**
     * Host view that switches between login and registration; this fragment uses it only after
     * registration succeeds.
     */
    private AuthorContract.IActionView authorView;

    /**
     * Kept as a field so onDestroy can cancel a running countdown; null until the first send.
     */
    private CountDownTimer countDownTimer;

    public RegistryFragment(AuthorContract.IActionView authorView) {
        this.authorView = authorView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_registry;
    }

    @Override
    protected void initViews() {
        accountEditText = find(R.id.account);
        passwordEditText = find(R.id.password);
        password2EditText = find(R.id.password2);
        codeEditText = find(R.id.code);
        tips = find(R.id.tips);
        sendCodeButton = find(R.id.send_code);
        agreeCheckBox = find(R.id.agree_checkbox);
    }

    @Override
    protected void initEvent() {
        // The presenter keeps this fragment as its view for its callbacks.
        registryPresenter = new RegistryPresenter(this);

        //注册按钮点击事件
        find(R.id.registry).setOnClickListener(this);

        //发送验证码按钮点击事件
        sendCodeButton.setOnClickListener(this);

        //账号, 密码, 密码2, 验证码输入框文本监听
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

        //用户服务协议
        find(R.id.user_service_agreement).setOnClickListener(this);

        //隐私保护政策
        find(R.id.privacy_protection_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Four ids are handled; clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.send_code:
                sendCode();
                break;
            case R.id.registry:
                registry();
                break;
            case R.id.user_service_agreement:
                //点击后跳转到用户服务协议页面
                startActivity(new Intent(getActivity(), UserServiceActivity.class));
                break;
            case R.id.privacy_protection_policy:
                //点击后跳转到隐私保护政策页面
                startActivity(new Intent(getActivity(), PrivacyProtectionActivity.class));
                break;
        }
    }

    /**
     * 注册
     * @return void
     */
    private void registry() {
        //判断是否同意用户协议和隐私保护协议
        if(!agreeCheckBox.isChecked()){
            // Agreement is checked first, so no other validation message appears until the box is
            // ticked.
            tips.setVisibility(View.VISIBLE);
            tips.setText("请阅读并同意《用户服务协议》和《隐私保护政策》");
            return;
        }

        //判断输入的两次密码是否一致
        if(!passwordEditText.getText().toString().equals(password2EditText.getText().toString())){
            // Exact string equality: "abc" and "abc " count as a mismatch.
            tips.setVisibility(View.VISIBLE);
            tips.setText("两次密码不一致");
            return;
        }

        //同意隐私保护政策
        SharedPreferencesUtil.getInstance().setPrivacyPolicyStateToAgree();

        //调用presenter处理
        RegisterRO registerRO = new RegisterRO();
        registerRO.setMail(accountEditText.getText().toString());
        registerRO.setCode(codeEditText.getText().toString());
        registerRO.setPassword(passwordEditText.getText().toString());
        // The email typed as the account is sent as both mail and user name.
        registerRO.setUserName(accountEditText.getText().toString());//注册时，将邮箱作为用户名
        registryPresenter.registry(registerRO);
    }

    /**
     * 发送验证码
     * @return void
     */
    private void sendCode() {
        // Disabled at once, so repeated taps cannot send again before the countdown ends.
        sendCodeButton.setEnabled(false);

        //30 秒后才可重新发送
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            // The label uses its own counter, not millisUntilFinished. Each tick takes one off 30,
            // so the labels run 29s, 28s and so on.
            private int countDownNum = 30;
            @Override
            public void onTick(long millisUntilFinished) {
                countDownNum--;
                sendCodeButton.setText(countDownNum+"s");
            }

            @Override
            public void onFinish() {
                sendCodeButton.setText("发送验证码");
                sendCodeButton.setEnabled(true);
            }
        };
        // The cooldown starts before the request is sent and runs whatever the result is.
        countDownTimer.start();

        //调用presenter处理
        SendVerificationCodeRO sendVerificationCodeRO = new SendVerificationCodeRO();
        // Only the email is sent; the presenter rejects it when empty.
        sendVerificationCodeRO.setMail(accountEditText.getText().toString());
        registryPresenter.sendVerificationCode(sendVerificationCodeRO);
    }


    /**
     * 显示注册成功
     * @return void
     */
    @Override
    public void registrySuccess() {
        //将登录注册块切换到登录页面(切换回去，账号也预先填充)
        authorView.switchLogin(accountEditText.getText().toString());

        // The prefilled account is read from the field when the reply arrives, not when the
        // request was built.
        Toast.makeText(getActivity(), "注册成功，请登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示提示
     * @return void
     */
    @Override
    public void toastMsg(String msg) {
        // Validation and server messages are shown inline in the shared tips label.
        tips.setVisibility(View.VISIBLE);
        tips.setText(msg);
    }


    /**
     * 显示发送验证码成功
     * @return void
     */
    @Override
    public void sendCodeSuccess() {
        // Only a toast; the cooldown started by sendCode keeps running.
        Toast.makeText(getActivity(),"发送成功",Toast.LENGTH_SHORT).show();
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
