/*
 * Collects the additional financial details of a funding application: card delivery location,
 * source of funds, purpose, monthly net income, average spending, an email for existing customers,
 * and a credit card opt-in. setupData fills financialInfo from saved state, the intent or the
 * cached general info, and builds the delivery choices from the cached addresses. initViews binds
 * each field to a picker or watcher that writes into financialInfo and then calls
 * updateContinueButton, which enables Continue only while isFormComplete holds. Continue copies
 * the form back into the cache and then opens the T&C screen for existing customers, or refreshes
 * the session and opens GPNMainActivity for new ones.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.request.AddFinancialInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOCheckBoxView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.AppsFlyer;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.util.ArrayList;

public class AdditionalInfoActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * Delivery location keys, compared case-insensitively against the keys of the retrieved
     * location list when the delivery choices are built.
     */
    private final String currentAddressKey = "A";
    private final String businessAddressKey = "B";
    private int defaultLength = 21;
    /**
     * Product key sent with the product image request when the user taps "learn more" on the
     * credit card option.
     */
    private final String creditCardProductKey = "CREDITCARD_KEY";

    /**
     * Working copy of the form. Pickers store the selected item's getKeyValue here while the
     * layouts show its getValue, so this bean never holds display text.
     */
    private AddFinancialInfoBean financialInfo;
    private SRetrieveParams params;
    private ArrayList<DeliverySelectionBean> deliverySelections;
    private GreatEOTextLayout deliveryLocationLayout;

    @Override
    protected void setupData() {
        // The cached parameters supply every picker list and the delivery location list used
        // below.
        params = CacheStore.ProductCache.getRetrieveParams(this);
        // A restored instance state takes precedence over the intent extra; both use the same key.
        if (savedState != null)
            financialInfo = (AddFinancialInfoBean) savedState.getSerializable("key additional bean");
        else
            financialInfo = (AddFinancialInfoBean) getIntent().getSerializableExtra("key additional bean");
        // With no bean from either source the form starts from the cache; an existing bean is kept
        // and only its email is refreshed for existing customers.
        if (financialInfo == null)
            inflateContent();
        else { // Refresh
            if (cacheBean.isExisting())
                financialInfo.setEmail(cacheBean.getGeneralInfo().getEmail());
        }

        // Each address is formatted as address, newline, city, comma, province, newline, postal
        // code, e.g. "Street 1\nCity, Province\n12345"; a null address line leaves the text empty.
        AddressRB mailingAddress = cacheBean.getMailingAddress();
        StringBuilder sb = new StringBuilder();
        if (mailingAddress.getAddress() != null) {
            sb.append(mailingAddress.getAddress() + "\n");
            sb.append(mailingAddress.getDistrictCity() + ", ");
            sb.append(mailingAddress.getProvince() + "\n");
            sb.append(mailingAddress.getPostalCode() + "");
        }
        AddressRB businessAddress = cacheBean.getBusinessAddress();
        StringBuilder sb1 = new StringBuilder();
        if (businessAddress.getAddress() != null) {
            sb1.append(businessAddress.getAddress() + "\n");
            sb1.append(businessAddress.getDistrictCity() + ", ");
            sb1.append(businessAddress.getProvince() + "\n");
            sb1.append(businessAddress.getPostalCode() + "");
        }

        deliverySelections = new ArrayList<>();
        ArrayList<MapPojo> locations = params.getLsCardDeliveryLocation().getMapPojo();
        // Choices are built only when at least two locations are retrieved, so with one or none
        // the list stays empty and the delivery dialog has nothing to offer. Entries with other
        // keys are skipped, and a repeated key adds a second choice.
        if (locations.size() >= 2) {
            for (int i = 0; i < locations.size(); i++) {
                if (locations.get(i).getKey().equalsIgnoreCase(currentAddressKey)) {
                    String v = sb.toString();
                    // The current address choice is always enabled; the business address choice is
                    // enabled only for whitelisted business customers.
                    deliverySelections.add(new DeliverySelectionBean(locations.get(i), getString(R.string.eo_dialog_currentAddress), v, true));
                }
                if (locations.get(i).getKey().equalsIgnoreCase(businessAddressKey)) {
                    String value = sb1.toString();
                    boolean isEnabled = cacheBean.isBusinessWhiteList();
                    deliverySelections.add(new DeliverySelectionBean(locations.get(i), getString(R.string.eo_dialog_businessAddress), value, isEnabled));
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void inflateContent() {
        // Starts a fresh bean from the cached general info; the credit flag comes from the cache,
        // and the email is copied only for existing customers, matching the email field being
        // shown only to them.
        financialInfo = new AddFinancialInfoBean();
        financialInfo.setCreditFlag(cacheBean.isCreditCardFlag());
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        if (cacheBean.isExisting())
            financialInfo.setEmail(generalInfo.getEmail());
        financialInfo.setPurpose(generalInfo.getPurpose());
        financialInfo.setCardDeliveryLocation(generalInfo.getCardDeliveryLocation());
        financialInfo.setSourceOfIncome(generalInfo.getSourceOfFund());
        financialInfo.setMonthlyNetIncome(generalInfo.getMonthlyIncome());
        financialInfo.setAverageAmount(generalInfo.getMonthlySpending());
    }

    @Override
    public void onFundingFinished() {
        // Reverses inflateContent and persists it: source of income goes to source of fund and
        // average amount to monthly spending. It runs both on Continue and when the quit-and-cache
        // dialog is confirmed.
        cacheBean.setCreditCardFlag(financialInfo.isCreditFlag());
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        generalInfo.setCardDeliveryLocation(financialInfo.getCardDeliveryLocation());
        generalInfo.setSourceOfFund(financialInfo.getSourceOfIncome());
        generalInfo.setPurpose(financialInfo.getPurpose());
        if (cacheBean.isExisting())
            generalInfo.setEmail(financialInfo.getEmail());
        generalInfo.setMonthlyIncome(financialInfo.getMonthlyNetIncome());
        generalInfo.setMonthlySpending(financialInfo.getAverageAmount());
        CacheStore.UserInputCache.save(this, cacheBean);
    }

    @Override
    public void onFundingReset() {
        GeneralInfoRB generalInfo = cacheBean.getGeneralInfo();
        // Clears the cached answers to empty strings and turns off the credit card flag, but
        // leaves the email untouched, before saving the cache.
        generalInfo.setMonthlyIncome("");
        generalInfo.setSourceOfFund("");
        generalInfo.setPurpose("");
        generalInfo.setCardDeliveryLocation("");
        generalInfo.setMonthlySpending("");
        cacheBean.setCreditCardFlag(false);
        CacheStore.UserInputCache.save(this, cacheBean);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_additional_info;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_additionalInfo));
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rapid-click guard keeps a double tap from resetting and finishing twice.
                if (!isRapidClick()) {
                    onFundingReset();
                    refreshSessionAndFinish();
                }
            }
        });
        deliveryLocationLayout = (GreatEOTextLayout) findViewById(R.id.gtlDeliveryLocation);
        // getDeliveryTitle searches deliverySelections, so setupData must have built that list
        // before this runs.
        deliveryLocationLayout.setInputContent(getDeliveryTitle(financialInfo.getCardDeliveryLocation()));
        deliveryLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DialogFactory.addressSelectedDialog(AdditionalInfoActivity.this, deliverySelections));
            }
        });

        // Email address
        GreatEOInputLayout gtlEmailAddress = (GreatEOInputLayout) findViewById(R.id.gtlEmailAddress);
        // Email input is capped at 100 characters; the watcher that writes it back is only
        // attached for existing customers, whose email is also required by isFormComplete.
        gtlEmailAddress.setInputTypeWithLength(GreatEOInputLayout.InputType.EMAIL, 100);
        if (cacheBean.isExisting()) {
            gtlEmailAddress.setInputText(financialInfo.getEmail());
            gtlEmailAddress.setOnChangeTextWatch(new SHTextWatchBase() {
                @Override
                public void afterTextChanged(Editable s) {
                    financialInfo.setEmail(s.toString());
                    updateContinueButton();
                }
            });
            gtlEmailAddress.setVisibility(View.VISIBLE);
        } else
            gtlEmailAddress.setVisibility(View.GONE);

        // SOF
        final GreatEOTextLayout sofLayout = (GreatEOTextLayout) findViewById(R.id.gtlSOF);
        // The stored key value is passed through MapPojo.retrieveValue for display, so a restored
        // form shows its previous choice.
        sofLayout.setInputContent(MapPojo.retrieveValue(financialInfo.getSourceOfIncome()));
        sofLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup list is built from the parameters on every tap; a selection updates
                // the label, the bean and the Continue button together.
                new PopListView(AdditionalInfoActivity.this, v, params.getLsParamSourceOfFund().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int relativePosition, MapPojo mapPojo) {
                        sofLayout.setInputContent(mapPojo.getValue());
                        financialInfo.setSourceOfIncome(mapPojo.getKeyValue());
                        updateContinueButton();
                    }
                });
            }
        });

        // POA
        final GreatEOTextLayout poaLayout = (GreatEOTextLayout) findViewById(R.id.gtlPOA);
        poaLayout.setInputContent(MapPojo.retrieveValue(financialInfo.getPurpose()));
        poaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(AdditionalInfoActivity.this, v, params.getLsParamPurpose().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int relativePosition, MapPojo mapPojo) {
                        poaLayout.setInputContent(mapPojo.getValue());
                        financialInfo.setPurpose(mapPojo.getKeyValue());
                        updateContinueButton();
                    }
                });
            }
        });

        // NET INCOME
        final GreatEOTextLayout netIncomeLayout = (GreatEOTextLayout) findViewById(R.id.gtlNetIncome);
        netIncomeLayout.setInputContent(MapPojo.retrieveValue(financialInfo.getMonthlyNetIncome()));
        netIncomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(AdditionalInfoActivity.this, v, params.getLsParamMonthlySalary().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int relativePosition, MapPojo mapPojo) {
                        netIncomeLayout.setInputContent(mapPojo.getValue());
                        financialInfo.setMonthlyNetIncome(mapPojo.getKeyValue());
                        updateContinueButton();
                    }
                });
            }
        });

        // AVE AMOUNT
        final GreatEOTextLayout aveAmountLayout = (GreatEOTextLayout) findViewById(R.id.gtlAOT);
        aveAmountLayout.setInputContent(MapPojo.retrieveValue(financialInfo.getAverageAmount()));
        aveAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(AdditionalInfoActivity.this, v, params.getLsParamMonthlySpending().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int relativePosition, MapPojo mapPojo) {
                        aveAmountLayout.setInputContent(mapPojo.getValue());
                        financialInfo.setAverageAmount(mapPojo.getKeyValue());
                        updateContinueButton();
                    }
                });
            }
        });
        // The credit card opt-in is hidden for customers whose KTP has expired, and their flag is
        // forced off; that value reaches the cache only when onFundingFinished runs.
        final GreatEOCheckBoxView view = (GreatEOCheckBoxView) findViewById(R.id.gcbvCreditCard);
        view.getGtvDescription2().setVisibility(View.GONE);
        if (cacheBean.isKTPExpired()) {
            view.setVisibility(View.GONE);
            financialInfo.setCreditFlag(false);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setChecked(financialInfo.isCreditFlag());
            // The second description line tracks the checked state both at start and on every
            // change.
            view.getGtvDescription2().setVisibility(financialInfo.isCreditFlag() ? View.VISIBLE : View.GONE);
            view.setCheckListener(new GreatEOCheckBoxView.CheckListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    if (isChecked) {
                        view.getGtvDescription2().setVisibility(View.VISIBLE);
                        // The tracking event is sent only when the flow did not come from MB2.
                        if (!ISubject.getInstance().isFromMB2()) {
                            AppsFlyer appsFlyer = new AppsFlyer(AdditionalInfoActivity.this);
                            appsFlyer.setAppsFlyerEvent("NyalaBusiness_wantcc");
                            SHLog.i("NyalaBusiness_wantcc");
                        }
                    } else view.getGtvDescription2().setVisibility(View.GONE);
                    financialInfo.setCreditFlag(isChecked);
                }
            });
            view.setLearnMoreListener(new GreatEOCheckBoxView.LearnMoreListener() {
                @Override
                public void onLearnMore() {
                    Loading.showLoading(AdditionalInfoActivity.this);
                    // The loading indicator shown here is dismissed in openLearnMore once the
                    // product response arrives.
                    new SetupWS().accountOnBoardingRetrieveProductImage(creditCardProductKey, new SimpleSoapResult(AdditionalInfoActivity.this) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean bean) {
                            openLearnMore((SRetrieveProduct) bean);
                        }
                    });
                }

                void openLearnMore(SRetrieveProduct res) {
                    Loading.cancelLoading();
                    Intent i = new Intent(AdditionalInfoActivity.this, LearnMoreAdditionActivity.class);
                    i.putExtra("key learn more product info", res);
                    startActivity(i);
                }
            });
        }

        // Cancel uses the listener inherited from the base activity.
        findViewById(R.id.gbvCancel).setOnClickListener(clickListener);
        // Sets the initial Continue state from whatever the form already holds.
        updateContinueButton();
    }

    @Override
    public void onActionSelected(UIDialogBeanBase base) {
        // Dialog results are told apart by tag; any other tag is ignored.
        switch (base.getTag()) {
            case "key dialog quit and cache":
                onFundingFinished();
                // The cache is saved by onFundingFinished before the upload helper receives the
                // dialog result.
                UpdateUserInputData.uploadCacheUserInputIfNeeded(this, base);
                clearDialogs();
                updateContinueButton();
                break;
            case "key dialog address selected":
                // Stores the chosen location's key value, shows its display value, then marks as
                // selected each choice whose key matches case-insensitively and clears the rest,
                // so the dialog reopens with the current choice.
                financialInfo.setCardDeliveryLocation(((CardUiDialogBean) base).getMapPojo().getKeyValue());
                deliveryLocationLayout.setInputContent(((CardUiDialogBean) base).getValue());
                for (int i = 0; i < deliverySelections.size(); i++) {
                    if (deliverySelections.get(i).getKey().equalsIgnoreCase(((CardUiDialogBean) base).getMapPojo().getKey())) {
                        deliverySelections.get(i).setSelected(true);
                    } else deliverySelections.get(i).setSelected(false);
                }
                ((ShareDialogFragment) getSupportFragmentManager().findFragmentByTag("key dialog address selected")).dismissDialog();
                clearDialogs();
                updateContinueButton();
                break;
        }
    }

    private boolean isFormComplete() {
        // Complete means delivery location, source of income, purpose, net income and average
        // amount are all non-empty, plus a non-empty email for existing customers; the credit card
        // flag is never required.
        return !(TextUtils.isEmpty(financialInfo.getCardDeliveryLocation())
                || TextUtils.isEmpty(financialInfo.getSourceOfIncome())
                || TextUtils.isEmpty(financialInfo.getPurpose())
                || TextUtils.isEmpty(financialInfo.getMonthlyNetIncome())
                || TextUtils.isEmpty(financialInfo.getAverageAmount())
                || (cacheBean.isExisting() && TextUtils.isEmpty(financialInfo.getEmail())));
    }

    private String getDeliveryTitle(String selected) {
        // A stored value matches the first choice whose key occurs anywhere in it, so a value
        // containing both "A" and "B" returns whichever choice comes first in the list; no match
        // or an empty value gives an empty title.
        if (TextUtils.isEmpty(selected)) return "";
        else
            for (int i = 0; i < deliverySelections.size(); i++) {
                if (selected.contains(deliverySelections.get(i).getMapPojo().getKey()))
                    return deliverySelections.get(i).getTitle();
            }
        return "";
    }

    private boolean openExitBusinessInfo(Context context) {
        // Only existing customers have their email validated here; new customers always pass, and
        // a failure shows an error and blocks Continue.
        boolean bol = cacheBean.isExisting() && !Validate.isValidEmail(context, financialInfo.getEmail(), false);
        if (bol) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterValidEmailAdd));
            return false;
        }
        return true;
    }
    /**
     * Called after every edit; each call replaces the click listener on an enabled button and
     * removes it on a disabled one, so a tap cannot slip through while the form is incomplete.
     */
    private void updateContinueButton() {
        final GreatEOButtonView continueButton = (GreatEOButtonView) findViewById(R.id.gbvContinue);

        if (isFormComplete()) {
            continueButton.setDisabledState(false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isRapidClick())
                        if (openExitBusinessInfo(AdditionalInfoActivity.this)) {
                            // The form is copied into the cache before either route, so the next
                            // screen and any restart see the latest answers.
                            onFundingFinished();
                            if (cacheBean.isExisting()) { goToTnc(); }
                            else {
                                Loading.showLoading(AdditionalInfoActivity.this);
                                // New customers get their session refreshed first; the loading
                                // indicator is cancelled when the response is handled, just before
                                // the main funding screen opens.
                                new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult(AdditionalInfoActivity.this) {
                                    @Override
                                    public void taskEndResult(SoapShareBaseBean bean) {
                                        onSessionRefreshed((SRefreshSession) bean);
                                    }

                                    void onSessionRefreshed(SRefreshSession result) {
                                        Loading.cancelLoading();
                                        Intent i = new Intent(AdditionalInfoActivity.this, GPNMainActivity.class);
                                        startActivity(i);
                                    }
                                });
                            }
                        }
                }
            });
        } else {
            continueButton.setDisabledState(true);
            continueButton.setOnClickListener(null);
        }
    }

    private void goToTnc() {
        Loading.showLoading(this);
        // Requests the terms for the cached product key; openFundTnc cancels the loading indicator
        // shown here and opens the T&C screen with the response.
        new SetupWS().accountOnBoardingTnC(cacheBean.getProductKey(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean bean) {
                openFundTnc((STAndC) bean);
            }

        });
    }

    /**
     * Passes the terms response to FundTncActivity under the "key tnc detail" extra.
     */
    void openFundTnc(STAndC bean){
        Loading.cancelLoading();
        Intent i = new Intent(AdditionalInfoActivity.this, FundTncActivity.class);
        i.putExtra("key tnc detail", bean);
        startActivity(i);
    }

    @Override
    public String getModuleType() {
        return "AI";
    }
}
