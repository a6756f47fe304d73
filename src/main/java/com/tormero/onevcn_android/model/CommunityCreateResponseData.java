/*
 * Carries a response code, short and detail texts, and a community ID, all as strings that are
 * null until their setters run.
 */
package com.tormero.onevcn_android.model;

public class CommunityCreateResponseData {

    private String localResponseCode;
    private String localResponseText;
    private String localResponseDetailText;
    /**
     * Nothing here ties this ID to the response code, so a caller must check both before relying
     * on it.
     */
    private String localCommunityID;

    public String getLocalResponseCode() {
        return localResponseCode;
    }

    public void setLocalResponseCode(String localResponseCode) {
        this.localResponseCode = localResponseCode;
    }

    public String getLocalResponseText() {
        return localResponseText;
    }

    public void setLocalResponseText(String localResponseText) {
        this.localResponseText = localResponseText;
    }

    public String getLocalResponseDetailText() {
        return localResponseDetailText;
    }

    public void setLocalResponseDetailText(String localResponseDetailText) {
        this.localResponseDetailText = localResponseDetailText;
    }

    public String getLocalCommunityID() {
        return localCommunityID;
    }

    public void setLocalCommunityID(String localCommunityID) {
        this.localCommunityID = localCommunityID;
    }
}
