/*
 * Wraps a list of ApprovalCommunityResponseDetail entries; details stays null until setDetails
 * runs, so callers should check it before iterating.
 */
package com.tormero.onevcn_android.model;

import java.util.List;

public class ApprovalCommunityResponseData {

    private List<ApprovalCommunityResponseDetail> details;

    public List<ApprovalCommunityResponseDetail> getDetails() {
        return details;
    }

    public void setDetails(List<ApprovalCommunityResponseDetail> details) {
        this.details = details;
    }
}
