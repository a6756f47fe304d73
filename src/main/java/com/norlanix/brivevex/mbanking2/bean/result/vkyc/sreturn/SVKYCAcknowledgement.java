/*
 * Result mapped to a "return" element that declares no fields and relies wholly on
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SVKYCAcknowledgement extends SoapShareBaseBean {
}
