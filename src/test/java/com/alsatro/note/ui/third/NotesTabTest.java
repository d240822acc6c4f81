/*
 * Robolectric tests for the notes tab inside MainActivity: browsing, opening, renaming, moving,
 * creating and deleting folders and notes, resetting a plan, and the refusals. The @Before seed
 * logs in and creates the data on the server before any screen opens, so the tab loads it on
 * start. open then waits for a given row count; folders list before notes, so rows 0 and 1 are the
 * folders and row 2 is the root note. Many tests change data through the API behind the open
 * screen to reach a refusal.
 */
package com.alsatro.note.ui.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.ro.ContentRO;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.list.NoteListActivity;
import com.alsatro.note.ui.member.MemberActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Outage;

/** The notes tab (ThirdFragment in MainActivity): root folders 语文, 数学 and the note 静夜思; 春晓 is in 语文. */
public class NotesTabTest extends NotesBase {

    /**
     * Set by seed; its id names the folder holding 春晓 and is the move target.
     */
    private Folder chinese;
    /**
     * main, fragment, tab and rv are all set by open, so tests call open before touching them.
     */
    private MainActivity main;
    private ThirdFragment fragment;
    private View tab;
    private RecyclerView rv;

    @Before
    public void seed() {
        login();
        chinese = folder("语文", null);
        folder("数学", null);
        note("静夜思", null, 1440, 2880);
        note("春晓", chinese.getId(), 1440);
    }

