/*
 * Typed result for passcode validation with no fields of its own; callers rely only on what
 * SoapShareBaseBean provides.
 */
package com.norlanix.brivevex.registration.bean.result.sreturn;

import com.norlanix.brivevex.registration.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegValidatePasscode extends SoapShareBaseBean {

    private static final long serialVersionUID = -6673137070366713782L;
}
