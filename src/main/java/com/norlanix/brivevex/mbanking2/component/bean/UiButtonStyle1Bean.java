/*
 * Describes a pair of buttons, left and right, each with its own label and ButtonType. The
 * constructor sets all four fields, there are no setters, and instances sit in a dialog's button
 * list through the UiBaseButtonStyle supertype.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

public class UiButtonStyle1Bean extends UiBaseButtonStyle {

    private String btnLeftText;
    private String btnRightText;
    private UiObButtonBean.ButtonType btnStyleLeft;
    private UiObButtonBean.ButtonType btnStyleRight;

    /**
     * Stores all four values exactly as given, with no checks, so a null label or style reaches
     * the getters unchanged.
     */
    public UiButtonStyle1Bean(String btnLeftText,
                              String btnRightText,
                              UiObButtonBean.ButtonType btnStyleLeft,
                              UiObButtonBean.ButtonType btnStyleRight) {
        super();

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
