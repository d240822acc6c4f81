/*
 * Models a named review schedule as an ordered list of RoundsItem intervals, where each interval
 * is an offset made of years, months and minutes. getDefaultValue supplies two preset schedules.
 * getRoundsIntegerArray turns a schedule into plain minute offsets measured from the current
 * moment. RoundsItem.compareTo orders items by the instant each offset reaches from one shared
 * starting time. The month and year parts are resolved by Calendar against the current date, so
 * their length in minutes depends on when the call runs, while the time part is a fixed number of
 * minutes.
 */
package com.alsatro.note.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 复习轮次
 */
public class ReviewRounds {

    //******************************************************************************************
    // 属性区域start
    //******************************************************************************************


    /**
     * 轮次id
     */
    private String id;

    /**
     * 复习规则
     */
    private String title;

    /**
     * 轮次设置
     */
    private List<RoundsItem> rounds;

    //******************************************************************************************
    // 属性区域end
    //******************************************************************************************


    //******************************************************************************************
    // 静态方法区域start
    //******************************************************************************************


    /**
     * 获取默认值列表
     */
    public static List<ReviewRounds> getDefaultValue() {
        // Each call builds new objects, so callers can change the returned ArrayList and its
        // schedules without affecting later calls.
        List<ReviewRounds> list = new ArrayList<>();

        {
            ReviewRounds rounds = new ReviewRounds("0", "艾宾浩斯");
            // Intervals are in minutes at 1440 per day, so the fifth round is 1440 * 15 = 21600.
            // Year and month stay 0 because this constructor does not set them. Arrays.asList
            // gives a fixed-size list, so adding or removing rounds throws
            // UnsupportedOperationException; replace the whole list through setRounds instead.
            rounds.setRounds(Arrays.asList(
                    // 第一次复习间隔
                    new RoundsItem("1", "1天", 1440),
                    // 第二次复习间隔
                    new RoundsItem("2", "2天", 1440 * 2),
                    // 第三次复习间隔
                    new RoundsItem("3", "4天", 1440 * 4),
                    // 第四次复习间隔
                    new RoundsItem("4", "7天", 1440 * 7),
                    // 第五次复习间隔
                    new RoundsItem("5", "15天", 1440 * 15),
                    // 第六次复习间隔
                    new RoundsItem("6", "30天", 1440 * 30),
                    // 第七次复习间隔
                    new RoundsItem("7", "90天", 1440 * 90),
                    // 第八次复习间隔
                    new RoundsItem("8", "180天", 1440 * 180)
            ));
            list.add(rounds);
        }

        {
            ReviewRounds rounds = new ReviewRounds("1", "普通");
            // A schedule with no rounds, for which getRoundsIntegerArray returns a zero-length
            // array. Collections.emptyList is immutable, so this list must be replaced rather than
            // filled.
            rounds.setRounds(Collections.emptyList());
            list.add(rounds);
        }
        return list;
    }


    //******************************************************************************************
    // 静态方法区域end
    //******************************************************************************************


    //******************************************************************************************
    // get set区域start
    //******************************************************************************************


    public ReviewRounds() {
    }

