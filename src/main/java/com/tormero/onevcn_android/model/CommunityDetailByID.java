/*
 * Describes one community with seven strings: CIF number, community ID, PAN number, name, logo,
 * background and status. The fields are package-private and have public accessors.
 */
package com.tormero.onevcn_android.model;

public class CommunityDetailByID {
    /**
     * The fields have no access modifier, so code in this package can read or write them directly,
     * bypassing the setters.
     */
    String cifNo;
    String communityId;
    String panNumber;
    String communityName;
    String communityLogo;
    String communityBackground;
    String status;

    public String getCifNo() {
        return cifNo;
    }

    public void setCifNo(String cifNo) {
        this.cifNo = cifNo;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityLogo() {
        return communityLogo;
    }

    public void setCommunityLogo(String communityLogo) {
        this.communityLogo = communityLogo;
    }

    public String getCommunityBackground() {
        return communityBackground;
    }

    public void setCommunityBackground(String communityBackground) {
        this.communityBackground = communityBackground;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status is free text; no check limits it to particular values, and it stays null until set.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
