/*
 * Shows one future-dated transfer and lets the user cancel it. setupData takes the serialized
 * detail result from the launching intent, or from the saved state when the activity is
 * re-created, and keeps its payment in sFutureDatedPymt; it must run before getTopUiBean and
 * getDetailBean, which read that field to build the header and detail rows. setupLayout sets the
 * titles and a menu button whose single item opens a yes/no dialog. Confirming sends the payment
 * id to the cancel web service, and when a result arrives the screen returns RESULT_OK and closes.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFutureDatedPymt;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTCancelFutureTransfer;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class SettingManageDetailTrfFuture extends BaseSettingManageDetail implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {
    public static final String KEY_SETTING_FUTURE_TRANSFER = "key setting future transfer";

    /**
     * The full web-service result is kept so that it can be written back into the saved state;
     * only its payment is read for display.
     */
    private SFTGetFutureScheduledTrxnDetail sftGetFutureScheduledTrxnDetail;
    private SFutureDatedPymt sFutureDatedPymt;

    @Override
    public ArrayList<AccountTopUiBean> getTopUiBean() {
        ArrayList<AccountTopUiBean> datas = new ArrayList<>();

        datas.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_settings_lbl_transferToCap)));
        datas.add(AccountTopUiBean.getStyle2("", sFutureDatedPymt.getCheckedName()));
        // The amount line is the currency code, a space, then the formatted amount, so a currency
        // of "USD" gives "USD " followed by the SHFormatter output.
        datas.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_settings_lbl_transferAmount), sFutureDatedPymt.getAmountCcy() + " " + SHFormatter.Amount.format(sFutureDatedPymt.getAmount())));

        return datas;
    }

    @Override
    public ArrayList<AccountDetailBean> getDetailBean() {
        ArrayList<AccountDetailBean> datas = new ArrayList<>();

        // The third value puts the account number in parentheses straight after the bank name with
        // no space, so bank "Bank A" and account "12345" give "Bank A(12345)".
        datas.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_transferTo),
                sFutureDatedPymt.getBeneAccountName(), sFutureDatedPymt.getBeneficiaryBankName() +
                "(" + sFutureDatedPymt.getBeneAccountNo() + ")")));

        // The transaction date row has an empty third value because it carries a single date.
        datas.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_transferTransactionDate),
                getDate(sFutureDatedPymt.getTransferDate()), "")));

        return datas;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The detail is stored under the same key the intent extra uses, so setupData reads it
        // back the same way from either source.
        outState.putSerializable(KEY_SETTING_FUTURE_TRANSFER, sftGetFutureScheduledTrxnDetail);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the intent extra is read; on re-creation the
        // copy saved in onSaveInstanceState is used instead.
        if (null == savedInstanceState)
            sftGetFutureScheduledTrxnDetail = (SFTGetFutureScheduledTrxnDetail) getIntent().getSerializableExtra(KEY_SETTING_FUTURE_TRANSFER);
        else
            sftGetFutureScheduledTrxnDetail = (SFTGetFutureScheduledTrxnDetail) savedInstanceState.getSerializable(KEY_SETTING_FUTURE_TRANSFER);

        // When neither source holds a detail, an empty payment is used so the row builders still
        // have an object to call.
        if (null != sftGetFutureScheduledTrxnDetail)
            sFutureDatedPymt = sftGetFutureScheduledTrxnDetail.getFutureDatedPayment();
        else
            sFutureDatedPymt = new SFutureDatedPymt();
    }

    @Override
    protected void setupLayout() {
        ((GreatMBTextView) findViewById(R.id.gmbtvTitle)).setText(getString(R.string.mb2_settings_lbl_transactionDetail));
        showBack();

        showTitle(getString(R.string.mb2_settings_lbl_futureTransferCap));

        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With only one menu entry, onSelected ignores both the position and the message
                // it receives.
                String[] strings = new String[1];
                strings[0] = getString(R.string.mb2_settings_lbl_cancelFutureTransfer);

                PopListView.OnSelectedStringPosition onSelectedStringPosition = new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String message) {
                        // The dialog bean gets only a title and a message, and yesClicked ignores
                        // its action, so any confirmation from it cancels the transfer.
                        ShareYesNoDialogFragment shareYesNoDialogFragment = ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_deleteFutureTransactionTitleCap), getString(R.string.mb2_settings_lbl_deleteFutureTransactionMsg)));
                        shareYesNoDialogFragment.show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
                    }
                };

                new PopListView(SettingManageDetailTrfFuture.this, view, strings, onSelectedStringPosition);
            }
        }));

        initUi();
    }

    @Override
    public void yesClicked(String action) {
        callFtCancelFutureTransferWs();
    }

    /**
     * Declining does nothing; the dialog closes and the detail screen stays open.
     */
    @Override
    public void noClicked(String action) {

    }

    private void callFtCancelFutureTransferWs() {
        // The loading indicator shown here is hidden only inside taskEndResult below.
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();

        SimpleSoapResult<SFTCancelFutureTransfer> simpleSoapResult = new SimpleSoapResult<SFTCancelFutureTransfer>(this) {
            @Override
            public void taskEndResult(SFTCancelFutureTransfer result) {
                // RESULT_OK is set before finish so that the launching screen receives it and can
                // tell that the transfer was cancelled.
                setResult(RESULT_OK);
                Loading.cancelLoading();
                finish();
            }
        };

        // The payment id from the displayed payment tells the service which scheduled transfer to
        // cancel.
        setupWS.ftCancelFutureTransfer(sFutureDatedPymt.getPaymentId(), simpleSoapResult);
    }
}
