/*
 * Shows the details of one recurring bill payment and lets the user delete either its next
 * occurrence or all upcoming ones. setupData loads the serialized transaction from the intent or
 * from saved state, and setupLayout builds the toolbar and then calls initUi, which reads rows
 * from getTopUiBean and getDetailBean. Menu entries come from a string array and are matched by
 * their text. yesClicked compares the dialog tag with the same labels to choose the delete scope
 * sent to the web service. On success the screen returns RESULT_OK and closes.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPDeleteRecurringScheduledTrxn;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetRecurringScheduledTrxnDetail;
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
 * Implements the yes/no callback so both delete confirmations report back here.
 */
public class SettingManageDetailPymtRecurring extends BaseSettingManageDetail implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    /**
     * This one key serves both the intent extra and the saved-state bundle.
     */
    public static final String KEY_SETTING_RECURRING_PAYMENT   = "key setting recurring payment";

    /**
     * The wrapper is kept so it can be saved, while sRecurringPymtDetail is what the rows read.
     */
    private SPPGetRecurringScheduledTrxnDetail sppGetRecurringScheduledTrxnDetail;
    /**
     * This field is not null after setupData, because an empty detail is used when no transaction
     * was passed.
     */
    private SRecurringPymtDetail               sRecurringPymtDetail;

    /**
     * The header rows are a title, the payee name, and the currency code followed by the formatted
     * amount.
     */
    @Override
    public ArrayList<AccountTopUiBean> getTopUiBean() {
        ArrayList<AccountTopUiBean> listTopUi = new ArrayList<>();

        //Payment To | Top UI Title
        listTopUi.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_settings_lbl_payToCap)));

        //Payment To Value
        listTopUi.add(AccountTopUiBean.getStyle2("", sRecurringPymtDetail.getCheckedName()));

        //Payment Amount
        String payAmount = sRecurringPymtDetail.getAmountCcy() + " " + SHFormatter.Amount.format(sRecurringPymtDetail.getAmount());
        listTopUi.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_settings_lbl_paymentAmount), payAmount));

        return listTopUi;
    }

    @Override
    public ArrayList<AccountDetailBean> getDetailBean() {
        // Rows in order are Pay To, a frequency pair, a start and end date pair, a style 6 row,
        // and Next Payment. The frequency count is truncated with Double.valueOf(...).intValue(),
        // so a total of 12.0 shows as "12 Times".
        ArrayList<AccountDetailBean> listDetail = new ArrayList<>();

        // In the branch below, when a nickname exists it becomes the value and
        // "BillerName(CustId)" moves to the sub-value line.
        if (TextUtils.isEmpty(sRecurringPymtDetail.getBillerCustNickName()) || sRecurringPymtDetail.getBillerCustNickName() == null) {
            //메모가 없을 경우 Field "Pay To" 에 표시되는 값은 Billername(BillerCustId) 임
            listDetail.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_payTo)
                    , (sRecurringPymtDetail.getBillerName() + "(" + sRecurringPymtDetail.getBillerCustId() + ")")
                    , "")));
        } else {
            listDetail.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_payTo)
                    , sRecurringPymtDetail.getBillerCustNickName()
                    , (sRecurringPymtDetail.getBillerName() + "(" + sRecurringPymtDetail.getBillerCustId() + ")"))));
        }

        //Frequency & Frequency Amount
        listDetail.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_frequency)
                                                , getFrequencyType(sRecurringPymtDetail.getRecurringType()))
                                                , new StyleHeaderValue(getString(R.string.mb2_settings_lbl_frequencyAmount), Double.valueOf(sRecurringPymtDetail.getTotalRecurring()).intValue() + " Times")));

        //Start Date & End Date
        listDetail.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_startDate), getDate(sRecurringPymtDetail.getStartDate()))
                ,new StyleHeaderValue(getString(R.string.mb2_settings_lbl_endDate), getDate(sRecurringPymtDetail.getEndDate()))));

        // The style 6 row separates the date pair from the Next Payment row.
        listDetail.add(AccountDetailBean.getStyle6());
        //Next Payment
        listDetail.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_nextPayment)
                                                , getDate(sRecurringPymtDetail.getDetailTrxDate())
                                                , "")));
        // Next Payment uses getDetailTrxDate, reformatted by getDate.
        return listDetail;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the wrapper is saved, and setupData rebuilds the detail field from it.
        outState.putSerializable(KEY_SETTING_RECURRING_PAYMENT, sppGetRecurringScheduledTrxnDetail);
    }

    @Override
    protected void setupData() {
        // A null savedInstanceState means a first launch, so the intent extra is read. Otherwise
        // the bundle saved above is used.
        if (savedInstanceState == null) {
            sppGetRecurringScheduledTrxnDetail = (SPPGetRecurringScheduledTrxnDetail) getIntent().
                    getSerializableExtra(KEY_SETTING_RECURRING_PAYMENT);
        } else {
            sppGetRecurringScheduledTrxnDetail = (SPPGetRecurringScheduledTrxnDetail) savedInstanceState.
                    getSerializable(KEY_SETTING_RECURRING_PAYMENT);
        }

        if (sppGetRecurringScheduledTrxnDetail != null) {
            sRecurringPymtDetail = sppGetRecurringScheduledTrxnDetail.getRecurringPaymentDetail();
        } else
            sRecurringPymtDetail = new SRecurringPymtDetail();
    }

    @Override
    protected void setupLayout() {
        ((GreatMBTextView) findViewById(R.id.gmbtvTitle)).setText(getString(R.string.mb2_settings_lbl_paymentDetail));
        showBack();
        showTitle(getString(R.string.mb2_settings_lbl_recurringPaymentCap));
        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handlers match on the label text, not the position, so an entry does something
                // only if it equals one of the two delete labels, ignoring case.
                String[] actionMenuArr = getResources().getStringArray(R.array.setting_payment_recurring_module_action_list);

                new PopListView(SettingManageDetailPymtRecurring.this, v, actionMenuArr, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String stringName) {
                        // The label passed as the first bean argument is the same string
                        // yesClicked compares its tag against, so the two must stay in step for a
                        // delete to run.
                        if (stringName.equalsIgnoreCase(getString(R.string.mb2_settings_lbl_deleteNextPayment))) {
                            ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_deleteNextPayment)
                                    , getString(R.string.mb2_settings_lbl_deleteNextPaymentTitleCap)
                                    , getString(R.string.mb2_settings_lbl_deleteNextPaymentMsg)))
                                    .show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
                        } else if (stringName.equalsIgnoreCase(getString(R.string.mb2_settings_lbl_deleteAllUpcomingPayment))) {
                            ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_deleteAllUpcomingPayment)
                                    , getString(R.string.mb2_settings_lbl_deleteRecurringPaymentTitleCap)
                                    , getString(R.string.mb2_settings_lbl_deleteRecurringPaymentMsg)))
                                    .show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
                        }
                    }
                });
            }
        }));

        // initUi reads sRecurringPymtDetail through the getters, so setupData must have run first.
        initUi();
    }

    @Override
    public void yesClicked(String dialogFragmentTag) {
        // false deletes only the next occurrence and true deletes all upcoming ones. A tag that
        // matches neither label does nothing.
        if (dialogFragmentTag.equalsIgnoreCase(getString(R.string.mb2_settings_lbl_deleteNextPayment))) {
            callPpDeleteRecurringScheduledTrxnWs(false);
        } else if (dialogFragmentTag.equalsIgnoreCase(getString(R.string.mb2_settings_lbl_deleteAllUpcomingPayment))) {
            callPpDeleteRecurringScheduledTrxnWs(true);
        }
    }

    /**
     * Declining leaves the schedule unchanged.
     */
    @Override
    public void noClicked(String dialogFragmentTag) {

    }

    /**
     * Maps the codes D, W, M and Y, in any case, to the daily, weekly, monthly and yearly labels,
     * so "m" gives the monthly label. Any other code gives an empty string.
     */
    private String getFrequencyType(String freqType) {
        String retFreqTypeName = "";
        if (freqType.equalsIgnoreCase("D")) {
            retFreqTypeName = getString(R.string.mb2_settings_lbl_daily);
        } else if (freqType.equalsIgnoreCase("W")) {
            retFreqTypeName = getString(R.string.mb2_settings_lbl_weekly);
        } else if (freqType.equalsIgnoreCase("M")) {
            retFreqTypeName = getString(R.string.mb2_settings_lbl_monthly);
        } else if (freqType.equalsIgnoreCase("Y")) {
            retFreqTypeName = getString(R.string.mb2_settings_lbl_yearly);
        }
        return retFreqTypeName;
    }

    /**
     * Sends the detail recurring id with the scope flag. On success it sets RESULT_OK so the
     * opener can tell a change happened, hides the loading indicator and finishes. The result
     * object is not read.
     */
    private void callPpDeleteRecurringScheduledTrxnWs(boolean isDeleteAllUpcoming) {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.ppDeleteRecurringScheduledTrxn(sRecurringPymtDetail.getDetailRecurringId()
                , isDeleteAllUpcoming
                , new SimpleSoapResult<SPPDeleteRecurringScheduledTrxn>(this) {
                    @Override
                    public void taskEndResult(SPPDeleteRecurringScheduledTrxn objResult) {
                        setResult(RESULT_OK);
                        Loading.cancelLoading();
                        finish();
                    }
                });
    }


}
