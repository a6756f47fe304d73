/*
 * Describes an image-and-text dialog with optional second description, hint, edit-text hints and
 * buttons. Each static factory calls the ten-argument constructor and passes null, 0 or false for
 * the parts that variant omits. Only newInstanceNormal can make the dialog cancelable; every other
 * factory passes false.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import java.util.ArrayList;

public class UiDialogStyle1Bean extends UiDialogBaseBean {

    private int imageId;
    /**
     * Each of these is null when the factory used does not take it.
     */
    private String txtHeader, txtDescription, txtDescription1, etHintDesc, etHint, txtHint;

    private ArrayList<UiBaseButtonStyle> buttonList;

    public static UiDialogStyle1Bean newInstanceTitle(String dialogId, String txtHeader, ArrayList<UiBaseButtonStyle> buttonList) {
        // Title-only variant: image 0, no descriptions, no hints, not cancelable.
        return new UiDialogStyle1Bean(dialogId, 0, txtHeader, null, null, buttonList, null, false, null, null);
    }

    public static UiDialogStyle1Bean newInstance3view(String dialogId, int imageId, String txtHeader, String txtDescription, ArrayList<UiBaseButtonStyle> buttonList) {
        return new UiDialogStyle1Bean(dialogId, imageId, txtHeader, txtDescription, null, buttonList, null, false, null, null);
    }

    public static UiDialogStyle1Bean newInstance3viewWithDesc(String dialogId, int imageId, String txtHeader, String txtDescription, String txtDescription1,
                                                              ArrayList<UiBaseButtonStyle> buttonList) {
        return new UiDialogStyle1Bean(dialogId, imageId, txtHeader, txtDescription, txtDescription1, buttonList, null, false, null, null);
    }

    /**
     * The parameter order here is etHintDesc then etHint, but the constructor takes etHint before
     * etHintDesc. The call reorders them to match.
     */
    public static UiDialogStyle1Bean newInstanceWithEditText(String dialogId, String txtHeader, String txtDescription, ArrayList<UiBaseButtonStyle> buttonList, String etHintDesc, String etHint) {
        return new UiDialogStyle1Bean(dialogId, 0, txtHeader, txtDescription, null, buttonList, null, false, etHint, etHintDesc);
    }

    public static UiDialogStyle1Bean newInstance3viewWithHint(String dialogId, int imageId, String txtHeader, String txtDescription, String txtHint,
                                                              ArrayList<UiBaseButtonStyle> buttonList) {
        return new UiDialogStyle1Bean(dialogId, imageId, txtHeader, txtDescription, null, buttonList, txtHint, false, null, null);
    }

    /**
     * Passes a null button list, so getButtonList returns null for this variant.
     */
    public static UiDialogStyle1Bean newInstanceNoImage(String dialogId, String txtHeader, String txtDescription) {
        return new UiDialogStyle1Bean(dialogId, 0, txtHeader, txtDescription, null, null, null, false, null, null);
    }

    public static UiDialogStyle1Bean newInstanceNormal(String dialogId, int imageId, String txtHeader, String txtDescription, String txtDescription1,
                                                       ArrayList<UiBaseButtonStyle> buttonList, String txtHint, boolean isCancelable) {
        return new UiDialogStyle1Bean(dialogId, imageId, txtHeader, txtDescription, txtDescription1, buttonList, txtHint, isCancelable, null, null);
    }

    /**
     * Leaves every field except dialogId at null, 0 or false.
     */
    public UiDialogStyle1Bean(String dialogId) {
        super(dialogId);
    }

    /**
     * Stores the button list reference as given. The constructor order ends with etHint then
     * etHintDesc, unlike newInstanceWithEditText.
     */
    public UiDialogStyle1Bean(String dialogId, int imageId, String txtHeader, String txtDescription, String txtDescription1, ArrayList<UiBaseButtonStyle> buttonList,
                              String txtHint, boolean isCancelable, String etHint, String etHintDesc) {
        super(dialogId);
        this.imageId = imageId;
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
        this.txtDescription1 = txtDescription1;
        this.etHintDesc = etHintDesc;
        this.etHint = etHint;
        this.buttonList = buttonList;
        this.txtHint = txtHint;
        this.isCancelable = isCancelable;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public String getTxtDescription1() {
        return txtDescription1;
    }

    public ArrayList<UiBaseButtonStyle> getButtonList() {
        return buttonList;
    }

    public String getTxtHint() {
        return txtHint;
    }

    public String getEtHint() {
        return etHint;
    }

    public String getEtHintDesc() {
        return etHintDesc;
    }
}
