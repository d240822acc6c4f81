/*
 * In onCreate the dialog inflates dialog_cancellation, widens itself to 80% of the screen width
 * and wires its button to the listener from the three-argument constructor. The typed text reaches
 * that listener exactly as entered.
 */
package com.alsatro.note.ui.setup.cancellation;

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

/**
 * Dialog that collects the account's phone number and hands it to the listener when its button
 * is tapped.
 */
public class CancellationDialog extends Dialog {

    /**
     * Bound in onCreate, so it is null until the dialog has first been created.
     */
    public EditText phone;
    private Activity context;

    /**
     * Sets no listener and keeps the default theme.
     */
    public CancellationDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public CancellationDialog(Activity context, int theme, OnClickListener mClickListener) {
        super(context, theme);
        this.context = context;
        this.mClickListener = mClickListener;
    }

    private OnClickListener mClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancellation);//对应的xml文件

        // The phone field is looked up under the id password in dialog_cancellation.
        phone = findViewById(R.id.password);

        /**
         * 获取窗口属性
         */
        Window window = this.getWindow();
        Display display = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // 获取对话框当前的布局，修改属性实现更改
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080-pixel-wide display this gives (int)(1080 * 0.8) = 864 pixels, and the cast
        // drops any fraction.
        lp.width = (int) (display.getWidth() * 0.8); // 宽度为屏幕的0.8
        window.setAttributes(lp);

        Button btn = findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text goes out untrimmed and unchecked, so an empty field sends an empty
                // string.
                mClickListener.onClick(phone.getText().toString());
            }
        });

        setCancelable(true);

    }

    public interface OnClickListener{
        void onClick(String phone);
    }
}
