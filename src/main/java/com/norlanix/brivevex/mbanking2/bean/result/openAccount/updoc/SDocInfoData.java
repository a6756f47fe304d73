/*
 * Holds one document entry: a name, a type, a group and whether the document may be skipped. The
 * class has getters only and no setters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SDocInfoData extends SoapBaseBean {
    private static final long serialVersionUID = 8813679982918500621L;
    private String docName;
    private String docType;
    private String group;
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
