/*
 * Describes one document a user may upload: its name, type, group and whether it is optional.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class UploadDocDetail extends SoapBaseBean {
	private static final long serialVersionUID = 6413017122242274526L;
	private String  docName;
    private String  docType;
    private String  group;
    /**
     * Defaults to false, meaning not optional, when nothing sets it.
     */
    private boolean isOptional;

	public String getDocName() {
		return docName;
	}

	public String getDocType() {
		return docType;
	}

	public String getGroup() {
		return group;
	}

	public boolean isOptional() {
		return isOptional;
	}
}
