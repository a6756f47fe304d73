/*
 * Collects the policy holder's personal and address details for a non-unit-link insurance purchase
 * and routes the user to the next screen. setupData seeds a LifeInsuredBean from stored flow data
 * or from the product detail response and keeps a baseline built from it; setupLayout fills the
 * form from that bean and wires watchers, pickers and buttons. The four address levels are picked
 * top-down through ShareSearchActivity, each list fetched by searchPostalCode filtered on the
 * levels above, and the last pick fills the postal code. Continue validates email and phone,
 * writes the form back into the bean, then chains a nationality lookup, an optional KTP update
 * call, and either the insured information screen or an age eligibility check. The bean is shared
 * state changed by picker results, the Continue handler and the postal code callback, and
 * isKtpChange compares it with the baseline.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.BancaApplicationCannotProceedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckAgeIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SRetrieveNationality;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;

/**
 * Screen in the banca purchase flow that relies on its base classes for intentResultBeanBanca, the
 * setupData and setupLayout hooks, nextWithRefreshSession, quitAlertDialog and UpdateKtpHelper.
 */
public class BuyNonUnitLinkPolicyHolderActivity extends BancaBaseActivity {

    /**
     * Working record of the holder's details: seeded in setupData, updated by picker results,
     * populatePostalCode and the Continue handler, then stored on the flow's NonUnitLinkBean in
     * nextProcess() and passed to the KTP update call.
     */
    private LifeInsuredBean lifeInsuredBean;
    /**
     * Baseline built at the end of setupData; isKtpChange compares lifeInsuredBean against it
     * field by field, so reassigning it later would hide edits made on this screen.
     */
    private LifeInsuredBean previousLifeInsuredBean;

    /**
     * Kept as members because the text watchers, checkMandatoryField, onActivityResult and the
     * Continue handler read them after setupLayout returns; until setupLayout assigns them they
     * are null.
     */
    private GreatMBInputLayout gilKtpNumber, gilPostalCode, gilMobileNumber, gilAddress, gilRT, gilRW, gilEmail;
    private GreatMBButtonView gmbContinueButton;
    private GreatMBTextLayout gtlContactProvince, gtlContactKabupaten, gtlContactKecamatan, gtlContactKelurahan;
    private GreatMBCheckBoxView gcbPolicyHolder;

