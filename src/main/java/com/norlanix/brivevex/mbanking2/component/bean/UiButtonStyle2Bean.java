/*
 * Single-button style with one label and one ButtonType; nothing in this class sets either field,
 * so both getters return null.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

public class UiButtonStyle2Bean extends UiBaseButtonStyle {

    private String btnText;
    private UiObButtonBean.ButtonType btnStyle;

    public String getBtnText() {
        return btnText;
    }

    public UiObButtonBean.ButtonType getBtnStyle() {
        return btnStyle;
    }

}
