/*
 * Describes a second dialog layout with header, description, image, optional second description,
 * hint, bullet list, check-box-hint flag and buttons. Each factory calls the ten-argument
 * constructor with null, 0 or false for unused parts. The factories named Cancelable pass true for
 * isCancelable, newInstanceNormal and newInstanceWithBulletPoints take it from the caller, and
 * newInstanceTitle and newInstanceNoImage pass false.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import java.util.ArrayList;

public class UiDialogStyle2Bean extends UiDialogBaseBean {

    private String txtHeader, txtDescription, txtDescription1, txtHint;
    private int imageId;
    /**
     * Set only through newInstanceWithBulletPoints or the full constructor, and null otherwise.
     */
    private ArrayList<String> bulletPointText;

    private ArrayList<UiBaseButtonStyle> buttonList;
    /**
     * True only through newInstance3viewCancelableWithCheckBoxHint or a direct constructor call.
     */
    private boolean isCheckBoxHint;

    public static UiDialogStyle2Bean newInstanceTitle(String dialogId, String txtHeader, ArrayList<UiBaseButtonStyle> buttonList) {
        // Title-only variant: no description, image 0, not cancelable.
        return new UiDialogStyle2Bean(dialogId, txtHeader, null, 0, null, buttonList, null, null, false, false);
    }

    public static UiDialogStyle2Bean newInstance3viewCancelable(String dialogId, String txtHeader, String txtDescription, int imageId,
                                                                ArrayList<UiBaseButtonStyle> buttonList) {
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, imageId, null, buttonList, null, null, false, true);
    }

    public static UiDialogStyle2Bean newInstance3viewCancelableWithDesc(String dialogId, String txtHeader, String txtDescription, String txtDescription1, int imageId,
                                                                        ArrayList<UiBaseButtonStyle> buttonList) {
        // txtDescription1 comes before imageId in this factory, but the constructor takes imageId
        // fourth, so the call reorders them.
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, imageId, txtDescription1, buttonList, null, null, false, true);
    }

    public static UiDialogStyle2Bean newInstance3viewCancelableWithHint(String dialogId, String txtHeader, String txtDescription, int imageId,
                                                                        String txtHint, ArrayList<UiBaseButtonStyle> buttonList) {
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, imageId, null, buttonList, txtHint, null, false, true);
    }

    public static UiDialogStyle2Bean newInstance3viewCancelableWithCheckBoxHint(String dialogId, String txtHeader, String txtDescription, int imageId,
                                                                                String txtHint, ArrayList<UiBaseButtonStyle> buttonList) {
        // Same as newInstance3viewCancelableWithHint except that isCheckBoxHint is true.
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, imageId, null, buttonList, txtHint, null, true, true);
    }

    public static UiDialogStyle2Bean newInstanceNoImage(String dialogId, String txtHeader,
                                                        String txtDescription, ArrayList<UiBaseButtonStyle> buttonList) {
        // Passes imageId 0 and isCancelable false, but keeps the caller's button list.
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, 0, null, buttonList, null, null, false, false);
    }

    public static UiDialogStyle2Bean newInstanceNormal(String dialogId, String txtHeader,
                                                       String txtDescription, int imageId, String txtDescription1,
                                                       ArrayList<UiBaseButtonStyle> buttonList, String txtHint, boolean isCancelable) {
        // Like the Style1 normal factory, but the argument order differs: imageId comes before
        // txtDescription1 here, so callers switching between the two must reorder.
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, imageId, txtDescription1, buttonList, txtHint, null, false, isCancelable);
    }

    public static UiDialogStyle2Bean newInstanceWithBulletPoints(String dialogId, String txtHeader,
                                                                 String txtDescription, int imageId, ArrayList<String> bulletPointText,
                                                                 ArrayList<UiBaseButtonStyle> buttonList, boolean isCancelable) {
        // The only factory that stores bullet text. It leaves txtDescription1 and txtHint null.
        return new UiDialogStyle2Bean(dialogId, txtHeader, txtDescription, imageId, null, buttonList, null, bulletPointText, false, isCancelable);
    }

    /**
     * Leaves every field except dialogId at null, 0 or false.
     */
    public UiDialogStyle2Bean(String dialogId) {
        super(dialogId);
    }

    /**
     * imageId is the fourth parameter and txtDescription1 the fifth. isCheckBoxHint comes just
     * before isCancelable, so two adjacent booleans are easy to swap by mistake.
     */
    public UiDialogStyle2Bean(String dialogId, String txtHeader, String txtDescription, int imageId, String txtDescription1,
                              ArrayList<UiBaseButtonStyle> buttonList, String txtHint, ArrayList<String> bulletPointText, boolean isCheckBoxHint, boolean isCancelable) {
        super(dialogId);
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
        this.imageId = imageId;
        this.txtDescription1 = txtDescription1;
        this.buttonList = buttonList;
        this.txtHint = txtHint;
        this.bulletPointText = bulletPointText;
        this.isCheckBoxHint = isCheckBoxHint;
        this.isCancelable = isCancelable;
    }

    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public int getImageId() {
        return imageId;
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

    public ArrayList<String> getBulletPointText() {
        return bulletPointText;
    }

    public boolean isCheckBoxHint() {
        return isCheckBoxHint;
    }
}
