/*
 * Lets the user enter or skip business details during a funding flow and stores the result in the
 * cached user input. inflateContent loads the cached input and product parameters, then prefills a
 * BusinessInfoBean from the saved business edit record. initViews relies on those fields being set
 * first, since it binds every widget to that bean and reads cacheRequest. Each edit updates the
 * bean and rechecks the continue button. Continuing or skipping writes the bean back through
 * onFundingFinished. The flow then runs either a postal-code whitelist check leading to
 * AdditionalInfoActivity, or a document-list request leading to UploadDocumentActivity.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.ShareSearchActivity;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.bean.request.AddFinancialInfoBean;
import com.norlanix.brivevex.eone.bean.request.BusinessInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessEditInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.component.GreatEOAddressView;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class ExitBusinessInfoActivity extends BaseFundingActivity {
    /**
     * Product parameter lists that supply the options for the job title, business industry and
     * year-founded pickers.
     */
    private SRetrieveParams retrieveParams;
    /**
     * Working copy of the form. Widget listeners update it, refreshFields reads it, and
     * onFundingFinished copies it into cacheRequest.
     */
    private BusinessInfoBean businessInfo;
    /**
     * Cached user input that this screen reads from and saves back to CacheStore.
     */
    private CacheUserInputRequestBean cacheRequest;
    private GreatEOAddressView addressView;
    /**
     * Set to true by the skip button and to false by the continue button. It decides which branch
     * onFundingFinished takes. It starts as false.
     */
    private boolean noBusinessInfo;
    /**
     * Request code for the industry search screen, matched again in onActivityResult.
     */
    private final int industryRequestCode = 18;

    @Override
    public void inflateContent() {
        retrieveParams = CacheStore.ProductCache.getRetrieveParams(this);
        cacheRequest = CacheStore.UserInputCache.load(this);
        businessInfo = new BusinessInfoBean();

        // The edit record is used without a null check, so the cache must already hold one. Its
        // values prefill the form when the user comes back to this screen.
        BusinessEditInfoRB businessEditInfoRB = cacheRequest.getBusinessEditInfoRB();
        businessInfo.setName(businessEditInfoRB.getFullName());

        // The edit record keeps the address as flat fields, so they are copied into a new
        // AddressRB that the address view and validation work with.
        AddressRB addressRB = new AddressRB();
        addressRB.setAddress(businessEditInfoRB.getAddress());
        addressRB.setDistrictCity(businessEditInfoRB.getDistrictCity());
        addressRB.setKecamatan(businessEditInfoRB.getKecamatan());
        addressRB.setProvince(businessEditInfoRB.getProvince());
        addressRB.setKelurahan(businessEditInfoRB.getKelurahan());
        addressRB.setPostalCode(businessEditInfoRB.getPostalCode());
        addressRB.setRt(businessEditInfoRB.getRt());
        addressRB.setRw(businessEditInfoRB.getRw());
        businessInfo.setAddressRB(addressRB);

        businessInfo.setPhoneNumber(businessEditInfoRB.getPhoneNumber());
        businessInfo.setBusinessIndustry(businessEditInfoRB.getBusinessIndustry());
        businessInfo.setYearFounded(businessEditInfoRB.getYearFounded());
        businessInfo.setBusinessName(businessEditInfoRB.getBusinessName());
        // The edit record calls the job title "position"; onFundingFinished writes it back under
        // that name.
        businessInfo.setJobTitle(businessEditInfoRB.getPosition());
    }

    @Override
    public void onFundingFinished() {
        //save UserInput/BusinessInfo/GeneralInfo
        if (!noBusinessInfo) {
            BusinessInformationRB businessInformationRB = cacheRequest.getBusinessInformation();
            businessInformationRB.setPhoneNumber(businessInfo.getPhoneNumber());
            businessInformationRB.setBusinessName(businessInfo.getBusinessName());
            businessInformationRB.setYearFounded(businessInfo.getYearFounded());

            GeneralInfoRB generalInfoRB = cacheRequest.getGeneralInfo();
            generalInfoRB.setFullName(businessInfo.getName());
            generalInfoRB.setBusinessName(businessInfo.getBusinessName());
            generalInfoRB.setPosition(businessInfo.getJobTitle());
            generalInfoRB.setBusinessIndustry(businessInfo.getBusinessIndustry());

            cacheRequest.setBusinessAddress(businessInfo.getAddressRB());
        } else {
            // Skip path: the business fields in the general info are blanked, and the business
            // information and address are replaced with empty objects.
            GeneralInfoRB generalInfoRB = cacheRequest.getGeneralInfo();
            generalInfoRB.setBusinessName("");
            generalInfoRB.setPosition("");
            generalInfoRB.setBusinessIndustry("");
            cacheRequest.setBusinessInformation(new BusinessInformationRB());
            cacheRequest.setBusinessAddress(new AddressRB());
        }


        // The edit record is updated on both paths, so the user's entries still prefill the form
        // later even after a skip has cleared the data to be submitted.
        BusinessEditInfoRB businessEditBeanPrev = cacheRequest.getBusinessEditInfoRB();
        businessEditBeanPrev.setAddressRB(businessInfo.getAddressRB());
        businessEditBeanPrev.setYearFounded(businessInfo.getYearFounded());
        businessEditBeanPrev.setPhoneNumber(businessInfo.getPhoneNumber());
        businessEditBeanPrev.setFullName(businessInfo.getName());
        businessEditBeanPrev.setBusinessName(businessInfo.getBusinessName());
        businessEditBeanPrev.setPosition(businessInfo.getJobTitle());
        businessEditBeanPrev.setBusinessIndustry(businessInfo.getBusinessIndustry());

        // Nothing reaches storage until this save; the setters above only change the objects in
        // memory.
        CacheStore.UserInputCache.save(this, cacheRequest);
    }

    @Override
    public void onFundingReset() {
        //reset data
        BusinessInformationRB businessInformationRB = cacheRequest.getBusinessInformation();
        businessInformationRB.setPhoneNumber("");
        businessInformationRB.setBusinessName("");

        GeneralInfoRB generalInfoRB = cacheRequest.getGeneralInfo();
        generalInfoRB.setPosition("");
        generalInfoRB.setBusinessName("");
        generalInfoRB.setWorkSinceYear("");
        generalInfoRB.setBusinessIndustry("");

        cacheRequest.setBusinessAddress(new AddressRB());

        // A fresh edit record means the next inflateContent prefills an empty form.
        cacheRequest.setBusinessEditInfoRB(new BusinessEditInfoRB());

        CacheStore.UserInputCache.save(this, cacheRequest);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current form bean under this key so it is kept with the activity state.
        outState.putSerializable("key business info", businessInfo);
    }

    @Override
    protected void setupData() {
        // Data setup is just the cache loading and prefill done in inflateContent.
        inflateContent();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_ex_business_info;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_businessInfoCaps));
        setNumbering(getString(R.string.ob_lbl_oneOfWwo));

        // Going back discards the business entries from the cache before the session is refreshed
        // and the screen closes.
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come too soon after the previous one, so the reset and finish
                // do not run twice.
                if (isRapidClick()) return;
                onFundingReset();

                refreshSessionAndFinish();
            }
        });

        // The message is two strings on separate lines, the second added as its own
        // SpannableString.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString red = new SpannableString(getString(R.string.eo_lbl_confirmEditContinueCreateAcc2));
        stringBuilder.append(getString(R.string.eo_lbl_confirmEditContinueCreateAcc) + "\n");
        stringBuilder.append(red);
        ((GreatEOTextView) findViewById(R.id.gtvMessage)).setText(stringBuilder, TextView.BufferType.SPANNABLE);

        ((GreatEOTextView) findViewById(R.id.gtvNameDisplay)).setText(getString(R.string.ob_lbl_hiWithComma, cacheRequest.getDisplayName()));

        // Existing customers do not choose a job title. It is cleared here, and isFormComplete
        // skips that requirement for them.
        if (cacheRequest.isExisting()) {
            findViewById(R.id.gtlJobTitle).setVisibility(View.GONE);
            businessInfo.setJobTitle("");
        } else {
            findViewById(R.id.gtlJobTitle).setVisibility(View.VISIBLE);
            findViewById(R.id.gtlJobTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The picker shows each option's value and stores its keyValue. refreshFields
                    // later turns the stored string back into display text through
                    // MapPojo.retrieveValue.
                    new PopListView(ExitBusinessInfoActivity.this, view, retrieveParams.getLsParamJabatan().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo mapPojo) {
                            ((GreatEOTextLayout) view).setInputContent(mapPojo.getValue());
                            businessInfo.setJobTitle(mapPojo.getKeyValue());

                            updateContinueButton();
                        }
                    });
                }
            });
        }

        ((GreatEOInputLayout) findViewById(R.id.gilBusinessName)).setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 100);
        ((GreatEOInputLayout) findViewById(R.id.gilBusinessName)).setOnChangeTextWatch(new SHTextWatchBase() {
            // Copies each text change into the bean and rechecks completeness, so the button
            // follows every keystroke.
            @Override
            public void afterTextChanged(Editable s) {
                businessInfo.setBusinessName(s.toString());

                updateContinueButton();
            }
        });

        ((GreatEOInputLayout) findViewById(R.id.gilPhoneNumber)).setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 13);
        ((GreatEOInputLayout) findViewById(R.id.gilPhoneNumber)).setOnChangeTextWatch(new SHTextWatchBase() {
            // The field is limited to 13 digits. Fuller phone validation happens only in
            // validateInputs when continue is tapped.
            @Override
            public void afterTextChanged(Editable s) {
                businessInfo.setPhoneNumber(s.toString());

                updateContinueButton();
            }
        });

        addressView = (GreatEOAddressView) findViewById(R.id.gtvAddress);
        addressView.getGilAddress().setUpComponent(getString(R.string.eo_lbl_businessAddr), getString(R.string.eo_hint_enterBusinessAddr));
        // The address view starts from the prefilled address and reports each change back through
        // the listener below.
        addressView.setAddressRB(businessInfo.getAddressRB());
        addressView.setOnUpdateComponent(new GreatEOAddressView.AddressUpdateListener() {
            @Override
            public void onAddressUpdated(AddressRB addressRB) {
                businessInfo.setAddressRB(addressRB);

                updateContinueButton();
            }
        });

        // The industry is chosen on a separate search screen, and its result arrives in
        // onActivityResult under industryRequestCode.
        findViewById(R.id.gtlBusinessIndustry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startShareSearch(ExitBusinessInfoActivity.this, getString(R.string.eo_lbl_selectBusinessIndustry),
                        retrieveParams.getLsParamBusinessIndustry().getMapPojo(), industryRequestCode);
            }
        });

        findViewById(R.id.gtlYearFounded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                new PopListView(ExitBusinessInfoActivity.this, view, retrieveParams.getLsYearFounded().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        ((GreatEOTextLayout) view).setInputContent(mapPojo.getValue());
                        // Unlike job title and industry, the year stores the option's key rather
                        // than its keyValue.
                        businessInfo.setYearFounded(mapPojo.getKey());

                        updateContinueButton();
                    }
                });
            }
        });

        // Skip: the cache is marked as having no business info, saved through the skip branch of
        // onFundingFinished, and the document list is requested without business documents.
        findViewById(R.id.gbvRBusiness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cacheRequest.setHasBusinessInfo(false);
                noBusinessInfo = true;
                onFundingFinished();
                //retrieve document upload list
                retrieveDocList(false, noBusinessInfo);
            }
        });

        // Pushes the prefilled bean values into the widgets and sets the first state of the
        // continue button.
        refreshFields();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the address view first, so its own picker results update the
        // address before the industry check below.
        addressView.handleResult(requestCode, resultCode, data);

        // Only a successful industry search changes the bean. In that case data must carry the
        // search bean.
        if (requestCode == industryRequestCode && resultCode == RESULT_OK) {
            ShareSearchActivity.SearchBean2 searchBean = (ShareSearchActivity.SearchBean2) data.getSerializableExtra("key search bean");
            businessInfo.setBusinessIndustry(searchBean.getSelectedItem().getKeyValue());
        }

        // Runs even after a cancelled result, so the widgets always match the bean.
        refreshFields();
    }

    private void refreshFields() {
        ((GreatEOTextLayout) findViewById(R.id.gtlJobTitle)).setInputContent(MapPojo.retrieveValue(businessInfo.getJobTitle()));
        ((GreatEOInputLayout) findViewById(R.id.gilBusinessName)).setInputText(businessInfo.getBusinessName());
        ((GreatEOInputLayout) findViewById(R.id.gilPhoneNumber)).setInputText(businessInfo.getPhoneNumber());
        ((GreatEOTextLayout) findViewById(R.id.gtlBusinessIndustry)).setInputContent(MapPojo.retrieveValue(businessInfo.getBusinessIndustry()));
        ((GreatEOTextLayout) findViewById(R.id.gtlYearFounded)).setInputContent(MapPojo.retrieveValue(businessInfo.getYearFounded()));

        updateContinueButton();
    }

    /**
     * Checks that every required field is present. The postal code must have exactly 5 characters
     * and must not be "00000": "12345" passes, while "1234" or "00000" keep the button disabled. A
     * job title is needed only for customers who are not existing ones.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(businessInfo.getBusinessName()) && !TextUtils.isEmpty(businessInfo.getPhoneNumber()) &&
                !TextUtils.isEmpty(businessInfo.getYearFounded()) && !TextUtils.isEmpty(businessInfo.getAddressRB().getAddress()) &&
                !TextUtils.isEmpty(businessInfo.getAddressRB().getProvince()) && !TextUtils.isEmpty(businessInfo.getAddressRB().getDistrictCity()) &&
                !TextUtils.isEmpty(businessInfo.getAddressRB().getKecamatan()) && !TextUtils.isEmpty(businessInfo.getAddressRB().getKelurahan()) &&
                !TextUtils.isEmpty(businessInfo.getAddressRB().getPostalCode()) && businessInfo.getAddressRB().getPostalCode().length() == 5 &&
                !businessInfo.getAddressRB().getPostalCode().equalsIgnoreCase("00000") &&
                (cacheRequest.isExisting() || !TextUtils.isEmpty(businessInfo.getJobTitle()));
    }

    /**
     * Content checks done after completeness, in the order name, phone, address. It stops at the
     * first failure and shows that one error dialog.
     */
    private boolean validateInputs() {
        if (!Validate.isValidBusinessName(businessInfo.getBusinessName())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessName));
            return false;
        }
        if (!Validate.isValidPhoneNum(this, businessInfo.getPhoneNumber())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessPhoneNumber));
            return false;
        }
        if (!Validate.isValidAlphaNumeric(businessInfo.getAddressRB().getAddress())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessAddress));
            return false;
        }

        return true;
    }

    /**
     * Called after every change. It rebinds the click listener each time, and removes it when the
     * form is incomplete so a disabled button does nothing.
     */
    private void updateContinueButton() {
        final GreatEOButtonView button = (GreatEOButtonView) findViewById(R.id.gbvContinue);
        if (isFormComplete()) {
            button.setDisabledState(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isRapidClick()) return;
                    if (!validateInputs()) return;

                    //save data
                    noBusinessInfo = false;
                    cacheRequest.setHasBusinessInfo(true);
                    onFundingFinished();

                    // getNPWP returns a Boolean and may be null. hasBusinessInfo was just set to
                    // true, so in effect only a true NPWP leads to the postal-code check.
                    if (cacheRequest.getNPWP() != null && cacheRequest.getNPWP() && cacheRequest.hasBusinessInfo()) {
                        // When no business address is cached, the click ends after the save above,
                        // with no navigation.
                        if (cacheRequest.getBusinessAddress() != null) {
                            checkWhiteListPostalCode(cacheRequest.getBusinessAddress().getPostalCode());
                        }
                    } else {
                        //retrieve document upload
                        retrieveDocList(cacheRequest.hasBusinessInfo(), noBusinessInfo);
                    }
                }
            });
        } else {
            button.setDisabledState(true);
            button.setOnClickListener(null);
        }
    }

    /**
     * The validator reports whether the postal code is whitelisted. That flag is saved to the
     * cache before AdditionalInfoActivity opens with an empty AddFinancialInfoBean.
     */
    private void checkWhiteListPostalCode(String resPostalCode) {
        new PostalCodeValidator(ExitBusinessInfoActivity.this, resPostalCode) {
            @Override
            public void validate(boolean whiteListPostalCode, SWhiteListPostalCode whiteListPostalCodeData) {
                cacheRequest.setBusinessWhiteList(whiteListPostalCode);
                CacheStore.UserInputCache.save(ExitBusinessInfoActivity.this, cacheRequest);

                Intent intent = new Intent(ExitBusinessInfoActivity.this, AdditionalInfoActivity.class);
                intent.putExtra("key additional bean", new AddFinancialInfoBean());
                startActivity(intent);
            }
        };
    }

    /**
     * The noBusinessInfo parameter hides the field of the same name. The callback passes this
     * captured value to UploadDocumentActivity.
     */
    private void retrieveDocList(boolean hasBusinessDoc, final boolean noBusinessInfo) {
        // A loading indicator covers the request; it is cancelled only inside the success
        // callback.
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingRetrieveDocList(cacheRequest.getProductKey(), cacheRequest.getNPWP(), hasBusinessDoc, new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean bean) {
                // The cast relies on this service call returning an SRetrieveDocList. The list is
                // cached for the upload screen.
                SRetrieveDocList sRetrieveDocList = (SRetrieveDocList) bean;
                CacheStore.ProductCache.saveDocList(ExitBusinessInfoActivity.this, sRetrieveDocList);

                Loading.cancelLoading();

                Intent intent = new Intent(ExitBusinessInfoActivity.this, UploadDocumentActivity.class);
                intent.putExtra("key bussiness doc", noBusinessInfo);
                startActivity(intent);
            }
        });
    }


    @Override
    public String getModuleType() {
        // Identifier string that this screen reports as its module type.
        return "exBI";
    }
}
