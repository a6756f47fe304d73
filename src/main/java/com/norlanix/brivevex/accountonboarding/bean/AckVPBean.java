package com.norlanix.brivevex.accountonboarding.bean;

/**
 * One page of an acknowledgement pager (BaseAckActivity): icon, header, up to four texts, a
 * button, and which of the down arrow, login buttons or OK button it shows. Text 4 may end with a
 * clickable part handled by its Text4Clicked.
 */
public class AckVPBean {

    public interface Text4Clicked {
        void text4Clicked();
    }

    private final String key;
    private int icon;
    private int iconWidth;
    private int iconHeight;
    private String header;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text4Link;
    private Text4Clicked text4Clicked;
    private String button1;
    private boolean showDown;
    private boolean showLoginButton;
    private boolean showOKButton;

    public AckVPBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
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

    /**
     * Text 4 followed by a link text; with clickable set, tapping the link calls the callback.
     */
    public void setText4(String text4, String link, boolean clickable, Text4Clicked callback) {
        this.text4 = text4;
        this.text4Link = link;
        this.text4Clicked = clickable ? callback : null;
    }

    public String getText4Link() {
        return text4Link;
    }

    public Text4Clicked getText4Clicked() {
        return text4Clicked;
    }

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public boolean isShowDown() {
        return showDown;
    }

    public void setShowDown(boolean showDown) {
        this.showDown = showDown;
    }

    public boolean isShowLoginButton() {
        return showLoginButton;
    }

    public void setShowLoginButton(boolean showLoginButton) {
        this.showLoginButton = showLoginButton;
    }

    public boolean isShowOKButton() {
        return showOKButton;
    }

    public void setShowOKButton(boolean showOKButton) {
        this.showOKButton = showOKButton;
    }
}
