/*
 * Shows one switch that turns a stored sound-effect setting on or off. The switch starts from the
 * value in SharedPreferencesUtil, where 1 means on and any other value means off. Each later
 * toggle writes 1 or 0 back and shows a short toast.
 */
package com.alsatro.note.ui.setup.sound;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

/**
 * 全局音效页面
 */
public class SoundActivity extends BaseActivity implements View.OnClickListener {

    private Switch soundSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound;
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.head_title);
        title.setText("音效设置");

        soundSwitch = findViewById(R.id.switch_finish_sound);
        // The change listener is attached later, in initEvent. So restoring the stored state here
        // neither writes the preference back nor shows a toast.
        soundSwitch.setChecked(SharedPreferencesUtil.getInstance().getSoundEffects() == 1);

    }

    @Override
    protected void initEvent() {
        // soundSwitch is assigned in initViews, so this depends on initViews having run first.
        super.initEvent();

        findViewById(R.id.head_back_text).setOnClickListener(this);

        soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SharedPreferencesUtil.getInstance().setSoundEffects(1);
                toastMsg("音效已开启");
            } else {
                SharedPreferencesUtil.getInstance().setSoundEffects(0);
                toastMsg("音效已关闭");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The back text is the only view registered with this listener, so any other id is
        // ignored.
        if (v.getId() == R.id.head_back_text) {
            finish();
        }
    }

    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
