/*
 * Empty response bean for a return element that adds nothing beyond the fields inherited from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SSubmitOCRToOmni extends SoapShareBaseBean {

	private static final long serialVersionUID = -2849626031506351825L;

}
