// Stand-in for com.haibin.calendarview.CalendarView (haibin CalendarView): a month grid that selects days and shows marks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Tap a day to select it, fling sideways for the next/previous month (week when shrunk, year in
 * the year view). The year view lists the 12 months; tapping one opens it.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String WEEK = "日一二三四五六";
    private static final int TEXT = 0xFF333333;
    private static final int GRAY = 0xFFAAAAAA;
    private static final int ACCENT = 0xFF2196F3;

    private final Calendar today = of(java.util.Calendar.getInstance());
    private Calendar selected = today;
    private int shownYear = today.getYear();
    private int shownMonth = today.getMonth();
    private boolean yearMode;
    private boolean weekMode;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private final float dp;

    /**
     * This stub passes the XML attributes only to View and keeps fixed colours, fixed row heights
     * and a fixed 1900 to 2099 range. The real CalendarView reads its text and theme colours, week
     * start and year range from layout attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                page(vx < 0 ? 1 : -1);
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void showYearSelectLayout(int year) {
        yearMode = true;
        shownYear = year;
        requestLayout();
        invalidate();
    }

    public void scrollToCurrent() {
        yearMode = false;
        requestLayout();
        select(today, false);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Marks the days of the map (key = Calendar.toString()) with their scheme text and colour. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map;
        invalidate();
    }

    boolean isWeekMode() {
        return weekMode;
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return 48 * dp;
    }

    private int rows() {
        return yearMode ? 4 : weekMode ? 1 : 6;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight() * (rows() + 0.5f)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = rowHeight();
        paint.setTextSize(12 * dp);
        paint.setColor(GRAY);
        if (yearMode) {
            canvas.drawText(shownYear + "年", w / 2, h * 0.35f, paint);
        } else {
            for (int i = 0; i < 7; i++) {
                canvas.drawText(String.valueOf(WEEK.charAt(i)), w / 7 * (i + 0.5f), h * 0.35f, paint);
            }
        }
        int columns = yearMode ? 3 : 7;
        java.util.Calendar c = gridStart();
        for (int i = 0; i < rows() * columns; i++) {
            float x = w / columns * (i % columns + 0.5f);
            float y = h * (i / columns + 1);
            Calendar day = of(c);
            boolean isSelected = yearMode ? shownYear == selected.getYear() && i + 1 == selected.getMonth()
                    : day.toString().equals(selected.toString());
            if (isSelected) {
                paint.setColor(ACCENT);
                canvas.drawCircle(x, y, h * 0.42f, paint);
            }
            paint.setTextSize(16 * dp);
            paint.setColor(isSelected ? Color.WHITE
                    : !yearMode && day.toString().equals(today.toString()) ? ACCENT
                    : yearMode || weekMode || day.getMonth() == shownMonth ? TEXT : GRAY);
            canvas.drawText(yearMode ? (i + 1) + "月" : String.valueOf(day.getDay()), x, y + 5 * dp, paint);
            Calendar mark = yearMode ? null : schemes.get(day.toString());
            if (mark != null) {
                paint.setTextSize(10 * dp);
                paint.setColor(isSelected ? Color.WHITE : mark.getSchemeColor());
                canvas.drawText(mark.getScheme(), x, y + 17 * dp, paint);
            }
            c.add(java.util.Calendar.DATE, 1);
        }
    }

    /** First day shown: the Sunday starting the month's (or, shrunk, the selected day's) week. */
    private java.util.Calendar gridStart() {
        java.util.Calendar c = weekMode ? date(selected.getYear(), selected.getMonth(), selected.getDay())
                : date(shownYear, shownMonth, 1);
        // This stub always starts the week on Sunday. In the library the week start is set by the
        // week_start_with attribute and can be Sunday, Monday or Saturday.
        c.add(java.util.Calendar.DATE, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        return c;
    }

    private void tap(float x, float y) {
        if (y < rowHeight() / 2) {
            return;
        }
        int row = Math.min(rows() - 1, (int) ((y - rowHeight() / 2) / rowHeight()));
        if (yearMode) {
            yearMode = false;
            requestLayout();
            select(of(date(shownYear, row * 3 + Math.min(2, (int) (x * 3 / getWidth())) + 1, 1)), false);
            return;
        }
        java.util.Calendar c = gridStart();
        c.add(java.util.Calendar.DATE, row * 7 + Math.min(6, (int) (x * 7 / getWidth())));
        select(of(c), true);
    }

    private void page(int direction) {
        if (yearMode) {
            shownYear += direction;
            invalidate();
            if (yearListener != null) {
                yearListener.onYearChange(shownYear);
            }
            return;
        }
        java.util.Calendar c;
        if (weekMode) {
            c = date(selected.getYear(), selected.getMonth(), selected.getDay());
            c.add(java.util.Calendar.DATE, 7 * direction);
        } else {
            c = date(shownYear, shownMonth, 1);
            c.add(java.util.Calendar.MONTH, direction);
        }
        select(of(c), false);
    }

    private void select(Calendar day, boolean isClick) {
        if (day.getYear() < 1900 || day.getYear() > 2099) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private static java.util.Calendar date(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }
}
