/*
 * Collects the business name and employee number for the payroll loan application and writes them
 * into the shared confirmation bean before moving on to the emergency-contact screen. setupData
 * runs first: it records this page in pageCacheList, sets fromCache when the page was already
 * there, and copies any pending plafond, tenor, fee and account updates held by the ISubject
 * singleton into the confirmation bean. setupLayout then fills the fields, either from the
 * confirmation bean when resuming from cache or from MspalStep2 on a first visit. Both input
 * watchers call checkMandatoryField to set the continue button's enabled colour. A quit-and-cache
 * dialog action saves whatever has been typed through storeCachePAL.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;

public class PALoanPayrollBusinessInfo extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {

    GreatMBInputLayout gilBusinessName;
    GreatMBInputLayout gilYourNIK;
    GreatMBButtonView gbtnCancel;
    GreatMBButtonView gbtnContinue;
    /**
     * Set by setupData when this page's key is already in pageCacheList, and read later by
     * setupLayout to pick the restore branch, so setupData must run before setupLayout.
     */
    private boolean fromCache = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_payroll_business_info;
    }

    @Override
    protected void setupData() {
        // The same key string is used below for the duplicate check and for the list entries; all
        // three must match for the resume detection to work.
        pageCache = "PAL_PAYROLLBUSINESSACTIVITY";
        // The loop does not stop at the first match, but any case-insensitive match sets the flag,
        // so duplicate entries give the same result.
        for (int i = 0; i < pageCacheList.size(); i++) {
            if (pageCacheList.get(i).equalsIgnoreCase("PAL_PAYROLLBUSINESSACTIVITY")) {
                fromCache = true;
            }
        }

        // On a first visit the key is appended once. On a revisit the list is rebuilt as the fixed
        // six-step sequence ending with this page, which drops any entries that were added after
        // it.
        if (!fromCache) {
            pageCacheList.add("PAL_PAYROLLBUSINESSACTIVITY");
        } else {
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
            pageCacheList.add("PAL_PAYROLLBUSINESSACTIVITY");
        }

        // Pending edits are copied only while the changed-plafond flag is set. Each pending value
        // is cleared to null right after it is copied, so it is applied once, and null values
        // leave the bean's current value untouched.
        if (ISubject.getInstance().isChangedPlafond()) {
            if (ISubject.getInstance().getUpdatePlafondRequested() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setPlafonRequested(ISubject.getInstance().getUpdatePlafondRequested());
                ISubject.getInstance().setUpdatePlafondRequested(null);
            }

            if (ISubject.getInstance().getUpdateTenor() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(ISubject.getInstance().getUpdateTenor());
                ISubject.getInstance().setUpdateTenor(null);
            }

            if (ISubject.getInstance().getUpdateDisbursementFee() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(ISubject.getInstance().getUpdateDisbursementFee());
                ISubject.getInstance().setUpdateDisbursementFee(null);
            }

            if (ISubject.getInstance().getUpdateInsuranceFee() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(ISubject.getInstance().getUpdateInsuranceFee());
                ISubject.getInstance().setUpdateInsuranceFee(null);
            }

            if (ISubject.getInstance().getUpdateInterestRate() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(ISubject.getInstance().getUpdateInterestRate());
                ISubject.getInstance().setUpdateInterestRate(null);
            }

            if (ISubject.getInstance().getUpdateMonthlyInstallment() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(ISubject.getInstance().getUpdateMonthlyInstallment());
                ISubject.getInstance().setUpdateMonthlyInstallment(null);
            }

            if (ISubject.getInstance().getUpdateProvisionFee() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(ISubject.getInstance().getUpdateProvisionFee());
                ISubject.getInstance().setUpdateProvisionFee(null);
            }

            if (ISubject.getInstance().getUpdateTenorValue() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(ISubject.getInstance().getUpdateTenorValue());
                ISubject.getInstance().setUpdateTenorValue(null);
            }

            if (ISubject.getInstance().getUpdateTotalDisbursed() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(ISubject.getInstance().getUpdateTotalDisbursed());
                ISubject.getInstance().setUpdateTotalDisbursed(null);
            }

            if (ISubject.getInstance().getUpdateTotalNewPlafond() != null) {
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(ISubject.getInstance().getUpdateTotalNewPlafond());
                ISubject.getInstance().setUpdateTotalNewPlafond(null);
            }

            // The insurance choice is held as a string: "true" or "false" sets the boolean, any
            // other non-null text leaves the bean unchanged, and the pending value is cleared
            // either way.
            if (ISubject.getInstance().getUpdateWithInsurance() != null) {
                if (ISubject.getInstance().getUpdateWithInsurance().equals("true")) {
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(true);
                } else if (ISubject.getInstance().getUpdateWithInsurance().equals("false")) {
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(false);
                }
                ISubject.getInstance().setUpdateWithInsurance(null);
            }

            if (ISubject.getInstance().getUpdateAccountType() != null) {
                MpalConfirmationBean.getSubBeanGeneralInfo().setAccountType(ISubject.getInstance().getUpdateAccountType());
                ISubject.getInstance().setUpdateAccountType(null);
            }

            if (ISubject.getInstance().getUpdateAccountNo() != null) {
                MpalConfirmationBean.getSubBeanGeneralInfo().setAccountNumber(ISubject.getInstance().getUpdateAccountNo());
                ISubject.getInstance().setUpdateAccountNo(null);
            }

            // Resetting the flag last means that a later visit skips this block until another
            // screen sets it again.
            ISubject.getInstance().setChangedPlafond(false);
        }
    }

    @Override
    protected void setupLayout() {

        showBack();
        showTitle(getString(R.string.mb2_pal_business_info_title));
        setTopbarWhite();

        gilBusinessName = (GreatMBInputLayout) findViewById(R.id.gilBusinessName);
        gilYourNIK = (GreatMBInputLayout) findViewById(R.id.gilYourNIK);
        gbtnCancel = (GreatMBButtonView) findViewById(R.id.gbtnCancel);
        gbtnContinue = (GreatMBButtonView) findViewById(R.id.gbtnContinue);

        gilBusinessName.setHeaderText(getString(R.string.mb2_pal_business_info_business_name));
        gilBusinessName.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_business_name));
        gilBusinessName.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });
        gilBusinessName.getContentInput().setMaxLength(50);
        gilBusinessName.getContentInput().setText(MspalStep2.getBusinessName());
        // The business name comes from MspalStep2 and cannot be edited; the user only supplies the
        // NIK.
        gilBusinessName.getContentInput().setEnabled(false);

        gilYourNIK.setHeaderText(getString(R.string.mb2_pal_business_info_your_nik));
        gilYourNIK.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_your_nik));
        gilYourNIK.getContentInput().isNormal(16);
        gilYourNIK.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        gbtnCancel.setOnClickListener(onClickListener_cache);
        // Starts the continue button in its disabled colour. This overrides the result of the
        // watcher triggered by the pre-fill above, until the NIK is entered or restored.
        gbtnContinue.updateEnabledColor(false);
        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The business name is written into both the business-information and general-info
                // sub-beans, and the NIK is stored as the employee id, before navigating to the
                // emergency-contact screen.
                MpalConfirmationBean.getSubBeanBusinessInformation().setBusinessName(gilBusinessName.getContentInput().getText().toString());
                MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessName(gilBusinessName.getContentInput().getText().toString());
                MpalConfirmationBean.getSubBeanGeneralInfo().setEmployeeId(gilYourNIK.getContentInput().getText().toString());
                Intent intent = new Intent(PALoanPayrollBusinessInfo.this, PALoanEmergencyContact.class);
                nextWithRefreshSession(intent);
            }
        });

        // When resuming, saved values replace the pre-filled name and fill the NIK, and each
        // setText fires the watchers that recolour the continue button. A null saved value leaves
        // the field as it is.
        if (fromCache) {
            if (MpalConfirmationBean.getSubBeanBusinessInformation() != null) {
                if (MpalConfirmationBean.getSubBeanBusinessInformation().getBusinessName() != null) {
                    gilBusinessName.getContentInput().setText(MpalConfirmationBean.getSubBeanBusinessInformation().getBusinessName());
                }
            }
            if (MpalConfirmationBean.getSubBeanGeneralInfo().getEmployeeId() != null) {
                gilYourNIK.getContentInput().setText(MpalConfirmationBean.getSubBeanGeneralInfo().getEmployeeId());
            }
        } else {
            // On a first visit, each non-null employment detail from MspalStep2 is copied into the
            // general-info sub-bean. Null values keep whatever the bean already holds.
            if (MspalStep2 != null) {
                if (MspalStep2.getBusinessIndustry() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessIndustry(MspalStep2.getBusinessIndustry());
                }
                if (MspalStep2.getWorkType() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkType(MspalStep2.getWorkType());
                }
                if (MspalStep2.getPosition() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setPosition(MspalStep2.getPosition());
                }
                if (MspalStep2.getIdentificationRisk() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setIdentificationRisk(MspalStep2.getIdentificationRisk());
                }
                if (MspalStep2.getWorkSinceYear() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceYear(MspalStep2.getWorkSinceYear());
                }
                if (MspalStep2.getWorkSinceMonth() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceMonth(MspalStep2.getWorkSinceMonth());
                }
                if (MspalStep2.getWorkTypeDetail() != null) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkTypeDetail(MspalStep2.getWorkTypeDetail());
                }
            }
        }
    }

    /**
     * Uses the enabled colour only when both fields hold at least one character. For example, a
     * name of "Toko" with an empty NIK gives length 0 and the disabled colour.
     */
    public void checkMandatoryField() {
        if (gilBusinessName.getContentInput().getText() == null || gilYourNIK.getContentInput().getText() == null) {
            gbtnContinue.updateEnabledColor(false);
        } else {
            if (gilBusinessName.getContentInput().getText().length() > 0 && gilYourNIK.getContentInput().getText().length() > 0) {
                gbtnContinue.updateEnabledColor(true);
            } else {
                gbtnContinue.updateEnabledColor(false);
            }
        }
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        // Only the quit-and-cache tag is handled. Dialogs with any other tag are neither acted on
        // nor dismissed here.
        switch (uiDialogBeanBase.getTag()) {

            case "key dialog quit and cache":
                // Only non-empty field texts are written, so that an empty field does not
                // overwrite a value saved earlier. The writes come before storeCachePAL so the
                // cache includes what is currently typed.
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action quit")) {
                    if (gilBusinessName.getContentInput().getText().toString().length() > 0)
                        MpalConfirmationBean.getSubBeanBusinessInformation().setBusinessName(gilBusinessName.getContentInput().getText().toString());
                    if (gilBusinessName.getContentInput().getText().toString().length() > 0)
                        MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessName(gilBusinessName.getContentInput().getText().toString());
                    if (gilYourNIK.getContentInput().getText().toString().length() > 0)
                        MpalConfirmationBean.getSubBeanGeneralInfo().setEmployeeId(gilYourNIK.getContentInput().getText().toString());
                    storeCachePAL();
                }
                // Dismisses the dialog for any action under this tag, whether or not it was the
                // quit action.
                dialogDismiss();
                break;
        }
    }

    /**
     * Returns the result of MB2Validate.isValidBusinessName for the current business-name text,
     * passing this activity as context.
     */
    private boolean localValidation() {
        if (!MB2Validate.isValidBusinessName(this, gilBusinessName.getContentInput().getText().toString())) {
            return false;
        }
        return true;
    }

}
