/*
 * Builds the multi-currency account page. It shows a top section with the available balance in the
 * account's currency, then one row per sub-currency account, and opens a per-currency detail page
 * when a row is tapped. The constructor fills the inherited bean lists through resetData, which
 * passes the sub-account listings to refreshCurrencies. A row tap fetches that sub-account's
 * transaction history from the web service. The result is wrapped in a PageMultiCurrencyDetails
 * controller, which travels to ShareDetailActivity inside the intent.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseSessionActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.List;

public class PageMultiCurrency extends BaseAccountPage {

    private static final long serialVersionUID = 7908770671406196123L;

    /**
     * Holds the listing passed to the constructor. The same object is also stored in the inherited
     * sAccountListing field, and getLocalSAccountListing returns this one.
     */
    private SAccountListing localSAccountListing;

    public PageMultiCurrency(SAccountListing sAccountListing, SRetrieveMultiCurrencyAccount sRetrieveMultiCurrencyAccount, Context context) {
        super(context);

        this.localSAccountListing = sAccountListing;
        this.sAccountListing = sAccountListing;

        // resetData only appends to the inherited lists and never clears them, so it is called
        // once here to fill the page.
        resetData(sRetrieveMultiCurrencyAccount, context);
    }

    public SAccountListing getLocalSAccountListing() {
        return localSAccountListing;
    }

    @Override
    public void resetData(SRetrieveMultiCurrencyAccount sRetrieveMultiCurrencyAccount, Context context) {
        // The heading is yourCurrencyAssets formatted with the account currency code. The line
        // after it shows that currency with the available balance.
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(String.format(yourCurrencyAssets, sRetrieveMultiCurrencyAccount.getAccountCcy())).setMargin(new GMargin(0, 20, 0, 0)));
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sRetrieveMultiCurrencyAccount.getAccountCcy(), sRetrieveMultiCurrencyAccount.getAvailableBalance()));

        accountDetailBeen.add(AccountDetailBean.getStyle1(yourCurrencies));
        refreshCurrencies(sRetrieveMultiCurrencyAccount.getAccountListings());
    }

    @Override
    public String getTitle() {
        return multiCurrency;
    }

    /**
     * Adds two rows per listing: a clickable currency row that carries the listing itself, then a
     * style16 row. For example, three listings add six rows under the yourCurrencies header, and
     * an empty list adds none.
     */
    private void refreshCurrencies(List<SAccountListing> sAccountListingList) {
        for (int i = 0; i < sAccountListingList.size(); i++) {
            SAccountListing sAccountListing = sAccountListingList.get(i);
            // The listing is kept in the bean because onRecyclerClick reads its index from there.
            // The balance is formatted for that listing's own currency.
            accountDetailBeen.add(AccountDetailBean.getStyle5(true, sAccountListing.getAccountCcy(), SHUtils.convertCurrencyAmount(sAccountListing.getAccountCcy(), sAccountListing.getAvailableBalance()), sAccountListing));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public void onRecyclerClick(final Context context, final AccountDetailBean accountDetailBean) {
        super.onRecyclerClick(context, accountDetailBean);

        // The loading indicator is dismissed in goToDetailPage, which only the success callback
        // reaches.
        Loading.showLoading(context, context.getString(R.string.mb2_common_alert_loading));
        // Requests history for the tapped sub-account by its index, with two empty strings and the
        // literal values "1" and "10" as the remaining arguments.
        new SetupWS().retrieveAccountTransactionHistory(accountDetailBean.getsAccountListing().getIndex(), "", "", "1", "10", new SimpleSoapResult<SAccountDetail>(context) {
            @Override
            public void taskEndResult(SAccountDetail sAccountDetail) {
                goToDetailPage(context, sAccountDetail, accountDetailBean.getsAccountListing().getIndex());
            }
        });
    }

    /**
     * The context must be a BaseSessionActivity, or the cast at the end throws ClassCastException.
     * The new detail controller is placed in the intent under "key controller", so it must be
     * storable as an intent extra.
     */
    private void goToDetailPage(Context context, SAccountDetail sAccountDetail, String index) {
        Intent intent = new Intent(context, ShareDetailActivity.class);
        intent.putExtra("key controller", new PageMultiCurrencyDetails(index, sAccountDetail, context));
        Loading.cancelLoading();
        ((BaseSessionActivity) context).nextWithRefreshSession(intent);
    }

    /**
     * Taps on GreatMBTextViewC and GreatMBTextViewB views have no effect on this page.
     */
    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {
        // ignore
    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {}
}
