/*
 * Wraps a return element whose single nested object holds the transfer validation result;
 * getObTransResult returns it as parsed, or null when the element was missing.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferValidate;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STransferValidateResult extends SoapShareBaseBean {

    private static final long serialVersionUID = 7054685195176438864L;

    private STransferValidate obTransResult;

    public STransferValidate getObTransResult() {
        return obTransResult;
    }
}
