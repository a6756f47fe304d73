/*
 * Read-only holder for a document entry's type, name, optional flag and group, each kept as a
 * string.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class AoBAllInfoBean extends SoapBaseBean {

	String docType;
	String docName;
	String isOptional;
	String group;

	public String getDocType() {
		return docType;
	}

	public String getDocName() {
		return docName;
	}

	/**
	 * isOptional is text, not a boolean, so callers must compare its value themselves.
	 */
	public String getIsOptional() {
		return isOptional;
	}

	public String getGroup() {
		return group;
	}

}
