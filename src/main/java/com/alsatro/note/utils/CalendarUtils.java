/*
 * Adds a reminder event to the device calendar through the calendar content provider.
 * addCalendarEventRemind finds or creates a calendar, inserts the event into it, and then attaches
 * an alert reminder to the new event id. It stops at the first step that fails and reports that
 * step to the listener as a status. remindTimeCalculator builds the millisecond times the event
 * needs from date fields.
 */
package com.alsatro.note.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 系统日历日程提醒
 */
public class CalendarUtils {

    private static final String ACCOUNT_NAME = "note";

    /**
     * 添加日程及提醒
     *
     * @param remindMinutes 提前提醒的分钟数
     */
    public static void addCalendarEventRemind(Context context, String title, String description, long start, long end,
                                              int remindMinutes, onCalendarRemindListener listener) {
        // All provider work runs synchronously on the calling thread, and the calendar provider
        // requires the calendar permissions. A call ends in at most one listener method: onFailed
        // naming the failed step, or onSuccess.
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            listener.onFailed(onCalendarRemindListener.Status.CALENDAR_ERROR);
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // start and end are epoch milliseconds, such as remindTimeCalculator returns, and the
        // event's time zone is the device default.
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            listener.onFailed(onCalendarRemindListener.Status.EVENT_ERROR);
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the returned URI, and the reminder must
        // point at it.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // The alert fires remindMinutes before DTSTART. For example, 10 with an event at 09:00
        // alerts at 08:50.
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        if (context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            listener.onFailed(onCalendarRemindListener.Status.REMIND_ERROR);
            return;
        }
        listener.onSuccess();
    }

    /**
     * 计算时间戳，month 从 1 开始
     */
    public static long remindTimeCalculator(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. Month 3, day 5, 14:30 sets March 5 at
        // 14:30:00 in the default time zone.
        calendar.set(year, month - 1, day, hour, minute, 0);
        // getInstance keeps the current millisecond, so it is cleared to make equal inputs give
        // equal timestamps.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 取第一个日历账户，没有则创建本地账户，失败返回 -1
     */
    private static long getCalendarId(Context context) {
        // Takes whichever calendar the provider lists first, with no sort order, so it may belong
        // to any account on the device.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues account = new ContentValues();
        account.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        account.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        account.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        account.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "复习笔记");
        account.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        account.put(CalendarContract.Calendars.VISIBLE, 1);
        account.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        account.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        account.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider accepts a new calendar only from a sync adapter. The URI therefore carries
        // that flag along with the same account name and local type as the inserted values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, account);
        // -1 makes addCalendarEventRemind report CALENDAR_ERROR.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    public interface onCalendarRemindListener {

        enum Status {
            CALENDAR_ERROR, EVENT_ERROR, REMIND_ERROR
        }

        void onFailed(Status status);

        void onSuccess();
    }
}
