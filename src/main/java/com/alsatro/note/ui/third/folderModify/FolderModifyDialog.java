/*
 * Shows a dialog with a text field prefilled with the folder's current name, and one button. The
 * button hands the field's text to the OnClickListener given at construction. The dialog sizes
 * itself to 80 percent of the screen width. It neither saves the change nor closes itself.
 */
package com.alsatro.note.ui.third.folderModify;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;

public class FolderModifyDialog extends Dialog {

    public EditText name;
    private OnClickListener mClickListener;
    private Activity context;
    private Folder folder;

    /**
     * This constructor leaves folder and mClickListener null, so the field starts with the
     * layout's own text.
     */
    public FolderModifyDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public FolderModifyDialog(Activity context, int theme, Folder folder, OnClickListener clickListener) {
        super(context, theme);
        this.context = context;
        this.folder = folder;
        this.mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_folder);
        //得到组件
        name = this.findViewById(R.id.tv_folder_name);
        // A null or empty name leaves the field's text as the layout sets it.
        if (folder != null && folder.getName() != null && !"".equals(folder.getName())) {
            name.setText(folder.getName());
        }
        //获取对话框所在的窗体
        Window dialogWindow = this.getWindow();
        //获取屏幕宽、高用
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // display.getWidth() is in pixels. A 1080-pixel-wide display gives a dialog 864 pixels
        // wide, and the height stays at the window default.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //宽度为屏幕宽度的0.8
        lp.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
        //设置确认按钮的回调
        Button btn = findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as typed, empty or blank included, so any check is up
                // to the listener.
                mClickListener.onClick(name.getText().toString());
            }
        });
        setCancelable(true);
    }

    public interface OnClickListener {
        void onClick(String name);
    }

}
