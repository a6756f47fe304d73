/*
 * A reply bound to a return element that declares no fields and relies entirely on
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALstoreCache extends SoapShareBaseBean {
}
