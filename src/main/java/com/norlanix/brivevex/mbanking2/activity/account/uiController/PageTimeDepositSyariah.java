/*
 * Builds and drives the account page for a sharia time deposit. The constructor and resetData turn
 * the account detail into top rows and detail rows, and the click callbacks react to those rows.
 * Tapping the maturity-instruction row opens a checkbox dialog whose pick is kept in
 * selectedCBBean until onDialogClick sends it. Tapping the zakat row opens an input dialog whose
 * value replaces the zakat field. Both paths end in callWsConfirmation, whose response is stored
 * and handed to verification; after verification, requestAccMaintenanceAcknowledgement sends the
 * acknowledgement, opens MaturityAckActivity and finishes the current activity.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.account.MaturityAckActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountMaintenanceConfList;
import com.norlanix.brivevex.mbanking2.bean.result.account.SMaturityList;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceAckgt;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceConf;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.InputUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.component.bean.UiBaseButtonStyle;
import com.norlanix.brivevex.mbanking2.component.bean.UiButtonStyle1Bean;
import com.norlanix.brivevex.mbanking2.component.bean.UiDialogStyle2Bean;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PageTimeDepositSyariah extends BaseAccountPage {

    /**
     * Row ids that onRecyclerClick switches on; resetData tags the maturity-instruction row and
     * the zakat row with them.
     */
    private final String UI_ID_RENEWAL = "ui id renewal";
    private final String UI_ID_RENEWAL_ZAKAT = "ui id renewal zakat";
    private static final long serialVersionUID = 7037698550779428253L;
    /**
     * Extra key under which onNewIntent looks for a fresh SAccountDetail.
     */
    private static final String KEY_ACC_DETAIL_RESULT = "sAccountDetail";
    /**
     * Copied from the deposit account by setNullableValue; it holds the literal "(null)" when the
     * account gives none, and resetData and the click handlers compare against that literal.
     */
    private String zakat;
    private String interestRate;
    private String interestTermPeriod;
    /**
     * Checkbox the user last picked in the maturity-instruction dialog; it is cleared after a
     * successful confirmation call or when the dialog is closed by another button, and a null
     * value makes Continue show the error text.
     */
    private UiSelectionCheckBoxBean selectedCBBean;
    /**
     * Last confirmation response, kept so that callUATPRO can pass it to the acknowledgement step
     * once verification returns.
     */
    private SAccountMaintenanceConf sAccountMaintenanceConfResult;
    /**
     * Deposit-account flag; "1" adds the early-redemption button and the maturity-instruction row
     * and drops the receipt-number row. It defaults to "0".
     */
    private String ibFlag;

    /**
     * The listing goes to the inherited field, and setNullableValue runs at once so the four text
     * fields hold values before any row is built.
     */
    public PageTimeDepositSyariah(String index, SAccountDetail sAccountDetail, SAccountListing sAccountListing, Context context) {
        super(index, sAccountDetail, context);
        this.sAccountListing = sAccountListing;
        setNullableValue();
    }

    // Fills in placeholders first, then takes any non-empty values from the deposit account
    private void setNullableValue() {
        // Resetting first matters on refresh: a value the new detail lacks falls back to its
        // default instead of keeping the previous account's value.
        zakat = "(null)";
        interestRate = "(null)";
        interestTermPeriod = "(null)";
        ibFlag = "0";

        // With no maintenance bean or no deposit account, all four fields keep their defaults.
        if (sAccountDetail.getObAccountMaintenanceListBean() != null &&
                sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount() != null) {
            // A null or empty zakat keeps "(null)", which later gives the zakat row style 21 and
            // stops the zakat dialog from opening.
            if(sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getZakat() != null &&
                    !sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getZakat().isEmpty()) {
                zakat = sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getZakat();
            }

            if(sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag() != null &&
                    !sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag().isEmpty()) {
                ibFlag = sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag();
            }

            if(sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getInterestRate() != null &&
                    !sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getInterestRate().isEmpty()) {
                interestRate = sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getInterestRate();
            }

            if(sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getTdInterestTermPeriod() != null &&
                    !sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getTdInterestTermPeriod().isEmpty()) {
                interestTermPeriod = sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getTdInterestTermPeriod();
            }
        }
    }

    /**
     * Without an intent an empty SAccountDetail is passed and becomes the page's detail; an intent
     * lacking the extra yields null, so resetData keeps the current detail.
     */
    @Override
    public void onNewIntent(Intent intent, Context context) {
        clearPage();
        SAccountDetail sAccountDetail = new SAccountDetail();
        if (intent != null)
            sAccountDetail = (SAccountDetail) intent.getSerializableExtra(KEY_ACC_DETAIL_RESULT);
        resetData(sAccountDetail, context);
    }


    /**
     * Clears and rebuilds both row lists, so each row appears once however often this runs. The
     * field is replaced only by a non-null detail, and setNullableValue reruns before any row
     * reads the text fields.
     */
    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        if (sAccountDetail != null)
            this.sAccountDetail = sAccountDetail;
        sAccountDetail = this.sAccountDetail;
        setNullableValue();
        accountTopUiBeen.clear();
        accountDetailBeen.clear();

        accountTopUiBeen.add(AccountTopUiBean.getStyle1(yourDepositAmount2));
        // Rows are read from the argument, which now refers to the same object as the field.
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy() + " ", sAccountDetail.getAvailableBalance()));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, sAccountDetail.getAccountNo()));
        // The fifth top row gets its value from getProgressAmount applied to the server response
        // time, the effective date and the maturity date.
        accountTopUiBeen.add(AccountTopUiBean.getStyle5(getProgressAmount(sAccountDetail.getObHeader().getResponseTime(), sAccountDetail.getEffectiveDate(), sAccountDetail.getMaturityDate())));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(maturityDate, sAccountDetail.getMaturityDate()));
        // Early redemption, which onClick handles, is offered as on a conventional deposit's page:
        // the module allowed and the IB flag "1".
        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BREAK_TD) && ibFlag.equals("1")) {
            accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(earlyRedemption, true)));
        }

        accountDetailBeen.add(AccountDetailBean.getStyle1(depositoDetailCap));
        // Deposits with the IB flag "1" show no receipt-number row.
        if(!ibFlag.equals("1")) {
            accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(receiptNo, sAccountDetail.getReceiptNo())));
        }
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(effectiveDate, sAccountDetail.getEffectiveDate()), new StyleHeaderValue(maturityDate, sAccountDetail.getMaturityDate())));
        // The singular month label is used only for a tenor of exactly "1": "1" gives "1 " plus
        // the tenorMonth text, while "12" gives "12 " plus the tenorMonths text.
        if (sAccountDetail.getTenor().equalsIgnoreCase("1")) {
            accountDetailBeen.add(AccountDetailBean.getStyle3(
                    new StyleHeaderValue(tenure, sAccountDetail.getTenor() + " " + context.getString(R.string.mb2_ao_lbl_tenorMonth))));
        } else {
            accountDetailBeen.add(AccountDetailBean.getStyle3(
                    new StyleHeaderValue(tenure, sAccountDetail.getTenor() + " " + context.getString(R.string.mb2_ao_lbl_tenorMonths))));
        }
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(principleAmount, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getAvailableBalance())));
        // getInterestPaymentMethod maps the term-period code; "(null)" or any unknown code leaves
        // this value empty.
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(revenueSharingPayment, getInterestPaymentMethod(interestTermPeriod))));

        // Only this branch adds the row that onRecyclerClick routes to the maturity-instruction
        // dialog.
        if(ibFlag.equals("1")) {
            accountDetailBeen.add(AccountDetailBean.getStyle15(UI_ID_RENEWAL, true,
                    new StyleHeaderValue(maturityInstructions, sAccountDetail.getMaturityValue())));
        }

        // For example, zakat "2.5" and rate "6" show "2.5%" with the profit-sharing text formatted
        // from "6". With no zakat the value reads "(null)%".
        StyleHeaderValue styleHeaderValue = new StyleHeaderValue(
                zakatHeader,
                zakat + "%",
                context.getString(R.string.mb2_ao_lbl_profitSharing, interestRate)
        );

        // With no zakat the row uses style 21 with an extra true argument; otherwise it uses style
        // 20. onRecyclerClick opens the zakat dialog only in the second case.
        if(zakat.equals("(null)")) {
            accountDetailBeen.add(AccountDetailBean.getStyle21(UI_ID_RENEWAL_ZAKAT, true, true, styleHeaderValue));
        } else {
            accountDetailBeen.add(AccountDetailBean.getStyle20(UI_ID_RENEWAL_ZAKAT, true, styleHeaderValue));
        }
    }

    @Override
    public String getTitle() {
        return timeDepositSyariah;
    }

    /**
     * The parent handles the click first. Then an enabled button whose text equals earlyRedemption
     * starts the break-deposit module; resetData adds that button only when the module and the
     * flag allow it.
     */
    @Override
    public void onClick(final Context context, String id, TopUiButtonBean buttonBean) {
        super.onClick(context, id, buttonBean);
        if (buttonBean.isEnable()) {
            if (buttonBean.getText().equals(earlyRedemption)) {
                callBreakTimeDepositModule(context);
            }
        }
    }

    @Override
    public void onRecyclerClick(Context context, AccountDetailBean detailBean) {
        super.onRecyclerClick(context, detailBean);
        switch (detailBean.getUiId()) {
            case UI_ID_RENEWAL:
                final List<SMaturityList> maturityLists = sAccountDetail.getMaturityInstructionListing();
                // isDefault turns true when an entry matching the current maturity value, compared
                // without case, has code "AOMAT002". The loop does not stop early, so any such
                // match sets it, and the result goes to the dialog as its auto-renewal flag.
                boolean isDefault = false;

                for (SMaturityList maturityList : maturityLists) {
                    if (maturityList.getMaturityValue().equalsIgnoreCase(sAccountDetail.getMaturityValue())) {
                        if (maturityList.getMaturityCode().equalsIgnoreCase("AOMAT002")) {
                            isDefault = true;
                        }
                    }
                }
                showAutoRenewalDialog(context, isDefault);
                break;
            case UI_ID_RENEWAL_ZAKAT:
                // The zakat dialog opens only when the account gave a zakat; the current value is
                // formatted by SHFormatter before being shown.
                if(!zakat.equals("(null)")) {
                    showDialog(context, SHFormatter.Amount.formatWithoutRoundUp(zakat, false));
                }
                break;
        }
    }

    /**
     * Called as the user ticks a checkbox in the maturity dialog; only the latest pick is kept for
     * onDialogClick.
     */
    @Override
    public void onCbUpdateListener(Context context, UiSelectionCheckBoxBean uiSelectionCheckBoxBean) {
        this.selectedCBBean = uiSelectionCheckBoxBean;
    }

    /**
     * Builds the maturity-instruction dialog from a Cancel/Continue button pair, the checkboxes
     * from getCheckBoxList and the auto-renewal flag. The context must be a ShareDetailActivity,
     * since it is cast to one to show the dialog.
     */
    private void showAutoRenewalDialog(Context context, boolean isAutoRenewal) {
        ArrayList<UiBaseButtonStyle> list = new ArrayList<>();
        String txtCancelBtn = context.getString(R.string.mb2_common_alert_cancelBtn);
        String txtContinueBtn = context.getString(R.string.mb2_common_alert_continueBtn);
        String title = context.getString(R.string.mb2_ao_lbl_maturityInstructionCaps);
        String body = context.getString(R.string.mb2_ao_lbl_maturityInstructionDesc);
        UiButtonStyle1Bean styleBean = new UiButtonStyle1Bean(txtCancelBtn, txtContinueBtn, UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1);
        list.add(styleBean);
        UiDialogStyle2Bean uiDialogStyle2Bean = UiDialogStyle2Bean.create("auto renewal", title, body, isAutoRenewal, getCheckBoxList(), list, true);
        ((ShareDetailActivity) context).showJoDialogFragment(uiDialogStyle2Bean);
    }

    /**
     * Shows an input dialog prefilled with the formatted zakat plus "%", without a close cross.
     * Every action dismisses it, but only the continue action, matched without case, changes
     * anything.
     */
    private void showDialog(Context context, String zakat) {
        final UiDialogHelper.DialogFragmentShow dialogController = new UiDialogHelper.DialogFragmentShow(context, ((BaseTopbarActivity) context).flDialogContainer);
        final InputUiDialogBean uiDialogBean = UiDialogHelper.goPopOutInput(context, context.getString(R.string.mb2_ao_lbl_zakat_amount), context.getString(R.string.mb2_ao_lbl_enter_your_zakat_amount), zakat + "%");
        uiDialogBean.setHasCrossBtn(false);
        dialogController.dialogShow(uiDialogBean, uiDialogBase -> {
            String actionId = uiDialogBase.getActionId();
            if (actionId.equalsIgnoreCase("key action continue")) {
                // The zakat field is overwritten before callWsConfirmation, which sends it as the
                // amount. A confirmation call is then made for each listing entry whose value
                // matches the current maturity value, so several matches mean several calls.
                PageTimeDepositSyariah.this.zakat = ((InputUiDialogBean) uiDialogBase).getInputString();

                final List<SMaturityList> maturityLists = sAccountDetail.getMaturityInstructionListing();
                for (SMaturityList maturityList : maturityLists) {
                    if (maturityList.getMaturityValue().equalsIgnoreCase(sAccountDetail.getMaturityValue())) {
                        callWsConfirmation(context, maturityList.getMaturityCode());
                    }
                }
            }

            dialogController.dialogDismiss(uiDialogBase.getTag());
        });
    }

    /**
     * Continue with nothing picked shows the error text and keeps the dialog visible. With a pick,
     * the loop stops at the first entry marked default: if the pick has that same code the error
     * shows, otherwise the pick is confirmed and the dialog emptied. If no entry is marked
     * default, Continue only hides the error. Any other button empties and hides the dialog and
     * forgets the pick.
     */
    @Override
    public void onDialogClick(Context context, String tag, String btn, FrameLayout dialog) {
        GreatMBTextView gtvErrorMsg = (GreatMBTextView) dialog.findViewById(R.id.gtvErrorMsg);

        if (btn.equals(context.getString(R.string.mb2_common_alert_continueBtn))) {
            if (selectedCBBean != null) {
                gtvErrorMsg.setVisibility(View.INVISIBLE);
                for (int i = 0; i < sAccountDetail.getMaturityInstructionListing().size(); i++) {
                    if (sAccountDetail.getMaturityInstructionListing().get(i).isDefault()) {
                        if (selectedCBBean.getMaturityCode().equals(sAccountDetail.getMaturityInstructionListing().get(i).getMaturityCode())) {
                            dialog.setVisibility(View.VISIBLE);
                            gtvErrorMsg.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            callWsConfirmation(context, selectedCBBean.getMaturityCode());
                            dialog.removeAllViews();
                            break;
                        }
                    }
                }
            } else {
                dialog.setVisibility(View.VISIBLE);
                gtvErrorMsg.setVisibility(View.VISIBLE);
            }
        } else {
            dialog.removeAllViews();
            selectedCBBean = null;
            dialog.setVisibility(View.GONE);
            gtvErrorMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Makes one checkbox per maturity instruction in listing order, passing each its index and the
     * whole list. Default entries are marked selectable on the listing objects themselves, so that
     * change stays in sAccountDetail. The last argument is true only for code "AOMAT002", compared
     * without case.
     */
    private ArrayList<UiSelectionCheckBoxBean> getCheckBoxList() {
        final List<SMaturityList> maturityLists = sAccountDetail.getMaturityInstructionListing();
        ArrayList<UiSelectionCheckBoxBean> checkBoxBeen = new ArrayList<>();
        for (int i = 0; i < maturityLists.size(); i++) {
            if (maturityLists.get(i).isDefault()) {
                maturityLists.get(i).setSelectable(true);
            }
            checkBoxBeen.add(new UiSelectionCheckBoxBean(
                    maturityLists.get(i).getMaturityValue(),
                    maturityLists.get(i).getMaturityDesc(),
                    maturityLists.get(i).isDefault(),
                    maturityLists.get(i).isSelectable(),
                    maturityLists.get(i).getMaturityCode(),
                    maturityLists,
                    i,
                    maturityLists.get(i).getMaturityCode().equalsIgnoreCase("AOMAT002")
            ));
        }
        return checkBoxBeen;
    }

    /**
     * Case-insensitive mapping: "D" to daily, "M" to monthly and "Y" to yearly; null, "(null)" or
     * any other code gives an empty string.
     */
    private String getInterestPaymentMethod(String interestTermPeriod) {
        if(interestTermPeriod != null) {
            if(interestTermPeriod.equalsIgnoreCase("D")) {
                return daily;
            } else if(interestTermPeriod.equalsIgnoreCase("M")) {
                return monthly;
            } else if(interestTermPeriod.equalsIgnoreCase("Y")) {
                return yearly;
            }
        }
        return "";
    }

    /**
     * Shows the loading indicator and sends the product code and name, the account number, the
     * chosen maturity code and the current zakat field for confirmation. On a result the indicator
     * closes, the pick is cleared and the response is stored before verification starts.
     */
    private void callWsConfirmation(final Context context, final String maturityCode) {
        Loading.showLoading(context, context.getString(R.string.mb2_common_alert_loading));
        SetupWS setupWS = new SetupWS();
        setupWS.performAccountMaintenanceConfv2(
                sAccountDetail.getProductCode(),
                sAccountDetail.getProductName(),
                sAccountDetail.getAccountNo(),
                maturityCode,
                zakat,
                new SimpleSoapResult<SAccountMaintenanceConf>(context) {
                    @Override
                    public void taskEndResult(SAccountMaintenanceConf obResult) {
                        Loading.cancelLoading();
                        selectedCBBean = null;
                        sAccountMaintenanceConfResult = obResult;
                        SHEServerType serverType = NetProperty.getInstance().getServerType();
                        // LOCAL, PHILEO, SIT and vSIT start VerificationCodeActivityMB2 directly
                        // with the callback as an extra. UAT, vUAT and PRO go through
                        // VerificationCodeHelper, and for them onActivityResult passes results on
                        // to callUATPRO. Other server types do nothing after the result.
                        switch (serverType) {
                            case LOCAL:
                            case PHILEO:
                            case SIT:
                            case vSIT:
                                Intent intent = new Intent(context, VerificationCodeActivityMB2.class);
                                // The callback carries the confirmation response and the page
                                // index in that order; VerificationPageTimeDeposit reads them back
                                // at positions 0 and 1.
                                intent.putExtra("key call back",
                                        new VerificationPageTimeDeposit(
                                                sAccountMaintenanceConfResult,
                                                getIndex()
                                        )
                                );
                                context.startActivity(intent);
                                break;
                            case UAT:
                            case vUAT:
                            case PRO:
                                VerificationCodeHelper.goVerification(((BaseTopbarActivity) context),
                                        new VerificationPageTimeDeposit(
                                                sAccountMaintenanceConfResult,
                                                getIndex()
                                        )
                                );
                                break;
                        }
                    }
                });
    }

    /**
     * Only UAT, vUAT and PRO handle results here; the other server types rely on the callback
     * carried in the intent. It returns false in every case.
     */
    @Override
    public boolean onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case PHILEO:
            case LOCAL:
            case SIT:
            case vSIT:
                break;
            case vUAT:
            case UAT:
            case PRO:
                callUATPRO(context, requestCode, resultCode, intent);
                break;
        }
        return false;
    }

    private void callUATPRO(final Context context, int requestCode, int resultCode, Intent data) {
        // Reaching the verification limit logs out; a successful code sends the acknowledgement
        // with the stored confirmation and an empty response code; a failed code shows a try-again
        // alert.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case HIT_MAXIMUN_VERI:
                ((BaseActivity) context).logout();
                break;
            case SUCESS_OTP:
                // A null result intent is replaced with a new one, because the acknowledgement
                // step reuses the intent to open MaturityAckActivity.
                requestAccMaintenanceAcknowledgement(data == null ? new Intent(context, VerificationCodeActivityMB2.class) : data,
                        context,
                        sAccountMaintenanceConfResult,
                        getIndex(),
                        ""
                );
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(context,
                        context.getString(R.string.error),
                        context.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
        }
    }

    /**
     * Static, so the serializable callback can call it without a page instance; everything it
     * needs arrives as arguments.
     */
    private static void requestAccMaintenanceAcknowledgement(
            final Intent data,
            final Context context,
            SAccountMaintenanceConf accountMaintenanceConf,
            final String index,
            String responseCode) {

        // Both steps are posted on a Handler for the calling thread's looper: the loading
        // indicator after 200 ms, the request after 1000 ms.
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> {
            // Collects the index of each confirmation entry in order; these indexes are what the
            // acknowledgement request sends.
            List<SAccountMaintenanceConfList> listsbeen = accountMaintenanceConf.getObAccountMaintenanceConfResponseBeanList();
            ArrayList<String> indexs = new ArrayList<>();
            for (SAccountMaintenanceConfList been : listsbeen) {
                indexs.add(been.getIndex());
            }

            SetupWS setupWS = new SetupWS();
            setupWS.performAccountMaintenanceAckgt(responseCode,
                    accountMaintenanceConf.getProductTypeCode(),
                    accountMaintenanceConf.getProductTypeName(),
                    indexs,
                    new SimpleSoapResult<SAccountMaintenanceAckgt>(context) {
                        @Override
                        public void taskEndResult(SAccountMaintenanceAckgt response) {
                            // The incoming intent is retargeted at MaturityAckActivity and carries
                            // the page index, the "from syariah" marker and the response. The
                            // current activity is then finished, so the context must be an
                            // Activity.
                            data.setClass(context, MaturityAckActivity.class);
                            data.putExtra("index", index);
                            data.putExtra("from syariah", true);
                            data.putExtra("key_account_maintenance", response);
                            context.startActivity(data);
                            ((Activity) context).finish();
                            Loading.cancelLoading();
                        }
                    }
            );
        }, 1000);
    }

    /**
     * Clicks on these two text-view kinds need no handling on this page.
     */
    @Override
    public void onClick(Context context, GreatMBTextViewB gtvText) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewC gtvText) {

    }

    /**
     * Serializable verification callback whose two serializables are the confirmation response and
     * the page index; both result overloads forward them to requestAccMaintenanceAcknowledgement.
     */
    private static class VerificationPageTimeDeposit extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        VerificationPageTimeDeposit(Serializable... s) {
            super(s);
        }

        @Override
        public void result(final Intent data, final Activity context, String responseCode) {
            requestAccMaintenanceAcknowledgement(data,
                    context,
                    (SAccountMaintenanceConf) getSerializables().get(0),
                    (String) getSerializables().get(1),
                    responseCode
            );
        }

        @Override
        public void result(final Intent data, final Activity context, BaseResponse data1) {
            // A null response or a blank response code gives an empty code; otherwise the code
            // from the response body is forwarded.
            final String responseCode = (data1 == null || TextUtils.isEmpty(data1.getResponseBody().getResponseCode()))
                    ? "" : data1.getResponseBody().getResponseCode();

            requestAccMaintenanceAcknowledgement(data,
                    context,
                    (SAccountMaintenanceConf) getSerializables().get(0),
                    (String) getSerializables().get(1),
                    responseCode
            );
        }
    }
}
