package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Binds the response's root "return" element of onaTanda360Acknowledgement: the opening's status
 * ("S" on success), where to go next (navigation) and the customer's contact details.
 */
@XStreamAlias(value = "return")
public class STd360Ack extends SoapShareBaseBean {
    private static final long serialVersionUID = 7927607452209776350L;

    private String transactionId;
    private String statusCd;
    private String navigation;
    private String custEmail;
    private AddressRB custAddress;

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public String getNavigation() {
        return navigation;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public AddressRB getCustAddress() {
        return custAddress;
    }
}
