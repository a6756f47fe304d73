/*
 * Typed result for the submit-PIN call; it adds no fields, so everything callers read comes from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegSubmitPin extends SoapShareBaseBean {

    private static final long serialVersionUID = 3737189467735638999L;
}
