package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Response with no fields beyond SoapShareBaseBean's own.
 */
@XStreamAlias("return")
public class PRegValidatePasscode extends SoapShareBaseBean {
	private static final long serialVersionUID = -6673137070366713782L;

}
