/*
 * Drives the calendar screen under Robolectric against the test backend. Setup seeds two notes,
 * finishes or cancels some of their review plans, starts the activity and lays the month grid out
 * 1080 px wide, so touches and drawing have real geometry. Tests read the header texts, the marks
 * drawn under days (via the recording canvas) and the plan cards in the recycler view. They also
 * tap day cells at computed coordinates and check the failure toasts shown when the server is down
 * or the token is gone. The helpers read the fields filled by setup, so they only work after it
 * has run.
 */
package com.alsatro.note.ui.calendar;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.Seed;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

import backend.Outage;

/**
 * LEGACY mode makes Canvas a recording shadow, which is what lets marks() read back each drawn
 * string with its position.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CalendarTest extends AppTest {

    /**
     * Both dates are fixed when the test instance is built, so every assertion in one test
     * compares against the same day.
     */
    private final LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
    /**
     * Note ids returned by the seeding call; tests use them to look the notes' plans up again from
     * the server.
     */
    private int a, b;
    private CalendarActivity activity;
    private CalendarView calendar;

    /** Note A: today's and tomorrow's rounds finished now; note B: today's pending, tomorrow's cancelled. */
    @Before
    public void schedule() {
        login();
        a = Seed.note("单词", null, 0, 1440);
        b = Seed.note("语法", null, 0, 1440);
        // Plans are read in list order: index 0 is today's round and index 1 is tomorrow's, which
        // the card assertions rely on.
        Seed.finish(Seed.plans(a).get(0).getId());
        Seed.finish(Seed.plans(a).get(1).getId());
        ReviewPlan cancel = new ReviewPlan();
        cancel.setId(Seed.plans(b).get(0).getId());
        // blockingFirst waits for the server, so the cancellation is stored before the activity
        // starts and loads the day.
        Seed.api().cancelAfterReviewPlan(cancel).blockingFirst();
        activity = start(CalendarActivity.class);
        calendar = activity.findViewById(R.id.calendar_view);
        // Without an explicit measure and layout the view stays 0 wide, tap() would compute x = 0
        // and draw() would produce no day texts.
        calendar.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        // Waits until today's list holds one card per seeded note, so every test starts with
        // loaded data.
        await(() -> cards().getAdapter().getItemCount() == 2);
    }

    private RecyclerView cards() {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * The cast happens only for a visible view, so a hidden non-text container such as ll_finish
     * can be passed and simply yields null.
     */
    private String cardText(int i, int id) {
        View v = row(cards(), i).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Day number -> mark text, as the month grid draws them (a mark sits under its day). */
    private Map<String, String> marks() {
        Canvas canvas = new Canvas();
        calendar.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        Map<String, String> marks = new HashMap<>();
        // Pairs each drawn text with the one drawn just before it: a text with the same x and a
        // larger y is taken as the mark under that day. For example, "15" drawn at (200, 90)
        // followed by "2" at (200, 120) gives 15 → 2. A later pair with the same day text
        // overwrites an earlier one.
        for (int i = 1; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent day = drawn.getDrawnTextEvent(i - 1), mark = drawn.getDrawnTextEvent(i);
            if (mark.x == day.x && mark.y > day.y) {
                marks.put(day.text, mark.text);
            }
        }
        return marks;
    }

    /** Taps a day of the month shown first (weeks start on Sunday, rows 48dp under a half-row header). */
    private void tap(LocalDate day) {
        LocalDate first = today.withDayOfMonth(1);
        // getDayOfWeek runs 1 (Monday) to 7 (Sunday); % 7 turns Sunday into 0, so the grid starts
        // on the Sunday on or before the 1st. If the 1st is a Wednesday (3), the grid starts 3
        // days earlier and the 10th lands in cell 12.
        long cell = ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), day);
        // Centre of the column: cell 12 is column 5, so x = 1080 / 7 × 5.5 ≈ 848.6.
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f);
        // Row r has its centre (r + 1) rows down, because the half-row header and the half row up
        // to the centre add one full row; cell 12 is row 1, so y = 96 dp in pixels.
        float y = 48 * calendar.getResources().getDisplayMetrics().density * (cell / 7 + 1);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a tap; both share down time t.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void seeTheSchedule() {
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(R.id.tv_month_day));
        assertEquals(String.valueOf(today.getYear()), text(R.id.tv_year));
        assertEquals("今日", text(R.id.tv_lunar));
        assertEquals(String.valueOf(today.getDayOfMonth()), text(R.id.tv_current_day));
        // The marks appear only after the schedule arrives, so this waits for them. Each day's
        // count of 2 includes both notes' plans for that day, the cancelled one included.
        await(() -> marks().size() == 2);
        assertEquals("2", marks().get(String.valueOf(today.getDayOfMonth())));
        assertEquals("2", marks().get(String.valueOf(tomorrow.getDayOfMonth())));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // Card 0 is note a, whose today plan is finished; its start and finish times are shown as
        // HH:mm.
        assertEquals(hm.format(Seed.plans(a).get(0).getReviewTime()), cardText(0, R.id.tv_start_time));
        assertEquals(hm.format(Seed.plans(a).get(0).getFinishTime()), cardText(0, R.id.tv_finish_time));
        // Card 1 is note b, still pending today, so both its finish time and the finish row are
        // hidden.
        assertEquals(null, cardText(1, R.id.tv_finish_time));
        assertEquals(null, cardText(1, R.id.ll_finish));
    }

    @Test
    public void lookAtAnotherDayOrFailToLoadIt() {
        tap(tomorrow);
        assertEquals(tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日", text(R.id.tv_month_day));
        assertEquals(String.valueOf(tomorrow.getYear()), text(R.id.tv_year));
        assertFalse(text(R.id.tv_lunar).isEmpty() || text(R.id.tv_lunar).equals("今日"));
        // The finish time drops the year only when tomorrow is in the current year, e.g. "01/01
        // 09:30" becomes "2025/01/01 09:30"-style text at a year change.
        String finished = new SimpleDateFormat(tomorrow.getYear() == today.getYear() ? "MM/dd HH:mm" : "yyyy/MM/dd HH:mm")
                .format(Seed.plans(a).get(1).getFinishTime());
        await(() -> finished.equals(cardText(0, R.id.tv_finish_time)));
        // The cancelled plan shows 已取消 in place of a finish time.
        assertEquals("已取消", cardText(1, R.id.tv_finish_time));
        // With the token removed, loading the tapped day is refused and the 请登录 toast is expected.
        SharedPreferencesUtil.getInstance().deleteToken(activity);
        tap(today);
        awaitToast("请登录");
    }

    @Test
    public void scheduleAndDayFailingToLoadToast() {
        // Once the outage starts, both the month's schedule and the day's list fail, which gives
        // exactly two toasts carrying the network error text.
        Outage.begin(server);
        start(CalendarActivity.class);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthViewYearViewAndBackToToday() {
        CalendarLayout layout = activity.findViewById(R.id.calendarLayout);
        long t = SystemClock.uptimeMillis();
        // Dragging upward from y = 600 to y = 100 collapses the layout, which isExpand reports as
        // false.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 100, 0));
        assertFalse(layout.isExpand());
        // The first tap on the month-day header expands the layout again. The second tap switches
        // to the year view, which puts the year in tv_month_day and hides tv_year.
        click(activity, R.id.tv_month_day);
        assertTrue(layout.isExpand());
        click(activity, R.id.tv_month_day);
        assertEquals(String.valueOf(today.getYear()), text(R.id.tv_month_day));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_year).getVisibility());
        // The back-to-today button restores the month-day header and shows tv_lunar, whose text is
        // then expected not to be 今日.
        click(activity, R.id.fl_current);
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(R.id.tv_month_day));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_lunar).getVisibility());
        assertNotEquals("今日", text(R.id.tv_lunar));
    }

    @Test
    public void openAPlansNote() {
        View card = row(cards(), 0);
        cards().getAdapter().notifyDataSetChanged(); // a day's list arriving: no row has a position until laid out
        click(card);
        // The tap on the stale row is ignored, so no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The row is fetched again after the change, so it has a position and its tap opens note
        // b's details with b's first plan.
        click(row(cards(), 1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsContentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(b, details.getIntExtra("note_id", 0));
        assertEquals((int) Seed.plans(b).get(0).getId(), details.getIntExtra("plan_id", 0));
    }
}
