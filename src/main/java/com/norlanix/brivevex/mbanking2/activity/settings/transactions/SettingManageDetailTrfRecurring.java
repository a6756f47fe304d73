/*
 * Shows one recurring scheduled transfer and lets the user delete either its next run or all
 * upcoming runs. setupData takes the serialized detail result from the launching intent or from
 * the saved state and keeps its recurring detail; the two row builders read that detail, so they
 * depend on setupData having run first. setupLayout fills a menu from a string-array resource, and
 * the chosen item's label opens a matching yes/no dialog. When the user confirms, yesClicked
 * receives an action, compares it with the same two labels, and calls the delete web service with
 * a flag choosing between next-only and all. A returned result sets RESULT_OK and closes the
 * screen.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTDeleteRecurringScheduledTrxn;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetRecurrinngScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class SettingManageDetailTrfRecurring extends BaseSettingManageDetail implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {
    public static final String KEY_SETTING_RECURRING_TRANSFER = "key setting recurring transfer";

    /**
     * Kept whole so it can be written into the saved state; only its recurring detail is
     * displayed.
     */
    private SFTGetRecurrinngScheduledTrxnDetail sftGetRecurrinngScheduledTrxnDetail;
    private SRecurringDetail sRecurringDetail;

    @Override
    public ArrayList<AccountTopUiBean> getTopUiBean() {
        ArrayList<AccountTopUiBean> datas = new ArrayList<>();

        datas.add(AccountTopUiBean.getStyle1(getString(R.string.mb2_settings_lbl_transferToCap)));
        datas.add(AccountTopUiBean.getStyle2("", sRecurringDetail.getCheckedName()));
        // The amount line is the currency code, a space, then the SHFormatter output for the
        // amount.
        datas.add(AccountTopUiBean.getStyle3(getString(R.string.mb2_settings_lbl_transferAmount), sRecurringDetail.getAmountCcy() + " " + SHFormatter.Amount.format(sRecurringDetail.getAmount())));

        return datas;
    }

    @Override
    public ArrayList<AccountDetailBean> getDetailBean() {
        ArrayList<AccountDetailBean> datas = new ArrayList<>();

        // The account number goes in parentheses right after the bank name with no space, for
        // example "Bank A(12345)".
        datas.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_transferTo),
                sRecurringDetail.getBeneAccountName(), sRecurringDetail.getBeneficiaryBankName() +
                "(" + sRecurringDetail.getBeneAccountNo() + ")")));

        // The frequency row pairs the label for the type code with the run count; the count goes
        // through Double and is truncated by intValue, so 12.0 shows as 12 and 2.9 as 2, followed
        // by a space and the times label.
        datas.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_frequency),
                getFrequencyType(sRecurringDetail.getRecurringType())),
                new StyleHeaderValue(getString(R.string.mb2_settings_lbl_frequencyAmount),
                        Double.valueOf(sRecurringDetail.getTotalRecurring()).intValue() + " " + getString(R.string.mb2_settings_lbl_frequencyTimes))));

        datas.add(AccountDetailBean.getStyle4(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_startDate), getDate(sRecurringDetail.getStartDate())),
                new StyleHeaderValue(getString(R.string.mb2_settings_lbl_endDate), getDate(sRecurringDetail.getEndDate()))));

        // A style-6 entry with no data comes before the next-transaction row.
        datas.add(AccountDetailBean.getStyle6());
        datas.add(AccountDetailBean.getStyle3(new StyleHeaderValue(getString(R.string.mb2_settings_lbl_nextTransaction),
                getDate(sRecurringDetail.getTrxDate()), "")));

        return datas;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra so that setupData reads both sources the
        // same way.
        outState.putSerializable(KEY_SETTING_RECURRING_TRANSFER, sftGetRecurrinngScheduledTrxnDetail);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the intent extra; re-creation reads the copy saved in
        // onSaveInstanceState.
        if (null == savedInstanceState)
            sftGetRecurrinngScheduledTrxnDetail = (SFTGetRecurrinngScheduledTrxnDetail) getIntent().getSerializableExtra(KEY_SETTING_RECURRING_TRANSFER);
        else
            sftGetRecurrinngScheduledTrxnDetail = (SFTGetRecurrinngScheduledTrxnDetail) savedInstanceState.getSerializable(KEY_SETTING_RECURRING_TRANSFER);

        // If neither source holds a detail, an empty one is used so the row builders have an
        // object to call.
        if (null != sftGetRecurrinngScheduledTrxnDetail) {
            sRecurringDetail = sftGetRecurrinngScheduledTrxnDetail.getRecurringDetail();
        } else {
            sRecurringDetail = new SRecurringDetail();
        }
    }

    @Override
    protected void setupLayout() {
        ((GreatMBTextView) findViewById(R.id.gmbtvTitle)).setText(getString(R.string.mb2_settings_lbl_transactionDetail));
        showBack();

        showTitle(getString(R.string.mb2_settings_lbl_recurringTransferCap));

        showRight(image(R.drawable.ic_more_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items are matched by their text, not their position, so reordering the array
                // resource is fine, but an item matching neither label below does nothing.
                String[] popItem = getResources().getStringArray(R.array.setting_transfer_recurring_module_action_list);

                new PopListView(SettingManageDetailTrfRecurring.this, view, popItem, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String message) {
                        if (message.equals(getString(R.string.mb2_settings_lbl_deleteNextTrx))) {
                            // The label is passed as the bean's first argument, and yesClicked
                            // compares the action it receives against these same two labels to
                            // choose which deletion to run.
                            ShareYesNoDialogFragment shareYesNoDialogFragment = ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_deleteNextTrx), getString(R.string.mb2_settings_lbl_deleteNextTransactionTitleCap), getString(R.string.mb2_settings_lbl_deleteNextTransactionMsg)));
                            shareYesNoDialogFragment.show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
                        } else if (message.equals(getString(R.string.mb2_settings_lbl_deleteAllUpcomingTrx))) {
                            ShareYesNoDialogFragment shareYesNoDialogFragment = ShareYesNoDialogFragment.newInstance(new ShareYesNoDialogFragment.ShareYesNoBean(getString(R.string.mb2_settings_lbl_deleteAllUpcomingTrx), getString(R.string.mb2_settings_lbl_deleteRecurringTransactionTitleCap), getString(R.string.mb2_settings_lbl_deleteRecurringTransactionMsg)));
                            shareYesNoDialogFragment.show(getSupportFragmentManager(), ShareYesNoDialogFragment.class.getName());
                        }
                    }
                });
            }
        }));

        initUi();
    }

    @Override
    public void yesClicked(String action) {
        // Here the comparison ignores case, unlike the equals check in onSelected; an action
        // matching neither label makes no call.
        if (action.equalsIgnoreCase(getString(R.string.mb2_settings_lbl_deleteNextTrx))) {
            // false deletes only the next run of the recurring transfer.
            callFtDeleteRecurringScheduledTrxnWs(false);
        } else if (action.equalsIgnoreCase(getString(R.string.mb2_settings_lbl_deleteAllUpcomingTrx))) {
            // true deletes every upcoming run.
            callFtDeleteRecurringScheduledTrxnWs(true);
        }
    }

    @Override
    public void noClicked(String action) {

    }

    // Maps the recurring type code (D/W/M/Y) to its display label
    private String getFrequencyType(String type) {
        // Matching ignores case, so "d" also maps to daily; any code other than D, W, M or Y gives
        // an empty label.
        if (type.equalsIgnoreCase("D"))
            return getString(R.string.mb2_settings_lbl_daily);
        else if (type.equalsIgnoreCase("W"))
            return getString(R.string.mb2_settings_lbl_weekly);
        else if (type.equalsIgnoreCase("M"))
            return getString(R.string.mb2_settings_lbl_monthly);
        else if (type.equalsIgnoreCase("Y"))
            return getString(R.string.mb2_settings_lbl_yearly);
        return "";
    }

    private void callFtDeleteRecurringScheduledTrxnWs(boolean isAll) {
        // The loading indicator is hidden only in taskEndResult below.
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        SimpleSoapResult<SFTDeleteRecurringScheduledTrxn> simpleSoapResult = new SimpleSoapResult<SFTDeleteRecurringScheduledTrxn>(this) {
            @Override
            public void taskEndResult(SFTDeleteRecurringScheduledTrxn result) {
                // RESULT_OK is set before finish so that the launching screen receives it and can
                // tell that a deletion happened.
                setResult(RESULT_OK);
                Loading.cancelLoading();
                finish();
            }
        };

        // The recurring detail id picks the schedule, and isAll picks between the next run and all
        // upcoming runs.
        setupWS.ftDeleteRecurringScheduledTrxn(sRecurringDetail.getDetailRecurringId(), isAll, simpleSoapResult);
    }
}
