/*
 * Models one transaction filter option. At construction it derives the filter category code from
 * its TypeRadioButton, and for the last-days option it also derives a date range. The
 * four-argument constructor handles the preset options. The three-argument one builds a from-to
 * range from explicit date strings and a reference date.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.util.Date;

public class RadioButtonBean extends BaseBean {

    private static final long serialVersionUID = 2674554626812813623L;

    private TypeRadioButton typeRadioButton;

    private boolean isCheck;

    private String text;

    private String filterCategory;

    private String fromDate;

    private String toDate;

    private int resultValue;

    private Date today;

    public RadioButtonBean(TypeRadioButton typeRadioButton, boolean isCheck, String text, int resultValue) {
        this.typeRadioButton = typeRadioButton;
        this.isCheck = isCheck;
        this.text = text;
        this.resultValue = resultValue;

        // Switching on a null type throws NullPointerException, so typeRadioButton must be
        // non-null. LAST_TRANSACTION sets no dates, and DATE_TIME_FROM_TO overrides the isCheck
        // argument with true.
        switch (getTypeRadioButton()) {
            case LAST_TRANSACTION:
                filterCategory = "RT";
                break;
            case LAST_DAYS_TRANSACTION:
                filterCategory = "RD";
                // The dates are computed once from the clock at construction and are not refreshed
                // later.
                getLastDaysTransactions(resultValue);
                break;
            case DATE_TIME_FROM_TO:
                filterCategory = "DT";
                this.isCheck = true;
                break;
            default:
                break;
        }
    }

    private void getLastDaysTransactions(int resultValue) {
        Date now = new Date();
        // The offset passed to getDatePlusDay is 1 - resultValue. For resultValue 7 it is -6,
        // which gives a from date six days before the to date, and the to date is today. Both
        // dates are formatted as yyyy-MM-dd.
        setFromDate(SHDateTime.Formatter.toFormat(SHDateTime.DateCalculation.getDatePlusDay(now, ((resultValue * (-1)) + 1)), "yyyy-MM-dd"));
        setToDate(SHDateTime.Formatter.toFormat(now, "yyyy-MM-dd"));
    }



    /**
     * Leaves text null, isCheck false and resultValue zero. The from and to strings are stored as
     * given, without parsing.
     */
    public RadioButtonBean(String fromDate, String toDate, Date today) {
        this.typeRadioButton = TypeRadioButton.DATE_TIME_FROM_TO;
        this.filterCategory = "DT";
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.today = today;
    }

    public TypeRadioButton getTypeRadioButton() {
        return typeRadioButton;
    }

    public void setTypeRadioButton(TypeRadioButton typeRadioButton) {
        this.typeRadioButton = typeRadioButton;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public Date getToday() {
        return today;
    }

    public void setToday(Date today) {
        this.today = today;
    }

    public int getResultValue() {
        return resultValue;
    }

    public String getFilterCategory() {
        return filterCategory;
    }

    public enum TypeRadioButton {
        LAST_TRANSACTION,
        LAST_DAYS_TRANSACTION,
        DATE_TIME_FROM_TO
    }
}
