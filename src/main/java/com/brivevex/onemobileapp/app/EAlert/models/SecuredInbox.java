/*
 * A serializable holder for one page of secured inbox data: the Inbox items plus paging fields
 * kept as strings. SecureInboxFragment reads only getListInbox and calls size() on it directly, so
 * a successful reply needs a non-null list.
 */
package com.brivevex.onemobileapp.app.EAlert.models;

import java.io.Serializable;
import java.util.List;

public class SecuredInbox implements Serializable {

    List<Inbox> listInbox;
    /**
     * The paging values stay as raw strings; nothing here parses them.
     */
    private String selectedPageSize, selectedGoToPage, totalPage, pageIndex;

    public List<Inbox> getListInbox() {
        return listInbox;
    }

    public void setListInbox(List<Inbox> listInbox) {
        this.listInbox = listInbox;
    }

    public String getSelectedPageSize() {
        return selectedPageSize;
    }

    public void setSelectedPageSize(String selectedPageSize) {
        this.selectedPageSize = selectedPageSize;
    }

    public String getSelectedGoToPage() {
        return selectedGoToPage;
    }

    public void setSelectedGoToPage(String selectedGoToPage) {
        this.selectedGoToPage = selectedGoToPage;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }
}
