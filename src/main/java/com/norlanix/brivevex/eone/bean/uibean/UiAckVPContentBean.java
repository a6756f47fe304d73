package com.norlanix.brivevex.eone.bean.uibean;

import com.norlanix.brivevex.eone.bean.BaseBean;

/**
 * One page of the acknowledgement pager: an icon (with an optional size in dp), a header, up to four texts and a share button; empty texts are hidden.
 */
public class UiAckVPContentBean extends BaseBean {
    private static final long serialVersionUID = 4004838411091945083L;
    private String pageKey;
    private int icon;
    private int iconWidth;
    private int iconHeight;
    private String header;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String textCheckEmail;
    private String button1;
    private boolean showLoginButton;
    private boolean showOKButton;

    public UiAckVPContentBean(String pageKey) {
        this.pageKey = pageKey;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getTextCheckEmail() {
        return textCheckEmail;
    }

    public void setTextCheckEmail(String textCheckEmail) {
        this.textCheckEmail = textCheckEmail;
    }

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public void setShowLoginButton(boolean showLoginButton) {
        this.showLoginButton = showLoginButton;
    }

    public void setShowOKButton(boolean showOKButton) {
        this.showOKButton = showOKButton;
    }
}
