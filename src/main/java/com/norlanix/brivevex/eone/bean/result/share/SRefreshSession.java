/*
 * Result element "return" for a session refresh; it adds no fields, so all its content comes from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRefreshSession extends SoapShareBaseBean {

	private static final long serialVersionUID = 5733416503746181507L;

}
