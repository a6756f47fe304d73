/*
 * Holds the content of one page item: a type, a header and a description, plus either raw image
 * bytes or an int background image value, depending on which constructor is called. The fields
 * have getters only, so their values are fixed once the object is built.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

public class UiVpContentBean {
    private int txtProductBackgroundImage;
    private String txtType;
    private String txtHeader;
    private String txtDescription;
    private byte[] txtProductImage;

    /**
     * Leaves txtProductBackgroundImage at 0, the int default.
     */
    public UiVpContentBean(byte[] txtProductImage, String txtType, String txtHeader, String txtDescription) {
        this.txtProductImage = txtProductImage;
        this.txtType = txtType;
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
    }

    /**
     * Leaves txtProductImage null, so callers must check it before using the bytes.
     */
    public UiVpContentBean(int txtProductBackgroundImage, String txtType, String txtHeader, String txtDescription) {
        this.txtProductBackgroundImage = txtProductBackgroundImage;
        this.txtType = txtType;
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
    }

    public byte[] getTxtProductImage() {
        return txtProductImage;
    }

    public int getTxtProductBackgroundImage() {
        return txtProductBackgroundImage;
    }

    public String getTxtType() {
        return txtType;
    }

    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtDescription() {
        return txtDescription;
    }
}
