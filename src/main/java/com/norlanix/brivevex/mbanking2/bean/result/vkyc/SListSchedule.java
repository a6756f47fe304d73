/*
 * Holds one schedule entry: day and date strings, three time slots (morning, afternoon, evening)
 * each held as an SMapPojo, and a selection flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.vkyc;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListSchedule extends SoapBaseBean {

    private String day, date;

    private SMapPojo morning, afternoon, evening;

    /**
     * Public and without a getter, so it is read directly; setSelected is the only setter here.
     */
    public boolean selected;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public SMapPojo getMorning() {
        return morning;
    }

    public SMapPojo getAfternoon() {
        return afternoon;
    }

    public SMapPojo getEvening() {
        return evening;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
