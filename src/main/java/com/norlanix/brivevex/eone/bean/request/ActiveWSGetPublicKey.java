/*
 * Serializable request holder that keeps one token and reports a fixed remote method name for
 * fetching an RSA public key.
 */
package com.norlanix.brivevex.eone.bean.request;

import java.io.Serializable;

public class ActiveWSGetPublicKey implements Serializable {

	private static final long serialVersionUID = 6661863784891009484L;

	public ActiveWSGetPublicKey() {
	}

	private String token;

	public void setParamKey(String token) {
		this.token = token;
	}

	public String getMethodName() {
		return "GetRSAPublickKey";
	}
}
