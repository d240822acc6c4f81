/*
 * Drives the settings screen: clicks on its rows open sub-screens, the theme picker, logout or
 * account cancellation, all routed through one onClick switch. The chosen night mode is stored in
 * SharedPreferencesUtil as 0 for following the system or as an AppCompatDelegate mode. That value
 * is read back for the label and by initTheme, and applied with
 * AppCompatDelegate.setDefaultNightMode. Review-notification status comes from NotifyPresenter
 * through getNotifySmsSuccess; it is fetched in initViews and again when the screen opened with
 * request code 1 returns. A successful cancellation through CancellationPresenter ends in the same
 * logout path as the logout row.
 */
package com.alsatro.note.ui.setup;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewNotifySms;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.rounds.EditRoundsActivity;
import com.alsatro.note.ui.setup.account.AccountActivity;
import com.alsatro.note.ui.setup.cancellation.CancellationContract;
import com.alsatro.note.ui.setup.cancellation.CancellationDialog;
import com.alsatro.note.ui.setup.cancellation.CancellationPresenter;
import com.alsatro.note.ui.setup.fontsize.SetFontSizeActivity;
import com.alsatro.note.ui.setup.notify.NotifyActivity;
import com.alsatro.note.ui.setup.notify.NotifyContract;
import com.alsatro.note.ui.setup.notify.NotifyPresenter;
import com.alsatro.note.ui.setup.sound.SoundActivity;
import com.alsatro.note.ui.user.about.AboutActivity;
import com.alsatro.note.ui.user.author.AuthorActivity;
import com.alsatro.note.ui.user.research.ResearchActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.note.widget.MyAppWidget;

/**
 * 设置界面
 */

