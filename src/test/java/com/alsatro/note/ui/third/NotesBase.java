/*
 * Shared base for the notes tab and folder screen tests: it seeds folders and notes straight
 * through ReviewService on the fake server, reads back what the server holds per level, and drives
 * the row long-press menu, the folder name dialog and confirm dialogs. The seed helpers block
 * until the server answers, so data exists before a screen is opened.
 */
package com.alsatro.note.ui.third;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.NoteList;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Seeding and row actions shared by the notes-tab and folder-screen tests. */
public abstract class NotesBase extends AppTest {

    protected static ReviewService api() {
        return RetrofitClient.getInstance().getService(ReviewService.class);
    }

    protected static Folder folder(String name, Integer parentId) {
        Folder f = new Folder();
        f.setName(name);
        f.setParentId(parentId);
        // Returns the folder as the server created it, including the id that later calls need.
        return api().createFolder(f).blockingFirst().getData();
    }

    protected static void note(String name, Integer folderId, Integer... rounds) {
        ReviewContentVO vo = new ReviewContentVO();
        vo.setName(name);
        // The content is wrapped in a paragraph tag, so a list row shows plain text such as
        // "静夜思的内容".
        vo.setContent("<p>" + name + "的内容</p>");
        vo.setFolderId(folderId);
        // Each round value becomes one review plan; passing 1440 and 2880 gives a note with two
        // rounds.
        vo.setRounds(rounds);
        api().addNote(vo).blockingFirst();
    }

    /** What the server now holds at one level (null = root). */
    protected static NoteList held(Integer folderId) {
        return api().getNoteList(folderId).blockingFirst().getData();
    }

    /** Long-presses a row and picks an entry of its menu. */
    protected static void menu(RecyclerView rv, int position, String entry) {
        row(rv, position).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The menu entry is chosen by its label, so a changed menu order does not break the tests.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(entry));
        settle();
    }

    /** Types a name into the open folder name dialog and confirms. */
    protected static Dialog nameFolder(String name) {
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.tv_folder_name)).setText(name);
        click(dialog.findViewById(R.id.btn));
        return dialog;
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    protected static void confirm() {
        // settle after the click lets the request the confirm started finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }
}
