/*
 * Read-only header type held by SoapShareBaseBean, with status, timing and maintenance-notice
 * values; every time and date is kept as an unparsed String.
 */
package com.norlanix.brivevex.accountonboarding.bean.result;

public class SHeader extends SoapBaseBean {

	private static final long serialVersionUID = -376315672536036832L;
	private String asOfDate;
	/**
	 * Primitive, so it reads false when the reply omits it, not null.
	 */
	private boolean maintenanceNoticeFlag;
	private String maintenanceUpfrontNoticeTime;
	private String responseTime;
	private String statusCode;
	private String statusMessage;

	public String getAsOfDate() {
		return asOfDate;
	}

	public boolean getMaintenanceNoticeFlag() {
		return maintenanceNoticeFlag;
	}

	public String getMaintenanceUpfrontNoticeTime() {
		return maintenanceUpfrontNoticeTime;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

}
