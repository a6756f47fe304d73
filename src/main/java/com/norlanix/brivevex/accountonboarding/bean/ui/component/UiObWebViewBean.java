/*
 * Carries an HTML string and a view-more flag for a web content element. Both are set in the
 * constructor and can be replaced through the setters. The HTML is stored exactly as given, with
 * no parsing or escaping here.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;

public class UiObWebViewBean extends UiBaseBean {

    private String htmlContent;
    private boolean isViewMore;

    public UiObWebViewBean(String htmlContent, boolean isViewMore) {
        this.htmlContent = htmlContent;
        this.isViewMore = isViewMore;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public boolean isViewMore() {
        return isViewMore;
    }

    public void setViewMore(boolean viewMore) {
        isViewMore = viewMore;
    }
}
