/*
 * Robolectric tests for the settings area: the settings screen, account and phone change, account
 * cancellation, review reminders, sound, theme, about and survey screens. Tests that need a user
 * log in through the shared base class first. They then drive activities by clicks and check the
 * started intent, the shown dialog or toast, the stored preferences, or the state the fake backend
 * reports through the app's own models. Member-only features need makeMember after login, which
 * walks the app's order, pay and refresh sequence against the server.
 */
package com.alsatro.note.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import backend.Billing;
import backend.Outage;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.member.MemberModel;
import com.alsatro.note.ui.rounds.EditRoundsActivity;
import com.alsatro.note.ui.setup.account.AccountActivity;
import com.alsatro.note.ui.setup.account.AccountModel;
import com.alsatro.note.ui.setup.fontsize.SetFontSizeActivity;
import com.alsatro.note.ui.setup.notify.NotifyActivity;
import com.alsatro.note.ui.setup.notify.NotifyModel;
import com.alsatro.note.ui.setup.sound.SoundActivity;
import com.alsatro.note.ui.user.SignInTest;
import com.alsatro.note.ui.user.about.AboutActivity;
import com.alsatro.note.ui.user.agreement.privacyProtection.PrivacyProtectionActivity;
import com.alsatro.note.ui.user.agreement.userService.UserServiceActivity;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.ui.user.research.ResearchActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class SetUpTest extends AppTest {

    /**
     * The same preferences singleton the activities write to, so assertions read exactly what the
     * screens stored.
     */
    private static final SharedPreferencesUtil PREFS = SharedPreferencesUtil.getInstance();

    /** Membership as the server grants it: a paid order, then member/refresh. */
    private static void makeMember() {
        // activateMember with the id of the first listed membership option makes the server record
        // an order, whose trade number lastTradeNo then returns.
        MemberModel model = new MemberModel();
        model.activateMember(model.getMemberInfoList().blockingFirst().getData().get(0).getId()).blockingFirst();
        // The order is marked paid before the refresh, so the refresh finds a paid order and the
        // membership is granted.
        Billing.pay(server, server.lastTradeNo());
        model.refreshPayResult(server.lastTradeNo()).blockingFirst();
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        // The intent carries a ComponentName, so class names are compared rather than Class
        // objects.
        assertEquals(screen.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** The "设置失败" dialog with this message, once it shows. */
    private static AlertDialog awaitRefusal(String message) {
        // Answers arrive asynchronously, so this polls until the latest dialog carries this exact
        // message; matching on the message skips any earlier dialog still reported as latest.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("设置失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void openSettingsShowsReminderState() {
        login();
        makeMember();
        // The reminder is switched on at the server before the screen opens, so its first load
        // shows the on state.
        new NotifyModel().openNotifySms().blockingFirst();
        SetUpActivity activity = start(SetUpActivity.class);
        assertEquals("设置", text(activity, R.id.head_title));
        awaitText(activity, R.id.tv_review_notify, "已开启");
        click(activity, R.id.ll_review_notify);
        Intent notify = nextStarted(activity);
        assertEquals(NotifyActivity.class.getName(), notify.getComponent().getClassName());
        // Switching off at the server and then delivering RESULT_OK from the reminder screen makes
        // the settings screen reload, which flips the row to the off text.
        new NotifyModel().closeNotifySms().blockingFirst();
        shadowOf(activity).receiveResult(notify, Activity.RESULT_OK, null);
        awaitText(activity, R.id.tv_review_notify, "未开启");
    }

    @Test
    public void dayNightTheme() {
        login();
        SetUpActivity activity = start(SetUpActivity.class);
        assertEquals("跟随系统", text(activity, R.id.tv_theme));
        click(activity, R.id.ll_theme);
        click(latestDialog().findViewById(R.id.btn_theme_night));
        assertEquals("夜间模式", text(activity, R.id.tv_theme));
        // Per these asserts the stored theme is 2 for night mode and 0 for following the system,
        // and each choice is also applied as the default night mode.
        assertEquals(2, PREFS.getTheme(activity));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        click(activity, R.id.ll_theme);
        click(latestDialog().findViewById(R.id.btn_follow_system));
        assertEquals("跟随系统", text(activity, R.id.tv_theme));
        assertEquals(0, PREFS.getTheme(activity));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void logOut() {
        login();
        SetUpActivity activity = start(SetUpActivity.class);
        click(activity, R.id.ll_logout);
        assertStarted(activity, AuthorActivity.class);
        assertTrue(activity.isFinishing());
        // Logging out clears the token: getToken gives null while getTokenNotNull substitutes the
        // empty string.
        assertNull(PREFS.getToken());
        assertEquals("", PREFS.getTokenNotNull());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        login();
        SetUpActivity activity = start(SetUpActivity.class);
        int[] rows = {R.id.ll_account, R.id.ll_review_model, R.id.ll_font_size, R.id.ll_sound, R.id.ll_about,
                R.id.ll_optimization_research};
        Class<?>[] screens = {AccountActivity.class, EditRoundsActivity.class, SetFontSizeActivity.class,
                SoundActivity.class, AboutActivity.class, ResearchActivity.class};
        // The two arrays are parallel: clicking rows[i] must start screens[i].
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertStarted(activity, screens[i]);
        }
        assertFalse(start(SetFontSizeActivity.class).isFinishing());
    }

    @Test
    public void changePhone() {
        login("13800000000");
        AccountActivity activity = start(AccountActivity.class);
        assertEquals("账号与安全", text(activity, R.id.head_title));
        awaitText(activity, R.id.tv_phone, "13800000000");
        click(activity, R.id.ll_phone);
        Dialog dialog = latestDialog();
        TextView msg = dialog.findViewById(R.id.tv_msg);
        View submit = dialog.findViewById(R.id.btn_submit);
        // Validation runs in order: with both fields empty the phone prompt shows, and only after
        // a phone is typed does the code prompt show.
        click(submit);
        assertEquals("请输入新手机号", msg.getText().toString());
        ((EditText) dialog.findViewById(R.id.account)).setText("13900000002");
        click(submit);
        assertEquals("请输入验证码", msg.getText().toString());
        click(dialog.findViewById(R.id.send_code));
        awaitToast("发送成功");
        // After a successful send the send button stays disabled.
        assertFalse(dialog.findViewById(R.id.send_code).isEnabled());
        ((EditText) dialog.findViewById(R.id.code)).setText(server.lastCode("13900000002"));
        click(submit);
        awaitToast("修改成功");
        awaitText(activity, R.id.tv_phone, "13900000002");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAccount() {
        String token = login("13800000000");
        SetUpActivity activity = start(SetUpActivity.class);
        click(activity, R.id.ll_cancellation);
        Dialog dialog = latestDialog();
        EditText phone = dialog.findViewById(R.id.password);
        View submit = dialog.findViewById(R.id.btn);
        phone.setText("13800000000");
        // During the outage even the correct phone number gets the generic failure toast.
        Outage.begin(server);
        click(submit);
        awaitToast("注销失败，请重试！");
        Outage.end(server);
        phone.setText("");
        click(submit);
        awaitToast("请输入手机号");
        // A number different from the logged-in one is refused with the same toast as the outage.
        phone.setText("13800000001");
        click(submit);
        awaitToast("注销失败，请重试！");
        phone.setText("13800000000");
        click(submit);
        awaitToast("注销成功");
        assertStarted(activity, AuthorActivity.class);
        assertNull(PREFS.getToken());
        // Putting the old token back shows the server revoked it: an account call with it answers
        // 401.
        PREFS.setToken(null, null, token);
        assertEquals(401, new AccountModel().getPhone().blockingFirst().getCode());
    }

    @Test
    public void smsReminder() {
        login();
        makeMember();
        NotifyActivity activity = start(NotifyActivity.class);
        assertEquals("复习提醒", text(activity, R.id.head_title));
        // settle lets the screen's initial requests finish before the switch is clicked.
        settle();
        click(activity, R.id.switch_notify_sms);
        // Switching on shows the default time 08:00.
        awaitText(activity, R.id.tv_notify_sms_time, "每日 08:00");
        click(activity, R.id.ll_notify_sms_time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's custom view holds a group whose first two children are the hour and minute
        // wheels; setting 21 and 30 yields 21:30.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(21);
        ((NumberPicker) wheels.getChildAt(1)).setValue(30);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        awaitText(activity, R.id.tv_notify_sms_time, "每日 21:30");
        click(activity, R.id.switch_notify_sms);
        // Switching off hides the time row, and the server then reports open as 0.
        await(() -> activity.findViewById(R.id.ll_notify_sms_time).getVisibility() == View.GONE);
        assertEquals(0, (int) new NotifyModel().getNotifySms().blockingFirst().getData().getOpen());
    }

    @Test
    public void smsReminderRefusesNonMembersAndUsersWithoutPhone() {
        login();
        NotifyActivity activity = start(NotifyActivity.class);
        settle();
        click(activity, R.id.switch_notify_sms);
        // A non-member is refused and the switch is left unchecked.
        AlertDialog dialog = awaitRefusal("只有会员可以使用此功能，是否开通会员？");
        assertFalse(((Switch) activity.findViewById(R.id.switch_notify_sms)).isChecked());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertStarted(activity, MemberActivity.class);

        // A mail user has no phone; making them a member gets past the membership check, so the
        // phone check refuses next.
        SignInTest.mailUser("f@note.test", "abc", true);
        makeMember();
        AccountActivity account = start(AccountActivity.class);
        // Confirms the precondition: the account screen shows the phone as unset.
        awaitText(account, R.id.tv_phone, "未设置");
        NotifyActivity again = start(NotifyActivity.class);
        settle();
        click(again, R.id.switch_notify_sms);
        dialog = awaitRefusal("您还未设置手机号，请先设置手机号");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertStarted(again, AccountActivity.class);
    }

    @Test
    public void alarmSwitchPlaysFinishSound() {
        // Every media source is given a 1000 ms duration so MediaPlayer can prepare and start
        // under Robolectric, and the create listener collects each player's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        login();
        NotifyActivity activity = start(NotifyActivity.class);
        click(activity, R.id.switch_notify_alarm);
        // The first player created plays the finish1 sound and is in the started state.
        assertEquals(R.raw.finish1, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void finishSound() {
        // No login here; the sound switch starts checked, and the stored value is 0 when off and 1
        // when on.
        SoundActivity activity = start(SoundActivity.class);
        assertEquals("音效设置", text(activity, R.id.head_title));
        Switch sound = activity.findViewById(R.id.switch_finish_sound);
        assertTrue(sound.isChecked());
        click(sound);
        awaitToast("音效已关闭");
        assertEquals(0, PREFS.getSoundEffects());
        click(sound);
        awaitToast("音效已开启");
        assertEquals(1, PREFS.getSoundEffects());
    }

    @Test
    public void about() {
        AboutActivity activity = start(AboutActivity.class);
        assertEquals("关于", text(activity, R.id.head_title));
        assertEquals("Version 1.0", text(activity, R.id.tv_version));
        click(activity, R.id.user_service_agreement);
        assertStarted(activity, UserServiceActivity.class);
        click(activity, R.id.privacy_protection_policy);
        assertStarted(activity, PrivacyProtectionActivity.class);
    }

    @Test
    public void productSurvey() {
        ResearchActivity activity = start(ResearchActivity.class);
        assertEquals("产品优化调研", text(activity, R.id.head_title));
        assertEquals("https://www.wjx.cn/vj/mOKghAH.aspx",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
