package com.brivevex.onemobileapp.app.GoCash.models;

import java.io.Serializable;

/**
 * A date and time as the GoCash service sends it, field by field (month counted from 0).
 */
public class GoCashLocalDate implements Serializable {
    private int year;
    private int month;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    private int second;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
