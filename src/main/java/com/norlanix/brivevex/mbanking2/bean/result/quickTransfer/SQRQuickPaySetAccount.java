/*
 * Marks the reply of a quick-pay set-account call; it declares no fields, only the return alias.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SQRQuickPaySetAccount extends SoapShareBaseBean {
}
