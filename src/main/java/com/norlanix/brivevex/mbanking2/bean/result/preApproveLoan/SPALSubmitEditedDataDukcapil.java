/*
 * A reply bound to a return element that adds no fields; all it carries comes from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALSubmitEditedDataDukcapil extends SoapShareBaseBean {
}
