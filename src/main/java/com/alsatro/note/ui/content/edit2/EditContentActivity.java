/*
 * Hosts a note screen whose behaviour is delegated to a Note state object chosen from the intent:
 * create, edit or preview. The presenter is built in the constructor. Each of its success
 * callbacks shows a toast and then calls next() on the current state, so that state decides what
 * follows. States can be swapped through setNoteCurrentStatus, which also initialises them.
 */
package com.alsatro.note.ui.content.edit2;

import android.widget.Toast;

import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.ui.content.ContentActivity;
import com.alsatro.note.ui.content.edit2.status.CreateNote;
import com.alsatro.note.ui.content.edit2.status.EditNote;
import com.alsatro.note.ui.content.edit2.status.Note;
import com.alsatro.note.ui.content.edit2.status.PreviewNote;

public class EditContentActivity extends ContentActivity implements EditContract.IEditView {

    /**
     * Values read from the NOTE_STATUS_KEY extra; a missing extra means create.
     */
    public static final int PREVIEW_NOTE_STATUS = 2;
    public static final int CREATE_NOTE_STATUS = 0;
    public static final int EDIT_NOTE_STATUS = 1;

    public static final String NOTE_STATUS_KEY = "note_status";

    private Note noteCurrentStatus;
    private EditContract.IEditPresenter editPresenter;

    public EditContentActivity() {
        editPresenter = new EditPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initNoteStatus(); // 初始化笔记状态
    }

    void initNoteStatus() {
        // Example: extra 1 gives EditNote and 2 gives PreviewNote, while 0, a missing extra or any
        // other number gives CreateNote.
        int currentNoteStatus = getIntent().getIntExtra(NOTE_STATUS_KEY, CREATE_NOTE_STATUS); // 获取当前的Note状态

        if (currentNoteStatus == EDIT_NOTE_STATUS) {
            setNoteCurrentStatus(new EditNote(this));
            return;
        }

        if (currentNoteStatus == PREVIEW_NOTE_STATUS) {
            setNoteCurrentStatus(new PreviewNote(this));
            return;
        }
        setNoteCurrentStatus(new CreateNote(this));
    }


    public EditContract.IEditPresenter getEditPresenter() {
        return editPresenter;
    }

    @Override
    public void setNoteCurrentStatus(Note note) {
        // The state is stored before init() runs, so a callback arriving after init() calls next()
        // on this new state.
        noteCurrentStatus = note;
        noteCurrentStatus.init();
    }

    @Override
    public void addNoteSuccess() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        noteCurrentStatus.next();
    }

    @Override
    public void getContentSuccess(ReviewContentBO content) {
        // Title and body are filled in before next() is called, so the current state already sees
        // the loaded text.
        setTitleText(content.getName());
        setContentHtml(content.getContent());
        noteCurrentStatus.next();
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishPlanSuccess() {
        Toast.makeText(this, "恭喜你！完成复习", Toast.LENGTH_SHORT).show();
        noteCurrentStatus.next();
    }

    @Override
    public void updateContentSuccess() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        noteCurrentStatus.next();
    }
}
