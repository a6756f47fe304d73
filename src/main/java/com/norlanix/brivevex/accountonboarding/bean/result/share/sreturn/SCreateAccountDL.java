/*
 * Result marker for a create-account call, bound to the XML element return; its data comes only
 * from SoapShareBaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCreateAccountDL extends SoapShareBaseBean {
	private static final long serialVersionUID = 784508535772303454L;
}
