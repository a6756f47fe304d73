/*
 * Carries one credit card offer: name, product code, description, benefit lines and an image. The
 * image comes either from a file path or from raw bytes, depending on which constructor built the
 * bean. Only the byte image can be replaced later.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.util.ArrayList;

public class UiCreditCardContentBean extends BaseBean{

	private static final long serialVersionUID = 6634196818230458433L;

	/**
	 * Only the path constructor sets this; beans built from bytes should be read through getImage
	 * instead.
	 */
	private String filePath;
	/**
	 * Set by the byte constructor or by setImage. The path constructor leaves it null until
	 * setImage is called.
	 */
	private byte[] image;
	private String cardDescription;
	private ArrayList<String> cardBenefits;
	private String cardName;
	private String cardProductCode;

	public UiCreditCardContentBean(String filePath, String cardDescription, ArrayList<String> cardBenefits, String cardName, String cardProductCode){
		this.filePath = filePath;
		this.cardDescription = cardDescription;
		this.cardBenefits = cardBenefits;
		this.cardName = cardName;
		this.cardProductCode = cardProductCode;
	}

	public UiCreditCardContentBean(byte[] image, String cardDescription, ArrayList<String> cardBenefits, String cardName, String cardProductCode){
		this.image = image;
		this.cardDescription = cardDescription;
		this.cardBenefits = cardBenefits;
		this.cardName = cardName;
		this.cardProductCode = cardProductCode;
	}

	/**
	 * Decodes the file again on every call, with no caching. BitmapFactory returns null when the
	 * file cannot be decoded.
	 */
	public Bitmap getFileImage() {
		return BitmapFactory.decodeFile(filePath);
	}

	/**
	 * Returns the same list reference the constructor received, not a copy.
	 */
	public ArrayList<String> getCardBenefits() {
		return cardBenefits;
	}
	public String getCardDescription() {
		return cardDescription;
	}
	public String getCardName() {
		return cardName;
	}
	public String getCardProductCode() {
		return cardProductCode;
	}
	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}
}
