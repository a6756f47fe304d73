/*
 * Builds the display rows for a bonds portfolio page from an inquiry result. The constructor
 * stores the result and currency, then calls resetEagleEyeData, which fills the inherited top list
 * from the first detail entry. It fills the detail list with a history header, a style-16 row and
 * one expandable row per entry through refreshHistory. Net balances containing a minus sign get
 * the loss label and color.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioDetailsUiStyleBean;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;

public class PageBonds extends BaseEagleEyePage {

    private static final long serialVersionUID = 3312992331860677477L;

    /**
     * Inquiry result whose filter-detail list feeds the title, the header values and every detail
     * row.
     */
    private SEagInquiryDetails sEagInquiryDetails;
    /**
     * Currency code handed to the SHUtils amount formatters for the header and per-entry amounts.
     */
    private String currency;

    public PageBonds(Context context, SEagInquiryDetails sEagInquiryDetails, String currency) {
        super(context);
        // Both fields are assigned before resetEagleEyeData because it and refreshHistory read
        // them; calling it earlier would dereference a null result.
        this.sEagInquiryDetails = sEagInquiryDetails;
        this.currency = currency;
        resetEagleEyeData(context);
    }

    @Override
    public String getTitle() {
        // Title is the first entry's product level; an empty list gives an empty string.
        if (sEagInquiryDetails.getListFilterDetails().size() > 0)
            return sEagInquiryDetails.getListFilterDetails().get(0).getProductMedLevel();
        return "";
    }

    @Override
    public void resetEagleEyeData(Context context) {
        // With no entries these stay empty, and the header rows are still added with blank values.
        String placementDate = "";
        String amtPct = "";

        if (sEagInquiryDetails.getListFilterDetails().size() > 0) {
            placementDate = getDate(sEagInquiryDetails.getListFilterDetails().get(0).getPlacementDateStr());
            amtPct = sEagInquiryDetails.getListFilterDetails().get(0).getNabMarket();
        }

        // Rows are appended to the inherited lists with nothing cleared first, so the order of
        // these add calls is the display order.
        eagTopUiBean.add(AccountTopUiBean.getStyle1(marketPrice));
        eagTopUiBean.add(AccountTopUiBean.getStyle2(currency, SHUtils.convertTextContainsCurrencyAmount(amtPct)));
        eagTopUiBean.add(AccountTopUiBean.getStyle3(date, placementDate));

        eagDetailBean.add(AccountDetailBean.getStyle1(history));
        eagDetailBean.add(AccountDetailBean.getStyle16());

        refreshHistory(context, sEagInquiryDetails, 1);
    }

    @Override
    public void refreshHistory(Context context, SEagInquiryDetails sEagInquiryDetails, int page) {
        // Builds one style-19 row per entry in list order, reading from the argument rather than
        // the field.
        for (int x = 0; x < sEagInquiryDetails.getListFilterDetails().size(); x++) {
            EagPortfolioDetailsUiStyleBean eagPortfolioDetailsUiStyleBean = new EagPortfolioDetailsUiStyleBean();

            // The label is picked before the color call, and that call also updates the inherited
            // profit field.
            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow2Left(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(getEagPortfolioUiRow2String(context, sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance()),
                    SHUtils.convertCurrencyAmountWithSign(currency, SHFormatter.Amount.format(sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance())),
                    getEagPortfolioUiRow2Color(context, sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance())));

            // The placement date reuses the net-balance color so it matches the gain or loss
            // beside it.
            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow2Right(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionDate,
                    getDate(sEagInquiryDetails.getListFilterDetails().get(x).getPlacementDateStr()), getEagPortfolioUiRow2Color(context, sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance())));

            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow3(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionType, sEagInquiryDetails.getListFilterDetails().get(x).getTransactionType()));

            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow4Left(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionPrice, SHUtils.convertCurrencyAmount(currency, SHFormatter.Amount.format(sEagInquiryDetails.getListFilterDetails().get(x).getNabPlace()))));
            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow5(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(units, SHFormatter.Amount.format(sEagInquiryDetails.getListFilterDetails().get(x).getUnit(), true) + " " + units));

            eagDetailBean.add(AccountDetailBean.getStyle19(sEagInquiryDetails.getListFilterDetails().get(x), eagPortfolioDetailsUiStyleBean));
        }
    }

    /**
     * Returns the color for an amount and sets profit to the matching label. "-250.00" contains a
     * minus and gives the loss label with circleRandomColor2; "250.00", null or an empty string
     * give profit with circleRandomColor4. The minus may appear anywhere in the string.
     */
    private int getEagPortfolioUiRow2Color(Context context, String amount) {
        if (!TextUtils.isEmpty(amount)) {
            profit = context.getString(amount.contains("-") ? R.string.mb2_ee_lbl_loss : R.string.mb2_ee_lbl_profit);
            return ContextCompat.getColor(context, amount.contains("-") ? R.color.circleRandomColor2 : R.color.circleRandomColor4);
        }
        profit = context.getString(R.string.mb2_ee_lbl_profit);
        return ContextCompat.getColor(context, R.color.circleRandomColor4);
    }

    /**
     * Same minus-sign test as the color helper, but it only returns the label and leaves profit
     * alone.
     */
    private String getEagPortfolioUiRow2String(Context context, String amount) {
        if (!TextUtils.isEmpty(amount)) {
            return context.getString(amount.contains("-") ? R.string.mb2_ee_lbl_loss : R.string.mb2_ee_lbl_profit);
        }
        return context.getString(R.string.mb2_ee_lbl_profit);
    }

    @Override
    public boolean canRefreshHistory() {
        return false;
    }
}
