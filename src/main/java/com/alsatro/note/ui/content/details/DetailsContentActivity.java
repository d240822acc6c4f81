/*
 * Shows one stored note, loads it by id through the presenter, and switches between a preview mode
 * and an edit mode recorded in currentNoteStatus. Edits to the title or the rich-text body set the
 * flags noteChange, isEdit and titleChange. These flags decide whether saves run, which result
 * code the caller gets, and whether the main screen is notified. In edit mode a Timer triggers
 * run() every 30 seconds, and onPause does the same, so changed text is saved automatically with
 * isAuto 1. A manual save uses isAuto 0 and returns to preview only when the presenter reports
 * success.
 */
package com.alsatro.note.ui.content.details;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.ui.content.ContentActivity;
import com.alsatro.richeditor.RichEditor;
import com.alsatro.richeditor.utils.KeyBoardUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DetailsContentActivity extends ContentActivity implements DetailsContentContract.IDetailsView, Runnable {

    /**
     * Intent extra naming the starting mode: here 0 means preview and 1 means edit, while
     * EditContentActivity reads the same key with 0 meaning create.
     */
    public static final String NOTE_STATUS_KEY = "note_status";
    public static final int PREVIEW_NOTE_STATUS = 0;
    public static final int EDIT_NOTE_STATUS = 1;

    /**
     * Only setEditModel and setPreviewModel change this; isEditModel reads it to decide whether
     * leaving the screen or tapping the header text saves.
     */
    private int currentNoteStatus = PREVIEW_NOTE_STATUS;

    private int noteId;

    protected DetailsContentContract.IDetailsPresenter detailsContentPresenter;

    @Override
    protected void initViews() {
        super.initViews();

        findViewById(R.id.ll_rounds).setVisibility(View.GONE); // 隐藏复习次数

        // A missing extra yields id 0, which is still passed to getContent.
        noteId = getIntent().getIntExtra(NOTE_ID, 0);
        detailsContentPresenter = new DetailsContentPresenter(this);

        detailsContentPresenter.getContent(noteId);

        // This local shadows the field; the field itself is set by the setEditModel or
        // setPreviewModel call below.
        int currentNoteStatus = getIntent().getIntExtra(NOTE_STATUS_KEY, PREVIEW_NOTE_STATUS); // 获取当前的Note状态
        // Both flags start clear, so unless a change listener fires later, the screen reports
        // result 0 and run() saves nothing.
        isEdit = false;
        noteChange = false;
        if (currentNoteStatus == EDIT_NOTE_STATUS) {
            setEditModel();
        } else {
            setPreviewModel();
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A title keystroke marks the note dirty for autosave, marks the session as edited
                // for setResult, and records a title change so a successful manual save sends the
                // update broadcast.
                noteChange = true;
                isEdit = true;
                titleChange = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentRichEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {

            @Override
            public void onTextChange(String text) {
                // Body changes leave titleChange alone, since only titleChange triggers the
                // broadcast in updateContentSuccess.
                noteChange = true;
                isEdit = true;
            }
        });
    }


    @Override
    protected void headTextClick() {
        // The header text acts as Done in edit mode and as Edit in preview; the switch back to
        // preview waits for updateContentSuccess rather than happening here.
        if (isEditModel()) {
            save(0);
        } else {
            setEditModel();
        }
    }

    /**
     * isAuto is 0 for a user-triggered save and 1 for an autosave; the presenter hands it back
     * unchanged to updateContentSuccess, which picks the follow-up.
     */
    private void save(int isAuto) {
        ReviewContentVO reviewContentVO = new ReviewContentVO();
        reviewContentVO.setId(noteId);
        reviewContentVO.setName(getTitleText());
        reviewContentVO.setContent(getContentHtml());
        detailsContentPresenter.updateContent(reviewContentVO, isAuto); // 保存或修改笔记
    }

    @Override
    public void getContentSuccess(ReviewContentBO content) {
        setTitleText(content.getName());
        setContentHtml(content.getContent());
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateContentSuccess(int isAuto) {
        // Example: tapping Done sends 0, so on success the screen returns to preview and, if the
        // title was typed in, one broadcast goes out; an autosave sends 1 and only logs.
        if (isAuto == 0) {
            // 修改笔记
            setPreviewModel();
            if (titleChange) {
                MainActivity.sendBroadcastUpdateData(this);
                titleChange = false;
            }
        } else {
            Log.d("dev", "dev-updateContentSuccess: 自动保存");
        }
    }

    ////////////////////////////////////////////////////////////////////////////////

    private boolean isEdit = false;
    private boolean titleChange = false;

    @Override
    protected void headTitleClick() {
        // finish() follows right after the save request is issued, without waiting for its reply;
        // result 1 tells the caller something was edited.
        if (isEditModel()) {
            save(0);
        }
        KeyBoardUtils.closeKeybord(titleEditText, this);
        setResult(isEdit ? 1 : 0);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the release of Back triggers a save, but the result is set on every key release so
        // it is current whenever Back closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (isEditModel()) {
                save(0);
            }
        }
        setResult(isEdit ? 1 : 0);
        return super.onKeyUp(keyCode, event);
    }


    ////////////////////////////////////////////////////////////////////////////////////

    private Timer timer;
    private boolean noteChange;

    private boolean isEditModel() {
        return currentNoteStatus == EDIT_NOTE_STATUS;
    }

    private void setEditModel() {
        // Each call creates a new Timer whose first tick comes 30000 ms after entering edit mode,
        // then every 30000 ms (30 s, 60 s, 90 s). The task runs on a background thread, so run()
        // is posted to the UI thread where the views are read.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(DetailsContentActivity.this);
            }
        }, 30000, 30000);
        headTextTextView.setText("完成");
        super.switchEditModel();
        currentNoteStatus = EDIT_NOTE_STATUS;
    }

    private void setPreviewModel() {
        if (timer != null) {
            timer.cancel();
        }
        headTextTextView.setText("编辑");
        super.switchPreviewModel();
        currentNoteStatus = PREVIEW_NOTE_STATUS;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while editing flushes pending changes as an autosave.
        if (isEditModel()) {
            run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen destroyed in edit mode stops its autosave timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void run() {
        // noteChange is cleared as soon as the request is sent, so a failed autosave is not
        // repeated unless the user edits again.
        if (noteChange) {
            save(1);
            noteChange = false;
        }
    }
}
