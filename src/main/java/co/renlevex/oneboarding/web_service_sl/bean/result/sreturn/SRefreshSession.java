/*
 * Result bean for a session refresh, mapped by XStream to a "return" element; it declares no
 * fields, so any data it carries is inherited from SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRefreshSession extends SoapShareBaseBean {
	private static final long serialVersionUID = -7177029477654721224L;
}
