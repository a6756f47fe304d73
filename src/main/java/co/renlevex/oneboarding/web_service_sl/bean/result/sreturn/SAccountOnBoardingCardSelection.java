/*
 * Maps a SOAP "return" element that holds the list of cards offered for selection and the text of
 * one checkbox.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SLsCardInfo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingCardSelection extends SoapShareBaseBean {

	private static final long serialVersionUID = 905605181353694676L;

	@XStreamImplicit
	private ArrayList<SLsCardInfo> lsCardInfo;

	private String gpnCheckBoxContent;

	public SAccountOnBoardingCardSelection() {

	}

	/**
	 * @return the lsCardInfo
	 */
	public ArrayList<SLsCardInfo> getLsCardInfo() {
		return lsCardInfo;
	}

	/**
	 * @return the gpnCheckBoxContent
	 */
	public String getGpnCheckBoxContent() {
		return gpnCheckBoxContent;
	}

}
