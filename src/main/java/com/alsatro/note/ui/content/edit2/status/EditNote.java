/*
 * Status for editing a note: init shows edit mode, preview switches the activity to preview mode,
 * and next hands the activity a new PreviewNote as its current status.
 */
package com.alsatro.note.ui.content.edit2.status;

import com.alsatro.note.ui.content.edit2.EditContentActivity;

public class EditNote implements Note {

    private EditContentActivity activity;

    public EditNote(EditContentActivity activity) {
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
