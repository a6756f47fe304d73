/*
 * Mutable holder for one community entry. It holds an ID, name, membership status, join time, logo
 * and background strings, a Bitmap, PAN and CHUNK strings, a member-request count and a card
 * status. Fields are independent: setting one never updates another, so the logo string and the
 * bitmap can disagree unless callers keep them in step.
 */
package com.tormero.onevcn_android.model;

import android.graphics.Bitmap;

public class CommunityDetail {

    private String localCommunityID;
    private String localCommunityName;
    private String localMembershipStatus;
    private String localJoinTimeStamp;
    private String localCommunityLogo;
    /**
     * An in-memory Android Bitmap held next to the string fields; its pixels stay reachable for as
     * long as this object does.
     */
    private Bitmap bitmap;
    private String localCommunityBackground;
    private String localPAN;
    private String localCHUNK;
    /**
     * An int defaults to 0, so an instance whose count was never set reports zero requests rather
     * than "unknown".
     */
    private int totalMemberRequest;
    /**
     * The card status is plain text with no allowed-value check, and it is unrelated to
     * localMembershipStatus in this class.
     */
    private String cardStatus;

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getTotalMemberRequest() {
        return totalMemberRequest;
    }

    public void setTotalMemberRequest(int totalMemberRequest) {
        this.totalMemberRequest = totalMemberRequest;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Stores the reference only; it neither copies the new bitmap nor releases the previous one.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLocalCommunityID() {
        return localCommunityID;
    }

    public void setLocalCommunityID(String localCommunityID) {
        this.localCommunityID = localCommunityID;
    }

    public String getLocalCommunityName() {
        return localCommunityName;
    }

    public void setLocalCommunityName(String localCommunityName) {
        this.localCommunityName = localCommunityName;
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

    public String getLocalCommunityLogo() {
        return localCommunityLogo;
    }

    public void setLocalCommunityLogo(String localCommunityLogo) {
        this.localCommunityLogo = localCommunityLogo;
    }

    public String getLocalCommunityBackground() {
        return localCommunityBackground;
    }

    public void setLocalCommunityBackground(String localCommunityBackground) {
        this.localCommunityBackground = localCommunityBackground;
    }

    public String getLocalPAN() {
        return localPAN;
    }

    public void setLocalPAN(String localPAN) {
        this.localPAN = localPAN;
    }

    public String getLocalCHUNK() {
        return localCHUNK;
    }

    public void setLocalCHUNK(String localCHUNK) {
        this.localCHUNK = localCHUNK;
    }
}
