/*
 * Pairs a document type with an image UUID string. The no-argument constructor leaves both fields
 * null. The two-argument constructor and setData assign both at once, while the single setters
 * change one field each.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class SubBeanImageUuidList extends BaseBean {
    private String docType;
    private String imageUuid;

    public SubBeanImageUuidList() {

    }

    public SubBeanImageUuidList(String docType, String imageUuid) {
        this.docType = docType;
        this.imageUuid = imageUuid;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    /**
     * setData overwrites both fields together, so a reused instance never mixes an old docType
     * with a new imageUuid.
     */
    public void setData(String docType, String idcardFileUUID) {
        this.docType = docType;
        this.imageUuid = idcardFileUUID;
    }
}
