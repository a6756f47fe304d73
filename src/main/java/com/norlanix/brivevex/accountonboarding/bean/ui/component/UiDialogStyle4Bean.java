/*
 * Describes the contents of a configurable dialog: an optional image, a header, up to two
 * descriptions, a hint, edit-text hints and buttons, with the tag handed to UiDialogBaseBean. The
 * static factories call the full constructor with 0, null or false for the parts a layout does not
 * use, so those values mark unused parts. No factory or constructor sets style, maxLength or the
 * phone-number validation flag. They keep their defaults of -1, 0 and false unless the matching
 * setter is called after creation.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;

import java.util.ArrayList;

public class UiDialogStyle4Bean extends UiDialogBaseBean {

    private int style=-1;
    private int imageId;
    private String txtHeader;
    private String txtDescription;
    private String txtDescription1;
    private boolean isHighlightedDescriptions;
    private ArrayList<UiBaseButtonStyle> buttonList;
    private String txtHint;
    private boolean isValidatephoneNumber=false;
    private String etHint;
    private String etHintDesc;
    private int maxLength=0;

    /**
     * Creates a bean with only the tag set; every other field keeps its default until a setter
     * changes it.
     */
    public UiDialogStyle4Bean(String tag) {
        super(tag);
    }

    /**
     * Takes every field except style, maxLength and the validation flag. isCancelable is not
     * declared in this class, so it belongs to UiDialogBaseBean.
     */
    public UiDialogStyle4Bean(String tag, int imageId, String txtHeader, String txtDescription, String txtDescription1, boolean isHighlightedDescriptions, ArrayList<UiBaseButtonStyle> buttonList, String txtHint,boolean isCancelable,String etHint,String etHintDesc) {
        super(tag);
        this.imageId = imageId;
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
        this.txtDescription1 = txtDescription1;
        this.isHighlightedDescriptions = isHighlightedDescriptions;
        this.etHintDesc=etHintDesc;
        this.etHint=etHint;
        this.buttonList = buttonList;
        this.txtHint=txtHint;
        this.isCancelable = isCancelable;
    }



    /**
     * Sets only the header and the buttons: imageId is 0 and every other text is null.
     */
    public static UiDialogStyle4Bean newInstanceTitle(String tag, String txtHeader, ArrayList<UiBaseButtonStyle> buttonList){
        return new UiDialogStyle4Bean(tag,0,txtHeader,null,null,false,buttonList,null,false,null,null);
    }

    public static UiDialogStyle4Bean newInstance3view(String tag, int imageId, String txtHeader,String txtDescription, ArrayList<UiBaseButtonStyle> buttonList){
        return new UiDialogStyle4Bean(tag,imageId,txtHeader,txtDescription,null,false,buttonList,null,false,null,null);
    }


    public static UiDialogStyle4Bean newInstance3viewWithDesc(String tag, int imageId, String txtHeader,String txtDescription, String txtDescription1, ArrayList<UiBaseButtonStyle> buttonList){
        return new UiDialogStyle4Bean(tag,imageId,txtHeader,txtDescription,txtDescription1,false,buttonList,null,false,null,null);
    }

    /**
     * Stores the txtHint argument as the description, not as txtHint. It passes etHint and
     * etHintDesc in the constructor's own order, which is the reverse of this method's parameter
     * order.
     */
    public static UiDialogStyle4Bean newInstanceWithEditText(String tag, String txtHeader,String txtHint, ArrayList<UiBaseButtonStyle> buttonList,String etHintDesc,String etHint){
        return new UiDialogStyle4Bean(tag,0,txtHeader,txtHint,null,false,buttonList,null,false,etHint,etHintDesc);
    }

    /**
     * Works like the shorter overload, except that isHighlightTxtHint sets the
     * highlighted-descriptions flag and txtHint1 becomes the txtHint field.
     */
    public static UiDialogStyle4Bean newInstanceWithEditText(String tag, String txtHeader,String txtHint,boolean isHighlightTxtHint, ArrayList<UiBaseButtonStyle> buttonList, String txtHint1,String etHintDesc,String etHint){
        return new UiDialogStyle4Bean(tag,0,txtHeader,txtHint,null,isHighlightTxtHint,buttonList,txtHint1,false,etHint,etHintDesc);
    }

    /**
     * Works like newInstance3view but also sets txtHint.
     */
    public static UiDialogStyle4Bean newInstance3viewWithHint(String tag, int imageId, String txtHeader,String txtDescription, String txtHint, ArrayList<UiBaseButtonStyle> buttonList){
        return new UiDialogStyle4Bean(tag,imageId,txtHeader,txtDescription,null,false,buttonList,txtHint,false,null,null);
    }
    /**
     * Leaves buttonList null, so a consumer must handle a dialog that has no buttons.
     */
    public static UiDialogStyle4Bean newInstanceNoImage(String tag, String txtHeader,String txtDescription){
        return new UiDialogStyle4Bean(tag,0,txtHeader,txtDescription,null,false,null,null,false,null,null);
    }
    /**
     * This is the only factory that lets the caller choose isCancelable. footerTxt is stored as
     * txtHint.
     */
    public static UiDialogStyle4Bean newInstanceNormal(String tag, int imageId, String txtHeader,String txtDescription, String txtDescription1, ArrayList<UiBaseButtonStyle> buttonList, String footerTxt, boolean isCancelable){
        return new UiDialogStyle4Bean(tag,imageId,txtHeader,txtDescription,txtDescription1,false,buttonList,footerTxt,isCancelable,null,null);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean isValidatephoneNumber() {
        return isValidatephoneNumber;
    }

    public void setValidatephoneNumber(boolean validatephoneNumber) {
        isValidatephoneNumber = validatephoneNumber;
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

    public boolean isHighlightedDescriptions() {
        return isHighlightedDescriptions;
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
