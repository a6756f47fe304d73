/*
 * Read-only Serializable header with function name, status, request and response times and an
 * error code and description, all unparsed Strings; unlike SHeader it does not extend
 * SoapBaseBean.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.restfulbean;

import java.io.Serializable;

public class SResultHeader implements Serializable {

	private String functionName;
	private String status;
	private String requestTime;
	private String responseTime;
	private String errorCode;
	private String errorDesc;

	public String getFunctionName() {
		return functionName;
	}

	public String getStatus() {
		return status;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public String getResponseTime() {
		return responseTime;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

}
