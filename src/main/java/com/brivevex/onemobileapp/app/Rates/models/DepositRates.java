/*
 * Holds one deposit-rate row as a plain serializable bean with a product code, criteria, product
 * type, currency, a text rate and a numeric interest rate. Each field has its own getter and
 * setter, which store and return the value with no validation or conversion.
 * SavingRates.uniqProduct reads only the code and product type of these rows to build its reduced
 * list.
 */
package com.brivevex.onemobileapp.app.Rates.models;

import java.io.Serializable;

public class DepositRates implements Serializable {

    String Code;
    String Criteria;
    String ProductType;
    String Currency;
    String DepositRate;
    /**
     * Kept as a float, so a value such as 0.1 is held only approximately, while DepositRate above
     * keeps its rate as unchanged text.
     */
    float InterestRate;

    public String getDepositRate()
    {
        return this.DepositRate;
    }
    public void setDepositRate(String dr)
    {
        this.DepositRate = dr;
    }
    public String getCode()
    {
        return this.Code;
    }
    public void setCode(String code)
    {
        this.Code = code;
    }
    public String getCriteria()
    {
        return this.Criteria;
    }
    public void setCriteria(String criteria)
    {
        this.Criteria = criteria;
    }
    public String getProductType()
    {
        return this.ProductType;
    }
    public void setProductType(String productType)
    {
        this.ProductType = productType;
    }
    public String getCurrency()
    {
        return this.Currency;
    }
    public void setCurrency(String currency)
    {
        this.Currency = currency;
    }
    public float getInterestRate()
    {
        return this.InterestRate;
    }
    public void setInterestRate(float interestRate)
    {
        this.InterestRate = interestRate;
    }
}
