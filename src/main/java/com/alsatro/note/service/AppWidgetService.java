/*
 * Drives the home-screen widget by acting as the home view for a HomePresenter. Today's-plan
 * results are rendered into RemoteViews and pushed to every placed widget. A Timer refreshes every
 * half hour, and each start command either refreshes or finishes the plan it carries. A finished
 * plan triggers another refresh.
 */
package com.alsatro.note.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewContent;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.bo.ReviewPlanFlagBO;
import com.alsatro.note.ui.home.HomeContract;
import com.alsatro.note.ui.home.HomePresenter;
import com.alsatro.note.widget.MyAppWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AppWidgetService extends Service implements HomeContract.IHomeView {

    private Timer timer;

    /**
     * onStartCommand tests only for INIT_OPTION. FINISH_OPTION and any other value, including a
     * missing extra read as -1, finish a plan.
     */
    public static final String OPTION_KEY = "option";
    public static final int INIT_OPTION = 1;
    public static final int FINISH_OPTION = 2;

    private HomeContract.IHomePresenter homePresenter;

    private SimpleDateFormat format;
    private SimpleDateFormat formatDay;

    public AppWidgetService() {
        this.homePresenter = new HomePresenter(this);
        // HH:mm formats a plan's review time; the second pattern formats today's month and day for
        // the widget header.
        this.format = new SimpleDateFormat("HH:mm");
        this.formatDay = new SimpleDateFormat("MM月dd日");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 每半小时刷新一次小组件
        timer = new Timer();
        // A delay of 0 fetches at once, then again every 1000 * 60 * 30 = 1,800,000 ms; run
        // executes on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                homePresenter.getReviewPlanTodayFlag();
            }
        }, 0, 1000 * 60 * 30);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("widget", "widget-onBind: ");
        // 系统重启服务时intent为null，按刷新处理
        int option = intent == null ? INIT_OPTION : intent.getIntExtra(OPTION_KEY, -1);

        if (option == INIT_OPTION) {
            homePresenter.getReviewPlanTodayFlag();
        } else {
            // The click broadcast carries the plan id; without it -1 is sent, and the option
            // argument is always 0 here.
            int planId = intent.getIntExtra("planId", -1);
            homePresenter.finishPlan(planId, 0);
        }

        Notification.Builder builder = new Notification.Builder(this);
        // 8.0起前台服务的通知需要渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every start leaves a single channel.
            manager.createNotificationChannel(new NotificationChannel("widget", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("widget");
        }
        builder.setSmallIcon(R.mipmap.ic_app_logo_icon).setContentTitle("播放音乐中..").setContentText("Diamonds")
                .setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_app_logo_icon));

        startForeground(1, builder.getNotification());

        // Service's default result asks the system to restart the service after it is killed,
        // which delivers the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * The widget leaves the home callbacks it does not need empty; only the flag result, toastMsg
     * and finishPlanSuccess update it.
     */
    @Override
    public void addReviewPlanSuccess() {

    }

    @Override
    public void getReviewPlanTodaySuccess(List<ReviewPlanBO> reviewPlanBOList) {
    }

    @Override
    public void cancelAfterReviewPlanSuccess() {
    }

    @Override
    public void cancelAfterReviewPlanIncludeSelfSuccess() {

    }

    @Override
    public void getReviewPlanTodayFlagSuccess(ReviewPlanFlagBO reviewPlanTodayFlagBO) {
        // One RemoteViews is built and sent to every MyAppWidget instance; with no widget placed
        // the id array is empty and nothing is updated.
        AppWidgetManager awm = AppWidgetManager.getInstance(this);
        int[] ids = awm.getAppWidgetIds(new ComponentName(this, MyAppWidget.class));

        RemoteViews views = new RemoteViews(getPackageName(), R.layout.home_item2);

        // Null or empty data shows the date and a message instead of the note block. A finish
        // value of 0 picks the no-content text; any other value picks the finished text.
        if (reviewPlanTodayFlagBO.getData() == null || reviewPlanTodayFlagBO.getData().isEmpty()) {
            views.setTextViewText(R.id.tv_describe, formatDay.format(new Date()));
            views.setViewVisibility(R.id.ll_note, View.GONE);
            views.setViewVisibility(R.id.tv_message, View.VISIBLE);
            if (reviewPlanTodayFlagBO.getFinish() == 0) {
                views.setTextViewText(R.id.tv_message, "今日没有复习内容");
            } else {
                views.setTextViewText(R.id.tv_message, "今日已完成");
            }
        } else {
            views.setViewVisibility(R.id.ll_note, View.VISIBLE);
            views.setViewVisibility(R.id.tv_message, View.GONE);

            // Only the first plan is shown, and the header appends the list size, so three pending
            // plans show 3. Rounds read current/total, such as 2/5.
            ReviewPlanBO reviewPlanBO = reviewPlanTodayFlagBO.getData().get(0);
            ReviewContent content = reviewPlanBO.getReviewContent();
            views.setTextViewText(R.id.tv_describe, formatDay.format(new Date()) + " 剩余" + reviewPlanTodayFlagBO.getData().size() + "个");
            views.setTextViewText(R.id.tv_title, content.getName());
            views.setTextViewText(R.id.tv_rounds, reviewPlanBO.getCurrentRounds() + "/" + content.getRounds());
            views.setTextViewText(R.id.tv_start_time, format.format(reviewPlanBO.getReviewTime()));

            Intent intent = new Intent();
            intent.setClass(this, MyAppWidget.class);
            intent.setAction(MyAppWidget.CLICK_ACTION);
            intent.putExtra("planId", reviewPlanBO.getId());
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // planId extra, so the finish button targets the plan shown by the latest refresh.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.tv_finish, pendingIntent);
        }

        for (int id : ids) {
            awm.updateAppWidget(id, views);
        }
    }

    /**
     * Whatever message the presenter sends, the widget switches to its sign-in prompt with the
     * note block hidden.
     */
    @Override
    public void toastMsg(String msg) {
        AppWidgetManager awm = AppWidgetManager.getInstance(this);
        int[] ids = awm.getAppWidgetIds(new ComponentName(this, MyAppWidget.class));
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.home_item2);
        views.setViewVisibility(R.id.ll_note, View.GONE);
        views.setTextViewText(R.id.tv_describe, "复习笔记");
        views.setTextViewText(R.id.tv_message, "请登录");
        views.setViewVisibility(R.id.tv_message, View.VISIBLE);

        for (int id : ids) {
            awm.updateAppWidget(id, views);
        }
    }

    /**
     * The id and option are ignored; the widget is redrawn from a fresh fetch of today's plans.
     */
    @Override
    public void finishPlanSuccess(Integer planId, int option) {
        homePresenter.getReviewPlanTodayFlag();
    }

}
