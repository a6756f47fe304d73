/*
 * Maps a SOAP "return" element that declares no fields of its own, so any content comes from
 * SoapShareBaseBean.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingRemoveCacheUserInput extends SoapShareBaseBean {

	private static final long serialVersionUID = -7545583731721755350L;

	public SAccountOnBoardingRemoveCacheUserInput() {

	}

}
