/*
 * Serializable base for dialog descriptions, holding the dialog id given at construction and a
 * cancelable flag.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import java.io.Serializable;

public class UiDialogBaseBean implements Serializable {
    private String resultInputValue;
    /**
     * Protected so subclasses can set it; it stays false unless one does.
     */
    protected boolean isCancelable;
    private String dialogId;

    public UiDialogBaseBean(String id) {
        this.dialogId = id;
    }

     public boolean isCancelable() {
        return isCancelable;
    }

    public String getDialogId() {
        return dialogId;
    }
}
