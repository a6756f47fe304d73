/*
 * Holds the text and image location for one page of content: a type, a header, a description and
 * an image file path, plus a hard-code flag. The three constructors set progressively fewer
 * fields. Any field a constructor skips keeps its Java default: null for the type and false for
 * the flag.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class UiVpContentBean extends BaseBean{

	private static final long serialVersionUID = -322607163439382277L;
	private String txtType;
	private String txtHeader;
	private String txtDescription;
	private String filePath;
	/**
	 * True only when the five-argument constructor was given true.
	 */
	private boolean isHardCode;

	public UiVpContentBean(boolean isHardCode, String txtType, String txtHeader, String txtDescription, String uriPath){
		this.isHardCode = isHardCode;
		this.txtType = txtType;
		this.txtHeader = txtHeader;
		this.txtDescription = txtDescription;
		this.filePath = uriPath;
	}

	/**
	 * Leaves isHardCode false.
	 */
	public UiVpContentBean(String type, String txtHeader, String txtDescription, String uriPath){
		this.txtType = type;
		this.txtHeader = txtHeader;
		this.txtDescription = txtDescription;
		this.filePath = uriPath;
	}
	
	/**
	 * Leaves the type null and isHardCode false.
	 */
	public UiVpContentBean(String txtHeader, String txtDescription, String uriPath){
		this.txtHeader = txtHeader;
		this.txtDescription = txtDescription;
		this.filePath = uriPath;
	}

	public boolean isHardCode() {
		return isHardCode;
	}

	public String getTxtType() {
		return txtType;
	}

	public String getTxtHeader() {
		return txtHeader;
	}

	public String getTxtDescription(){
		return txtDescription;
	}

	/**
	 * Decodes the file at the stored path anew on each call. BitmapFactory returns null if it
	 * cannot decode the file.
	 */
	public Bitmap getImage(){
		return BitmapFactory.decodeFile(filePath);
	}
}
