/*
 * Wraps a list of CommunityDetail entries; the list is null until set and is stored without
 * copying.
 */
package com.tormero.onevcn_android.model;

import java.util.List;

public class CommunityResponseData {

    List<CommunityDetail> details;

    public List<CommunityDetail> getDetails() {
        return details;
    }

    public void setDetails(List<CommunityDetail> details) {
        this.details = details;
    }
}
