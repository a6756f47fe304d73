/*
 * Holds one document entry (name, type, group and whether it is optional) from a service response;
 * it has no setters, so its values are filled in by deserialization.
 */
package com.norlanix.brivevex.mbanking2.bean.result.doc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class UploadDocDetail extends SoapBaseBean {

    private static final long serialVersionUID = 6413017122242274526L;
    private String docName;
    private String docType;
    private String group;
    /**
     * A primitive, so an entry without this value reads as false, meaning required.
     */
    private boolean isOptional;

    /**
     * @return the docName
     */
    public String getDocName() {
	return docName;
    }

    /**
     * @return the docType
     */
    public String getDocType() {
	return docType;
    }

    /**
     * @return the group
     */
    public String getGroup() {
	return group;
    }

    /**
     * @return the isOptional
     */
    public boolean isOptional() {
	return isOptional;
    }


}
