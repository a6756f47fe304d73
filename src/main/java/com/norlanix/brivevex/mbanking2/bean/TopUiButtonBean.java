/*
 * Holds a button label and an enabled flag; the label-only constructor leaves the flag false, and
 * neither value can change after construction.
 */
package com.norlanix.brivevex.mbanking2.bean;

public class TopUiButtonBean extends BaseBean {

    private static final long serialVersionUID = 3862975910480391023L;
    private String text;
    private boolean isEnable;

    public TopUiButtonBean(String text) {
        this.text = text;
    }

    public TopUiButtonBean(String text, boolean isEnable) {
        this.text = text;
        this.isEnable = isEnable;
    }

    public String getText() {
        return text;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
