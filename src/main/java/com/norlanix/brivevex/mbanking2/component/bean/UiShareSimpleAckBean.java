/*
 * Acknowledgement content made of an int resId, a title and a description, all set once by the
 * constructor and read through getters.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

public class UiShareSimpleAckBean extends UiBaseBean {
    private int resId;
    private String Title;
    private String description;

    public UiShareSimpleAckBean(int resId, String title, String description) {
        this.resId = resId;
        // The capitalised field name Title differs from the parameter name title, so this line
        // needs no this prefix.
        Title = title;
        this.description = description;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return description;
    }
}
