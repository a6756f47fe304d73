/*
 * Result bean for a cache removal, bound by XStream to a "return" element; with no fields of its
 * own, all content comes from SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRemoveCache extends SoapShareBaseBean {
	private static final long serialVersionUID = 7747020116260850184L;

}
