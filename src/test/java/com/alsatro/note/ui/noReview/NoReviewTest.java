/*
 * Robolectric tests of NoReviewActivity, the list of overdue reviews. Setup seeds two notes, moves
 * each one's single plan to yesterday, opens the screen and waits for a title count of 2. Tests
 * finish cards one by one until the activity closes with result code 3. They also check that a tap
 * opens the note and a long press does nothing, and which toasts appear while Outage keeps the
 * server failing.
 */
package com.alsatro.note.ui.noReview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.presenter.FinishReviewPresenter;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.Seed;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Outage;

public class NoReviewTest extends AppTest {

    private int first;
    private int second;
    private NoReviewActivity activity;

    @Before
    public void twoOverdue() {
        login();
        SharedPreferencesUtil.getInstance().setSoundEffects(0);
        first = Seed.note("单词", null, 0);
        second = Seed.note("语法", null, 0);
        // Both plans now start yesterday, so the cards read one day ago.
        Seed.overdue(first);
        Seed.overdue(second);
        activity = start(NoReviewActivity.class);
        awaitText(activity, R.id.head_title, "未复习(2)");
    }

    private View card(int i) {
        return row(activity.findViewById(R.id.recycler_view), i);
    }

    @Test
    public void workThroughOverdueReviews() {
        assertTrue(activity.findViewById(R.id.recycler_view).getHeight() > 0); // the header leaves room for the list
        assertEquals("1天前", ((TextView) card(0).findViewById(R.id.tv_start_time)).getText().toString());
        // Finishing removes the card and lowers the title count; card 0 is then the second note.
        click(card(0).findViewById(R.id.tv_finish));
        awaitText(activity, R.id.head_title, "未复习(1)");
        assertEquals(1, (int) Seed.plans(first).get(0).getState());
        click(card(0).findViewById(R.id.tv_finish));
        awaitToast("恭喜您，完成了所有未完成的事项！");
        assertTrue(activity.isFinishing());
        // Result code 3 is the code HomeTest's remind card reloads on.
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals(1, (int) Seed.plans(second).get(0).getState());
    }

    @Test
    public void tapOpensTheNoteLongPressDoesNothingBackReturns3() {
        click(card(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsContentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first, details.getIntExtra("note_id", 0));
        // A false return means no long-click listener consumed the press.
        assertFalse(card(0).performLongClick());
        click(activity, R.id.head_back_text);
        assertTrue(activity.isFinishing());
        assertEquals(3, shadowOf(activity).getResultCode());
    }

    @Test
    public void failingToFinishOrLoadToasts() {
        int plan = Seed.plans(first).get(0).getId();
        // From here on, server calls fail.
        Outage.begin(server);
        click(card(0).findViewById(R.id.tv_finish));
        awaitToast("网络异常，请稍后重试");
        // The failed finish leaves both cards counted.
        assertEquals("未复习(2)", text(activity, R.id.head_title));
        start(NoReviewActivity.class);
        // Two toasts: one from the failed finish and one from the second screen's failed load.
        await(() -> ShadowToast.shownToastCount() == 2);
        // The callback calls fail(), so the test breaks if a finish is reported while the server
        // is down.
        new FinishReviewPresenter(planId -> fail()).finishPlan(plan); // the plan stays, nothing crashes
        settle();
    }
}