    private void open(int rows) {
        main = start(MainActivity.class);
        fragment = (ThirdFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThirdFragment).findFirst().get();
        tab = fragment.getView();
        rv = tab.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter().getItemCount() == rows);
    }

    private ReviewContentBO rootNote() {
        // The root holds a single note, so the first content entry is it.
        return held(null).getContentList().get(0);
    }

    @Test
    public void browseRoot() {
        open(3);
        assertEquals("语文", text(row(rv, 0), R.id.tv_name));
        // Folder rows show their time with dashes, note rows with slashes.
        assertTrue(text(row(rv, 0), R.id.tv_create_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_type_label).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_type_label).getVisibility());
        View note = row(rv, 2);
        assertEquals("静夜思", text(note, R.id.tv_title));
        // Rounds show finished over total: none of the two seeded rounds is done.
        assertEquals("0/2", text(note, R.id.tv_rounds));
        assertEquals("静夜思的内容", text(note, R.id.tv_content));
        assertTrue(text(note, R.id.tv_create_time).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, note.findViewById(R.id.tv_type_label).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void notePlanTableExpandsAndCollapses() {
        // Finishing the first plan makes the row 1/2; the table then has a head plus one row per
        // plan, 3 in all.
        api().finishPlan(new ReviewPlanRO(rootNote().getReviewPlans().get(0).getId())).blockingFirst();
        open(3);
        View note = row(rv, 2);
        assertEquals("1/2", text(note, R.id.tv_rounds));
        click(note.findViewById(R.id.iv_arrow));
        TableLayout table = note.findViewById(R.id.table_layout);
        assertEquals(View.VISIBLE, table.getVisibility());
        assertEquals(3, table.getChildCount());
        assertEquals("完成", text(table.getChildAt(1), R.id.tv_status));
        assertFalse("无".equals(text(table.getChildAt(1), R.id.tv_finish_time)));
        assertEquals("2", text(table.getChildAt(2), R.id.tv_rounds));
        assertEquals("待复习", text(table.getChildAt(2), R.id.tv_status));
        assertEquals("无", text(table.getChildAt(2), R.id.tv_finish_time));
        click(note.findViewById(R.id.iv_arrow));
        assertEquals(View.GONE, table.getVisibility());
    }

    @Test
    public void noteWithoutPlansShowsOnlyTheTableHead() {
        open(3);
        NoteList list = held(null);
        // A note whose plans are null is fed in directly; its table then holds only the head.
        list.getContentList().get(0).setReviewPlans(null);
        fragment.getNoteListSuccess(list);
        View note = row(rv, 2);
        click(note.findViewById(R.id.iv_arrow));
        assertEquals(1, ((TableLayout) note.findViewById(R.id.table_layout)).getChildCount());
    }

    @Test
    public void openFolder() {
        open(3);
        View folder = row(rv, 0);
        rv.getAdapter().notifyDataSetChanged(); // a reload arriving: no row has a position until laid out
        folder.performLongClick();
        // Neither the long press nor the click does anything before layout: no start and no menu
        // dialog.
        click(folder);
        assertEquals(null, nextStarted(main));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        click(row(rv, 0));
        Intent started = nextStarted(main);
        assertEquals(NoteListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals((int) chinese.getId(), started.getIntExtra("folderId", -1));
        assertEquals("语文", started.getStringExtra("folderName"));
    }

    @Test
    public void renameFolder() {
        open(3);
        menu(rv, 0, "重命名");
        Dialog dialog = latestDialog();
        assertEquals("语文", ((EditText) dialog.findViewById(R.id.tv_folder_name)).getText().toString());
        // An empty name is refused with a toast and the dialog stays open.
        nameFolder("");
        awaitToast("请输入文件夹名称");
        assertTrue(dialog.isShowing());
        nameFolder("古诗");
        await(() -> !dialog.isShowing() && "古诗".equals(text(row(rv, 0), R.id.tv_name)));
        assertEquals("古诗", held(null).getFolderList().get(0).getName());
    }

    @Test
    public void moveFolder() {
        open(3);
        menu(rv, 1, "移动");
        Dialog picker = latestDialog();
        RecyclerView folders = picker.findViewById(R.id.recycler_view);
        await(() -> folders.getAdapter().getItemCount() == 2);
        // Row 1 is the folder being moved, which cannot be its own target; row 0 enters 语文 and
        // changes the title.
        click(row(folders, 1));
        awaitToast("不能移动到自己的子文件夹中");
        click(row(folders, 0));
        TextView title = picker.findViewById(R.id.head_title);
        await(() -> "移动到\"语文\"".equals(title.getText().toString()));
        click(picker, R.id.btn_submit);
        // After the move the root keeps one folder and one note, 2 rows.
        await(() -> !picker.isShowing() && rv.getAdapter().getItemCount() == 2);
        assertEquals("数学", held(chinese.getId()).getFolderList().get(0).getName());
    }

    @Test
    public void folderPickerCreatesGoesUpAndCloses() {
        open(3);
        menu(rv, 2, "移动");
        Dialog picker = latestDialog();
        RecyclerView folders = picker.findViewById(R.id.recycler_view);
        TextView title = picker.findViewById(R.id.head_title);
        await(() -> "移动到根目录".equals(title.getText().toString()) && folders.getAdapter().getItemCount() == 2);
        click(row(folders, 0));
        await(() -> "移动到\"语文\"".equals(title.getText().toString()));
        click(picker, R.id.folder_new_btn);
        Dialog add = nameFolder("唐诗");
        // The folder made inside 语文 is its only subfolder, so the picker shows one row.
        await(() -> !add.isShowing() && folders.getAdapter().getItemCount() == 1);
        assertEquals("唐诗", held(chinese.getId()).getFolderList().get(0).getName());
        // Back goes up one level and, at the root, closes the picker without moving anything, so
        // the note stays at the root.
        click(picker, R.id.head_back_text);
        await(() -> "移动到根目录".equals(title.getText().toString()));
        click(picker, R.id.head_back_text);
        assertFalse(picker.isShowing());
        assertEquals(null, rootNote().getFolderId());
    }

    @Test
    public void deleteFolder() {
        open(3);
        menu(rv, 0, "删除");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除 语文 ?", shadowOf(confirm).getTitle().toString());
        assertEquals("目录里的笔记也会被删除，删除后无法恢复，确定删除吗？", shadowOf(confirm).getMessage().toString());
        confirm();
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("数学", held(null).getFolderList().get(0).getName());
        assertEquals(1, held(null).getFolderList().size());
    }

    @Test
    public void createFolder() {
        open(3);
        click(tab.findViewById(R.id.iv_folder_new));
        assertEquals("新建文件夹", ((EditText) latestDialog().findViewById(R.id.tv_folder_name)).getText().toString());
        Dialog dialog = nameFolder("英语");
        await(() -> !dialog.isShowing() && rv.getAdapter().getItemCount() == 4);
        // The new folder lists after the two existing ones, at row 2.
        assertEquals("英语", text(row(rv, 2), R.id.tv_name));
        Folder created = held(null).getFolderList().get(2);
        assertEquals("英语", created.getName());
        assertEquals(null, created.getParentId());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> MainActivity.UI_HOME_ACTION.equals(i.getAction())));
    }

    @Test
    public void openNote() {
        open(3);
        click(row(rv, 2));
        Intent started = nextStarted(main);
        assertEquals(DetailsContentActivity.class.getName(), started.getComponent().getClassName());
        int id = rootNote().getId();
        assertEquals(id, started.getIntExtra("note_id", -1));
        // Per these asserts both extras carry the note's id.
        assertEquals(id, started.getIntExtra("plan_id", -1));
    }

    @Test
    public void editNote() {
        open(3);
        menu(rv, 2, "编辑");
        Intent started = nextStarted(main);
        assertEquals(DetailsContentActivity.class.getName(), started.getComponent().getClassName());
        // The edit entry opens the same details screen with status 1.
        assertEquals(1, started.getIntExtra("note_status", 0));
    }

    @Test
    public void moveNote() {
        open(3);
        menu(rv, 2, "移动");
        Dialog picker = latestDialog();
        RecyclerView folders = picker.findViewById(R.id.recycler_view);
        await(() -> folders.getAdapter().getItemCount() == 2);
        click(row(folders, 0));
        TextView title = picker.findViewById(R.id.head_title);
        await(() -> "移动到\"语文\"".equals(title.getText().toString()));
        click(picker, R.id.btn_submit);
        await(() -> !picker.isShowing() && rv.getAdapter().getItemCount() == 2);
        // 语文 now holds 春晓 and the moved note, 2 in all.
        assertEquals(2, held(chinese.getId()).getContentList().size());
    }

    @Test
    public void resetNotePlan() throws Exception {
        open(3);
        menu(rv, 2, "重置复习计划");
        Dialog sheet = latestDialog();
        assertEquals("静夜思", ((TextView) sheet.findViewById(R.id.tv_content_name)).getText().toString());
        assertEquals("艾宾浩斯", ((TextView) sheet.findViewById(R.id.tv_review_model)).getText().toString());
        click(sheet, R.id.tv_start_time_btn);
        // Confirming the time picker unchanged gives a start dated yesterday, as asserted below.
        confirm();
        // 86400000 ms is one day.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        String start = ((TextView) sheet.findViewById(R.id.tv_start_time)).getText().toString();
        assertTrue(start.startsWith(yesterday));
        click(sheet, R.id.btn_reset_review_submit);
        awaitToast("设置成功");
        // The reset applies the default mode, giving 8 fresh rounds, shown as 0/8.
        await(() -> "0/8".equals(text(row(rv, 2), R.id.tv_rounds)));
        List<ReviewPlan> plans = rootNote().getReviewPlans();
        assertEquals(8, plans.size());
        // The first review is 1440 minutes, 1440 times 60000 ms, after the chosen start.
        Date first = new Date(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(start).getTime() + 1440 * 60_000L);
        assertEquals(first, plans.get(0).getReviewTime());
    }

    @Test
    public void deleteNote() {
        open(3);
        menu(rv, 2, "删除");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除 静夜思 ?", shadowOf(confirm).getTitle().toString());
        assertEquals("删除后无法恢复", shadowOf(confirm).getMessage().toString());
        confirm();
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(held(null).getContentList().isEmpty());
    }

    @Test
    public void writeNoteHere() {
        open(3);
        click(tab.findViewById(R.id.iv_note_new));
        Intent started = nextStarted(main);
        assertEquals(AddContentActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.hasExtra("folderId"));
    }

    // Rules and refusals

    @Test
    public void emptyRootShowsHintAndBackStaysAtRoot() {
        // A different phone logs in a user with none of the seeded data, so the root is empty.
        login("13800000001");
        open(0);
        await(() -> rv.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_empty).getVisibility());
        click(tab.findViewById(R.id.iv_back));
        awaitToast("已经是根目录了");
    }

    @Test
    public void renameOfAFolderGoneMeanwhileToastsTheServersMessage() {
        open(3);
        // The folder is deleted at the server behind the open screen, so the rename is refused by
        // the server.
        api().deleteFolder(chinese).blockingFirst();
        menu(rv, 0, "重命名");
        Dialog dialog = nameFolder("古诗");
        awaitToast("文件夹不存在");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void creatingOrRenamingAFolderOfflineToastsAndKeepsTheDialog() {
        open(3);
        Outage.begin(server);
        click(tab.findViewById(R.id.iv_folder_new));
        Dialog add = nameFolder("英语");
        awaitToast("网络异常，请稍后重试");
        assertTrue(add.isShowing());
        menu(rv, 0, "重命名");
        Dialog rename = nameFolder("古诗");
        // The rename's failure is the second toast; both dialogs stay open.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(rename.isShowing());
    }

    @Test
    public void resetRefusedShowsDialogOfferingMembership() {
        open(3);
        // The note is deleted at the server first, so the reset is refused; confirming the refusal
        // opens the membership screen.
        api().deleteContent(new ContentRO(rootNote().getId())).blockingFirst();
        menu(rv, 2, "重置复习计划");
        click(latestDialog(), R.id.btn_reset_review_submit);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "设置失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("笔记不存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals(MemberActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
