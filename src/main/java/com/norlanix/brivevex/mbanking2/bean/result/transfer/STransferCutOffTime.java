package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * A cut-off time entry of a transfer service.
 */
public class STransferCutOffTime extends SoapBaseBean {
    private static final long serialVersionUID = 5384109913002779426L;

}
