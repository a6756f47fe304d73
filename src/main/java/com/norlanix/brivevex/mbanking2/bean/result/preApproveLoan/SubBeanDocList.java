/*
 * Describes one document entry as three strings set once through the only constructor; with no
 * no-argument constructor or setters, outside code cannot change them afterward.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeanDocList extends SoapBaseBean {
    private String docName;
    private String docType;
    /**
     * isOptional is a String, not a boolean, so callers must compare its text rather than test it
     * directly.
     */
    private String isOptional;

    public SubBeanDocList(String docName, String docType, String isOptional) {
        this.docName = docName;
        this.docType = docType;
        this.isOptional = isOptional;
    }

    public String getDocName() {
        return docName;
    }

    public String getDocType() {
        return docType;
    }

    public String getIsOptional() {
        return isOptional;
    }
}
