/*
 * Builds the unit trust account page from a multi-currency account result: the constructor adds
 * the top-area beans, a portfolio header and then one row plus one separator for each holding.
 * Tapping a holding row fetches that holding's transaction history. When the call returns, the
 * row's listing, its index and the returned detail are stored in the ISubject singleton, and the
 * investment detail screen opens. Tapping the subscribe button first retrieves the risk profile,
 * then opens the expired-profile popup, the owned-product list or the retake-risk-profile error
 * screen according to two result flags. isAllowModule is only passed on, to the popup and to the
 * detail page.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.account.InvestmentDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopUpRiskProfileExpired2;

public class PageUnitTrust extends BaseAccountPage {
    /**
     * Pinned serialization id; changing it makes instances serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 2758736428926905947L;
    private SRetrieveMultiCurrencyAccount unitTrustBean;
    private SAccountListing sAccountListing;
    /**
     * Intent extra key; the subscribe flow always sets it to "OP" when opening the retake error
     * screen.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    /**
     * Not used for any decision here; it is handed unchanged to PopUpRiskProfileExpired2 and
     * PageInvestmentDetail.
     */
    private boolean isAllowModule;
    /**
     * Intent extra key for the error kind; set to "ntiAllowProcessfalse" when processing is not
     * allowed and the profile has expired.
     */
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    /**
     * Intent extra key carrying the COT error message from the risk profile result.
     */
    public static final String ALLOWPROCESS_COTMESSAGE = "COT_message";

    /**
     * The listing is stored before resetData runs because resetData reads its currency and
     * balance.
     */
    public PageUnitTrust(SAccountListing sAccountListing, SRetrieveMultiCurrencyAccount unitTrustBean, Context context, boolean isAllowModule) {
        super(context);
        this.sAccountListing = sAccountListing;
        this.isAllowModule = isAllowModule;
        resetData(unitTrustBean, context);
    }

    @Override
    public void resetData(SRetrieveMultiCurrencyAccount unitTrustBean, Context context) {
        // The order of these adds is the order the top-area items are displayed.
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(totalMarketValue));
        // The currency code gets a trailing space so it reads as a prefix to the balance.
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountListing.getAccountCcy() + " ", sAccountListing.getAvailableBalance()));
        // The retrieval date is in milliseconds and is shown as day/month/year, then a 12-hour
        // time with the AM/PM marker right after the minutes.
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(asOf, SHDateTime.Formatter.fromMilliSecondToValue(unitTrustBean.getUnitTrustRetrievingDate(), "dd/MM/yyyy, hh:mma")));
        // The subscribe button is created enabled; its tap is handled by onClick(Context, String,
        // TopUiButtonBean).
        accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(subscribe, true)));
        accountDetailBeen.add(AccountDetailBean.getStyle1(portfolio));
        // Holding rows are appended after the portfolio header, so the header always comes first.
        refreshHistory(context, unitTrustBean);
    }

    @Override
    public SAccountListing getAccountListing() {
        return sAccountListing;
    }

    @Override
    public void refreshHistory(Context context, SRetrieveMultiCurrencyAccount unitTrustBean) {
        // With a null listing list, only the header rows exist and no holdings are shown.
        if (unitTrustBean.getAccountListings() != null) {
            for (int i = 0; i < unitTrustBean.getAccountListings().size(); i++) {
                // This local shadows the field, so each row describes the holding and not the
                // page's own account.
                SAccountListing sAccountListing = unitTrustBean.getAccountListings().get(i);
                // An empty maturity date gives an empty caption. Otherwise the caption is the
                // recurring-until label plus the date, converted from "MMM dd, yyyy hh:mm:ss a" to
                // "dd MMM yyyy", so the time part is dropped.
                String _maturityDate = TextUtils.isEmpty(sAccountListing.getMaturityDate()) ? "" : context.getString(R.string.mb2_ut_lbl_recurring_until) + " " + SHDateTime.Formatter.fromValueToValue(sAccountListing.getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy");
                // The listing is wrapped in SAccountTraxHistory so onRecyclerClick can recover it
                // and its index from the tapped row.
                accountDetailBeen.add(AccountDetailBean.getStyle2(true,
                        new SAccountTraxHistory(sAccountListing),
                        new StyleHeaderValue(sAccountListing.getProductCode(),
                                sAccountListing.getProductName(),
                                _maturityDate),
                        SHUtils.convertCurrencyAmount(sAccountListing.getAccountCcy(), sAccountListing.getAvailableBalance()),
                        true,
                        R.color.colorD0021BRed));
                // A Style16 bean follows every holding row, so each holding takes two entries in
                // accountDetailBeen.
                accountDetailBeen.add(AccountDetailBean.getStyle16());
            }
        }
    }

    @Override
    public void onRecyclerClick(final Context context, final AccountDetailBean accountDetailBean) {
        Loading.showLoading(context, context.getString(R.string.mb2_common_alert_loading));
        // History is requested by the tapped holding's index, not by the page's own account.
        new SetupWS().retrieveAccountTransactionHistory(accountDetailBean.getsAccountTraxHistory().getsAccountListing().getIndex(), "",
                "",
                "1",
                "10",
                new SimpleSoapResult<SAccountDetail>(context) {
                    @Override
                    public void taskEndResult(SAccountDetail result) {
                        Intent intent = new Intent(context, InvestmentDetailActivity.class);

                        // Storing the index, listing and detail in the singleton before navigating
                        // lets the next screen read them as well as the intent extra.
                        ISubject.getInstance().setsAccountListingIndex(accountDetailBean.getsAccountTraxHistory().getsAccountListing().getIndex());
                        ISubject.getInstance().setsAccountListing(accountDetailBean.getsAccountTraxHistory().getsAccountListing());
                        ISubject.getInstance().setsAccountDetail(result);
                        // The same index, listing and result are also packed into a
                        // PageInvestmentDetail under the "investmentDetailActivity" key.
                        intent.putExtra("investmentDetailActivity",
                                new PageInvestmentDetail(
                                        accountDetailBean.getsAccountTraxHistory().getsAccountListing().getIndex(),
                                        accountDetailBean.getsAccountTraxHistory().getsAccountListing(),
                                        result,
                                        context, PageUnitTrust.this.isAllowModule));
                        ((BaseSessionActivity) context).nextWithRefreshSession(intent);
                    }
                });
    }

    @Override
    public String getTitle() {
        return unitTrust;
    }

    @Override
    public boolean isUnitTrust() {
        // Reports true, marking this page as the unit trust variant.
        return true;
    }

    @Override
    public void onClick(final Context context, String type, TopUiButtonBean topUiButtonBean) {
        // The base handler runs even for a disabled button; only the risk profile check is skipped
        // then.
        super.onClick(context, type, topUiButtonBean);

        if (!topUiButtonBean.isEnable()) return;
        Loading.showLoading(context);
        new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(context) {
            @Override
            public void taskEndResult(SNtiRiskProfileRetrieveData result) {
                // If the profile has expired, allowProcess picks the popup (true) or the retake
                // error screen (false). If it has not expired, both branches open the
                // owned-product list. Every branch cancels loading before it navigates.
                if (result.isAllowProcess()) {
                    if (result.isRiskProfileExpired()) {
                        Loading.cancelLoading();
                        PopUpRiskProfileExpired2.show(context, "OP", PageUnitTrust.this.isAllowModule);
                    } else {
                        Loading.cancelLoading();
                        new GoModule.UnitTrust().goSubOwnedProductList(context);
                    }
                } else {
                    if (!result.isRiskProfileExpired()) {
                        Loading.cancelLoading();
                        new GoModule.UnitTrust().goSubOwnedProductList(context);
                    } else {
                        // The error screen gets three extras: the error kind, the "OP" origin and
                        // the COT message.
                        Intent intent = new Intent(context, NtiRetakeRiskProfileErrorActivity.class);
                        intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                        intent.putExtra(FROM_RDB_B_SRB, "OP");
                        intent.putExtra(ALLOWPROCESS_COTMESSAGE, result.getErrorMessageCOT());
                        Loading.cancelLoading();
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Taps on this text view type do nothing on this page.
     */
    @Override
    public void onClick(Context mContext, GreatMBTextViewB greatMBTextViewB) {

    }

    /**
     * Taps on this text view type do nothing on this page.
     */
    @Override
    public void onClick(Context mContext, GreatMBTextViewC greatMBTextViewC) {

    }
}
