/*
 * Carries a transaction-history list result: the debit accounts and the history parameters
 * returned by the service. Both lists are implicit, so their items appear directly under the
 * return root with no wrapper elements, and XStream sorts them into the two fields by item type.
 */
package com.norlanix.brivevex.mbanking2.bean.result.itr;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SInternetTransactionHistoryList extends SoapShareBaseBean {

    private static final long serialVersionUID = 9061373760599660219L;

    /**
     * No initializer, so this stays null unless the response supplies items of this type.
     */
    @XStreamImplicit()
    private ArrayList<SObListDebitAccountBean> obListDebitAccountBeanList;

    /**
     * Also null when the response has no parameter items; callers that iterate need a null check.
     */
    @XStreamImplicit()
    private ArrayList<SObListParameterTransactionHistoryBean> obListParameterTransactionHistoryBeanList;


    public ArrayList<SObListDebitAccountBean> getObListDebitAccountBeanList() {
        return obListDebitAccountBeanList;
    }

    public ArrayList<SObListParameterTransactionHistoryBean> getObListParameterTransactionHistoryBeanList() {
        return obListParameterTransactionHistoryBeanList;
    }

}
