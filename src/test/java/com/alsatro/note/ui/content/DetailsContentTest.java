/*
 * Checks the note details screen and the edit screen's presenter against the test backend. Each
 * test signs in, seeds the note 旧标题 through the same service the app uses, opens a screen with the
 * note's id, and watches the title, the head_text button, toasts, broadcasts and the autosave
 * timer thread. The head_text button toggles between 编辑 and 完成. Saving, autosave and leaving are
 * checked in that order within one test.
 */
package com.alsatro.note.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.content.edit2.EditContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import backend.Outage;

public class DetailsContentTest extends AppTest {

    /**
     * Static, so the intent can be built before any activity exists.
     */
    private static Intent open(int noteId) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailsContentActivity.class).putExtra("note_id", noteId);
    }

    /** Adds the note 旧标题 for the signed-in user and gives its id. */
    private static int note() {
        ReviewService api = RetrofitClient.getInstance().getService(ReviewService.class);
        ReviewContentVO vo = new ReviewContentVO();
        vo.setName("旧标题");
        vo.setContent("<p>正文</p>");
        api.addNote(vo).blockingFirst();
        // Relies on the newly added note being first in the unfiltered list.
        return api.getNoteList(null).blockingFirst().getData().getContentList().get(0).getId();
    }

    @Test
    public void readAndEditNote() throws Exception {
        login();
        int id = note();
        ReviewService api = RetrofitClient.getInstance().getService(ReviewService.class);
        DetailsContentActivity activity = start(DetailsContentActivity.class, open(id));
        EditText title = activity.findViewById(R.id.ed_title);
        TextView action = activity.findViewById(R.id.head_text);
        await(() -> "旧标题".equals(title.getText().toString()));
        assertEquals("<p>正文</p>", activity.getContentHtml());
        // The seeded note has no rounds, so the rounds row is hidden, and in view mode the title
        // cannot be edited.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_rounds).getVisibility());
        assertEquals("编辑", action.getText().toString());
        assertFalse(title.isEnabled());

        click(action);
        assertEquals("完成", action.getText().toString());
        assertTrue(title.isEnabled());
        // A title of only a space counts as empty, so the timed save refuses it with 请输入标题.
        title.setText(" ");
        // A real sleep is used because the autosave runs on a Timer thread, not the main looper.
        Thread.sleep(31_000); // the 30 s autosave meets the blank title
        awaitToast("请输入标题");

        title.setText("新标题");
        click(action);
        awaitText(activity, R.id.head_text, "编辑");
        assertEquals("新标题", api.getContent(id).blockingFirst().getData().getName());
        // A successful save also sends the action.activity.note.home broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action.activity.note.home".equals(i.getAction())));
        click(activity, R.id.head_title);
        assertTrue(activity.isFinishing());
        // Leaving after the save returns result code 1.
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void unknownNoteShowsServerMessage() {
        login();
        // 424242 is an id the seeded user does not have; the toast shows the server's own message.
        start(DetailsContentActivity.class, open(424242));
        awaitToast("笔记不存在");
    }

    @Test
    public void offlineNoteShowsNetworkError() {
        login();
        int id = note();
        Outage.begin(server);
        DetailsContentActivity activity = start(DetailsContentActivity.class, open(id));
        awaitToast("网络异常，请稍后重试");
        click(activity, R.id.head_text); // 编辑
        ((EditText) activity.findViewById(R.id.ed_title)).setText("标题");
        click(activity, R.id.head_text); // 完成
        // The failed load and the failed save each give one toast, and the button stays on 完成
        // because nothing was saved.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("完成", text(activity, R.id.head_text));
    }

    @Test
    public void leavingInEditModeStopsTheAutosaveTimer() throws Exception {
        login();
        // A thread snapshot taken before opening lets the test find the Timer thread
        // (java.util.Timer names its threads "Timer-N") that edit status starts. After destroy it
        // must end within 5 s.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<DetailsContentActivity> screen = Robolectric.buildActivity(DetailsContentActivity.class,
                open(note()).putExtra(DetailsContentActivity.NOTE_STATUS_KEY, DetailsContentActivity.EDIT_NOTE_STATUS)).setup();
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().get();
        screen.pause().stop().destroy();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void editScreenShowsTheNoteAndReportsFailures() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditContentActivity.class)
                .putExtra("note_id", note()).putExtra(EditContentActivity.NOTE_STATUS_KEY, EditContentActivity.PREVIEW_NOTE_STATUS);
        EditContentActivity activity = start(EditContentActivity.class, intent);
        await(() -> "旧标题".equals(((EditText) activity.findViewById(R.id.ed_title)).getText().toString()));
        Outage.begin(server);
        ReviewContentVO vo = new ReviewContentVO();
        vo.setName("新笔记");
        activity.getEditPresenter().addNote(vo);
        awaitToast("添加失败");
        activity.getEditPresenter().updateContent(vo);
        awaitToast("网络异常，请稍后重试");
        int shown = ShadowToast.shownToastCount();
        activity.getEditPresenter().getContent(1);
        activity.getEditPresenter().finishPlan(1);
        await(() -> ShadowToast.shownToastCount() == shown + 2);
    }
}
