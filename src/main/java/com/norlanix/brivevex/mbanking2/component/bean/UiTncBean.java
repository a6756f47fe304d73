/*
 * Holds tnc text together with the checkboxes shown alongside it. There are two kinds of entry:
 * plain CheckboxBean entries, and HyperlinkCheckboxBean entries that carry clickable text, a url
 * and a file name. Each constructor chooses which lists and flags it sets; anything it skips keeps
 * its initializer, which is an empty string for tnc, empty lists and false flags. The three flags
 * are read through getters and have no setters. The entries themselves are mutable through
 * setCheck and setDisable, so their state changes inside the lists this bean holds.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import android.content.Context;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.util.ArrayList;

public class UiTncBean extends BaseBean {
    private static final long serialVersionUID = 3195829665311970916L;
    private String tnc = "";
    private ArrayList<HyperlinkCheckboxBean> hyperlinkCheckBoxList = new ArrayList<>();
    private ArrayList<CheckboxBean> checkboxList = new ArrayList<>();
    private boolean isShowTncContentOnly = false;
    private boolean isUseHyperlinkCheckBox = false;
    private boolean isCheckBoxLinkFirst = false;

    /**
     * Keeps every initializer: empty tnc, both lists empty and all flags false.
     */
    public UiTncBean() {
    }
    /**
     * Builds a new list of two unchecked, non-optional checkboxes whose labels come from string
     * resources read through the given Context. A null context throws NullPointerException at
     * getString.
     */
    public UiTncBean(Context context,String tnc) {
        ArrayList<CheckboxBean> checkboxList = new ArrayList<>();
        checkboxList.add(new CheckboxBean(context.getString(R.string.mb2_ut_lbl_tnc1)));
        checkboxList.add(new CheckboxBean(context.getString(R.string.mb2_ut_lbl_tnc2)));
        this.tnc = tnc;
        this.checkboxList = checkboxList;
    }
    public UiTncBean(String tnc) {
        this.tnc = tnc;
    }

    /**
     * Keeps cb by reference. Passing null replaces the empty default list, so getCheckboxList then
     * returns null.
     */
    public UiTncBean(String tnc, ArrayList<CheckboxBean> cb) {
        this.tnc = tnc;
        this.checkboxList = cb;
    }

    /**
     * @param flag              {@code boolean} isUseHyperlinkCheckBox
     */
    public UiTncBean(String tnc, ArrayList<HyperlinkCheckboxBean> hcb, ArrayList<CheckboxBean> cb, boolean flag) {
        // hcb and cb are kept by reference, and a null for either replaces its empty default list.
        // flag sets isUseHyperlinkCheckBox, and isCheckBoxLinkFirst stays false.
        this.tnc = tnc;
        this.hyperlinkCheckBoxList = hcb;
        this.checkboxList = cb;
        isUseHyperlinkCheckBox = flag;
    }

    /**
     * @param flag              {@code boolean} isUseHyperlinkCheckBox
     * @param flag2              {@code boolean} isCheckBoxLinkFirst
     */
    public UiTncBean(String tnc, ArrayList<HyperlinkCheckboxBean> hcb, ArrayList<CheckboxBean> cb, boolean flag, boolean flag2) {
        // Same as the four-argument form, except that flag2 also sets isCheckBoxLinkFirst.
        // isShowTncContentOnly stays false.
        this.tnc = tnc;
        this.hyperlinkCheckBoxList = hcb;
        this.checkboxList = cb;
        isUseHyperlinkCheckBox = flag;
        isCheckBoxLinkFirst = flag2;
    }

    /**
     * @param flag              {@code boolean} isShowTncContentOnly
     */
    public UiTncBean(String tnc, ArrayList<CheckboxBean> cb, boolean flag) {
        // flag sets only isShowTncContentOnly. The hyperlink list stays empty and
        // isUseHyperlinkCheckBox stays false.
        this.tnc = tnc;
        this.checkboxList = cb;
        isShowTncContentOnly = flag;
    }

    /* tnc with hyperlink checkbox */
    public static class HyperlinkCheckboxBean extends UiBaseBean {
        private String cbText;
        private String cbTextClickable;
        private String url;
        private String fileName;
        private boolean isCheck;
        private boolean isDisable;
        private boolean isUsingPattern;

        /**
         * The six-argument form leaves isUsingPattern false; use the seven-argument form to set
         * it.
         */
        public HyperlinkCheckboxBean(String cbText,
                                     String cbTextClickable,
                                     String url,
                                     String fileName,
                                     boolean isCheck,
                                     boolean isDisable) {
            this.cbText = cbText;
            this.cbTextClickable = cbTextClickable;
            this.url = url;
            this.fileName = fileName;
            this.isCheck = isCheck;
            this.isDisable = isDisable;
        }

        public HyperlinkCheckboxBean(String cbText,
                                     String cbTextClickable,
                                     String url,
                                     String fileName,
                                     boolean isCheck,
                                     boolean isDisable,
                                     boolean isUsingPattern) {
            this.cbText = cbText;
            this.cbTextClickable = cbTextClickable;
            this.url = url;
            this.fileName = fileName;
            this.isCheck = isCheck;
            this.isDisable = isDisable;
            this.isUsingPattern = isUsingPattern;
        }

        public String getCbText() {
            return cbText;
        }

        public String getCbTextClickable() {
            return cbTextClickable;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }

        public boolean isCheck() {
            return isCheck;
        }
        /**
         * The entry can change after construction, so a check made here is visible to anyone
         * holding the same list.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isDisable() {
            return isDisable;
        }
        public void setDisable(boolean disable) {
            isDisable = disable;
        }

        public boolean isUsingPattern() {
            return isUsingPattern;
        }

        /**
         * Returns the fixed token "%TERM%" for every instance; nothing in this class inserts it
         * into cbText or replaces it there.
         */
        public String getTermPlaceholder() {
            return "%TERM%";
        }
    }

    /**
     * Plain checkbox entry. isOptional has no setter and the constructor sets it false, so it is
     * always false.
     */
    public static class CheckboxBean extends UiBaseBean {
        private String cbText;
        private boolean isCheck;
        private boolean isOptional;

        public CheckboxBean (String cbText) {
            this.cbText = cbText;
            this.isCheck = false;
            this.isOptional = false;
        }

        public String getCbText() {
            return cbText;
        }

        public boolean isCheck() {
            return isCheck;
        }
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isOptional() {
            return isOptional;
        }
    }

    public String getTnc() {
        return tnc;
    }
    /**
     * Returns the stored list itself, not a copy, so edits by callers change this bean's contents.
     */
    public ArrayList<HyperlinkCheckboxBean> getHyperlinkCheckBoxList() {
        return hyperlinkCheckBoxList;
    }
    /**
     * Can return null if a constructor was given a null cb list.
     */
    public ArrayList<CheckboxBean> getCheckboxList() {
        return checkboxList;
    }
    public boolean isShowTncContentOnly() {
        return isShowTncContentOnly;
    }

    public boolean isUseHyperlinkCheckBox() {
        return isUseHyperlinkCheckBox;
    }

    public boolean isCheckBoxLinkFirst() {
        return isCheckBoxLinkFirst;
    }
}
