// Stand-in for the dialog frame of gzuliyujiang WheelPicker: title, the wheels, cancel and OK; the pickers extend it.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class PickerDialog {

    protected final View body;
    private final TextView titleView;
    private final AlertDialog dialog;

    PickerDialog(Activity activity, View body) {
        this.body = body;
        titleView = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setView(body)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onOk())
                .create();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
    }

    /** Hands the picked values to the listener. */
    protected abstract void onOk();
}
