/*
 * Builds the reward-points page: a header with the points balance, account number and a
 * description, followed by the points history. The constructor first fills the lists from whatever
 * detail is stored. onCreate then fetches the points account from the web service, rebuilds the
 * page through resetData and asks ShareDetailActivity to redraw it. resetData clears both bean
 * lists before adding, so that second build replaces the first instead of duplicating it.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PageRewardPoint extends BaseAccountPage {

    private static final long serialVersionUID = 6301795513274397356L;

    public PageRewardPoint(Context context) {
        super(context);
        // resetData handles a null detail by building from an empty SAccountDetail.
        resetData(sAccountDetail, context);
    }

    @Override
    public void onCreate(final Context context, Intent intent, Bundle savedInstanceState) {
        // The context must be a ShareDetailActivity, because the callback casts it to refresh the
        // page. The loading indicator is dismissed only after that refresh.
        Loading.showLoading(context);
        // Requests the points account with the literal arguments 1 and "10".
        new SetupWS().retrieveAccountPoint(1, "10", new SimpleSoapResult<SAccountDetail>(context) {
            @Override
            public void taskEndResult(SAccountDetail sAccountDetail) {
                resetData(sAccountDetail, context);
                ((ShareDetailActivity) context).refreshDetail(PageRewardPoint.this);

                Loading.cancelLoading();
            }
        });
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        // The field keeps the value passed in, even when it is null; only the local variable is
        // replaced by an empty detail below.
        this.sAccountDetail = sAccountDetail;

        if(sAccountDetail == null){
            sAccountDetail = new SAccountDetail();
        }

        // The page index is taken from the detail's account listing.
        index = sAccountDetail.getAccountListing().getIndex();

        {
            // Clearing first makes repeated calls rebuild the page instead of appending duplicate
            // rows.
            accountTopUiBeen.clear();
            accountDetailBeen.clear();

            accountTopUiBeen.add(AccountTopUiBean.getStyle1(myRewardPoints));

            // The balance is shown with an empty currency string, and amount transformation is
            // turned off for it.
            accountTopUiBeen.add(AccountTopUiBean.getStyle2("", sAccountDetail.getAccountListing().getAvailableBalance()).setToTransformAmount(false));
            accountTopUiBeen.add(AccountTopUiBean.getStyle3(accNo + " ", sAccountDetail.getAccountListing().getAccountNo()));

            // The description line gets its own GMargin(50, 0, 50, 10), so it is spaced
            // differently from the lines above it.
            accountTopUiBeen.add(AccountTopUiBean.getStyle1(pointsDesc).setMargin(new GMargin(50, 0, 50, 10)));

            accountDetailBeen.add(AccountDetailBean.getStyle1(history));
            refreshHistory(context, sAccountDetail, 1);
        }
    }

    /**
     * Appends one row and one style16 row per history entry without clearing the list. Each amount
     * is signed by convertTransactionHistoryAmount and followed by a space and the points label,
     * with no currency formatting. The final argument is false, where the multi-currency detail
     * page passes true.
     */
    @Override
    public void refreshHistory(Context context, SAccountDetail sAccountDetail, int pageIndex) {
        this.sAccountDetail = sAccountDetail;

        for (int i = 0; i < sAccountDetail.getAccountTransactionHistoryBeanList().size(); i++) {
            SAccountTraxHistory sAccountTraxHistory = sAccountDetail.getAccountTransactionHistoryBeanList().get(i);

            StyleHeaderValue headerValue = new StyleHeaderValue(sAccountTraxHistory.getTransactionDate(), sAccountTraxHistory.getTransDescription(), "");
            accountDetailBeen.add(AccountDetailBean.getStyle2(true, sAccountTraxHistory, headerValue,
                    SHFormatter.convertTransactionHistoryAmount(sAccountTraxHistory.getSign(), sAccountTraxHistory.getAmount()) + " " + points, false));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle() {
        return pointsCap;
    }

    /**
     * History refresh, return to the account overview and the reward-page flag are all switched on
     * for this page.
     */
    @Override
    public boolean canRefreshHistory() {
        return true;
    }

    @Override
    public boolean isBackToAccountOverview() {
        return true;
    }

    @Override
    public boolean isPageReward() {
        return true;
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }
}
