/*
 * Result bean aliased to "return" for passcode validation; with no fields of its own, every value
 * read from it comes from SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SValidatePasscode extends SoapShareBaseBean {
	private static final long serialVersionUID = -677098388108809390L;

}
