/*
 * Maps an XStream "return" element onto a result type that adds no fields to SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRemoveCache extends SoapShareBaseBean {
	private static final long serialVersionUID = -2902762765423947351L;
	

}
