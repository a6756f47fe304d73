/*
 * Maps a SOAP "return" element to a nested SKTPNIKInput, five boolean flags, an SLA date kept as a
 * string and a list type string. It holds no logic, and each getter returns its field as set.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SKTPNIKInput;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SKTPInfo extends SoapShareBaseBean {

	private static final long serialVersionUID = -3337871793777395565L;

	private SKTPNIKInput ktpInfo;
	/**
	 * Each flag defaults to false, so an omitted flag looks the same as an explicit false.
	 */
	private boolean isBlacklist;
	private boolean isDPN;
	private boolean isHighRisk;
	/**
	 * The date is kept as text and nothing here parses it, so whatever format the response uses
	 * passes through unchanged.
	 */
	private String slaDate;

	private boolean isExistIBMB;
	private boolean isTimeOutFlag;

	private String listType;

	public SKTPInfo() {

	}

	/**
	 * @return the ktpInfo
	 */
	public SKTPNIKInput getKtpInfo() {
		return ktpInfo;
	}

	/**
	 * @return the isBlacklist
	 */
	public boolean isBlacklist() {
		return isBlacklist;
	}

	/**
	 * @return the isDPN
	 */
	public boolean isDPN() {
		return isDPN;
	}

	/**
	 * @return the isHighRisk
	 */
	public boolean isHighRisk() {
		return isHighRisk;
	}

	/**
	 * @return the slaDate
	 */
	public String getSlaDate() {
		return slaDate;
	}

	/**
	 * @return the isExistIBMB
	 */
	public boolean isExistIBMB() {
		return isExistIBMB;
	}

	/**
	 * @return the isTimeOutFlag
	 */
	public boolean isTimeOutFlag() {
		return isTimeOutFlag;
	}

	/**
	 * @return the listType
	 */
	public String getListType() {
		return listType;
	}

}