    /**
     * Distinct request codes let onActivityResult tell which address level a ShareSearchActivity
     * result belongs to, so no two of them may share a value.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;

    @Override
    protected int innerContentId() {
        // Layout resource that must contain every view id looked up in setupLayout.
        return R.layout.activity_buy_non_unit_link_confirmation;
    }

    /**
     * When the flow bean reports isStoreData, the LifeInsuredBean already held on NonUnitLinkBean
     * (nextProcess stores it there) is reused; otherwise a new bean is filled from the product
     * detail response. setupLayout reads lifeInsuredBean, so this must run before it.
     */
    @Override
    protected void setupData() {
        if (intentResultBeanBanca.getNonUnitLinkBean().isStoreData()) {
            lifeInsuredBean = intentResultBeanBanca.getNonUnitLinkBean().getLifeInsuredBean();
        } else {
            // Fresh bean: name, birth data, contact details, ID type and number, the four address
            // levels, RT, RW and postal code are all taken from getsBancaGetProductDetail.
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

        // Baseline taken only after both branches finish, so it reflects the seeded values rather
        // than anything typed on this screen.
        previousLifeInsuredBean = new LifeInsuredBean(lifeInsuredBean);
    }

    /**
     * Fills each control from lifeInsuredBean and wires listeners; the five text watchers and the
     * picker results all lead into checkMandatoryField, which keeps the Continue button's enabled
     * color in step with the form.
     */
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_policy_holder));
        setTopbarWhite();

        // Read-only card for the account chosen earlier: product name, account number formatted by
        // its account type, and the currency code joined directly, with no separator, before the
        // formatted available balance.
        GreatMBAccountCustomView gacvSourceOfFund = (GreatMBAccountCustomView) findViewById(R.id.gcvSourceOfFund);
        gacvSourceOfFund.setMiddleText(intentResultBeanBanca.getUserChoosedAccountBean().getProductName());
        gacvSourceOfFund.setBottomText(Formatter.Account.format(intentResultBeanBanca.getUserChoosedAccountBean().getAccountNumber(), intentResultBeanBanca.getUserChoosedAccountBean().getAccountType()));
        gacvSourceOfFund.setAmount(intentResultBeanBanca.getUserChoosedAccountBean().getCurrencyCode() + SHFormatter.Amount.format(intentResultBeanBanca.getUserChoosedAccountBean().getAvailableBalance()));

        GreatMBInputLayout gilFullName = (GreatMBInputLayout) findViewById(R.id.gilFullName);
        gilFullName.getContentInput().setText(lifeInsuredBean.getFullName());
        // Name is shown but not editable, and the Continue handler never reads it back, so
        // getFullName keeps its seeded value.
        gilFullName.setContentDisableClick();

        gilKtpNumber = (GreatMBInputLayout) findViewById(R.id.gilKTPNumber);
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
        gcbPolicyHolder = (GreatMBCheckBoxView) findViewById(R.id.gcbNonUnitLinkInsured);

        gilKtpNumber.getContentInput().setText(lifeInsuredBean.getIdNumber());
        // ID number is limited to 16 characters; its watcher re-runs checkMandatoryField on every
        // edit because this field is one of the mandatory five.
        gilKtpNumber.getContentInput().setMaxLength(16);
        gilKtpNumber.getContentInput().addTextChangedListener(new TextWatcher() {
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
        // The product detail flag decides whether the ID number can be edited; the same flag later
        // makes nextProcess() call the KTP update regardless of isKtpChange.
        if(intentResultBeanBanca.getsBancaGetProductDetail().isUpdateKTPAllowed()) {
            gilKtpNumber.setContentEnable();
        } else {
            gilKtpNumber.setContentDisableClick();
        }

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
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        // Email is capped at 40 characters and address, below, at 120; both feed
        // checkMandatoryField through their watchers, while email format is checked only on
        // Continue via isInputValid.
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
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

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
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        // Address levels are display texts that open pickers on tap; they have no watchers, so
        // their effect on the button comes through the checkMandatoryField call at the end of
        // onActivityResult.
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
        // Tapping a lower level does nothing while a level above it is empty, because the guards
        // in the call*List methods skip the request and show no loader.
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

        // RT and RW are numeric inputs with no watchers and are not part of checkMandatoryField,
        // so leaving them blank never turns the button off.
        gilRT.getContentInput().setText(lifeInsuredBean.getRt());
        gilRT.getContentInput().isNumeric(3);
        gilRW.getContentInput().setText(lifeInsuredBean.getRw());
        gilRW.getContentInput().isNumeric(3);

        gilPostalCode.getContentInput().setText(lifeInsuredBean.getPostalCode());
        // Postal code is numeric with argument 6 and mandatory through its watcher;
        // populatePostalCode overwrites whatever was typed once a Kelurahan is picked.
        gilPostalCode.getContentInput().isNumeric(6);
        gilPostalCode.getContentInput().addTextChangedListener(new TextWatcher() {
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

        // Starts from the bean's travel-holder flag; the checked state later decides in
        // nextProcess(boolean) whether the age eligibility call runs.
        gcbPolicyHolder.setChecked(lifeInsuredBean.isTravelerPolicyHolder());
        gcbPolicyHolder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler sets the view to the opposite of its current isChecked value through
                // setChecked.
                if (!gcbPolicyHolder.isChecked()) {
                    gcbPolicyHolder.setChecked(true);
                } else {
                    gcbPolicyHolder.setChecked(false);
                }
            }
        });

        gmbContinueButton = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gmbContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Form values are written into the bean only after email and phone pass
                // isInputValid, so a rejected tap leaves lifeInsuredBean unchanged.
                if(isInputValid()) {
                    // Values overwrite the bean before the ID type routing so that nextProcess(),
                    // the update call and isKtpChange all see the edited data.
                    lifeInsuredBean.setMobileNumber(gilMobileNumber.getContentInput().getText().toString());
                    lifeInsuredBean.setEmail(gilEmail.getContentInput().getText().toString());
                    lifeInsuredBean.setAddress(gilAddress.getContentInput().getText().toString());
                    lifeInsuredBean.setIdNumber(gilKtpNumber.getContentInput().getText().toString());

                    // Because of this guard a blank RT keeps the earlier bean value; e.g. seeded
                    // "005" with the field emptied leaves the bean holding "005".
                    if(gilRT.getContentInput() != null && gilRT.getContentInput().getText().toString().trim().length() > 0) {
                        // Set modified only if form is filled
                        lifeInsuredBean.setRt(gilRT.getContentInput().getText().toString());
                    }

                    if(gilRW.getContentInput() != null && gilRW.getContentInput().getText().toString().trim().length() > 0) {
                        // Set modified only if form is filled
                        lifeInsuredBean.setRw(gilRW.getContentInput().getText().toString());
                    }

                    // Postal code and the checkbox are written even when empty; province and the
                    // lower levels are already current because onActivityResult sets them as each
                    // is picked.
                    lifeInsuredBean.setPostalCode(gilPostalCode.getContentInput().getText().toString());
                    lifeInsuredBean.setTravelerPolicyHolder(gcbPolicyHolder.isChecked());

                    // ID types equal, ignoring case, to either of the two string resources get the
                    // extra invalid-KTP check; any other ID type goes straight to nextProcess().
                    if(!intentResultBeanBanca.getsBancaGetProductDetail().getIdType().equalsIgnoreCase(getString(R.string.mb2_banca_share_kims))
                        && !intentResultBeanBanca.getsBancaGetProductDetail().getIdType().equalsIgnoreCase(getString(R.string.mb2_banca_share_kits))) {
                        // Next activity
                        nextProcess();
                    } else {
                        // The invalid-KTP case opens the cannot-proceed screen with the
                        // expired-KTP flag and never calls nextProcess(), so no nationality or
                        // update request is made.
                        if(intentResultBeanBanca.getsBancaGetProductDetail().isInvalidKTP()) {
                            // Cannot proceed with an expired KTP
                            Intent intent = new Intent(BuyNonUnitLinkPolicyHolderActivity.this, BancaApplicationCannotProceedActivity.class);
                            intent.putExtra("KEY_BANCA_IS_EXPIRED_KTP", true);
                            startActivity(intent);
                        } else {
                            // Next activity
                            nextProcess();
                        }
                    }
                }
            }
        });

        GreatMBButtonView gmbCancelButton = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        gmbCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hands off to the inherited quitAlertDialog; nothing on the bean or the
                // flow object is changed here.
                quitAlertDialog(BuyNonUnitLinkPolicyHolderActivity.this);
            }
        });

        // Sets the initial button color from prefilled values, because each setText above ran
        // before its watcher was added and so triggered nothing.
        checkMandatoryField();
    }

    /**
     * First stage after Continue: shows the loader, fetches nationality data, stores it and
     * lifeInsuredBean on the flow's NonUnitLinkBean, then decides whether the KTP update runs
     * before moving on. The loader is cancelled in the callback before the next stage opens its
     * own.
     */
    private void nextProcess() {
        Loading.showLoading(this);

        // Always call retrieve nationality
        new SetupWS().retrieveNationality(new SimpleSoapResult<SRetrieveNationality>(this) {
            @Override
            public void taskEndResult(SRetrieveNationality response) {
                Loading.cancelLoading();
                // Storing the bean on the flow object makes it available to later screens and is
                // the source setupData reads when isStoreData is true.
                intentResultBeanBanca.getNonUnitLinkBean().setsRetrieveNationality(response);
                intentResultBeanBanca.getNonUnitLinkBean().setLifeInsuredBean(lifeInsuredBean);

                // With ID editing allowed the update call always runs; otherwise it runs only when
                // isKtpChange finds a difference from the baseline, and if not, the flow goes
                // straight to nextProcess(boolean) with the checkbox state.
                if (intentResultBeanBanca.getsBancaGetProductDetail().isUpdateKTPAllowed()) {
                    // Update KTP ws
                    updateKTP(gcbPolicyHolder.isChecked());
                } else {
                    // Check is ktp value has changed
                    if(isKtpChange()) {
                        updateKTP(gcbPolicyHolder.isChecked());
                    } else {
                        nextProcess(gcbPolicyHolder.isChecked());
                    }
                }
            }
        });
    }

    /**
     * Wraps the checkbox state in an UpdateKtpHelper that submits lifeInsuredBean through
     * callUpdateKtpWs; the flag is exposed through isChecked and, when the helper calls
     * continueProcess, its argument is forwarded to nextProcess(boolean).
     */
    private void updateKTP(final boolean isChecked) {
        new BancaBaseActivity.UpdateKtpHelper() {
            @Override
            public boolean isChecked() {
                return isChecked;
            }

            @Override
            public void continueProcess(boolean isChecked) {
                nextProcess(isChecked);
            }
        }.callUpdateKtpWs(lifeInsuredBean);
    }

    /**
     * Final routing: an unchecked box leads to the insured information screen, a checked one to
     * the age eligibility call and then either the insurance detail screen or the cannot-proceed
     * screen.
     */
    private void nextProcess(boolean isChecked) {
        if(!isChecked) {
            Intent intent = new Intent(BuyNonUnitLinkPolicyHolderActivity.this, BuyNonUnitLinkInsuredInformationActivity.class);
            // isKtpChange is evaluated again here against the same baseline; changed details use a
            // plain startActivity, unchanged ones go through nextWithRefreshSession.
            if(isKtpChange()) {
                startActivity(intent);
            } else {
                nextWithRefreshSession(intent);
            }
        } else {
            // CHECK AGE ELIGIBLE ws
            Loading.showLoading(BuyNonUnitLinkPolicyHolderActivity.this);

            // The age check sends date of birth and gender from the product detail response, not
            // from lifeInsuredBean, and stores the response on the flow bean before routing.
            new SetupWS().bancaCheckAgeIsEligible(intentResultBeanBanca.getsBancaGetProductDetail().getDateOfBirth(),
                    intentResultBeanBanca.getsBancaGetProductDetail().getGender(), new SimpleSoapResult<SBancaCheckAgeIsEligible>(this) {
                        @Override
                        public void taskEndResult(SBancaCheckAgeIsEligible response) {
                            Loading.cancelLoading();

                            intentResultBeanBanca.setsBancaCheckAgeIsEligible(response);
                            // Only an eligibility value of "Y", in either letter case, continues
                            // to the insurance detail screen; any other value opens the
                            // cannot-proceed screen with the age flag.
                            if(response.getAgeIsEligible().equalsIgnoreCase("Y")) {
                                Intent intent = new Intent(BuyNonUnitLinkPolicyHolderActivity.this, BuyNonUnitLinkEnterInsuranceDetailActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(BuyNonUnitLinkPolicyHolderActivity.this, BancaApplicationCannotProceedActivity.class);
                                intent.putExtra("KEY_BANCA_IS_AGE_NOT_ELIGIBLE", true);
                                startActivity(intent);
                            }
                        }
                    });
        }
    }

    /**
     * Call web service
     * To call activity
     */
    private void callProvinceList() {
        // Four empty filters ask searchPostalCode for the full province list; the response's
        // province list is then passed on to open the picker.
        Loading.showLoading(this);

        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode response) {
                Loading.cancelLoading();
                callProvinceList2(response.getProvince().getLsData());
            }
        });
    }

    private void callKabupatenList() {
        // The Kabupaten list needs a non-null, non-empty province and is requested with that
        // province as the only filter.
        if(gtlContactProvince.getContentText() != null && gtlContactProvince.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode response) {
                    Loading.cancelLoading();
                    callKabupatenList2(response.getKabupaten().getLsData());
                }
            });
        }
    }

    private void callKecamatanList() {
        // Province and Kabupaten must both be non-null and non-empty before the Kecamatan list is
        // requested with those two filters.
        if(gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null) {
            if (gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0) {
                Loading.showLoading(this);

                new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode response) {
                        Loading.cancelLoading();
                        callKecamatanList2(response.getKecamatan().getLsData());
                    }
                });
            }
        }
    }

    private void callKelurahanList() {
        // All three upper levels must be set before the Kelurahan list is requested; the fourth
        // filter stays empty because that is the level being listed.
        if(gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null && gtlContactKecamatan.getContentText() != null) {
            if (gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0 && gtlContactKecamatan.getContentText().length() > 0) {
                Loading.showLoading(this);

                new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                    @Override
                    public void taskEndResult(SPALsearchPostalCode response) {
                        Loading.cancelLoading();
                        callKelurahanList2(response.getKelurahan().getLsData());
                    }
                });
            }
        }
    }

    /**
     * To call activity
     */
    private void callProvinceList2(ArrayList<String> data) {
        // Each of the four *List2 methods pairs a title string with its own request code so the
        // picker's answer lands in the matching branch of onActivityResult.
        String lookingStr = getString(R.string.mb2_pal_emergency_contact_province);
        startSearchActivity(this, lookingStr, data, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(ArrayList<String> data) {
        String lookingStr = getString(R.string.mb2_pal_emergency_contact_kabupaten);
        startSearchActivity(this, lookingStr, data, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(ArrayList<String> data) {
        String lookingStr = getString(R.string.mb2_pal_emergency_contact_kecamatan);
        startSearchActivity(this, lookingStr, data, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(ArrayList<String> data) {
        String lookingStr = getString(R.string.mb2_pal_emergency_contact_kelurahan);
        startSearchActivity(this, lookingStr, data, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * To actual start search activity
     */
    private void startSearchActivity(Context c, String lookingStr, ArrayList<String> data, int requestCode) {
        // Converts the plain list into MapPojo entries keyed by position, e.g. ["A", "B"] becomes
        // ("0", "A") and ("1", "B"); an empty list yields a picker with no entries.
        final String looking = lookingStr;
        Loading.cancelLoading();
        ArrayList<MapPojo> listMap = new ArrayList<MapPojo>();
        for(int i=0; i<data.size(); i++) {
            listMap.add(new MapPojo(""+i, data.get(i)));
        }

        Intent i = new Intent(c, ShareSearchActivity.class);
        // The picker gets the title and entries under "key search data" and replies under "key
        // search result"; c must be a BaseActivity because of the cast used for
        // startActivityForResult.
        i.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(looking, "", "", "", listMap));
        ((BaseActivity)c).startActivityForResult(i, requestCode);
    }

    /**
     * Handles the four picker results; a cancelled picker or an unknown request code skips every
     * branch but still reaches checkMandatoryField at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (data.hasExtra("key search result")) {
                // The chosen entry's value, not its positional key, is what goes into both the
                // text view and the bean.
                MapPojo value = (MapPojo) data.getSerializableExtra("key search result");
                if (value != null) {
                    // A new province clears the three levels below in both view and bean, so
                    // children from the old province are not kept; later list lookups filter on
                    // these texts.
                    gtlContactProvince.setContentText(value.getValue());
                    lifeInsuredBean.setProvince(value.getValue());

                    // Reset value for Kabupaten & below
                    gtlContactKabupaten.setContentText(null);
                    lifeInsuredBean.setCity(null);
                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo value = (MapPojo) data.getSerializableExtra("key search result");
                if (value != null) {
                    // Same rule one level down: a new Kabupaten clears Kecamatan and Kelurahan but
                    // keeps the province.
                    gtlContactKabupaten.setContentText(value.getValue());
                    lifeInsuredBean.setCity(value.getValue());

                    // Reset value for Kecamatan & below
                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (data.hasExtra("key search result")) {
                MapPojo value = (MapPojo) data.getSerializableExtra("key search result");
                if (value != null) {
                    // A new Kecamatan clears only Kelurahan; the postal code already in the field
                    // stays until a new Kelurahan triggers populatePostalCode.
                    gtlContactKecamatan.setContentText(value.getValue());
                    lifeInsuredBean.setKecamatan(value.getValue());

                    // Reset value for Kelurahan
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            if (data.hasExtra("key search result")) {
                MapPojo value = (MapPojo) data.getSerializableExtra("key search result");
                if (value != null) {
                    gtlContactKelurahan.setContentText(value.getValue());
                    lifeInsuredBean.setKelurahan(value.getValue());

                    // A Kelurahan completes the chain, so the postal code lookup can run with all
                    // four levels as filters.
                    populatePostalCode();
                }
            }
        }

        // Runs after every result, so the button color reflects cleared or newly filled levels.
        checkMandatoryField();
    }

    /**
     * Queries searchPostalCode with all four chosen levels and writes the returned code into both
     * the field and the bean; setText also fires the postal code watcher, and checkMandatoryField
     * is called once more after the bean is set.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(),
                new SimpleSoapResult<SPALsearchPostalCode>(this) {

                    @Override
                    public void taskEndResult(SPALsearchPostalCode response) {
                        Loading.cancelLoading();
                        gilPostalCode.getContentInput().setText(response.getPostalCode());
                        lifeInsuredBean.setPostalCode(response.getPostalCode());
                        checkMandatoryField();
                    }
                });
    }

    /**
     * Recomputes the Continue color: a null content input or a null level text forces it off;
     * otherwise postal code, mobile, email, ID number and address must be non-blank. Level texts
     * only need to be non-null, and RT and RW are not considered.
     */
    private void checkMandatoryField() {
        if(gilMobileNumber.getContentInput() != null && gilEmail.getContentInput() != null &&
                gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null &&
                gtlContactKecamatan.getContentText() != null && gtlContactKelurahan.getContentText() != null &&
                gilPostalCode.getContentInput() != null && gilAddress.getContentInput() != null && gilKtpNumber.getContentInput() != null) {
            boolean enable = gilPostalCode.getContentInput().getText().toString().trim().length() != 0 &&
                    gilMobileNumber.getContentInput().getText().toString().trim().length() != 0 &&
                    gilEmail.getContentInput().getText().toString().trim().length() != 0 &&
                    gilKtpNumber.getContentInput().getText().toString().length() != 0 &&
                    gilAddress.getContentInput().getText().toString().trim().length() != 0;

            gmbContinueButton.updateEnabledColor(enable);
        } else {
            gmbContinueButton.updateEnabledColor(false);
        }
    }

    private boolean isKtpChange() {
        if(lifeInsuredBean.getRt() != null) {
            if (previousLifeInsuredBean.getRt() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getRt().equalsIgnoreCase(lifeInsuredBean.getRt())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getRt() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getRw() != null) {
            if (previousLifeInsuredBean.getRw() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getRw().equalsIgnoreCase(lifeInsuredBean.getRw())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getRw() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getFullName() != null) {
            if (previousLifeInsuredBean.getFullName() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getFullName().equalsIgnoreCase(lifeInsuredBean.getFullName())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getFullName() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getDateOfBirth() != null) {
            if (previousLifeInsuredBean.getDateOfBirth() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getDateOfBirth().equalsIgnoreCase(lifeInsuredBean.getDateOfBirth())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getDateOfBirth() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getPlaceOfBirth() != null) {
            if (previousLifeInsuredBean.getPlaceOfBirth() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getPlaceOfBirth().equalsIgnoreCase(lifeInsuredBean.getPlaceOfBirth())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getPlaceOfBirth() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getMobileNumber() != null) {
            if (previousLifeInsuredBean.getMobileNumber() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getMobileNumber().equalsIgnoreCase(lifeInsuredBean.getMobileNumber())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getMobileNumber() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getEmail() != null) {
            if (previousLifeInsuredBean.getEmail() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getEmail().equalsIgnoreCase(lifeInsuredBean.getEmail())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getEmail() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getAddress() != null) {
            if (previousLifeInsuredBean.getAddress() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getAddress().equalsIgnoreCase(lifeInsuredBean.getAddress())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getAddress() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getIdNumber() != null) {
            if (previousLifeInsuredBean.getIdNumber() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getIdNumber().equalsIgnoreCase(lifeInsuredBean.getIdNumber())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getIdNumber() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getProvince() != null) {
            if (previousLifeInsuredBean.getProvince() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getProvince().equalsIgnoreCase(lifeInsuredBean.getProvince())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getProvince() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getCity() != null) {
            if (previousLifeInsuredBean.getCity() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getCity().equalsIgnoreCase(lifeInsuredBean.getCity())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getCity() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getKecamatan() != null) {
            if (previousLifeInsuredBean.getKecamatan() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getKecamatan().equalsIgnoreCase(lifeInsuredBean.getKecamatan())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getKecamatan() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getKelurahan() != null) {
            if (previousLifeInsuredBean.getKelurahan() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getKelurahan().equalsIgnoreCase(lifeInsuredBean.getKelurahan())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getKelurahan() != null) {
                return true;
            }
        }

        if(lifeInsuredBean.getPostalCode() != null) {
            if (previousLifeInsuredBean.getPostalCode() == null) {
                return true;
            } else if (!previousLifeInsuredBean.getPostalCode().equalsIgnoreCase(lifeInsuredBean.getPostalCode())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getPostalCode() != null) {
                return true;
            }
        }

        // Reached only when all 14 fields match the baseline.
        return false;
    }

    private boolean isInputValid() {
        // Both validators get this context and true as the third argument; because of &&, the
        // phone number is not checked while the email fails.
        return (MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true) &&
                MB2Validate.isValidPhoneNum(this, gilMobileNumber.getContentInput().getText().toString(), true));
    }

    /**
     * Each lifecycle override below reports the event to a monitoring library's callback before
     * delegating to super.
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
