/*
 * Dialog bean for an upload-document prompt. It stores an image path and header text, and passes
 * the tag to the base class with a null action id. Neither value has a setter, so both stay as
 * given at construction.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

public class UploadDocumentUiDialogBean extends UIDialogBeanBase {
	
	private String imagePath;
	private String txtHeader;

	public UploadDocumentUiDialogBean(String tag, String path, String header) {
		super(tag, null);
		
		imagePath = path;
		txtHeader = header;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getTxtHeader() {
		return txtHeader;
	}
}
