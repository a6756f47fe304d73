package com.brivevex.onemobileapp.app.GoCash.models;

import com.lib.ocbcnispcore.domain.Account;
import java.io.Serializable;
import java.util.List;

/**
 * The accounts that the user's GoCash may use.
 */
public class GoCashForm implements Serializable {
    private List<Account> listAccount;

    public void setListAccount(List<Account> listAccount) {
        this.listAccount = listAccount;
    }
}
