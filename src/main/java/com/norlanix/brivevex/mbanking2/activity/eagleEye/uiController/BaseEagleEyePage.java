/*
 * Provides the shared state and defaults for every eagle eye page controller. The constructor
 * loads 23 localized labels into protected string fields once. Subclasses then fill the three
 * protected row lists, which the getters return by reference. Top bar and navigation flags default
 * to false and every event hook is empty, so a subclass overrides only what its page needs, plus
 * getTitle and canRefreshHistory, which the interface requires and this class leaves abstract.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseEagleEyePage implements IEagleEyeController, Serializable {
    private static final long serialVersionUID = -8915454450370733412L;

    /**
     * Label texts resolved in init, which subclasses use as row headers. As plain string fields
     * they are written out with the page when it is serialized.
     */
    protected String marketValue, policyNo, productDetail, product, policyDate,
            hideDetail, subscriptionHistory, fundName, profit,
            unitPriceDate, unit, units, cashValue, transactionDate,
            transactionType, unitPlacementPrice, history, marketPrice,
            date, clientCode, transaction, transactionPrice, nav;

    /**
     * Row models for the top, view-more and detail areas. Subclasses only append to them, so the
     * lists keep rows in the order they were added.
     */
    protected ArrayList<AccountTopUiBean> eagTopUiBean = new ArrayList<>();
    protected ArrayList<AccountViewMoreBean> eagViewMoreBean = new ArrayList<>();
    protected ArrayList<AccountDetailBean> eagDetailBean = new ArrayList<>();

    /**
     * Labels are loaded here, before a subclass constructor assigns its own fields, so subclass
     * code running after super(context) can already read them. The Context itself is not kept.
     */
    public BaseEagleEyePage(Context context) {
        init(context);
    }

    @Override
    public ArrayList<AccountTopUiBean> getTopUiStyle() {
        return eagTopUiBean;
    }

    @Override
    public ArrayList<AccountViewMoreBean> getViewMoreStyle() {
        return eagViewMoreBean;
    }

    @Override
    public ArrayList<AccountDetailBean> getDetailStyle() {
        return eagDetailBean;
    }

    /**
     * Defaults for pages that do not override them: a non-white top bar and no return to the
     * account overview.
     */
    @Override
    public boolean isWhiteTopbar() {
        return false;
    }

    @Override
    public boolean isBackToAccountOverview() {
        return false;
    }

    /**
     * No-op hooks that a subclass overrides only when its page reacts to the event.
     */
    @Override
    public void onCreate(Context context, Intent i, Bundle savedInstanceState) {

    }

    @Override
    public void resetEagleEyeData(Context context) {

    }

    @Override
    public void refreshHistory(Context context, SEagInquiryDetails inquiryDetails, int filterIndex) {

    }

    @Override
    public void onCardViewItemClick(Context context, AccountDetailBean accountDetailBean) {

    }

    @Override
    public void onRecyclerClick(Context context, AccountDetailBean accountDetailBean) {

    }

    /**
     * Each getString resolves against the context's current configuration, so the page keeps the
     * language that was active when it was built.
     */
    private void init(Context context) {
        marketValue = context.getString(R.string.mb2_ee_lbl_marketValue);
        policyNo = context.getString(R.string.mb2_ee_lbl_policyNo);
        productDetail = context.getString(R.string.mb2_ee_lbl_productDetail);
        product = context.getString(R.string.mb2_ee_lbl_product);
        policyDate = context.getString(R.string.mb2_ee_lbl_policyDate);
        hideDetail = context.getString(R.string.mb2_ee_lbl_hideDetail);
        subscriptionHistory = context.getString(R.string.mb2_ee_lbl_subscriptionHistory);
        fundName = context.getString(R.string.mb2_ee_lbl_fundName);
        profit = context.getString(R.string.mb2_ee_lbl_profit);
        unitPriceDate = context.getString(R.string.mb2_ee_lbl_unitPriceDate);
        unit = context.getString(R.string.mb2_ee_lbl_unit);
        units = context.getString(R.string.mb2_ee_lbl_units);
        cashValue = context.getString(R.string.mb2_ee_lbl_cashValue);
        transactionDate = context.getString(R.string.mb2_ee_lbl_transactionDate);
        transactionType = context.getString(R.string.mb2_ee_lbl_transactionType);
        unitPlacementPrice = context.getString(R.string.mb2_ee_lbl_unitPlacementPrice);
        history = context.getString(R.string.mb2_ee_lbl_history);
        marketPrice = context.getString(R.string.mb2_ee_lbl_marketPrice);
        date = context.getString(R.string.mb2_ee_lbl_date);
        clientCode = context.getString(R.string.mb2_ee_lbl_clientCode);
        transaction = context.getString(R.string.mb2_ee_lbl_transaction);
        transactionPrice = context.getString(R.string.mb2_ee_lbl_transactionPrice);
        nav = context.getString(R.string.mb2_ee_lbl_nav);
    }

    /**
     * Returns "-" for null, empty or "0000-00-00". Any other value goes to SHDateTime.Formatter
     * with input pattern yyyy-MM-dd and output pattern dd MMM yyyy.
     */
    protected String getDate(String date) {
        return (TextUtils.isEmpty(date) || date.equals("0000-00-00")) ? "-" :
                SHDateTime.Formatter.fromValueToValue(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

}
