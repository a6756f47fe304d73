/*
 * Pairs one SHFiles payload with its document type and optional identifiers for an onboarding
 * request. There is no no-argument constructor, so every instance starts with image data and a
 * document type, and uuid and ktpNumber can be filled in later through setters.
 */
package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class ImageInfoListRB extends BaseBean {

	private static final long serialVersionUID = -7519072783351137439L;
	private SHFiles imageData;
	private String uuid;
	private String imageDocType;
	private String ktpNumber;
	
	public ImageInfoListRB(SHFiles shFiles, String imageDocType, String uuid) {
		this.imageData = shFiles;
		this.imageDocType = imageDocType;
		this.uuid = uuid;
	}

	/**
	 * Leaves uuid null; use the three-argument form or setUuid when an identifier is needed.
	 */
	public ImageInfoListRB(SHFiles shFiles, String imageDocType) {
		this.imageData = shFiles;
		this.imageDocType = imageDocType;
	}

	public SHFiles getImageData() {
		return imageData;
	}

	public void setImageData(SHFiles imageData) {
		this.imageData = imageData;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getImageDocType() {
		return imageDocType;
	}

	public void setImageDocType(String imageDocType) {
		this.imageDocType = imageDocType;
	}

	public String getKtpNumber() {
		return ktpNumber;
	}

	/**
	 * Neither constructor sets ktpNumber, so it stays null until this setter is called.
	 */
	public void setKtpNumber(String ktpNumber) {
		this.ktpNumber = ktpNumber;
	}
}
