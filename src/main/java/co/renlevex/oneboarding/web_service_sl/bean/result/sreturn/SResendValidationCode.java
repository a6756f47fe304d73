/*
 * Result bean for resending a validation code, aliased to "return" for XStream; it adds no fields,
 * so callers read only what SoapShareBaseBean holds.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SResendValidationCode extends SoapShareBaseBean {
	private static final long serialVersionUID = -3337871793777395565L;

}
