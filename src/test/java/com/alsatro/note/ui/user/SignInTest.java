package com.alsatro.note.ui.user;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.Test;

public class SignInTest extends AppTest {

    @Test
    public void signInByPhone() {
        AuthorActivity activity = start(AuthorActivity.class);
        ((EditText) activity.findViewById(R.id.account)).setText("13900000001");
        click(activity, R.id.send_code);
        awaitToast("发送成功");
        ((EditText) activity.findViewById(R.id.code)).setText(server.lastCode("13900000001"));
        ((CheckBox) activity.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(activity, R.id.registry);
        awaitToast("登录成功");
        assertTrue(activity.isFinishing());
        assertTrue(SharedPreferencesUtil.getInstance().getToken() != null);
    }
}
