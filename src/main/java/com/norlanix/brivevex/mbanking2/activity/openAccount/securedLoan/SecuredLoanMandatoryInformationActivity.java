/*
 * Collects the mandatory part of a secured loan application: current address, income, marital and
 * spouse details, the fields of the selected loan product, and agreement to the terms. The
 * continue button's state reflects whether every required value is present. setupData loads the
 * applicant profile and the parameter lists. setupLayout then binds the views, hides the product
 * sections that do not match productType, pre-fills marital status and installs the listeners.
 * Every listener writes its value into mandatoryDataBean and calls checkMandatoryField, which
 * publishes the bean to slResultBean and recolours the continue button from isEmpty. Price,
 * plafond and tenor changes also recompute the down payment and estimated monthly installment,
 * while province and kabupaten are picked through a postal-code lookup, ShareSearchActivity and
 * onActivityResult.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.MandatoryDataBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLFilterCarType;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetDataParameter;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetMyInformation;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;

public class SecuredLoanMandatoryInformationActivity extends BaseSecuredLoanActivity {
    /**
     * Key of the current-address choice that reveals the separate address, province and kabupaten
     * inputs. isEmpty requires those three values only when this key is the chosen address.
     */
    private final static String DIFF_ADDRESS_KEY = "SLCA002";

    /**
     * Key of the joint-income choice that reveals the spouse monthly income input and makes that
     * income required in isEmpty.
     */
    private final static String CONTRIBUTE_TO_MY_INCOME = "SLJI1";

    /**
     * Single mutable record of everything entered on this screen. Each listener updates it, and
     * checkMandatoryField hands this same instance to slResultBean so later steps read the latest
     * values. Location, purchase price, plafond and tenor are shared by all product sections,
     * which works because only one section stays visible.
     */
    private MandatoryDataBean mandatoryDataBean;
    /**
     * Applicant profile used to pre-fill marital status and the different-address inputs, and
     * passed to the view-my-information screen. It is the only state written in
     * onSaveInstanceState.
     */
    private SSLGetMyInformation sslGetMyInformation;

    private GreatMBTextLayout gtlChooseAddress;
    private GreatMBInputLayout gilInputAddress;
    private GreatMBTextLayout gtlProvince;
    private GreatMBTextLayout gtlKabupaten;
    private GreatMBEditText gmetMonthlyIncome;
    private GreatMBTextLayout gtlMaritalStatus;
    private GreatMBTextLayout gtlSpouseContribution;
    private GreatMBTextView gtvSpouceMonthlyIncomeCurrency;
    private GreatMBEditText gmetSpouceMonthlyIncome;

    private GreatMBTextView3T gtvEstimateInstallment;
    private GreatMBCheckBoxView gcbvtnc;
    private GreatMBButtonView gbtnContinue;

    private LinearLayout llKPR;
    private GreatMBTextLayout gtlKPRPropertyType;
    private GreatMBInputLayout gilKPRLocation;
    private GreatMBTextView gtvKPRCurrencyPurchasePrice;
    private GreatMBEditText gmetKPRPurchasePrice;
    private GreatMBTextView gtvKPRCurrencyPlafondRequested;
    private GreatMBEditText gmetKPRPlafondRequested;
    private GreatMBInputLayout gilKPRDownPayment;
    private GreatMBTextLayout gtlKPRTenor;

    private LinearLayout llKPM;
    private GreatMBTextLayout gtlKPMCarBrand;
    private GreatMBTextLayout gtlKPMCarType;
    private GreatMBTextView gtvKPMCurrencyPurchasePrice;
    private GreatMBEditText gmetKPMPurchasePrice;
    private GreatMBTextView gtvKPMCurrencyPlafondRequested;
    private GreatMBEditText gmetKPMPlafondRequested;
    private GreatMBInputLayout gilKPMDownPayment;
    private GreatMBTextLayout gtlKPMTenor;

    private LinearLayout llKMG;
    private GreatMBTextLayout gtlKMGWarrantType;
    private GreatMBInputLayout gilKMGLocation;
    private GreatMBTextView gtvKMGCurrencyPlafondRequested;
    private GreatMBEditText gmetKMGPlafondRequested;
    private GreatMBTextLayout gtlKMGTenor;


    private LinearLayout llDiffAddressKTP;
    private LinearLayout llSpouseIncome;

    /**
     * Server-supplied option lists (addresses, marital status, joint income, property type, car
     * brand, tenor, warrant type) plus the interest rate. An empty instance stands in when
     * slResultBean carries none.
     */
    private SSLGetDataParameter sslGetDataParameter;

    /**
     * Request codes that let onActivityResult tell a province pick from a kabupaten pick coming
     * back from ShareSearchActivity.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10776;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10777;

    /**
     * Annual interest rate as a percentage string, for example "12", which
     * calculationMonthlyInstallment divides by 100. It stays "0.00" when the parameters give no
     * rate, and a zero rate makes every installment estimate zero.
     */
    private String rate = "0.00";

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_mandatory_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the profile bean survives recreation. setupData reads it back from this same key
        // before it falls back to the intent extra.
        outState.putSerializable("KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN", sslGetMyInformation);
    }

    @Override
    protected void setupData() {
        // After recreation the saved profile is used; on a fresh start it comes from the launching
        // intent, which uses the same key.
        if (savedInstanceState != null) {
            sslGetMyInformation = (SSLGetMyInformation) savedInstanceState.getSerializable("KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN");
        } else {
            sslGetMyInformation = (SSLGetMyInformation) getIntent().getSerializableExtra("KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN");
        }

        // The default rate is kept unless the parameters supply a non-empty one.
        if (slResultBean.getSslGetDataParameter() != null) {
            sslGetDataParameter = slResultBean.getSslGetDataParameter();
            if (!TextUtils.isEmpty(sslGetDataParameter.getRate())) {
                rate = sslGetDataParameter.getRate();
            }
        } else {
            sslGetDataParameter = new SSLGetDataParameter();
        }

        // The bean starts empty on every run of setupData, including after recreation, so all
        // fields begin unset for isEmpty.
        mandatoryDataBean = new MandatoryDataBean();
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_securedloan_lbl_mandatoryInformation));

        gtlChooseAddress = findViewById(R.id.gtlChooseAddress);

        gilInputAddress = findViewById(R.id.gilInputAddress);
        gtlProvince = findViewById(R.id.gtlProvince);
        gtlKabupaten = findViewById(R.id.gtlKabupaten);

        gmetMonthlyIncome = findViewById(R.id.gmetMonthlyIncome);

        gtlMaritalStatus = findViewById(R.id.gtlMaritalStatus);
        gtlSpouseContribution = findViewById(R.id.gtlSpouseContribution);

        gtvSpouceMonthlyIncomeCurrency = findViewById(R.id.gtvSpouceMonthlyIncomeCurrency);
        gmetSpouceMonthlyIncome = findViewById(R.id.gmetSpouceMonthlyIncome);

        gtvEstimateInstallment = findViewById(R.id.gtvEstimateInstallment);

        gcbvtnc = findViewById(R.id.gcbvtnc);

        gtlKPRPropertyType = findViewById(R.id.gtlKPRPropertyType);
        gilKPRLocation = findViewById(R.id.gilKPRLocation);
        gtvKPRCurrencyPurchasePrice = findViewById(R.id.gtvKPRCurrencyPurchasePrice);
        gmetKPRPurchasePrice = findViewById(R.id.gmetKPRPurchasePrice);
        gtvKPRCurrencyPlafondRequested = findViewById(R.id.gtvKPRCurrencyPlafondRequested);
        gmetKPRPlafondRequested = findViewById(R.id.gmetKPRPlafondRequested);
        gilKPRDownPayment = findViewById(R.id.gilKPRDownPayment);
        gtlKPRTenor = findViewById(R.id.gtlKPRTenor);

        gtlKPMCarBrand = findViewById(R.id.gtlKPMCarBrand);
        gtlKPMCarType = findViewById(R.id.gtlKPMCarType);
        gtvKPMCurrencyPurchasePrice = findViewById(R.id.gtvKPMCurrencyPurchasePrice);
        gmetKPMPurchasePrice = findViewById(R.id.gmetKPMPurchasePrice);
        gtvKPMCurrencyPlafondRequested = findViewById(R.id.gtvKPMCurrencyPlafondRequested);
        gmetKPMPlafondRequested = findViewById(R.id.gmetKPMPlafondRequested);
        gilKPMDownPayment = findViewById(R.id.gilKPMDownPayment);
        gtlKPMTenor = findViewById(R.id.gtlKPMTenor);

        gtlKMGWarrantType = findViewById(R.id.gtlKMGWarrantType);
        gilKMGLocation = findViewById(R.id.gilKMGLocation);
        gtvKMGCurrencyPlafondRequested = findViewById(R.id.gtvKMGCurrencyPlafondRequested);
        gmetKMGPlafondRequested = findViewById(R.id.gmetKMGPlafondRequested);
        gtlKMGTenor = findViewById(R.id.gtlKMGTenor);

        llKPR = findViewById(R.id.llKPR);
        llKPM = findViewById(R.id.llKPM);
        llKMG = findViewById(R.id.llKMG);

        llDiffAddressKTP = findViewById(R.id.llDiffAddressKTP);
        llSpouseIncome = findViewById(R.id.llSpouseIncome);

        // All amount fields are in rupiah, so each currency label gets the same IDR text.
        gtvSpouceMonthlyIncomeCurrency.setText(getString(R.string.mb2_securedloan_lbl_IDR));
        gtvKPRCurrencyPurchasePrice.setText(getString(R.string.mb2_securedloan_lbl_IDR));
        gtvKPRCurrencyPlafondRequested.setText(getString(R.string.mb2_securedloan_lbl_IDR));
        gtvKPMCurrencyPurchasePrice.setText(getString(R.string.mb2_securedloan_lbl_IDR));
        gtvKPMCurrencyPlafondRequested.setText(getString(R.string.mb2_securedloan_lbl_IDR));
        gtvKMGCurrencyPlafondRequested.setText(getString(R.string.mb2_securedloan_lbl_IDR));

        // Spouse income stays hidden until the joint-income choice that needs it is made.
        llSpouseIncome.setVisibility(View.GONE);

        findViewById(R.id.gbtnCancel).setOnClickListener(onCancelClick);

        gbtnContinue = findViewById(R.id.gbtnContinue);
        gbtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On click, the only check is the special-character test on the typed address.
                // Whether fields are filled is shown separately through the button colour set by
                // checkMandatoryField.
                if(SecuredLoanMandatoryInformationActivity.this.isNotContainSpecialCharacter(SecuredLoanMandatoryInformationActivity.this.mandatoryDataBean.getInputAddress())) {
                    Intent intent = new Intent(SecuredLoanMandatoryInformationActivity.this, SecuredLoanOptionalInputInformationActivity.class);
                    nextWithRefreshSession(intent);
                }
            }
        });
        findViewById(R.id.gbtnViewMyInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecuredLoanMandatoryInformationActivity.this, SecuredLoanViewYourInformationActivity.class);
                // The profile is forwarded so the information screen can display it.
                intent.putExtra("KEY_SECURED_LOAN_VIEW_MY_INFORMATION_BEAN", sslGetMyInformation);
                nextWithRefreshSession(intent);
            }
        });
        // Ticking or unticking the terms box rechecks the form, because isEmpty ends with the
        // checkbox state.
        gcbvtnc.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMandatoryField();
            }
        });
        gcbvtnc.setDescription(getString(R.string.mb2_securedloan_lbl_tnc));

        // Only the section for the selected loan product stays visible
        switch (productType) {
            // A productType outside these three cases leaves all sections visible. isEmpty then
            // checks no product fields for it.
            case "KPRPROD": {
                llKPM.setVisibility(View.GONE);
                llKMG.setVisibility(View.GONE);
                break;
            }
            case "KPMPROD": {
                llKPR.setVisibility(View.GONE);
                llKMG.setVisibility(View.GONE);
                break;
            }
            case "KMGPROD": {
                llKPR.setVisibility(View.GONE);
                llKPM.setVisibility(View.GONE);
                break;
            }
        }

        // Runs after the views are bound and before initListener and checkMandatoryField, so the
        // pre-filled status is in the bean for the first check.
        prePopulateMarritalStatus();

        initListener();

        // Sets the initial button state. With no address chosen yet, isEmpty returns true at its
        // first check.
        checkMandatoryField();

    }

    /**
     * Finds the display label for the profile's marital status key by scanning the parameter list.
     * If several entries match, the last one wins. If none matches, the label stays empty, but the
     * key is still stored in the bean, so isEmpty counts the status as set.
     */
    private void prePopulateMarritalStatus() {
        String status = "";
        for (int i = 0; i < sslGetDataParameter.getMaritalStatusList().size(); i++) {
            if (sslGetDataParameter.getMaritalStatusList().get(i).getKey().equalsIgnoreCase(sslGetMyInformation.getMyInformation().getMaritalStatus())) {
                status = sslGetDataParameter.getMaritalStatusList().get(i).getValue();
            }
        }

        mandatoryDataBean.setMarriedStatus(sslGetMyInformation.getMyInformation().getMaritalStatus());
        gtlMaritalStatus.setContentText(status);

        // Applies the same spouse-field visibility a manual pick would.
        maritalStatusFieldHideShow(sslGetMyInformation.getMyInformation().getMaritalStatus());
    }

    private void initListener() {
        gtlChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no address list from the server, tapping the chooser does nothing.
                if (sslGetDataParameter.getCurrentAddressList() != null) {
                    new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getCurrentAddressList(), new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo mapPojo) {
                            mandatoryDataBean.setChooseAddress(mapPojo.getKey());
                            gtlChooseAddress.setContentText(mapPojo.getValue());

                            // The different-address choice reveals the inputs and pre-fills them
                            // from the profile's current address. Setting the input text also
                            // fires the address text watcher below, which writes the same value to
                            // the bean and rechecks.
                            if (mapPojo.getKey().equalsIgnoreCase(DIFF_ADDRESS_KEY)) {
                                llDiffAddressKTP.setVisibility(View.VISIBLE);
                                gilInputAddress.getContentInput().setText(sslGetMyInformation.getMyInformation().getCurrentAddress());
                                gtlProvince.setContentText(sslGetMyInformation.getMyInformation().getProvinceCurrentAddress());
                                gtlKabupaten.setContentText(sslGetMyInformation.getMyInformation().getKabupatenCurrentAddress());

                                mandatoryDataBean.setInputAddress(sslGetMyInformation.getMyInformation().getCurrentAddress());
                                mandatoryDataBean.setProvince(sslGetMyInformation.getMyInformation().getProvinceCurrentAddress());
                                mandatoryDataBean.setKabupaten(sslGetMyInformation.getMyInformation().getKabupatenCurrentAddress());
                            } else {
                                llDiffAddressKTP.setVisibility(View.GONE);
                                gilInputAddress.getContentInput().setText("");
                                mandatoryDataBean.setInputAddress("");
                                gtlProvince.setContentText("");
                                mandatoryDataBean.setProvince("");
                                gtlKabupaten.setContentText("");
                                mandatoryDataBean.setKabupaten("");
                            }
                            checkMandatoryField();
                        }
                    });
                }
            }
        });

        // The typed address is stored as entered; its special-character check happens only when
        // continue is clicked.
        gilInputAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                mandatoryDataBean.setInputAddress(s.toString());
                checkMandatoryField();
            }
        });

        gtlProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callProvinceList(v);
            }
        });

        gtlKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKabupatenList(v);
            }
        });

        // Monthly income is stored exactly as the amount listener reports it. Price and plafond
        // below strip the commas, but income does not.
        SHAmountTextChangeListener.get2DecimalListener(gmetMonthlyIncome, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String result) {
                mandatoryDataBean.setMonthlyIncome(result);
                checkMandatoryField();
            }
        });

        gtlMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getMaritalStatusList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setMarriedStatus(mapPojo.getKey());
                        gtlMaritalStatus.setContentText(mapPojo.getValue());

                        // A new status may clear spouse data, so visibility and bean values are
                        // updated before the recheck.
                        maritalStatusFieldHideShow(mapPojo.getKey());

                        checkMandatoryField();
                    }
                });
            }
        });

        gtlSpouseContribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getJointIncomeList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setSpouseContribution(mapPojo.getKey());
                        gtlSpouseContribution.setContentText(mapPojo.getValue());

                        // Only the contribute choice needs a spouse income. Any other choice hides
                        // the field and clears both its text and the bean value, so an earlier
                        // amount is dropped.
                        if (mapPojo.getKey().equalsIgnoreCase(CONTRIBUTE_TO_MY_INCOME)) {
                            llSpouseIncome.setVisibility(View.VISIBLE);
                        } else {
                            llSpouseIncome.setVisibility(View.GONE);
                            gmetSpouceMonthlyIncome.setText("");
                            mandatoryDataBean.setSpounseIncome("");
                        }

                        checkMandatoryField();
                    }
                });
            }
        });

        SHAmountTextChangeListener.get2DecimalListener(gmetSpouceMonthlyIncome, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String s) {
                mandatoryDataBean.setSpounseIncome(s);
                checkMandatoryField();
            }
        });

        gtlKPRPropertyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getPropertyTypeList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setKprPropertyType(mapPojo.getKey());
                        gtlKPRPropertyType.setContentText(mapPojo.getValue());

                        checkMandatoryField();
                    }
                });
            }
        });

        gilKPRLocation.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                mandatoryDataBean.setLocation(s.toString());
                checkMandatoryField();
            }
        });

        SHAmountTextChangeListener.get2DecimalListener(gmetKPRPurchasePrice, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String s) {
                // Grouping commas are removed so Double.parseDouble can read the value later, for
                // example "1,250,000.00" becomes "1250000.00".
                mandatoryDataBean.setPurchasePrice(s.replaceAll(",", ""));
                // Recomputes using whatever plafond and tenor are already in the bean, so those
                // must hold numeric strings when this runs.
                calculationDownPaymentAndMonthlyInstallment(gilKPRDownPayment, mandatoryDataBean.getPurchasePrice(), mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                checkMandatoryField();
            }
        });

        SHAmountTextChangeListener.get2DecimalListener(gmetKPRPlafondRequested, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String s) {
                mandatoryDataBean.setPlafond(s.replaceAll(",", ""));
                // Changing the plafond changes both the down payment (price minus plafond) and the
                // installment base.
                calculationDownPaymentAndMonthlyInstallment(gilKPRDownPayment, mandatoryDataBean.getPurchasePrice(), mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                checkMandatoryField();
            }
        });

        gtlKPRTenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getTenorList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        // The stored tenor is the option's value, which
                        // calculationMonthlyInstallment parses as whole years with
                        // Integer.parseInt. The label only appends the years suffix.
                        mandatoryDataBean.setTenor(mapPojo.getValue());
                        gtlKPRTenor.setContentText(mapPojo.getValue() + getString(R.string.mb2_securedloan_lbl_years));

                        calculationDownPaymentAndMonthlyInstallment(gilKPRDownPayment, mandatoryDataBean.getPurchasePrice(), mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);

                        checkMandatoryField();
                    }
                });
            }
        });

        gtlKPMCarBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getCarBrandList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setKpmCarBrand(mapPojo.getKey());
                        gtlKPMCarBrand.setContentText(mapPojo.getValue());

                        // Car types are fetched per brand, so a new brand clears the previous type
                        // in both the label and the bean.
                        gtlKPMCarType.setContentText("");
                        mandatoryDataBean.setKpmCarType("");

                        checkMandatoryField();
                    }
                });
            }
        });

        gtlKPMCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Car types are requested for the stored brand on every tap. The loading indicator
                // is dismissed in the result callback before the list is shown.
                Loading.showLoading(SecuredLoanMandatoryInformationActivity.this);
                new SetupWS().securedLoanFilterCarType(mandatoryDataBean.getKpmCarBrand(), new SimpleSoapResult<SSLFilterCarType>(SecuredLoanMandatoryInformationActivity.this) {
                    @Override
                    public void taskEndResult(SSLFilterCarType result) {
                        Loading.cancelLoading();
                        // The popup is built from this response's list; nothing is cached, so the
                        // next tap fetches again.
                        new PopListView(SecuredLoanMandatoryInformationActivity.this, v, result.getCarTypeList(), new PopListView.OnSelectedMapPojoPosition() {
                            @Override
                            public void onSelected(int position, MapPojo mapPojo) {
                                mandatoryDataBean.setKpmCarType(mapPojo.getKey());
                                gtlKPMCarType.setContentText(mapPojo.getValue());

                                checkMandatoryField();
                            }
                        });
                    }
                });
            }
        });

        SHAmountTextChangeListener.get2DecimalListener(gmetKPMPurchasePrice, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String s) {
                mandatoryDataBean.setPurchasePrice(s.replaceAll(",", ""));
                // Same calculation as the KPR section but writing the KPM down payment field.
                // Inside, productType selects the flat-rate installment formula.
                calculationDownPaymentAndMonthlyInstallment(gilKPMDownPayment, mandatoryDataBean.getPurchasePrice(), mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                checkMandatoryField();
            }
        });

        SHAmountTextChangeListener.get2DecimalListener(gmetKPMPlafondRequested, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String s) {
                mandatoryDataBean.setPlafond(s.replaceAll(",", ""));
                calculationDownPaymentAndMonthlyInstallment(gilKPMDownPayment, mandatoryDataBean.getPurchasePrice(), mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                checkMandatoryField();
            }
        });

        gtlKPMTenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getTenorList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setTenor(mapPojo.getValue());
                        gtlKPMTenor.setContentText(mapPojo.getValue() + getString(R.string.mb2_securedloan_lbl_years));
                        calculationDownPaymentAndMonthlyInstallment(gilKPMDownPayment, mandatoryDataBean.getPurchasePrice(), mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                        checkMandatoryField();
                    }
                });
            }
        });

        // The down payment is derived from price minus plafond, so these inputs only display what
        // calculationDownPaymentAndMonthlyInstallment writes.
        gilKPRDownPayment.setContentDisableClick();
        gilKPMDownPayment.setContentDisableClick();

        gtlKMGWarrantType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getWarrantTypeList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setKmgWarrantType(mapPojo.getKey());
                        gtlKMGWarrantType.setContentText(mapPojo.getValue());
                        checkMandatoryField();
                    }
                });
            }
        });

        gilKMGLocation.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Writes the same location field as the KPR section; only one of the two inputs is
                // visible for a given product.
                mandatoryDataBean.setLocation(s.toString());
                checkMandatoryField();
            }
        });

        SHAmountTextChangeListener.get2DecimalListener(gmetKMGPlafondRequested, new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String s) {
                mandatoryDataBean.setPlafond(s.replaceAll(",", ""));
                // KMG has no purchase price or down payment, so only the installment is
                // recomputed.
                calculationMonthlyInstallment(mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                checkMandatoryField();
            }
        });

        gtlKMGTenor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SecuredLoanMandatoryInformationActivity.this, v, sslGetDataParameter.getTenorList(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        mandatoryDataBean.setTenor(mapPojo.getValue());
                        gtlKMGTenor.setContentText(mapPojo.getValue() + getString(R.string.mb2_securedloan_lbl_years));
                        calculationMonthlyInstallment(mandatoryDataBean.getPlafond(), mandatoryDataBean.getTenor(), rate);
                        checkMandatoryField();
                    }
                });
            }
        });
    }

    /**
     * For the three listed status keys, shows the spouse-contribution chooser while spouse income
     * stays hidden until a contribution is picked. Any other status hides both and clears their
     * text and bean values, so isEmpty and later steps ignore them. key must not be null.
     */
    private void maritalStatusFieldHideShow(String key) {
        if (key.equalsIgnoreCase("SLMS10") || key.equalsIgnoreCase("SLMS60") ||  key.equalsIgnoreCase("SLMS70")) {
            gtlSpouseContribution.setVisibility(View.VISIBLE);
            llSpouseIncome.setVisibility(View.GONE);
        } else {
            gtlSpouseContribution.setVisibility(View.GONE);
            llSpouseIncome.setVisibility(View.GONE);
            gtlSpouseContribution.setContentText("");
            mandatoryDataBean.setSpouseContribution("");
            gmetSpouceMonthlyIncome.setText("");
            mandatoryDataBean.setSpounseIncome("");
        }
    }

    /**
     * The down payment is the part of the price not covered by the plafond, floored at zero. Price
     * 500000000 and plafond 400000000 give 100000000, while a plafond equal to or above the price
     * gives 0. The formatted amount is shown with the IDR prefix and stored in the bean, then the
     * installment is recomputed. price and plafond must be numeric strings without grouping
     * commas.
     */
    private void calculationDownPaymentAndMonthlyInstallment(GreatMBInputLayout gilTarget, String price, String plafond, String tenor, String rate) {
        double downPayment = 0.0;

        double dPrice = Double.parseDouble(price);
        double dPlafond = Double.parseDouble(plafond);

        if (dPlafond < dPrice) {
            downPayment = dPrice - dPlafond;
        }

        gilTarget.getContentInput().setText(getString(R.string.mb2_securedloan_lbl_IDR) + " " + SHFormatter.Amount.format(downPayment));
        mandatoryDataBean.setDownPayment(SHFormatter.Amount.format(downPayment));
        calculationMonthlyInstallment(plafond, tenor, rate);
    }

    /**
     * Estimates the monthly installment from the plafond, the tenor in years and an annual
     * percentage rate. It writes the result to the estimate view and to the bean. plafond and rate
     * must parse as doubles and tenor as an int.
     */
    private void calculationMonthlyInstallment(String plafond, String tenor, String rate) {
        double dPlafond = Double.parseDouble(plafond);
        int iTenor = Integer.parseInt(tenor);
        double dRate = Double.parseDouble(rate);

        // Converts the percentage to a fraction, for example 12 becomes 0.12.
        dRate = dRate / 100;

        double monthlyInstallment = 0.0;
        // Any zero input skips both formulas. With a zero rate this also keeps the annuity formula
        // away from 0/0, since 1 - 1^(-n) is 0.
        if (iTenor != 0 && dPlafond != 0.00 && dRate != 0.00) {
            // Tenor is in years: flat rate for KPM, annuity for the other products
            if (productType.equalsIgnoreCase("KPMPROD")) {
                // Flat interest on the full plafond, spread over all months. Plafond 120000000,
                // tenor 2 and rate 10 give 120000000 × 1.2 / 24 = 6000000 a month.
                monthlyInstallment = (dPlafond * (1 + (iTenor * dRate))) / (iTenor * 12);
            } else {
                // Annuity payment with monthly rate r = rate / 12 and n = tenor × 12 months.
                // Plafond 100000000, rate 12 and tenor 1 give r = 0.01 and n = 12, so 0.01 / (1 −
                // 1.01^−12) × 100000000 ≈ 8884879 a month.
                monthlyInstallment = ((((dRate / 12) / ( 1 - Math.pow(1 + (dRate / 12),(-((iTenor*12)))))) * dPlafond));
            }

            gtvEstimateInstallment.setMiddleText(getString(R.string.mb2_securedloan_lbl_IDR) + " " + SHFormatter.Amount.format(monthlyInstallment));
            mandatoryDataBean.setEstimatedInstallment(SHFormatter.Amount.format(monthlyInstallment));
        } else {
            // The view shows a formatted zero, but the bean gets the literal "0.00".
            gtvEstimateInstallment.setMiddleText(getString(R.string.mb2_securedloan_lbl_IDR) + " " + SHFormatter.Amount.format(monthlyInstallment));
            mandatoryDataBean.setEstimatedInstallment("0.00");
        }
    }

    /**
     * Called after every change. It publishes the bean to slResultBean so later steps read current
     * values, then sets the continue button colour from isEmpty.
     */
    private void checkMandatoryField() {
        slResultBean.setMandatoryDataBean(mandatoryDataBean);
        gbtnContinue.updateEnabledColor(!isEmpty());
    }

    /**
     * Returns true as soon as any required value is missing. The checks run in this order: address
     * choice (plus address, province and kabupaten for the different-address key), monthly income,
     * marital status, spouse contribution and income when isMarried holds, the current product's
     * fields, and finally the terms checkbox.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(mandatoryDataBean.getChooseAddress())) {
            return true;
        }

        if (mandatoryDataBean.getChooseAddress().equalsIgnoreCase(DIFF_ADDRESS_KEY)) {
            if (TextUtils.isEmpty(mandatoryDataBean.getInputAddress())) {
                return true;
            }

            if (TextUtils.isEmpty(mandatoryDataBean.getProvince())) {
                return true;
            }

            if (TextUtils.isEmpty(mandatoryDataBean.getKabupaten())) {
                return true;
            }
        }

        if (TextUtils.isEmpty(mandatoryDataBean.getMonthlyIncome())) {
            return true;
        }

        if (TextUtils.isEmpty(mandatoryDataBean.getMarriedStatus())) {
            return true;
        }

        if (isMarried()) {
            if (TextUtils.isEmpty(mandatoryDataBean.getSpouseContribution())) {
                return true;
            }

            if (mandatoryDataBean.getSpouseContribution().equalsIgnoreCase(CONTRIBUTE_TO_MY_INCOME)) {
                if (TextUtils.isEmpty(mandatoryDataBean.getSpounseIncome())) {
                    return true;
                }
            }
        }

        if (productType.equalsIgnoreCase("KPRPROD")) {
            if (TextUtils.isEmpty(mandatoryDataBean.getKprPropertyType())) {
                return true;
            }

            if (TextUtils.isEmpty(mandatoryDataBean.getLocation())) {
                return true;
            }


            // An amount counts as unset only when the stored string is exactly "0.00"; any other
            // string counts as filled.
            if (mandatoryDataBean.getPurchasePrice().equalsIgnoreCase("0.00")) {
                return true;
            }

            if (mandatoryDataBean.getPlafond().equalsIgnoreCase("0.00")) {
                return true;
            }



            // Only the string "0" counts as an unset tenor.
            if (mandatoryDataBean.getTenor().equalsIgnoreCase("0")) {
                return true;
            }


        } else if (productType.equalsIgnoreCase("KPMPROD")) {
            if (TextUtils.isEmpty(mandatoryDataBean.getKpmCarBrand())) {
                return true;
            }

            if (TextUtils.isEmpty(mandatoryDataBean.getKpmCarType())) {
                return true;
            }


            if (mandatoryDataBean.getPurchasePrice().equalsIgnoreCase("0.00")) {
                return true;
            }

            if (mandatoryDataBean.getPlafond().equalsIgnoreCase("0.00")) {
                return true;
            }



            if (mandatoryDataBean.getTenor().equalsIgnoreCase("0")) {
                return true;
            }
        } else if (productType.equalsIgnoreCase("KMGPROD")) {
            // KMG has no purchase price, so only warrant type, location, plafond and tenor are
            // checked.
            if (TextUtils.isEmpty(mandatoryDataBean.getKmgWarrantType())) {
                return true;
            }

            if (TextUtils.isEmpty(mandatoryDataBean.getLocation())) {
                return true;
            }

            if (mandatoryDataBean.getPlafond().equalsIgnoreCase("0.00")) {
                return true;
            }



            if (mandatoryDataBean.getTenor().equalsIgnoreCase("0")) {
                return true;
            }
        }

        // Every other required value is present here, so the result depends on the terms checkbox
        // alone.
        return !gcbvtnc.getCheckBox().isChecked();
    }

    /**
     * Fetches the full province list by running the postal-code search with every filter empty,
     * then opens the search screen with the province names.
     */
    private void callProvinceList(final View v) {
        Loading.showLoading(SecuredLoanMandatoryInformationActivity.this);
        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(SecuredLoanMandatoryInformationActivity.this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                // Only the province part of the response is used.
                callProvinceList(v, result.getProvince().getLsData());
            }
        });
    }

    private void callKabupatenList(final View v) {
        // Kabupaten can only be listed once a province is shown, and with no province text the tap
        // does nothing. The province name is passed as the first search filter.
        if (gtlProvince.getContentText() != null && gtlProvince.getContentText().length() > 0) {
            Loading.showLoading(SecuredLoanMandatoryInformationActivity.this);
            new SetupWS().searchPostalCode(gtlProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(SecuredLoanMandatoryInformationActivity.this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode result) {
                    Loading.cancelLoading();
                    // The response's kabupaten names feed the search screen.
                    callKabupatenList(v, result.getKabupaten().getLsData());
                }
            });

        }
    }

    /**
     * v is not used; the names go to startSearchActivity with the province request code.
     */
    private void callProvinceList(View v, final ArrayList<String> lsData) {
        startSearchActivity(SecuredLoanMandatoryInformationActivity.this, getString(R.string.mb2_securedloan_lbl_province), lsData, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList(View v, final ArrayList<String> lsData) {
        startSearchActivity(SecuredLoanMandatoryInformationActivity.this, getString(R.string.mb2_securedloan_lbl_kabupaten), lsData, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    /**
     * Wraps each name in a MapPojo keyed by its list index ("0", "1", ...) for
     * ShareSearchActivity. The pick comes back through onActivityResult, where only its value is
     * used. activity must be a BaseActivity, which holds here since every caller passes this
     * activity.
     */
    private void startSearchActivity(Context activity, String title, ArrayList<String> data, int requestCode) {
        // Dismisses any loading indicator still showing before the search screen opens.
        Loading.cancelLoading();

        ArrayList<MapPojo> pojoData = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            pojoData.add(new MapPojo(i + "", data.get(i)));
        }

        ShareSearchActivity.ShareSearchValue value = new ShareSearchActivity.ShareSearchValue(title, "",
                "", "", pojoData);
        Intent intent = new Intent(activity, ShareSearchActivity.class);
        intent.putExtra("key search data", value);
        ((BaseActivity) activity).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and unknown request codes, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    // A different province invalidates the chosen kabupaten, so it is cleared.
                    // Picking the same province again keeps it.
                    if (!mapPojo.getValue().equals(mandatoryDataBean.getProvince())) {
                        gtlKabupaten.setContentText("");
                        mandatoryDataBean.setKabupaten("");
                    }
                    gtlProvince.setContentText(mapPojo.getValue());
                    mandatoryDataBean.setProvince(mapPojo.getValue());
                    checkMandatoryField();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    // The kabupaten is stored by name, like the province, since the index keys
                    // from startSearchActivity carry no meaning outside the list.
                    gtlKabupaten.setContentText(mapPojo.getValue());
                    mandatoryDataBean.setKabupaten(mapPojo.getValue());
                    checkMandatoryField();
                }
            }
        }
    }
}
