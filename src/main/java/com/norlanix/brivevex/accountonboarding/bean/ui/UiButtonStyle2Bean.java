/*
 * Describes a single button with its label, an optional ButtonType and an isEmptyChecked flag. All
 * three are fixed at construction.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;

public class UiButtonStyle2Bean extends UiBaseButtonStyle {

    private String btnText;
    private UiObButtonBean.ButtonType btnStyle;
    /**
     * Stays false unless the three-argument constructor passes true.
     */
    private boolean isEmptyChecked;


    /**
     * Leaves btnStyle null and isEmptyChecked false.
     */
    public UiButtonStyle2Bean(String btnText) {
        this.btnText = btnText;
    }

    public UiButtonStyle2Bean(String btnText, UiObButtonBean.ButtonType btnStyle, boolean isEmptyChecked) {
        this.btnText = btnText;
        this.btnStyle = btnStyle;
        this.isEmptyChecked = isEmptyChecked;
    }

    public UiButtonStyle2Bean(String btnText, UiObButtonBean.ButtonType btnStyle) {
        this.btnText = btnText;
        this.btnStyle = btnStyle;
    }

    public boolean isEmptyChecked() {
        return isEmptyChecked;
    }

    public String getBtnText() {
        return btnText;
    }

    public UiObButtonBean.ButtonType getBtnStyle() {
        return btnStyle;
    }
}
