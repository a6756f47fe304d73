/*
 * Describes one document image in an application: its SHFiles data, a document type, an optional
 * uuid, a result text and a completed flag. Three constructors set different subsets of data, type
 * and uuid. Anything not passed stays null, and completed starts false. SRetrieveCache.cloneValue
 * sets completed to true on each entry it forwards.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import android.text.TextUtils;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class ImageInfoListRB extends BaseBean {
	private static final long serialVersionUID = -7519072783351137439L;
	

    private SHFiles imageData;
    private String imageDocType;
    private String noResult;
    private String uuid;
    private boolean completed;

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
     * Creates a type-only entry; imageData and uuid stay null until their setters are called.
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

    /**
     * Returns "" when noResult is null or has length zero, since TextUtils.isEmpty checks both, so
     * this getter never returns null.
     */
    public String getNoResult() {
        if(TextUtils.isEmpty(noResult)){
            return "";
        }
        return noResult;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
