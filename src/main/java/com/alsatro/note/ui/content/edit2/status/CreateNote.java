/*
 * Status for a new note: init and preview switch the activity's display mode, and next replaces
 * the activity's current status with a PreviewNote bound to the same activity.
 */
package com.alsatro.note.ui.content.edit2.status;

import com.alsatro.note.ui.content.edit2.EditContentActivity;

public class CreateNote implements Note {

    private EditContentActivity activity;

    public CreateNote(EditContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void init() {
        activity.switchEditModel();
    }

    @Override
    public void edit() {

    }

    @Override
    public void create() {
    }

    @Override
    public void preview() {
        activity.switchPreviewModel();
    }

    @Override
    public void next() {
        activity.setNoteCurrentStatus(new PreviewNote(activity));
    }
}
