/*
 * Dialog description that adds a list of selection checkboxes and an isSyariah flag to header
 * text, description text and a button list. The static create method passes every argument
 * unchanged to the public constructor. The constructor hands the dialog id to UiDialogBaseBean and
 * stores the rest. Both lists are kept by reference, so changes the caller makes later, or makes
 * through the getters, show up in the bean.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import java.util.ArrayList;

public class UiDialogStyle2Bean extends UiDialogBaseBean{

    private String txtHeader;
    private String txtDescription;
    private boolean isShowTxtDesc1;
    private ArrayList<UiBaseButtonStyle> buttonList;
    private ArrayList<UiSelectionCheckBoxBean> checkBoxList;
    private boolean isSyariah;

    /**
     * Equivalent to calling the constructor: the argument order, with checkBoxList before
     * buttonList, is the same.
     */
    public static UiDialogStyle2Bean create(String dialogId,String txtHeader,String txtDescription,boolean isShowTxtDesc1,
                                            ArrayList<UiSelectionCheckBoxBean> checkBoxList,
                                            ArrayList<UiBaseButtonStyle>buttonList, boolean isSyariah){

        return new UiDialogStyle2Bean(dialogId,txtHeader,txtDescription,isShowTxtDesc1,checkBoxList,buttonList,isSyariah);
    }

    public UiDialogStyle2Bean(String dialogId,String txtHeader,String txtDescription,boolean isShowTxtDesc1,
                                 ArrayList<UiSelectionCheckBoxBean> checkBoxList,
                                 ArrayList<UiBaseButtonStyle>buttonList,boolean isSyariah){

        // The id must go to the base constructor because dialogId is private there and has no
        // setter.
        super(dialogId);
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
        this.isShowTxtDesc1 = isShowTxtDesc1;
        this.checkBoxList = checkBoxList;
        this.buttonList = buttonList;
        this.isSyariah = isSyariah;
    }
    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    /**
     * Returns the flag given at construction; no method here changes it.
     */
    public boolean isShowTxtDesc1() {
        return isShowTxtDesc1;
    }

    public ArrayList<UiBaseButtonStyle> getButtonList() {
        return buttonList;
    }

    public ArrayList<UiSelectionCheckBoxBean> getCheckBoxList() {
        return checkBoxList;
    }

    public boolean isSyariah() {
        return isSyariah;
    }
}
