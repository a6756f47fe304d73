/*
 * Collects five yes/no medical answers for a saving-plan account opening, and lets the user
 * continue only once a terms checkbox is ticked. setupData fills the shared yes/no option list,
 * which both the answer picker and the restore of earlier answers read. setupLayout then wires the
 * views, restores earlier answers from oaSavingPlanResultBean and sets the button state. Each pick
 * writes its "Y" or "N" key into the bean. The continue handler derives insurance eligibility from
 * those five keys before moving to the confirmation screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class OASavingPlanMedicalFormActivity extends BaseOASavingPlanActivity {

    private GreatMBTextLayout gtlQuest1;
    private GreatMBTextLayout gtlQuest2;
    private GreatMBTextLayout gtlQuest3;
    private GreatMBTextLayout gtlQuest4;
    private GreatMBTextLayout gtlQuest5;
    private GreatMBCheckBoxView gcbvtnc;
    private GreatMBButtonView gobvContinue;


    /**
     * Holds two options, keyed "Y" and "N", with localized labels. The keys are what gets stored
     * in the bean and checked on continue; the labels are only displayed.
     */
    private ArrayList<MapPojo> yesOrNo = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_saving_plan_medical_info;
    }

    @Override
    protected void setupData() {
        yesOrNo.add(new MapPojo("Y", getString(R.string.mb2_common_alert_yesBtn)));
        yesOrNo.add(new MapPojo("N", getString(R.string.mb2_common_alert_noBtn)));
    }

    @Override
    protected void setupLayout() {
        showBack();

        // The selected option index picks an entry from the cached option list. A key of "fix", in
        // any letter case, chooses the fixed-installment title; any other key chooses the plain
        // one.
        if (oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo().get(
                oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey()
                .equalsIgnoreCase("fix")) {
            showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
        } else {
            showTitle(getString(R.string.mb2_ao_lbl_takaCap));
        }

        setTopbarWhite();

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        // This listener is provisional: isEnableButton at the end of setupLayout replaces it with
        // null when the checkbox starts unchecked.
        gobvContinue.setOnClickListener(onContinueClick);
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        gtlQuest1 = (GreatMBTextLayout) findViewById(R.id.gtlQuest1);
        gtlQuest1.setOnClickListener(onQuestionClick);

        gtlQuest2 = (GreatMBTextLayout) findViewById(R.id.gtlQuest2);
        gtlQuest2.setOnClickListener(onQuestionClick);

        gtlQuest3 = (GreatMBTextLayout) findViewById(R.id.gtlQuest3);
        gtlQuest3.setOnClickListener(onQuestionClick);

        gtlQuest4 = (GreatMBTextLayout) findViewById(R.id.gtlQuest4);
        gtlQuest4.setOnClickListener(onQuestionClick);

        gtlQuest5 = (GreatMBTextLayout) findViewById(R.id.gtlQuest5);
        gtlQuest5.setOnClickListener(onQuestionClick);

        gcbvtnc = (GreatMBCheckBoxView) findViewById(R.id.gcbvtnc);
        // Tapping the box itself only re-evaluates the continue button, so the button follows
        // every check and uncheck.
        gcbvtnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEnableButton();
            }
        });

        // Tapping the description text instead fetches the terms for the bean's insurance flag.
        // Once the result arrives, it closes the loading indicator and opens the terms in a
        // separate screen.
        gcbvtnc.setTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(OASavingPlanMedicalFormActivity.this);
                new SetupWS().onTakaTnc(oaSavingPlanResultBean.isInsurance(),
                        new SimpleSoapResult<STakaTnc>(OASavingPlanMedicalFormActivity.this) {
                            @Override
                            public void taskEndResult(STakaTnc returnBean) {
                                Loading.cancelLoading();
                                goTnc(returnBean.getTncContent());
                            }
                        });
            }
        });

        // Restores previously stored answers so that returning to this screen shows them. This
        // needs yesOrNo to be already filled by setupData.
        setDefaultValueYesNo(oaSavingPlanResultBean.getInsurance1(), gtlQuest1);
        setDefaultValueYesNo(oaSavingPlanResultBean.getInsurance2(), gtlQuest2);
        setDefaultValueYesNo(oaSavingPlanResultBean.getInsurance3(), gtlQuest3);
        setDefaultValueYesNo(oaSavingPlanResultBean.getInsurance4(), gtlQuest4);
        setDefaultValueYesNo(oaSavingPlanResultBean.getInsurance5(), gtlQuest5);

        // Both calls use gcbvtnc, so they must stay after it is looked up above.
        initColorTextClick();
        isEnableButton();
    }

    /**
     * Shows the label whose key equals value exactly, with case counting; for example "N" shows
     * the No label. A value that matches no key, such as "n" or "", leaves the field unchanged.
     * value must be non-null, since equals is called on it.
     */
    private void setDefaultValueYesNo(String value, GreatMBTextLayout gtl) {
        for (int i = 0; i < yesOrNo.size(); i++) {
            if (value.equals(yesOrNo.get(i).getKey())) {
                gtl.setContentText(yesOrNo.get(i).getValue());
            }
        }
    }

    /**
     * Shared by all five question fields. The clicked view is both the anchor for the popup and
     * the field that receives the chosen label.
     */
    public View.OnClickListener onQuestionClick = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            new PopListView(OASavingPlanMedicalFormActivity.this, v, yesOrNo,
                    new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo mapPojo) {
                            ((GreatMBTextLayout) v).setContentText(mapPojo.getValue());
                            // The clicked view decides which of the five bean answers receives the
                            // chosen key. A view that is none of the five only has its text
                            // changed.
                            if (v.equals(gtlQuest1)) {
                                oaSavingPlanResultBean.setInsurance1(mapPojo.getKey());
                            } else if (v.equals(gtlQuest2)) {
                                oaSavingPlanResultBean.setInsurance2(mapPojo.getKey());
                            } else if (v.equals(gtlQuest3)) {
                                oaSavingPlanResultBean.setInsurance3(mapPojo.getKey());
                            } else if (v.equals(gtlQuest4)) {
                                oaSavingPlanResultBean.setInsurance4(mapPojo.getKey());
                            } else if (v.equals(gtlQuest5)) {
                                oaSavingPlanResultBean.setInsurance5(mapPojo.getKey());
                            }
                        }
                    });
        }
    };

    private View.OnClickListener onContinueClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //check insurance eligible

            if (oaSavingPlanResultBean.getInsurance1().equalsIgnoreCase("N") &&
                    oaSavingPlanResultBean.getInsurance2().equalsIgnoreCase("N") &&
                    oaSavingPlanResultBean.getInsurance3().equalsIgnoreCase("N") &&
                    oaSavingPlanResultBean.getInsurance4().equalsIgnoreCase("N") &&
                    oaSavingPlanResultBean.getInsurance5().equalsIgnoreCase("N")) {
                // Reached only when all five answers are "N", ignoring case. A single "Y", as in
                // N, N, Y, N, N, sends control to the else branch and marks the applicant not
                // eligible.
                oaSavingPlanResultBean.setIsEligibleInsurance(true);
            } else {
                oaSavingPlanResultBean.setIsEligibleInsurance(false);
            }
            // The eligibility flag is set on the shared bean before navigating, so it is already
            // stored when the confirmation screen is started. The boolean argument is passed to
            // the base-class helper as is.
            nextWithRefreshSession(
                    new Intent(OASavingPlanMedicalFormActivity.this, OASavingPlanConfActivty.class), true);
        }
    };

    /**
     * Builds the checkbox description as the plain information text followed by the click-area
     * text. The click-area text is underlined and red over its full length, so the tappable part
     * stands out.
     */
    private void initColorTextClick() {
        SpannableString spannableString = new SpannableString(getString(R.string.mb2_oa_lbl_takaInsuranceTncInformationClickArea));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0); //underline
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0); //change color
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.mb2_oa_lbl_takaInsuranceTncInformation));
        spannableStringBuilder.append(spannableString);
        gcbvtnc.setDescription(spannableStringBuilder);
    }

    /**
     * Opens the terms screen with a TncBean that carries the agreement title, the fetched content
     * and a true flag. The bean is stored under the literal extra key "key tnc content", so the
     * receiving screen must read it by that same key.
     */
    private void goTnc(String tnc) {
        Intent intent = new Intent(OASavingPlanMedicalFormActivity.this,
                ShareTncActivity.class);
        intent.putExtra("key tnc content",
                new ShareTncActivity.TncBean(getString(R.string.mb2_oa_lbl_termOfAgreement), tnc, true));
        startActivity(intent);
    }

    /**
     * Disabling both changes the color and drops the click listener, so with the box unchecked a
     * tap on the button does nothing, rather than the button only looking disabled.
     */
    private void isEnableButton() {
        if (gcbvtnc.isChecked()) {
            gobvContinue.updateEnabledColor(true);
            gobvContinue.setOnClickListener(onContinueClick);
        } else {
            gobvContinue.updateEnabledColor(false);
            gobvContinue.setOnClickListener(null);
        }
    }
}