public class SetUpActivity extends BaseActivity implements View.OnClickListener,
         CancellationContract.IView, NotifyContract.IView {

    /**
     * Bottom-sheet theme picker, built on first use by setThemeDialog and reused afterwards.
     */
    private Dialog mThemeSetDialog;
    private TextView themeTextView;
    private TextView fontSizeTextView;
    private TextView reviewNotifyTextView;
    /**
     * Kept as a field so onActivityResult can ask it again for the notification status.
     */
    private NotifyContract.IPresenter notifyPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.head_title);
        title.setText("设置");

        themeTextView = findViewById(R.id.tv_theme);
        fontSizeTextView = findViewById(R.id.tv_font_size);
        reviewNotifyTextView = findViewById(R.id.tv_review_notify);
        notifyPresenter = new NotifyPresenter(this);
        // Asynchronous request; the label is filled in later by getNotifySmsSuccess, not here.
        notifyPresenter.getNotifySms();

    }

    /**
     * Every row shares this activity as its listener, and so do the theme dialog's buttons wired
     * in setThemeDialog, so each id needs a case in onClick.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        findViewById(R.id.head_back_text).setOnClickListener(this);
        findViewById(R.id.ll_theme).setOnClickListener(this);
        findViewById(R.id.ll_font_size).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        findViewById(R.id.ll_optimization_research).setOnClickListener(this);
        findViewById(R.id.ll_cancellation).setOnClickListener(this);
        findViewById(R.id.ll_review_model).setOnClickListener(this);
        findViewById(R.id.ll_account).setOnClickListener(this);
        findViewById(R.id.ll_review_notify).setOnClickListener(this);
        findViewById(R.id.ll_sound).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads themeTextView, so it needs initViews to have run first.
        initCurrentThemeText();
    }

    @Override
    public void onClick(View v) {
        // The theme buttons live in the dialog layout, not the activity layout, but reach this
        // switch because setThemeDialog registers this activity as their listener.
        switch (v.getId()) {
            case R.id.head_back_text: //返回
                finish();
                break;
            case R.id.ll_theme: //主题设置
                setThemeDialog();
                break;
            case R.id.ll_font_size: //字体大小设置
                gotoSetFontSizeActivity();
                break;
            case R.id.ll_account: //账号与安全
                startActivity(new Intent(SetUpActivity.this, AccountActivity.class));
                break;
            case R.id.ll_review_notify: //复习通知
                // Request code 1 is the value onActivityResult checks to refresh the notification
                // label.
                startActivityForResult(new Intent(SetUpActivity.this, NotifyActivity.class), 1);
                break;
            case R.id.ll_review_model: //复习模式
                startActivity(new Intent(this, EditRoundsActivity.class));
                break;
            case R.id.ll_sound: //声音设置
                startActivity(new Intent(SetUpActivity.this, SoundActivity.class));
                break;
            case R.id.ll_about: //关于
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_logout: //退出登录
                logout();
                break;
            case R.id.ll_optimization_research: //优化研究
                startActivity(new Intent(SetUpActivity.this, ResearchActivity.class));
                break;
            case R.id.ll_cancellation: //注销
                cancellationAccount();
                break;
            case R.id.btn_theme_normal:
                setCurrentTheme(this, AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case R.id.btn_theme_night:
                setCurrentTheme(this, AppCompatDelegate.MODE_NIGHT_YES);
                break;
            // 0 is a value of its own, not AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            // setCurrentTheme maps it to that mode, and initCurrentThemeText shows any value other
            // than the two explicit modes as following the system.
            case R.id.btn_follow_system:
                // 跟随系统时保存的值为0
                setCurrentTheme(this, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 注销
     */
    private void cancellationAccount() {
        // A new dialog and listener are built on each click; the presenter is created only once a
        // non-empty phone number is submitted, with this activity as its view so success arrives
        // at cancellationSuccess.
        CancellationDialog cancellationDialog = new CancellationDialog(SetUpActivity.this, R.style.BottomDialog, new CancellationDialog.OnClickListener() {
            @Override
            public void onClick(String phone) {
                // An empty string blocks the request with a toast; input of only spaces passes
                // this check.
                if ("".equals(phone)) {
                    toastMsg("请输入手机号");
                } else {
                    new CancellationPresenter(SetUpActivity.this).cancellationAccount(phone);
                }
            }
        });
        cancellationDialog.show();
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The token is removed before leaving, so the next screen starts without it;
        // MyAppWidget.sendBroad is called after that.
        SharedPreferencesUtil.getInstance().deleteToken(this);
        MyAppWidget.sendBroad(SetUpActivity.this);

        Intent intent = new Intent(this, AuthorActivity.class);
        startActivity(intent);
        // Finishing removes the settings screen from the back stack, so Back from the login screen
        // does not return here.
        finish();
    }

    /**
     * 字体大小设置
     */
    private void gotoSetFontSizeActivity() {
        Intent intent = new Intent(this, SetFontSizeActivity.class);
        this.startActivity(intent);
    }

    /**
     * 初始化主题设置
     *
     * @param mContext
     */
    public static void initTheme(Context mContext) {
        // Only the two explicit modes are applied; a stored 0 or any other value leaves the
        // current default night mode untouched.
        int theme = SharedPreferencesUtil.getInstance().getTheme(mContext);
        if (theme == AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Maps the stored value to the label: MODE_NIGHT_NO gives day mode, MODE_NIGHT_YES gives night
     * mode, and everything else, including 0, shows follow system.
     */
    private void initCurrentThemeText() {
        int theme = SharedPreferencesUtil.getInstance().getTheme(this);
        if (theme == AppCompatDelegate.MODE_NIGHT_NO) {
            themeTextView.setText("日间模式");
        } else if (theme == AppCompatDelegate.MODE_NIGHT_YES) {
            themeTextView.setText("夜间模式");
        } else {
            themeTextView.setText("跟随系统");
        }
    }

    /**
     * 设置主题
     *
     * @param mContext
     * @param theme
     */
    private void setCurrentTheme(Context mContext, int theme) {
        // mThemeSetDialog is non-null here because only that dialog's own buttons lead to this
        // method.
        mThemeSetDialog.dismiss();
        // Saved before the label refresh because initCurrentThemeText reads the preference back
        // instead of taking the argument.
        SharedPreferencesUtil.getInstance().setTheme(mContext, theme);
        initCurrentThemeText();
        // The mode is applied last, so the stored value and the label are already updated when
        // AppCompatDelegate recreates activities for a changed mode.
        if (theme == 0) { // 跟随系统设置
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (theme == AppCompatDelegate.MODE_NIGHT_NO) { // 普通模式(亮色主题)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme == AppCompatDelegate.MODE_NIGHT_YES) { // 夜间模式(暗色主题)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * 主题设置
     */
    private void setThemeDialog() {
        if (mThemeSetDialog == null) {
            mThemeSetDialog = new Dialog(this, R.style.BottomDialog);
            // Inflated with a null parent, so the root's own layout params are not applied; the
            // size comes from the window attributes set below.
            LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.set_theme_bottom_dialog, null);
            root.findViewById(R.id.btn_theme_normal).setOnClickListener(this);
            root.findViewById(R.id.btn_theme_night).setOnClickListener(this);
            root.findViewById(R.id.btn_follow_system).setOnClickListener(this);
            mThemeSetDialog.setContentView(root);
            Window dialogWindow = mThemeSetDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            // Sheet spans the full screen width at the bottom edge; for example, a 1080-pixel-wide
            // display gives a 1080-pixel-wide sheet.
            lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
            // Both specs of 0 mean UNSPECIFIED with no size, so the measured height is the
            // content's natural height, which then becomes the window height.
            root.measure(0, 0);
            lp.height = root.getMeasuredHeight();
            lp.alpha = 9f; // 透明度
            dialogWindow.setAttributes(lp);
        }

        // Every click after the first shows the cached dialog with the same buttons and size.
        mThemeSetDialog.show();
    }

    /**
     * Required by CancellationContract.IView; this screen has nothing to do here.
     */
    @Override
    public void openMemberDialog() {

    }

    @Override
    public void openSetPhoneDialog() {

    }


    /**
     * The callbacks for toggling and timing notifications are not used on this screen; only the
     * status read is acted on.
     */
    @Override
    public void openNotifySmsSuccess() {

    }

    @Override
    public void closeNotifySmsSuccess() {

    }

    @Override
    public void setNotifySmsTimeSuccess() {

    }

    /**
     * Cancellation ends the session the same way as logout, after the toast.
     */
    @Override
    public void cancellationSuccess() {
        toastMsg("注销成功");
        logout();
    }

    @Override
    public void getNotifySmsSuccess(ReviewNotifySms reviewNotifySms) {
        // A null result is treated as disabled; only open == 1 counts as enabled, so 0 or any
        // other value shows "未开启".
        if (reviewNotifySms != null && reviewNotifySms.getOpen() == 1) {
            reviewNotifyTextView.setText("已开启");
        } else {
            reviewNotifyTextView.setText("未开启");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so the status is fetched again even when the notification screen
        // was left without setting a result.
        if (requestCode == 1) {
            notifyPresenter.getNotifySms();
        }
    }

    /**
     * Presenters call this through both view contracts to show their messages.
     */
    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
