/*
 * Builds the detail page for a time deposit account from an SAccountDetail and runs its
 * maturity-instruction change flow. resetData fills the top area and the detail rows, adding an
 * early redemption button and either a maturity-instruction row or a receipt number depending on
 * the deposit account's ibFlag. Tapping a detail row opens a checkbox dialog of maturity
 * instructions; the choice is held in selectedCBBean until Continue sends a confirmation request.
 * The confirmation result goes into a verification step, chosen by server type, and a successful
 * verification calls requestAccMaintenanceAcknowledgement. That method sends the acknowledgement
 * and hands over to MaturityAckActivity, finishing the current activity.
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
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.account.MaturityAckActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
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

public class PageTimeDeposit extends BaseAccountPage {
    /**
     * Intent extra key that onNewIntent reads to get the replacement SAccountDetail.
     */
    public static final String KEY_ACC_DETAIL_RESULT = "sAccountDetail";
    private static final long serialVersionUID = 7037698550779428253L;
    /**
     * Confirmation result kept between the confirmation request and the verification result;
     * callUATPRO reads it when verification comes back through onActivityResult.
     */
    private SAccountMaintenanceConf sAccountMaintenanceConfResult;
    /**
     * Checkbox chosen in the maturity dialog, set by onCbUpdateListener; cleared when a
     * confirmation response arrives or a non-Continue dialog button is pressed.
     */
    private UiSelectionCheckBoxBean selectedCBBean;
    /**
     * Only decides whether the bottom text block is shown.
     */
    private boolean isStructured = false;

    public PageTimeDeposit(String title, SAccountDetail sAccountDetail, SAccountListing sAccountListing, Context context, boolean isStructured) {
        super(title, sAccountDetail, context);
        this.sAccountListing = sAccountListing;
        this.isStructured = isStructured;
    }

    @Override
    public void onNewIntent(Intent intent, Context context) {
        clearPage();
        SAccountDetail sAccountDetail = new SAccountDetail();
        // A null intent falls back to a new empty SAccountDetail; a non-null intent supplies
        // whatever is stored under KEY_ACC_DETAIL_RESULT.
        resetData(intent != null ? (SAccountDetail) intent.getSerializableExtra(KEY_ACC_DETAIL_RESULT) : sAccountDetail, context);
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        this.sAccountDetail = sAccountDetail;

        // Both lists are cleared first so that a repeated call, for example from onNewIntent,
        // rebuilds the page instead of appending to it.
        accountTopUiBeen.clear();
        accountDetailBeen.clear();

        accountTopUiBeen.add(AccountTopUiBean.getStyle1(yourDepositAmount));
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(sAccountDetail.getAccountCcy() + " ", sAccountDetail.getAvailableBalance()));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(accountNumber, sAccountDetail.getAccountNo()));
        // Progress value comes from the inherited getProgressAmount, using the server response
        // time together with the effective and maturity dates.
        accountTopUiBeen.add(AccountTopUiBean.getStyle5(getProgressAmount(sAccountDetail.getObHeader().getResponseTime(), sAccountDetail.getEffectiveDate(), sAccountDetail.getMaturityDate())));
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(maturityDate, sAccountDetail.getMaturityDate()));
        // The button needs both the BREAK_TD module to be allowed and an ibFlag of "1"
        // (case-insensitive); each getter in the chain is null-checked before equalsIgnoreCase is
        // called on the flag.
        if (BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BREAK_TD)
                && sAccountDetail.getObAccountMaintenanceListBean() != null
                && sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount() != null
                && sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag() != null
                && sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag().equalsIgnoreCase("1")) {
            // Its text must stay equal to earlyRedemption, because onClick matches on that text to
            // start the break module.
            accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(earlyRedemption, true)));
        }

        accountDetailBeen.add(AccountDetailBean.getStyle1(depositoDetail));
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(effectiveDate, sAccountDetail.getEffectiveDate()), new StyleHeaderValue(maturityDate, sAccountDetail.getMaturityDate())));
        // For example, tenor "3" with tenor code "M" shows "3 " followed by the month label; an
        // unrecognised code leaves only "3 ".
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(duration, sAccountDetail.getTenor() + " " + convertTenorCode(sAccountDetail.getTenorCode())),
                new StyleHeaderValue(interest, sAccountDetail.getInterestRate() + "%", grossPerAnnum)));
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(principleAmount, sAccountDetail.getAccountCcy() + " " + sAccountDetail.getAvailableBalance())));
        // With no maintenance bean, no deposit account or an empty ibFlag, neither the maturity
        // row nor the receipt row is added.
        if (sAccountDetail.getObAccountMaintenanceListBean() != null &&
                sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount() != null &&
                !TextUtils.isEmpty(sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag())) {
            // Unlike the button check above, this comparison is case-sensitive: only exactly "1"
            // gives the maturity-instruction row, and any other non-empty flag gives the receipt
            // row.
            if (sAccountDetail.getObAccountMaintenanceListBean().getDepositAccount().getIbFlag().equals("1")) {
                // This row is the one meant to open the auto-renewal dialog through
                // onRecyclerClick.
                accountDetailBeen.add(AccountDetailBean.getStyle15("ui id renewal", true, new StyleHeaderValue(maturityInstructions, sAccountDetail.getMaturityValue())));
            } else {
                accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(receiptNo, sAccountDetail.getReceiptNo())));
            }
        }
    }

    @Override
    public String getTitle() {
        return timeDeposit;
    }

    @Override
    public void onClick(Context context, String link, TopUiButtonBean button) {
        super.onClick(context, link, button);
        // The break module starts only for an enabled button whose text equals earlyRedemption.
        if (button.isEnable() && button.getText().equals(earlyRedemption)) {
            callBreakTimeDepositModule(context);
        }
    }

    @Override
    public boolean isShowBottomText() {
        return isStructured;
    }

    @Override
    public BottomTextBean getBottomText(Context context) {
        // A new bean is created on every call and stored in the inherited field.
        bottomTextBean = new BottomTextBean();
        bottomTextBean.setTitle(context.getString(R.string.mb2_ao_lbl_timeDepositBottomTextTitle));
        bottomTextBean.setDescription(context.getString(R.string.mb2_ao_lbl_timeDepositBottomTextDesc));
        return bottomTextBean;
    }

    /**
     * Matches D, W and M ignoring case; any other code returns an empty string. The code must be
     * non-null because equalsIgnoreCase is called on it.
     */
    private String convertTenorCode(String code) {
        String result = "";

        if (code.equalsIgnoreCase("D"))
            result = day;
        else if (code.equalsIgnoreCase("W"))
            result = week;
        else if (code.equalsIgnoreCase("M"))
            result = month;

        return result;
    }

    private void showAutoRenewalDialog(Context context, boolean isEnable) {
        ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
        // The Continue text here must match the string that onDialogClick compares against to take
        // the confirmation branch.
        buttons.add(new UiButtonStyle1Bean(context.getString(R.string.mb2_common_alert_cancelBtn), context.getString(R.string.mb2_common_alert_continueBtn), UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1));
        // isEnable and the checkbox list come from onRecyclerClick and getCheckBoxList; the
        // context must be a ShareDetailActivity for the cast that follows.
        UiDialogStyle2Bean ob = UiDialogStyle2Bean.create("auto renewal", context.getString(R.string.mb2_ao_lbl_maturityInstructionCaps), context.getString(R.string.mb2_ao_lbl_maturityInstructionDesc), isEnable, getCheckBoxList(), buttons, false);
        ((ShareDetailActivity) context).showJoDialogFragment(ob);
    }

    @Override
    public void onCbUpdateListener(Context context, UiSelectionCheckBoxBean selectedCBBean) {
        this.selectedCBBean = selectedCBBean;
    }

    @Override
    public void onDialogClick(Context context, String dialogLink, String btnText, FrameLayout flError) {
        // The error label lives inside flError, so showing the error means making both the frame
        // and the label visible.
        GreatMBTextView gtvErrorMsg = (GreatMBTextView) flError.findViewById(R.id.gtvErrorMsg);

        if (btnText.equals(context.getString(R.string.mb2_common_alert_continueBtn))) {
            if (selectedCBBean != null) {
                gtvErrorMsg.setVisibility(View.INVISIBLE);
                // Looks for the instruction marked as default. Both branches break, so only the
                // first default entry is considered; if no entry is default, nothing is sent and
                // no error is shown.
                for (int i = 0; i < sAccountDetail.getMaturityInstructionListing().size(); i++) {
                    if (sAccountDetail.getMaturityInstructionListing().get(i).isDefault()) {
                        // Choosing the instruction that is already the default shows the error
                        // instead of sending a request.
                        if (selectedCBBean.getMaturityCode().equals(sAccountDetail.getMaturityInstructionListing().get(i).getMaturityCode())) {
                            flError.setVisibility(View.VISIBLE);
                            gtvErrorMsg.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            Loading.showLoading(context, context.getString(R.string.mb2_common_alert_loading));

                            // Sends the confirmation with the newly chosen maturity code; the
                            // loading indicator shown above is cancelled in the callback.
                            new SetupWS().performAccountMaintenanceConfv2NoZakat(sAccountDetail.getProductCode(), sAccountDetail.getProductName(),
                                    sAccountDetail.getAccountNo(), selectedCBBean.getMaturityCode(), new SimpleSoapResult<SAccountMaintenanceConf>(context) {
                                        @Override
                                        public void taskEndResult(SAccountMaintenanceConf result) {
                                            Loading.cancelLoading();

                                            // reset
                                            selectedCBBean = null;
                                            // The selection is reset so that a later dialog starts
                                            // empty, and the result is kept for callUATPRO.
                                            sAccountMaintenanceConfResult = result;
                                            // PHILEO, SIT, vSIT and LOCAL open
                                            // VerificationCodeActivityMB2 directly, passing the
                                            // callback under "key call back". UAT, vUAT and PRO go
                                            // through VerificationCodeHelper, whose outcome
                                            // returns via onActivityResult. Any other server type
                                            // does nothing further.
                                            switch (NetProperty.getInstance().getServerType()) {
                                                case PHILEO:
                                                case SIT:
                                                case vSIT:
                                                case LOCAL:
                                                    Intent verification = new Intent(context, VerificationCodeActivityMB2.class);
                                                    verification.putExtra("key call back",
                                                            new VerificationPageTimeDeposit(sAccountMaintenanceConfResult, getIndex()));
                                                    context.startActivity(verification);
                                                    break;
                                                case UAT:
                                                case vUAT:
                                                case PRO:
                                                    VerificationCodeHelper.goVerification((BaseTopbarActivity) context, new VerificationPageTimeDeposit(sAccountMaintenanceConfResult, getIndex()));
                                                    break;
                                            }
                                        }
                                    });
                        }
                        break;
                    }
                }
            } else {
                // Pressing Continue with nothing selected shows the error and sends nothing.
                flError.setVisibility(View.VISIBLE);
                gtvErrorMsg.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other button, such as Cancel, empties the error frame, drops the selection and
            // hides the frame.
            flError.removeAllViews();
            selectedCBBean = null;
            flError.setVisibility(View.GONE);
            gtvErrorMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRecyclerClick(Context context, AccountDetailBean item) {
        super.onRecyclerClick(context, item);
        // isEnable becomes true when the listing has an entry whose value matches the account's
        // current maturity value, ignoring case, and whose code is AOMAT002. For example, a
        // current value "Renew" paired with an entry ("Renew", AOMAT002) enables it.
        boolean isEnable = false;
        for (SMaturityList list : sAccountDetail.getMaturityInstructionListing()) {
            if (list.getMaturityValue().equalsIgnoreCase(sAccountDetail.getMaturityValue()) && list.getMaturityCode().equalsIgnoreCase("AOMAT002")) {
                isEnable = true;
            }
        }
        showAutoRenewalDialog(context, isEnable);
    }

    private ArrayList<UiSelectionCheckBoxBean> getCheckBoxList() {
        List<SMaturityList> beans = sAccountDetail.getMaturityInstructionListing();
        ArrayList<UiSelectionCheckBoxBean> UiSelectionCheckBoxBeanList = new ArrayList<UiSelectionCheckBoxBean>();
        for (int i = 0; i < beans.size(); i++) {
            // Default entries are made selectable on the SMaturityList objects themselves, which
            // changes sAccountDetail's listing as well as the checkbox beans.
            if (beans.get(i).isDefault()) {
                beans.get(i).setSelectable(true);
            }
            // Each checkbox receives the whole listing and its own position i, plus a flag set
            // when its code is AOMAT002.
            UiSelectionCheckBoxBeanList.add(new UiSelectionCheckBoxBean(beans.get(i).getMaturityValue(), beans.get(i).getMaturityDesc(),
                    beans.get(i).isDefault(), beans.get(i).isSelectable(), beans.get(i).getMaturityCode(), beans, i,
                    beans.get(i).getMaturityCode().equalsIgnoreCase("AOMAT002")));
        }
        return UiSelectionCheckBoxBeanList;
    }

    @Override
    public boolean onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Results are handled here only for UAT, vUAT and PRO; the other server types finish
        // through the callback passed to the verification activity. The method returns false in
        // every case.
        switch (NetProperty.getInstance().getServerType()) {
            case PHILEO:
            case SIT:
            case vSIT:
            case LOCAL:
				/* Do Nothing */
                break;
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(context, requestCode, resultCode, data);
                break;
        }
        return false;
    }

    private void callUATPRO(Context context, int requestCode, int resultCode, Intent data) {
        // On success the acknowledgement is sent with an empty response code. A null data is
        // replaced by a new intent, which is later retargeted by setClass. A failed OTP shows an
        // alert, and reaching the maximum number of attempts logs the user out.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case SUCESS_OTP:
                requestAccMaintenanceAcknowledgement(data != null ? data : new Intent(context, VerificationCodeActivityMB2.class), context, sAccountMaintenanceConfResult, getIndex(), "");
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(context, context.getString(R.string.error), context.getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case HIT_MAXIMUN_VERI:
                ((BaseActivity) context).logout();
                break;
        }

    }

    /**
     * Static and Serializable so it can travel as an intent extra without holding the page;
     * everything it needs is passed in as serializables.
     */
    private static class VerificationPageTimeDeposit extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        VerificationPageTimeDeposit(Serializable... serializables) {
            super(serializables);
        }

        @Override
        public void result(Intent data, Activity activity, String questionChallange) {
            // The String variant passes the challenge value straight through as the response code.
            requestAccMaintenanceAcknowledgement(data, activity, (SAccountMaintenanceConf) getSerializables().get(0), (String) getSerializables().get(1), questionChallange);
        }

        @Override
        public void result(Intent data, Activity activity, BaseResponse questionChallange) {
            // The BaseResponse variant uses the body's response code, or an empty string when the
            // response is null or the code is empty.
            String result = questionChallange != null && !TextUtils.isEmpty(questionChallange.getResponseBody().getResponseCode()) ? questionChallange.getResponseBody().getResponseCode() : "";
            requestAccMaintenanceAcknowledgement(data, activity, (SAccountMaintenanceConf) getSerializables().get(0), (String) getSerializables().get(1), result);
        }
    }

    @Override
    public void onClick(Context context, GreatMBTextViewB button) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewC button) {

    }

    /**
     * Static so that both the page and the static callback can call it. Both Handler instances use
     * the calling thread's Looper, so the caller must be on a Looper thread such as the main
     * thread.
     */
    private static void requestAccMaintenanceAcknowledgement(Intent data, Context context, SAccountMaintenanceConf result, String index, String responseCode) {
        // The loading indicator appears after 200 ms, and the acknowledgement request starts after
        // 1000 ms.
        new Handler().postDelayed(() -> Loading.showLoading(context), 200);
        new Handler().postDelayed(() -> {
            ArrayList<String> currencyCode = new ArrayList<>();
            // Every confirmation entry's index is collected into the list passed as currencyCode,
            // in listing order.
            for (SAccountMaintenanceConfList list : result.getObAccountMaintenanceConfResponseBeanList()) {
                currencyCode.add(list.getIndex());
            }

            new SetupWS().performAccountMaintenanceAckgt(responseCode, result.getProductTypeCode(), result.getProductTypeName(), currencyCode, new SimpleSoapResult<SAccountMaintenanceAckgt>(context) {
                @Override
                public void taskEndResult(SAccountMaintenanceAckgt result) {
                    // The incoming intent is reused and retargeted, so any extras it already holds
                    // travel to MaturityAckActivity along with the index, the syariah flag set to
                    // false and the acknowledgement result.
                    data.setClass(context, MaturityAckActivity.class);
                    data.putExtra("index", index);
                    data.putExtra("from syariah", false);
                    data.putExtra("key_account_maintenance", result);
                    context.startActivity(data);
                    ((Activity) context).finish();
                    Loading.cancelLoading();
                }
            });
        }, 1000);
    }
}
