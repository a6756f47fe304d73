/*
 * Lets the user choose the requested loan amount with a stepped seekbar and decide on life
 * insurance, then requests an installment calculation before opening the tenure screen. Every
 * amount change and checkbox click is pushed into the ISubject singleton as a pending update
 * (amount as text, insurance as "true"/"false"), and those pending values are what the calculator
 * request reads. The result is stored in the shared spalInstallmentCalculator field for the next
 * screen. isFirstTime is taken from the intent or from saved state and forwarded to the tenure
 * screen. A help icon fetches insurance help text and shows it in ShareHelpActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALretrieveHelpInfo;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarPlusMinusLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PALoanPlafonNeeded2ndActivity extends BasePreApprLoanActivity {

    /**
     * Used both as the intent extra key and as the saved-state key, so the flag survives
     * recreation and is passed on to the tenure screen.
     */
    public static final String KEY_BOOLEAN_IS_FIRS_TIME = "is first time upload";
    private GreatMBSeekBarPlusMinusLayout gsbPlusMinus;
    private GreatMBCheckBoxView gsbvIncludeLifeInsurance;
    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private ImageView icHelpRed;

    private boolean isFirstTime = true;
    /**
     * Static reference to the live instance, set in setupData and cleared in onDestroy only when
     * this same instance is finishing.
     */
    public static Activity activity;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_needed_plafond;
    }

    @Override
    protected void setupData() {
        activity = this;
        // On a fresh start, a missing extra defaults to true. After recreation the saved value is
        // used instead, and the intent is ignored.
        if (savedInstanceState == null) {
            isFirstTime = getIntent().getBooleanExtra(KEY_BOOLEAN_IS_FIRS_TIME, true);
        } else {
            isFirstTime = savedInstanceState.getBoolean(KEY_BOOLEAN_IS_FIRS_TIME);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_BOOLEAN_IS_FIRS_TIME, isFirstTime);
    }

    @Override
    protected void onDestroy() {
        // Checking identity keeps a newer instance's reference from being cleared by an older one.
        // Checking isFinishing keeps the reference during a configuration-change destroy.
        if (activity == this && isFinishing()) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_yourRequestCaps));
        showBack();
        gsbPlusMinus = (GreatMBSeekBarPlusMinusLayout) findViewById(R.id.gsblPlusMinus);
        gsbPlusMinus.setCurrency("IDR");
        gsbPlusMinus.setEnableEdit(false);
        // Both limits come from MspalStep2 as strings and are parsed with Double.parseDouble,
        // which throws on null or non-numeric text. The step argument is 1000000.0, so "10000000"
        // parses to 1.0E7.
        gsbPlusMinus.setSeekbar(Double.parseDouble(MspalStep2.getPersonalLoanLowerLimit()), Double.parseDouble(MspalStep2.getPersonalLoanLimit()), 1000000.0);
        gsbPlusMinus.addAmountWatcher(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                ISubject.getInstance().setUpdatePlafondRequested(gsbPlusMinus.getAmount());
                checkEmptyField();
            }
        });

        // Seeds the pending amount with the seekbar's initial value, so that Continue sends an
        // amount even if the user never moves the seekbar.
        ISubject.getInstance().setUpdatePlafondRequested(gsbPlusMinus.getAmount());

        gsbvIncludeLifeInsurance = (GreatMBCheckBoxView) findViewById(R.id.gsbvIncludeLifeInsurance);
        gsbvIncludeLifeInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gsbvIncludeLifeInsurance.isChecked()) {
                    ISubject.getInstance().setUpdateWithInsurance("true");
                } else {
                    ISubject.getInstance().setUpdateWithInsurance("false");
                }
            }
        });
        // The default is checked, and the pending value is set to "true" directly so that ISubject
        // matches the checkbox without relying on a click.
        gsbvIncludeLifeInsurance.setChecked(true);
        ISubject.getInstance().setUpdateWithInsurance("true");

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
                Loading.showLoading(PALoanPlafonNeeded2ndActivity.this);
                SetupWS ss = new SetupWS();
                // Boolean.parseBoolean turns "true" (ignoring case) into true and any other value,
                // including null, into false. The next screen opens only from the success
                // callback, after the loading indicator is cancelled.
                ss.palInstallmentCalculator(ISubject.getInstance().getUpdatePlafondRequested(), Boolean.parseBoolean(ISubject.getInstance().getUpdateWithInsurance()), new SimpleSoapResult<SPALInstallmentCalculator>(PALoanPlafonNeeded2ndActivity.this) {
                    @Override
                    public void taskEndResult(SPALInstallmentCalculator result) {
                        Loading.cancelLoading();
                        spalInstallmentCalculator = result;
                        Intent intent = new Intent(PALoanPlafonNeeded2ndActivity.this, PALoanChooseTenure2ndActivity.class);
                        intent.putExtra(KEY_BOOLEAN_IS_FIRS_TIME, isFirstTime);
                        nextWithRefreshSession(intent);
                    }
                });
            }
        });
        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes this screen and leaves the pending ISubject values as they
                // are.
                finish();
            }
        });

    }

    private void checkEmptyField() {
        if (isEmpty()) {
            gobvContinue.updateEnabledColor(false);
        } else {
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one gives the disabled colour.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(gsbPlusMinus.getAmount());
    }

    private void retrieveHelpInfo() {
        Loading.showLoading(this);
        SetupWS ss = new SetupWS();
        ss.retrieveHelpInfo("PAL", "INSURANCE", new SimpleSoapResult<SPALretrieveHelpInfo>(this) {
            @Override
            public void taskEndResult(SPALretrieveHelpInfo result) {
                Loading.cancelLoading();
                Intent intent = new Intent(PALoanPlafonNeeded2ndActivity.this, ShareHelpActivity.class);
                // The help title comes from local string resources, and the body comes from the
                // content returned by the PAL/INSURANCE help request.
                ShareHelpActivity.HelpBean helpBean = new ShareHelpActivity.HelpBean(getString(R.string.mb2_pal_life_insurance_text), result.getHelpInfoList().getContent(), true);
                intent.putExtra("KEY_HELP_CONTENT", helpBean);
                startActivity(intent);
            }
        });
    }

}
