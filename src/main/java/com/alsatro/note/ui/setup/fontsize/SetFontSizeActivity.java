/*
 * Screen that only inflates activity_set_font_size, since initViews sets nothing up and no
 * behaviour comes from this class.
 */
package com.alsatro.note.ui.setup.fontsize;

import com.alsatro.note.R;
import com.alsatro.note.ui.base.BaseActivity;

/**
 * @ClassName SetFontSizeActivity
 * @description: 设置字体大小
 */
public class SetFontSizeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_font_size;
    }

    @Override
    protected void initViews() {

    }
}
