/*
 * Builds the detail page for one fund of a unit-linked policy from a details inquiry result.
 * resetEagleEyeData fills the top area with a market value header, the first entry's current
 * balance with the currency, and the policy number. It fills the view-more area with a product
 * detail header, the product name and the policy date. The detail area gets a subscription history
 * header and a style-16 row, after which refreshHistory appends one transaction card per entry.
 * The title is the first entry's transaction type.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioDetailsUiStyleBean;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListFilterDetails;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;

public class PageBancassuranceUnitLinkDetails extends BaseEagleEyePage {
    private static final long serialVersionUID = 3312992331860677477L;

    private String currency;

    private SEagInquiryDetails sEagInquiryDetails;

    /**
     * Fields are set before resetEagleEyeData, which needs them; the labels come from
     * super(context).
     */
    public PageBancassuranceUnitLinkDetails(Context context, SEagInquiryDetails sEagInquiryDetails, String currency) {
        super(context);
        this.sEagInquiryDetails = sEagInquiryDetails;
        this.currency = currency;
        resetEagleEyeData(context);
    }

    @Override
    public String getTitle() {
        // Empty string when the inquiry returned no entries.
        return sEagInquiryDetails.getListFilterDetails().size() > 0 ?
                sEagInquiryDetails.getListFilterDetails().get(0).getTransactionType() : "";
    }

    @Override
    public void resetEagleEyeData(Context context) {
        // All four default to empty strings, so every header and view-more row is still built when
        // there are no entries.
        String accNo = "", curBal = "", medLevel = "", plcDate = "";
        if (sEagInquiryDetails.getListFilterDetails().size() > 0) {
            SEagListFilterDetails firstDetails = sEagInquiryDetails.getListFilterDetails().get(0);
            accNo = firstDetails.getAccountNo();
            curBal = firstDetails.getCurrentBalance();
            medLevel = firstDetails.getProductMedLevel();
            plcDate = getDate(firstDetails.getPlacementDateStr());
        }

        eagTopUiBean.add(AccountTopUiBean.getStyle1(marketValue));
        // The balance goes through convertTextContainsCurrencyAmount here, unlike the transaction
        // cards, which format amounts with SHFormatter first.
        eagTopUiBean.add(AccountTopUiBean.getStyle2(currency, SHUtils.convertTextContainsCurrencyAmount(curBal)));
        eagTopUiBean.add(AccountTopUiBean.getStyle3(policyNo, accNo));

        eagViewMoreBean.add(AccountViewMoreBean.getStyle1(productDetail));
        eagViewMoreBean.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(product, medLevel)));
        eagViewMoreBean.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(policyDate, getDate(plcDate))));

        eagDetailBean.add(AccountDetailBean.getStyle1(subscriptionHistory));
        eagDetailBean.add(AccountDetailBean.getStyle16());

        refreshHistory(context, sEagInquiryDetails, 1);
    }

    @Override
    public void refreshHistory(Context context, SEagInquiryDetails inquiryDetails, int filterIndex) {
        // Each card shows profit or loss with the signed net balance and its colour, and the
        // transaction date in that same colour. It also shows the transaction type detail, the
        // market value from the current balance, the unit count with the units label, and the unit
        // placement price. Every amount is joined with the page currency.
        for (int i = 0; i < inquiryDetails.getListFilterDetails().size(); i++) {
            SEagListFilterDetails filterDetails = inquiryDetails.getListFilterDetails().get(i);
            EagPortfolioDetailsUiStyleBean styleBean = new EagPortfolioDetailsUiStyleBean();
            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row2Left =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(
                            getEagPortfolioUiRow2String(context, filterDetails.getNetBalance()),
                            SHUtils.convertCurrencyAmountWithSign(currency,
                                    SHFormatter.Amount.format(filterDetails.getNetBalance())),
                            getEagPortfolioUiRow2Color(context, filterDetails.getNetBalance())
                    );
            styleBean.setEagPortfolioDetailsUiRow2Left(row2Left);

            // The date row reuses the net balance colour, so a card with a negative balance shows
            // both its amount and its date in circleRandomColor2.
            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row2Right =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionDate,
                            getDate(filterDetails.getPlacementDateStr()),
                            getEagPortfolioUiRow2Color(context, filterDetails.getNetBalance())
                    );
            styleBean.setEagPortfolioDetailsUiRow2Right(row2Right);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row3 =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionType,
                            filterDetails.getTrnTypeDetail());
            styleBean.setEagPortfolioDetailsUiRow3(row3);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row4Left =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(marketValue,
                            SHUtils.convertCurrencyAmount(currency,
                                    SHFormatter.Amount.format(filterDetails.getCurrentBalance())));
            styleBean.setEagPortfolioDetailsUiRow4Left(row4Left);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row4Right =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(unit,
                            SHFormatter.Amount.format(filterDetails.getUnit(), true) + " " + units);
            styleBean.setEagPortfolioDetailsUiRow4Right(row4Right);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row5 =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(unitPlacementPrice,
                            SHUtils.convertCurrencyAmount(currency,
                                    SHFormatter.Amount.format(filterDetails.getUnitPlaceValue())));
            styleBean.setEagPortfolioDetailsUiRow5(row5);

            // Appended after the header rows; calling this again adds the same entries once more.
            eagDetailBean.add(AccountDetailBean.getStyle19(filterDetails, styleBean));
        }
    }

    /**
     * A net balance containing '-' gives circleRandomColor2; null, empty or unsigned text gives
     * circleRandomColor4. For example, "-20.5" gets circleRandomColor2 and "20.5" gets
     * circleRandomColor4.
     */
    private int getEagPortfolioUiRow2Color(Context context, String amount) {
        return TextUtils.isEmpty(amount) ? ContextCompat.getColor(context, R.color.circleRandomColor4) :
                ContextCompat.getColor(context, amount.contains("-") ? R.color.circleRandomColor2 : R.color.circleRandomColor4);
    }

    /**
     * Text containing '-' gives the loss label; any other value, including null or empty, gives
     * the profit label.
     */
    private String getEagPortfolioUiRow2String(Context context, String amount) {
        return TextUtils.isEmpty(amount) ? context.getString(R.string.mb2_ee_lbl_profit) :
                context.getString(amount.contains("-") ? R.string.mb2_ee_lbl_loss : R.string.mb2_ee_lbl_profit);
    }

    @Override
    public boolean canRefreshHistory() {
        return false;
    }

}
