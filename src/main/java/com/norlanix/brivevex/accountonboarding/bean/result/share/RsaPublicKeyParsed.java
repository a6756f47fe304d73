/*
 * Keeps an RSA modulus and exponent as Strings; callers must convert both before building a key.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share;

import java.io.Serializable;

public class RsaPublicKeyParsed implements Serializable {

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
