/*
 * Drives AuthorActivity's sign-in screens against BackendServer: phone-code login, mail login,
 * mail registration, password reset and the agreement links, plus the tips shown when input is
 * refused or the network fails. Verification codes are not typed from a message: each test asks
 * the server for the code it generated with server.lastCode and types that. Setup helpers go
 * through the app's own models with blockingFirst, so an account exists before any screen starts.
 * The server stores and compares password strings as given, so every password sent directly here
 * is the SHA-256 hex of the typed text, matching what the screens send.
 */
package com.alsatro.note.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.Result;
import com.alsatro.note.bean.SysUser;
import com.alsatro.note.bean.ro.LoginRO;
import com.alsatro.note.bean.ro.RegisterRO;
import com.alsatro.note.bean.ro.SendVerificationCodeRO;
import com.alsatro.note.ui.user.agreement.privacyProtection.PrivacyProtectionActivity;
import com.alsatro.note.ui.user.agreement.userService.UserServiceActivity;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.ui.user.login.LoginModel;
import com.alsatro.note.ui.user.modifyPassword.ModifyPasswordFragment;
import com.alsatro.note.ui.user.registry.RegistryModel;
import com.alsatro.note.utils.Sha256Utils;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import backend.Outage;

public class SignInTest extends AppTest {

    /** Registers a mail user through the app's models; signs them in when asked. */
    public static void mailUser(String mail, String password, boolean signIn) {
        RegistryModel model = new RegistryModel();
        SendVerificationCodeRO send = new SendVerificationCodeRO();
        send.setMail(mail);
        // The code must be requested first: register on the server checks the code stored for this
        // mail, and lastCode below reads that same entry.
        model.sendVerificationCode(send).blockingFirst();
        RegisterRO ro = new RegisterRO();
        ro.setMail(mail);
        // The user name is set to the mail because the server's login matches on name, which lets
        // mail login work with the address.
        ro.setUserName(mail);
        ro.setCode(server.lastCode(mail));
        // Hashing here must match what the screens send when a user types the password;
        // registerByMail shows typing "abc" and then logging in with its SHA-256 hex succeeding.
        ro.setPassword(Sha256Utils.getSHA256(password));
        model.registry(ro).blockingFirst();
        if (signIn) {
            LoginRO login = logIn(mail, Sha256Utils.getSHA256(password)).getData();
            // Stores the sign and token the server issued in the same preferences the tests read
            // with getToken, so the app sees a signed-in user.
            SharedPreferencesUtil.getInstance().setToken(null, login.getSign(), login.getToken());
        }
    }

