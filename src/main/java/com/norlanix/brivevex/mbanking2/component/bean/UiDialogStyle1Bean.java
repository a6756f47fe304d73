/*
 * Dialog description with header text, description text and a button list; nothing here assigns
 * those fields, so each getter returns null.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import java.util.ArrayList;

public class UiDialogStyle1Bean extends UiDialogBaseBean {

    private String txtHeader;
    private String txtDescription;
    private boolean isShowTxtDesc1;
    private ArrayList<UiBaseButtonStyle> buttonList;

    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public ArrayList<UiBaseButtonStyle> getButtonList() {
        return buttonList;
    }

    /**
     * Passes a null id to the base class, so getDialogId returns null for this style.
     */
    protected UiDialogStyle1Bean() {
        super(null);
    }

}
