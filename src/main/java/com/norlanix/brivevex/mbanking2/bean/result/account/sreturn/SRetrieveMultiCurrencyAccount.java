/*
 * Maps a "return" response that carries an account currency, an available balance formatted on
 * read, a retrieval date string, and account listings as repeated elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveMultiCurrencyAccount extends SoapShareBaseBean {

    private static final long serialVersionUID = -7936336232290955768L;

    private String accountCcy;
    @XStreamImplicit
    private ArrayList<SAccountListing> accountListing;
    private String availableBalance;
    private String unitTrustRetrievingDate;

    public String getAccountCcy() {
        return accountCcy;
    }

    /**
     * The getter name is plural while the field name is singular, and it returns null, not an
     * empty list, when no listings arrived.
     */
    public ArrayList<SAccountListing> getAccountListings() {
        return accountListing;
    }

    public String getAvailableBalance() {
        // The balance is stored raw and formatted by SHFormatter.Amount.format on each call.
        return SHFormatter.Amount.format(availableBalance);
    }

    public String getUnitTrustRetrievingDate() {
        return unitTrustRetrievingDate;
    }
}
