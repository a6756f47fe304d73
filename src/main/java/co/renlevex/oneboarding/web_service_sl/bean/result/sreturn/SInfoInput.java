/*
 * Maps a SOAP "return" element carrying one reference number string. Its getter returns null when
 * the response omitted it.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SInfoInput extends SoapShareBaseBean {

	private static final long serialVersionUID = 4859450155387984746L;

	private String referenceNumber;

	public SInfoInput() {

	}

	/**
	 * @return the referenceNumber
	 */
	public String getReferenceNumber() {
		return referenceNumber;
	}

}
