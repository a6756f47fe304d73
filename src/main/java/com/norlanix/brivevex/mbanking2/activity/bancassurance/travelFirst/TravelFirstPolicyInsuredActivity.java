/*
 * Collects and checks the insured traveller's details for a Travel First purchase, then drives the
 * purchase through a chain of web-service calls. setupData fills lifeInsuredBean from stored
 * traveller data or from the product detail and keeps a snapshot in previousLifeInsuredBean;
 * setupLayout binds that bean to the form and wires each field's watcher to checkMandatoryField.
 * The four location pickers load their lists through searchPostalCode and ShareSearchActivity, and
 * onActivityResult writes each choice back into the view and the bean. Continue copies the form
 * into the bean, runs updateKTP or goes straight to nextProcess, checks age eligibility, then
 * opens the life-assured list for multi-person trips or calculates the premium. From the premium
 * dialog, confirming runs a balance check and a confirmation call. intentResultBeanBanca is the
 * state shared across all of these steps and the screens they open.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.BancaApplicationCannotProceedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.IntentResultBeanBanca;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.calculateDialog.SetupPremiumDialog;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckAgeIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaTravelFirstConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;

/**
 * Screen for the policy holder, who is also traveller one. The working bean, the snapshot and the
 * premium dialog handle are fields because web-service callbacks and activity results read them
 * after the methods that set them have returned.
 */
