/*
 * Password-change screen. It reads the original password and the new password typed twice, stops
 * locally when the two new entries differ, and hands a ModifyPasswordRO to the presenter. The
 * presenter answers through modifyPasswordSuccess or toastMsg. The tips label is a shared error
 * area: every failure shows it, and any edit in the four inputs hides it again.
 */
package com.alsatro.note.ui.user.modifyPassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.R;
import com.alsatro.note.bean.ro.ModifyPasswordRO;
import com.alsatro.note.ui.base.BaseFragment;

public class ModifyPasswordFragment extends BaseFragment implements ModifyPasswordContract.IModifyPasswordView, View.OnClickListener{

    private ModifyPasswordContract.IModifyPasswordPresenter modifyPasswordPresenter;

    private EditText originalPasswordEditText, passwordEditText, password2EditText, codeEditText;

    private TextView tips;

    private TextWatcher textWatcher;

    public ModifyPasswordFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected void initViews() {
        originalPasswordEditText = find(R.id.original_password);
        passwordEditText = find(R.id.password);
        password2EditText = find(R.id.password2);
        codeEditText = find(R.id.code);
        tips = find(R.id.tips);
    }

    @Override
    protected void initEvent() {
        // The presenter keeps this fragment as its view. It is created before the confirm listener
        // is attached, so a click always finds it.
        modifyPasswordPresenter = new ModifyPasswordPresenter(this);

        //确认按钮点击事件
        find(R.id.registry).setOnClickListener(this);


        //原密码, 密码, 密码2, 验证码输入框文本监听
        originalPasswordEditText.setOnClickListener(this);
        // One watcher is shared by all four inputs, so any keystroke clears a stale error.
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
        originalPasswordEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        password2EditText.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button id is handled; any other clicked view falls through with no
        // effect.
        switch (v.getId()){
            case R.id.registry:
                modifyPassword();
                break;
        }
    }

    /**
     * 修改密码
     * @return void
     */
    private void modifyPassword() {
        //判断输入的两次密码是否一致
        if(!passwordEditText.getText().toString().equals(password2EditText.getText().toString())){
            // The comparison is exact string equality, so "abc" and "abc " count as a mismatch and
            // no request is built.
            tips.setVisibility(View.VISIBLE);
            tips.setText("两次密码不一致");
            return;
        }

        //调用presenter处理
        ModifyPasswordRO modifyPasswordRO = new ModifyPasswordRO();
        // Passwords are copied as typed. Empty checks and SHA-256 hashing happen later, in the
        // presenter.
        modifyPasswordRO.setOriginalPassword(originalPasswordEditText.getText().toString());
        modifyPasswordRO.setNewPassword(passwordEditText.getText().toString());
        modifyPasswordPresenter.modifyPassword(modifyPasswordRO);
    }


    /**
     * 显示修改密码成功
     * @return void
     */
    @Override
    public void modifyPasswordSuccess() {
        // Reached only when the server reports success with data 1.
        Toast.makeText(getActivity(), "更新成功，请重新登录", Toast.LENGTH_SHORT).show();

        // Finishing the host activity takes the user off this screen after the change.
        getActivity().finish();
    }

    /**
     * 显示提示
     * @return void
     */
    @Override
    public void toastMsg(String msg) {
        // Presenter validation messages and server messages are both shown here inline, not as a
        // toast.
        tips.setVisibility(View.VISIBLE);
        tips.setText(msg);
    }
}
