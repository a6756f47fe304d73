/*
 * Reply that adds no fields, carrying only what SoapShareBaseBean holds.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SVideoCall extends SoapShareBaseBean {

    private static final long serialVersionUID = -3965143054910018883L;

}
