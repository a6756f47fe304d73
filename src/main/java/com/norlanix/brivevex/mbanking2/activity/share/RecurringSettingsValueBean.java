/*
 * Holds the values for a transaction scheduling setup: fixed header texts and the frequency
 * choices given at construction, plus selections stored through setters. The selections are time,
 * dates, a repetition count, a frequency and a transaction kind. Two enums tie each constant to
 * the exact string it is looked up by, and fromString finds a constant by that string. The getters
 * for the selected frequency and the transaction type substitute a default when nothing was set,
 * so these two never return null.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

import java.util.ArrayList;
import java.util.Date;

public class RecurringSettingsValueBean extends BaseBean {

    private static final long serialVersionUID = -6803070838095190024L;


    public enum FrequencyType {

        /**
         * Each string here equals its constant's name, so fromString("WEEKLY") returns WEEKLY. The
         * lookup is case-sensitive, so "weekly" throws.
         */
        DAILY("DAILY"),
        WEEKLY("WEEKLY"),
        MONTHLY("MONTHLY"),
        HARIAN("HARIAN"),
        MINGGUAN("MINGGUAN"),
        BULANAN("BULANAN");

        private String frequencyType = "";

        FrequencyType(String str) {
            this.frequencyType = str;
        }

        /**
         * Scans values() in declaration order with equals. A null argument matches no constant and
         * reaches the throw, because every stored string is non-null.
         */
        public static FrequencyType fromString(String str) {
            for(FrequencyType type : values()) {
                if (type.frequencyType.equals(str)) {
                    return type;
                }
            }
            // Unknown input is signalled only by this unchecked exception, which carries no
            // message.
            throw new IllegalArgumentException();
        }
    }

    public enum TransactionType {

        /**
         * DEFAULT maps to the empty string, so fromString("") returns DEFAULT. It is also what
         * gettType returns while no type is set.
         */
        DEFAULT(""),
        /**
         * Unlike FrequencyType, these strings differ from the constant names: fromString("Now")
         * gives NOW, while fromString("NOW") throws.
         */
        NOW("Now"),
        NOW_IN("Sekarang"),
        FUTURE("Future"),
        FUTURE_IN("Mendatang"),
        RECURRING("Recurring"),
        RECURRING_IN("Berkala");

        private String transType = "";

        TransactionType(String str) {
            this.transType = str;
        }

        /**
         * Matches the display string, not the constant name, with the same linear scan and the
         * same exception for unknown text.
         */
        public static TransactionType fromString(String str) {
            for(TransactionType type : values()) {
                if (type.transType.equals(str)) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    private String timeHeader;
    private String dateHeader;
    private TransactionType tType;
    private ArrayList<MapPojo> frequencyList;
    private String selectedTime;
    private String selectedDate;
    private String selectedStartDate;
    private String selectedEndDate;
    /**
     * Kept as text, and this bean does no parsing or range checks on it.
     */
    private String recurringTimes;
    private MapPojo selectedFrequency;
    private FrequencyType frequencyType;
    /**
     * A Date kept alongside the string selectedStartDate. The two have independent setters, so
     * nothing here keeps them in step.
     */
    private Date dateSelectedStartDate;

    /**
     * Only the headers and the frequency list are fixed here. Every selection field starts null
     * until its setter runs.
     */
    public RecurringSettingsValueBean(String timeHeader, String dateHeader, ArrayList<MapPojo> frequencyList) {
        this.timeHeader = timeHeader;
        this.dateHeader = dateHeader;
        this.frequencyList = frequencyList;
    }

    public String getRecurringTimes() {
        return recurringTimes;
    }

    public void setRecurringTimes(String recurringTimes) {
        this.recurringTimes = recurringTimes;
    }

    public MapPojo getSelectedFrequency() {
        // Returns a new empty MapPojo each time nothing is selected, so callers need no null
        // check. Changes made to that placeholder are not kept in the bean.
        return selectedFrequency==null ? new MapPojo() : selectedFrequency;
    }

    public void setSelectedFrequency(MapPojo selectedFrequency) {
        this.selectedFrequency = selectedFrequency;
    }

    public String getTimeHeader() {
        return timeHeader;
    }

    public String getDateHeader() {
        return dateHeader;
    }

    public TransactionType gettType() {
        // A null type reads back as DEFAULT, so settType(null) effectively resets it.
        return tType==null ? TransactionType.DEFAULT : tType;
    }

    public void settType(TransactionType tType) {
        this.tType = tType;
    }

    public ArrayList<MapPojo> getFrequencyList() {
        return frequencyList;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedStartDate() {
        return selectedStartDate;
    }

    public void setSelectedStartDate(String selectedStartDate) {
        this.selectedStartDate = selectedStartDate;
    }

    public String getSelectedEndDate() {
        return selectedEndDate;
    }

    public void setSelectedEndDate(String selectedEndDate) {
        this.selectedEndDate = selectedEndDate;
    }

    /**
     * Unlike getSelectedFrequency and gettType, this returns null while nothing has been set.
     */
    public FrequencyType getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(FrequencyType frequencyType) {
        this.frequencyType = frequencyType;
    }

    public Date getDateSelectedStartDate() {
        return dateSelectedStartDate;
    }

    public void setDateSelectedStartDate(Date dateSelectedStartDate) {
        this.dateSelectedStartDate = dateSelectedStartDate;
    }
}
