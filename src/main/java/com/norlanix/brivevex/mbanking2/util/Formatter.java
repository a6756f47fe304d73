package com.norlanix.brivevex.mbanking2.util;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;

/**
 * Display formats of mbanking2's own values. Account numbers are grouped by account type, the
 * types being the codes the server sends (SAccountListing.AccountType).
 */
public class Formatter {

    public static class Account {

        private static final String SEPARATOR = "-";

        /**
         * The type as the server's code ("S", "C", …); an unknown code leaves the number as it is.
         */
        public static String format(String accountNo, String accountType) {
            if (accountType == null) return accountNo;
            return format(accountNo, SAccountListing.AccountType.fromString(accountType));
        }

        /**
         * A credit card needs exactly 16 digits, giving 4-4-4-4. The deposit and loan types need
         * exactly 12, giving 3-3-5-1. Any other length or type is returned unchanged.
         */
        public static String format(String accountNo, SAccountListing.AccountType type) {
            if (TextUtils.isEmpty(accountNo) || type == null) return accountNo;
            switch (type) {
                case CREDIT_CARD:
                    if (accountNo.length() != 16) {
                        return accountNo;
                    }
                    return accountNo.substring(0, 4) + SEPARATOR + accountNo.substring(4, 8) + SEPARATOR
                            + accountNo.substring(8, 12) + SEPARATOR + accountNo.substring(12, 16);
                case SAVING_ACCOUNT:
                case GIRO:
                case CURRENT_ACCOUNT:
                case MULTI_CURRENCY_ACCOUNT:
                case TIME_DEPOSIT:
                case TIME_DEPOSIT_SYA:
                case SAVING_PLAN:
                case LOAN:
                    if (accountNo.length() != 12) {
                        return accountNo;
                    }
                    return accountNo.substring(0, 3) + SEPARATOR + accountNo.substring(3, 6) + SEPARATOR
                            + accountNo.substring(6, 11) + SEPARATOR + accountNo.substring(11, 12);
                default:
                    return accountNo;
            }
        }
    }
}
