/*
 * Collects an emergency contact's name, phone number, relationship and address for a lending
 * application. setupData copies the cached user input into an EmergencyContactBean working copy.
 * Each input, the relationship popup and the address view write into that copy and re-evaluate the
 * continue button. On continue, the screen validates, copies the values back into the cached user
 * input and saves it. It then requests fees and rates for the product key and opens
 * LendRequestInfoActivity with the result. Address picks arrive through onActivityResult and are
 * forwarded to the address view.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.bean.request.EmergencyContactBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.lending.sreturn.SFeeAndRates;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.component.GreatEOAddressView;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class LendEmergencyContactActivity extends BaseLendingActivity {
    /**
     * Working copy edited by the form; its values reach userInput only after a successful
     * continue.
     */
    private EmergencyContactBean contactData;
    private GreatEOAddressView addressView;
    /**
     * Loaded from CacheStore in setupData and saved back on continue; its emergency contact
     * sub-object is dereferenced without a null check.
     */
    private CacheUserInputRequestBean userInput;
    /**
     * Supplies the relationship options listed in the popup.
     */
    private SRetrieveParams retrieveParams;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //nothing
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the address view regardless of request code; refreshFields
        // then re-pushes the working values into the inputs and recomputes the button.
        addressView.handleResult(requestCode, resultCode, data);
        refreshFields();
    }

    @Override
    protected void setupData() {
        userInput = CacheStore.UserInputCache.load(this);
        contactData = new EmergencyContactBean();
        contactData.setName(userInput.getEmergencyContact().getEmergencyContactName());
        contactData.setPhoneNumber(userInput.getEmergencyContact().getEmergencyContactPhone());
        contactData.setRelationship(userInput.getEmergencyContact().getEmergencyContactRelationship());
        contactData.setAddressRB(userInput.getEmergencyContactAddress());
        // A missing cached address is replaced by an empty AddressRB so isFormComplete,
        // validateInput and the address view can call its getters without null checks.
        if (contactData.getAddressRB() == null) {
            contactData.setAddressRB(new AddressRB());
        }

        retrieveParams = CacheStore.ProductCache.getRetrieveParams(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_emergency_contact;
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_emergencyContactCaps));
        setNumbering(getString(R.string.ob_lbl_oneOfWwo));
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshSessionAndFinish();
            }
        });

        GreatEOInputLayout gilEmName = (GreatEOInputLayout) findViewById(R.id.gilEmName);
        // Name is limited to 20 characters of normal input, and the phone below to 13 numeric
        // characters.
        gilEmName.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 20);
        gilEmName.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                contactData.setName(s.toString());
                updateContinueButton();
            }
        });

        GreatEOInputLayout gilEmPhoneNumber = (GreatEOInputLayout) findViewById(R.id.gilEmPhoneNumber);
        gilEmPhoneNumber.setInputTypeWithLength(GreatEOInputLayout.InputType.NUMBER, 13);
        gilEmPhoneNumber.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                contactData.setPhoneNumber(s.toString());
                updateContinueButton();
            }
        });

        GreatEOTextLayout gtlRelation = (GreatEOTextLayout) findViewById(R.id.gtlEmRelationship);
        gtlRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored at the tapped view; the chosen MapPojo's value is both
                // displayed and stored as the relationship.
                PopListView popListView = new PopListView(LendEmergencyContactActivity.this, view, retrieveParams.getLsEContactRelation().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int pos, MapPojo mapPojo) {
                        GreatEOTextLayout gtlRelaion = (GreatEOTextLayout) findViewById(R.id.gtlEmRelationship);
                        gtlRelaion.setInputContent(mapPojo.getValue());
                        contactData.setRelationship(mapPojo.getValue());
                        updateContinueButton();
                    }
                });
            }
        });

        //address part ---------------------------------------------------------------------------
        addressView = (GreatEOAddressView) findViewById(R.id.gtvEmergencyAddress);
        addressView.getGilAddress().setHint(getString(R.string.eo_hint_emergencyAddr));
        // The address view starts from the working copy's AddressRB, and each update replaces it
        // through the listener below.
        addressView.setAddressRB(contactData.getAddressRB());
        addressView.setOnUpdateComponent(new GreatEOAddressView.AddressUpdateListener() {
            @Override
            public void onAddressUpdated(AddressRB addressRB) {
                contactData.setAddressRB(addressRB);
                updateContinueButton();
            }
        });
        //---------------------------------------------------------------------------addressPart //

        View gbvCancel = findViewById(R.id.gbvCancel);
        // Cancel uses the shared base listener, leading to funding acknowledgement or logout.
        gbvCancel.setOnClickListener(cancelListener);
        // Fills the inputs from the cached values and sets the initial button state before any
        // edit.
        refreshFields();
    }

    /**
     * Every field must be non-empty, and a postal code of "00000" also counts as unfilled. For
     * example, all fields filled with postal code "00000" gives false, so the button stays
     * disabled. The short-circuit guarantees getPostalCode is non-empty before equalsIgnoreCase
     * runs.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(contactData.getName())
                && !TextUtils.isEmpty(contactData.getPhoneNumber())
                && !TextUtils.isEmpty(contactData.getRelationship())
                && !TextUtils.isEmpty(contactData.getAddressRB().getAddress())
                && !TextUtils.isEmpty(contactData.getAddressRB().getDistrictCity())
                && !TextUtils.isEmpty(contactData.getAddressRB().getKelurahan())
                && !TextUtils.isEmpty(contactData.getAddressRB().getKecamatan())
                && !TextUtils.isEmpty(contactData.getAddressRB().getProvince())
                && !TextUtils.isEmpty(contactData.getAddressRB().getPostalCode())
                && !(contactData.getAddressRB().getPostalCode().equalsIgnoreCase("00000"));
    }

    /**
     * Checks run in the order name, phone, then street address; the first failure shows one error
     * dialog and stops. Relationship and the region fields are only checked for presence in
     * isFormComplete.
     */
    private boolean validateInput(Context context) {
        if (!Validate.isValidAlphabet(contactData.getName())) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterValidName));
            return false;
        }

        if (!Validate.isValidPhoneNum(context, contactData.getPhoneNumber())) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_enterValidPhoneNumber));
            return false;
        }

        if (!Validate.isValidAlphaNumeric(contactData.getAddressRB().getAddress())) {
            SHAlert.showErrorDialog(context, context.getString(R.string.eo_err_businessAddress));
            return false;
        }

        return true;
    }

    /**
     * Re-run after every change: the button is looked up again and its listener replaced, and when
     * incomplete the listener is removed as well as the button disabled.
     */
    private void updateContinueButton() {
        GreatEOButtonView btnContinue = (GreatEOButtonView) findViewById(R.id.gbvContinue);
        if (isFormComplete()) {
            btnContinue.setDisabledState(false);
            btnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that isRapidClick rejects are ignored, so a quick double tap does not
                    // send two requests.
                    if (!isRapidClick()) {
                        if (validateInput(LendEmergencyContactActivity.this)) {
                            // Values are copied back only after validation, so this screen never
                            // saves values that failed the checks.
                            userInput.getEmergencyContact().setEmergencyContactName(contactData.getName());
                            userInput.getEmergencyContact().setEmergencyContactPhone(contactData.getPhoneNumber());
                            userInput.getEmergencyContact().setEmergencyContactRelationship(contactData.getRelationship());
                            userInput.setEmergencyContactAddress(contactData.getAddressRB());

                            // The cache is saved before the network call, so the entered contact
                            // is kept whatever the fee request returns.
                            CacheStore.UserInputCache.save(LendEmergencyContactActivity.this, userInput);

                            fetchFeeAndRates();
                        }
                    }
                }
            });
        } else {
            btnContinue.setDisabledState(true);
            btnContinue.setOnClickListener(null);
        }
    }

    private void refreshFields() {
        GreatEOInputLayout gilEmName = (GreatEOInputLayout) findViewById(R.id.gilEmName);
        gilEmName.setInputText(contactData.getName());

        GreatEOInputLayout gilEmPhoneNumber = (GreatEOInputLayout) findViewById(R.id.gilEmPhoneNumber);
        gilEmPhoneNumber.setInputText(contactData.getPhoneNumber());

        GreatEOTextLayout gtlRelation = (GreatEOTextLayout) findViewById(R.id.gtlEmRelationship);
        // The stored relationship passes through MapPojo.retrieveValue before being shown.
        gtlRelation.setInputContent(MapPojo.retrieveValue(contactData.getRelationship()));

        updateContinueButton();
    }

    private void fetchFeeAndRates() {
        // The loading indicator shown here is cancelled in showFeeAndRates on the success path.
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingFeeAndRates(userInput.getProductKey(), new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean objResult) {
                // The result is cast to SFeeAndRates, so this call must deliver that type.
                showFeeAndRates((SFeeAndRates) objResult);
            }

            public void showFeeAndRates(final SFeeAndRates result) {
                Loading.cancelLoading();
                Intent intent = new Intent(LendEmergencyContactActivity.this, LendRequestInfoActivity.class);
                // The fee result travels to the next screen as an intent extra under this key.
                intent.putExtra("fee and rate result", result);
                LendEmergencyContactActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
