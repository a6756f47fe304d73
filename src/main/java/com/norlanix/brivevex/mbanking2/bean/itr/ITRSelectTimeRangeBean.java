/*
 * One time-range option in a filter list. It holds a DateType preset, its label, its selection
 * state and optional start and end dates. The dates can be replaced after construction and read
 * back as formatted text.
 */
package com.norlanix.brivevex.mbanking2.bean.itr;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;

import java.util.Date;

public class ITRSelectTimeRangeBean extends BaseFilterBean {
    public enum DateType {
        $30_Day, $90_Day, $Date_Range;
    }

    private static final long serialVersionUID = -3952162785605795820L;

    private DateType dateType;
    /**
     * Either date may be null, and the ToString getters then return "" instead of calling the
     * formatter.
     */
    private Date startDate;
    private Date endDate;
    private String displayValue;

    public ITRSelectTimeRangeBean(DateType dateType, String displayValue, Date startDate, Date endDate, boolean isSelected) {
        super();
        this.dateType = dateType;
        this.displayValue = displayValue;
        this.startDate = startDate;
        this.endDate = endDate;
        setSelected(isSelected);
    }

    public DateType getDateType() {
        return dateType;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * A non-null end date is formatted with DEFAULT_CALENDAR_FORMAT_DASH, the same pattern
     * getStartDateToString uses, so both ends display alike.
     */
    public String getEndDateToString() {
        if (endDate == null) {
            return "";
        }
        return SHDateTime.Formatter.toFormat(getEndDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH);
    }

    public String getStartDateToString() {
        if (startDate == null) {
            return "";
        }
        return SHDateTime.Formatter.toFormat(getStartDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH);
    }

    /**
     * The given Date reference is stored as is, so later changes to that Date object show through
     * here.
     */
    public void setStartDate(Date date) { startDate = date; }

    public void setEndDate(Date date) { endDate = date; }

}
