/*
 * REST result bean with three string values: cString, pString and randomID. It has only getters,
 * so callers read the values but cannot change them.
 */
package com.norlanix.brivevex.registration.bean.RestWSObject.result;

import com.norlanix.brivevex.registration.bean.RestWSObject.RestBeanBase;

public class SHSMParamter extends RestBeanBase {

    private static final long serialVersionUID = -3199983563886972879L;

    private String cString;
	private String pString;
	private String randomID;

	public String getcString() {
		return cString;
	}

	public String getpString() {
		return pString;
	}

	public String getRandomID() {
		return randomID;
	}

}
