/*
 * Builds the rows for a mutual-fund portfolio page from an inquiry result. The constructor stores
 * the result and currency and calls resetEagleEyeData, which adds one client-code header holding
 * the first entry's account number. Through refreshHistory it then adds one expandable style-19
 * row per entry showing net balance, placement date, transaction type, market value, units and
 * NAV. Net balances containing a minus sign get the loss label and color, and the page asks for a
 * white top bar.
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

public class PageReksaDana extends BaseEagleEyePage {

    private static final long serialVersionUID = 3312992331860677477L;

    /**
     * Source of the title, the client-code header and every detail row.
     */
    private SEagInquiryDetails sEagInquiryDetails;
    private String currency;

    public PageReksaDana(Context context, SEagInquiryDetails sEagInquiryDetails, String currency) {
        super(context);
        this.sEagInquiryDetails = sEagInquiryDetails;
        // Order matters: resetEagleEyeData and refreshHistory read both fields, so they must be
        // set before the call.
        this.currency = currency;
        resetEagleEyeData(context);
    }

    @Override
    public String getTitle() {
        // An empty list gives an empty title; otherwise the first entry's product level is used.
        if (sEagInquiryDetails.getListFilterDetails().size() > 0)
            return sEagInquiryDetails.getListFilterDetails().get(0).getProductMedLevel();
        return "";
    }

    @Override
    public void resetEagleEyeData(Context context) {
        String accountNo = "";

        // Account number stays empty when there are no entries, and the header row is added
        // anyway.
        if (sEagInquiryDetails.getListFilterDetails().size() > 0)
            accountNo = sEagInquiryDetails.getListFilterDetails().get(0).getAccountNo();

        eagTopUiBean.add(AccountTopUiBean.getStyle3(clientCode, accountNo));

        // No history header rows precede the entries here; refreshHistory appends the per-entry
        // rows directly after the header.
        refreshHistory(context, sEagInquiryDetails, 1);
    }

    @Override
    public boolean isWhiteTopbar() {
        return true;
    }

    @Override
    public void refreshHistory(Context context, SEagInquiryDetails sEagInquiryDetails, int page) {
        for (int x = 0; x < sEagInquiryDetails.getListFilterDetails().size(); x++) {
            EagPortfolioDetailsUiStyleBean eagPortfolioDetailsUiStyleBean = new EagPortfolioDetailsUiStyleBean();

            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow2Left(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(getEagPortfolioUiRow2String(context, sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance()),
                    SHUtils.convertCurrencyAmountWithSign(currency, SHFormatter.Amount.format(sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance())),
                    getEagPortfolioUiRow2Color(context, sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance())));

            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow2Right(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionDate,
                    getDate(sEagInquiryDetails.getListFilterDetails().get(x).getPlacementDateStr()), getEagPortfolioUiRow2Color(context, sEagInquiryDetails.getListFilterDetails().get(x).getNetBalance())));

            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow3(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(transactionType, sEagInquiryDetails.getListFilterDetails().get(x).getTransactionType()));

            // Market value comes from the current balance, while units use the flag set to true
            // and end with a space and the units label.
            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow4Left(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(marketValue, SHUtils.convertCurrencyAmount(currency, SHFormatter.Amount.format(sEagInquiryDetails.getListFilterDetails().get(x).getCurrentBalance()))));
            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow4Right(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(unit, SHFormatter.Amount.format(sEagInquiryDetails.getListFilterDetails().get(x).getUnit(), true) + " " + units));

            // NAV skips SHFormatter: the raw nabPlace is combined with the currency, then passed
            // through convertTextContainsCurrencyAmount.
            eagPortfolioDetailsUiStyleBean.setEagPortfolioDetailsUiRow5(new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(nav, SHUtils.convertTextContainsCurrencyAmount(SHUtils.convertCurrencyAmount(currency, sEagInquiryDetails.getListFilterDetails().get(x).getNabPlace()))));

            eagDetailBean.add(AccountDetailBean.getStyle19(sEagInquiryDetails.getListFilterDetails().get(x), eagPortfolioDetailsUiStyleBean));
        }
    }

    /**
     * A value with a minus anywhere, such as "-75.10", gives circleRandomColor2; anything else,
     * including null or empty, gives circleRandomColor4. It leaves inherited fields untouched.
     */
    private int getEagPortfolioUiRow2Color(Context context, String amount) {
        if (!TextUtils.isEmpty(amount))
            return ContextCompat.getColor(context, amount.contains("-") ? R.color.circleRandomColor2 : R.color.circleRandomColor4);
        return ContextCompat.getColor(context, R.color.circleRandomColor4);
    }

    private String getEagPortfolioUiRow2String(Context context, String amount) {
        if (!TextUtils.isEmpty(amount))
            return context.getString(amount.contains("-") ? R.string.mb2_ee_lbl_loss : R.string.mb2_ee_lbl_profit);
        return context.getString(R.string.mb2_ee_lbl_profit);
    }

    @Override
    public boolean canRefreshHistory() {
        return false;
    }
}
