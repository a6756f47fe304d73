/*
 * Common dialog data: an identifier and a cancelable flag that subclass constructors set. It also
 * holds an input result that is filled in after the dialog is built.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

public class UiDialogBaseBean extends BaseBean {

    private static final long serialVersionUID = -2575765977833356903L;

    private String dialogId;
    /**
     * Protected so subclass constructors can set it. It stays false when they don't.
     */
    protected boolean isCancelable;
    /**
     * Null until setResultInputValue is called, because no constructor sets it.
     */
    private String resultInputValue;

    public UiDialogBaseBean(String dialogId) {
        this.dialogId = dialogId;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getResultInputValue() {
        return resultInputValue;
    }

    public void setResultInputValue(String resultInputValue) {
        this.resultInputValue = resultInputValue;
    }
}
