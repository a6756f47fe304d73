/*
 * Holds one time-deposit row as a plain serializable bean with a code, a deposit label, a
 * currency, a month range kept as text and a numeric interest rate. Each field is exposed through
 * a getter and a setter that store the value unchanged.
 */
package com.brivevex.onemobileapp.app.Rates.models;

import java.io.Serializable;

public class TimeDeposits implements Serializable {

    String Code;
    String TimeDeposit;
    String Currency;
    /**
     * The month range is text; this class does no parsing into numbers and no bounds checking.
     */
    String RangeOfMonth;
    float InteresetRate;


    public String getTimeDeposit()
    {
        return this.TimeDeposit;
    }
    public void setTimeDeposit(String timeDeposit)
    {
        this.TimeDeposit = timeDeposit;
    }
    public String getCode()
    {
        return this.Code;
    }
    public void setCode(String code)
    {
        this.Code = code;
    }
    public String getCurrency()
    {
        return this.Currency;
    }
    public void setCurrency(String currency)
    {
        this.Currency = currency;
    }
    public String getRangeOfMonth()
    {
        return this.RangeOfMonth;
    }
    public void setRangeOfMonth(String rangeOfMonth)
    {
        this.RangeOfMonth = rangeOfMonth;
    }
    public float getInteresetRate()
    {
        return this.InteresetRate;
    }
    public void setInteresetRate(float interesetRate)
    {
        this.InteresetRate = interesetRate;
    }
}
