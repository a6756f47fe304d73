/*
 * Maps a source-of-funds response with root element return onto an implicit list of
 * SListAccountBean entries, exposed by one getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTSourceOfFundList extends SoapShareBaseBean
{

    private static final long serialVersionUID = -6396038705312628161L;

    @XStreamImplicit
    private ArrayList<SListAccountBean>  accountBeanList;

    /**
     * Returns null rather than an empty list when the response has no accounts.
     */
    public ArrayList<SListAccountBean> getAccountBeanList() {
        return accountBeanList;
    }
}
