/*
 * Calendar screen that marks days that have scheduled reviews and lists the review plans of the
 * selected day. initViews creates the presenter and wires the calendar and a two-column staggered
 * list, then requests the schedule and today's plans. Results return through
 * getReviewPlanScheduleSuccess and getReviewPlanByDateSuccess. Selecting a date sets the adapter's
 * date, requests that day's plans and refreshes the header texts. Tapping a row opens the note
 * details for that plan.
 */
package com.alsatro.note.ui.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.alsatro.note.R;
import com.alsatro.note.bean.ReviewPlanSchedule;
import com.alsatro.note.bean.bo.ReviewPlanBO;
import com.alsatro.note.ui.base.BaseActivity;
import com.alsatro.note.ui.content.details.DetailsContentActivity;
import com.alsatro.note.ui.home.RecyclerItemDecoration;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历页面
 */
public class CalendarActivity extends BaseActivity implements CalendarContract.ICalendarView
        , CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener
        , CalendarRecyclerAdapter.OnItemClickListener {

    private CalendarView calendarView;
    private RecyclerView recyclerView;
    private CalendarRecyclerAdapter recyclerAdapter;
    private CalendarContract.ICalendarPresenter calendarPresenter;
    /**
     * Year of the last selected date, starting at the current year; it is the year the picker
     * opens at.
     */
    private int mYear;
    CalendarLayout mCalendarLayout;
    RelativeLayout mRelativeTool;
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the two requests further down are issued.
        calendarPresenter = new CalendarPresenter(this);
        calendarView = findViewById(R.id.calendar_view);
        calendarView.setOnCalendarSelectListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerAdapter = new CalendarRecyclerAdapter(recyclerView, this);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(recyclerAdapter));
        // 获取日程提醒
        calendarPresenter.getReviewPlanSchedule();
        // 初始化选中日期
        recyclerAdapter.setSelectedDate(new Date());
        // 获取当前日期复习的内容
        calendarPresenter.getReviewPlanByDate(new Date().getTime());

        mTextMonthDay = findViewById(R.id.tv_month_day);
        mTextYear = findViewById(R.id.tv_year);
        mTextLunar = findViewById(R.id.tv_lunar);
        mRelativeTool = findViewById(R.id.rl_tool);
        mTextCurrentDay = findViewById(R.id.tv_current_day);
        // A tap on a collapsed calendar only expands it. A tap while it is expanded opens the year
        // picker at mYear and shows the bare year in place of month and day. mCalendarLayout is
        // assigned below, but it is read only when the header is tapped.
        mTextMonthDay.setOnClickListener(v -> {
            if (!mCalendarLayout.isExpand()) {
                mCalendarLayout.expand();
                return;
            }
            calendarView.showYearSelectLayout(mYear);
            mTextLunar.setVisibility(View.GONE);
            mTextYear.setVisibility(View.GONE);
            mTextMonthDay.setText(String.valueOf(mYear));
        });
        // This jumps the calendar back to today's date.
        findViewById(R.id.fl_current).setOnClickListener(v -> calendarView.scrollToCurrent());

        mCalendarLayout = findViewById(R.id.calendarLayout);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(calendarView.getCurYear()));
        mYear = calendarView.getCurYear();
        mTextMonthDay.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(calendarView.getCurDay()));
    }

    @Override
    public void getReviewPlanByDateSuccess(List<ReviewPlanBO> reviewPlanBOS) {
        recyclerAdapter.setData(reviewPlanBOS);
    }

    @Override
    public void getReviewPlanScheduleSuccess(List<ReviewPlanSchedule> schedules) {
        // The keys are the string form of a Calendar built from the same values as the entry, so
        // the map pairs each entry with its own date text.
        Map<String, Calendar> map = new HashMap<>();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        for (ReviewPlanSchedule schedule : schedules) {
            // 按天数换算为毫秒时间戳
            calendar.setTimeInMillis(24l * 60 * 60 * 1000 * (schedule.getTime().intValue() - 719528));
            int year = calendar.get(java.util.Calendar.YEAR);
            // java.util.Calendar months are zero-based, so 1 is added; January comes back as 0 and
            // is stored as 1.
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DATE);
            // Each marked day shows its schedule count as the scheme text. A second schedule on
            // the same day replaces the first entry in the map.
            map.put(getSchemeCalendar(year, month, day, 0xFF40db25, "" + schedule.getCount()).toString(),
                    getSchemeCalendar(year, month, day, 0xFF40db25, "" + schedule.getCount()));
        }
        calendarView.setSchemeDate(map);
    }

    /**
     * Builds one marked day from the given date, color and text, and also adds an empty Scheme
     * entry to the day's scheme list.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void toastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        long time = calendar.getTimeInMillis();
        // The adapter's date is updated before the request so that rows bound when the data
        // arrives compare finish times against this day.
        recyclerAdapter.setSelectedDate(new Date(time));
        calendarPresenter.getReviewPlanByDate(time);
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
    }

    @Override
    public void onYearChange(int year) {
        // While years are being browsed, the header shows only the year number.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void OnItemClick(ReviewPlanBO reviewPlanBO) {
        Intent intent = new Intent(this, DetailsContentActivity.class);
        // 复习计划的id
        intent.putExtra(DetailsContentActivity.PLAN_ID, reviewPlanBO.getId());
        // 笔记的id
        intent.putExtra(DetailsContentActivity.NOTE_ID, reviewPlanBO.getContentId());
        startActivity(intent);
    }
}
