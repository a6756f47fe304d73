/*
 * Holds a status string, an image string and a member-request count. imageStr is plain text, not
 * an image object, and totalMemberRequest reads 0 when never set.
 */
package com.tormero.onevcn_android.model;

public class ImageCardCommunity {

    String status;
    String imageStr;
    int totalMemberRequest;

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotalMemberRequest() {
        return totalMemberRequest;
    }

    public void setTotalMemberRequest(int totalMemberRequest) {
        this.totalMemberRequest = totalMemberRequest;
    }
}
