/*
 * Marker result type: a "return" element that declares no fields of its own beyond
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SUTValidatePublicHoliday extends SoapShareBaseBean {
}
