package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The source-of-fund account in a telegraphic-transfer validation or recipient-info reply.
 */
public class STTAccount extends SoapBaseBean {
    private static final long serialVersionUID = 2569704639563787480L;

}
