package com.brivevex.onemobileapp.app.litemode.models;

import com.lib.ocbcnispcore.domain.Account;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's accounts, as the account list service answers them.
 */
public class MultipleAccount implements Serializable {
    private ArrayList<Account> listAccount;

    public ArrayList<Account> getListAccount() {
        return listAccount;
    }
}
