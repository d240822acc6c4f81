/*
 * ViewGroup that places children left to right and starts a new row when the next child would pass
 * the right padding. onMeasure walks the children once to total the wrapped width and height, and
 * onLayout repeats the same wrapping to place them; both passes cast each child's layout params to
 * MarginLayoutParams. The nested Adapter rebuilds every child on notifyDataSetChanged, and
 * getChildAdapterPosition maps a child back to its index.
 */
package com.alsatro.note.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    private final LayoutInflater mInflater;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 控件高度
        int viewHeight = 0;
        // 控件宽度
        int viewWidth = 0;
        // 单行的宽度
        int singleLineWidth = 0;

        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // On overflow the row so far is closed: height grows by this child's height rather
            // than the row's tallest, and the child starts the next row. E.g. inner width 300 and
            // three children 120 wide, 40 tall: the third makes 360, so height becomes 40 and the
            // new row starts at 120.
            singleLineWidth += childWidth;
            if (singleLineWidth > width - paddingLeft - paddingRight) {
                viewHeight += childHeight;
                viewWidth = Math.max(viewWidth, childWidth);
                singleLineWidth = childWidth;
            } else {
                viewWidth = Math.max(viewWidth, singleLineWidth);
            }

            // The final row is never closed by an overflow, so the last child's height is added
            // for it; with no children the height stays 0.
            if (i == childCount - 1) {
                viewHeight += childHeight;
            }
        }
        // 如果当前是 view 的宽度模式设置为 match_parent 说明指定了宽度，
        // 就设置当前的控件宽度为父控件给子控件指定的宽度；否则为计算得来的宽度
        width = widthMode == MeasureSpec.EXACTLY ? width : viewWidth + paddingLeft + paddingRight;
        // 如果当前是 view 的高度模式设置为 match_parent 说明指定了高度，
        // 就设置当前的控件高度为父控件给子控件指定的高度；否则为计算得来的高度
        height = heightMode == MeasureSpec.EXACTLY ? height : viewHeight + getPaddingTop() + getPaddingBottom();
        // 设置当前控件的高度。
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        // 上一个子控件的右边界
        int childLeft = paddingLeft;
        // 上一个子控件的下边界
        int childBottom = 0;
        // 当前行的顶部
        int lineTop = 0;
        // 是否是单行
        boolean singleLine = true;
        int width = getWidth();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int left;
            int top;
            // The new row's top is the previous child's bottom, so rows follow the last child
            // placed rather than the tallest one in the row.
            if (childLeft + childWidth + params.rightMargin > width - paddingRight) {
                left = paddingLeft + params.leftMargin;
                top = childBottom + params.topMargin;
                lineTop = childBottom;
                singleLine = false;
            } else {
                left = childLeft + params.leftMargin;
                // Until the first wrap, tops are offset from the top padding; after it, lineTop
                // holds the top of the current row.
                top = singleLine ? paddingTop + params.topMargin : lineTop + params.topMargin;
            }

            int childRight = left + childWidth;
            // childLeft carries the next free x position, including this child's right margin.
            childLeft = childRight + params.rightMargin;
            childBottom = top + childHeight + params.bottomMargin;
            child.layout(left, top, childLeft, childBottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children declared in XML carry margins.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Subclasses supply count, holder creation and binding; holders are created anew on each
     * refresh.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        protected final FlowLayout flowLayout;

        public Adapter(FlowLayout flowLayout) {
            this.flowLayout = flowLayout;
        }

        public abstract VH onCreateViewHolder();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Removes every child, then creates, binds and adds one holder per position in order, so
         * child index equals adapter position.
         */
        public void notifyDataSetChanged() {
            flowLayout.removeAllViews();
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                VH holder = onCreateViewHolder();
                onBindViewHolder(holder, i);
                flowLayout.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Linear search by identity; returns -1 when the view is not a direct child.
     */
    public int getChildAdapterPosition(View view) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) == view) {
                return i;
            }
        }
        return -1;
    }
}
