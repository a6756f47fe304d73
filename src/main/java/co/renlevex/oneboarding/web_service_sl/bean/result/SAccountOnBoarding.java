/*
 * Carries one reference number; with no setter or constructor, the private field can be filled
 * only by reflection, such as a deserializer.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SAccountOnBoarding extends SoapBaseBean {
	private static final long serialVersionUID = -3539240926129721416L;

	private String referenceNumber;

	public String getReferenceNumber() {
		return this.referenceNumber;
	}
}
