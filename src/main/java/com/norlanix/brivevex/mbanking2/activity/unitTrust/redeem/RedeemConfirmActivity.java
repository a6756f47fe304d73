/*
 * Shows the final review of a unit trust redemption. It lists each redemption in the inherited
 * utRedeemResultListBase and totals the requested units. On confirm it fetches the redemption
 * terms and conditions, then opens RedeemTncActivity. Fee data comes from the SUTConfirmation
 * passed in the intent: its per-fund fee amounts are flattened in group order and matched to the
 * list entries by position. The fee-detail popup picks one of three layouts from the RDB flags of
 * the list entries, while the estimated and penalty fee totals split on the RDB flags of the
 * confirmation values.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.adapter.RedeemCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.RedeemCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustByProductRisk;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTRedeemProductList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class RedeemConfirmActivity extends BaseUTRedeemActivity {

    /**
     * Both beans arrive as intent extras under the keys below and are restored from saved state on
     * recreation. sutConfirmation feeds every fee calculation and the NAV date shown in the
     * popups.
     */
    private SUTRedeemProductList sutRedeemProductList;
    private SUTConfirmation sutConfirmation;

    private GreatMBButtonView gobvConfirm;
    private GreatMBTextView gtvTotalTransactionAmount, viewFeeDetail;
    private GreatMBButtonView govCancelClick;
    private RedeemCartAdapter adapter;
    /**
     * Replaced by each popup method, so the OK callback dismisses the dialog that was just shown.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    /**
     * Public so the launching screen can put its extras under the same keys that setupData reads.
     */
    public static final String KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST = "key of unit trust redeem product list";
    public static final String KEY_DATA_UNIT_TRUST_REDEEM_CONFIRMATION = "key of unit trust redeem confirmation";

    @Override
    protected int innerContentId() {
        return R.layout.activity_redeem_conf;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both beans lets setupData read them from the bundle instead of the intent after
        // the activity is recreated.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST, sutRedeemProductList);
        outState.putSerializable(KEY_DATA_UNIT_TRUST_REDEEM_CONFIRMATION, sutConfirmation);
    }

    @Override
    protected void setupData() {
        // Intent extras are read only on first creation. After that, the inherited
        // savedInstanceState bundle written by onSaveInstanceState is the source.
        if (savedInstanceState == null) {
            sutRedeemProductList = (SUTRedeemProductList) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST);
            sutConfirmation = (SUTConfirmation) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_REDEEM_CONFIRMATION);
        } else {
            sutRedeemProductList = (SUTRedeemProductList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_REDEEM_PRODUCT_LIST);
            sutConfirmation = (SUTConfirmation) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_REDEEM_CONFIRMATION);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_redeem));

        gobvConfirm = findViewById(R.id.gobvConfirm);
        govCancelClick = findViewById(R.id.govCancelClick);

        GreatMBTextView gtvTotalTransactionTitle = findViewById(R.id.gtvTotalTrxTitle);
        gtvTotalTransactionTitle.setTypeface("TheSans-B4SemiLight.otf");
        gtvTotalTransactionAmount = findViewById(R.id.gtvTotalTransactionAmount);
        gtvTotalTransactionAmount.setTypeface("TheSans-B7Bold.otf");
        gtvTotalTransactionAmount.setTextSize(24);

        viewFeeDetail = findViewById(R.id.gtvViewFeeDetail);
        viewFeeDetail.setTypeface("TheSans-B7Bold.otf");
        viewFeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFeeDetailsPopup();
            }
        });


        govCancelClick.setOnClickListener(onCancelClick);

        gobvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the anonymous fetcher with the redemption T&C code is the only
                // action on confirm. When its result arrives, the T&C bean is passed to
                // RedeemTncActivity under a literal key, which the receiving screen has to read
                // with the same string.
                new BaseUnitTrustActivity.FetchUnitTrustTNC(RedeemConfirmActivity.this, "UNTRDMP") {

                    @Override
                    public void result(STncBean sTncBean) {
                        Intent intent = new Intent(RedeemConfirmActivity.this, RedeemTncActivity.class);
                        intent.putExtra("KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION", sTncBean);
                        RedeemConfirmActivity.this.startActivity(intent);
                    }
                };


            }
        });

        RecyclerView rvRedeemConf = findViewById(R.id.rvRedeemConf);
        rvRedeemConf.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RedeemConfirmActivity.this);
        // Rows are built by makeAccount, which also copies the matched fee onto each redemption
        // bean. The edit and delete callbacks below are empty, so those row actions do nothing on
        // this screen.
        adapter = new RedeemCartAdapter(this, makeAccount(), false);
        RedeemCartAdapter.RedeemCartListener listener = new RedeemCartAdapter.RedeemCartListener() {
            @Override
            public void onDeleteClick(UTRedeemResultBean data) {

            }

            @Override
            public void onEditClick(UTRedeemResultBean data) {

            }
        };
        adapter.setListener(listener);

        rvRedeemConf.setHasFixedSize(true);
        rvRedeemConf.setLayoutManager(linearLayoutManager);
        rvRedeemConf.setAdapter(adapter);


        // Only the unit total is shown here; fees appear only in the popup opened from the fee
        // detail link.
        gtvTotalTransactionAmount.setText(calTotalAmount() + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
    }


    /**
     * Pairs the i-th flattened fee amount with the i-th entry of utRedeemResultListBase, so both
     * lists must be in the same order. If there are fewer fees than entries, the remaining entries
     * keep whatever fee they already held, and extra fees are ignored. For example, three entries
     * and two fees set the fee on the first two only. The fee is written into the shared bean
     * itself, not just the row wrapper.
     */
    private ArrayList<RedeemCartBean> makeAccount() {
        int iterationIndex = 0;
        ArrayList<String> listFeeAmount = getEstimationFee();
        ArrayList<RedeemCartBean> list = new ArrayList<>();

        for (UTRedeemResultBean obj : utRedeemResultListBase) {
            if (listFeeAmount.size() > iterationIndex) {
                obj.setFeeAmount(listFeeAmount.get(iterationIndex));
            }
            list.add(new RedeemCartBean(obj));
            iterationIndex++;
        }
        return list;
    }


    /**
     * Sums the units the user typed for every entry. Letters, spaces and commas are removed and
     * one leading dot is dropped, so "1,250.5 units" becomes 1250.5, and "abc. 1,000" becomes
     * ".1000" and then 1000. At least one character must remain after stripping, since
     * substring(0, 1) throws on an empty string. An empty list gives 0 before formatting.
     */
    private String calTotalAmount() {
        double totalAmount = 0.0;
        for (UTRedeemResultBean obj : utRedeemResultListBase) {
            String amountString = obj.getUserInputUnit();
            amountString = amountString.replaceAll("[a-zA-Z ,]", "");
            if (amountString.substring(0, 1).equals(".")) {
                amountString = amountString.substring(1);
            }
            totalAmount = totalAmount + Double.valueOf(amountString);
        }
        return SHFormatter.Amount.format(Double.valueOf(totalAmount), true);
    }

    /**
     * Adds up the fee of every confirmation value whose RDB flag is false. Every fee is stripped
     * and its first character checked, even fees that are then skipped, so an empty fee string
     * throws in either total. The currency code comes from the last value visited, RDB or not.
     * With no values it stays empty, leaving a leading space before the formatted zero.
     */
    private String calTotalEstimateRedeemFee() {
        double totalR = 0;
        String currencyCode = "";
        for (SListUnitTrustByProductRisk sListUnitTrustByProductRisk : sutConfirmation.getListUnitTrustByProductRisk()) {
            for (SListUnitTrustValue sListUnitTrustValue : sListUnitTrustByProductRisk.getLsUnitTrustValue()) {
                String feeAmount = sListUnitTrustValue.getFeeAmount();
                currencyCode = sListUnitTrustValue.getFeeCurrency();
                feeAmount = feeAmount.replaceAll("[a-zA-Z ,]", "");
                if (feeAmount.substring(0, 1).equals(".")) {
                    feeAmount = feeAmount.substring(1);
                }
                if (!sListUnitTrustValue.isRDB()) {
                    totalR = totalR + Double.valueOf(feeAmount);
                }
            }
        }
        return currencyCode + " " + SHFormatter.Amount.format(Double.valueOf(totalR));
    }

    /**
     * Mirror of calTotalEstimateRedeemFee that keeps only values flagged RDB. With fees of 5.00
     * (RDB) and 2.50 (not RDB), this returns the currency then 5.00, while the estimate returns
     * 2.50.
     */
    private String calTotalPenaltyRedeemFee() {
        double totalR = 0;
        String currencyCode = "";
        for (SListUnitTrustByProductRisk sListUnitTrustByProductRisk : sutConfirmation.getListUnitTrustByProductRisk()) {
            for (SListUnitTrustValue sListUnitTrustValue : sListUnitTrustByProductRisk.getLsUnitTrustValue()) {
                String feeAmount = sListUnitTrustValue.getFeeAmount();
                currencyCode = sListUnitTrustValue.getFeeCurrency();
                feeAmount = feeAmount.replaceAll("[a-zA-Z ,]", "");
                if (feeAmount.substring(0, 1).equals(".")) {
                    feeAmount = feeAmount.substring(1);
                }
                if (sListUnitTrustValue.isRDB()) {
                    totalR = totalR + Double.valueOf(feeAmount);
                }
            }
        }
        return currencyCode + " " + SHFormatter.Amount.format(Double.valueOf(totalR));
    }


    /**
     * Flattens fee amounts group by group, then value by value, in the order makeAccount relies on
     * to match them to list entries. The raw strings are added without stripping.
     */
    private ArrayList<String> getEstimationFee() {
        ArrayList<String> listEstimation = new ArrayList<>();
        for (SListUnitTrustByProductRisk sListUnitTrustByProductRisk : sutConfirmation.getListUnitTrustByProductRisk()) {
            for (SListUnitTrustValue sListUnitTrustValue : sListUnitTrustByProductRisk.getLsUnitTrustValue()) {
                listEstimation.add(sListUnitTrustValue.getFeeAmount());
            }
        }
        return listEstimation;
    }

    /**
     * Chooses the popup from the RDB flags of utRedeemResultListBase. All RDB shows only the
     * penalty total, no RDB shows only the estimated fee with its NAV date note, and a mix shows
     * both. With three entries of which two are RDB, neither count equals 3, so the mixed layout
     * is used. An empty list matches the all-RDB case first, because both counts equal zero.
     */
    private void viewFeeDetailsPopup() {
        int completeTrueCount = 0;
        int completeFalseCount = 0;

        for (int iterationIndex = 0; iterationIndex < utRedeemResultListBase.size(); iterationIndex++) {
            boolean isRDB = utRedeemResultListBase.get(iterationIndex).isRDB();
            if (isRDB) {
                completeTrueCount++;
            }
        }
        for (int iterationIndex = 0; iterationIndex < utRedeemResultListBase.size(); iterationIndex++) {
            boolean isRDB = utRedeemResultListBase.get(iterationIndex).isRDB();
            if (!isRDB) {
                completeFalseCount++;
            }
        }

        if (completeTrueCount == utRedeemResultListBase.size()) {
            popupType3();
        } else if (completeFalseCount == utRedeemResultListBase.size()) {
            popupType1();
        } else {
            popupType2();
        }
    }

    /**
     * Estimated-fee-only layout. The note reads the NAV date of the first value in the first
     * product-risk group, reformatted to day, month and year, so the confirmation needs at least
     * one value. The two trailing empty strings leave the remaining slots unfilled.
     */
    private void popupType1() {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBeanBuilder = UiDialogHelper.goPopOutStyle3(
                RedeemConfirmActivity.this,
                getString(R.string.mb2_ut_lbl_viewFeeTransaction),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionTextRedeem),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionRedemptionUnit),
                calTotalAmount() + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionEstimatedFee),
                calTotalEstimateRedeemFee(),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionEstimatedFeeSub) + " " + SHDateTime.Formatter.fromValueToValue(sutConfirmation.getListUnitTrustByProductRisk().get(0).getLsUnitTrustValue().get(0).getNavDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"),
                "",
                ""
        );
        normalUiDialogBeanBuilder.setHasCrossBtn(false);
        // Only an action id matching "key action ok", ignoring case, dismisses the dialog; any
        // other action is ignored.
        dialogFragmentShow.dialogShow(normalUiDialogBeanBuilder, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase item) {
                String actionId = item.getActionId();
                if (actionId.equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.dialogDismiss();
                }
            }
        });
    }


    /**
     * Mixed layout: the estimated fee and the penalty total are shown together, and the NAV date
     * note moves to the last slot.
     */
    private void popupType2() {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBeanBuilder = UiDialogHelper.goPopOutStyle3(
                RedeemConfirmActivity.this,
                getString(R.string.mb2_ut_lbl_viewFeeTransaction),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionTextRedeem),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionRedemptionUnit),
                calTotalAmount() + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionEstimatedFee),
                calTotalEstimateRedeemFee(),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionTotalPenalty),
                calTotalPenaltyRedeemFee(),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionEstimatedFeeSub) + " " + SHDateTime.Formatter.fromValueToValue(sutConfirmation.getListUnitTrustByProductRisk().get(0).getLsUnitTrustValue().get(0).getNavDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy")
        );
        normalUiDialogBeanBuilder.setHasCrossBtn(false);
        dialogFragmentShow.dialogShow(normalUiDialogBeanBuilder, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase item) {
                String actionId = item.getActionId();
                if (actionId.equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.dialogDismiss();
                }
            }
        });
    }

    /**
     * Penalty-only layout. No NAV date is read, so unlike the other two layouts it never indexes
     * into the first confirmation value.
     */
    private void popupType3() {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBeanBuilder = UiDialogHelper.goPopOutStyle3(
                RedeemConfirmActivity.this,
                getString(R.string.mb2_ut_lbl_viewFeeTransaction),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionTextRedeem),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionRedemptionUnit),
                calTotalAmount() + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace),
                getString(R.string.mb2_ut_lbl_viewFeeTransactionTotalPenalty),
                calTotalPenaltyRedeemFee(),
                "",
                "",
                ""
        );
        normalUiDialogBeanBuilder.setHasCrossBtn(false);
        dialogFragmentShow.dialogShow(normalUiDialogBeanBuilder, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase item) {
                String actionId = item.getActionId();
                if (actionId.equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.dialogDismiss();
                }
            }
        });
    }

    /*==============================================================================================
    // Dynatrace/Lifecycle
    ==============================================================================================*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports to the Dynatrace Callback first and then defers to the
        // superclass, keeping the monitoring events in step with the activity lifecycle.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
