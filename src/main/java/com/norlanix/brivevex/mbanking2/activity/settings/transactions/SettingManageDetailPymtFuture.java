/*
 * Shows the details of one scheduled future bill payment and lets the user cancel it. setupData
 * loads the transaction from the launching intent or, after recreation, from saved state, and then
 * unwraps its payment detail. setupLayout builds the toolbar and calls initUi, which pulls the
 * header and list rows from getTopUiBean and getDetailBean. The toolbar's more menu has a single
 * cancel action that opens a yes/no dialog. yesClicked sends the cancel request, and on success
 * the screen returns RESULT_OK and closes.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFuturePymtDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPCancelFutureTransfer;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

/**
 * Implements the yes/no callback so the confirmation dialog opened from the menu reports back to
 * this activity.
 */
public class SettingManageDetailPymtFuture extends BaseSettingManageDetail implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    /**
     * The same key is used for the intent extra and the saved-state bundle, so both branches of
     * setupData read the same serialized object.
     */
    public static final String KEY_SETTING_FUTURE_PAYMENT   = "key setting future payment";

    /**
     * The whole wrapper is kept so it can be written in onSaveInstanceState, while
     * sFuturePymtDetail is the part the rows read.
     */
    private SPPGetFutureScheduledTrxnDetail sppGetFutureScheduledTrxnDetail;
    /**
     * This field is not null after setupData, because an empty detail is used when no transaction
     * was passed.
     */
    private SFuturePymtDetail               sFuturePymtDetail;

    @Override
    public ArrayList<AccountTopUiBean> getTopUiBean() {
        // Rows in order are the title, the payee name, and the amount label with currency code, a
        // space and the formatted amount.
        ArrayList<AccountTopUiBean> listTopUi = new ArrayList<>();

        //Payment To | Top UI Title
        listTopUi.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_settings_lbl_payToCap)));

        //Payment To Value
        listTopUi.add(AccountTopUiBean.getStyle2("", sFuturePymtDetail.getCheckedName()));

        //Payment Amount
        String payAmount = sFuturePymtDetail.getAmountCcy() + " " + SHFormatter.Amount.format(sFuturePymtDetail.getAmount());
        listTopUi.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_settings_lbl_paymentAmount), payAmount));

        return listTopUi;
    }

    @Override
    public ArrayList<AccountDetailBean> getDetailBean() {
        // The Pay To row shows the nickname as its value and "BillerName(CustId)" as its
        // sub-value, with no space before the parenthesis. The date row goes through getDate.
        ArrayList<AccountDetailBean> listDetail = new ArrayList<>();

        //Pay to
        listDetail.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_payTo)
                                                , sFuturePymtDetail.getBillerCustNickName()
                                                , sFuturePymtDetail.getBillerName() + "(" + sFuturePymtDetail.getBillerCustId() + ")")));

        //Payment Transaction Date
        listDetail.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_paymentTransactionDate)
                                                , getDate(sFuturePymtDetail.getBillingDate())
                                                , "")));
        return listDetail;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the wrapper is saved, and the detail field is rebuilt from it in setupData.
        outState.putSerializable(KEY_SETTING_FUTURE_PAYMENT, sppGetFutureScheduledTrxnDetail);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a first launch, so the intent extra is used. Otherwise
        // the bundle written in onSaveInstanceState is read.
        if (savedInstanceState == null) {
            sppGetFutureScheduledTrxnDetail = (SPPGetFutureScheduledTrxnDetail) getIntent().
                                getSerializableExtra(KEY_SETTING_FUTURE_PAYMENT);
        } else {
            sppGetFutureScheduledTrxnDetail = (SPPGetFutureScheduledTrxnDetail) savedInstanceState.
                                getSerializable(KEY_SETTING_FUTURE_PAYMENT);
        }

        if (sppGetFutureScheduledTrxnDetail != null) {
            sFuturePymtDetail = sppGetFutureScheduledTrxnDetail.getFuturePaymentDetail();
        } else
            sFuturePymtDetail = new SFuturePymtDetail();
    }

    @Override
    protected void setupLayout() {
        ((GreatMBTextView) findViewById(R.id.gmbtvTitle)).setText(getString(R.string.mb2_settings_lbl_paymentDetail));
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_futurePaymentCap));
        // The more icon opens a popup list anchored to the tapped view.
        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strListVendorAction = {
                        getString(R.string.mb2_settings_lbl_cancelFuturePayment)
                };

                PopListView.OnSelectedStringPosition onSelectedFuturePymtActionPosition = new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String stringName) {
                        // Index 0 is the only entry in the menu array, which is the cancel action.
                        if (position == 0) {
                            // The dialog is tagged with the fragment class name. yesClicked
                            // ignores the tag, since this screen shows only one dialog.
                            ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_deleteFuturePaymentTitleCap)
                                    , getString(R.string.mb2_settings_lbl_deleteFuturePaymentMsg)))
                                    .show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
                        }
                    }
                };
                new PopListView(SettingManageDetailPymtFuture.this, v, strListVendorAction, onSelectedFuturePymtActionPosition);
            }
        }));

        // initUi calls getTopUiBean and getDetailBean, which read sFuturePymtDetail, so setupData
        // must have run before this point.
        initUi();
    }

    @Override
    public void yesClicked(String dialogFragmentTag) {
        //Call WS for delete Future Payment
        callPpCancelFutureTransferWs();
    }

    /**
     * Declining leaves the payment unchanged.
     */
    @Override
    public void noClicked(String dialogFragmentTag) {

    }

    /**
     * Shows the loading indicator and sends the cancel request by payment purchase id. On success
     * it sets RESULT_OK so the caller can tell a change happened, hides the indicator and closes.
     * The returned object is not read.
     */
    private void callPpCancelFutureTransferWs() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.ppCancelFutureTransfer(sFuturePymtDetail.getPaymentPurchaseId(), new SimpleSoapResult<SPPCancelFutureTransfer>(this) {
            @Override
            public void taskEndResult(SPPCancelFutureTransfer objResult) {
                setResult(RESULT_OK);
                Loading.cancelLoading();
                finish();
            }
        });
    }

}
