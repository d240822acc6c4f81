/*
 * Robolectric tests of the today tab inside MainActivity. Each test signs in, seeds notes and
 * review plans on the server through Seed, opens the activity and waits for the HomeFragment's
 * list or empty-state panel to load. It then drives cards by click or long press. Assertions check
 * both the view (card texts, the icon panel's message and drawable, dialogs, toasts, started
 * intents) and the server's plan state, re-read with Seed.plans. All helpers go through root, so
 * open() must run before any of them; receiveResult calls show which result codes make the tab
 * reload.
 */
package com.alsatro.note.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.AppTest;
import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.custom.AdDialog;
import com.alsatro.note.ui.noReview.NoReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

public class HomeTest extends AppTest {

    /**
     * Set by open(); the checks on started intents and the receiveResult calls go through this
     * activity's shadow.
     */
    private MainActivity main;
    /**
     * View of the HomeFragment found by open(). It stays null if no such fragment is attached, and
     * then every helper below throws.
     */
    private View root;

    @Before
    public void signIn() {
        login();
    }

    /** MainActivity as the launcher opens it; the today tab is the pager's first fragment. */
    private void open() {
        main = start(MainActivity.class);
        // Scans all attached fragments; if several are HomeFragment, the last one's view is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                root = f.getView();
            }
        }
    }

    private RecyclerView list() {
        return root.findViewById(R.id.recycler_view);
    }

    private int cards() {
        return list().getAdapter().getItemCount();
    }

    private View card(int i) {
        return row(list(), i);
    }

    private String iconText() {
        // Yields null while the icon panel is hidden, so await(() -> iconText() != null) waits for
        // the empty-state panel to appear at all.
        return root.findViewById(R.id.cl_icon).getVisibility() == View.VISIBLE ? text(root, R.id.tv_icon) : null;
    }

    private int icon() {
        // Compares by the resource id the shadow recorded when the drawable was created, since the
        // drawable object itself carries no id to compare.
        return shadowOf(((ImageView) root.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void seeTodaysReviews() {
        Folder f = new Folder();
        f.setName("英语");
        int folder = Seed.api().createFolder(f).blockingFirst().getData().getId();
        // Rounds are minutes from now: 0 and 1440 give one plan due now and one due a day later,
        // hence the 1/2 round label on the first card.
        int note = Seed.note("单词", folder, 0, 1440);
        // Folderless note, so its card must hide the folder name.
        Seed.note("语法", null, 1);
        open();
        await(() -> cards() == 2);
        View first = card(0);
        assertEquals("单词", text(first, R.id.tv_title));
        assertEquals("1/2", text(first, R.id.tv_rounds));
        assertEquals("英语", text(first, R.id.tv_folder_name));
        // The start time is the first plan's review time, formatted as HH:mm in the default time
        // zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(Seed.plans(note).get(0).getReviewTime()), text(first, R.id.tv_start_time));
        assertEquals(View.GONE, card(1).findViewById(R.id.tv_folder_name).getVisibility());
        // While cards are present, the icon panel is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.cl_icon).getVisibility());
    }

    @Test
    public void emptyDayThenFinishedDay() {
        open();
        // With no plans at all, the tab shows the none message and drawable.
        await(() -> "今天没有需要复习的笔记哦~".equals(iconText()));
        assertEquals(R.drawable.ic_icon_none, icon());
        int note = Seed.note("单词", null, 0);
        // Finishing the only plan on the server does not change the open tab by itself. The update
        // broadcast makes it reload and switch to the finished message and drawable.
        Seed.finish(Seed.plans(note).get(0).getId());
        MainActivity.sendBroadcastUpdateData(main);
        await(() -> "太棒了！您已经完成了今天的复习计划".equals(iconText()));
        assertEquals(R.drawable.ic_icon_finish, icon());
    }

    @Test
    public void markReviewDone() {
        int note = Seed.note("单词", null, 0);
        // Registering media info for the finish1 raw resource lets the shadow player accept that
        // data source. The create listener captures the shadow of whatever player the app builds.
        DataSource finish1 = DataSource.toDataSource("android.resource://com.alsatro.note/" + R.raw.finish1);
        ShadowMediaPlayer.addMediaInfo(finish1, new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer[] sound = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = shadow);
        open();
        await(() -> cards() == 1);
        // Finishing removes the card once the server call returns.
        click(card(0).findViewById(R.id.tv_finish));
        await(() -> cards() == 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, sound[0].getState());
        assertEquals(finish1, sound[0].getDataSource());
        // A finish also broadcasts an app widget update.
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())));
        // Advances the main looper by 800 ms so the removal animation can end before the child
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(list().getItemAnimator().isRunning()); // the removed card's animation has ended
        assertEquals(0, list().getChildCount());
        assertEquals("太棒了！您已经完成了今天的复习计划", iconText());
        // State 1 is what the server holds for a finished plan.
        assertEquals(1, (int) Seed.plans(note).get(0).getState());
        // An ad dialog follows a finish; writeNewNoteReloadsOnResult4 checks that one does not
        // follow a plain reload.
        await(() -> latestDialog() instanceof AdDialog);
    }

    @Test
    public void finishingAFinishedOrDeletedPlanOnlyToasts() {
        int done = Seed.note("单词", null, 0);
        int gone = Seed.note("语法", null, 0);
        open();
        await(() -> cards() == 2);
        // Finishes the first plan behind the app's back, so that card is stale when tapped.
        Seed.finish(Seed.plans(done).get(0).getId());
        click(card(0).findViewById(R.id.tv_finish));
        awaitToast("你已经完成了！");
        // Deleting the second note removes its plan on the server while its card stays on screen.
        Seed.api().deleteContent(new ContentRO(gone)).blockingFirst();
        click(card(1).findViewById(R.id.tv_finish));
        awaitToast("复习计划不存在");
        // Neither failure removes a card.
        assertEquals(2, cards());
    }

    @Test
    public void openTheNote() {
        int note = Seed.note("单词", null, 0);
        open();
        await(() -> cards() == 1);
        click(card(0));
        // The screen is started for result, so receiveResult below delivers back to MainActivity.
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DetailsContentActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(note, details.getIntExtra("note_id", 0));
        assertEquals((int) Seed.plans(note).get(0).getId(), details.getIntExtra("plan_id", 0));
        Seed.finish(Seed.plans(note).get(0).getId());
        // Even result code 0 triggers a reload, and the now finished plan brings up the finished
        // message.
        shadowOf(main).receiveResult(details, 0, null);
        await(() -> "太棒了！您已经完成了今天的复习计划".equals(iconText()));
    }

    @Test
    public void cancelLaterReviews() {
        // Rounds of 0, 1440 and 2880 minutes give three plans, so the menu title reads 1/3 and
        // there are two later plans to cancel.
        int note = Seed.note("单词", null, 0, 1440, 2880);
        open();
        await(() -> cards() == 1);
        assertTrue(card(0).performLongClick());
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1/3 单词", menu.getTitle().toString());
        // Item 0 of the long-press menu cancels the later plans after a confirmation.
        menu.clickOnItem(0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消后本篇笔记将不再提醒复习，确定取消后续复习计划吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        awaitToast("取消成功");
        List<ReviewPlan> plans = Seed.plans(note);
        // The due plan keeps state 0; both later plans move to state 2.
        assertEquals(0, (int) plans.get(0).getState());
        assertEquals(2, (int) plans.get(1).getState());
        assertEquals(2, (int) plans.get(2).getState());
    }

    @Test
    public void addOneReview() {
        int note = Seed.note("单词", null, 0);
        open();
        await(() -> cards() == 1);
        assertTrue(card(0).performLongClick());
        // Item 1 of the long-press menu adds one review round.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitToast("添加成功");
        List<ReviewPlan> plans = Seed.plans(note);
        assertEquals(2, plans.size());
        // Integer division of the milliseconds left by 60000. The new plan lies a day ahead, so
        // the accepted window of 1431 to 1440 minutes allows for the time the calls take.
        long minutes = (plans.get(1).getReviewTime().getTime() - System.currentTimeMillis()) / 60000;
        assertTrue(minutes > 1430 && minutes <= 1440);
        // The card now counts two rounds.
        await(() -> "1/2".equals(text(card(0), R.id.tv_rounds)));
    }

    @Test
    public void overdueCardOpensNoReviewAndReloadsOnResult3() {
        int note = Seed.note("单词", null, 0);
        // Moves the only plan to yesterday, so it is overdue and the remind card shows a count of
        // 1.
        Seed.overdue(note);
        open();
        View remind = root.findViewById(R.id.cv_no_review_remind);
        await(() -> remind.getVisibility() == View.VISIBLE);
        assertEquals("1", text(root, R.id.tv_no_review_remind_text));
        click(remind);
        Intent noReview = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NoReviewActivity.class.getName(), noReview.getComponent().getClassName());
        Seed.finish(Seed.plans(note).get(0).getId());
        // Result code 3 from NoReviewActivity reloads the tab; with the plan finished nothing is
        // overdue, so the remind card hides.
        shadowOf(main).receiveResult(noReview, 3, null);
        await(() -> remind.getVisibility() == View.GONE);
    }

    @Test
    public void writeNewNoteReloadsOnResult4() {
        open();
        // Waits for the first load to finish before opening the add screen.
        await(() -> iconText() != null);
        click(root.findViewById(R.id.btn_add));
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AddContentActivity.class.getName(), add.getComponent().getClassName());
        Seed.note("单词", null, 0);
        // Result code 4 from AddContentActivity reloads the tab, and the new note's card appears.
        shadowOf(main).receiveResult(add, 4, null);
        await(() -> cards() == 1);
        // A reload alone shows no ad dialog.
        assertFalse(latestDialog() instanceof AdDialog);
    }
}
