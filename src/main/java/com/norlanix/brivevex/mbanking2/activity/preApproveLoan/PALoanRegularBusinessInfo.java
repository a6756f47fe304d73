/*
 * Collects the business details step of a pre-approved loan form: occupation, position, company
 * industry, additional work, the year and month work began, and a business address picked one
 * level at a time. setupData decides whether this page is being reopened from the form cache and
 * applies any pending plafond edits held by the ISubject singleton to the shared
 * MpalConfirmationBean. setupLayout then wires the views and fills them either from that bean
 * (return visit) or from the previous step's server data in MspalStep2 (first visit), so setupData
 * must have run first for fromCache to be correct. Pickers either call the server for a filtered
 * list or open ShareSearchActivity directly, and onActivityResult writes each choice to both the
 * view and the bean, usually as "key|value" text. checkMandatoryField is rerun after nearly every
 * change to enable continue, which copies typed fields into the bean and opens the emergency
 * contact step.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALAdditionalWorkFilterList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALPositionFilterList;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the dialog button listener so the quit-and-cache dialog can save partial input before
 * leaving. All form data is kept in MpalConfirmationBean and MspalStep2, which are used here but
 * not declared in this class, so this activity holds only view references and list state.
 */
public class PALoanRegularBusinessInfo extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {
    /**
     * Picker fields whose shown text is what checkMandatoryField and the quit handler read; the
     * matching bean values are written separately when a choice is made.
     */
    GreatMBTextLayout gtlYear,gtlMonth,gtlContactProvince,gtlContactKabupaten,gtlContactKecamatan,gtlContactKelurahan;
    GreatMBTextLayout gtlAdditionalWork, gtlOccupationType, gtlPosition, gtlCompanyIndustry;
    /**
     * Typed fields; the postal code input is not clickable and is normally filled by the lookup
     * that follows a kelurahan choice.
     */
    GreatMBInputLayout gilBusinessAddress, gilCompanyName, gilIndustryType, gilPostalCode, gilRW, gilRT;
    GreatMBButtonView gbtnContinue, gbtnCancel;
    /**
     * Wraps the business details; it is hidden for occupation keys IRT and MHS, and while hidden
     * checkMandatoryField enables continue without looking at any field.
     */
    private LinearLayout llContainer;

