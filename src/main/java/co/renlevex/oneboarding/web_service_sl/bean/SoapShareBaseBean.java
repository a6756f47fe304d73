/*
 * Base bean that gives subclasses a shared header, user and user context, plus a localError
 * string.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

public class SoapShareBaseBean  extends SoapBaseBean {
	
	private static final long serialVersionUID = 3498879107994039728L;
	
	private SHeader obHeader;
	private SUser obUser;
	private SUserContext userContext;
	/**
	 * A plain string, kept apart from the status fields in SHeader.
	 */
	private String localError;

	public SHeader getObHeader() {
		return obHeader;
	}

	public SUser getObUser() {
		return obUser;
	}

	public SUserContext getUserContext() {
		return userContext;
	}

	public String getLocalError() {
		return localError;
	}	
}
