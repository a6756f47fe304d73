/*
 * Describes two stacked button labels, top and bottom, fixed at construction.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

public class UiButtonStyle3Bean extends UiBaseButtonStyle {

    private String btnTextTop, btnTextBottom;


    public UiButtonStyle3Bean(String btnTextTop, String btnTextBottom) {
        this.btnTextTop = btnTextTop;
        this.btnTextBottom = btnTextBottom;
    }

    public String getBtnTextTop() {
        return btnTextTop;
    }

    public String getBtnTextBottom() {
        return btnTextBottom;
    }
}
