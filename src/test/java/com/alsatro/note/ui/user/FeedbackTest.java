/*
 * Checks the feedback screen under Robolectric against the BackendServer that `server` holds. One
 * test reads the author's contact lines and copies the account by long press. The other first
 * clicks submit with an empty description and expects only a toast. It then fills in a
 * description, confirms the success dialog and reads what the server recorded from its
 * package-private feedback list. That list is read by reflection because BackendServer has no
 * public accessor for it.
 */
package com.alsatro.note.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.ui.user.feedback.FeedbackActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

public class FeedbackTest extends AppTest {

    @Test
    public void contactInfoIsShownAndCopied() {
        FeedbackActivity activity = start(FeedbackActivity.class);
        awaitText(activity, R.id.tv_author_weixin, "作者微信：notes_author");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_author_weixin).getVisibility());
        awaitText(activity, R.id.tv_official_weibo, "官方微博：复习笔记");
        activity.findViewById(R.id.tv_author_weixin).performLongClick();
        awaitToast("已复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the part after the label's colon is copied: the view shows "作者微信：notes_author" but
        // the clip holds "notes_author".
        assertEquals("notes_author", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sendFeedback() throws Exception {
        login();
        FeedbackActivity activity = start(FeedbackActivity.class);
        click(activity, R.id.button_submit);
        awaitToast("请输入描述");
        ((EditText) activity.findViewById(R.id.et_describe)).setText("日历打不开");
        click(activity, R.id.button_submit);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("反馈成功", shadowOf(dialog).getTitle().toString());
        assertEquals("感谢您的反馈，我们会尽快处理", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Pressing the dialog's positive button closes the whole screen, not just the dialog.
        assertTrue(activity.isFinishing());
        Field held = BackendServer.class.getDeclaredField("feedback");
        held.setAccessible(true);
        // Index 0 relies on the list holding nothing from earlier submits; BackendServer.reset
        // replaces it with a new empty list.
        JsonObject sent = (JsonObject) ((List<?>) held.get(server)).get(0);
        assertEquals("日历打不开", sent.get("describe").getAsString());
        // Contact was never typed, yet it must arrive as "" rather than be left out: a missing key
        // makes sent.get return null and this line throw.
        assertEquals("", sent.get("contact").getAsString());
    }
}
