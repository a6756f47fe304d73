/*
 * Result marker for a session refresh, bound to the XML element return; its data comes only from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRefreshSession extends SoapShareBaseBean {
	private static final long serialVersionUID = -7177029477654721224L;
}