    /**
     * Each request code is distinct so onActivityResult can tell which ShareSearchActivity launch
     * has returned; all eight results arrive under the same extra key.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;
    private final int REQUEST_CODE_CHOOSE_WORK_TYPE = 10788;
    private final int REQUEST_CODE_CHOOSE_COMPANY_INDUSTRY = 10789;
    private final int REQUEST_CODE_CHOOSE_POSITION = 10790;
    private final int REQUEST_CODE_CHOOSE_ADDITIONAL_WORK = 10791;

    /**
     * Set by setupData when this page's key is already in pageCacheList; setupLayout then restores
     * from the bean instead of prefilling from MspalStep2.
     */
    private boolean fromCache = false;
    /**
     * Replaced with the server's filtered position list just before each position search opens.
     */
    private ArrayList<MapPojo> currentPositionList = new ArrayList<>();
    private ArrayList<MapPojo> currentAdditionalWorkList = new ArrayList<>();
    /**
     * Rebuilt on every month popup; the selection callback indexes this same list by the chosen
     * position, so the list given to the popup and this field must stay the same object.
     */
    private ArrayList<MapPojo> currentMonthList = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_regular_business_info;
    }

    /**
     * Runs the cache bookkeeping and applies pending plafond changes before any view is filled,
     * because setupLayout reads both fromCache and the bean.
     */
    @Override
    protected void setupData(){
        pageCache =  "PAL_REGULARBUSINESSACTIVITY";
        // Scans the whole list without stopping; a match anywhere, in any letter case, marks this
        // as a return visit.
        for(int i=0; i<pageCacheList.size(); i++){
            if(pageCacheList.get(i).equalsIgnoreCase("PAL_REGULARBUSINESSACTIVITY")) {
                fromCache = true;
            }
        }
        // A first visit appends this page's key so the next visit is recognised; a return visit
        // replaces the list with a fixed run of six page keys ending with this page, so any keys
        // that followed it before are dropped.
        if(!fromCache){
            pageCacheList.add("PAL_REGULARBUSINESSACTIVITY");
        } else{
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
            pageCacheList.add("PAL_PLAFONDACTIVITY");
            pageCacheList.add("PAL_TENUREACTIVITY");
            pageCacheList.add("PAL_ADDINFOACTIVITY");
            pageCacheList.add("PAL_UPLOADDOCACTIVITY");
            pageCacheList.add("PAL_REGULARBUSINESSACTIVITY");
        }

        // Pending plafond edits are applied only once: each non-null value moves into the bean and
        // is reset to null in ISubject, and the flag is cleared at the end, so calling setupData
        // again applies nothing until new edits arrive.
        if(ISubject.getInstance().isChangedPlafond()) {
            if(ISubject.getInstance().getUpdatePlafondRequested() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setPlafonRequested(ISubject.getInstance().getUpdatePlafondRequested());
                ISubject.getInstance().setUpdatePlafondRequested(null);
            }if(ISubject.getInstance().getUpdateTenor() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(ISubject.getInstance().getUpdateTenor());
                ISubject.getInstance().setUpdateTenor(null);
            }if(ISubject.getInstance().getUpdateDisbursementFee() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(ISubject.getInstance().getUpdateDisbursementFee());
                ISubject.getInstance().setUpdateDisbursementFee(null);
            }if(ISubject.getInstance().getUpdateInsuranceFee() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(ISubject.getInstance().getUpdateInsuranceFee());
                ISubject.getInstance().setUpdateInsuranceFee(null);
            }if(ISubject.getInstance().getUpdateInterestRate() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(ISubject.getInstance().getUpdateInterestRate());
                ISubject.getInstance().setUpdateInterestRate(null);
            }if(ISubject.getInstance().getUpdateMonthlyInstallment() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(ISubject.getInstance().getUpdateMonthlyInstallment());
                ISubject.getInstance().setUpdateMonthlyInstallment(null);
            }if(ISubject.getInstance().getUpdateProvisionFee() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(ISubject.getInstance().getUpdateProvisionFee());
                ISubject.getInstance().setUpdateProvisionFee(null);
            }if(ISubject.getInstance().getUpdateTenorValue() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(ISubject.getInstance().getUpdateTenorValue());
                ISubject.getInstance().setUpdateTenorValue(null);
            }if(ISubject.getInstance().getUpdateTotalDisbursed() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(ISubject.getInstance().getUpdateTotalDisbursed());
                ISubject.getInstance().setUpdateTotalDisbursed(null);
            }if(ISubject.getInstance().getUpdateTotalNewPlafond() != null){
                MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(ISubject.getInstance().getUpdateTotalNewPlafond());
                ISubject.getInstance().setUpdateTotalNewPlafond(null);
            }if(ISubject.getInstance().getUpdateWithInsurance() != null){
                // The insurance choice is held as text; only exactly "true" or "false" change the
                // bean, any other value leaves it as it was, but the pending value is cleared
                // either way.
                if(ISubject.getInstance().getUpdateWithInsurance().equals("true")){
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(true);
                }else if(ISubject.getInstance().getUpdateWithInsurance().equals("false")){
                    MpalConfirmationBean.getSubBeanKprAdditionalInformation().setWithInsurance(false);
                }
                ISubject.getInstance().setUpdateWithInsurance(null);
            }if(ISubject.getInstance().getUpdateAccountType() != null){
                // Unlike the loan values above, account type and number go into the general info
                // sub-bean.
                MpalConfirmationBean.getSubBeanGeneralInfo().setAccountType(ISubject.getInstance().getUpdateAccountType());
                ISubject.getInstance().setUpdateAccountType(null);
            }if(ISubject.getInstance().getUpdateAccountNo() != null){
                MpalConfirmationBean.getSubBeanGeneralInfo().setAccountNumber(ISubject.getInstance().getUpdateAccountNo());
                ISubject.getInstance().setUpdateAccountNo(null);
            }
            ISubject.getInstance().setChangedPlafond(false);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_business_info_title));
        setTopbarWhite();

        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        gtlAdditionalWork = (GreatMBTextLayout) findViewById(R.id.gtlAdditionalWork);
        gilBusinessAddress = (GreatMBInputLayout) findViewById(R.id.gilBusinessAddress);
        gtlOccupationType = (GreatMBTextLayout) findViewById(R.id.gtlOccupationType);
        gilCompanyName = (GreatMBInputLayout) findViewById(R.id.gtlCompanyName);
        gilIndustryType = (GreatMBInputLayout) findViewById(R.id.gilTypeIndustry);
        gtlCompanyIndustry = (GreatMBTextLayout) findViewById(R.id.gtlCompanyIndustry);
        gtlPosition = (GreatMBTextLayout) findViewById(R.id.gtlPosition);
        gtlYear = (GreatMBTextLayout) findViewById(R.id.gtlYear);
        gtlMonth = (GreatMBTextLayout) findViewById(R.id.gtlMonth);
        gtlContactProvince = (GreatMBTextLayout) findViewById(R.id.gtlContactProvince);
        gtlContactKabupaten = (GreatMBTextLayout) findViewById(R.id.gtlContactKabupaten);
        gtlContactKecamatan = (GreatMBTextLayout) findViewById(R.id.gtlContactKecamatan);
        gtlContactKelurahan = (GreatMBTextLayout) findViewById(R.id.gtlContactKelurahan);

        gilPostalCode = (GreatMBInputLayout) findViewById(R.id.gilPostalCode);
        gilRT = (GreatMBInputLayout) findViewById(R.id.gilRT);
        gilRW = (GreatMBInputLayout) findViewById(R.id.gilRW);
        gbtnCancel = (GreatMBButtonView) findViewById(R.id.gbtnCancel);
        gbtnContinue = (GreatMBButtonView) findViewById(R.id.gbtnContinue);

        gilBusinessAddress.setHeaderText(getString(R.string.mb2_pal_business_info_business_address));
        gilBusinessAddress.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_business_address));
        // Address input is capped at 40 characters, and every edit reruns checkMandatoryField
        // through the watcher so the button follows the text live.
        gilBusinessAddress.getContentInput().setMaxLength(40);
        gilBusinessAddress.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        // The occupation list comes from MspalStep2 with no server call; the choice returns under
        // REQUEST_CODE_CHOOSE_WORK_TYPE.
        gtlOccupationType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOccupationTypeList();
            }
        });

        gilCompanyName.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_company_name));
        // Company name is capped at 50 characters and rechecked on every edit, like the address.
        gilCompanyName.getContentInput().setMaxLength(50);
        gilCompanyName.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });
        gilIndustryType.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_industry_type));
        // Starts empty; the field is shown only when the chosen industry key is "1809", and
        // restore or prefill may set its text later in setupLayout.
        gilIndustryType.getContentInput().setText("");
        gilIndustryType.getContentInput().setMaxLength(50);
        gilIndustryType.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        gtlCompanyIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callCompanyIndustryList();
            }
        });

        gtlAdditionalWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the picker is disabled; it is enabled once an industry is chosen
                // or restored. The stored business industry has the form "key|value", so index 0
                // is the key, e.g. "K|V" gives "K", which is sent to the server to get the
                // additional work options for that industry.
                if(!((GreatMBTextLayout)view).clickDisabled){
                    String[] workType = MpalConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry().split("\\|");
                    setAdditionalWorkFilter(workType[0]);
                }
            }
        });

        gtlPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as additional work: the occupation key before the first "|" selects
                // which positions the server returns.
                if(!((GreatMBTextLayout)view).clickDisabled){
                    String[] workType = MpalConfirmationBean.getSubBeanGeneralInfo().getWorkType().split("\\|");
                    setPositionFilter(workType[0]);
                }
            }
        });

        gtlMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is asynchronous, so this check runs before any month is picked; the
                // popup's selection callback runs it again with the new value.
                callMonthList(view);
                checkMandatoryField();
            }
        });

        gtlYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the month, the real recheck happens in the popup's selection callback.
                callYearList(view);
                checkMandatoryField();
            }
        });

        // business address pickers
        gtlContactProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callProvinceList(view);
            }
        });
        // The address levels form a chain: the kabupaten, kecamatan and kelurahan pickers do
        // nothing until every level above them has non-empty text, and each choice clears the
        // levels below it in onActivityResult.
        gtlContactProvince.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKabupatenList(view);
            }
        });
        gtlContactKabupaten.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKecamatanList(view);
            }
        });
        gtlContactKecamatan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callKelurahanList(view);
            }
        });
        gtlContactKelurahan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gilPostalCode.setHeaderText(getString(R.string.mb2_pal_business_info_postal_code));
        gilPostalCode.getContentInput().setHint(getString(R.string.mb2_pal_business_info_enter_postal_code));
        // Postal code takes up to five digits and cannot be clicked; populatePostalCode writes it
        // after a kelurahan is chosen.
        gilPostalCode.getContentInput().isNumeric(5);
        gilPostalCode.setContentDisableClick();

        gilRT.setHeaderText(getString(R.string.mb2_pal_emergency_contact_rt));
        gilRT.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_rt));
        // RT and RW take up to four digits each; checkMandatoryField does not look at them, so
        // they are optional for the continue button.
        gilRT.getContentInput().isNumeric(4);

        gilRW.setHeaderText(getString(R.string.mb2_pal_emergency_contact_rw));
        gilRW.getContentInput().setHint(getString(R.string.mb2_pal_emergency_contact_enter_rw));
        gilRW.getContentInput().isNumeric(4);

        // Cancel uses the listener inherited as onClickListener_cache; dialog actions tagged "key
        // dialog quit and cache" come back through onActionClickListener.
        gbtnCancel.setOnClickListener(super.onClickListener_cache);
        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Business name is written even when empty, while the free-text industry type is
                // written only when its field is shown and non-empty, so a hidden field never
                // overwrites an earlier detail.
                MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessName(gilCompanyName.getContentInput().getText().toString());
                if(gilIndustryType.getVisibility() == View.VISIBLE) {
                    if (gilIndustryType.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanGeneralInfo().setWorkTypeDetail(gilIndustryType.getContentInput().getText().toString());
                    }
                }
                // RW and RT are always written, so an emptied field replaces whatever the bean
                // already held.
                if (gilRW.getContentInput() != null) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setRw(gilRW.getContentInput().getText().toString());
                }
                if (gilRT.getContentInput() != null) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setRt(gilRT.getContentInput().getText().toString());
                }

                // Address and postal code are written exactly as shown, including empty text; the
                // four address levels were already stored when each was picked.
                MpalConfirmationBean.getSubBeanBusinessAddress().setAddress(gilBusinessAddress.getContentInput().getText().toString());
                MpalConfirmationBean.getSubBeanBusinessAddress().setPostalCode(gilPostalCode.getContentInput().getText().toString());

                Intent intent = new Intent(PALoanRegularBusinessInfo.this,PALoanEmergencyContact.class);
                // Opens the emergency contact step through the base class's
                // nextWithRefreshSession.
                nextWithRefreshSession(intent);
            }
        });
        // The button starts disabled; both branches below end with checkMandatoryField to set its
        // real state after the fields are filled.
        gbtnContinue.updateEnabledColor(false);

        // Return visit. restoreOccupationType runs first because it also restores position,
        // company industry, additional work and the container visibility that checkMandatoryField
        // depends on. Setting text on a watched input also reruns checkMandatoryField through its
        // watcher, and the final call covers the picker fields.
        if(fromCache){
            // restore previously entered values from the cached confirmation bean
            if(MpalConfirmationBean.getSubBeanGeneralInfo() != null){
                restoreOccupationType();
                restoreYear();
                restoreMonth();
                if(MpalConfirmationBean.getSubBeanGeneralInfo().getBusinessName()!=null){
                    gilCompanyName.getContentInput().setText(MpalConfirmationBean.getSubBeanGeneralInfo().getBusinessName());
                }
            }
            if(MpalConfirmationBean.getSubBeanBusinessAddress() != null){
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getAddress()!=null){
                    gilBusinessAddress.getContentInput().setText(MpalConfirmationBean.getSubBeanBusinessAddress().getAddress());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getProvince()!=null){
                    gtlContactProvince.setContentText(MpalConfirmationBean.getSubBeanBusinessAddress().getProvince());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getDistrictCity()!=null){
                    gtlContactKabupaten.setContentText(MpalConfirmationBean.getSubBeanBusinessAddress().getDistrictCity());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getKecamatan()!=null){
                    gtlContactKecamatan.setContentText(MpalConfirmationBean.getSubBeanBusinessAddress().getKecamatan());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getKelurahan()!=null){
                    gtlContactKelurahan.setContentText(MpalConfirmationBean.getSubBeanBusinessAddress().getKelurahan());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getPostalCode()!=null){
                    gilPostalCode.getContentInput().setText(MpalConfirmationBean.getSubBeanBusinessAddress().getPostalCode());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getRt()!=null){
                    gilRT.getContentInput().setText(MpalConfirmationBean.getSubBeanBusinessAddress().getRt());
                }
                if(MpalConfirmationBean.getSubBeanBusinessAddress().getRw()!=null){
                    gilRW.getContentInput().setText(MpalConfirmationBean.getSubBeanBusinessAddress().getRw());
                }
            }
            checkMandatoryField();
        } else{
            // prefill from the server data of the previous step
            if(MspalStep2 != null) {
                // First visit. The company name goes into the view first and is then stored from
                // the view text, so the bean holds exactly what is shown.
                gilCompanyName.getContentInput().setText(MspalStep2.getBusinessName());
                MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessName(gilCompanyName.getContentInput().getText().toString());
                // Order of prefill: occupation (which also fills position), company industry
                // (which also fills additional work and industry type), then year and month.
                populateOccupationType();
                populateCompanyIndustry();
                populateYear();
                populateMonth();
                // Each level of the onboarding form is checked for null, and each address field is
                // copied to both the bean and the view only when present; missing fields keep
                // whatever the bean already held.
                if(MspalStep2.getAccountOnBoardingForm()!=null) {
                    if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress() != null) {
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getAddress() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setAddress(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getAddress());
                            gilBusinessAddress.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getAddress());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getProvince() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setProvince(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getProvince());
                            gtlContactProvince.setContentText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getProvince());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getDistrictCity() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setDistrictCity(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getDistrictCity());
                            gtlContactKabupaten.setContentText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getDistrictCity());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getKecamatan() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setKecamatan(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getKecamatan());
                            gtlContactKecamatan.setContentText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getKecamatan());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getKelurahan() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setKelurahan(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getKelurahan());
                            gtlContactKelurahan.setContentText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getKelurahan());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getPostalCode() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setPostalCode(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getPostalCode());
                            gilPostalCode.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getPostalCode());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getRt() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setRt(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getRt());
                            gilRT.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getRt());
                        }
                        if (MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getRw() != null) {
                            MpalConfirmationBean.getSubBeanBusinessAddress().setRw(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getRw());
                            gilRW.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getBusinessAddress().getRw());
                        }
                    }
                }
            }
            // Sets the button state once after the prefill, since only some of the fields above
            // are watched inputs.
            checkMandatoryField();
        }
    }

    /**
     * Empty strings for all four levels ask for the top of the address tree; the callback takes
     * the province list from the result and opens the search screen with it.
     */
    private void callProvinceList(final View fromWhichView){
        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().searchPostalCode("","","","", new SimpleSoapResult<SPALsearchPostalCode>(PALoanRegularBusinessInfo.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                callProvinceList2(fromWhichView, result.getProvince().getLsData());
            }
        });
    }

    private void callKabupatenList(final View fromWhichView) {
        // Without a province the click is silently ignored and no request is sent.
        if (gtlContactProvince.getContentText() == null || gtlContactProvince.getContentText().length() <= 0) return;
        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(),"","","", new SimpleSoapResult<SPALsearchPostalCode>(PALoanRegularBusinessInfo.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                callKabupatenList2(fromWhichView, result.getKabupaten().getLsData());
            }
        });
    }

    /**
     * Null and empty are checked in two steps so length is read only on non-null text; the request
     * carries province and kabupaten with empty strings for the lower two levels.
     */
    private void callKecamatanList(final View fromWhichView){
        if (gtlContactProvince.getContentText() == null || gtlContactKabupaten.getContentText() == null) return;
        if (gtlContactProvince.getContentText().length() <= 0 || gtlContactKabupaten.getContentText().length() <= 0) return;

        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(),gtlContactKabupaten.getContentText(),"","",
                new SimpleSoapResult<SPALsearchPostalCode>(PALoanRegularBusinessInfo.this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode result) {
                        Loading.cancelLoading();
                        callKecamatanList2(fromWhichView, result.getKecamatan().getLsData());
                    }
                });
    }

    /**
     * All three parent levels must be non-empty; only the kelurahan slot is sent empty.
     */
    private void callKelurahanList(final View fromWhichView) {
        if (gtlContactProvince.getContentText() == null || gtlContactKabupaten.getContentText() == null || gtlContactKecamatan.getContentText() == null) return;
        if (gtlContactProvince.getContentText().length() <= 0 || gtlContactKabupaten.getContentText().length() <= 0 || gtlContactKecamatan.getContentText().length()<=0)  return;

        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(),gtlContactKabupaten.getContentText(),gtlContactKecamatan.getContentText(),"",new SimpleSoapResult<SPALsearchPostalCode>(PALoanRegularBusinessInfo.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                callKelurahanList2(fromWhichView, result.getKelurahan().getLsData());
            }
        });
    }

    /**
     * Opens the search screen titled for provinces; the choice returns under
     * REQUEST_CODE_CHOOSE_PROVINCE.
     */
    private void callProvinceList2(View fromWhichView,ArrayList<String> list){
        startSearchActivity(PALoanRegularBusinessInfo.this,getString(R.string.mb2_pal_emergency_contact_province),list,REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(View fromWhichView,ArrayList<String> list) {
        startSearchActivity(PALoanRegularBusinessInfo.this,getString(R.string.mb2_pal_emergency_contact_kabupaten),list,REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(View fromWhichView,ArrayList<String> list){
        startSearchActivity(PALoanRegularBusinessInfo.this,getString(R.string.mb2_pal_emergency_contact_kecamatan),list,REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(View fromWhichView,ArrayList<String> list) {
        startSearchActivity(PALoanRegularBusinessInfo.this, getString(R.string.mb2_pal_emergency_contact_kelurahan), list, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Wraps plain strings into MapPojo entries keyed by index, e.g. ["A","B"] becomes ("0","A")
     * and ("1","B"). The address branches of onActivityResult read only getValue, so these index
     * keys are never stored. The context is cast to BaseActivity, and every caller passes this
     * activity.
     */
    private void startSearchActivity(Context context, String title, ArrayList<String> list, int KeyActiviy) {
        Loading.cancelLoading();
        ArrayList<MapPojo> tempList = new ArrayList<>();
        for (int i = 0; i< list.size(); i++) {
            tempList.add(new MapPojo(i + "", list.get(i)));
        }
        Intent intent = new Intent(context, ShareSearchActivity.class);
        // The search screen receives the title, three empty strings and the list under "key search
        // data", and returns the picked entry under "key search result".
        ShareSearchActivity.ShareSearchValue var = new ShareSearchActivity.ShareSearchValue(title, "", "", "", tempList);
        intent.putExtra("key search data", var);
        ((BaseActivity) context).startActivityForResult(intent, KeyActiviy);
    }

    /**
     * Same launch as startSearchActivity, but the list already carries server keys, which come
     * back in the result and are stored as "key|value".
     */
    private void startSearchActivityWithPojo(Context context,String title,ArrayList<MapPojo>list,int KeyActiviy){
        Loading.cancelLoading();

        Intent intent = new Intent(context, ShareSearchActivity.class);
        ShareSearchActivity.ShareSearchValue var = new ShareSearchActivity.ShareSearchValue(title, "", "", "", list);
        intent.putExtra("key search data", var);
        ((BaseActivity) context).startActivityForResult(intent, KeyActiviy);
    }

    /**
     * Each branch needs RESULT_OK, a matching request code and the "key search result" extra; a
     * cancel or missing result changes nothing. checkMandatoryField runs at the end for every
     * result, including unrelated request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new province clears kabupaten, kecamatan, kelurahan and postal code on screen, and the
        // three lower levels in the bean, because they belonged to the previous province.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE){
            if(data.hasExtra("key search result")){
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if(pojoResponse != null){
                    gtlContactProvince.setContentText(pojoResponse.getValue());
                    MpalConfirmationBean.getSubBeanBusinessAddress().setProvince(pojoResponse.getValue());

                    gtlContactKabupaten.setContentText("");
                    gtlContactKecamatan.setContentText("");
                    gtlContactKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");
                    MpalConfirmationBean.getSubBeanBusinessAddress().setDistrictCity("");
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKecamatan("");
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKelurahan("");
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN){
            if(data.hasExtra("key search result")) {
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if (pojoResponse != null) {
                    gtlContactKabupaten.setContentText(pojoResponse.getValue());
                    MpalConfirmationBean.getSubBeanBusinessAddress().setDistrictCity(pojoResponse.getValue());

                    gtlContactKecamatan.setContentText("");
                    gtlContactKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKecamatan("");
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKelurahan("");
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN){
            if(data.hasExtra("key search result")) {
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if (pojoResponse != null) {
                    gtlContactKecamatan.setContentText(pojoResponse.getValue());
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKecamatan(pojoResponse.getValue());

                    gtlContactKelurahan.setContentText("");
                    gilPostalCode.getContentInput().setText("");
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKelurahan("");
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN){
            // A kelurahan completes the chain, so populatePostalCode can look up the postal code
            // from the four values now stored in the bean.
            if(data.hasExtra("key search result")){
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if(pojoResponse != null){
                    gtlContactKelurahan.setContentText(pojoResponse.getValue());
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKelurahan(pojoResponse.getValue());

                    populatePostalCode();
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_WORK_TYPE){
            if(data.hasExtra("key search result")){
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if(pojoResponse != null){
                    // A new occupation clears the position in the view and the bean and enables
                    // the position picker, because the position list is filtered by occupation
                    // key.
                    gtlOccupationType.setContentText(pojoResponse.getValue());
                    gtlPosition.setContentText(null);
                    MpalConfirmationBean.getSubBeanGeneralInfo().setPosition(null);
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkType(pojoResponse.getKey()+"|"+pojoResponse.getValue());
                    gtlPosition.setEnableClick();
                    // occupation types "IRT" and "MHS" hide the business details
                    if(pojoResponse.getKey().equalsIgnoreCase("IRT") || pojoResponse.getKey().equalsIgnoreCase("MHS")){
                        llContainer.setVisibility(View.GONE);
                    }else{
                        llContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_COMPANY_INDUSTRY){
            if(data.hasExtra("key search result")){
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if(pojoResponse != null){
                    // industry "1809" requires a free-text industry type
                    if(pojoResponse.getKey().equalsIgnoreCase("1809")){
                        gilIndustryType.setVisibility(View.VISIBLE);
                    }else{
                        gilIndustryType.setVisibility(View.GONE);
                    }
                    gtlCompanyIndustry.setContentText(pojoResponse.getValue());
                    gtlAdditionalWork.setContentText(null);
                    // A new industry clears additional work, stored in the bean as identification
                    // risk, because its options are filtered by industry key.
                    MpalConfirmationBean.getSubBeanGeneralInfo().setIdentificationRisk(null);

                    MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessIndustry(pojoResponse.getKey()+"|"+pojoResponse.getValue());
                    gtlAdditionalWork.setEnableClick();
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_POSITION){
            if(data.hasExtra("key search result")){
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if(pojoResponse != null){
                    gtlPosition.setContentText(pojoResponse.getValue());
                    // Position is stored as "key|value", and restorePosition later shows the part
                    // after the "|".
                    MpalConfirmationBean.getSubBeanGeneralInfo().setPosition(pojoResponse.getKey()+"|"+pojoResponse.getValue());
                }
            }
        }else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_ADDITIONAL_WORK){
            if(data.hasExtra("key search result")){
                MapPojo pojoResponse = (MapPojo) data.getSerializableExtra("key search result");
                if(pojoResponse != null){
                    gtlAdditionalWork.setContentText(pojoResponse.getValue());
                    // Additional work is stored in the identification risk field as "key|value".
                    MpalConfirmationBean.getSubBeanGeneralInfo().setIdentificationRisk(pojoResponse.getKey()+"|"+pojoResponse.getValue());
                }
            }
        }

        checkMandatoryField();
    }

    /**
     * Reads all four levels from the bean, so the kelurahan must be stored before this call. The
     * returned postal code is written only into the input; the bean's postal code changes only
     * when continue or the quit action copies the field.
     */
    private void populatePostalCode(){
        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().searchPostalCode(MpalConfirmationBean.getSubBeanBusinessAddress().getProvince(),MpalConfirmationBean.getSubBeanBusinessAddress().getDistrictCity(),
                MpalConfirmationBean.getSubBeanBusinessAddress().getKecamatan(),MpalConfirmationBean.getSubBeanBusinessAddress().getKelurahan(), new SimpleSoapResult<SPALsearchPostalCode>(PALoanRegularBusinessInfo.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                gilPostalCode.getContentInput().setText(result.getPostalCode());
                checkMandatoryField();
            }
        });
    }

    /** Enables the continue button only when all required business fields are filled. */
    private void checkMandatoryField(){
        // While the container is visible, the first pass disables the button on any null text or
        // input, and the second pass, reached only after all null checks pass, disables it on
        // empty address, address levels, postal code or company name. Year, month, position,
        // additional work and company industry only need non-null text, and occupation, RT and RW
        // are not checked.
        if(llContainer.getVisibility() == View.VISIBLE){
            if(gilBusinessAddress.getContentInput() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactProvince.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactKabupaten.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactKecamatan.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactKelurahan.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gilPostalCode.getContentInput() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlYear.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlMonth.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlPosition.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlAdditionalWork.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gilCompanyName.getContentInput() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            }else if(gtlCompanyIndustry.getContentText() == null){
                gbtnContinue.updateEnabledColor(false);
                return;
            }
            if(gilBusinessAddress.getContentInput().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactProvince.getContentText().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactKabupaten.getContentText().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactKecamatan.getContentText().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gtlContactKelurahan.getContentText().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gilPostalCode.getContentInput().getText().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            } else if(gilCompanyName.getContentInput().getText().length()<=0){
                gbtnContinue.updateEnabledColor(false);
                return;
            }

            // The free-text industry type matters only while shown, that is for industry key
            // "1809"; then it must be non-empty for the button to enable.
            if(gilIndustryType.getVisibility() == View.VISIBLE) {
                if (gilIndustryType.getContentInput().getText().toString().length() > 0) {
                    gbtnContinue.updateEnabledColor(true);
                } else {
                    gbtnContinue.updateEnabledColor(false);
                }
            }else {
                gbtnContinue.updateEnabledColor(true);
            }
        } else {
            gbtnContinue.updateEnabledColor(true);
        }
    }

    private void callCompanyIndustryList() {
        // Expects MspalStep2 and its first Pbi entry to be present; the list is copied before it
        // goes into the search screen.
        ArrayList<MapPojo> list = new ArrayList<>(MspalStep2.getPbi().get(0).getMapPojo());
        startSearchActivityWithPojo(PALoanRegularBusinessInfo.this, getString(R.string.mb2_pal_business_info_text_company_industry), list, REQUEST_CODE_CHOOSE_COMPANY_INDUSTRY);
    }

    private void callOccupationTypeList(){
        // Occupation choices come from the first Pwt entry of MspalStep2, copied the same way.
        ArrayList<MapPojo> list = new ArrayList<>(MspalStep2.getPwt().get(0).getMapPojo());
        startSearchActivityWithPojo(PALoanRegularBusinessInfo.this,getString(R.string.mb2_pal_business_info_text_occupation_type),list,REQUEST_CODE_CHOOSE_WORK_TYPE);
    }

    private void callMonthList(final View view){
        // Cleared so repeated opens do not stack duplicate months.
        currentMonthList.clear();
        Calendar currentDate = Calendar.getInstance();
        int currentYear = currentDate.get(Calendar.YEAR);
        // for the current year only months up to now can be chosen
        int currentMonth = 12;
        // Example: if the shown year equals the current year and today is in April, Calendar.MONTH
        // is 3, so currentMonth becomes 4 and only months 1 to 4 are offered; any other year, or
        // no year, offers 1 to 12.
        if(gtlYear.getContentText() != null) {
            if((currentYear+"").equalsIgnoreCase(gtlYear.getContentText())){
                currentMonth = currentDate.get(Calendar.MONTH)+1;
            }
        }
        for (int i=0; i<currentMonth;i++) {
            // Key and value are both the month number without a leading zero, e.g. "7", so a pick
            // stores "7|7".
            currentMonthList.add(new MapPojo((i+1)+"",(i+1) +""));
        }
        new PopListView(PALoanRegularBusinessInfo.this, view, currentMonthList, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo pojo) {
                gtlMonth.setContentText(currentMonthList.get(position).getValue());
                MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceMonth(currentMonthList.get(position).getKey()+"|"+currentMonthList.get(position).getValue());

                checkMandatoryField();
            }
        });
    }

    private void callYearList(final View view){
        // The year list is copied from the first entry of MspalStep2's year list; the final local
        // is what the selection callback indexes.
        final ArrayList<MapPojo> list = new ArrayList<>(MspalStep2.getYearList().get(0).getMapPojo());
        new PopListView(PALoanRegularBusinessInfo.this, view, list, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo pojo) {
                gtlYear.setContentText(list.get(position).getValue());
                // Changing the year clears the shown and stored month, so a month beyond the current
                // month of the current year must be picked again.
                gtlMonth.setContentText(null);
                // The year is stored as "key|value" and the stored month is cleared at the same
                // time.
                MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceMonth(null);
                MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceYear(list.get(position).getKey()+"|"+list.get(position).getValue());

                checkMandatoryField();
            }
        });
    }

    /**
     * Sets both hints and disables the position picker, hiding its image, until a stored work type
     * is found. The shown occupation is the part after "|" in the stored value, and its key sets
     * the container visibility. restoreCompanyIndustry runs whether or not a work type was stored.
     */
    private void restoreOccupationType(){
        gtlOccupationType.setContentHint(getString(R.string.mb2_pal_business_info_enter_occupation_type));
        gtlPosition.setContentHint(getString(R.string.mb2_pal_business_info_enter_position));
        // Set from the first Pwt entry's list; setPositionFilter replaces it with the server's
        // list before any position search opens.
        currentPositionList = MspalStep2.getPwt().get(0).getMapPojo();
        gtlPosition.setDisableClickWithHideImg(false);
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getWorkType() != null){
            String[] workType = MpalConfirmationBean.getSubBeanGeneralInfo().getWorkType().split("\\|");
            gtlOccupationType.setContentText(workType[1]);
            gtlPosition.setEnableClick();
            restorePosition();
            if(workType[0].equalsIgnoreCase("IRT") || workType[0].equalsIgnoreCase("MHS")){
                llContainer.setVisibility(View.GONE);
            }else{
                llContainer.setVisibility(View.VISIBLE);
            }
        }
        restoreCompanyIndustry();
    }

    /**
     * Prefill variant: the first Pwt entry whose key equals MspalStep2's work type, ignoring case,
     * is shown and stored as "key|value", and its position is prefilled. With no match, the
     * occupation stays empty and the position picker stays disabled.
     */
    private void populateOccupationType(){
        gtlOccupationType.setContentHint(getString(R.string.mb2_pal_business_info_enter_occupation_type));
        gtlPosition.setContentHint(getString(R.string.mb2_pal_business_info_enter_position));
        currentPositionList = MspalStep2.getPwt().get(0).getMapPojo();
        gtlPosition.setDisableClickWithHideImg(false);
        if(MspalStep2.getWorkType() != null){
            for(int i=0; i<MspalStep2.getPwt().get(0).getMapPojo().size(); i++) {
                if (MspalStep2.getWorkType().equalsIgnoreCase(MspalStep2.getPwt().get(0).getMapPojo().get(i).getKey())) {
                    gtlOccupationType.setContentText(MspalStep2.getPwt().get(0).getMapPojo().get(i).getValue());
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkType(MspalStep2.getPwt().get(0).getMapPojo().get(i).getKey() + "|" + MspalStep2.getPwt().get(0).getMapPojo().get(i).getValue());
                    gtlPosition.setEnableClick();
                    populatePosition();

                    if(MspalStep2.getPwt().get(0).getMapPojo().get(i).getKey().equalsIgnoreCase("IRT") || MspalStep2.getPwt().get(0).getMapPojo().get(i).getKey().equalsIgnoreCase("MHS")){
                        llContainer.setVisibility(View.GONE);
                    }else{
                        llContainer.setVisibility(View.VISIBLE);
                    }

                    break;
                }
            }
        }
    }

    private void restoreMonth(){
        gtlMonth.setContentHint(getString(R.string.mb2_oa_lbl_tandaHold_confirm_month));

        // The stored month has the form "key|value", and only the value part after the "|" is
        // shown.
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getWorkSinceMonth() != null){
            String[] month = MpalConfirmationBean.getSubBeanGeneralInfo().getWorkSinceMonth().split("\\|");
            gtlMonth.setContentText(month[1]);
        }
    }

    private void populateMonth(){
        gtlMonth.setContentHint(getString(R.string.mb2_oa_lbl_tandaHold_confirm_month));

        // Builds months 1 to 12 into currentMonthList and looks for the server's month among them.
        // Example: "05" is stripped to "5", matches key "5" at index 4, and is stored as "5|5"; a
        // value like "12" needs no stripping and matches at the last index.
        String currentEstabilished = MspalStep2.getWorkSinceMonth();
        if(currentEstabilished != null) {
            for (int i=1; i<=12; i++) {
                currentMonthList.add(new MapPojo(i + "", i + ""));
            }

            for (int i=0; i<currentMonthList.size(); i++) {
                // strip a leading zero, e.g. "05" -> "5"
                if (currentEstabilished.length() > 1) {
                    // Stripping needs length above one, so a single "0" is kept as it is and
                    // matches nothing.
                    if (currentEstabilished.charAt(0) == '0') {
                        currentEstabilished = currentEstabilished.substring(1);
                    }
                }
                if (currentEstabilished.equalsIgnoreCase(currentMonthList.get(i).getKey())) {
                    gtlMonth.setContentText(currentMonthList.get(i).getValue());
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceMonth(currentMonthList.get(i).getKey() + "|" + currentMonthList.get(i).getValue());
                    break;
                }
            }
        }
    }

    private void restoreYear(){
        gtlYear.setContentHint(getString(R.string.mb2_ao_lbl_year));
        // The stored year has the form "key|value"; only the part after the "|" is shown.
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getWorkSinceYear() != null){
            String[] year = MpalConfirmationBean.getSubBeanGeneralInfo().getWorkSinceYear().split("\\|");
            gtlYear.setContentText(year[1]);
        }
    }

    /**
     * The server's year is matched against the keys of the first year list entry, ignoring case;
     * the match is shown by its value and stored as "key|value".
     */
    private void populateYear() {
        gtlYear.setContentHint(getString(R.string.mb2_ao_lbl_year));

        if(MspalStep2.getWorkSinceYear() != null) {
            for (int i = 0; i < MspalStep2.getYearList().get(0).getMapPojo().size(); i++) {
                if (MspalStep2.getWorkSinceYear().equalsIgnoreCase(MspalStep2.getYearList().get(0).getMapPojo().get(i).getKey())) {
                    gtlYear.setContentText(MspalStep2.getYearList().get(0).getMapPojo().get(i).getValue());
                    MpalConfirmationBean.getSubBeanGeneralInfo().setWorkSinceYear(MspalStep2.getYearList().get(0).getMapPojo().get(i).getKey() + "|" + MspalStep2.getYearList().get(0).getMapPojo().get(i).getValue());
                    break;
                }
            }
        }
    }

    /**
     * Sets both hints and disables the additional work picker, hiding its image, until a stored
     * industry is found. For industry key "1809" the industry type field is shown and refilled
     * from the bean's work type detail; otherwise it is hidden.
     */
    private void restoreCompanyIndustry(){
        gtlCompanyIndustry.setContentHint(getString(R.string.mb2_pal_business_info_enter_company_industry));
        gtlAdditionalWork.setContentHint(getString(R.string.mb2_pal_business_info_enter_additional_work));
        currentAdditionalWorkList = MspalStep2.getPbi().get(0).getMapPojo();
        gtlAdditionalWork.setDisableClickWithHideImg(false);
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry() != null){
            String[] workType = MpalConfirmationBean.getSubBeanGeneralInfo().getBusinessIndustry().split("\\|");
            gtlCompanyIndustry.setContentText(workType[1]);
            gtlAdditionalWork.setEnableClick();
            restoreAdditionalWork();

            if(workType[0].equalsIgnoreCase("1809")){
                gilIndustryType.setVisibility(View.VISIBLE);
                gilIndustryType.getContentInput().setText(MpalConfirmationBean.getSubBeanGeneralInfo().getWorkTypeDetail());
            }else{
                gilIndustryType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefill variant of restoreCompanyIndustry: it matches the server's industry key, stores
     * "key|value", prefills additional work and, for key "1809", copies the server's work type
     * detail into both the view and the bean.
     */
    private void populateCompanyIndustry(){
        gtlCompanyIndustry.setContentHint(getString(R.string.mb2_pal_business_info_enter_company_industry));
        gtlAdditionalWork.setContentHint(getString(R.string.mb2_pal_business_info_enter_additional_work));
        currentAdditionalWorkList = MspalStep2.getPbi().get(0).getMapPojo();
        gtlAdditionalWork.setDisableClickWithHideImg(false);
        if(MspalStep2.getBusinessIndustry() != null){
            for(int i=0; i<MspalStep2.getPbi().get(0).getMapPojo().size(); i++) {
                if (MspalStep2.getBusinessIndustry().equalsIgnoreCase(MspalStep2.getPbi().get(0).getMapPojo().get(i).getKey())) {
                    gtlCompanyIndustry.setContentText(MspalStep2.getPbi().get(0).getMapPojo().get(i).getValue());
                    MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessIndustry(MspalStep2.getPbi().get(0).getMapPojo().get(i).getKey() + "|" + MspalStep2.getPbi().get(0).getMapPojo().get(i).getValue());
                    gtlAdditionalWork.setEnableClick();
                    populateAdditionalWork();

                    if(MspalStep2.getPbi().get(0).getMapPojo().get(i).getKey().equalsIgnoreCase("1809")){
                        gilIndustryType.setVisibility(View.VISIBLE);
                        gilIndustryType.getContentInput().setText(MspalStep2.getWorkTypeDetail());
                        MpalConfirmationBean.getSubBeanGeneralInfo().setWorkTypeDetail(MspalStep2.getWorkTypeDetail());
                    }else{
                        gilIndustryType.setVisibility(View.GONE);
                    }

                    break;
                }
            }
        }
    }

    private void restoreAdditionalWork(){
        // The stored additional work has the form "key|value"; only the part after the "|" is
        // shown.
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getIdentificationRisk() != null){
            String[] workType = MpalConfirmationBean.getSubBeanGeneralInfo().getIdentificationRisk().split("\\|");
            gtlAdditionalWork.setContentText(workType[1]);
        }
    }

    /**
     * Matches the server's identification risk against the first Pawi entry's keys and stores the
     * match as "key|value".
     */
    private void populateAdditionalWork(){
        if(MspalStep2.getIdentificationRisk() != null){
            for(int i=0; i<MspalStep2.getPawi().get(0).getMapPojo().size(); i++) {
                if (MspalStep2.getIdentificationRisk().equalsIgnoreCase(MspalStep2.getPawi().get(0).getMapPojo().get(i).getKey())) {
                    gtlAdditionalWork.setContentText(MspalStep2.getPawi().get(0).getMapPojo().get(i).getValue());
                    MpalConfirmationBean.getSubBeanGeneralInfo().setIdentificationRisk(MspalStep2.getPawi().get(0).getMapPojo().get(i).getKey() + "|" + MspalStep2.getPawi().get(0).getMapPojo().get(i).getValue());
                    break;
                }
            }
        }
    }

    private void restorePosition(){
        // The stored position has the form "key|value"; only the part after the "|" is shown.
        if(MpalConfirmationBean.getSubBeanGeneralInfo().getPosition() != null){
            String[] position = MpalConfirmationBean.getSubBeanGeneralInfo().getPosition().split("\\|");
            gtlPosition.setContentText(position[1]);
        }
    }

    /**
     * Matches the server's position against the first Pj entry's keys, ignoring case, and stores
     * the first match as "key|value".
     */
    private void populatePosition(){
        if(MspalStep2.getPosition() != null){
            for(int i=0; i<MspalStep2.getPj().get(0).getMapPojo().size(); i++) {
                if (MspalStep2.getPosition().equalsIgnoreCase(MspalStep2.getPj().get(0).getMapPojo().get(i).getKey())) {
                    gtlPosition.setContentText(MspalStep2.getPj().get(0).getMapPojo().get(i).getValue());
                    MpalConfirmationBean.getSubBeanGeneralInfo().setPosition(MspalStep2.getPj().get(0).getMapPojo().get(i).getKey() + "|" + MspalStep2.getPj().get(0).getMapPojo().get(i).getValue());
                    break;
                }
            }
        }
    }

    /**
     * Asks the server for the positions that fit the given occupation key, keeps the first
     * returned list in currentPositionList and opens the search screen with it.
     */
    private void setPositionFilter(String code){
        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().palPositionFilterSelection(code, new SimpleSoapResult<SPALPositionFilterList>(PALoanRegularBusinessInfo.this) {
            @Override
            public void taskEndResult(SPALPositionFilterList result) {
                Loading.cancelLoading();
                currentPositionList = result.getLsParamJabatan().get(0).getMapPojo();
                startSearchActivityWithPojo(PALoanRegularBusinessInfo.this,getString(R.string.mb2_pal_business_info_text_position),currentPositionList,REQUEST_CODE_CHOOSE_POSITION);
            }
        });
    }

    /**
     * Asks the server for the additional work options that fit the given industry key, keeps the
     * first returned list and opens the search screen with it.
     */
    private void setAdditionalWorkFilter(String code){
        Loading.showLoading(PALoanRegularBusinessInfo.this);
        new SetupWS().palAdditionalWorkFilterSelection(code, new SimpleSoapResult<SPALAdditionalWorkFilterList>(PALoanRegularBusinessInfo.this) {
            @Override
            public void taskEndResult(SPALAdditionalWorkFilterList result) {
                Loading.cancelLoading();
                currentAdditionalWorkList = result.getLsAdditionalWorkInfo().get(0).getMapPojo();
                startSearchActivityWithPojo(PALoanRegularBusinessInfo.this,getString(R.string.mb2_pal_business_info_text_additional_work),currentAdditionalWorkList,REQUEST_CODE_CHOOSE_ADDITIONAL_WORK);
            }
        });
    }

    /**
     * Only dialogs tagged "key dialog quit and cache" are handled; any other tag is ignored and
     * that dialog is not dismissed here.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase bean) {

        String tag = bean.getTag();
        boolean processToAction = false;
        switch (tag) {
            case "key dialog quit and cache":
                processToAction = true;
                break;
        }
        // For the quit action, only non-empty values are copied, so blank views never overwrite
        // what the bean holds; this differs from continue, which always writes RT, RW, address and
        // postal code. storeCachePAL then saves the form, and the dialog is dismissed for any
        // action under this tag.
        if (processToAction == true) {
            if (bean.getActionId().equalsIgnoreCase("key action quit")) {
                // save what was entered so far before leaving
                if(gilCompanyName.getContentInput().getText().toString().length()>0) {
                    MpalConfirmationBean.getSubBeanGeneralInfo().setBusinessName(gilCompanyName.getContentInput().getText().toString());
                }
                if(gilBusinessAddress.getContentInput().getText().toString().length()>0) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setAddress(gilBusinessAddress.getContentInput().getText().toString());
                }
                if(gtlContactProvince.getContentText()!=null && gtlContactProvince.getContentText().length()>0) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setProvince(gtlContactProvince.getContentText());
                }
                if(gtlContactKabupaten.getContentText()!=null && gtlContactKabupaten.getContentText().length()>0) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setDistrictCity(gtlContactKabupaten.getContentText());
                }
                if(gtlContactKecamatan.getContentText()!=null && gtlContactKecamatan.getContentText().length()>0) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKecamatan(gtlContactKecamatan.getContentText());
                }
                if(gtlContactKelurahan.getContentText()!=null && gtlContactKelurahan.getContentText().length()>0) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setKelurahan(gtlContactKelurahan.getContentText());
                }
                if(gilPostalCode.getContentInput().getText().toString().length()>0) {
                    MpalConfirmationBean.getSubBeanBusinessAddress().setPostalCode(gilPostalCode.getContentInput().getText().toString());
                }
                if(gilIndustryType.getVisibility() == View.VISIBLE) {
                    if (gilIndustryType.getContentInput().getText().toString().length() > 0) {
                        MpalConfirmationBean.getSubBeanGeneralInfo().setWorkTypeDetail(gilIndustryType.getContentInput().getText().toString());
                    }
                }
                if(gilRW.getContentInput() != null && gilRW.getContentInput().getText().toString().length()>0){
                    MpalConfirmationBean.getSubBeanBusinessAddress().setRw(gilRW.getContentInput().getText().toString());
                }
                if(gilRT.getContentInput() != null && gilRT.getContentInput().getText().toString().length()>0){
                    MpalConfirmationBean.getSubBeanBusinessAddress().setRt(gilRT.getContentInput().getText().toString());
                }
                storeCachePAL();
            }
            dialogDismiss();
        }
    }

    /**
     * Each lifecycle override below reports the event to an external monitoring callback and then
     * calls the superclass method, keeping the normal activity behaviour unchanged.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
