/*
 * Gathers several results in one mutable object: the SSecondaryBondStep1 result, the account
 * listing and the product transaction list. Beside these it keeps the chosen product and account,
 * a list of selected accounts, the product search text, the entered buy amount and the sell
 * entries. Each field has a plain getter and setter that store and return the reference as given,
 * with no copying, validation or derived values. A caller that changes a returned list therefore
 * changes this bean's state as well.
 */
package com.norlanix.brivevex.mbanking2.bean.result.secondaryBond;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductTransactionList;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondStep1;

import java.util.List;

public class SecondaryBondResultBean extends SoapBaseBean {

    /**
     * Java serialization of this bean also serializes every object it refers to, and changing this
     * value stops older serialized forms from being read.
     */
    private static final long serialVersionUID = 7171378833019672730L;

    /**
     * Stays null until setsSecondaryBondStep1 is called, because nothing here derives it from the
     * other fields.
     */
    private SSecondaryBondStep1 sSecondaryBondStep1;

    /**
     * Set independently of the product lists; nothing checks that the chosen product appears in
     * any of them.
     */
    private SProductDetails selectedProduct;

    private SSecondaryBondAccountListing sSecondaryBondAccountListing;

    private SListAccount selectedAccount;

    /**
     * Kept as raw text, with no trimming or validation.
     */
    private String buyProductSearchParam;

    /**
     * Set separately from selectedAccount, and nothing keeps the two in agreement.
     */
    private List<SListAccount> listSelectedAccount;

    /**
     * Raw text as entered; it is not parsed or range-checked here.
     */
    private String buyInputAmount;

    /**
     * Defaults to false. It is only stored and returned, and no code in this class acts on it.
     */
    private boolean isStoreData;

    /**
     * Holds whatever list is passed to the setter, so it may be null before that call.
     */
    private List<SSellBean> sSellBeans;

    private SSecondaryBondProductTransactionList sSecondaryBondProductTransactionList;

    public SSecondaryBondStep1 getsSecondaryBondStep1() {
        return sSecondaryBondStep1;
    }

    public void setsSecondaryBondStep1(SSecondaryBondStep1 sSecondaryBondStep1) {
        this.sSecondaryBondStep1 = sSecondaryBondStep1;
    }

    public SProductDetails getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(SProductDetails selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public SSecondaryBondAccountListing getsSecondaryBondAccountListing() {
        return sSecondaryBondAccountListing;
    }

    public void setsSecondaryBondAccountListing(SSecondaryBondAccountListing sSecondaryBondAccountListing) {
        this.sSecondaryBondAccountListing = sSecondaryBondAccountListing;
    }

    public SListAccount getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(SListAccount selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public String getBuyProductSearchParam() {
        return buyProductSearchParam;
    }

    public void setBuyProductSearchParam(String buyProductSearchParam) {
        this.buyProductSearchParam = buyProductSearchParam;
    }

    public List<SListAccount> getListSelectedAccount() {
        return listSelectedAccount;
    }

    public void setListSelectedAccount(List<SListAccount> listSelectedAccount) {
        this.listSelectedAccount = listSelectedAccount;
    }

    public String getBuyInputAmount() {
        return buyInputAmount;
    }

    public void setBuyInputAmount(String buyInputAmount) {
        this.buyInputAmount = buyInputAmount;
    }

    public boolean isStoreData() {
        return isStoreData;
    }

    public void setStoreData(boolean storeData) {
        // The parameter is named storeData, but it is assigned to the isStoreData field.
        isStoreData = storeData;
    }

    public List<SSellBean> getsSellBeans() {
        return sSellBeans;
    }

    public void setsSellBeans(List<SSellBean> sSellBeans) {
        this.sSellBeans = sSellBeans;
    }

    public SSecondaryBondProductTransactionList getsSecondaryBondProductTransactionList() {
        return sSecondaryBondProductTransactionList;
    }

    public void setsSecondaryBondProductTransactionList(SSecondaryBondProductTransactionList sSecondaryBondProductTransactionList) {
        this.sSecondaryBondProductTransactionList = sSecondaryBondProductTransactionList;
    }
}