    /**
     * Leaves rounds null. getRoundsIntegerArray treats null like an empty list, but getRounds
     * returns null until setRounds runs.
     */
    public ReviewRounds(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<RoundsItem> getRounds() {
        return rounds;
    }

    public void setRounds(List<RoundsItem> rounds) {
        this.rounds = rounds;
    }


    //******************************************************************************************
    // get set区域end
    //******************************************************************************************


    //******************************************************************************************
    // toString区域start
    //******************************************************************************************


    @Override
    public String toString() {
        // Only the title is used as the text form, so this returns null when no title was set. The
        // id and rounds never appear in it.
        return this.title;
    }


    //******************************************************************************************
    // toString区域end
    //******************************************************************************************

    //******************************************************************************************
    // 实体方法区域start
    //******************************************************************************************

    /**
     * 获取轮询列表， 返回值单位为分钟
     */
    public Integer[] getRoundsIntegerArray() {
        // A null list and an empty list both give a zero-length array, never null.
        if (this.rounds == null || this.rounds.isEmpty()) {
            return new Integer[0];
        }
        Integer[] integers = new Integer[this.rounds.size()];
        for (int i = 0; i < this.rounds.size(); i++) {
            RoundsItem item = this.rounds.get(i);
            // A fresh Calendar is made for each item, so each offset is measured from its own
            // reading of the clock in the default time zone.
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            // Years are added first, then months, then minutes. From a January 31 start, adding
            // one month lands on the last day of February, so that round counts 28 or 29 days, not
            // 31.
            calendar.add(Calendar.YEAR, item.getYear());
            calendar.add(Calendar.MONTH, item.getMonth());
            calendar.add(Calendar.MINUTE, item.getTime());
            long future = calendar.getTimeInMillis();
            // Milliseconds are truncated to whole minutes. For example, time 2880 with no year or
            // month gives 172800000 ms, and 172800000 / 1000 / 60 = 2880.
            int minute = (int) (((future - now) / 1000) / 60);
            integers[i] = minute;
        }

        return integers;
    }

    //******************************************************************************************
    // 实体方法区域end
    //******************************************************************************************

    //******************************************************************************************
    // 内部类区域start
    //******************************************************************************************


    public static class RoundsItem implements Comparable<RoundsItem> {

        private String id;

        /**
         * 轮次标题
         */
        private String roundsTitle;

        /**
         * 复习时间， 单位分钟
         */
        private int time;

        /**
         * These are calendar year and month offsets, applied before time. The three-argument
         * constructor leaves both at 0, as in every preset round.
         */
        private int year;
        private int month;

        public RoundsItem() {
        }

        public RoundsItem(String id, String roundsTitle, int time) {
            this.id = id;
            this.roundsTitle = roundsTitle;
            this.time = time;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoundsTitle() {
            return roundsTitle;
        }

        public void setRoundsTitle(String roundsTitle) {
            this.roundsTitle = roundsTitle;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        /**
         * Takes an Integer, so passing null throws NullPointerException when it is unboxed into
         * the int field.
         */
        public void setMonth(Integer month) {
            this.month = month;
        }


        @Override
        public boolean equals(Object o) {
            // Only year, month and time are compared, so items with different ids or titles but
            // the same interval are equal. Null and objects of other types give false.
            if (!(o instanceof RoundsItem)) {
                return false;
            }
            RoundsItem other = (RoundsItem) o;
            int year = this.year;
            int month = this.getMonth();
            int time = this.time;
            if (year != other.year ||
                    month != other.getMonth() ||
                    time != other.getTime()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal items hash alike and a
            // HashSet keeps one item per interval.
            return Objects.hash(year, month, time);
        }

        /**
         * 排序方式
         * @param o the object to be compared.
         */
        @Override
        public int compareTo(final RoundsItem o) {
            // Both offsets start from one shared timestamp, so the clock moving during the call
            // cannot change the result. The item that reaches the later instant sorts after the
            // other.
            long now = Calendar.getInstance().getTimeInMillis();
            Calendar current = Calendar.getInstance();
            current.setTimeInMillis(now);
            current.add(Calendar.YEAR, this.getYear());
            current.add(Calendar.MONTH, this.getMonth());
            current.add(Calendar.MINUTE, this.getTime());

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.add(Calendar.YEAR, o.getYear());
            calendar.add(Calendar.MONTH, o.getMonth());
            calendar.add(Calendar.MINUTE, o.getTime());

            long currentTime = current.getTimeInMillis();
            long compareTime = calendar.getTimeInMillis();

            // 先比较高位，再比较余数，避免差值超出int范围
            long currentHigh = currentTime / (Integer.MAX_VALUE);
            long compareHigh = compareTime / (Integer.MAX_VALUE);

            // For non-negative times, a larger instant never has a smaller quotient, so differing
            // quotients settle the sign on their own. For example, comparing a 1-day item with a
            // 2-day item inside one quotient block returns -86400000; if the two instants straddle
            // a block boundary, it returns -1. Only the sign carries meaning.
            if (currentHigh != compareHigh) {
                return (int) (currentHigh - compareHigh);
            }

            // Both remainders lie between 0 and Integer.MAX_VALUE - 1, so their difference fits in
            // an int.
            return (int) ((current.getTimeInMillis() % (Integer.MAX_VALUE)) - (calendar.getTimeInMillis() % (Integer.MAX_VALUE)));
        }
    }

    //******************************************************************************************
    // 内部类区域end
    //******************************************************************************************
}
