/*
 * Holds the outcome of a public-key request: an authentication flag plus the RSA public key, both
 * as the raw string and as a parsed RsaPublicKeyParsed object.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.restfulbean.SResponseObject;
import com.norlanix.brivevex.accountonboarding.bean.result.share.RsaPublicKeyParsed;

public class SActivePublicKey extends SResponseObject {
	private static final long serialVersionUID = -347247419761744173L;
	/**
	 * No setter is declared, so this stays false unless the response fills it in.
	 */
	private boolean authenticateResult;
	private String rsaPublicKey;
	private RsaPublicKeyParsed rsaPublicKeyParsed;
	
	public boolean isAuthenticateResult() {
		return authenticateResult;
	}
	public String getRsaPublicKey() {
		return rsaPublicKey;
	}
	
	public RsaPublicKeyParsed getRsaPublicKeyParsed() {
		return rsaPublicKeyParsed;
	}
}
