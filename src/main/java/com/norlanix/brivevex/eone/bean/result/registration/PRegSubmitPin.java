/*
 * Result element "return" for a PIN submission; it adds no fields, so all its content comes from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegSubmitPin extends SoapShareBaseBean {

	private static final long serialVersionUID = 3737189467735638999L;

}
