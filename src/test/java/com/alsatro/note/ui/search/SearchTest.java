/*
 * Robolectric tests of SearchActivity. Notes are seeded on the server with only a title. A query
 * is typed into the search box and submitted by firing the IME search action. The tests check the
 * result list, the no-match text, the started details screen and error toasts.
 */
package com.alsatro.note.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;
import com.alsatro.note.ui.content.details.DetailsContentActivity;

import org.junit.Test;

public class SearchTest extends AppTest {

    private SearchActivity activity;

    private void seed(String... titles) {
        // Adds each title as a note with only its name set.
        ReviewService api = RetrofitClient.getInstance().getService(ReviewService.class);
        for (String title : titles) {
            ReviewContentVO vo = new ReviewContentVO();
            vo.setName(title);
            api.addNote(vo).blockingFirst();
        }
    }

    private void search(String text) {
        EditText box = activity.findViewById(R.id.ed_search);
        box.setText(text);
        // Submits the query the way the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private View noMatch() {
        return activity.findViewById(R.id.tv_no_match_text);
    }

    @Test
    public void findNotesByTitle() {
        login();
        seed("英语单词", "数学公式");
        activity = start(SearchActivity.class);
        search("英语");
        await(() -> list().getAdapter().getItemCount() == 1);
        View card = row(list(), 0);
        assertEquals("英语单词", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // A match hides the no-match text.
        assertEquals(View.GONE, noMatch().getVisibility());

        search("化学");
        await(() -> noMatch().getVisibility() == View.VISIBLE);
        assertEquals(0, list().getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.ed_search)).setText("化");
        assertEquals(View.GONE, noMatch().getVisibility());
    }

    @Test
    public void openResultThenLeave() {
        login();
        seed("英语单词");
        activity = start(SearchActivity.class);
        // An empty query still returns the seeded note.
        search("");
        await(() -> list().getAdapter().getItemCount() == 1);
        click(row(list(), 0));
        Intent opened = nextStarted(activity);
        assertEquals(DetailsContentActivity.class.getName(), opened.getComponent().getClassName());
        // The note id comes from the server, so only that it is positive is checked.
        assertTrue(opened.getIntExtra("note_id", 0) > 0);

        // The search text button closes the screen.
        click(activity, R.id.tv_search_text);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failureShowsServerMessage() {
        activity = start(SearchActivity.class); // nobody signed in
        search("英语");
        // The toast carries the server's message for the missing sign-in.
        awaitToast("请登录");
    }
}
