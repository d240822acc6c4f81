/*
 * Status for viewing a note: init reads the note id from the launching intent and asks the
 * presenter to load that content before showing preview mode, and next swaps in an EditNote.
 */
package com.alsatro.note.ui.content.edit2.status;

import android.content.Intent;

import com.alsatro.note.ui.content.edit2.EditContentActivity;

public class PreviewNote implements Note {

    private EditContentActivity activity;

    public PreviewNote(EditContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        Intent intent = activity.getIntent();
        // A missing extra yields id 0, which is still passed to the presenter.
        int id = intent.getIntExtra(EditContentActivity.NOTE_ID, 0);
        activity.getEditPresenter().getContent(id);
        activity.switchPreviewModel();
    }

    @Override
    public void edit() {
        activity.switchEditModel();
    }

    @Override
    public void create() {

    }

    @Override
    public void preview() {

    }

    @Override
    public void next() {
        activity.setNoteCurrentStatus(new EditNote(activity));
    }
}
