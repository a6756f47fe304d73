package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

/**
 * Read-only document entry with name, type and group Strings and an isOptional flag.
 */
public class SLsDocumentInfo extends SoapBaseBean {

    private static final long serialVersionUID = 3443293466468965523L;

    private String docName;
    private String docType;
    private String group;
    /**
     * Primitive, so a missing value reads false; bean tools call the property optional, while
     * field-based readers use isOptional.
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