public class TravelFirstPolicyInsuredActivity extends BancaBaseActivity {
    /**
     * Working copy of the insured's details. The form, the location picks and populatePostalCode
     * all write into it, and onClickContinueButton stores it at index 0 of the travel bean's
     * insured list.
     */
    private LifeInsuredBean lifeInsuredBean;
    /**
     * Snapshot built from lifeInsuredBean at the end of setupData. isKtpChange compares the edited
     * bean against it field by field.
     */
    private LifeInsuredBean previousLifeInsuredBean;
    /**
     * Kept so that a promo-code result in onActivityResult can dismiss the open premium dialog
     * before showPremiumDialog builds a new one.
     */
    private Dialog premiumDialog;
    /**
     * Replaced on each call to showDialogInsufficientBalance. The callback in
     * promptInsufficientFund uses it to dismiss that dialog.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    private GreatMBInputLayout
            gilKtpNumber,
            gilPassportNumber,
            gilPostalCode,
            gilMobileNumber,
            gilEmail,
            gilAddress,
            gilRT,
            gilRW;

    private GreatMBTextLayout
            gtlContactProvince,
            gtlContactKabupaten,
            gtlContactKecamatan,
            gtlContactKelurahan;

    private GreatMBButtonView gmbContinueButton;
    /**
     * Separate request codes for the four picker levels. onActivityResult uses the returned code
     * to decide which level to fill and which lower levels to clear.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_policy_insured;
    }

    @Override
    protected void setupData() {
        // When storeData is set, for example after promptInsufficientFund sends the user to change
        // account and the flow returns, the first stored insured bean is reused. This requires the
        // insured list to have at least one element.
        if (intentResultBeanBanca.getTravelFirstBean().isStoreData()) {
            lifeInsuredBean = intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().get(0);
        } else {
            // First visit: every field of the insured is seeded from the product detail. The
            // passport number has no source here and starts unset.
            lifeInsuredBean = new LifeInsuredBean();
            lifeInsuredBean.setFullName(intentResultBeanBanca.getsBancaGetProductDetail().getFullName());
            lifeInsuredBean.setDateOfBirth(intentResultBeanBanca.getsBancaGetProductDetail().getDateOfBirth());
            lifeInsuredBean.setPlaceOfBirth(intentResultBeanBanca.getsBancaGetProductDetail().getPlaceOfBirth());
            lifeInsuredBean.setMobileNumber(intentResultBeanBanca.getsBancaGetProductDetail().getMobileNumber());
            lifeInsuredBean.setEmail(intentResultBeanBanca.getsBancaGetProductDetail().getEmailAddress());
            lifeInsuredBean.setAddress(intentResultBeanBanca.getsBancaGetProductDetail().getAddress());
            lifeInsuredBean.setIdType(intentResultBeanBanca.getsBancaGetProductDetail().getIdType());
            lifeInsuredBean.setIdNumber(intentResultBeanBanca.getsBancaGetProductDetail().getIdNumber());
            lifeInsuredBean.setProvince(intentResultBeanBanca.getsBancaGetProductDetail().getProvince());
            lifeInsuredBean.setCity(intentResultBeanBanca.getsBancaGetProductDetail().getCity());
            lifeInsuredBean.setKecamatan(intentResultBeanBanca.getsBancaGetProductDetail().getKecamatan());
            lifeInsuredBean.setKelurahan(intentResultBeanBanca.getsBancaGetProductDetail().getKelurahan());
            lifeInsuredBean.setRt(intentResultBeanBanca.getsBancaGetProductDetail().getRt());
            lifeInsuredBean.setRw(intentResultBeanBanca.getsBancaGetProductDetail().getRw());
            lifeInsuredBean.setPostalCode(intentResultBeanBanca.getsBancaGetProductDetail().getPostalCode());
        }

        // Must run after both branches so that the snapshot holds the starting values that
        // isKtpChange later compares against.
        previousLifeInsuredBean = new LifeInsuredBean(lifeInsuredBean);
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_tf_policy_holder_title));
        setTopbarWhite();

        GreatMBTextView gbtDesc = (GreatMBTextView) findViewById(R.id.gbtDesc);
        // The extra description appears only for multi-person trips, which are also the trips that
        // later go to the life-assured list instead of straight to the premium.
        if (intentResultBeanBanca.getTravelFirstBean().isMultiPersonTraveler()) {
            gbtDesc.setVisibility(View.VISIBLE);
        } else {
            gbtDesc.setVisibility(View.GONE);
        }

        // The source-of-fund card shows the account chosen earlier in the flow. The amount is the
        // currency code with the formatted available balance appended directly, with no separator
        // added here.
        final GreatMBAccountCustomView gcvGreatMBAccountCustomView = (GreatMBAccountCustomView) findViewById(R.id.gcvSourceOfFund);
        gcvGreatMBAccountCustomView.setMiddleText(intentResultBeanBanca.getUserSelectedAccountBean().getProductName());
        gcvGreatMBAccountCustomView.setBottomText(Formatter.Account.format(intentResultBeanBanca.getUserSelectedAccountBean().getAccountNumber(), intentResultBeanBanca.getUserSelectedAccountBean().getAccountType()));
        gcvGreatMBAccountCustomView.setAmount(
                intentResultBeanBanca.getUserSelectedAccountBean().getCurrencyCode() + SHFormatter.Amount.format(intentResultBeanBanca.getUserSelectedAccountBean().getAvailableBalance())
        );

        // The full name is shown but cannot be edited. It still takes part in isKtpChange through
        // the bean.
        final GreatMBInputLayout gilFullName = (GreatMBInputLayout) findViewById(R.id.gilFullName);
        gilFullName.getContentInput().setText(lifeInsuredBean.getFullName());
        gilFullName.setContentDisableClick();

        gilKtpNumber = (GreatMBInputLayout) findViewById(R.id.gilKTPNumber);
        gilPassportNumber = (GreatMBInputLayout) findViewById(R.id.gilPassportNumber);
        gilPostalCode = (GreatMBInputLayout) findViewById(R.id.gilPostalCode);
        gilMobileNumber = (GreatMBInputLayout) findViewById(R.id.gilMobileNumber);
        gilEmail = (GreatMBInputLayout) findViewById(R.id.gilEmailAddress);
        gilAddress = (GreatMBInputLayout) findViewById(R.id.gilAddress);
        gilRT = (GreatMBInputLayout) findViewById(R.id.gilRT);
        gilRW = (GreatMBInputLayout) findViewById(R.id.gilRW);

        gtlContactProvince = (GreatMBTextLayout) findViewById(R.id.gtlContactProvince);
        gtlContactKabupaten = (GreatMBTextLayout) findViewById(R.id.gtlContactKabupaten);
        gtlContactKecamatan = (GreatMBTextLayout) findViewById(R.id.gtlContactKecamatan);
        gtlContactKelurahan = (GreatMBTextLayout) findViewById(R.id.gtlContactKelurahan);


        // KTP number is limited to 16 characters. Like the other watched fields, every edit
        // re-runs checkMandatoryField, so the Continue state follows the text.
        gilKtpNumber.getContentInput().setText(lifeInsuredBean.getIdNumber());
        gilKtpNumber.getContentInput().setMaxLength(16);
        gilKtpNumber.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        // Whether the KTP field can be edited comes from the product detail. checkMandatoryField
        // requires it to be filled only while the field is enabled.
        if (intentResultBeanBanca.getsBancaGetProductDetail().isUpdateKTPAllowed()) {
            gilKtpNumber.setContentEnable();
        } else {
            gilKtpNumber.setContentDisableClick();
        }

        // The passport number starts from the bean (empty on a first visit) and is limited to 10
        // characters. It is always required by checkMandatoryField.
        gilPassportNumber.getContentInput().setText(lifeInsuredBean.getPassportNumber());
        gilPassportNumber.getContentInput().setMaxLength(10);
        gilPassportNumber.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        // The mobile number and email are prefilled from the bean and later checked for format by
        // isInputValid, not only for presence.
        gilMobileNumber.getContentInput().setText(lifeInsuredBean.getMobileNumber());
        gilMobileNumber.getContentInput().isNumeric(20);
        gilMobileNumber.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });
        gilEmail.getContentInput().setText(lifeInsuredBean.getEmail());
        gilEmail.getContentInput().setMaxLength(40);
        gilEmail.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        // The address is limited to 120 characters and must be non-blank for Continue to be
        // enabled.
        gilAddress.getContentInput().setText(lifeInsuredBean.getAddress());
        gilAddress.getContentInput().setMaxLength(120);
        gilAddress.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        // Each location level shows the saved value with a shared "select" hint, and a tap opens
        // the picker for that level. The lower levels only open once the levels above them have
        // text.
        gtlContactProvince.setContentText(lifeInsuredBean.getProvince());
        gtlContactProvince.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callProvinceList();
            }
        });
        gtlContactKabupaten.setContentText(lifeInsuredBean.getCity());
        gtlContactKabupaten.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKabupatenList();
            }
        });
        gtlContactKecamatan.setContentText(lifeInsuredBean.getKecamatan());
        gtlContactKecamatan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKecamatanList();
            }
        });
        gtlContactKelurahan.setContentText(lifeInsuredBean.getKelurahan());
        gtlContactKelurahan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));
        gtlContactKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKelurahanList();
            }
        });

        // RT and RW are limited to 3 characters and have no watcher, so they play no part in
        // enabling Continue.
        gilRT.getContentInput().setText(lifeInsuredBean.getRt());
        gilRT.getContentInput().setMaxLength(3);
        gilRW.getContentInput().setText(lifeInsuredBean.getRw());
        gilRW.getContentInput().setMaxLength(3);

        // The postal code can be typed, and it is also overwritten by populatePostalCode once a
        // kelurahan is picked.
        gilPostalCode.getContentInput().setText(lifeInsuredBean.getPostalCode());
        gilPostalCode.getContentInput().isNumeric(6);
        gilPostalCode.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkMandatoryField();
            }
        });

        gmbContinueButton = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gmbContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the email and phone formats are checked here. Every other rule is enforced
                // only through the button state that checkMandatoryField sets.
                if (isInputValid()) {
                    // The flag is set to true on the travel bean and then copied into the insured
                    // bean, so both agree that the policy holder travels.
                    intentResultBeanBanca.getTravelFirstBean().setPolicyHolderIsTraveler(true);

                    lifeInsuredBean.setAddressSameAsTraveller1(false);
                    lifeInsuredBean.setTravelerPolicyHolder(intentResultBeanBanca.getTravelFirstBean().isPolicyHolderIsTraveler());
                    // The form is copied into the bean before any web call, so the later
                    // isKtpChange checks compare the edited values against the snapshot.
                    lifeInsuredBean.setMobileNumber(gilMobileNumber.getContentInput().getText().toString());
                    lifeInsuredBean.setEmail(gilEmail.getContentInput().getText().toString());
                    lifeInsuredBean.setAddress(gilAddress.getContentInput().getText().toString());
                    lifeInsuredBean.setIdNumber(gilKtpNumber.getContentInput().getText().toString());
                    lifeInsuredBean.setPassportNumber(gilPassportNumber.getContentInput().getText().toString());
                    lifeInsuredBean.setProvince(gtlContactProvince.getContentText());
                    lifeInsuredBean.setCity(gtlContactKabupaten.getContentText());
                    lifeInsuredBean.setKecamatan(gtlContactKecamatan.getContentText());
                    lifeInsuredBean.setKelurahan(gtlContactKelurahan.getContentText());

                    // RT and RW are overwritten only when non-blank. Clearing either field keeps
                    // the bean's earlier value.
                    if (gilRT.getContentInput() != null && gilRT.getContentInput().getText().toString().trim().length() > 0) {
                        lifeInsuredBean.setRt(gilRT.getContentInput().getText().toString());
                    }
                    if (gilRW.getContentInput() != null && gilRW.getContentInput().getText().toString().trim().length() > 0) {
                        lifeInsuredBean.setRw(gilRW.getContentInput().getText().toString());
                    }

                    lifeInsuredBean.setPostalCode(gilPostalCode.getContentInput().getText().toString());

                    // When KTP updates are allowed, the update call always runs. Otherwise it runs
                    // only when isKtpChange finds a difference. Both paths reach nextProcess,
                    // directly or through the helper's continueProcess.
                    if (intentResultBeanBanca.getsBancaGetProductDetail().isUpdateKTPAllowed()) {
                        updateKTP();
                    } else {
                        if (isKtpChange()) {
                            updateKTP();
                        } else {
                            nextProcess();
                        }
                    }
                }

            }
        });

        final GreatMBButtonView gmbCancelButton = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        gmbCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitAlertDialog(TravelFirstPolicyInsuredActivity.this);
            }
        });

        // The traveller box is forced on, and its click handler checks it again, so a tap can
        // never leave it unchecked.
        final GreatMBCheckBoxView gcbGreatMBCheckBoxView = (GreatMBCheckBoxView) findViewById(R.id.gcbTraveller);
        gcbGreatMBCheckBoxView.setChecked(true);
        gcbGreatMBCheckBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gcbGreatMBCheckBoxView.setChecked(true);
            }
        });

        // Sets the starting state of Continue from the prefilled values, before the user has typed
        // anything.
        checkMandatoryField();
    }

    /**
     * Shows loading and hands the bean to callUpdateKtpWs. When the helper calls continueProcess,
     * the flow moves to nextProcess whatever isAllowWithoutDialog says, and isChecked always
     * reports false.
     */
    private void updateKTP() {
        Loading.showLoading(this);

        UpdateKtpHelper updateKtpHelper = new UpdateKtpHelper() {
            @Override
            public boolean isChecked() {
                return false;
            }

            @Override
            public void continueProcess(boolean isAllowWithoutDialog) {
                nextProcess();
            }
        };

        updateKtpHelper.callUpdateKtpWs(lifeInsuredBean);
    }

