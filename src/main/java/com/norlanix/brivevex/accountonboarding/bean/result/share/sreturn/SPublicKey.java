/*
 * Wraps an SActivePublicKey as the response object, next to the header fields inherited from
 * SResultHeader.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.restfulbean.SResultHeader;

public class SPublicKey extends SResultHeader {
	private SActivePublicKey responseObject;

	public SActivePublicKey getResponseObject() {
		return responseObject;
	}
}
