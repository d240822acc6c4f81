/*
 * A panel that hides or shows itself each time a sibling bar is tapped, and that can also be
 * hidden directly through minimize.
 */
package com.alsatro.note.ui.store.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatro.note.R;

/**
 * 笔记列表底部的导入设置面板，在底栏 layout_bottom_bar 之上；点击底栏展开/收起
 */
public class BottomDrawerLayout extends LinearLayout {

    public BottomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // After attaching, the parent is searched for the bar by id. Each tap flips this panel
        // between VISIBLE and GONE; an INVISIBLE panel counts as hidden and becomes VISIBLE.
        super.onAttachedToWindow();
        ((View) getParent()).findViewById(R.id.layout_bottom_bar)
                .setOnClickListener(v -> setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    /**
     * 收起到只剩底栏
     */
    public void minimize() {
        setVisibility(GONE);
    }
}
