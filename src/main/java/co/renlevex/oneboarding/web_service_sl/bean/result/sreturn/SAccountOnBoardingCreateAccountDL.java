/*
 * Maps a SOAP "return" element that declares no fields of its own, so any data it carries comes
 * from SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingCreateAccountDL extends SoapShareBaseBean {

	private static final long serialVersionUID = -8537976138010663039L;

	public SAccountOnBoardingCreateAccountDL() {

	}

}
