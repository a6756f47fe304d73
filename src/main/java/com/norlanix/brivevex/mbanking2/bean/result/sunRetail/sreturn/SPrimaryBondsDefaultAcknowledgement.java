/*
 * Binds the return element to an acknowledgement result that declares no fields of its own beyond
 * the base class.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrimaryBondsDefaultAcknowledgement extends SoapShareBaseBean {
	private static final long serialVersionUID = -6580687255717213124L;
}
