/*
 * Collects a new phone number and a verification code, checks that both are non-empty, and sends
 * them through its own AccountPresenter, for which the dialog acts as the view. Sending a code
 * disables its button for a 30-second countdown. On a successful update it notifies the listener
 * passed in by the caller and then dismisses itself. Presenter messages appear in the dialog's
 * message line instead of a toast.
 */
package com.alsatro.note.ui.setup.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.R;

/**
 * 账号更新
 */

public class AccountDialog extends Dialog implements AccountContract.IView {

    /**
     * An Activity rather than a plain Context because onCreate needs its WindowManager to size the
     * window.
     */
    private Activity context;
    /**
     * Set only by the three-argument constructor; updatePhoneSuccess calls it.
     */
    private OnClickListener mClickListener;

    public EditText account, code; //账号 验证码
    private TextView messageText;//返回信息

    //按钮
    private Button submitBtn, sendCodeBtn;
    private AccountContract.IPresenter accountPresenter;

    public AccountDialog(Activity context, int themeResId, OnClickListener clickListener) {
        super(context, themeResId);
        this.context = context;
        this.mClickListener = clickListener;
    }

    public AccountDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account);

        //获取控件
        submitBtn = findViewById(R.id.btn_submit);
        account = findViewById(R.id.account);
        code = findViewById(R.id.code);
        messageText = findViewById(R.id.tv_msg);
        sendCodeBtn = findViewById(R.id.send_code);
        // Created after the views are found, with this dialog as its view, so its callbacks land
        // on the methods below rather than on the calling activity.
        accountPresenter = new AccountPresenter(this);

        //宽度
        Window dialogWindow = this.getWindow();
        Display display = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 80% of the screen width, truncated; for example, 1080 pixels gives 864.
        lp.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp); // 设置生效

        //发送验证码
        findViewById(R.id.send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                获取手机号
                String phone = account.getText().toString();
                // An empty number shows an inline message and starts no timer; spaces are not
                // trimmed.
                if ("".equals(phone)) {
                    messageText.setText("请输入新手机号");
                } else {
                    messageText.setText("");
                    // The button stays disabled for the whole countdown; the timer starts before
                    // the request and runs whether or not sending succeeds.
                    sendCodeBtn.setEnabled(false);
                    CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {

                        // Decremented before it is shown, so the first tick displays 29s and each
                        // later tick one less, until onFinish restores the text and re-enables the
                        // button.
                        private int countDownNum = 30;

                        @Override
                        public void onTick(long millis) {
                            countDownNum--;
                            sendCodeBtn.setText(countDownNum + "s");
                        }

                        @Override
                        public void onFinish() {
                            sendCodeBtn.setText("发送验证码");
                            sendCodeBtn.setEnabled(true);
                        }
                    };
                    countDownTimer.start();
                    // Reads the field again instead of using phone; at this point both hold the
                    // same text.
                    accountPresenter.sendVerificationCode(account.getText().toString());
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取电话号码
                String phone = account.getText().toString();
                //获取验证码
                String authCode = code.getText().toString();
                // The number is checked before the code, so when both are empty only the phone
                // message appears.
                if ("".equals(phone)) {
                    messageText.setText("请输入新手机号");
                } else if ("".equals(authCode)) {
                    messageText.setText("请输入验证码");
                } else {
                    messageText.setText("");
                    accountPresenter.updatePhone(phone, authCode);
                }

            }
        });

        this.setCancelable(true);
    }

    @Override
    public void getPhoneSuccess(String phone) {

    }

    @Override
    public void updatePhoneSuccess() {
        // The listener runs first, so the activity fetches its label again, and then the dialog
        // closes.
        mClickListener.onUpdateSuccess();
        dismiss();
    }

    @Override
    public void sendCodeSuccess() {
        Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Presenter messages are written into the dialog instead of a toast.
     */
    @Override
    public void toastMsg(String msg) {
        messageText.setText(msg);
    }


    public interface OnClickListener {

        void onUpdateSuccess();
    }
}
