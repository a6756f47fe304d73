/*
 * Read-only SOAP header bean carrying the response status code and message, the response and as-of
 * times, and maintenance notice data. It has no setters, so its fields are filled outside these
 * methods.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

public class SHeader extends SoapBaseBean {

	private static final long serialVersionUID = -376315672536036832L;

	private String asOfDate;
	/**
	 * Primitive boolean, so it reads false when never filled.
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
