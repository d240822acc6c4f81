/*
 * Robolectric tests of folder navigation in NoteListActivity. Setup seeds a folder holding one
 * subfolder and one note, opens the screen on that folder, and waits for two rows and its title.
 * Each test then either drills into the empty subfolder and goes back up, or creates content in
 * the shown folder. Going up uses the head back text, the iv_back icon or the back key. Tests
 * check the title, the empty view and whether the activity is finishing.
 */
package com.alsatro.note.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.third.NotesBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** NoteListActivity opened on folder 语文, which holds the folder 唐诗 and the note 静夜思. */
public class NoteListActivityTest extends NotesBase {

    /**
     * The starting folder, created in setup; its id is what new folders and notes must carry.
     */
    private Folder chinese;
    private NoteListActivity screen;
    private RecyclerView rv;

    @Before
    public void openChinese() {
        login();
        chinese = folder("语文", null);
        folder("唐诗", chinese.getId());
        note("静夜思", chinese.getId(), 1440);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteListActivity.class)
                .putExtra("folderId", chinese.getId()).putExtra("folderName", "语文");
        screen = start(NoteListActivity.class, intent);
        rv = screen.findViewById(R.id.recycler_view);
        // Two rows: the subfolder and the note.
        await(() -> rv.getAdapter().getItemCount() == 2);
        awaitText(screen, R.id.head_title, "语文");
    }

    private void enterTangPoems() {
        // Row 0 is the subfolder, listed before the note.
        click(row(rv, 0));
        awaitText(screen, R.id.head_title, "唐诗");
        // The subfolder is empty, so the list hides and the empty text shows.
        await(() -> rv.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void drillDownThenUpWithHeadBackThenCloseWithBackKey() {
        enterTangPoems();
        click(screen, R.id.head_back_text);
        awaitText(screen, R.id.head_title, "语文");
        await(() -> rv.getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        // At the starting folder, the back key closes the screen instead of going up.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ivBackGoesUpAndClosesAtTheStartingFolder() {
        enterTangPoems();
        click(screen, R.id.iv_back);
        awaitText(screen, R.id.head_title, "语文");
        assertFalse(screen.isFinishing());
        // A second tap, now at the starting folder, finishes the activity.
        click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void createFolderInTheShownFolder() {
        click(screen, R.id.iv_folder_new);
        // nameFolder fills in the name. The dialog then closes, and a third row appears once the
        // server answers.
        Dialog dialog = nameFolder("宋词");
        await(() -> !dialog.isShowing() && rv.getAdapter().getItemCount() == 3);
        // held() re-reads the folder's contents from the server; index 1 is taken as the new
        // folder, after 唐诗.
        Folder created = held(chinese.getId()).getFolderList().get(1);
        assertEquals("宋词", created.getName());
        assertEquals(chinese.getId(), created.getParentId());
    }

    @Test
    public void writeNoteInTheShownFolder() {
        click(screen, R.id.iv_note_new);
        Intent started = nextStarted(screen);
        assertEquals(AddContentActivity.class.getName(), started.getComponent().getClassName());
        // The new-note screen receives the shown folder's id and name; -1 is used to detect a
        // missing extra.
        assertEquals((int) chinese.getId(), started.getIntExtra("folderId", -1));
        assertEquals("语文", started.getStringExtra("folderName"));
    }
}
