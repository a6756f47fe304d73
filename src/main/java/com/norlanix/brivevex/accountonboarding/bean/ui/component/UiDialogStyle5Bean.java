/*
 * Holds the data for a dialog with a header, up to two image ids, descriptions, hints and buttons,
 * and passes the tag to UiDialogBaseBean. The two factories call the full constructor with 0 for
 * absent images, null for absent text and false for isCancelable, which is declared in the base
 * class. Only getters follow, so the fields are fixed once the object is built.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;

import java.util.ArrayList;

/**
 * TITLE HEADER WITH IMAGES
 *
 */
public class UiDialogStyle5Bean extends UiDialogBaseBean {

    private int imageId,imageId2;
    private String txtHeader;
    private String txtDescription;
    private String txtDescription1;
    private ArrayList<UiBaseButtonStyle> buttonList;
    private String txtHint;
    private String etHint;
    private String etHintDesc;

    /**
     * Creates a tag-only bean: both images stay 0, and all texts and the button list stay null.
     */
    public UiDialogStyle5Bean(String tag) {
        super(tag);
    }

    /**
     * etHint and etHintDesc are the last two arguments. Neither factory below sets them, nor
     * txtHint.
     */
    public UiDialogStyle5Bean(String tag, int imageId,int imageId2, String txtHeader, String txtDescription, String txtDescription1,ArrayList<UiBaseButtonStyle> buttonList,String txtHint, boolean isCancelable,String etHint,String etHintDesc) {
        super(tag);
        this.imageId = imageId;
        this.imageId2 = imageId2;
        this.txtHeader = txtHeader;
        this.txtDescription = txtDescription;
        this.txtDescription1 = txtDescription1;
        this.etHintDesc=etHintDesc;
        this.etHint=etHint;
        this.buttonList = buttonList;
        this.txtHint=txtHint;
        this.isCancelable = isCancelable;
    }
    /**
     * Sets no images and no description; only the header and the buttons are filled in.
     */
    public static UiDialogStyle5Bean newInstanceTitle(String tag, String txtHeader, ArrayList<UiBaseButtonStyle> buttonList){
        return new UiDialogStyle5Bean(tag,0,0,txtHeader,null,null,buttonList,null,false,null,null);
    }

    /**
     * Sets both image ids and one description; txtDescription1, the hint and the edit-text hints
     * stay null.
     */
    public static UiDialogStyle5Bean newInstance2CardView(String tag, int imageId,int imageId2, String txtHeader,String txtDescription, ArrayList<UiBaseButtonStyle> buttonList){
        return new UiDialogStyle5Bean(tag,imageId,imageId2,txtHeader,txtDescription,null,buttonList,null,false,null,null);
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageId2() {
        return imageId2;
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
