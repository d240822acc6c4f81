/*
 * Robolectric tests of EditRoundsActivity, which edits review modes, each a named list of rounds.
 * The chips of two FlowLayouts are read back as texts: a row of modes ending in an add chip, and
 * the rounds of the selected mode. A date list shows when each round would fall. Tests pick, add,
 * rename, delete and reorder modes, add and remove rounds, then save or leave. Saved modes are
 * read back from SharedPreferencesUtil.
 */
package com.alsatro.note.ui.rounds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.ui.custom.FlowLayout;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditRoundsTest extends AppTest {

    /**
     * Started fresh before each test.
     */
    private EditRoundsActivity activity;

    @Before
    public void open() {
        activity = start(EditRoundsActivity.class);
    }

    /** Texts of the chips of a flow (the trailing add chip has none). */
    private List<String> chips(int flowId, int textId) {
        FlowLayout flow = activity.findViewById(flowId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Skips children without the text view, such as the trailing add chip.
            if (flow.getChildAt(i).findViewById(textId) != null) {
                texts.add(text(flow.getChildAt(i), textId));
            }
        }
        return texts;
    }

    private List<String> modes() {
        return chips(R.id.fl_rounds_category, R.id.tv_rounds_title);
    }

    private List<String> rounds() {
        return chips(R.id.fl_rounds_area, R.id.tv_rounds_item);
    }

    private View modeChip(int i) {
        return ((FlowLayout) activity.findViewById(R.id.fl_rounds_category)).getChildAt(i);
    }

    private String modeTitle() {
        return text(activity.getWindow().getDecorView(), R.id.ed_category_title);
    }

    private int dateRows() {
        return ((RecyclerView) activity.findViewById(R.id.date_recycler_view)).getAdapter().getItemCount();
    }

    private void type(int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
    }

    private void addRound(int field, String value) {
        type(field, value);
        click(activity, R.id.tv_rounds_item_add);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pickMode() {
        assertEquals(asList("艾宾浩斯", "普通"), modes());
        assertEquals("艾宾浩斯", modeTitle());
        // The first default mode holds eight rounds.
        assertEquals(8, rounds().size());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MINUTE, 1440);
        RecyclerView dates = activity.findViewById(R.id.date_recycler_view);
        View row = row(dates, 0);
        // Row 0 is the first round, 1440 minutes from now. Only the text up to the year is
        // compared, so the check does not depend on how the rest of the date is shown.
        assertEquals("第1次复习：" + new SimpleDateFormat("yyyy-").format(day.getTime()), text(row, R.id.tv_date));

        click(modeChip(1));
        assertEquals("普通", modeTitle());
        // The second default mode has no rounds, so both the chip row and the date list are empty.
        assertEquals(0, rounds().size() + dateRows());
    }

    @Test
    public void addRenameDeleteMode() {
        click(modeChip(2)); // the trailing add chip
        // A new mode starts with the placeholder title and is selected.
        assertEquals("模式名称", modeTitle());
        // Typing renames the selected mode's chip at once.
        type(R.id.ed_category_title, "晨读");
        assertEquals(asList("艾宾浩斯", "普通", "晨读"), modes());

        click(modeChip(2).findViewById(R.id.iv_category_delete));
        assertEquals("删除提示", shadowOf(dialog()).getTitle().toString());
        assertEquals("确定删除【晨读】吗？", shadowOf(dialog()).getMessage().toString());
        // Deleting the selected third mode moves the selection to the one before it.
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("普通", modeTitle());

        click(modeChip(1).findViewById(R.id.iv_category_delete));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // With one mode left, deletion is refused with a toast.
        click(modeChip(0).findViewById(R.id.iv_category_delete));
        awaitToast("至少保留一个");
        assertEquals(asList("艾宾浩斯"), modes());
    }

    @Test
    public void reorderModes() {
        // The selected mode is first, so moving it forward only shows a toast.
        click(activity, R.id.tv_move_forward);
        awaitToast("已经是第一个了");
        click(activity, R.id.tv_move_backward);
        assertEquals(asList("普通", "艾宾浩斯"), modes());
        assertEquals("艾宾浩斯", modeTitle()); // the moved mode stays selected
        // Now last, the mode cannot move further back.
        click(activity, R.id.tv_move_backward);
        awaitToast("已经是最后一个了");
    }

    @Test
    public void addRound() {
        click(modeChip(1));
        // Nothing has been typed, so no round is added.
        click(activity, R.id.tv_rounds_item_add);
        awaitToast("请输入日期");
        type(R.id.et_day, "1");
        // 1 day and 2 hours become one round, and the input fields are cleared afterwards.
        addRound(R.id.et_hour, "2");
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.et_day));
        addRound(R.id.et_year, "1");
        // 364 days is added after 1 year but sorts before it.
        addRound(R.id.et_day, "364");
        assertEquals(asList("1天2时", "364天", "1年"), rounds()); // kept in date order
        assertEquals(3, dateRows());
        addRound(R.id.et_min, "1560"); // the same offset as 1天2时
        // 1 day 2 hours is 1440 + 120 = 1560 minutes, so the round is refused and the toast names
        // the existing label.
        awaitToast("重复添加，已存在1天2时");
        assertEquals(3, rounds().size());
    }

    @Test
    public void removeRound() {
        FlowLayout area = activity.findViewById(R.id.fl_rounds_area);
        // Removes the first default round, 1天, leaving seven rounds and seven date rows.
        click(area.getChildAt(0).findViewById(R.id.iv_item_delete));
        assertEquals(asList("2天", "4天", "7天", "15天", "30天", "90天", "180天"), rounds());
        assertEquals(7, dateRows());
    }

    @Test
    public void saveModes() {
        click(modeChip(2));
        // The new mode gets a 30-minute round.
        addRound(R.id.et_min, "30");
        // Tapping the head text saves; result code 1 and finishing follow.
        click(activity, R.id.head_text);
        awaitToast("保存成功");
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        List<ReviewRounds> stored = SharedPreferencesUtil.getInstance().getRounds(activity);
        // The new mode is stored at index 2 as the third mode, and its first round's time is 30.
        assertEquals(30, stored.get(2).getRounds().get(0).getTime());
        // The saved new mode also becomes the selected category.
        assertEquals(stored.get(2).getId(), SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(activity));
    }

    @Test
    public void leaveWithChanges() {
        type(R.id.ed_category_title, "晨读"); // a rename alone is a change
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The rename alone is enough to bring up the unsaved prompt on back.
        assertEquals("未保存提示", shadowOf(dialog()).getTitle().toString());
        assertEquals("您没有保存修改，确定退出吗？", shadowOf(dialog()).getMessage().toString());
        // The negative button leaves without saving, so storage still holds the first default
        // title.
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        assertEquals("艾宾浩斯", SharedPreferencesUtil.getInstance().getRounds(activity).get(0).getTitle());
    }
}
