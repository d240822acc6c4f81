/*
 * Adds spacing around grid items. Positions up to and including topCount get a top offset, and the
 * adapter's last item gets a fixed 300 px bottom offset so it can scroll clear of the screen's
 * bottom edge.
 */
package com.alsatro.note.ui.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private RecyclerView.Adapter adapter;
    private int topCount;
    private int top;

    public RecyclerItemDecoration(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The defaults give positions 0 and 1 a 20 px top offset, which covers both first-row
        // cells of the two-column grid.
        this.topCount = 1;
        this.top = 20;
    }

    public RecyclerItemDecoration(RecyclerView.Adapter adapter, int topCount, int top) {
        this.adapter = adapter;
        this.topCount = topCount;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // itemPosition从0开始
        int itemPosition = parent.getChildLayoutPosition(view);
        // Read on every call, so the bottom space moves to the new last item after data changes.
        int itemCount = adapter.getItemCount();
        // 标记距离顶部多少顶部多少距离
        if (itemPosition <= topCount) {
            outRect.top = top;
        }
        // 标记最后一个距离底部多距离
        if (itemPosition == itemCount - 1) {
            outRect.bottom = 300;
        }
    }
}
