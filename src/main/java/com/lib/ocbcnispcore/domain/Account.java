package com.lib.ocbcnispcore.domain;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * One account of the user, as the REST services list it, and the request fields sent when one is
 * looked up (cif, userId, sender, lang, channel). Accounts sort by account number.
 */
@Getter
@Setter
public class Account implements Serializable, Comparable<Account> {
    private String accountNo, accountType, accountCcy, branchCode, productCode, productName, mcBit, statusDesc;
    private String availableBalance, balance, holdBalance;
    private byte[] qrCodeAccount;
    private String cif, userId, senderCif, senderUserId, lang, channel;

    @Override
    public int compareTo(Account other) {
        String mine = accountNo == null ? "" : accountNo;
        return mine.compareTo(other.accountNo == null ? "" : other.accountNo);
    }
}
