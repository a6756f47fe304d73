/*
 * Shows the pre-approved loan confirmation page. It reads the amounts, fees, tenure and rates from
 * MpalConfirmationBean's additional-information sub-bean and shows them in read-only views, with
 * each rate shown as the stored fraction times 100. setupData records this page in the shared
 * pageCacheList, and rebuilds the whole step list if the page was already in it. Confirm fetches
 * the terms-and-conditions content, stores it in spaLonaTnC and opens the terms page.
 * onActionClickListener saves progress through storeCachePAL when the quit action is chosen on the
 * quit-and-cache dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayoutWithTitle;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PALoanConfirmation extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {
    GreatMBButtonView gbtnCancel, gbtnConfirm;

    GreatMBInputLayoutWithTitle gilTotalNewPlafond, gilTotalDisbursed;

    GreatMBTextView3T gtv3AmountRequested, gtv3InsuranceFee, gtv3ProvisionFee, gtv3DisbursmentFee, gtv3Tenure, gtv3Interest, gtv3MonthlyPaymentAmt;

    /**
     * Set by setupData when this page's key was already in pageCacheList, meaning the flow had
     * reached this page before.
     */
    private boolean fromCache = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_confirmation;
    }

    @Override
    protected void setupData() {
        // Key under which this page is known to the shared cache handling in the base activity.
        pageCache = "PAL_CONFIRMATIONACTIVITY";

        // The loop does not stop at the first match. Any case-insensitive match sets the flag, so
        // duplicate entries change nothing.
        for (int i = 0; i < pageCacheList.size(); i++) {
            if (pageCacheList.get(i).equalsIgnoreCase("PAL_CONFIRMATIONACTIVITY")) {
                fromCache = true;
            }
        }

        // On a first arrival the key is appended to the existing list. When it was already
        // present, the list is replaced with the full ordered step sequence ending at this page,
        // so it holds no duplicate keys. Only one of the two business-info steps is included.
        if (!fromCache) {
            pageCacheList.add("PAL_CONFIRMATIONACTIVITY");
        } else {
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
            // A customer type of PAYROLL, in any case, selects the payroll business step, and any
            // other value selects the regular one. MspalStep2 and its customer type must be
            // non-null here, or this call throws.
            if (MspalStep2.getCustomerType().equalsIgnoreCase("PAYROLL")) {
                pageCacheList.add("PAL_PAYROLLBUSINESSACTIVITY");
            } else {
                pageCacheList.add("PAL_REGULARBUSINESSACTIVITY");
            }
            pageCacheList.add("PAL_EMERGENCYCONTACTACTIVITY");
            pageCacheList.add("PAL_CONFIRMATIONACTIVITY");
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_confirmation_title));
        setTopbarWhite();

        //find views
        gtv3AmountRequested = findViewById(R.id.gtv3AmountRequested);
        gtv3InsuranceFee = findViewById(R.id.gtv3InsuranceFee);
        gilTotalNewPlafond = findViewById(R.id.gilTotalNewPlafond);
        gtv3ProvisionFee = findViewById(R.id.gtv3ProvisionFee);
        gtv3DisbursmentFee = findViewById(R.id.gtv3DisbursmentFee);
        gilTotalDisbursed = findViewById(R.id.gilTotalDisbursed);
        gtv3Tenure = findViewById(R.id.gtv3Tenure);
        gtv3Interest = findViewById(R.id.gtv3Interest);
        gtv3MonthlyPaymentAmt = findViewById(R.id.gtv3MonthlyPaymentAmt);
        gbtnCancel = findViewById(R.id.gbtnCancel);
        gbtnConfirm = findViewById(R.id.gbtnConfirm);

        //setValue
        gtv3AmountRequested.setMiddleText("IDR " + SHFormatter.Amount.format(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested()));

        // The insurance fee row is hidden when the value is null or empty. Otherwise the fraction
        // is shown as a percentage with two decimals: "0.015" becomes 1.5 and is shown as "1.50%".
        // String.format uses the default locale, so the decimal separator follows the device.
        if (MpalConfirmationBean.getSubBeanKprAdditionalInformation().getInsuranceFee() != null) {
            if (MpalConfirmationBean.getSubBeanKprAdditionalInformation().getInsuranceFee().length() > 0) {
                double tempAppl = Double.parseDouble(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getInsuranceFee());
                gtv3InsuranceFee.setMiddleText(String.format("%.2f", tempAppl * 100) + "%");
            } else {
                gtv3InsuranceFee.setVisibility(View.GONE);
            }
        } else {
            gtv3InsuranceFee.setVisibility(View.GONE);
        }

        gilTotalNewPlafond.setTitleText(getString(R.string.mb2_pal_confirmation_text_total_new_plafond));
        // The field is styled as a large bold amount and disabled at the end, so the total can be
        // seen but not edited.
        gilTotalNewPlafond.getContentInput().isAmount(22);
        gilTotalNewPlafond.getContentInput().setText("IDR " + SHFormatter.Amount.format(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTotalNewPlafond()));
        gilTotalNewPlafond.getContentInput().setTextSize(20);
        gilTotalNewPlafond.getContentInput().setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));
        gilTotalNewPlafond.getContentInput().setTypeface("TheSans-B7Bold.otf");
        gilTotalNewPlafond.getContentInput().setEnabled(false);

        // The provision fee is parsed without a null or empty check, so the bean must hold a
        // numeric string. Double.parseDouble throws otherwise. The same fraction-to-percent
        // conversion follows.
        double tempAppl = Double.parseDouble(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getProvisionFee());
        gtv3ProvisionFee.setMiddleText(String.format("%.2f", tempAppl * 100) + "%");

        gtv3DisbursmentFee.setMiddleText("IDR " + SHFormatter.Amount.format(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getDisbursementFee()));

        gilTotalDisbursed.setTitleText(getString(R.string.mb2_pal_confirmation_text_total_disbursed));
        gilTotalDisbursed.getContentInput().isAmount(22);
        gilTotalDisbursed.getContentInput().setText("IDR " + SHFormatter.Amount.format(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTotalDisbursed()));
        gilTotalDisbursed.getContentInput().setTextSize(20);
        gilTotalDisbursed.getContentInput().setTextColor(ContextCompat.getColor(this, R.color.colorFF333333));
        gilTotalDisbursed.getContentInput().setTypeface("TheSans-B7Bold.otf");
        gilTotalDisbursed.getContentInput().setEnabled(false);

        gtv3Tenure.setMiddleText(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenorValue());

        // tempAppl is reused for the interest rate, which must also be a numeric fraction:
        // "0.0125" is shown as "1.25%".
        tempAppl = Double.parseDouble(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getInterestRate());
        gtv3Interest.setMiddleText(String.format("%.2f", tempAppl * 100) + "%");
        // The info icon on the interest row opens an OK dialog with a close cross that explains
        // the rate.
        gtv3Interest.setTopTextImage(R.drawable.ic_info_red);
        gtv3Interest.setImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShow(DialogFactory.buildOkDialogWithCross(PALoanConfirmation.this, "", getString(R.string.mb2_pal_confimation_info_desc), false));
            }
        });

        // The monthly installment is centered and made larger than the other rows, with an
        // explanatory line beneath it.
        gtv3MonthlyPaymentAmt.setTopGravity(Gravity.CENTER);
        gtv3MonthlyPaymentAmt.setMiddleText("IDR " + SHFormatter.Amount.format(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getMonthlyInstallment()));
        gtv3MonthlyPaymentAmt.setMiddleGravity(Gravity.CENTER);
        gtv3MonthlyPaymentAmt.setMiddleSize(18);
        gtv3MonthlyPaymentAmt.setBottomText(getString(R.string.mb2_pal_confirmation_text_monthly_installment_info));
        gtv3MonthlyPaymentAmt.setBottomGravity(Gravity.CENTER);

        // Cancel reuses the inherited cache listener. Confirm starts the terms-and-conditions
        // fetch.
        gbtnCancel.setOnClickListener(onClickListener_cache);
        gbtnConfirm.setOnClickListener(onClickConfirm);
    }

    private View.OnClickListener onClickConfirm = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            retrieveTnC();
        }
    };

    /**
     * Shows the loading indicator and requests the terms for the "ONCASHLOAN" key. On a result it
     * hides the indicator, stores the bean in the shared spaLonaTnC field and opens
     * PALoanTermsAndConditions through nextWithRefreshSession. The field is set before navigating
     * so it holds the fetched terms when the next activity starts.
     */
    private void retrieveTnC() {
        Loading.showLoading(this);

        new SetupWS().omniTermAndCondition2Response("ONCASHLOAN", new SimpleSoapResult<STncBean>(this) {
            @Override
            public void taskEndResult(STncBean result) {
                Loading.cancelLoading();
                spaLonaTnC = result;
                Intent openTermAndCondition = new Intent(PALoanConfirmation.this, PALoanTermsAndConditions.class);
                nextWithRefreshSession(openTermAndCondition);
            }
        });
    }

    /**
     * On the quit-and-cache dialog, progress is stored only for the quit action, but the dialog is
     * dismissed for any action. On the style-2 dialog only the OK action dismisses it. Other
     * actions and unknown tags do nothing.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase base) {
        switch (base.getTag()) {
            case "key dialog quit and cache":
                if (base.getActionId().equalsIgnoreCase("key action quit")) {
                    storeCachePAL();
                }
                dialogDismiss();
                break;
            case "key dialog style 2":
                if (base.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogDismiss();
                }
        }
    }

    // Dynatrace lifecycle callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override below reports the event to the Dynatrace callback before calling
        // the superclass method.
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
