package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * One transfer service (online, SKN, RTGS …) offered for a transfer to another bank, and whether it
 * can be used now.
 */
public class STransferServiceDetails extends SoapBaseBean {
    private static final long serialVersionUID = 8902708541752908809L;

    private String serviceCode;
    private String serviceName;
    private String serviceDesc;
    private boolean availableFlag;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public boolean isAvailableFlag() {
        return availableFlag;
    }
}
