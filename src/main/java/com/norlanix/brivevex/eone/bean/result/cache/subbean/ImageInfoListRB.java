/*
 * Describes one document image: an SHFiles value, a document type, an optional uuid and KTP
 * number, and a completed flag. SRetrieveCache.cloneValue sets that flag to true on every item
 * before handing the list on.
 */
package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import android.text.TextUtils;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHFiles;

public class ImageInfoListRB extends BaseBean {

    private static final long serialVersionUID = -7519072783351137439L;

    /**
     * Starts false in every constructor; only setCompleted changes it.
     */
    private boolean completed;

    private SHFiles imageData;

    private String uuid;

    private String imageDocType;

    private String ktpNumber;

    public ImageInfoListRB(SHFiles imageData, String imageDocType, String uuid) {
        this.imageData = imageData;
        this.imageDocType = imageDocType;
        this.uuid = uuid;
    }
    

    public ImageInfoListRB(SHFiles imageData, String imageDocType) {
        this.imageData = imageData;
        this.imageDocType = imageDocType;
    }

    /**
     * Type-only form leaves imageData and uuid null, just as the two-argument form leaves uuid
     * null.
     */
    public ImageInfoListRB(String imageDocType) {
        this.imageDocType = imageDocType;
    }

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
        // TextUtils.isEmpty is true for null and for a zero-length string, so callers get ""
        // instead of null. setKtpNumber still stores the raw value.
        if(TextUtils.isEmpty(ktpNumber)){
            return "";
        }
        return ktpNumber;
    }

    public void setKtpNumber(String ktpNumber) {
        this.ktpNumber = ktpNumber;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
