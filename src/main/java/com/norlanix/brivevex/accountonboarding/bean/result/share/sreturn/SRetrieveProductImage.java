/*
 * Empty response bean bound to the return element; it adds no fields, so everything it carries
 * comes from SoapShareBaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveProductImage extends SoapShareBaseBean{

	private static final long serialVersionUID = -848593758204373057L;

}
