/*
 * Carries a header string and a content string plus a margin for a selected product item.
 * Instances are built only through newInstance, which sets the starting margin to 10 for each of
 * its four values. The setters can replace any field afterwards.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

public class UiObProductSelectedBean extends UiBaseBean {

    private String headerText, contentText;
    private Margin margin;

    private static final long serialVersionUID = -307726309098879087L;

    public static UiObProductSelectedBean newInstance(String headerText, String contentText){
        return new UiObProductSelectedBean(headerText, contentText, new Margin(10, 10, 10, 10));
    }

    @SuppressLint("RtlHardcoded")
    private UiObProductSelectedBean(String headerText, String contentText, Margin margin) {
        this.headerText = headerText;
        this.contentText = contentText;
        this.margin = margin;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }
}
