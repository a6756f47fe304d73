/*
 * Holds an account currency, available balance and type code.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SWhatI extends SoapBaseBean
{
    private static final long serialVersionUID = -3307908917650458418L;

    private String accountCcy;
    private String availableBalance;
    private String accountType;


    public String getAccountCcy()
    {
        return this.accountCcy;
    }

    /**
     * Passes the balance through SHFormatter.Amount for display, while the currency and type
     * getters return the stored values unchanged.
     */
    public String getAvailableBalance()
    {
        return SHFormatter.Amount.format(this.availableBalance);
    }

    public String getAccountType()
    {
        return this.accountType;
    }
}
