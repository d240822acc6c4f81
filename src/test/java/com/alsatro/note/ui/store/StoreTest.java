/*
 * Robolectric tests for the note store: the index list, an item's note list with its import
 * options, single store notes, paid gating, buying, importing and error toasts. Items are
 * addressed by sale id; per the asserts, id 1 is the free item with five notes, id 2 the paid one
 * with twelve, and id 99 does not exist. Helpers open the list screen with the id extra, wait for
 * dialogs by title, turn wheel pickers, and query the fake server through ReviewService to count
 * what an import created.
 */
package com.alsatro.note.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;
import com.alsatro.note.ui.member.MemberTest;
import com.alsatro.note.ui.store.details.StoreContentDetailsActivity;
import com.alsatro.note.ui.store.index.StoreIndexActivity;
import com.alsatro.note.ui.store.list.StoreNoteListActivity;
import com.alsatro.note.ui.store.list.StoreNoteListModel;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.Outage;

public class StoreTest extends AppTest {

    /**
     * Minute precision, matching both the start time field and the finish estimate text.
     */
    private static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static StoreNoteListActivity open(int saleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreNoteListActivity.class);
        // The sale id travels as an intent extra, which the screen reads to load its item.
        return start(StoreNoteListActivity.class, intent.putExtra(StoreNoteListActivity.SALE_ID, saleId));
    }

    /** Opens the free item once its notes and its info have arrived. */
    private static StoreNoteListActivity openFree() {
        StoreNoteListActivity activity = open(1);
        // Notes and item info arrive by separate requests, so both the five rows and the bottom
        // bar text are awaited before returning.
        await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 5);
        awaitText(activity, R.id.iv_bottom_bar_text, "免费导入");
        return activity;
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static AlertDialog awaitDialog(String title) {
        // String.valueOf turns a missing title into "null" instead of throwing while polling.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Depth-first search for the first WheelView in the tree; null when none is found.
     */
    private static WheelView wheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Turns the first wheel of the latest picker to position and confirms. */
    private static void pick(int position) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        WheelView wheel = wheel(picker.getWindow().getDecorView());
        wheel.setValue(position);
        // The change listener, if set, is called directly so the dialog reacts as if the user had
        // scrolled; the old value is passed as 0.
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, position);
        }
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static NoteList notes(Integer folderId) {
        // A null folder id asks for the root level.
        return RetrofitClient.getInstance().getService(ReviewService.class).getNoteList(folderId).blockingFirst().getData();
    }

    /** The number of notes in the folder named title and the number of review plans the user has. */
    private static String imported(String title) {
        for (Folder folder : notes(null).getFolderList()) {
            if (title.equals(folder.getName())) {
                // Plans are totalled across all schedule entries' counts, not counted per folder.
                int plans = RetrofitClient.getInstance().getService(ReviewService.class).getReviewPlanSchedule()
                        .blockingFirst().getData().stream().mapToInt(s -> s.getCount()).sum();
                // Gives a string such as "5 notes, 0 plans"; "none" when no root folder has that
                // name.
                return notes(folder.getId()).getContentList().size() + " notes, " + plans + " plans";
            }
        }
        return "none";
    }

    @Test
    public void browseStore() {
        StoreIndexActivity activity = start(StoreIndexActivity.class);
        assertEquals("笔记商城", text(activity.findViewById(R.id.head_title)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The index holds two items: row 0 free, row 1 paid.
        await(() -> list.getAdapter().getItemCount() == 2);
        View free = row(list, 0);
        assertEquals("唐诗五首", text(free.findViewById(R.id.tv_title)));
        assertEquals("免费：五首常背的唐诗", text(free.findViewById(R.id.tv_intro)));
        assertEquals("免费", text(free.findViewById(R.id.tv_price)));
        // A free item shows the free label and hides the price unit.
        assertEquals(View.GONE, free.findViewById(R.id.tv_price_unit).getVisibility());
        View paid = row(list, 1);
        assertEquals("9.9", text(paid.findViewById(R.id.tv_price)));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_price_unit).getVisibility());
        click(paid);
        Intent intent = nextStarted(activity);
        assertEquals(StoreNoteListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(StoreNoteListActivity.SALE_ID, 0));
    }

    @Test
    public void lookAtItem() {
        StoreNoteListActivity activity = open(2);
        assertEquals("笔记列表", text(activity.findViewById(R.id.head_title)));
        awaitText(activity, R.id.iv_bottom_bar_text, "￥9.9 购买并导入");
        assertEquals("高频英语单词", text(activity.findViewById(R.id.tv_title)));
        assertEquals("十二个高频单词，每词附例句", text(activity.findViewById(R.id.tv_intro)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 12);
        View first = row(list, 0);
        assertEquals("abandon", text(first.findViewById(R.id.tv_title)));
        assertEquals("abandon v. 放弃\nThey had to abandon the car.", text(first.findViewById(R.id.tv_content)));
        View drawer = activity.findViewById(R.id.bottom_drawer_layout);
        // The list gets a 1080 by 200 size and a layout so it can scroll; a 100 px scroll leaves
        // the drawer hidden, and only the bottom bar tap opens it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.scrollBy(0, 100);
        assertEquals(View.GONE, drawer.getVisibility());
        click(activity, R.id.layout_bottom_bar);
        assertEquals(View.VISIBLE, drawer.getVisibility());
    }

    @Test
    public void setImportOptions() throws Exception {
        StoreNoteListActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("艾宾浩斯", text(activity.findViewById(R.id.tv_review_model)));

        click(activity, R.id.tv_start_time_btn);
        // Position 1 on the first wheel is the next year, as the year assert checks.
        pick(1);
        String start = text(activity.findViewById(R.id.tv_start_time));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, Integer.parseInt(start.substring(0, 4)));

        click(activity, R.id.tv_every_day_review_num_btn);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("每日复习数量", text(shadowOf(numbers).getCustomTitleView()));
        // Positions are zero-based from 1 a day, so position 4 gives 5 a day, shown in both the
        // dialog title and the field.
        pick(4);
        assertEquals("5 篇", text(shadowOf(numbers).getCustomTitleView()));
        assertEquals("5 篇", text(activity.findViewById(R.id.tv_every_day_review_num)));
        // last round of 艾宾浩斯 after 180 days, then 5 notes at 5 a day take one day more
        Calendar end = Calendar.getInstance();
        end.setTime(MINUTE.parse(start));
        // 1440 minutes times 180 is 259200 minutes, the 180 days of the last round.
        end.add(Calendar.MINUTE, 1440 * 180);
        end.add(Calendar.DATE, 1);
        String estimate = "预计复习完成时间: " + MINUTE.format(end.getTime());
        assertEquals(estimate, text(activity.findViewById(R.id.tv_finish_prompt)));

        click(activity, R.id.tv_rounds_add);
        assertEquals("复习模式", text(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView()));
        // Position 1 is the normal mode, which gives no finish estimate.
        pick(1);
        assertEquals("普通", text(activity.findViewById(R.id.tv_review_model)));
        assertEquals("预计复习完成时间: 无", text(activity.findViewById(R.id.tv_finish_prompt)));

        // Tapping the first rounds row returns to the first mode, brings the same estimate back
        // and saves the selection as "0".
        click(row(activity.findViewById(R.id.rc_rounds_content), 0));
        assertEquals(estimate, text(activity.findViewById(R.id.tv_finish_prompt)));
        assertEquals("艾宾浩斯", text(activity.findViewById(R.id.tv_review_model)));
        assertEquals("0", SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(activity));
    }

    @Test
    public void readStoreNote() {
        StoreNoteListActivity list = openFree();
        click(row(list.findViewById(R.id.recycler_view), 0));
        Intent intent = nextStarted(list);
        assertEquals(StoreContentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        StoreContentDetailsActivity details = start(StoreContentDetailsActivity.class, intent);
        awaitText(details, R.id.ed_title, "静夜思");
        assertEquals("<p>床前明月光，疑是地上霜。</p><p>举头望明月，低头思故乡。</p>", details.getContentHtml());
        // The store note is read-only: the title is disabled, the rounds row is hidden and the
        // window is flagged secure.
        assertTrue(!details.findViewById(R.id.ed_title).isEnabled());
        assertEquals(View.GONE, details.findViewById(R.id.ll_rounds).getVisibility());
        assertNotEquals(0, details.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void paidNotesFromTheEleventhAskToBuy() {
        login();
        StoreNoteListActivity activity = open(2);
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 12);
        awaitText(activity, R.id.iv_bottom_bar_text, "￥9.9 购买并导入");
        // Rows 0 to 9 open freely; row 10, the eleventh, starts nothing and shows the paid prompt
        // instead.
        click(row(rows, 9));
        assertEquals(StoreContentDetailsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(row(rows, 10));
        assertEquals(null, nextStarted(activity));
        AlertDialog gate = awaitDialog("付费提醒");
        assertEquals("本笔记为付费笔记，请购买后查看", message(gate));
        click(gate.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming tries to pay, and the payment method is not available under test, hence this
        // toast.
        awaitToast("支付宝支付不可用");
    }

    @Test
    public void tapBeforeTheItemInfoArrivesDoesNothing() {
        // The outage makes both opening requests fail; then the note list alone is fed in, leaving
        // the item info missing, and a tap is ignored.
        Outage.begin(server);
        StoreNoteListActivity activity = open(2);
        settle();
        Outage.end(server);
        // the note list has arrived, the item info has not
        activity.getSaleContentListSuccess(new StoreNoteListModel().getSaleContentList(2).blockingFirst().getData());
        click(row(activity.findViewById(R.id.recycler_view), 0));
        assertNull(nextStarted(activity));
    }

    @Test
    public void tapOnARowBeingRemovedDoesNothing() {
        StoreNoteListActivity activity = openFree();
        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        View first = row(rows, 0);
        // After the removal notice the old row has no valid adapter position, so its click starts
        // nothing.
        rows.getAdapter().notifyItemRemoved(0);
        click(first);
        assertNull(nextStarted(activity));
    }

    @Test
    public void importFreeItemWithSavedMode() {
        login();
        // The saved category "1" selects the normal mode before the screen opens.
        SharedPreferencesUtil.getInstance().setSelectedRoundsCategory(RuntimeEnvironment.getApplication(), "1");
        StoreNoteListActivity activity = open(1);
        awaitText(activity, R.id.iv_bottom_bar_text, "免费导入");
        assertEquals("普通", text(activity.findViewById(R.id.tv_review_model)));
        click(activity, R.id.btn_import);
        AlertDialog confirm = awaitDialog("请确认导入信息");
        assertTrue(message(confirm).contains("每日复习数量：1 篇\n复习模式：普通\n"));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AlertDialog done = awaitDialog("导入成功");
        assertEquals("已经成功导入到笔记，去复习吧！", message(done));
        // The import broadcasts the home action so the home screen can refresh.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action.activity.note.home".equals(i.getAction())));
        // Normal mode creates the five notes but no review plans.
        assertEquals("5 notes, 0 plans", imported("唐诗五首"));
        click(done.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = MemberTest.PaidPayTask.class)
    public void buyThenImport() {
        login();
        StoreNoteListActivity activity = open(2);
        awaitText(activity, R.id.iv_bottom_bar_text, "￥9.9 购买并导入");
        click(activity, R.id.btn_import);
        AlertDialog bought = awaitDialog("购买成功");
        assertEquals("恭喜您，购买成功，是否立即导入？", message(bought));
        // Importing waits until the server reports a buy id for item 2.
        await(() -> new StoreNoteListModel().getSaleInfo(2).blockingFirst().getData().getBuyId() != null);
        click(bought.getButton(AlertDialog.BUTTON_POSITIVE));
        click(awaitDialog("请确认导入信息").getButton(AlertDialog.BUTTON_POSITIVE));
        awaitDialog("导入成功");
        // 96 plans are 12 notes times the 8 rounds of the default mode, the same 8 a reset plan
        // gets in the notes tab test.
        assertEquals("12 notes, 96 plans", imported("高频英语单词"));
    }

    @Test
    public void storeRefusalsToastTheServerMessage() {
        // Id 99 makes the server refuse, and its message is toasted.
        open(99);
        awaitToast("商品不存在");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreContentDetailsActivity.class);
        start(StoreContentDetailsActivity.class, intent.putExtra(StoreContentDetailsActivity.CONTENT_ID, 99));
        awaitToast("内容不存在");
        StoreNoteListActivity free = open(1);
        awaitText(free, R.id.iv_bottom_bar_text, "免费导入");
        click(free, R.id.btn_import);
        click(awaitDialog("请确认导入信息").getButton(AlertDialog.BUTTON_POSITIVE));
        // Importing without login toasts the server's login message.
        awaitToast("请登录");
    }

    @Test
    public void storeNoteRequestFailureToasts() {
        // With the server down, the request failure gives the generic network toast.
        Outage.begin(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreContentDetailsActivity.class);
        start(StoreContentDetailsActivity.class, intent.putExtra(StoreContentDetailsActivity.CONTENT_ID, 1));
        awaitToast("网络异常，请稍后重试");
    }
}
