/*
 * Describes a document entry: a header, a pending icon and description, a success icon and
 * description, a margin and the list of images attached to it. isSuccess is derived from that list
 * whenever the list is replaced, but setSuccess(boolean) can also force it. The constructor is
 * private, so instances come only from newInstanceDefaultLayout.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;

import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

import java.util.ArrayList;

/**
 * Document selected
 *
 */
public class UiObDocumentSelectedBean extends UiBaseBean {

    private static final long serialVersionUID = -307726309098879087L;
    private String headerText;
    private String docDesc;
    private String docDescSuccess;
    private boolean isSuccess;
    private int iconDocRes;
    private int iconDocResSuccess;
    private Margin margin;
    /**
     * Starts as an empty list, so isSuccess begins false and size() is safe before any list is
     * set.
     */
    private ArrayList<ImageInfoListRB> imageInfoListRBs = new ArrayList<>();
    private boolean optional;

    /**
     * Default layout
     */
    public static UiObDocumentSelectedBean newInstanceDefaultLayout(String headerText, int iconDocRes, int iconDocResSuccess, String docDesc, String docDescSuccess) {
        // 05 is an octal literal equal to 5, so the margin values are 10, 5, 10, 5.
        return new UiObDocumentSelectedBean(headerText, iconDocRes, iconDocResSuccess, docDesc, docDescSuccess, new Margin(10, 05, 10, 05));
    }

    @SuppressLint("RtlHardcoded")
    private UiObDocumentSelectedBean(String headerText, int iconDocRes, int iconDocResSuccess, String docDesc, String docDescSuccess, Margin margin) {
        this.headerText = headerText;
        this.iconDocRes = iconDocRes;
        this.iconDocResSuccess = iconDocResSuccess;
        this.docDesc = docDesc;
        this.docDescSuccess = docDescSuccess;
        this.margin = margin;

    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public int getIconDocRes() {
        return iconDocRes;
    }

    public void setIconDocRes(int iconDocRes) {
        this.iconDocRes = iconDocRes;
    }

    public int getIconDocResSuccess() {
        return iconDocResSuccess;
    }

    public void setIconDocResSuccess(int iconDocResSuccess) {
        this.iconDocResSuccess = iconDocResSuccess;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    /**
     * Sets isSuccess true only when the list holds at least one image, and false for an empty
     * list. If a null list was set earlier, size() throws NullPointerException.
     */
    public void setSuccess() {
        if (imageInfoListRBs.size() > 0){
            isSuccess = true;
        }else {
            isSuccess = false;
        }
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getDocDesc() {
        return docDesc;
    }

    public String getDocDescSuccess() {
        return docDescSuccess;
    }

    /**
     * Returns the live list; adding images to it does not update isSuccess until setSuccess() is
     * called.
     */
    public ArrayList<ImageInfoListRB> getImageInfoListRBs() {
        return imageInfoListRBs;
    }

    /**
     * Replaces the list and recomputes isSuccess at once; for example, a list of two images sets
     * it true.
     */
    public void setImageInfoListRBs(ArrayList<ImageInfoListRB> imageInfoListRBs) {
        this.imageInfoListRBs = imageInfoListRBs;
        this.setSuccess();
    }
}