    /**
     * Sends the password unchanged; callers pass the SHA-256 hex because the server compares it as
     * a plain string.
     */
    private static Result<LoginRO> logIn(String name, String sentPassword) {
        SysUser user = new SysUser();
        user.setName(name);
        user.setPassword(sentPassword);
        return new LoginModel().login(user).blockingFirst();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Puts the same text into several fields; the text comes before the ids because a varargs
     * parameter must be last.
     */
    private static void type(Activity activity, String text, int... ids) {
        for (int id : ids) {
            type(activity, id, text);
        }
    }

    /**
     * Reads the tips view right after the click with no waiting, so it suits only messages already
     * shown when the click returns; server answers are awaited with awaitText or awaitTip.
     */
    private static String tip(Activity activity, int button) {
        click(activity, button);
        return text(activity, R.id.tips);
    }

    private static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.agree_checkbox)).setChecked(true);
    }

    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /**
     * A link of 0 clicks nothing and leaves the screen AuthorActivity opens with, which the tests
     * use as phone login.
     */
    private static AuthorActivity open(int link) {
        AuthorActivity activity = start(AuthorActivity.class);
        if (link != 0) {
            click(activity, link);
        }
        return activity;
    }

    @Test
    public void signInByPhone() {
        AuthorActivity activity = open(0);
        type(activity, R.id.account, "13900000001");
        click(activity, R.id.send_code);
        awaitToast("发送成功");
        // No registration is needed: the server's phone login checks the code, then reuses the
        // user with this phone or creates one.
        type(activity, R.id.code, server.lastCode("13900000001"));
        agree(activity);
        click(activity, R.id.registry);
        awaitToast("登录成功");
        // A successful login closes the screen.
        assertTrue(activity.isFinishing());
        assertNotNull(SharedPreferencesUtil.getInstance().getToken());
    }

    @Test
    public void logInWithMail() {
        mailUser("a@note.test", "abc", false);
        AuthorActivity activity = open(R.id.tv_goto_mail_login);
        assertEquals("邮箱登录", text(activity, R.id.title));
        type(activity, R.id.account, "a@note.test");
        type(activity, R.id.password, "abc");
        click(activity, R.id.login);
        await(activity::isFinishing);
        assertNotNull(SharedPreferencesUtil.getInstance().getToken());
    }

    @Test
    public void getMailCode() {
        AuthorActivity activity = open(R.id.tv_goto_registry);
        type(activity, R.id.account, "b@note.test");
        click(activity, R.id.send_code);
        // The button is disabled as soon as it is clicked, before the toast confirms the send.
        assertFalse(activity.findViewById(R.id.send_code).isEnabled());
        awaitToast("发送成功");
        assertEquals("29s", text(activity, R.id.send_code));
        assertNotNull(server.lastCode("b@note.test"));
    }

    @Test
    public void registerByMail() {
        AuthorActivity activity = open(R.id.tv_goto_registry);
        assertEquals("邮箱注册", text(activity, R.id.title));
        type(activity, R.id.account, "c@note.test");
        click(activity, R.id.send_code);
        awaitToast("发送成功");
        type(activity, R.id.code, server.lastCode("c@note.test"));
        type(activity, R.id.password, "abc");
        type(activity, R.id.password2, "abd");
        agree(activity);
        assertEquals("两次密码不一致", tip(activity, R.id.registry));
        type(activity, R.id.password2, "abc");
        // Retyping the second password hides the tip without another click, so the screen reacts
        // to text changes.
        assertEquals(View.GONE, activity.findViewById(R.id.tips).getVisibility());
        click(activity, R.id.registry);
        awaitToast("注册成功，请登录");
        // After registering, the screen switches to mail login with the new account filled in.
        assertEquals("邮箱登录", text(activity, R.id.title));
        assertEquals("c@note.test", text(activity, R.id.account));
        // the server holds the hex SHA-256 digest of "abc"
        assertTrue(logIn("c@note.test", "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad").isSuccess());
    }

    @Test
    public void resetForgottenPassword() {
        mailUser("d@note.test", "old", false);
        AuthorActivity activity = open(R.id.tv_goto_forget_password);
        assertEquals("找回密码", text(activity, R.id.title));
        type(activity, R.id.account, "d@note.test");
        click(activity, R.id.send_code);
        awaitToast("发送成功");
        assertFalse(activity.findViewById(R.id.send_code).isEnabled());
        type(activity, R.id.code, server.lastCode("d@note.test"));
        type(activity, R.id.password, "new1");
        type(activity, R.id.password2, "new1");
        click(activity, R.id.registry);
        awaitToast("找回成功，去登录吧");
        // Unlike a login, a successful reset leaves the screen open.
        assertFalse(activity.isFinishing());
        // resetPassword on the server overwrites the stored hash, so only the new password logs
        // in.
        assertTrue(logIn("d@note.test", Sha256Utils.getSHA256("new1")).isSuccess());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void readAgreements() {
        AuthorActivity activity = open(0);
        click(activity, R.id.user_service_agreement);
        assertEquals(UserServiceActivity.class.getName(), started(activity));
        assertEquals(1, ((TextView) activity.findViewById(R.id.privacy_protection_policy)).getLineCount()); // whole at 320dp
        click(activity, R.id.privacy_protection_policy);
        assertEquals(PrivacyProtectionActivity.class.getName(), started(activity));
        // Each agreement screen is started directly to check its title, because a click only
        // records the intent.
        assertEquals("用户服务协议", text(start(UserServiceActivity.class), R.id.head_title));
        assertEquals("隐私保护政策", text(start(PrivacyProtectionActivity.class), R.id.head_title));
    }

    @Test
    public void phoneAndMailLoginRefusals() {
        AuthorActivity activity = open(0);
        // The agreement check comes before the phone-number check: with neither given, only the
        // agreement tip shows.
        assertEquals("请阅读并同意《用户服务协议》和《隐私保护政策》", tip(activity, R.id.registry));
        agree(activity);
        assertEquals("请输入手机号", tip(activity, R.id.registry));
        type(activity, R.id.account, "13900000003");
        // No code was ever sent to this number, so the server's code lookup is null and any typed
        // code is refused with 验证码错误.
        type(activity, R.id.code, "000000");
        click(activity, R.id.registry);
        awaitText(activity, R.id.tips, "验证码错误");
        assertNull(SharedPreferencesUtil.getInstance().getToken());

        click(activity, R.id.tv_goto_mail_login);
        // Mail login checks the name before the password.
        assertEquals("请输入用户名", tip(activity, R.id.login));
        type(activity, R.id.account, "nobody@note.test");
        assertEquals("请输入密码", tip(activity, R.id.login));
        type(activity, R.id.password, "abc");
        click(activity, R.id.login);
        // The server answers an unknown user and a wrong password with the same message.
        awaitText(activity, R.id.tips, "用户名或密码错误");
    }

    @Test
    public void registryAndResetRefusals() {
        mailUser("e@note.test", "abc", false);
        AuthorActivity activity = open(R.id.tv_goto_registry);
        agree(activity);
        type(activity, R.id.account, "e@note.test");
        assertEquals("请输入验证码", tip(activity, R.id.registry));
        type(activity, R.id.code, "123456");
        type(activity, R.id.password, "abc");
        type(activity, R.id.password2, "abc");
        click(activity, R.id.registry);
        awaitText(activity, R.id.tips, "该邮箱已注册");

        click(activity, R.id.tv_goto_forget_password);
        assertEquals("请输入邮箱", tip(activity, R.id.send_code));
        // An empty mail is refused without starting the countdown, so the button stays enabled.
        assertTrue(activity.findViewById(R.id.send_code).isEnabled());
    }

    /** Clicks the button and waits for the tip it leads to. */
    private static void awaitTip(Activity activity, int button, String tip) {
        ((TextView) activity.findViewById(R.id.tips)).setText("");
        // Clearing the tips first matters because consecutive calls expect the same text; without
        // it, awaitText could pass on the previous tip before this click has been answered.
        click(activity, button);
        awaitText(activity, R.id.tips, tip);
    }

    @Test
    public void networkFailuresShowTips() {
        AuthorActivity activity = open(0);
        agree(activity);
        type(activity, R.id.account, "13900000004");
        type(activity, R.id.code, "123456");
        // From here on, every request in this test is expected to fail as a network error.
        Outage.begin(server);
        awaitTip(activity, R.id.send_code, "网络异常，请稍后重试");
        awaitTip(activity, R.id.registry, "网络异常，请稍后重试");

        click(activity, R.id.tv_goto_registry);
        agree(activity);
        type(activity, "g@note.test", R.id.account, R.id.code, R.id.password, R.id.password2);
        awaitTip(activity, R.id.send_code, "网络异常，请稍后重试");
        // The registration and reset screens word the same failure as their own 注册失败 and 找回失败
        // instead of the network tip that send_code shows.
        awaitTip(activity, R.id.registry, "注册失败");

        click(activity, R.id.tv_goto_forget_password);
        type(activity, "g@note.test", R.id.account, R.id.code, R.id.password, R.id.password2);
        awaitTip(activity, R.id.send_code, "网络异常，请稍后重试");
        awaitTip(activity, R.id.registry, "找回失败");

        // commitNow attaches the fragment at once, so its views exist before typing; its submit
        // button reuses R.id.registry.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.author_content, new ModifyPasswordFragment()).commitNow();
        type(activity, "abc", R.id.original_password, R.id.password, R.id.password2);
        awaitTip(activity, R.id.registry, "重置失败");
    }
}
