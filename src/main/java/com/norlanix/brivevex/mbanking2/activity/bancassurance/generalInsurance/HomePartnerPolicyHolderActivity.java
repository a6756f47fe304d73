/*
 * Collects and edits the policy holder's contact and address details for a home-partner general
 * insurance application, then either moves on to the insured-property screen or stops the
 * application. setupData builds lifeInsuredBean from stored data, from the renewal response or
 * from the product detail, and keeps a LifeInsuredBean snapshot of it; setupLayout must run after
 * it because it reads that bean to fill the form. The address is chosen as a cascade (province,
 * kabupaten, kecamatan, kelurahan), where each level asks searchPostalCode for options filtered by
 * the levels above, and picking a kelurahan fills the postal code. On continue, the form values go
 * back into the bean. An expired-ID check may end the flow; otherwise the KTP update service runs
 * when updates are allowed or any field differs from the snapshot.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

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
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

import java.util.ArrayList;

/**
 * Screen-level state lives in lifeInsuredBean, which the form, the region pickers and
 * onActivityResult all write into, and which is compared against previousLifeInsuredBean before
 * moving on.
 */
public class HomePartnerPolicyHolderActivity extends BancaBaseActivity {

    /**
     * Four distinct request codes tell onActivityResult which address level the search screen
     * returned for; they only need to differ from each other and from other codes this activity
     * uses.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;

    /**
     * Editable inputs read back into lifeInsuredBean when continue is pressed; most also re-run
     * checkMandatoryField on every text change.
     */
    private GreatMBInputLayout gilKtpNumber, gilMobileNumber, gilEmail,
            gilAddress, gilRT, gilRW, gilPostalCode;
    /**
     * Read-only address levels filled from the search screen; tapping one opens the option list
     * for that level.
     */
    private GreatMBTextLayout gtlContactProvince, gtlContactKabupaten, gtlContactKecamatan,
            gtlContactKelurahan;
    private GreatMBButtonView gmbContinueButton;
    /**
     * lifeInsuredBean is the working copy that this screen edits, and previousLifeInsuredBean is
     * the snapshot taken in setupData that isKtpChange compares against.
     */
    private LifeInsuredBean lifeInsuredBean, previousLifeInsuredBean;
    /**
     * Taken from the renewal response or the product detail in setupLayout; it both unlocks the
     * KTP field and forces updateKTP in nextProcess.
     */
    private boolean isUpdateKTAllowed;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_policy_holder;
    }

    /**
     * Picks the source of the holder data in priority order: a bean already stored on the general
     * insurance bean, then the renewal response, then the product detail.
     */
    @Override
    protected void setupData() {
        // Stored data wins, so returning to this screen keeps what was entered earlier instead of
        // reloading service values.
        if (intentResultBeanBanca.getGeneralInsuranceBean().isStoreData()) {
            lifeInsuredBean = intentResultBeanBanca
                    .getGeneralInsuranceBean().getLifeInsuredBean();
        } else if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            // Renewal branch copies each field from the renewal response; unlike the
            // product-detail branch, it does not copy the ID type into the bean.
            lifeInsuredBean = new LifeInsuredBean();
            lifeInsuredBean.setFullName(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getFullName());
            lifeInsuredBean.setDateOfBirth(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getDateOfBirth());
            lifeInsuredBean.setPlaceOfBirth(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getPlaceOfBirth());
            lifeInsuredBean.setMobileNumber(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getMobileNumber());
            lifeInsuredBean.setEmail(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getEmailAddress());
            lifeInsuredBean.setAddress(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getAddress());
            lifeInsuredBean.setIdNumber(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getIdNumber());
            lifeInsuredBean.setProvince(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getProvince());
            lifeInsuredBean.setCity(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getCity());
            lifeInsuredBean.setKecamatan(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getKecamatan());
            lifeInsuredBean.setKelurahan(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getKelurahan());
            lifeInsuredBean.setRt(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getRt());
            lifeInsuredBean.setRw(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getRw());
            lifeInsuredBean.setPostalCode(intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().getPostalCode());
        } else {
            // New application: the same fields, plus the ID type, come from the product detail
            // response.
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

        // Snapshot of the starting values; isKtpChange later compares the edited bean field by
        // field against it to decide whether the KTP update call is needed.
        previousLifeInsuredBean = new LifeInsuredBean(lifeInsuredBean);
    }

    /**
     * Builds the form from lifeInsuredBean, so setupData must already have run; it ends with a
     * checkMandatoryField call so the continue button state matches the prefilled values.
     */
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_banca_share_policy_holder));
        setTopbarWhite();

        // The source-of-fund card shows the chosen account's product name, its formatted account
        // number, and the currency code joined directly to the formatted available balance.
        GreatMBAccountCustomView greatMBAccountCustomView = (GreatMBAccountCustomView) findViewById(R.id.gcvSourceOfFund);
        greatMBAccountCustomView.setMiddleText(intentResultBeanBanca.getUserChoosedAccountBean().getProductName());
        greatMBAccountCustomView.setBottomText(Formatter.Account.format(intentResultBeanBanca.getUserChoosedAccountBean().getAccountNumber(),
                intentResultBeanBanca.getUserChoosedAccountBean().getAccountType()));
        greatMBAccountCustomView.setAmount(intentResultBeanBanca.getUserChoosedAccountBean().getCurrencyCode()
                + SHFormatter.Amount.format(intentResultBeanBanca.getUserChoosedAccountBean().getAvailableBalance()));

        // The full name is shown but made non-editable, and it is never read back from this field;
        // the bean keeps the value set in setupData.
        GreatMBInputLayout gilFullName = (GreatMBInputLayout) findViewById(R.id.gilFullName);
        gilFullName.getContentInput().setText(lifeInsuredBean.getFullName());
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

        // Text is set before the watcher is attached, so prefilling does not call
        // checkMandatoryField while gmbContinueButton is still unassigned (it is looked up further
        // down).
        gilKtpNumber.getContentInput().setText(lifeInsuredBean.getIdNumber());
        // KTP input is capped at 16 characters.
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
        // Where the KTP editability flag comes from follows the same renewal versus
        // new-application split used in setupData.
        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            isUpdateKTAllowed = intentResultBeanBanca.getGeneralInsuranceBean()
                    .getsBancaGetRenewGeneralInsurance().isUpdateKTPAllowed();
        } else {
            isUpdateKTAllowed = intentResultBeanBanca.getsBancaGetProductDetail()
                    .isUpdateKTPAllowed();
        }
        if (isUpdateKTAllowed) {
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

        // Email is capped at 40 characters; its format is checked only on continue, in
        // isInputValid.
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

        // Address is capped at 120 characters.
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

        // Each address level shows the bean's value or, when empty, the shared select hint;
        // tapping it starts the service lookup for that level.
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

        // RT and RW get no text watcher, so editing them does not re-evaluate the continue button.
        gilRT.getContentInput().setText(lifeInsuredBean.getRt());
        gilRT.getContentInput().isNumeric(3);

        gilRW.getContentInput().setText(lifeInsuredBean.getRw());
        gilRW.getContentInput().isNumeric(3);

        // The postal code can be typed by hand or filled by populatePostalCode; either way the
        // watcher below re-checks mandatory fields.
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
            public void afterTextChanged(Editable s) {
                checkMandatoryField();
            }
        });

        // Continue first runs isInputValid, which checks email and phone format; it does not
        // consult the enabled state set by checkMandatoryField.
        gmbContinueButton = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gmbContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInputValid()) {
                    // Copies the edited fields back into the bean before any branching, so
                    // isKtpChange later compares the values the user actually submitted.
                    lifeInsuredBean.setMobileNumber(gilMobileNumber.getContentInput().getText().toString());
                    lifeInsuredBean.setEmail(gilEmail.getContentInput().getText().toString());
                    lifeInsuredBean.setAddress(gilAddress.getContentInput().getText().toString());
                    lifeInsuredBean.setIdNumber(gilKtpNumber.getContentInput().getText().toString());

                    // A blank RT or RW keeps whatever value the bean already holds instead of
                    // clearing it; for example, clearing a prefilled RT still leaves the old RT in
                    // the bean.
                    if (gilRT.getContentInput() != null &&
                            gilRT.getContentInput().getText().toString().trim().length() > 0) {
                        lifeInsuredBean.setRt(gilRT.getContentInput().getText().toString());
                    }

                    if (gilRW.getContentInput() != null &&
                            gilRW.getContentInput().getText().toString().trim().length() > 0) {
                        lifeInsuredBean.setRw(gilRW.getContentInput().getText().toString());
                    }

                    lifeInsuredBean.setPostalCode(gilPostalCode.getContentInput().getText().toString());
                    // Stores the updated bean on the general insurance bean, so it is saved even
                    // when the expired-ID path below stops the flow, and setupData reuses it when
                    // isStoreData is true.
                    intentResultBeanBanca.getGeneralInsuranceBean().setLifeInsuredBean(lifeInsuredBean);

                    // The ID type and the invalid-KTP flag come from the renewal response or the
                    // product detail, mirroring setupData.
                    boolean isExpiredKTP = false;
                    String idType = "";
                    if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
                        idType = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getIdType();
                        isExpiredKTP = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().isInvalidKTP();
                    } else {
                        idType = intentResultBeanBanca.getsBancaGetProductDetail().getIdType();
                        isExpiredKTP = intentResultBeanBanca.getsBancaGetProductDetail().isInvalidKTP();
                    }
                    // Only ID types matching one of these two string resources (case-insensitive)
                    // are checked for expiry; every other type goes straight to nextProcess.
                    if (idType.equalsIgnoreCase(getString(R.string.mb2_banca_share_kims)) ||
                            idType.equalsIgnoreCase(getString(R.string.mb2_banca_share_kits))) {
                        // An invalid KTP for those types opens the cannot-proceed screen with the
                        // expired-KTP flag set, and nextProcess is skipped.
                        if (isExpiredKTP) {
                            // get is expired KTP
                            Intent intent = new Intent(HomePartnerPolicyHolderActivity.this,
                                    BancaApplicationCannotProceedActivity.class);
                            intent.putExtra("KEY_BANCA_IS_EXPIRED_KTP", true);
                            startActivity(intent);
                        } else {
                            nextProcess();
                        }

                    } else {
                        nextProcess();
                    }
                }
            }
        });

        // Cancel hands off to the base class's quit confirmation.
        GreatMBButtonView cancelButton = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quitAlertDialog(HomePartnerPolicyHolderActivity.this);
            }
        });

        // Initial evaluation after every field is prefilled, since the watchers were attached
        // after setText and did not fire for the prefill.
        checkMandatoryField();
    }

    /**
     * Chooses between calling the KTP update service and going straight to the insured-property
     * screen; updateKTP runs whenever updates are allowed, even if nothing changed.
     */
    private void nextProcess() {
        // check KTP Changed or update KTP (isUpdateKTPAllowed)
        if (isUpdateKTAllowed) {
            updateKTP();
        } else if (isKtpChange()) {
            updateKTP();
        } else {
            // With nothing changed and no update allowed, the next screen opens through
            // nextWithRefreshSession.
            nextWithRefreshSession(new Intent(HomePartnerPolicyHolderActivity.this, HomePartnerInsuredPropertyActivity.class));
        }
    }

    /**
     * Sends the edited bean to the KTP update service through UpdateKtpHelper, using product and
     * category IDs from the renewal response or the product detail.
     */
    private void updateKTP() {
        Loading.showLoading(this);
        String productCategoryId = "", productId = "";

        if (intentResultBeanBanca.getGeneralInsuranceBean().isRenewal()) {
            productCategoryId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductCategoryId();
            productId = intentResultBeanBanca.getGeneralInsuranceBean().getsBancaGetRenewGeneralInsurance().getProductId();
        } else {
            productId = intentResultBeanBanca.getsBancaGetProductDetail().getProductIDBelongTo();
            productCategoryId = intentResultBeanBanca.getsBancaGetProductDetail().getProductCategoryIDBelongTo();
        }

        // The anonymous helper reports isChecked as false, and its continueProcess ignores the
        // flag it receives and opens the insured-property screen with a plain startActivity.
        new UpdateKtpHelper() {
            @Override
            public boolean isChecked() {
                return false;
            }

            @Override
            public void continueProcess(boolean isChecked) {
                Intent intent = new Intent(HomePartnerPolicyHolderActivity.this, HomePartnerInsuredPropertyActivity.class);
                startActivity(intent);
            }
        }.callUpdateKtpWs(productId, productCategoryId, lifeInsuredBean);
    }

    /**
     * Top of the address cascade: all four filters are empty, and only the province list is used
     * from the response.
     */
    private void callProvinceList() {
        Loading.showLoading(this);
        SetupWS setup = new SetupWS();
        setup.searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(HomePartnerPolicyHolderActivity.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode data) {
                Loading.cancelLoading();
                // The loading indicator is cancelled before the search screen is opened;
                // startSearchActivity cancels it again, so both paths leave it closed.
                callProvinceList2(data.getProvince().getLsData());
            }
        });
    }

    /**
     * Does nothing unless a province is chosen, so the kabupaten list is always filtered by the
     * selected province.
     */
    private void callKabupatenList() {
        if (gtlContactProvince.getContentText() != null &&
                gtlContactProvince.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS setup = new SetupWS();
            setup.searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(HomePartnerPolicyHolderActivity.this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode data) {
                    Loading.cancelLoading();
                    callKabupatenList2(data.getKabupaten().getLsData());
                }
            });
        }
    }

    /**
     * Needs both province and kabupaten to be non-empty; the search passes them as the first two
     * filters and reads only the kecamatan list.
     */
    private void callKecamatanList() {
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null &&
                gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS setup = new SetupWS();
            setup.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(HomePartnerPolicyHolderActivity.this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode data) {
                    Loading.cancelLoading();
                    callKecamatanList2(data.getKecamatan().getLsData());
                }
            });
        }
    }

    /**
     * Needs province, kabupaten and kecamatan all filled; the three values filter the search and
     * only the kelurahan list is used.
     */
    private void callKelurahanList() {
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null && gtlContactKecamatan.getContentText() != null &&
                gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0 && gtlContactKecamatan.getContentText().length() > 0) {
            Loading.showLoading(this);
            SetupWS setup = new SetupWS();
            setup.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(HomePartnerPolicyHolderActivity.this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode data) {
                    Loading.cancelLoading();
                    callKelurahanList2(data.getKelurahan().getLsData());
                }
            });
        }
    }

    /**
     * Each of these four helpers only adds the title and request code for its level; the request
     * code is what routes the pick back in onActivityResult.
     */
    private void callProvinceList2(ArrayList<String> listData) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), listData, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(ArrayList<String> listData) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), listData, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(ArrayList<String> listData) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), listData, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(ArrayList<String> listData) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), listData, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Wraps each option string in a MapPojo keyed by its list index; for example, ["A", "B"]
     * becomes ("0", "A") and ("1", "B"). The context is cast to BaseActivity to start the search
     * for a result, so it must be one.
     */
    private void startSearchActivity(Context context, String title, ArrayList<String> listData, final int requestCode) {
        Loading.cancelLoading();
        ArrayList<MapPojo> data = new ArrayList<MapPojo>();
        for (int i = 0; i < listData.size(); i++) {
            data.add(new MapPojo("" + i, listData.get(i)));
        }
        Intent intent = new Intent(context, ShareSearchActivity.class);
        intent.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", data));
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Applies a pick from the search screen. Choosing a level sets it in both the view and the
     * bean, and clears every level below it, so a new province wipes kabupaten, kecamatan and
     * kelurahan. A cancelled or unmatched result changes nothing but still re-runs
     * checkMandatoryField.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (data.hasExtra("key search result")) {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");
                if (result != null) {
                    // Only the MapPojo value is used; the index key built in startSearchActivity
                    // is ignored.
                    gtlContactProvince.setContentText(result.getValue());
                    lifeInsuredBean.setProvince(result.getValue());

                    gtlContactKabupaten.setContentText(null); //reset
                    lifeInsuredBean.setCity(null);//reset

                    gtlContactKecamatan.setContentText(null); //reset
                    lifeInsuredBean.setKecamatan(null); //reset

                    gtlContactKelurahan.setContentText(null); //reset
                    lifeInsuredBean.setKelurahan(null);//reset
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");
                if (result != null) {
                    // A new kabupaten keeps the province and clears the two lower levels, both on
                    // screen and in the bean.
                    gtlContactKabupaten.setContentText(result.getValue());
                    lifeInsuredBean.setCity(result.getValue());

                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);//reset

                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);//reset
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (data.hasExtra("key search result")) {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");
                if (result != null) {
                    // A new kecamatan clears only the kelurahan.
                    gtlContactKecamatan.setContentText(result.getValue());
                    lifeInsuredBean.setKecamatan(result.getValue());

                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);//reset
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            if (data.hasExtra("key search result")) {
                MapPojo result = (MapPojo) data.getSerializableExtra("key search result");
                if (result != null) {
                    gtlContactKelurahan.setContentText(result.getValue());
                    lifeInsuredBean.setKelurahan(result.getValue());

                    // The kelurahan is the last level, so choosing it completes all four filters
                    // that populatePostalCode needs.
                    populatePostalCode();
                }
            }
        }
        checkMandatoryField();
    }

    /**
     * Looks up the postal code for the full four-level address and writes it to both the input and
     * the bean. The setText also fires the postal code watcher, and the extra checkMandatoryField
     * call repeats that check once the bean is updated.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        SetupWS setup = new SetupWS();
        setup.searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(HomePartnerPolicyHolderActivity.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode data) {
                Loading.cancelLoading();
                gilPostalCode.getContentInput().setText(data.getPostalCode());
                lifeInsuredBean.setPostalCode(data.getPostalCode());
                checkMandatoryField();
            }
        });
    }

    /**
     * Drives the continue button's enabled state. If any input view or address text is null, the
     * state is false; otherwise it is true only when postal code, mobile, email, KTP and address
     * each hold a non-space character. Address levels are only null-checked here, so an empty but
     * non-null level does not disable the button.
     */
    private void checkMandatoryField() {
        if (gilMobileNumber.getContentInput() == null ||
                gilEmail.getContentInput() == null ||
                gtlContactProvince.getContentText() == null ||
                gtlContactKabupaten.getContentText() == null ||
                gtlContactKecamatan.getContentText() == null ||
                gtlContactKelurahan.getContentText() == null ||
                gilPostalCode.getContentInput() == null ||
                gilAddress.getContentInput() == null ||
                gilKtpNumber.getContentInput() == null) {
            gmbContinueButton.updateEnabledColor(false);
        } else {
            // RT and RW are not mandatory. Every mandatory field, KTP included, must hold a
            // non-space character.
            boolean mandatoryFieldValid = gilPostalCode.getContentInput().getText().toString().trim().length() != 0 &&
                    gilMobileNumber.getContentInput().getText().toString().trim().length() != 0 &&
                    gilEmail.getContentInput().getText().toString().trim().length() != 0 &&
                    gilKtpNumber.getContentInput().getText().toString().trim().length() != 0 &&
                    gilAddress.getContentInput().getText().toString().trim().length() != 0;
            gmbContinueButton.updateEnabledColor(mandatoryFieldValid);
        }
    }

    /**
     * Returns true as soon as any tracked field differs from the setupData snapshot. A field
     * counts as changed when exactly one side is null, or when both are set and differ ignoring
     * case; for example, an RT of "001" against "001" is unchanged, while null against "001" is
     * changed. Full name, date and place of birth are only set in setupData, so in practice the
     * address, contact and ID fields decide the result.
     */
    private boolean isKtpChange() {
        // RT and RW go through the same null-aware, case-insensitive comparison as every field
        // below it.
        if (lifeInsuredBean.getRt() != null) {
            if (previousLifeInsuredBean.getRt() == null) return true;
            else if (!previousLifeInsuredBean.getRt().equalsIgnoreCase(lifeInsuredBean.getRt())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getRt() != null) return true;
        }

        if (lifeInsuredBean.getRw() != null) {
            if (previousLifeInsuredBean.getRw() == null) return true;
            else if (!previousLifeInsuredBean.getRw().equalsIgnoreCase(lifeInsuredBean.getRw())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getRw() != null) return true;
        }

        if (lifeInsuredBean.getFullName() != null) {
            if (previousLifeInsuredBean.getFullName() == null) return true;
            else if (!previousLifeInsuredBean.getFullName().equalsIgnoreCase(lifeInsuredBean.getFullName())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getFullName() != null) return true;
        }

        if (lifeInsuredBean.getDateOfBirth() != null) {
            if (previousLifeInsuredBean.getDateOfBirth() == null) return true;
            else if (!previousLifeInsuredBean.getDateOfBirth().equalsIgnoreCase(lifeInsuredBean.getDateOfBirth())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getDateOfBirth() != null) return true;
        }

        if (lifeInsuredBean.getPlaceOfBirth() != null) {
            if (previousLifeInsuredBean.getPlaceOfBirth() == null) return true;
            else if (!previousLifeInsuredBean.getPlaceOfBirth().equalsIgnoreCase(lifeInsuredBean.getPlaceOfBirth())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getPlaceOfBirth() != null) return true;
        }

        if (lifeInsuredBean.getMobileNumber() != null) {
            if (previousLifeInsuredBean.getMobileNumber() == null) return true;
            else if (!previousLifeInsuredBean.getMobileNumber().equalsIgnoreCase(lifeInsuredBean.getMobileNumber())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getMobileNumber() != null) return true;
        }

        if (lifeInsuredBean.getEmail() != null) {
            if (previousLifeInsuredBean.getEmail() == null) return true;
            else if (!previousLifeInsuredBean.getEmail().equalsIgnoreCase(lifeInsuredBean.getEmail())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getEmail() != null) return true;
        }

        if (lifeInsuredBean.getAddress() != null) {
            if (previousLifeInsuredBean.getAddress() == null) return true;
            else if (!previousLifeInsuredBean.getAddress().equalsIgnoreCase(lifeInsuredBean.getAddress())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getAddress() != null) return true;
        }

        if (lifeInsuredBean.getIdNumber() != null) {
            if (previousLifeInsuredBean.getIdNumber() == null) return true;
            else if (!previousLifeInsuredBean.getIdNumber().equalsIgnoreCase(lifeInsuredBean.getIdNumber())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getIdNumber() != null) return true;
        }

        // Address levels compare the values written by onActivityResult, so picking a different
        // province, or one that resets lower levels to null, counts as a change.
        if (lifeInsuredBean.getProvince() != null) {
            if (previousLifeInsuredBean.getProvince() == null) return true;
            else if (!previousLifeInsuredBean.getProvince().equalsIgnoreCase(lifeInsuredBean.getProvince())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getProvince() != null) return true;
        }

        if (lifeInsuredBean.getCity() != null) {
            if (previousLifeInsuredBean.getCity() == null) return true;
            else if (!previousLifeInsuredBean.getCity().equalsIgnoreCase(lifeInsuredBean.getCity())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getCity() != null) return true;
        }

        if (lifeInsuredBean.getKecamatan() != null) {
            if (previousLifeInsuredBean.getKecamatan() == null) return true;
            else if (!previousLifeInsuredBean.getKecamatan().equalsIgnoreCase(lifeInsuredBean.getKecamatan())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getKecamatan() != null) return true;
        }

        if (lifeInsuredBean.getKelurahan() != null) {
            if (previousLifeInsuredBean.getKelurahan() == null) return true;
            else if (!previousLifeInsuredBean.getKelurahan().equalsIgnoreCase(lifeInsuredBean.getKelurahan())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getKelurahan() != null) return true;
        }

        if (lifeInsuredBean.getPostalCode() != null) {
            if (previousLifeInsuredBean.getPostalCode() == null) return true;
            else if (!previousLifeInsuredBean.getPostalCode().equalsIgnoreCase(lifeInsuredBean.getPostalCode())) {
                return true;
            }
        } else {
            if (previousLifeInsuredBean.getPostalCode() != null) return true;
        }
        // Reached only when every field matches, letting nextProcess skip the update when updates
        // are not allowed.
        return false;
    }

    /**
     * Validates email first and checks the phone number only if the email passes, so at most one
     * validation failure is reported per tap; the true argument and any messages are handled
     * inside MB2Validate.
     */
    private boolean isInputValid() {
        boolean valid = MB2Validate.isValidEmail(HomePartnerPolicyHolderActivity.this, gilEmail.getContentInput().getText().toString(), true);
        if (valid) {
            valid = MB2Validate.isValidPhoneNum(HomePartnerPolicyHolderActivity.this, gilMobileNumber.getContentInput().getText().toString(), true);
        }
        return valid;
    }
}
