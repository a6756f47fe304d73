/*
 * Reply body mapped to the return element; it declares no fields of its own beyond what
 * SoapShareBaseBean supplies.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SImageToOMNI extends SoapShareBaseBean {
	private static final long serialVersionUID = 1235175608653020911L;

}
