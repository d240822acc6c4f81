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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailsContentTest extends AppTest {

    private static Intent open(int noteId) {
        return new Intent(RuntimeEnvironment.getApplication(), DetailsContentActivity.class).putExtra("note_id", noteId);
    }

    @Test
    public void readAndEditNote() throws Exception {
        login();
        ReviewService api = RetrofitClient.getInstance().getService(ReviewService.class);
        ReviewContentVO vo = new ReviewContentVO();
        vo.setName("旧标题");
        vo.setContent("<p>正文</p>");
        api.addNote(vo).blockingFirst();
        int id = api.getNoteList(null).blockingFirst().getData().getContentList().get(0).getId();
        DetailsContentActivity activity = start(DetailsContentActivity.class, open(id));
        EditText title = activity.findViewById(R.id.ed_title);
        TextView action = activity.findViewById(R.id.head_text);
        await(() -> "旧标题".equals(title.getText().toString()));
        assertEquals("<p>正文</p>", activity.getContentHtml());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_rounds).getVisibility());
        assertEquals("编辑", action.getText().toString());
        assertFalse(title.isEnabled());

        click(action);
        assertEquals("完成", action.getText().toString());
        assertTrue(title.isEnabled());
        title.setText(" ");
        Thread.sleep(31_000); // the 30 s autosave meets the blank title
        awaitToast("请输入标题");

        title.setText("新标题");
        click(action);
        awaitText(activity, R.id.head_text, "编辑");
        assertEquals("新标题", api.getContent(id).blockingFirst().getData().getName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action.activity.note.home".equals(i.getAction())));
        click(activity, R.id.head_title);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void unknownNoteShowsServerMessage() {
        login();
        start(DetailsContentActivity.class, open(424242));
        awaitToast("笔记不存在");
    }
}
