/*
 * Declares nothing itself; parsing a return element into it fills only inherited SoapShareBaseBean
 * state.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNtiSubmitImageToOmni extends SoapShareBaseBean {
}
