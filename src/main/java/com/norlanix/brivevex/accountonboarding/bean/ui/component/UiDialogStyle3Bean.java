/*
 * Carries the data for a dialog with an image path, a header text and a list of buttons, and
 * passes the tag to UiDialogBaseBean. All three values are set once in the constructor and are
 * exposed through getters only.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;

import java.util.ArrayList;

/**
 * Image & header & buttons
 *
 */
public class UiDialogStyle3Bean extends UiDialogBaseBean {

    private String imagePath;
    private String txtHeader;
    private ArrayList<UiBaseButtonStyle> buttonList;

    public UiDialogStyle3Bean(String tag, String imagePath, String txtHeader, ArrayList<UiBaseButtonStyle> buttonList) {
        super(tag);
        this.imagePath = imagePath;
        this.txtHeader = txtHeader;
        this.buttonList = buttonList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTxtHeader() {
        return txtHeader;
    }

    /**
     * Returns the list that was passed to the constructor, not a copy.
     */
    public ArrayList<UiBaseButtonStyle> getButtonList() {
        return buttonList;
    }
}
