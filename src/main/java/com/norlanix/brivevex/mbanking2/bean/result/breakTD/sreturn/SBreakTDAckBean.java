/*
 * Maps an XML element named return onto a type that adds nothing to SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBreakTDAckBean extends SoapShareBaseBean {
}
