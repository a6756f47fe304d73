/*
 * Describes one selectable checkbox entry with header and description text. The short constructor
 * sets the texts, a selected maturity code and the selectable flag. The long one sets the texts
 * and the selectable flag plus the default flag, maturity code, maturity list, checkbox id and
 * interest-compound flag. Fields a constructor skips keep Java defaults: null, false or zero.
 * isDefault is the only field with a setter, so it alone can change after construction.
 */
package com.norlanix.brivevex.mbanking2.component.bean;

import com.norlanix.brivevex.mbanking2.bean.result.account.SMaturityList;

import java.util.List;

public class UiSelectionCheckBoxBean extends UiBaseBean {

    private static final long serialVersionUID = -661124345533442846L;

    private boolean isSelectable;
    private String txtHeader, txtDesc, maturityCode;
    private boolean isDefault, isWithInterestCompound;
    private int checkboxId;
    private String selectedMaturityCode;
    private List<SMaturityList> maturityLists;


    /**
     * Leaves isDefault false and maturityCode null, so getMaturityCode returns null for entries
     * built this way.
     */
    public UiSelectionCheckBoxBean(String txtHeader, String txtDesc,String selectedMaturityCode,boolean isSelectable ) {
        this.txtHeader = txtHeader;
        this.txtDesc = txtDesc;
        this.selectedMaturityCode = selectedMaturityCode;
        this.isSelectable = isSelectable;

    }
    /**
     * Does not set selectedMaturityCode, so getSelectedMaturityCode returns null here. The
     * maturityLists argument is stored by reference.
     */
    public UiSelectionCheckBoxBean(String txtHeader, String txtDesc, boolean isDefault, boolean isSelectable,
                                   String maturityCode, List<SMaturityList> maturityLists,
                                   int checkboxId, boolean isWithInterestCompound ) {
        this.txtHeader = txtHeader;
        this.txtDesc = txtDesc;
        this.isDefault = isDefault;
        this.isSelectable = isSelectable;
        this.maturityCode = maturityCode;
        this.maturityLists = maturityLists;
        this.checkboxId = checkboxId;
        this.isWithInterestCompound = isWithInterestCompound;
    }


    public String getTxtHeader() {
        return txtHeader;
    }

    public String getTxtDesc() {
        return txtDesc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public String getMaturityCode() {
        return maturityCode;
    }

    /**
     * Lets a caller move the default mark between entries after they are built.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isWithInterestCompound() {
        return isWithInterestCompound;
    }

    public String getSelectedMaturityCode() {
        return selectedMaturityCode;
    }
}
