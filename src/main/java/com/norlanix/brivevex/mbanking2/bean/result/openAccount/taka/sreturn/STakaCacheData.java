/*
 * Maps a "return" element that declares no fields of its own, so only what the base class declares
 * is filled.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STakaCacheData extends SoapShareBaseBean {

    private static final long serialVersionUID = -3700219477940919402L;

}
