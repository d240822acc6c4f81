/*
 * Settings screen for the review reminder stored on the server, plus an alarm switch that only
 * plays a sound. On setup it asks the presenter for the stored setting, and getNotifySmsSuccess
 * copies that into notifyOpen, the switch and the time row. Toggling the switch or picking a time
 * calls the presenter, and each success callback reloads the setting, so the screen is redrawn
 * from the server's answer after every change. The member and phone dialogs turn the switch off
 * and lead to other screens. A calendar event and AppService are started from the permission and
 * activity results.
 */
package com.alsatro.note.ui.setup.notify;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitTimeFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewNotifySms;
import com.alsatro.note.service.AppService;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.setup.account.AccountActivity;
import com.alsatro.note.utils.CalendarUtils;
import com.alsatro.note.utils.OpenNotificationsUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * @ClassName NotifyActivity
 * @description: 复习提醒设置页
 */
public class NotifyActivity extends BaseActivity implements View.OnClickListener, NotifyContract.IView {

    /**
     * On/off switch for the reminder, and its listener sends open or close requests.
     */
    private Switch notifySwitch;
    /**
     * The reminder state last loaded from the server.
     */
    private boolean notifyOpen;
    private TextView notifyTimeTextView;
    /**
     * Row showing the reminder time, made visible by getNotifySmsSuccess only when the reminder is
     * open. Tapping it opens the time picker.
     */
    private LinearLayout notifySmsTimeContainer;

    /**
     * Changes only play a sound, and the state is not sent anywhere.
     */
    private Switch alarmNotifySwitch;

    private NotifyContract.IPresenter notifyPresenter;

    @Override
    protected void initViews() {
        TextView headTitle = findViewById(R.id.head_title);
        headTitle.setText("复习提醒");
        notifySwitch = findViewById(R.id.switch_notify_sms);
        notifyTimeTextView = findViewById(R.id.tv_notify_sms_time);
        notifySmsTimeContainer = findViewById(R.id.ll_notify_sms_time);

        alarmNotifySwitch = findViewById(R.id.switch_notify_alarm);

        notifyPresenter = new NotifyPresenter(this);
        // The answer arrives in getNotifySmsSuccess, which updates notifyOpen before the switch.
        notifyPresenter.getNotifySms();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.head_back_text).setOnClickListener(this);
        notifySmsTimeContainer.setOnClickListener(this);

        // A setChecked call from code also fires this listener when the state changes, so only a
        // state that differs from the loaded one is sent. The refresh in getNotifySmsSuccess and
        // the reset after a refused opening therefore send no request of their own.
        notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked == notifyOpen) {
                return;
            }
            if (isChecked) {
                notifyPresenter.openNotifySms();
            } else {
                notifyPresenter.closeNotifySms();
            }
        });

        alarmNotifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle creates a new player that releases itself on completion, so quick
            // toggles can overlap but each one frees its own resources.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.finish1);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        });
    }

    private void addCalendarEventRemind() {
        // The event starts 180000 ms (3 minutes) from now and ends 360000 ms (6 minutes) from now.
        // At 10:58:40 that gives 11:01 to 11:04, because seconds are not passed on.
        long currentTime = System.currentTimeMillis();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(currentTime + 180000);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(currentTime + 360000);
        // Calendar.MONTH counts from 0, so the +1 turns it into the month number 1 to 12.
        CalendarUtils.addCalendarEventRemind(
                this,
                "笔记复习提醒",
                "《钗头凤·红酥手》复习提醒",
                CalendarUtils.remindTimeCalculator(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH),
                        startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE)
                ),
                CalendarUtils.remindTimeCalculator(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH),
                        endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE)
                ),
                0, new CalendarUtils.onCalendarRemindListener() {
                    @Override
                    public void onFailed(Status status) {
                        toastMsg("onFailed: " + status);
                    }

                    @Override
                    public void onSuccess() {
                        toastMsg("onSuccess: 添加日程成功！");
                    }
                });
    }

    /**
     * Sends the user to the app's notification settings only when notifications are turned off,
     * and otherwise does nothing.
     */
    private void residentNotificationBar() {
        if (!OpenNotificationsUtil.isNotificationEnabledForApp(this)) {
            // 跳转到应用通知设置界面
            OpenNotificationsUtil.openNotificationSettingsForApp(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 leads to the calendar event, and other codes only reach the superclass.
        if (requestCode == 1) {
            addCalendarEventRemind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_back_text:
                finish();
                break;
            case R.id.ll_notify_sms_time:
                selectTime();
                break;
        }
    }

    private void selectTime() {
        TimePicker picker = new TimePicker(this);
        TimeWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setTimeMode(0);
        wheelLayout.setTimeFormatter(new UnitTimeFormatter());
        // 08:00:00 is only the wheels' starting position, not the stored time.
        wheelLayout.setDefaultValue(TimeEntity.target(8, 0, 0));
        wheelLayout.setResetWhenLinkage(false);
        picker.setOnTimePickedListener((hour, minute, second) -> {
            // The seconds value is dropped, so only hour and minute reach the server, and success
            // reloads the setting.
            notifyPresenter.setNotifySmsTime(hour, minute);
        });
        picker.show();
    }

    @Override
    public void getNotifySmsSuccess(ReviewNotifySms reviewNotifySms) {
        // A null answer, or any open value other than 1, counts as closed.
        boolean isOpen = reviewNotifySms != null && reviewNotifySms.getOpen() == 1;
        // This must come before setChecked. If the order were swapped, the listener would compare
        // against the old state and could send an open or close request.
        notifyOpen = isOpen;
        notifySwitch.setChecked(isOpen);
        if (isOpen) {
            notifySmsTimeContainer.setVisibility(View.VISIBLE);
            // HH is a 24-hour clock with a leading zero, so 8:05 pm shows as 每日 20:05.
            String time = new SimpleDateFormat("HH:mm").format(reviewNotifySms.getTime());
            notifyTimeTextView.setText("每日 " + time);
        } else {
            notifySmsTimeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each success reloads from the server instead of trusting the switch, so notifyOpen and the
     * time row follow the stored state.
     */
    @Override
    public void openNotifySmsSuccess() {
        notifyPresenter.getNotifySms();
    }

    @Override
    public void closeNotifySmsSuccess() {
        notifyPresenter.getNotifySms();
    }

    @Override
    public void setNotifySmsTimeSuccess() {
        notifyPresenter.getNotifySms();
    }

    @Override
    public void openMemberDialog() {
        // The time row is hidden as well, and neither dialog button resends the opening.
        notifySwitch.setChecked(false);
        notifySmsTimeContainer.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置失败");
        builder.setMessage("只有会员可以使用此功能，是否开通会员？");
        builder.setPositiveButton("去开通", (dialog, which) -> {
            Intent intent = new Intent(this, MemberActivity.class);
            startActivity(intent);
        });
        builder.setNegativeButton("暂不开启", (dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void openSetPhoneDialog() {
        // Same reset as openMemberDialog, but the positive button opens AccountActivity.
        notifySwitch.setChecked(false);
        notifySmsTimeContainer.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置失败");
        builder.setMessage("您还未设置手机号，请先设置手机号");
        builder.setPositiveButton("去设置", (dialog, which) -> {
            Intent intent = new Intent(this, AccountActivity.class);
            startActivity(intent);
        });
        builder.setNegativeButton("稍后设置", (dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 starts AppService. From Android 9 (P) on it is started as a foreground
        // service.
        if (requestCode == 200) {
            // 启动服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                startForegroundService(new Intent(this, AppService.class));
            } else {
                startService(new Intent(this, AppService.class));
            }
        }
    }
}
