/*
 * Carries the inputs and choices of a filter screen: the action it serves, account selection
 * lists, display strings for filter types, an account detail, a radio button state, selected menu
 * actions and an ITR search object. The action is given at construction but can be changed later
 * through setFilterAction. All other fields start null and are filled through setters.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistorySearch;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioButtonBean;

import java.util.ArrayList;

public class FilterQueryBean extends BaseBean{

    /**
     * The two action values defined here; nothing in this class checks that the constructor
     * argument or setFilterAction matches either one.
     */
    public static final String ACTION_ITR                   = "ITR";
    public static final String ACTION_TRANSACTION_HISTORY   = "TRANSACTION HISTORY";

    private static final long serialVersionUID = 4331735861053418808L;
    private ArrayList<SObSelectAccountBeanList> selectAccountBeanLists;
    private ArrayList<String> filterTypesDisplay;
    private SAccountDetail sAccountDetail;
    private RadioButtonBean radioButtonBean;
    private String filterAction;
    private SInternetTransactionHistorySearch itrHistorySearchBean;

    private ArrayList<String> selectedMenuActionList;

    /**
     * Only filterAction is set; every list and object field stays null until its setter runs, so
     * callers reading them must allow for null.
     */
    public FilterQueryBean(String action) {
        filterAction = action;
    }

    public RadioButtonBean getRadioButtonBean() {
        return radioButtonBean;
    }

    public void setRadioButtonBean(RadioButtonBean radioButtonBean) {
        this.radioButtonBean = radioButtonBean;
    }

    public String getFilterAction() {
        return filterAction;
    }

    public SAccountDetail getsAccountDetail() {
        return sAccountDetail;
    }

    public void setsAccountDetail(SAccountDetail sAccountDetail) {
        this.sAccountDetail = sAccountDetail;
    }

    public ArrayList<String> getFilterTypesDisplay() {
        return filterTypesDisplay;
    }

    public void setFilterTypesDisplay(ArrayList<String> filterTypesDisplay) {
        this.filterTypesDisplay = filterTypesDisplay;
    }

    public void setFilterAction(String filterAction) {
        this.filterAction = filterAction;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it change this bean's state.
     */
    public ArrayList<SObSelectAccountBeanList> getSelectAccountBeanLists() {
        return selectAccountBeanLists;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through this bean.
     */
    public void setSelectAccountBeanLists(ArrayList<SObSelectAccountBeanList> selectAccountBeanLists) {
        this.selectAccountBeanLists = selectAccountBeanLists;
    }

    public ArrayList<String> getSelectedMenuActionList() {
        return selectedMenuActionList;
    }

    public void setSelectedMenuActionList(ArrayList<String> selectedMenuActionList) {
        this.selectedMenuActionList = selectedMenuActionList;
    }

    public SInternetTransactionHistorySearch getItrHistorySearchBean() {
        return itrHistorySearchBean;
    }

    public void setItrHistorySearchBean(SInternetTransactionHistorySearch itrHistorySearchBean) {
        this.itrHistorySearchBean = itrHistorySearchBean;
    }
}
