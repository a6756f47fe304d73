/*
 * Flat record of seven string fields, each with a plain getter and setter. Nothing is parsed or
 * checked, so every field is null until set and may hold any text, including the join timestamp.
 */
package com.tormero.onevcn_android.model;

public class ApprovalCommunityResponseDetail {

    /**
     * The fields are private, so the setters are the only way to fill an instance.
     */
    private String localCommunityID;
    private String localPAN;
    private String localCONTRACT_NAME;
    private String localMembershipStatus;
    /**
     * The timestamp is kept as raw text and no date format is enforced, so callers must parse it
     * and handle null.
     */
    private String localJoinTimeStamp;
    private String localRBS_NUMBER;
    /**
     * Like localPAN, this is stored exactly as given, with no masking, trimming or length check.
     */
    private String localCHUNK;

    public String getLocalCommunityID() {
        return localCommunityID;
    }

    public void setLocalCommunityID(String localCommunityID) {
        this.localCommunityID = localCommunityID;
    }

    public String getLocalPAN() {
        return localPAN;
    }

    public void setLocalPAN(String localPAN) {
        this.localPAN = localPAN;
    }

    public String getLocalMembershipStatus() {
        return localMembershipStatus;
    }

    public void setLocalMembershipStatus(String localMembershipStatus) {
        this.localMembershipStatus = localMembershipStatus;
    }

    public String getLocalJoinTimeStamp() {
        return localJoinTimeStamp;
    }

    public void setLocalJoinTimeStamp(String localJoinTimeStamp) {
        this.localJoinTimeStamp = localJoinTimeStamp;
    }

    public String getLocalCONTRACT_NAME() {
        return localCONTRACT_NAME;
    }

    public void setLocalCONTRACT_NAME(String localCONTRACT_NAME) {
        this.localCONTRACT_NAME = localCONTRACT_NAME;
    }

    public String getLocalRBS_NUMBER() {
        return localRBS_NUMBER;
    }

    public void setLocalRBS_NUMBER(String localRBS_NUMBER) {
        this.localRBS_NUMBER = localRBS_NUMBER;
    }

    public String getLocalCHUNK() {
        return localCHUNK;
    }

    public void setLocalCHUNK(String localCHUNK) {
        this.localCHUNK = localCHUNK;
    }
}
