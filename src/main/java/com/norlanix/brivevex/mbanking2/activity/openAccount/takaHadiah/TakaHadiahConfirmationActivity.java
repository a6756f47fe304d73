/*
 * Shows the review screen for opening a Taka Hadiah savings plan. setupData takes the confirmation
 * bean out of the shared takaHadiahResultBean, and setupLayout fills each summary row from its
 * form and product fields, then wires the buttons and the agreement checkboxes. Ticking either
 * checkbox recolours the continue button through checkEmptyField and isEmpty, and ticking the
 * second one also records the insurance choice in isCheckboxSelected. Continue and the red links
 * inside the second checkbox text each fetch a terms document over SetupWS. Each stores that
 * document back into takaHadiahResultBean and opens TakaHadiahTncActivity with the bean, a
 * checkbox flag and the insurance choice.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class TakaHadiahConfirmationActivity extends BaseTakaHadiahActivity {
    private GreatMBButtonView gobvContinue, gobvCancel;
    private GreatMBTextView3T gtv3TEmailAddress,
            gtv3TAccountType,
            gtv3TPurpose,
            gtv3TSourceOfIncome,
            gtv3TTargetAmount,
            gtv3TMonthlyInstallment,
            gtv3TTenure,
            gtv3TInitialSavings,
            gtv3TInterestRate,
            gtv3TPromoCode,
            gtv3TCashBackRewards,
            gtv3TPenaltyFee;
    private GreatMBAccountCustomView gacvSOF;
    private GreatMBCheckBoxView gcbvtnc,gcbvtnc2;
    /**
     * Confirmation payload set in setupData; setupLayout and the continue click both dereference
     * its form, so it must be set before either runs.
     */
    private STakaHadiahConfirmation sTakaHadiaConfirmation;
    /**
     * Insurance opt-in as "Y" or "N", changed only by the second checkbox and sent to every terms
     * screen as KEY_ISINSURANCE; it keeps its initial "N" while that checkbox is hidden and
     * untouched.
     */
    private String isCheckboxSelected = "N";
    /**
     * True when only the first checkbox is shown, so isEmpty ignores the second; it is decided at
     * the end of setupLayout.
     */
    private boolean isOneCheckBoxVisible = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_taka_hadiah_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // Only reads the shared bean; onSaveInstanceState adds nothing of its own, so this
        // screen's data always comes from takaHadiahResultBean.
        sTakaHadiaConfirmation = takaHadiahResultBean.getsTakaHadiaConfirmation();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_th_confirm));

        gobvContinue = findViewById(R.id.gobvContinue);
        gobvCancel = findViewById(R.id.gobvCancel);
        gobvCancel.setOnClickListener(onCancelClickTakaHadiah);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is cancelled only inside the taskEndResult callbacks below, after the
                // fetched terms have been stored.
                Loading.showLoading(TakaHadiahConfirmationActivity.this);

                // With the insurance module not allowed, the plain TAKA_HADIAH terms are fetched
                // whatever the eligibility flag says; only the else branch can request the
                // insurance variant.
                if (!isAllowModule(BaseTopbarActivity.ModuleEnum.TAKA_HADIAH_INSURANCE, false)) {
                    new SetupWS().omniTermAndCondition2Response("TAKA_HADIAH", new SimpleSoapResult<STncBean>(TakaHadiahConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(STncBean result) {
                            // The terms reach TakaHadiahTncActivity inside takaHadiahResultBean,
                            // so they must be stored before the bean is put into the intent.
                            takaHadiahResultBean.setsTncBean(result);
                            Loading.cancelLoading();

                            Intent main = new Intent(TakaHadiahConfirmationActivity.this, TakaHadiahTncActivity.class);
                            main.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                            // The continue path passes false for the checkbox flag, while both
                            // link clicks below pass true.
                            main.putExtra("key taka hadiah show tnc checkbox", false);
                            main.putExtra("KEY_ISINSURANCE", isCheckboxSelected);
                            startActivity(main);
                        }
                    });
                } else {
                    String tncCode = "TAKA_HADIAH";
                    // Eligibility matches "Y" in any case, so "y" also selects TAKA_HADIAH_INS;
                    // any other value keeps the plain code.
                    if (sTakaHadiaConfirmation.getTakaHadiahForm().getIsEligibleInsurance().equalsIgnoreCase("Y"))
                        tncCode = "TAKA_HADIAH_INS";

                    new SetupWS().omniTermAndCondition2Response(tncCode, new SimpleSoapResult<STncBean>(TakaHadiahConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(STncBean result) {
                            takaHadiahResultBean.setsTncBean(result);
                            Loading.cancelLoading();

                            Intent main = new Intent(TakaHadiahConfirmationActivity.this, TakaHadiahTncActivity.class);
                            main.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                            main.putExtra("key taka hadiah show tnc checkbox", false);
                            main.putExtra("KEY_ISINSURANCE", isCheckboxSelected);
                            startActivity(main);
                        }
                    });
                }
            }
        });

        gacvSOF = findViewById(R.id.gacvSOF);
        gtv3TEmailAddress = findViewById(R.id.gtv3TEmailAddress);
        gtv3TAccountType = findViewById(R.id.gtv3TAccountType);
        gtv3TPurpose = findViewById(R.id.gtv3TPurpose);
        gtv3TSourceOfIncome = findViewById(R.id.gtv3TSourceOfIncome);
        gtv3TTargetAmount = findViewById(R.id.gtv3TTargetAmount);
        gtv3TMonthlyInstallment = findViewById(R.id.gtv3TMonthlyInstallment);
        gtv3TTenure = findViewById(R.id.gtv3TTenure);
        gtv3TInitialSavings = findViewById(R.id.gtv3TInitialSavings);
        gtv3TInterestRate = findViewById(R.id.gtv3TInterestRate);
        gtv3TPromoCode = findViewById(R.id.gtv3TPromoCode);
        gtv3TCashBackRewards = findViewById(R.id.gtv3TCashBackRewards);
        gtv3TPenaltyFee = findViewById(R.id.gtv3TPenaltyFee);

        // Balance is shown as the currency directly followed by the formatted amount, with no
        // separator; the product amounts below use the same pattern.
        gacvSOF.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getDebitProductName());
        gacvSOF.setBottomText(sTakaHadiaConfirmation.getTakaHadiahForm().getDebitAcctNo());
        gacvSOF.setAmount(sTakaHadiaConfirmation.getTakaHadiahForm().getDebitAcctCcy() + SHFormatter.Amount.format(sTakaHadiaConfirmation.getTakaHadiahForm().getDebitAcctBalance()));

        gtv3TEmailAddress.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_yourEmailAddress));
        gtv3TEmailAddress.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getCustEmail());

        gtv3TAccountType.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_accountType));
        gtv3TAccountType.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getAccountType());

        gtv3TPurpose.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_purpose));
        gtv3TPurpose.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getPurposeAcctOpeningName());

        gtv3TSourceOfIncome.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_sourceOfIncome));
        gtv3TSourceOfIncome.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getSourceFundName());

        gtv3TTargetAmount.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_targetAmount));
        gtv3TTargetAmount.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getCurrency() +
                SHFormatter.Amount.format(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getTargetAmount()));

        gtv3TMonthlyInstallment.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_monthlyInstallment));
        gtv3TMonthlyInstallment.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getCurrency() +
                SHFormatter.Amount.format(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getMonthlyInstallment()));

        gtv3TTenure.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_tenure));
        // Tenor is shown as the raw count, a space, then the months label.
        gtv3TTenure.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getTenor() + " "
                + getString(R.string.mb2_oa_lbl_tandaHold_confirm_months));

        gtv3TInitialSavings.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_initialSaving));
        gtv3TInitialSavings.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getCurrency() +
                SHFormatter.Amount.format(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getInitialSaving()));

        gtv3TInterestRate.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_interestRate));
        // The rate is printed as given with a percent sign appended; no amount formatting is
        // applied.
        gtv3TInterestRate.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getInterestRate() + "%");

        gtv3TPromoCode.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_promoCode));
        gtv3TPromoCode.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getPromoCode());

        gtv3TCashBackRewards.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_cashBackReward));
        gtv3TCashBackRewards.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getCurrency() +
                SHFormatter.Amount.format(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getCashbackValue()));

        gtv3TPenaltyFee.setTopText(getString(R.string.mb2_oa_lbl_th_confirm_penaltyFee));
        gtv3TPenaltyFee.setMiddleText(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getCurrency() +
                SHFormatter.Amount.format(sTakaHadiaConfirmation.getTakaHadiahForm().getTakaHadiahProd().getPenalty()));

        gcbvtnc = findViewById(R.id.gcbvtnc);
        // The listener is on the inner CheckBox, which toggles before calling it, so
        // checkEmptyField sees the new tick state.
        gcbvtnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEmptyField();
            }
        });
        gcbvtnc.setDescription(getTncDescription1());
        gcbvtnc2 = findViewById(R.id.gcbvtnc2);
        gcbvtnc2.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEmptyField();

                // Checked maps to "Y" and unchecked to "N"; this is the only place the insurance
                // choice changes.
                if (gcbvtnc2.getCheckBox().isChecked()) {
                    isCheckboxSelected = "Y";
                } else {
                    isCheckboxSelected = "N";
                }
            }
        });
        gcbvtnc2.setDescription(getTncDescription2());

        // These link texts must equal the red spans built in getTncDescription2 and the strings
        // compared in onClick below; part2, which sits between them, is not in the list.
        ArrayList<String> tncAgreementTexts = new ArrayList<String>() {{
            add(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part1));
            add(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part3));
        }};
        gcbvtnc2.setMultiTextClickListener(tncAgreementTexts, Color.RED, false, new GreatMBTextView.TextClickListener() {
            @Override
            public void onClick(String content) {
                // Clicked content is matched against the string resources: the first link loads
                // terms through takaHadiahInsuranceTnc2, the second through
                // takaHadiahInsuranceTnc1, and any other content does nothing.
                if (content.equals(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part1))) {
                    Loading.showLoading(TakaHadiahConfirmationActivity.this);

                    new SetupWS().takaHadiahInsuranceTnc2(new SimpleSoapResult<STakaTnc>(TakaHadiahConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(STakaTnc bean) {
                            // Link terms are stored with setsTakaTnc, not setsTncBean as on the
                            // continue path, so the two kinds of terms sit in separate bean
                            // fields.
                            takaHadiahResultBean.setsTakaTnc(bean);
                            Loading.cancelLoading();

                            Intent main = new Intent(TakaHadiahConfirmationActivity.this, TakaHadiahTncActivity.class);
                            main.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                            main.putExtra("key taka hadiah show tnc checkbox", true);
                            main.putExtra("KEY_ISINSURANCE", isCheckboxSelected);
                            startActivity(main);
                        }
                    });
                } else if (content.equals(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part3))) {
                    Loading.showLoading(TakaHadiahConfirmationActivity.this);

                    new SetupWS().takaHadiahInsuranceTnc1(new SimpleSoapResult<STakaTnc>(TakaHadiahConfirmationActivity.this) {
                        @Override
                        public void taskEndResult(STakaTnc bean) {
                            takaHadiahResultBean.setsTakaTnc(bean);
                            Loading.cancelLoading();

                            Intent main = new Intent(TakaHadiahConfirmationActivity.this, TakaHadiahTncActivity.class);
                            main.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                            main.putExtra("key taka hadiah show tnc checkbox", true);
                            main.putExtra("KEY_ISINSURANCE", isCheckboxSelected);
                            startActivity(main);
                        }
                    });
                }
            }
        });

        SHLog.i("isEligibleInsurance value -" + sTakaHadiaConfirmation.getTakaHadiahForm().getIsEligibleInsurance());
        // Hides the insurance checkbox unless eligibility is "Y" in any case, and keeps
        // isOneCheckBoxVisible in step with that.
        if (!sTakaHadiaConfirmation.getTakaHadiahForm().getIsEligibleInsurance().equalsIgnoreCase("Y")) {
            gcbvtnc2.setVisibility(View.GONE);
            isOneCheckBoxVisible = true;
        } else {
            gcbvtnc2.setVisibility(View.VISIBLE);
            isOneCheckBoxVisible = false;
        }

        // This runs after the eligibility check, so a disallowed module hides the second checkbox
        // even for an eligible customer; for example, eligibility "Y" with the module off still
        // leaves one checkbox.
        if(!isAllowModule(BaseTopbarActivity.ModuleEnum.TAKA_HADIAH_INSURANCE, false)){
            gcbvtnc2.setVisibility(View.GONE);
            isOneCheckBoxVisible = true;
        }
    }

    /**
     * Wraps the single agreement string in a builder; no spans are applied.
     */
    private Spanned getTncDescription1() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement1));

        return builder;
    }

    /**
     * Produces part1 + part2 + " " + part3, with part1 and the spaced part3 in red and part2 left
     * plain, so the two link texts frame the middle text.
     */
    private Spanned getTncDescription2() {
        SpannableString part1 = new SpannableString(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part1));
        int positiveText = Color.RED;
        part1.setSpan(new ForegroundColorSpan(positiveText), 0, part1.length(), 0);

        // The leading space lies inside the red span, while the click list in setupLayout uses
        // part3 without it.
        SpannableString part2 = new SpannableString(" " + getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part3));
        part2.setSpan(new ForegroundColorSpan(positiveText), 0, part2.length(), 0);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(part1);
        builder.append(getString(R.string.mb2_oa_lbl_th_confirm_tncAgreement2_part2));
        builder.append(part2);

        return builder;
    }

    /**
     * Only recolours the continue button through updateEnabledColor, using isEmpty's result; it
     * runs after every tick on either checkbox.
     */
    private void checkEmptyField() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    // True when every visible agreement checkbox is ticked
    private boolean isEmpty() {
        // With one checkbox shown, a ticked first box returns true at once; otherwise both must be
        // ticked. For example, a hidden second box and an unticked first fall through to the line
        // below and give false.
        if (isOneCheckBoxVisible && gcbvtnc.getCheckBox().isChecked()) {
            return true;
        }

        return gcbvtnc.getCheckBox().isChecked() && gcbvtnc2.getCheckBox().isChecked();
    }
}
