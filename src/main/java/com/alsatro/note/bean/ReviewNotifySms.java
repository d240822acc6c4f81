/*
 * Settings for the SMS review reminder: an on flag, a Date for the reminder time, and hour and
 * minute as separate integers.
 */
package com.alsatro.note.bean;

import java.util.Date;

/**
 * 短信复习提醒
 */
public class ReviewNotifySms {

    /**
     * 1 为开启
     */
    private Integer open;

    /**
     * 提醒时间
     */
    private Date time;

    /**
     * hour and minute are set apart from time; nothing here keeps them in step with the Date
     * field.
     */
    private Integer hour;

    private Integer minute;

    public Integer getOpen() {
        return open;
    }

    public void setOpen(Integer open) {
        this.open = open;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }
}
