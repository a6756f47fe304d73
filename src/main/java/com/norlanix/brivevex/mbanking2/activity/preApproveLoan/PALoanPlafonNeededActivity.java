/*
 * Lets the user pick the requested loan amount and whether to include life insurance, then asks
 * the server for an installment calculation and moves on to the tenure screen. The amount comes
 * from a seekbar bounded by the lower limit and limit in MspalStep2, and both choices are written
 * into the additional-information part of MpalConfirmationBean as they change. setupData decides
 * whether the page is being resumed from a saved application and sets fromCache, which setupLayout
 * then reads, so setupData must run first. On resume, setupLayout restores the amount and
 * insurance flag from ISubject instead of using the defaults.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALretrieveHelpInfo;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarPlusMinusLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PALoanPlafonNeededActivity extends BasePreApprLoanActivity implements
        BaseDialogFragment.ButtonActionListener {
    private GreatMBSeekBarPlusMinusLayout gsbPlusMinus;
    private ImageView icHelpRed;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private GreatMBCheckBoxView gsbvIncludeLifeInsurance;
    /**
     * True only when this page's key was already in pageCacheList, meaning a saved application is
     * being resumed.
     */
    private boolean fromCache = false;


    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_needed_plafond;
    }

    @Override
    protected void setupData() {
        pageCache = "PAL_PLAFONDACTIVITY";
        // A null list means a fresh flow: a new list is created and fromCache stays false.
        if (pageCacheList == null){
            pageCacheList = new ArrayList<>();
        }else{
            // Any case-insensitive match of this page's key marks the page as resumed; duplicates
            // make no difference.
            for (int i = 0 ; i < pageCacheList.size() ; i++){
                if (pageCacheList.get(i).equalsIgnoreCase("PAL_PLAFONDACTIVITY")){
                    fromCache = true;
                }
            }
        }

        // On a fresh visit the page is recorded and the confirmation bean is initialised. On
        // resume the list is cut back to the intro and this page, so later pages register again as
        // they are reached; for example [INTRO, PLAFOND, TENURE] becomes [INTRO, PLAFOND].
        if (!fromCache){
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            initPalConfirmationBean();
        }else{
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_yourRequestCaps));
        showBack();
        gsbPlusMinus = (GreatMBSeekBarPlusMinusLayout) findViewById(R.id.gsblPlusMinus);
        gsbPlusMinus.setCurrency("IDR");
        gsbPlusMinus.setEnableEdit(false);
        // Both limits are parsed from MspalStep2 strings, so a non-numeric or null value throws
        // here.
        gsbPlusMinus.setSeekbar(Double.parseDouble(MspalStep2.getPersonalLoanLowerLimit()), Double.parseDouble(MspalStep2.getPersonalLoanLimit()), 1E06);

        // Keeps the bean's requested amount in step with every edit and refreshes the Continue
        // button state.
        gsbPlusMinus.addAmountWatcher(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setPlafonRequested(gsbPlusMinus.getAmount());
                checkEmptyField();
            }
        });
        // Seeds the bean with the starting amount, because the watcher only reacts to later
        // changes.
        MpalConfirmationBean.getSubBeanKprAdditionalInformation().setPlafonRequested(gsbPlusMinus.getAmount());

        gsbvIncludeLifeInsurance = (GreatMBCheckBoxView) findViewById(R.id.gsbvIncludeLifeInsurance);
        // Copies the checkbox state, read at click time, into the bean's insurance flag.
        gsbvIncludeLifeInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gsbvIncludeLifeInsurance.isChecked()) {
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(true);
                } else {
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(false);
                }
            }
        });

        // A fresh visit defaults insurance to on in both the view and the bean; on resume the
        // stored flag below decides instead.
        if (!fromCache){
            gsbvIncludeLifeInsurance.setChecked(true);
            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(true);
        }


        icHelpRed = (ImageView) findViewById(R.id.icon_help_red);
        icHelpRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retrieveHelpInfo();
            }
        });

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(PALoanPlafonNeededActivity.this);
                // Reads the amount and insurance flag from the bean rather than from the widgets,
                // so the bean must already be in sync, which the listeners above ensure.
                new SetupWS().palInstallmentCalculator(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested(),
                        MpalConfirmationBean.getSubBeanKprAdditionalInformation().isWithInsurance(),
                        new SimpleSoapResult<SPALInstallmentCalculator>(PALoanPlafonNeededActivity.this) {
                            @Override
                            public void taskEndResult(SPALInstallmentCalculator result) {
                                Loading.cancelLoading();
                                // Keeps the calculation in the inherited spalInstallmentCalculator
                                // field before moving to the tenure screen.
                                spalInstallmentCalculator = result;
                                Intent i = new Intent(PALoanPlafonNeededActivity.this, PALoanChooseTenureActivity.class);
                                nextWithRefreshSession(i);
                            }
                        });
            }
        });

        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(onClickListener_cache);

        // Resume path: clears any stored NIK, then restores the saved amount and insurance choice.
        if (fromCache){
            if (MpalConfirmationBean.getSubBeanGeneralInfo().getNik() != null) {
                MpalConfirmationBean.getSubBeanGeneralInfo().setNik(null);
            }

            // Only a non-empty saved amount is applied, formatted as an amount before it is shown.
            if (ISubject.getInstance().getPlafondRequested() != null && ISubject.getInstance().getPlafondRequested().length() > 0){
                gsbPlusMinus.setText(SHFormatter.Amount.format(ISubject.getInstance().getPlafondRequested()));
            }

            // A saved flag of "true" in any letter case checks the box, and any other non-empty
            // value unchecks it. A null or empty flag leaves the checkbox and bean untouched.
            if (ISubject.getInstance().getInsuranceFlag() != null && ISubject.getInstance().getInsuranceFlag().length()>0 ){
                if (ISubject.getInstance().getInsuranceFlag().equalsIgnoreCase("true")){
                    gsbvIncludeLifeInsurance.setChecked(true);
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(true);
                } else {
                    gsbvIncludeLifeInsurance.setChecked(false);
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(false);
                }
            }
        }
    }

    private void checkEmptyField() {
        if (isEmpty()){
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one disables Continue.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(gsbPlusMinus.getAmount())) {
            return true;
        }
        return false;
    }

    /**
     * Only the "key dialog quit and cache" tag is handled: the quit action saves the application
     * to the cache, and any action with that tag closes the dialog.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase result) {
        String tag = result.getTag();
        switch (tag) {
            case "key dialog quit and cache":
                if (result.getActionId().equalsIgnoreCase("key action quit")) {
                    storeCachePAL();
                }
                dialogDismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the PAL/INSURANCE help text and opens ShareHelpActivity with the life-insurance
     * title and the returned content; the loading indicator is cleared in the success callback.
     */
    private void retrieveHelpInfo() {
        Loading.showLoading(PALoanPlafonNeededActivity.this);
        new SetupWS().retrieveHelpInfo("PAL", "INSURANCE", new SimpleSoapResult<SPALretrieveHelpInfo>(PALoanPlafonNeededActivity.this) {
            @Override
            public void taskEndResult(SPALretrieveHelpInfo result) {
                Loading.cancelLoading();
                Intent i = new Intent(PALoanPlafonNeededActivity.this, ShareHelpActivity.class);
                i.putExtra("KEY_HELP_CONTENT"
                        , new ShareHelpActivity.HelpBean(getString(R.string.mb2_pal_life_insurance_text)
                                , result.getHelpInfoList().getContent(), true));
                startActivity(i);
            }
        });
    }
}
