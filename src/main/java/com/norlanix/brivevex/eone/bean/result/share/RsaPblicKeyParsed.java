/*
 * Serializable pair of modulus and exponent strings for a public key, kept as text with no
 * parsing; SActPublicKey holds one.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import java.io.Serializable;

public class RsaPblicKeyParsed implements Serializable{

	private static final long serialVersionUID = 2678931637205812435L;

	private String modulus;
	private String exponent;
	
	public String getModulus() {
		return modulus;
	}
	public String getExponent() {
		return exponent;
	}
	
}
