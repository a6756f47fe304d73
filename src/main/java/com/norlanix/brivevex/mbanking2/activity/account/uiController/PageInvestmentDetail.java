/*
 * Shows a unit trust holding and starts its subscribe, redeem and switch flows. resetData builds
 * three enabled action buttons, an overview block and a transaction history block, then calls
 * refreshHistory to append a pair of rows for each transaction. A button tap runs onClick, which
 * asks the server for the customer's risk profile. Depending on two flags in the reply, it then
 * opens the order flow through GoModule.UnitTrust, shows PopUpRiskProfileExpired, or starts
 * NtiRetakeRiskProfileErrorActivity. sAccountDetail, replaced by both resetData and
 * refreshHistory, is the account handed to each of these.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiRetakeRiskProfileErrorActivity;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfileRetrieveData;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.norlanix.brivevex.mbanking2.util.PopUpRiskProfileExpired;

public class PageInvestmentDetail extends BaseAccountPage {

    private static final long serialVersionUID = -197855992808299885L;
    /**
     * Intent extra keys read by NtiRetakeRiskProfileErrorActivity: the error kind, the flow code
     * (SUB, RED or SWI) and the server's COT message.
     */
    public final static String ERROR_RETAKE_RP = "error_retake_riskprofile";
    public final static String FROM_RDB_B_SRB = "from rdb/b/srb";
    public final static String ALLOWPROCESS_COTMESSAGE = "COT_message";
    /**
     * Passed unchanged to PopUpRiskProfileExpired when the risk profile has expired.
     */
    private boolean isAllowModule;

    public PageInvestmentDetail(String accountTypeHistory, SAccountListing sAccountListing, SAccountDetail sdetail, final Context context, boolean isAllowModule) {
        super(accountTypeHistory, sAccountListing, sdetail, context);
        this.isAllowModule = isAllowModule;
    }

    @Override
    public void resetData(final SAccountDetail sdetail, final Context context) {

        // Starts pageIndex at zero, matching the index 0 passed to refreshHistory at the end.
        this.pageIndex = 0;
        this.sAccountDetail = sdetail;

        // All three buttons start enabled; onClick later identifies a tapped button by comparing
        // its text with these same labels.
        accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(subscribe, true), new TopUiButtonBean(redeem, true), new TopUiButtonBean(labelSwitch, true)));

        accountDetailBeen.add(AccountDetailBean.getStyle1(overview));
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(navUnit, sdetail.getAccountCcy() + " " + sdetail.getNetAssetValue())));
        accountDetailBeen.add(AccountDetailBean.getStyle6());

        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(currency, sdetail.getAccountCcy())));
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(accountNumber, sdetail.getAccountNo())));
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(outstandingUnit, sdetail.getOutstandingUnit())));
        // Codes D, W and M map to the daily, weekly and monthly labels. A null type or any other
        // code adds no transaction-type row, so the number of overview rows varies.
        if (sdetail.getSubscriptionType() != null) {
            switch (sdetail.getSubscriptionType()) {

                case "D":
                    accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(transactionType, context.getResources().getString(R.string.mb2_ao_lbl_daily))));
                    break;
                case "W":
                    accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(transactionType, context.getResources().getString(R.string.mb2_ao_lbl_weekly))));
                    break;
                case "M":
                    accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(transactionType, context.getResources().getString(R.string.mb2_ao_lbl_monthly))));
                    break;
            }
        }

        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(estimatedAmount, sdetail.getBalance())));

        accountDetailBeen.add(AccountDetailBean.getStyle1(transactionHistory));
        // Must run last so that the transaction rows follow the history header.
        refreshHistory(context, sdetail, 0);
    }


    @Override
    public void refreshHistory(final Context context, SAccountDetail historyAcctDetail, int currentIndex) {
        this.sAccountDetail = historyAcctDetail;
        for (int i = 0; i < historyAcctDetail.getAccountTransactionHistoryBeanList().size(); i++) {
            SAccountTraxHistory acctTrxHistory = historyAcctDetail.getAccountTransactionHistoryBeanList().get(i);
            accountDetailBeen.add(AccountDetailBean.getStyle2(
                    true,
                    acctTrxHistory,
                    new StyleHeaderValue(acctTrxHistory.getTransactionDate(), acctTrxHistory.getTransDescription()),
                    SHUtils.convertCurrencyAmount(historyAcctDetail.getAccountCcy(), SHFormatter.convertTransactionHistoryAmount(acctTrxHistory.getSign(), acctTrxHistory.getAmount())),
                    true));
            accountDetailBeen.add(AccountDetailBean.getStyle16());
        }
    }

    @Override
    public String getTitle() {
        // Reads whichever detail resetData or refreshHistory stored last.
        return sAccountDetail.getProductName();
    }


    @Override
    public void onClickRight(final Context context, View view, int rightResID) {
        super.onClickRight(context, view, rightResID);
        // Only the more icon opens the popup list, which is built from the unit_trust_action_list
        // string array; the chosen entry is matched by its display text.
        if (rightResID == R.drawable.ic_more_red) {
            final String[] stringArray = context.getResources().getStringArray(R.array.unit_trust_action_list);
            new PopListView(context, view, stringArray, new PopListView.OnSelectedStringPosition() {
                @Override
                public void onSelected(int position, String nameSelected) {

                    if (nameSelected.equals(context.getString(R.string.mb2_ao_lbl_dlFunFact))) {
                    } else if (nameSelected.equals(context.getString(R.string.mb2_ao_lbl_dlSpreadsheet))) {
                    } else if (nameSelected.equals(context.getString(R.string.mb2_ao_lbl_viewTnc))) {
                    }

                }
            });
        }
    }

    @Override
    public void onClick(final Context context, String accountTypeHistory, TopUiButtonBean topUiButtonBean) {


        super.onClick(context, accountTypeHistory, topUiButtonBean);


        if (!topUiButtonBean.isEnable()) {
            return;
        }

        Loading.showLoading(context);

        if (topUiButtonBean.getText().equals(subscribe)) {
            new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(context) {
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData results) {
                    Loading.cancelLoading();
                    // Allowed but expired: the popup gets flow code SUB and the current account.
                    if (results.isAllowProcess()) {
                        if (results.isRiskProfileExpired()) {
                            PopUpRiskProfileExpired.show(context, "SUB", sAccountDetail, isAllowModule);

                        } else {
                            new GoModule.UnitTrust().goSubInputInfoActivity(context, sAccountDetail, true, true);

                        }
                    } else {
                        if (results.isRiskProfileExpired()) {
                            // Not allowed and expired: the error screen is told which flow was
                            // refused and receives the server's COT message to display.
                            Intent intent = new Intent(context, NtiRetakeRiskProfileErrorActivity.class);
                            intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                            intent.putExtra(FROM_RDB_B_SRB, "SUB");
                            intent.putExtra(ALLOWPROCESS_COTMESSAGE, results.getErrorMessageCOT());
                            context.startActivity(intent);

                        } else {
                            // Not allowed but unexpired still proceeds, with the same arguments as
                            // the allowed case above.
                            new GoModule.UnitTrust().goSubInputInfoActivity(context, sAccountDetail, true, true);
                        }

                    }
                }
            });
        } else if (topUiButtonBean.getText().equals(redeem)) {

            // Same request and flag handling as subscribe, with code RED and goToRedeem as the
            // flow.
            new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(context) {
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData results) {
                    Loading.cancelLoading();
                    if (results.isAllowProcess()) {
                        if (results.isRiskProfileExpired()) {
                            PopUpRiskProfileExpired.show(context, "RED", sAccountDetail, isAllowModule);
                        } else {
                            new GoModule.UnitTrust().goToRedeem(context, sAccountDetail, true);
                        }
                    } else {

                        if (results.isRiskProfileExpired()) {
                            Intent intent = new Intent(context, NtiRetakeRiskProfileErrorActivity.class);
                            intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                            intent.putExtra(FROM_RDB_B_SRB, "RED");
                            intent.putExtra(ALLOWPROCESS_COTMESSAGE, results.getErrorMessageCOT());
                            context.startActivity(intent);

                        } else {
                            new GoModule.UnitTrust().goToRedeem(context, sAccountDetail, true);
                        }
                    }
                }
            });
        } else if (topUiButtonBean.getText().equals(labelSwitch)) {

            // Same again with code SWI, ending in goToSwitch.
            new SetupWS().ntiRiskProfileRetrieveData("U", new SimpleSoapResult<SNtiRiskProfileRetrieveData>(context) {
                @Override
                public void taskEndResult(SNtiRiskProfileRetrieveData results) {
                    Loading.cancelLoading();
                    if (results.isAllowProcess()) {
                        if (results.isRiskProfileExpired()) {
                            PopUpRiskProfileExpired.show(context, "SWI", sAccountDetail, isAllowModule);
                        } else {
                            new GoModule.UnitTrust().goToSwitch(context, sAccountDetail, true);
                        }
                    } else {

                        if (results.isRiskProfileExpired()) {
                            Intent intent = new Intent(context, NtiRetakeRiskProfileErrorActivity.class);
                            intent.putExtra(ERROR_RETAKE_RP, "ntiAllowProcessfalse");
                            intent.putExtra(FROM_RDB_B_SRB, "SWI");
                            intent.putExtra(ALLOWPROCESS_COTMESSAGE, results.getErrorMessageCOT());
                            context.startActivity(intent);

                        } else {
                            new GoModule.UnitTrust().goToSwitch(context, sAccountDetail, true);
                        }

                    }
                }
            });
        }
    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

}
