/*
 * Maps a "return" element for setting the QR payment account; it declares no fields of its own
 * beyond serialVersionUID.
 */
package com.norlanix.brivevex.mbanking2.bean.result.qrPayment;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SqrPaySetAccountResponse extends SoapShareBaseBean{
    private static final long serialVersionUID = 3740699614138404353L;
}
