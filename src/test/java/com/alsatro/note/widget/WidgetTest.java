/*
 * Checks the home-screen widget drawn by AppWidgetService for MyAppWidget: signed out, a day with
 * nothing to review, a day with a pending plan, finishing that plan from the widget, a restart
 * with no intent, and the foreground notification. Each test places one widget before it runs. A
 * run collects the service starts the provider queued, feeds the last one to a single service
 * instance kept across runs, then waits for the widget's text. The widget's buttons broadcast to
 * the provider, so a test settles the broadcast before running the service again.
 */
package com.alsatro.note.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;
import com.alsatro.note.service.AppWidgetService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetTest extends AppTest {

    /**
     * Fixed when the class loads; the tests compare it with the date part of the widget's describe
     * text.
     */
    private static final String TODAY = new SimpleDateFormat("MM月dd日").format(new Date());

    private Application app;
    private AppWidgetManager manager;
    private int widgetId;
    private ServiceController<AppWidgetService> service;

    @Before
    public void placeWidget() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // The returned id is what getViewFor later uses to read the widget's current views.
        widgetId = shadowOf(manager).createWidget(MyAppWidget.class, R.layout.home_item2);
    }

    /** Runs the service with the last start the widget provider asked for, as the system would. */
    private void runService() {
        Intent intent = null;
        // Drains every queued service start and keeps only the last; if none was queued the intent
        // stays null.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            intent = next;
        }
        // The service is created once and later runs only swap the intent, like a service that
        // stays running between starts.
        service = service == null ? Robolectric.buildService(AppWidgetService.class, intent).create()
                : service.withIntent(intent);
        service.startCommand(0, 1);
    }

    private View widget() {
        return shadowOf(manager).getViewFor(widgetId);
    }

    private String text(int id) {
        return ((TextView) widget().findViewById(id)).getText().toString();
    }

    private void awaitText(int id, String text) {
        await(() -> text.equals(text(id)));
    }

    private static ReviewService reviews() {
        return RetrofitClient.getInstance().getService(ReviewService.class);
    }

    @Test
    public void glanceAtTodayShowsTheFirstPendingPlan() {
        login();
        ReviewContentVO note = new ReviewContentVO();
        note.setName("静夜思");
        note.setContent("<p>床前明月光</p>");
        // Rounds are minutes after creation: the backend turns {0, 1440} into two pending plans,
        // round 1 due now and round 2 a day later. Today therefore shows one remaining, and the
        // rounds text reads 1/2, meaning round 1 of the note's 2 plans.
        note.setRounds(new Integer[]{0, 1440});
        reviews().addNote(note).blockingFirst();
        // The plan is fetched only to learn its review time, which the widget shows as HH:mm.
        ReviewPlanBO plan = reviews().getReviewPlanTodayFlag().blockingFirst().getData().getData().get(0);

        runService();
        awaitText(R.id.tv_describe, TODAY + " 剩余1个");
        assertEquals("静夜思", text(R.id.tv_title));
        assertEquals("1/2", text(R.id.tv_rounds));
        assertEquals(new SimpleDateFormat("HH:mm").format(plan.getReviewTime()), text(R.id.tv_start_time));
        assertEquals(View.VISIBLE, widget().findViewById(R.id.ll_note).getVisibility());
        assertEquals(View.GONE, widget().findViewById(R.id.tv_message).getVisibility());

        // finish from the widget: its button broadcasts to the provider, which starts the service
        widget().findViewById(R.id.tv_finish).performClick();
        // Lets the click's broadcast reach the provider, which queues the service start that
        // runService then picks up.
        settle();
        runService();
        awaitText(R.id.tv_message, "今日已完成");
        assertEquals(TODAY, text(R.id.tv_describe));
        assertEquals(View.GONE, widget().findViewById(R.id.ll_note).getVisibility());
        // One plan finished today confirms that the widget's finish reached the backend.
        assertEquals(1, reviews().getReviewPlanTodayFlag().blockingFirst().getData().getFinish());
    }

    @Test
    public void loggedOutAsksToSignInAndEmptyDaySaysNothingToReview() {
        runService();
        awaitText(R.id.tv_message, "请登录");
        assertEquals("复习笔记", text(R.id.tv_describe));

        login();
        // After signing in, the provider is asked again so that it queues a fresh service start.
        MyAppWidget.sendBroad(app);
        settle();
        runService();
        awaitText(R.id.tv_message, "今日没有复习内容");
        assertEquals(TODAY, text(R.id.tv_describe));
    }

    @Test
    public void stickyRestartWithoutIntentRefreshesTheWidget() {
        service = Robolectric.buildService(AppWidgetService.class).create();
        // Called directly because the controller's startCommand would pass its own intent; null is
        // what Android delivers when it restarts a sticky service.
        service.get().onStartCommand(null, 0, 1);
        awaitText(R.id.tv_message, "请登录");
    }

    @Test
    public void foregroundNotificationHasSmallIconAndChannel() {
        runService();
        // a device rejects startForeground without a small icon or, from API 26, an existing channel
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(notification.getSmallIcon());
        // getNotificationChannel gives null for a channel that was never created, so this proves
        // the service created it.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }
}
