// Stand-in for com.haibin.calendarview.CalendarLayout (haibin CalendarView): holds the month grid and the list under it; shrinks the grid to one week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout of a CalendarView and the list under it. Dragging up shrinks the grid
 * to the selected week; dragging down while the list is at its top expands it again.
 */
public class CalendarLayout extends LinearLayout {

    private float downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return !calendarView().isWeekMode();
    }

    public void expand() {
        calendarView().setWeekMode(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            float slop = 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy < -slop && isExpand()) {
                calendarView().setWeekMode(true);
            } else if (dy > slop && !isExpand() && !list().canScrollVertically(-1)) {
                expand();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    private View list() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof CalendarView)) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
