/*
 * Response object for a public key request: an authenticateResult flag, the key as one string, and
 * an RsaPblicKeyParsed with modulus and exponent.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SResponseObject;

public class SActPublicKey extends SResponseObject {

	private static final long serialVersionUID = 1296229164347657303L;

	private boolean authenticateResult;
	/**
	 * Nothing here checks that the parsed form matches this string; both are read as delivered.
	 */
	private String rsaPublicKey;
	private RsaPblicKeyParsed rsaPublicKeyParsed;

	public boolean isAuthenticateResult() {
		return authenticateResult;
	}

	public String getRsaPublicKey() {
		return rsaPublicKey;
	}

	public RsaPblicKeyParsed getRsaPublicKeyParsed() {
		return rsaPublicKeyParsed;
	}
	
}
