/*
 * Result element "return" for a password change; it adds no fields, so all its content comes from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegChangePassword extends SoapShareBaseBean {
	private static final long serialVersionUID = 785401378012998766L;

}
