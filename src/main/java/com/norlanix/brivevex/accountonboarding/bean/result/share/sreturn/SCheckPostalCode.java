/*
 * Result marker for a postal-code check, bound to the XML element return; all data it holds is
 * inherited from SoapShareBaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCheckPostalCode extends SoapShareBaseBean {
	private static final long serialVersionUID = 8797080048068419885L;

}
