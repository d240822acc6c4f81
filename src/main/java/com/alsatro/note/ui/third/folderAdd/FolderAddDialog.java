/*
 * Builds a folder-name dialog whose text field starts with a default name, selected and focused
 * with the keyboard open. It sizes itself to the screen width and passes the typed name to a
 * caller-supplied listener when its button is pressed.
 */
package com.alsatro.note.ui.third.folderAdd;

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
import com.alsatro.richeditor.utils.KeyBoardUtils;

public class FolderAddDialog extends Dialog {

  private Activity context;
  private OnClickListener mClickListener;
  public EditText name;

  public FolderAddDialog(Activity context) {
    super(context);
    this.context = context;
  }

  public FolderAddDialog(
      Activity context, int themeResId, FolderAddDialog.OnClickListener clickListener) {
    super(context, themeResId);
    this.context = context;
    this.mClickListener = clickListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_modify_folder);
    name = findViewById(R.id.tv_folder_name);
    name.setText("新建文件夹");
    // 按照屏幕宽度设置dialog
    Window window = getWindow();
    Display display = context.getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Example: a display 1080 pixels wide gives a dialog 864 pixels wide.
    layoutParams.width = (int) (display.getWidth() * 0.8);
    window.setAttributes(layoutParams);
    Button btn = findViewById(R.id.btn);
    btn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The keyboard closes only when the listener returns true, so a rejected name leaves
            // it open for the user to correct.
            if (mClickListener.onClick(name.getText().toString())) {
              KeyBoardUtils.closeKeybord(name, context);
            }
          }
        });
    setCancelable(true);
    // Selecting the whole default name lets the first keystroke replace it.
    name.selectAll();
    name.requestFocus();
    KeyBoardUtils.openKeybord(name, context);
  }

  public interface OnClickListener {
    public boolean onClick(String name);
  }
}
