/*
 * Describes a row of two side-by-side buttons: left and right labels plus optional ButtonType
 * styles. Values are fixed at construction because there are no setters.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;

public class UiButtonStyle1Bean extends UiBaseButtonStyle {

    private String btnLeftText, btnRightText;
    private UiObButtonBean.ButtonType btnStyleLeft, btnStyleRight;

    /**
     * Leaves both styles null, so readers of getBtnStyleLeft and getBtnStyleRight must handle a
     * missing style.
     */
    public UiButtonStyle1Bean(String btnLeftText, String btnRightText) {
        this.btnLeftText = btnLeftText;
        this.btnRightText = btnRightText;
    }

    public UiButtonStyle1Bean(String btnLeftText, String btnRightText, UiObButtonBean.ButtonType btnStyleLeft, UiObButtonBean.ButtonType btnStyleRight) {
        this.btnLeftText = btnLeftText;
        this.btnRightText = btnRightText;
        this.btnStyleLeft = btnStyleLeft;
        this.btnStyleRight = btnStyleRight;
    }

    public String getBtnLeftText() {
        return btnLeftText;
    }

    public String getBtnRightText() {
        return btnRightText;
    }

    public UiObButtonBean.ButtonType getBtnStyleLeft() {
        return btnStyleLeft;
    }

    public UiObButtonBean.ButtonType getBtnStyleRight() {
        return btnStyleRight;
    }
}