    /**
     * Asks the server whether the insured's date of birth and the product detail's gender are
     * eligible. The result is stored on intentResultBeanBanca before branching.
     */
    private void nextProcess() {
        Loading.showLoading(TravelFirstPolicyInsuredActivity.this);

        SetupWS ws = new SetupWS();

        ws.bancaCheckAgeIsEligible(lifeInsuredBean.getDateOfBirth(), intentResultBeanBanca.getsBancaGetProductDetail().getGender(), new SimpleSoapResult<SBancaCheckAgeIsEligible>(this) {
            @Override
            public void taskEndResult(SBancaCheckAgeIsEligible obj) {
                Loading.cancelLoading();

                intentResultBeanBanca.setsBancaCheckAgeIsEligible(obj);

                // Only "Y", compared case-insensitively, continues. Any other value opens the
                // cannot-proceed screen with the age flag set. isKtpChange is evaluated again
                // here, against the values already copied into the bean.
                if (obj.getAgeIsEligible().equalsIgnoreCase("Y")) {
                    onClickContinueButton(isKtpChange());
                } else {
                    Intent i = new Intent(TravelFirstPolicyInsuredActivity.this, BancaApplicationCannotProceedActivity.class);
                    i.putExtra("KEY_BANCA_IS_AGE_NOT_ELIGIBLE", true);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Puts the edited bean at index 0. When storeData is set it replaces the existing entry.
     * Otherwise a new one-element list becomes the insured list, dropping any list that was there
     * before.
     */
    private void onClickContinueButton(boolean isKtpChange) {

        if (intentResultBeanBanca.getTravelFirstBean().isStoreData()) {
            intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().set(0, lifeInsuredBean);
        } else {
            ArrayList<LifeInsuredBean> insuredBeans = new ArrayList<>();
            insuredBeans.add(lifeInsuredBean);
            intentResultBeanBanca.getTravelFirstBean().setInsuredBeans(insuredBeans);
        }

        // For a multi-person trip on a first visit, the life-assured list restarts with one entry:
        // the traveller label plus " 1", type TRAVELLER, and "false". Stored data keeps its
        // existing list.
        if (intentResultBeanBanca.getTravelFirstBean().isMultiPersonTraveler()) {
            if (!intentResultBeanBanca.getTravelFirstBean().isStoreData()) {
                subBeanLifeAssuredList = new ArrayList<>();

                SubBeanDocList subBeanDocList = new SubBeanDocList(
                        getString(R.string.mb2_tf_life_assured_list_traveller) + " 1",
                        GreatMBDoc.DocType.TRAVELLER.toString(),
                        "false"
                );

                subBeanLifeAssuredList.add(subBeanDocList);
            }

            Intent intent = new Intent(this, TravelFirstLifeAssuredListActivity.class);
            // After a detected KTP change the list screen is started directly. Otherwise it goes
            // through nextWithRefreshSession.
            if (isKtpChange) {
                startActivity(intent);
            } else {
                nextWithRefreshSession(intent);
            }
        } else {
            // Single traveller: loading is shown here and cancelled in the
            // calculatePremiumTravelFirst callback.
            Loading.showLoading(this);

            calculatePremiumTravelFirst();
        }

    }

    /**
     * Sends the whole shared bean for the premium calculation. The result is stored on that bean,
     * and showPremiumDialog reads it from there.
     */
    private void calculatePremiumTravelFirst() {
        SetupWS ws = new SetupWS();
        ws.bancaCalculatePremiumTravelFirst(intentResultBeanBanca, new SimpleSoapResult<SBancaCalculatePremiumGeneralInsurance>(this) {
            @Override
            public void taskEndResult(SBancaCalculatePremiumGeneralInsurance obj) {
                Loading.cancelLoading();

                intentResultBeanBanca.setsBancaCalculatePremiumGeneralInsurance(obj);
                showPremiumDialog();
            }
        });
    }

    /**
     * Builds the dialog from the stored calculation and promo code, so the same method can be
     * called again after the promo screen returns an updated bean. The promo option depends on
     * whether the promo-code module is allowed without an alert.
     */
    private void showPremiumDialog() {

        premiumDialog = new SetupPremiumDialog().show(
                intentResultBeanBanca.getsBancaCalculatePremiumGeneralInsurance(),
                null,
                intentResultBeanBanca.getPromoCode(),
                isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.BANCA_PROMO_CODE),
                this,
                new SetupPremiumDialog.ClickListener() {
                    @Override
                    public void promoCode(Dialog dialog) {
                        // The premium dialog stays open while the promo screen runs. Its result is
                        // handled in onActivityResult under REQUEST_CODE_PROMO_CODE.
                        Intent i = new Intent(TravelFirstPolicyInsuredActivity.this, TravelFirstPromoCodeActivity.class);
                        startActivityForResult(i, REQUEST_CODE_PROMO_CODE);
                    }

                    @Override
                    public void changeInsured(Dialog dialog) {
                        // Closing the dialog returns the user to this form to edit the insured
                        // before recalculating.
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final Dialog dialog) {
                        Loading.showLoading(TravelFirstPolicyInsuredActivity.this);
                        String accountNo = intentResultBeanBanca.getUserSelectedAccountBean().getAccountNumber();
                        String productId = intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo();
                        String productCategoryId = intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo();

                        SetupWS ws = new SetupWS();
                        ws.bancaCheckInsufficientBalance(accountNo, productId, productCategoryId, new SimpleSoapResult<SBancaCheckInsufficientBalance>(TravelFirstPolicyInsuredActivity.this) {
                            @Override
                            public void taskEndResult(SBancaCheckInsufficientBalance obj) {
                                Loading.cancelLoading();

                                intentResultBeanBanca.setsBancaCheckInsufficientBalance(obj);

                                // "Y" runs the confirmation call, stores it on the travel bean and
                                // opens the confirm-information screen. "N" closes the premium
                                // dialog and shows the insufficient-balance prompt. Any other
                                // value only cancels loading and leaves the premium dialog open.
                                if (obj.getIsEligible().equalsIgnoreCase("Y")) {

                                    Loading.showLoading(TravelFirstPolicyInsuredActivity.this);
                                    SetupWS ws = new SetupWS();
                                    ws.bancaTravelFirstConfirmation(new SimpleSoapResult<SBancaTravelFirstConfirmation>(TravelFirstPolicyInsuredActivity.this) {
                                        @Override
                                        public void taskEndResult(SBancaTravelFirstConfirmation confirmation) {
                                            Loading.cancelLoading();
                                            intentResultBeanBanca.getTravelFirstBean().setsBancaTravelFirstConfirmation(confirmation);

                                            Intent intent = new Intent(TravelFirstPolicyInsuredActivity.this, TravelFirstConfirmInformationActivity.class);
                                            startActivity(intent);
                                        }
                                    });

                                } else if (obj.getIsEligible().equalsIgnoreCase("N")) {
                                    dialog.dismiss();
                                    promptInsufficientFund();
                                }

                            }
                        });
                    }
                });
    }

    /**
     * Builds a dialog tagged "key action try again later" with no close cross. It has a
     * change-account button in a row (action "key action ok") and a single-row cancel button
     * (action "key action cancel"). The given listener receives each tap.
     */
    protected void showDialogInsufficientBalance(ShareDialogUiFragment.OnShareDialogFragmentCallback Listener) {

        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceWithoutResId("key action try again later",
                getString(R.string.mb2_banca_share_insufficient_balance),
                getString(R.string.mb2_banca_share_insufficient_balance_subtitle),
                "");

        ArrayList<ButtonStyleDialog> buttonList = new ArrayList<>();

        ButtonStyleDialog styleDialog = new ButtonStyleDialog(getString(R.string.mb2_banca_share_change_account), "key action ok",
                UiObButtonBean.ButtonType.TYPE_1);
        buttonList.add(styleDialog);

        uiDialogBean.addButtonRow(buttonList);
        uiDialogBean.setHasCrossBtn(false);
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_banca_share_cancel_transaction), "key action cancel", UiObButtonBean.ButtonType.TYPE_0));

        dialogFragmentShow.dialogShow(uiDialogBean, Listener);
    }

    /**
     * Handles the insufficient-balance dialog, matching on the tag and action strings set in
     * showDialogInsufficientBalance. Both must change together.
     */
    protected void promptInsufficientFund() {
        showDialogInsufficientBalance(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase beanBase) {
                String tag = beanBase.getTag();
                switch (tag) {
                    case "key action try again later":
                        if (beanBase.getActionId().equalsIgnoreCase("key action ok")) { // ok
                            // Setting storeData makes setupData reuse the stored insured bean the
                            // next time this screen opens, instead of reseeding from the product
                            // detail.
                            intentResultBeanBanca.getTravelFirstBean().setStoreData(true);

                            // Writes the travel bean and life-assured list straight into the
                            // static instance held by TravelFirstChooseAccountActivity. The
                            // CLEAR_TOP and SINGLE_TOP flags then bring that screen forward with
                            // this data.
                            TravelFirstChooseAccountActivity.travelFirstChooseAccountActivity.intentResultBeanBanca.setTravelFirstBean(intentResultBeanBanca.getTravelFirstBean());
                            TravelFirstChooseAccountActivity.travelFirstChooseAccountActivity.subBeanLifeAssuredList = subBeanLifeAssuredList;
                            Intent intent = new Intent(TravelFirstPolicyInsuredActivity.this, TravelFirstChooseAccountActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            nextWithRefreshSession(intent);
                        } else if (beanBase.getActionId().equalsIgnoreCase("key action cancel")) { // cancel
                            backToAccountOverviewWithRefresh();
                        }
                        break;
                }

                // Runs after every tap, including actions and tags that the switch does not match.
                dialogFragmentShow.dialogDismiss();
            }
        });
    }

