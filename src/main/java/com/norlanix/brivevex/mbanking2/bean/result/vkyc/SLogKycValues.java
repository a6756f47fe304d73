/*
 * Result type for a "return" element that adds no fields beyond SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.vkyc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SLogKycValues extends SoapShareBaseBean {
}
