/*
 * Pairs a community ID with a PAN number, both strings stored as given; either one is null if its
 * setter was never called.
 */
package com.tormero.onevcn_android.model;

public class ListVDC {

    String communityId;
    String panNumber;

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
}
