/*
 * Builds the portfolio page for a unit-linked bancassurance policy and opens a per-fund detail
 * page when a card is tapped. The constructor stores the inquiry result, currency and product
 * type. resetEagleEyeData then adds the policy number row, and refreshHistory appends one
 * portfolio card per entry, handing the entry to the card. A tap shows a loading indicator and
 * runs a details inquiry for the tapped entry. On the result it puts a
 * PageBancassuranceUnitLinkDetails into an Intent extra and starts ShareEagleEyeActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.ShareEagleEyeActivity;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioDetailsUiStyleBean;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListFilterDetails;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PageBancassuranceUnitLink extends BaseEagleEyePage {
    private static final long serialVersionUID = -4534615779555841050L;

    /**
     * productType is sent unchanged with every details inquiry made from a card tap.
     */
    private String currency, productType;

    private SEagInquiryDetails sEagInquiryDetails;

    /**
     * Assignments come before resetEagleEyeData, which reads sEagInquiryDetails and currency.
     */
    public PageBancassuranceUnitLink(Context context, SEagInquiryDetails sEagInquiryDetails, String currency, String productType) {
        super(context);
        this.sEagInquiryDetails = sEagInquiryDetails;
        this.currency = currency;
        this.productType = productType;
        resetEagleEyeData(context);
    }

    @Override
    public boolean isWhiteTopbar() {
        return true;
    }

    @Override
    public String getTitle() {
        // Product name of the first entry, or an empty string when there are no entries.
        return sEagInquiryDetails.getListFilterDetails().size() > 0 ?
                sEagInquiryDetails.getListFilterDetails().get(0).getProductMedLevel() : "";
    }

    @Override
    public void resetEagleEyeData(Context context) {
        String polNo = "";
        if (sEagInquiryDetails.getListFilterDetails().size() > 0) {
            polNo = sEagInquiryDetails.getListFilterDetails().get(0).getAccountNo();
        }
        // No history header is added here; the fund cards follow the policy number row directly.
        eagTopUiBean.add(AccountTopUiBean.getStyle3(policyNo, polNo).setMargin(new GMargin(0, 0, 0, 0)));
        refreshHistory(context, sEagInquiryDetails, 1);
    }

    @Override
    public void refreshHistory(Context context, SEagInquiryDetails inquiryDetails, int filterIndex) {
        // Each card has five rows. The first puts the entry's transaction type under the fund name
        // label. The second takes a profit or loss label, signed amount and colour from the net
        // balance. The rest are the unit price date, the unit count followed by the units label,
        // and the current balance shown as cash value.
        for (int i = 0; i < inquiryDetails.getListFilterDetails().size(); i++) {
            SEagListFilterDetails filterDetails = inquiryDetails.getListFilterDetails().get(i);
            EagPortfolioDetailsUiStyleBean styleBean = new EagPortfolioDetailsUiStyleBean();
            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row1 =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(fundName,
                            filterDetails.getTransactionType());
            styleBean.setEagPortfolioDetailsUiRow1(row1);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row2Left =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(
                            getEagPortfolioUiRow2String(context, filterDetails.getNetBalance()),
                            SHUtils.convertCurrencyAmountWithSign(currency,
                                    SHFormatter.Amount.format(filterDetails.getNetBalance())),
                            getEagPortfolioUiRow2Color(context, filterDetails.getNetBalance())
                    );
            styleBean.setEagPortfolioDetailsUiRow2Left(row2Left);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row4Left =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(unitPriceDate,
                            getDate(filterDetails.getNabDate()));
            styleBean.setEagPortfolioDetailsUiRow4Left(row4Left);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row4Right =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(unit,
                            SHFormatter.Amount.format(filterDetails.getUnit(), true) + " " + units);
            styleBean.setEagPortfolioDetailsUiRow4Right(row4Right);

            EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean row5 =
                    new EagPortfolioDetailsUiStyleBean.EagPortfolioDetailsUiRowBean(cashValue,
                            SHUtils.convertCurrencyAmount(currency,
                                    SHFormatter.Amount.format(filterDetails.getCurrentBalance())));
            styleBean.setEagPortfolioDetailsUiRow5(row5);

            // The entry is passed in with the card's style. The click handler reads an entry back
            // through getsEagListFilterDetails to pick what the details inquiry asks for.
            eagDetailBean.add(AccountDetailBean.getStyle19(filterDetails, styleBean));
        }
    }

    @Override
    public void onCardViewItemClick(Context context, AccountDetailBean accountDetailBean) {
        // Every card tap starts a details inquiry; there is no check for which card or row was
        // tapped.
        SHLog.i("onCardViewItemClick");
        fetchEagleEyeNonUnitLinkDetails(context, accountDetailBean, currency);
    }

    /**
     * currency is final so the callback can hand it to the details page, keeping amounts in the
     * same currency as this page.
     */
    private void fetchEagleEyeNonUnitLinkDetails(Context context, AccountDetailBean accountDetailBean, final String currency) {
        Loading.showLoading(context);
        String accountNo = accountDetailBean.getsEagListFilterDetails().getAccountNo();
        String name = accountDetailBean.getsEagListFilterDetails().getTransactionType();
        // The inquiry is keyed by product type plus the account number and transaction type of the
        // tapped entry. That transaction type later becomes the details page title.
        new SetupWS().performInquiryEagleEyeDetails(productType, accountNo, name, new SimpleSoapResult<SEagInquiryDetails>(context) {
            @Override
            public void taskEndResult(SEagInquiryDetails result) {
                Intent intent = new Intent(context, ShareEagleEyeActivity.class);
                PageBancassuranceUnitLinkDetails page = new PageBancassuranceUnitLinkDetails(context, result, currency);
                // The page is passed as a Serializable extra under this literal key, so whatever
                // reads it back must use the same string.
                intent.putExtra("eagle eye key controller", page);
                // The loading indicator shown at the start of the inquiry is dismissed just before
                // the new activity is launched.
                Loading.cancelLoading();
                context.startActivity(intent);
            }
        });
    }

    /**
     * Colour follows the sign in the raw net balance text. Text containing '-' picks
     * circleRandomColor2, while null, empty or unsigned text picks circleRandomColor4. For
     * example, "-1500.00" gets circleRandomColor2 and "2500.00" gets circleRandomColor4.
     */
    private int getEagPortfolioUiRow2Color(Context context, String amount) {
        return TextUtils.isEmpty(amount) ? ContextCompat.getColor(context, R.color.circleRandomColor4) :
                ContextCompat.getColor(context, amount.contains("-") ? R.color.circleRandomColor2 : R.color.circleRandomColor4);
    }

    /**
     * Chosen the same way as the colour: text containing '-' shows the loss label, and anything
     * else, including null or empty, shows the profit label.
     */
    private String getEagPortfolioUiRow2String(Context context, String amount) {
        return TextUtils.isEmpty(amount) ? context.getString(R.string.mb2_ee_lbl_profit) :
                context.getString(amount.contains("-") ? R.string.mb2_ee_lbl_loss : R.string.mb2_ee_lbl_profit);
    }

    @Override
    public boolean canRefreshHistory() {
        return false;
    }

    @Override
    public void onRecyclerClick(Context context, AccountDetailBean accountDetailBean) {

    }

}
