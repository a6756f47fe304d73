/*
 * Collects the inputs and server results of a Syariah time-deposit opening flow in one object. The
 * step-one result is supplied at construction and has no setter. The debit account, product,
 * amount, tenor and tenor list, maturity, profit sharing, zakat choice, contact details and terms
 * bean are filled in later through setters. Minimum and maximum amounts are stored as given and
 * passed through SHFormatter.Amount.formatRemoveComma on every read. The zakat choice is held as a
 * boolean but can also be written and read in a "Y"/"N" text form.
 */
package com.norlanix.brivevex.mbanking2.bean;

import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;

import java.util.ArrayList;

public class TDSyariahResultBean extends SoapShareBaseBean {

    private static final long serialVersionUID = -7675654418077369917L;

    private String depositAmount;

    private TimeDepositMaturity maturity;
    private String tenor;
    private ArrayList<String> listTenor;
    private String maxAmount;
    private String minAmount;

    private MapPojo profitSharing;
    private SOAObAccList selectedDebitAccount;
    private SProductList sProductList;

    private String zakat;
    private boolean hasZakat;

    private String custEmail;
    private String custPhone;
    private STncBean sTncBean;

    /**
     * Set once by the constructor; with no setter, a different step-one result needs a new bean.
     */
    private STDSyariahStep1 stdSyariahStep1;

    public TDSyariahResultBean(STDSyariahStep1 result) {
        this.stdSyariahStep1 = result;
    }

    /**
     * Static factory that does nothing beyond the constructor; a null result is stored as is.
     */
    public static TDSyariahResultBean initData(STDSyariahStep1 result) {
        TDSyariahResultBean bean = new TDSyariahResultBean(result);
        return bean;
    }

    public STDSyariahStep1 getStdSyariahStep1() {
        return stdSyariahStep1;
    }

    public SOAObAccList getSelectedDebitAccount() {
        return selectedDebitAccount;
    }

    public void setSelectedDebitAccount(SOAObAccList selectedDebitAccount) {
        this.selectedDebitAccount = selectedDebitAccount;
    }

    /**
     * Returns the same field as hasZakat(), so the two getters are interchangeable.
     */
    public boolean isHasZakat() {
        return hasZakat;
    }

    public SProductList getsProductList() {
        return sProductList;
    }

    public void setsProductList(SProductList sProductList) {
        this.sProductList = sProductList;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String custPhone) {
        this.custPhone = custPhone;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public TimeDepositMaturity getMaturity() {
        return maturity;
    }

    public void setMaturity(TimeDepositMaturity maturity) {
        this.maturity = maturity;
    }

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }

    public ArrayList<String> getListTenor() {
        return listTenor;
    }

    public void setListTenor(ArrayList<String> listTenor) {
        this.listTenor = listTenor;
    }

    /**
     * The raw field keeps whatever string the setter received, and formatting runs again on each
     * read.
     */
    public String getMaxAmount() {
        return SHFormatter.Amount.formatRemoveComma(maxAmount);
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getMinAmount() {
        return SHFormatter.Amount.formatRemoveComma(minAmount);
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public MapPojo getProfitSharing() {
        return profitSharing;
    }

    public void setProfitSharing(MapPojo profitSharing) {
        this.profitSharing = profitSharing;
    }

    /**
     * Falls back to "0" when zakat is null or zero-length, per TextUtils.isEmpty, so this never
     * returns null; a value of " " is returned unchanged.
     */
    public String getZakat() {
        return TextUtils.isEmpty(zakat) ? "0" : zakat;
    }

    public void setZakat(String zakat) {
        this.zakat = zakat;
    }

    public boolean hasZakat() {
        return hasZakat;
    }

    /**
     * Converts the boolean to text: true gives "Y" and false gives "N". Passing this result back
     * into setHasZakat(String) restores the same boolean.
     */
    public String isZakat() {
        if (hasZakat) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * Only the exact, case-sensitive string "Y" sets the flag; "y", "N", "yes", an empty string
     * and null all clear it to false.
     */
    public void setHasZakat(String hasZakat) {
        if ("Y".equals(hasZakat)) {
            this.hasZakat = true;
        } else {
            this.hasZakat = false;
        }
    }

    public void setHasZakat(boolean hasZakat) {
        this.hasZakat = hasZakat;
    }

    public STncBean getsTncBean() {
        return sTncBean;
    }

    public void setsTncBean(STncBean sTncBean) {
        this.sTncBean = sTncBean;
    }
}
