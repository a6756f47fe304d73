/*
 * Mutable holder that pairs an SHFiles image with its document type, an optional uuid and a
 * ktpNumber that is set on its own.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.BaseBean;
import co.renlevex.oneboarding.web_service_sl.shutil.SHFiles;

public class ImageInfoListRB extends BaseBean {

	private static final long serialVersionUID = -7519072783351137439L;

	private SHFiles imageData;
	private String imageDocType;
	private String uuid;

	/**
	 * Full constructor; ktpNumber is not taken here and stays null until setKtpNumber is called.
	 */
	public ImageInfoListRB(SHFiles imageData, String imageDocType, String uuid) {
		super();
		this.imageData = imageData;
		this.imageDocType = imageDocType;
		this.uuid = uuid;
	}

	/**
	 * Leaves uuid null, so callers that need it must call setUuid afterwards.
	 */
	public ImageInfoListRB(SHFiles imageData, String imageDocType) {
		super();
		this.imageData = imageData;
		this.imageDocType = imageDocType;

	}

	
	/**
	 * Set only through setKtpNumber; neither constructor assigns it.
	 */
	private String ktpNumber;


	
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

	public void setKtpNumber(String ktpNumber) {
		this.ktpNumber = ktpNumber;
	}

	
	

}
