/*
 * One option in an account filter list. It is either a select-all entry built from a label alone,
 * or a concrete account with type, currency and number. isSelectedAll tells the two kinds apart.
 */
package com.norlanix.brivevex.mbanking2.bean.itr;

public class ITRChooseAccBean extends BaseFilterBean {
    private static final long serialVersionUID = -8998436562979136439L;

    private String accountType;
    private String accountCcy;
    private String accountNumber;
    private String displayValue;
    private boolean isSelectedAll;

    /**
     * The select-all entry starts selected and leaves all three account fields null, so read
     * isSelectedAll before using them.
     */
    public ITRChooseAccBean(String displayValue) {
        this.displayValue = displayValue;
        isSelectedAll = true;
        isSelected = true;
    }

    public ITRChooseAccBean(String accountType, String accountCcy, String accountNumber, String displayValue, boolean isSelected) {
        this.accountType = accountType;
        this.accountCcy = accountCcy;
        this.accountNumber = accountNumber;
        this.displayValue = displayValue;
        setSelected(isSelected);
        // Concrete accounts never count as select-all, whatever selection state they are given.
        isSelectedAll = false;
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountCcy() {
        return accountCcy;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getDisplayValue() {
        return displayValue;
    }
}
