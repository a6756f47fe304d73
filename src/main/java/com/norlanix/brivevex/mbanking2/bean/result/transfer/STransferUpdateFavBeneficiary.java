/*
 * Maps an XML element named "return" to this class, which adds no fields of its own beyond
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STransferUpdateFavBeneficiary extends SoapShareBaseBean {

    private static final long serialVersionUID = -7395557687854811605L;

}
