package com.solnetro.base.data.db.entities;

/**
 * One scheduled roaming switch (a row of schedule_roaming): when it takes effect, as year,
 * zero-based month, day, hour and minute. id is the row id (0 before it is stored).
 */
public class ScheduleRoamingItem {
    public long id;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    public long getId() {
        return id;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
