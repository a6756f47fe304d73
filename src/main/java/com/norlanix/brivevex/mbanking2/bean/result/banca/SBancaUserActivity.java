/*
 * Gives a return response a type of its own; everything it carries comes from SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaUserActivity extends SoapShareBaseBean{
}
