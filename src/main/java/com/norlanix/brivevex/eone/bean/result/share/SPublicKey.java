/*
 * Result header paired with an SActPublicKey as its response object, which is null unless it is
 * filled.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SResultHeader;

public class SPublicKey extends SResultHeader{

	private SActPublicKey responseObject;

	public SActPublicKey getResponseObject() {
		return responseObject;
	}
}