    /**
     * Four empty filters return the province list. Loading is cancelled in the callback and again
     * in startSearchActivity.
     */
    private void callProvinceList() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();

        setupWS.searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode sPALsearchPostalCode) {
                Loading.cancelLoading();

                callProvinceList2(sPALsearchPostalCode.getProvince().getLsData());
            }
        });
    }

    /**
     * Requires a non-empty province. Without one, the tap does nothing and gives no message.
     */
    private void callKabupatenList() {
        if (gtlContactProvince.getContentText() != null && gtlContactProvince.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS setupWS = new SetupWS();

            setupWS.searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode sPALsearchPostalCode) {
                    Loading.cancelLoading();

                    callKabupatenList2(sPALsearchPostalCode.getKabupaten().getLsData());
                }
            });
        }
    }

    /**
     * Requires both province and kabupaten text. The server filters the kecamatan list by those
     * two.
     */
    private void callKecamatanList() {
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null &&
                gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS setupWS = new SetupWS();

            setupWS.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode sPALsearchPostalCode) {
                    Loading.cancelLoading();

                    callKecamatanList2(sPALsearchPostalCode.getKecamatan().getLsData());
                }
            });
        }
    }

    /**
     * Requires the three upper levels. populatePostalCode later adds the fourth filter to get the
     * postal code.
     */
    private void callKelurahanList() {
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null && gtlContactKecamatan.getContentText() != null &&
                gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0 && gtlContactKecamatan.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS setupWS = new SetupWS();

            setupWS.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(),
                    gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                        @Override
                        public void taskEndResult(SPALsearchPostalCode sPALsearchPostalCode) {
                            Loading.cancelLoading();

                            callKelurahanList2(sPALsearchPostalCode.getKelurahan().getLsData());
                        }
                    });
        }
    }

    /**
     * Each of these wrappers pairs a level with its picker title and request code, which
     * onActivityResult uses to route the choice.
     */
    private void callProvinceList2(ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), list, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), list, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), list, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(ArrayList<String> list) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), list, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Turns the names into MapPojo entries keyed by their index as text. For example, ["A","B"]
     * becomes ("0","A") and ("1","B"). The context must be a BaseActivity, because the result is
     * started through that cast.
     */
    private void startSearchActivity(Context context, String title, ArrayList<String> list, int requestCode) {
        Loading.cancelLoading();

        ArrayList<MapPojo> mapList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mapList.add(new MapPojo(i + "", list.get(i)));
        }
        Intent intent = new Intent(context, ShareSearchActivity.class);
        intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", mapList));
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int reqcode, int resultCode, Intent intent) {
        super.onActivityResult(reqcode, resultCode, intent);

        // Each level writes the chosen value into both the view and the bean. Every lower level is
        // then cleared in both places, so a new province cannot leave a kabupaten, kecamatan or
        // kelurahan from another one.
        if (resultCode == RESULT_OK && reqcode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (intent.hasExtra("key search result")) {
                MapPojo map = (MapPojo) intent.getSerializableExtra("key search result");
                if (map != null) {
                    gtlContactProvince.setContentText(map.getValue());
                    lifeInsuredBean.setProvince(map.getValue());

                    gtlContactKabupaten.setContentText(null);
                    lifeInsuredBean.setCity(null);
                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if (resultCode == RESULT_OK && reqcode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (intent.hasExtra("key search result")) {
                MapPojo map = (MapPojo) intent.getSerializableExtra("key search result");
                if (map != null) {
                    gtlContactKabupaten.setContentText(map.getValue());
                    lifeInsuredBean.setCity(map.getValue());

                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if (resultCode == RESULT_OK && reqcode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (intent.hasExtra("key search result")) {
                MapPojo map = (MapPojo) intent.getSerializableExtra("key search result");
                if (map != null) {
                    gtlContactKecamatan.setContentText(map.getValue());
                    lifeInsuredBean.setKecamatan(map.getValue());

                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if (resultCode == RESULT_OK && reqcode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            // Choosing a kelurahan completes the address, so the postal code is looked up and
            // filled automatically.
            if (intent.hasExtra("key search result")) {
                MapPojo map = (MapPojo) intent.getSerializableExtra("key search result");
                if (map != null) {
                    gtlContactKelurahan.setContentText(map.getValue());
                    lifeInsuredBean.setKelurahan(map.getValue());

                    populatePostalCode();
                }
            }
        } else if (resultCode == RESULT_OK && reqcode == REQUEST_CODE_PROMO_CODE) {
            if (intent.hasExtra("BANCA_INTENT_RESULT_BEAN")) {
                intentResultBeanBanca = (IntentResultBeanBanca) intent.getSerializableExtra("BANCA_INTENT_RESULT_BEAN");
                premiumDialog.dismiss();
                showPremiumDialog();
            }
        }

        // Runs after every result, including cancelled pickers, so Continue always reflects the
        // latest fields.
        checkMandatoryField();
    }

    /**
     * Queries with all four levels. The returned postal code is written to the field, whose
     * watcher also fires, and to the bean.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();

        setupWS.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode sPALsearchPostalCode) {
                Loading.cancelLoading();

                gilPostalCode.getContentInput().setText(sPALsearchPostalCode.getPostalCode());
                lifeInsuredBean.setPostalCode(sPALsearchPostalCode.getPostalCode());

                checkMandatoryField();
            }
        });
    }


    /**
     * Works in two stages. A null input or a null location text disables Continue. Otherwise the
     * postal code, mobile, email, address and passport must be non-blank after trimming. The
     * location levels are only checked for null here, not for empty text.
     */
    private void checkMandatoryField() {
        if (gilMobileNumber.getContentInput() == null || gilEmail.getContentInput() == null || gtlContactProvince.getContentText() == null
                || gtlContactKabupaten.getContentText() == null || gtlContactKecamatan.getContentText() == null || gtlContactKelurahan.getContentText() == null
                || gilPostalCode.getContentInput() == null || gilAddress.getContentInput() == null || gilKtpNumber.getContentInput() == null
                || gilPassportNumber.getContentInput() == null) {
            gmbContinueButton.updateEnabledColor(false);
        } else {
            if (gilPostalCode.getContentInput().getText().toString().trim().length() == 0
                    || gilMobileNumber.getContentInput().getText().toString().trim().length() == 0
                    || gilEmail.getContentInput().getText().toString().trim().length() == 0
                    || gilAddress.getContentInput().getText().toString().trim().length() == 0
                    || gilPassportNumber.getContentInput().getText().toString().trim().length() == 0
                    || (gilKtpNumber.isEnabled() && gilKtpNumber.getContentInput().getText().toString().length() == 0)
            ) {
                gmbContinueButton.updateEnabledColor(false);
            } else {
                gmbContinueButton.updateEnabledColor(true);
            }
        }
    }


    private boolean isKtpChange() {
        if (lifeInsuredBean.getRt() != null) {
            if (previousLifeInsuredBean.getRt() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getRt().equalsIgnoreCase(lifeInsuredBean.getRt())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getRt() != null) {
            return true;
        }

        if (lifeInsuredBean.getRw() != null) {
            if (previousLifeInsuredBean.getRw() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getRw().equalsIgnoreCase(lifeInsuredBean.getRw())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getRw() != null) {
            return true;
        }
        if (lifeInsuredBean.getFullName() != null) {
            if (previousLifeInsuredBean.getFullName() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getFullName().equalsIgnoreCase(lifeInsuredBean.getFullName())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getFullName() != null) {
            return true;
        }
        if (lifeInsuredBean.getDateOfBirth() != null) {
            if (previousLifeInsuredBean.getDateOfBirth() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getDateOfBirth().equalsIgnoreCase(lifeInsuredBean.getDateOfBirth())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getDateOfBirth() != null) {

            return true;
        }
        if (lifeInsuredBean.getPlaceOfBirth() != null) {
            if (previousLifeInsuredBean.getPlaceOfBirth() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getPlaceOfBirth().equalsIgnoreCase(lifeInsuredBean.getPlaceOfBirth())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getPlaceOfBirth() != null) {
            return true;
        }
        if (lifeInsuredBean.getMobileNumber() != null) {
            if (previousLifeInsuredBean.getMobileNumber() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getMobileNumber().equalsIgnoreCase(lifeInsuredBean.getMobileNumber())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getMobileNumber() != null) {
            return true;
        }
        if (lifeInsuredBean.getEmail() != null) {
            if (previousLifeInsuredBean.getEmail() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getEmail().equalsIgnoreCase(lifeInsuredBean.getEmail())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getEmail() != null) {
            return true;
        }
        if (lifeInsuredBean.getAddress() != null) {
            if (previousLifeInsuredBean.getAddress() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getAddress().equalsIgnoreCase(lifeInsuredBean.getAddress())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getAddress() != null) {
            return true;
        }
        if (lifeInsuredBean.getIdNumber() != null) {
            if (previousLifeInsuredBean.getIdNumber() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getIdNumber().equalsIgnoreCase(lifeInsuredBean.getIdNumber())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getIdNumber() != null) {
            return true;
        }
        if (lifeInsuredBean.getProvince() != null) {
            if (previousLifeInsuredBean.getProvince() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getProvince().equalsIgnoreCase(lifeInsuredBean.getProvince())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getProvince() != null) {
            return true;
        }
        if (lifeInsuredBean.getCity() != null) {
            if (previousLifeInsuredBean.getCity() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getCity().equalsIgnoreCase(lifeInsuredBean.getCity())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getCity() != null) {
            return true;
        }
        if (lifeInsuredBean.getKecamatan() != null) {
            if (previousLifeInsuredBean.getKecamatan() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getKecamatan().equalsIgnoreCase(lifeInsuredBean.getKecamatan())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getKecamatan() != null) {
            return true;
        }
        if (lifeInsuredBean.getKelurahan() != null) {
            if (previousLifeInsuredBean.getKelurahan() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getKelurahan().equalsIgnoreCase(lifeInsuredBean.getKelurahan())) {
                return true;
            }
        } else if (previousLifeInsuredBean.getKelurahan() != null) {
            return true;
        }
        // The postal code is the last field checked, so its result is returned directly. Reaching
        // the end with every field equal gives false.
        if (lifeInsuredBean.getPostalCode() != null) {
            if (previousLifeInsuredBean.getPostalCode() == null) {
                return true;
            } else return !previousLifeInsuredBean.getPostalCode().equalsIgnoreCase(lifeInsuredBean.getPostalCode());
        } else {
            return previousLifeInsuredBean.getPostalCode() != null;
        }
    }

    /**
     * The email is validated before the phone number. Because of the short-circuit, the phone
     * number is not checked at all when the email fails.
     */
    private boolean isInputValid() {
        return MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true) &&
                MB2Validate.isValidPhoneNum(this, gilMobileNumber.getContentInput().getText().toString(), true);
    }
}
