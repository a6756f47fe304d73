/*
 * Carries the content for one item: a video URL string, an int image value and three product
 * texts. They are set once in the constructor and exposed only through getters.
 */
package com.norlanix.brivevex.eone.bean.uibean;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class UiVpContentBean extends BaseBean {

	private static final long serialVersionUID = 1679124873585313386L;
	private String videoUrl;
	private int productImage;
	private String productTitle;
	private String productSubtitle;
	private String productDescription;

	public UiVpContentBean(String videoUrl, int productImage, String productTitle, String productSubtitle, String productDescription) {
		this.videoUrl = videoUrl;
		this.productImage = productImage;
		this.productTitle = productTitle;
		this.productSubtitle = productSubtitle;
		this.productDescription = productDescription;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getProductImage() {
		return productImage;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getProductSubtitle() {
		return productSubtitle;
	}

	public String getProductDescription() {
		return productDescription;
	}

}
