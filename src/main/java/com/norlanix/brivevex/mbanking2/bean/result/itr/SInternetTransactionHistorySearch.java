/*
 * Wraps the result of a transaction-history search as one implicit list of result rows under the
 * return root element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.itr;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SInternetTransactionHistorySearch extends SoapShareBaseBean {

    private static final long serialVersionUID = -4773362015444218873L;

    /**
     * Each row is a SobInternetTransactionHistorySearchBeanList. The field is null, not empty,
     * unless the deserializer adds at least one row.
     */
    @XStreamImplicit()
    private ArrayList<SobInternetTransactionHistorySearchBeanList> obInternetTransactionHistorySearchBeanList;

    public ArrayList<SobInternetTransactionHistorySearchBeanList> getObInternetTransactionHistorySearchBeanList() {
        return obInternetTransactionHistorySearchBeanList;
    }
}
