/*
 * Holds the account list and option map unmarshalled from a "return" element for the redeem step,
 * plus an account id and a chosen account that callers set afterwards through setters. Only the
 * getter for the caller-set account id has any logic.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SOnaTakaStepRedeemAccountList extends SoapShareBaseBean {

    @XStreamImplicit
    private ArrayList<STakaListAccount> listAccount;
    private SMapPojo listOption;

    private String accountId;
    private STakaListAccount takaListAccount;

    public ArrayList<STakaListAccount> getListAccount() {
        return listAccount;
    }

    public SMapPojo getListOption() {
        return listOption;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        // Null becomes an empty string, so callers can compare or concatenate the id without a
        // null check.
        return accountId != null ? accountId : "";
    }

    public void setTakaListAccount(STakaListAccount takaListAccount) {
        this.takaListAccount = takaListAccount;
    }

    public STakaListAccount getTakaListAccount() {
        return takaListAccount;
    }

}
