/*
 * Loads a customer's profile through a chain of web-service calls, lets the user edit personal,
 * financial, mailing-address and business fields, and submits the result after a confirmation
 * dialog and a verification step. On first creation the chain runs user profile (picture and
 * nickname), then customer profile, then selection lists, then job titles for the stored work
 * type; each step starts from the previous step's success callback. The editable copy lives in
 * editUserProfileResultBean, which every listener writes into. A separate Gson-made copy of the
 * retrieved profile is the baseline that isValueChanges compares against. Every edit ends in
 * checkEmpty, which enables Save only when required data is present and something differs; Save
 * then runs checkValidation, the dialog, verification and finally requestEditCustomerProfileWs.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.editProfile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.EditUserProfileBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIBusinessAdd;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIBusinessInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIFinancialInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIMailingAddInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.SEPIPersonalInfo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileCustomerProfile;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileFilterSelection;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetrieveSelectionInfomation;
import com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn.SEditProfileRetriveCustomerProfile;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileUserBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAddressView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;

/**
 * Implements the not-found dialog callback so that the dialog shown when the profile cannot be
 * processed has a button that leads back through buttonClicked.
 */
public class EditUserProfileActivity extends BaseSettingsActivity implements ShareNotFoundDialogFragment.OnTransferAccountNotFoundFragmentCallback {
    /**
     * Work-type key compared case-insensitively against the business work type; together with
     * KEY_HOUSE_WIFE it marks the work types for which the business address group and work
     * attributes are hidden and the business checks in checkValidation and isEmpty are skipped.
     */
    private static final String KEY_STUDENT = "MHS";
    /**
     * Passed to the mailing address view through setKey; KEY_BUSINESS_ADDRESS does the same for
     * the business address view, so the two views carry different keys.
     */
    private static final int KEY_MAILING_ADDRESS = 1001;
    private static final int KEY_BUSINESS_ADDRESS = 1002;
    private static final String KEY_HOUSE_WIFE = "IRT";
    /**
     * Base file name under which the profile picture, or the default drawable, is written to the
     * cache directory before its path is shown.
     */
    private final String FILE_NAME_PROFILE_PICTURE = "profilePicture";
    private GreatMBTextView gtvProfileName;
    private GreatMBTextView gtvProfileDescription;

    /**
     * Shows the picture from the cached file path set in requestPerformLoadUserProfileWS;
     * refreshLayout loads it with setImageURI.
     */
    private CircleImageView civProfilePicture;

    // Expandable
    private GreatMBHeaderWithArrow gmhwaPersonalInformation;
    private LinearLayout llPersonalInformation;
    private GreatMBTextLayout gtlReligion;
    private GreatMBTextLayout gtlMaritalStatus;
    /**
     * Its text is copied into the bean's personal information by a watcher and, when non-empty,
     * checked with MB2Validate.isValidEmail on Save.
     */
    private GreatMBInputLayout gilEmailAddress;

    private GreatMBHeaderWithArrow gmhwaFinancialInformation;
    private LinearLayout llFinancialInformation;
    private GreatMBTextLayout gtlNetIncome;
    private GreatMBTextLayout gtlAverageAmountOfTransaction;

    private GreatMBHeaderWithArrow gmhwaMailingAddress;
    private LinearLayout llMailingAddress;

    private GreatMBHeaderWithArrow gmhwaBusinessInformation;
    private LinearLayout llBusinessInformation;
    private GreatMBTextLayout gtlBusinessInfoWorkType;
    private GreatMBInputLayout gilBusinessInfoCompanyName;
    private GreatMBTextLayout gtlBusinessInfoIndustry;
    private GreatMBTextLayout gtlBusinessInfoJobsTitle;
    private GreatMBInputLayout gilBusinessInfoPhoneNumber;

    private GreatMBHeaderWithArrow gmhwaBusinessAddress;
    private LinearLayout llBusinessAddress;

    private GreatMBAddressView gavMailingAddress;
    private GreatMBAddressView gavBusinessAddress;
    /**
     * Bound and wired with a watcher, but hidden in layoutBinding along with the mailing address
     * section.
     */
    private GreatMBInputLayout gilMailingPhoneNumber;

    /**
     * Enabled look is driven only by checkEmpty through updateEnabledColor; the click handler
     * still runs checkValidation before anything is sent.
     */
    private GreatMBButtonView gobvSave;

    // Expandable =======================================================================================================

    // Data Result
    public static final String KEY_DATA_RESULT_BEAN = "key of result bean";
    /**
     * Bundle keys for the working bean and the baseline profile; both are written in
     * onSaveInstanceState and read back in setupData.
     */
    public static final String KEY_DATA_RETREIVE_PROFILE_BEAN = "key of retreive profile bean";
    /**
     * Working copy shared by all listeners, holding the edited profile, the selection lists, the
     * picture path, the nickname and the five expand flags; it is also handed to the verification
     * callback and finally sent by epiEditCustomerProfile.
     */
    private EditUserProfileBean editUserProfileResultBean;
    /**
     * Baseline for change detection, built as a Gson copy in requestRetreiveProfileWs; while it is
     * null, isEmpty returns true and isValueChanges false, so Save stays disabled.
     */
    private SEditProfileRetriveCustomerProfile sEditProfileRetriveCustomerProfile;
    // Data Result

    // Dialog
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;
    // Dialog

    public EditUserProfileActivity() {
        // Created here so the listeners and checkEmpty have a bean to work on before any
        // web-service result arrives.
        editUserProfileResultBean = new EditUserProfileBean();
    }

    @Override
    protected int innerContentId() {
        return R.layout.content_edit_user_profile;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans go into the bundle so a recreated activity can skip the load chain; the
        // baseline may still be null if the chain had not finished.
        outState.putSerializable(KEY_DATA_RESULT_BEAN, editUserProfileResultBean);
        outState.putSerializable(KEY_DATA_RETREIVE_PROFILE_BEAN, sEditProfileRetriveCustomerProfile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to both address views; telling whether a result belongs to a view
        // is left to handleSearchResult.
        gavMailingAddress.handleSearchResult(requestCode, resultCode, data);
        gavBusinessAddress.handleSearchResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupData() {
        // A fresh start runs the load chain; a restored instance only reads the two beans back and
        // makes no web-service call.
        if (savedInstanceState == null) {
            requestPerformLoadUserProfileWS();
        } else {
            editUserProfileResultBean = (EditUserProfileBean) savedInstanceState.getSerializable(KEY_DATA_RESULT_BEAN);
            sEditProfileRetriveCustomerProfile = (SEditProfileRetriveCustomerProfile) savedInstanceState.getSerializable(KEY_DATA_RETREIVE_PROFILE_BEAN);
        }

        // All five sections are forced open on every start, including a restored one, so
        // populateData can set every arrow to the expanded icon.
        if (editUserProfileResultBean != null) {
            editUserProfileResultBean.setPersonalInformationExpand(true);
            editUserProfileResultBean.setBusinessAddressExpand(true);
            editUserProfileResultBean.setBusinessInformationExpand(true);
            editUserProfileResultBean.setFinancialInformationExpand(true);
            editUserProfileResultBean.setMailingAddressExpand(true);
        }
    }

    @Override
    protected void setupLayout() {
        // Back always leaves through backToAccountOverview, the same exit the not-found dialog
        // uses.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUserProfileActivity.this.backToAccountOverview();
            }
        });
        showTitle(getString(R.string.mb2_custinfo_lbl_customerInformation_caps));
        setOverlayTopbar();

        // Order matters: layoutBinding fills the view fields that initializeListener and
        // populateData use, and the final checkEmpty sets Save's first state, disabled until the
        // baseline exists.
        layoutBinding();
        initializeListener();
        populateData();

        checkEmpty();
    }

    private void layoutBinding() {
        civProfilePicture = (CircleImageView) findViewById(R.id.civProfilePicture);
        gtvProfileName = findViewById(R.id.gtvProfileName);
        gtvProfileDescription = findViewById(R.id.gtvProfileDescription);

        gmhwaPersonalInformation = findViewById(R.id.gmhwaPersonalInformation);
        llPersonalInformation = findViewById(R.id.llPersonalInformation);
        gilEmailAddress = findViewById(R.id.gilEmailAddress);
        gtlReligion = findViewById(R.id.gtlReligion);
        gtlMaritalStatus = findViewById(R.id.gtlMaritalStatus);

        // Views of the notice shown in place of the mailing address and mailing phone; they are
        // local because nothing outside this method touches them.
        LinearLayout llMailPhoneNotAvailable = findViewById(R.id.llMailPhoneNotAvailable);
        GreatMBTextView gtvAvailable = findViewById(R.id.gtvAvailable);
        GreatMBTextView gtvPhoneNMailing = findViewById(R.id.gtvPhoneNMailing);
        GreatMBTextView gtvAvailableDesc = findViewById(R.id.gtvAvailableDesc);

        gmhwaFinancialInformation = findViewById(R.id.gmhwaFinancialInformation);
        llFinancialInformation = findViewById(R.id.llFinancialInformation);
        gtlNetIncome = findViewById(R.id.gtlNetIncome);
        gtlAverageAmountOfTransaction = findViewById(R.id.gtlAverageAmountOfTransaction);

        gmhwaMailingAddress = findViewById(R.id.gmhwaMailingAddress);
        llMailingAddress = findViewById(R.id.llMailingAddress);

        gilMailingPhoneNumber = findViewById(R.id.gilMailingPhoneNumber);
        String message = getString(R.string.mb2_custinfo_lbl_availableSoonDesc);
        String PhoneNumberLabel = getString(R.string.mb2_custinfo_lbl_callCenter);
        // The label must occur inside the message; otherwise indexOf gives -1 and setSpan rejects
        // the range. If the label starts at index 20 and has 11 characters, the clickable span
        // covers characters 20 to 31.
        int positionPhoneNumberLabel = message.indexOf(PhoneNumberLabel);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Permission is only checked at tap time: with CALL_PHONE granted the number is
                // dialled at once through ACTION_CALL, otherwise an error dialog is shown and no
                // permission request is made here.
                if (ActivityCompat.checkSelfPermission(EditUserProfileActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                    startActivity(callIntent);
                } else {
                    SHAlert.showErrorDialog(EditUserProfileActivity.this, "Permission required.");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the clickable label in red over the default link drawing set by the super
                // call.
                ds.setColor(Color.RED);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(message);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start would join the span
        // while text at its end would not.
        spannableStringBuilder.setSpan(clickableSpan, positionPhoneNumberLabel, positionPhoneNumberLabel + PhoneNumberLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        gtvAvailableDesc.setText(spannableStringBuilder);
        gtvAvailableDesc.setTypeface(FontUtil.getTypeFace(EditUserProfileActivity.this, "TheSans-B5Plain.otf"));
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // label would not react.
        gtvAvailableDesc.setMovementMethod(new LinkMovementMethod());
        gtvAvailableDesc.setTextColor(ContextCompat.getColor(EditUserProfileActivity.this, R.color.color333333));

        // The notice becomes visible while the mailing address header, section and phone input are
        // hidden; their listeners are still attached later and their values still take part in
        // isValueChanges.
        llMailPhoneNotAvailable.setVisibility(View.VISIBLE);
        gtvPhoneNMailing.setTypeface(FontUtil.getTypeFace(EditUserProfileActivity.this, "TheSans-B5Plain.otf"));
        gtvAvailable.setTypeface(FontUtil.getTypeFace(EditUserProfileActivity.this, "TheSans-B7Bold.otf"));
        gmhwaMailingAddress.setVisibility(View.GONE);
        llMailingAddress.setVisibility(View.GONE);
        gilMailingPhoneNumber.setVisibility(View.GONE);

        gmhwaBusinessInformation = findViewById(R.id.gmhwaBusinessInformation);
        llBusinessInformation = findViewById(R.id.llBusinessInformation);
        gtlBusinessInfoWorkType = findViewById(R.id.gtlBusinessInfoWorkType);
        gilBusinessInfoCompanyName = findViewById(R.id.gilBusinessInfoCompanyName);
        gtlBusinessInfoIndustry = findViewById(R.id.gtlBusinessInfoIndustry);
        gtlBusinessInfoJobsTitle = findViewById(R.id.gtlBusinessInfoJobsTitle);
        gilBusinessInfoPhoneNumber = findViewById(R.id.gilBusinessInfoPhoneNumber);

        gmhwaBusinessAddress = findViewById(R.id.gmhwaBusinessAddress);
        llBusinessAddress = findViewById(R.id.llBusinessAddress);

        gavMailingAddress = findViewById(R.id.gavMailingAddress);
        // Postal code inputs of both address views accept at most five characters.
        gavMailingAddress.getGilpostalCode().getContentInput().setMaxLength(5);

        gavBusinessAddress = findViewById(R.id.gavBusinessAddress);
        gavBusinessAddress.getGilpostalCode().getContentInput().setMaxLength(5);

        gobvSave = findViewById(R.id.gobvSave);
    }

    private void initializeListener() {
        gtvProfileDescription.setText(getString(R.string.mb2_custinfo_lbl_profileDescription));
        // start personal info =======================================================================================================================================================
        gmhwaPersonalInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section header uses this toggle: the bean's flag is flipped, and the
                // section visibility and arrow icon follow it, down arrow when collapsed and up
                // arrow when open.
                if (editUserProfileResultBean.isPersonalInformationExpand()) {
                    editUserProfileResultBean.setPersonalInformationExpand(false);

                    llPersonalInformation.setVisibility(View.GONE);
                    gmhwaPersonalInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_down);
                } else {
                    editUserProfileResultBean.setPersonalInformationExpand(true);

                    llPersonalInformation.setVisibility(View.VISIBLE);
                    gmhwaPersonalInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
                }
            }
        });

        // Each keystroke writes the raw text into the bean and rechecks Save; refreshLayout's
        // setText also fires this watcher, so loading a profile writes the shown text back into
        // the bean.
        gilEmailAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().setEmail(s.toString());
                checkEmpty();
            }
        });

        gtlReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options come from the selection lists stored by requestSelectionInformationWs; a
                // choice stores the key, which isValueChanges compares, and the description, which
                // is only displayed.
                new PopListView(EditUserProfileActivity.this, gtlReligion, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getReligionMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().setReligion(mapPojo.getKey());
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().setReligionDesc(mapPojo.getValue());
                        gtlReligion.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getReligionDesc());
                        checkEmpty();
                    }
                });
            }
        });

        gtlMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as religion: key and description go into personal information, and
                // only the key counts as a change.
                new PopListView(EditUserProfileActivity.this, gtlMaritalStatus, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getMaritalStatusMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().setMaritalStatus(mapPojo.getKey());
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().setMaritalStatusDesc(mapPojo.getValue());
                        gtlMaritalStatus.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation().getMaritalStatusDesc());
                        checkEmpty();
                    }
                });
            }
        });
        // end personal info =======================================================================================================================================================

        // start financial info =======================================================================================================================================================
        gmhwaFinancialInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editUserProfileResultBean.isFinancialInformationExpand()) {
                    editUserProfileResultBean.setFinancialInformationExpand(false);

                    llFinancialInformation.setVisibility(View.GONE);
                    gmhwaFinancialInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_down);
                } else {
                    editUserProfileResultBean.setFinancialInformationExpand(true);

                    llFinancialInformation.setVisibility(View.VISIBLE);
                    gmhwaFinancialInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
                }
            }
        });

        gtlNetIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Net income choice; besides being compared as a change, an empty net income key
                // makes isEmpty return true and keeps Save disabled.
                new PopListView(EditUserProfileActivity.this, gtlNetIncome, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getNetIncomeMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().setNetIncome(mapPojo.getKey());
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().setNetIncomeDesc(mapPojo.getValue());
                        gtlNetIncome.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().getNetIncomeDesc());
                        checkEmpty();
                    }
                });
            }
        });

        gtlAverageAmountOfTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Average transaction choice; stored as key plus description like the other
                // pickers, but not required by isEmpty.
                new PopListView(EditUserProfileActivity.this, gtlAverageAmountOfTransaction, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getAverageTransactionMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().setAverageTransaction(mapPojo.getKey());
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().setAverageTransactionDesc(mapPojo.getValue());
                        gtlAverageAmountOfTransaction.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation().getAverageTransactionDesc());
                        checkEmpty();
                    }
                });
            }
        });
        // end financial info =======================================================================================================================================================

        // start mailing address =======================================================================================================================================================
        gmhwaMailingAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editUserProfileResultBean.isMailingAddressExpand()) {
                    editUserProfileResultBean.setMailingAddressExpand(false);

                    llMailingAddress.setVisibility(View.GONE);
                    gmhwaMailingAddress.getIvArrow().setImageResource(R.drawable.ic_arrow_red_down);
                } else {
                    editUserProfileResultBean.setMailingAddressExpand(true);

                    llMailingAddress.setVisibility(View.VISIBLE);
                    gmhwaMailingAddress.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
                }
            }
        });

        gavMailingAddress.setAddress(new EditUserProfileAddsInfoWsHelper("", "", "", ""));
        // Both address views start from a helper built with four empty strings and are told apart
        // by their keys, 1001 here and 1002 for the business address.
        gavMailingAddress.setKey(KEY_MAILING_ADDRESS);
        gavMailingAddress.setOnUpdateComponent(new GreatMBAddressView.OnValueListener() {
            @Override
            public void onValue(AddressRB addressRB) {
                // The address view's values overwrite all six mailing address fields at once; the
                // view's district or city value is stored as Kabupaten, the reverse of the mapping
                // in refreshLayout.
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setAddress(addressRB.getAddress());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setProvince(addressRB.getProvince());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setKabupaten(addressRB.getDistrictCity());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setKecamatan(addressRB.getKecamatan());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setKelurahan(addressRB.getKelurahan());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setPostalCode(addressRB.getPostalCode());
                checkEmpty();
            }
        });

        // Keeps the mailing phone in the bean in step with the hidden input, including the value
        // set by refreshLayout.
        gilMailingPhoneNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation().setPhoneNumber(s.toString());
                checkEmpty();
            }
        });
        // end mailing address =======================================================================================================================================================

        // start business info =======================================================================================================================================================
        gmhwaBusinessInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editUserProfileResultBean.isBusinessInformationExpand()) {
                    editUserProfileResultBean.setBusinessInformationExpand(false);

                    llBusinessInformation.setVisibility(View.GONE);
                    gmhwaBusinessInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_down);
                } else {
                    editUserProfileResultBean.setBusinessInformationExpand(true);

                    llBusinessInformation.setVisibility(View.VISIBLE);
                    gmhwaBusinessInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
                }
            }
        });

        gtlBusinessInfoWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing a work type writes nothing yet; requestSelectionJobTitle first fetches
                // the job titles for that key and stores the work type only when the response
                // arrives, clearing the job title because isManual is true.
                new PopListView(EditUserProfileActivity.this, gtlBusinessInfoWorkType, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getWorkTypeMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        requestSelectionJobTitle(mapPojo, true);
                    }
                });
            }
        });
        // Work type and industry are set to disabled with the image hidden; of the pickers only
        // the job title one is switched between enabled and disabled, by checkEmpty.
        gtlBusinessInfoWorkType.setDisableClickWithHideImg(true);

        gilBusinessInfoCompanyName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Company name text is copied into business information; it is validated on Save
                // only when non-empty and the work type is not one of the two hidden-business
                // types.
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setCompanyName(s.toString());
                checkEmpty();
            }
        });

        gtlBusinessInfoIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(EditUserProfileActivity.this, gtlBusinessInfoIndustry, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getIndustryMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        // Industry choice stores key and description; the key is one of the five
                        // business information fields compared in isValueChanges.
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setIndustry(mapPojo.getKey());
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setIndustryDesc(mapPojo.getValue());
                        gtlBusinessInfoIndustry.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getIndustryDesc());
                        checkEmpty();
                    }
                });
            }
        });
        gtlBusinessInfoIndustry.setDisableClickWithHideImg(true);

        gtlBusinessInfoJobsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list shown is whatever the latest epiFilterSelection response stored for the
                // current work type, so it changes whenever the work type changes.
                new PopListView(EditUserProfileActivity.this, gtlBusinessInfoJobsTitle, editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getJobsTitleMapPojoList().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setJobsTitle(mapPojo.getKey());
                        editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setJobsTitleDesc(mapPojo.getValue());
                        gtlBusinessInfoJobsTitle.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getJobsTitleDesc());
                        checkEmpty();
                    }
                });
            }
        });

        gilBusinessInfoPhoneNumber.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                // Business phone text goes into the bean; on Save a non-empty value must pass
                // isValidSymbol unless the work type skips business checks.
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setBusinessPhoneNumber(s.toString());
                checkEmpty();
            }
        });
        // end business info =======================================================================================================================================================

        // start business address info =======================================================================================================================================================
        gmhwaBusinessAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the business address section; the whole business address group is
                // separately hidden for the two special work types.
                if (editUserProfileResultBean.isBusinessAddressExpand()) {
                    editUserProfileResultBean.setBusinessAddressExpand(false);

                    llBusinessAddress.setVisibility(View.GONE);
                    gmhwaBusinessAddress.getIvArrow().setImageResource(R.drawable.ic_arrow_red_down);
                } else {
                    editUserProfileResultBean.setBusinessAddressExpand(true);

                    llBusinessAddress.setVisibility(View.VISIBLE);
                    gmhwaBusinessAddress.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
                }
            }
        });

        gavBusinessAddress.setAddress(new EditUserProfileAddsInfoWsHelper("", "", "", ""));
        gavBusinessAddress.setKey(KEY_BUSINESS_ADDRESS);
        gavBusinessAddress.setOnUpdateComponent(new GreatMBAddressView.OnValueListener() {
            @Override
            public void onValue(AddressRB addressRB) {
                // Same six-field copy as the mailing listener, here into the business address,
                // which isEmpty checks for being partly filled.
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().setAddress(addressRB.getAddress());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().setProvince(addressRB.getProvince());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().setKabupaten(addressRB.getDistrictCity());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().setKecamatan(addressRB.getKecamatan());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().setKelurahan(addressRB.getKelurahan());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress().setPostalCode(addressRB.getPostalCode());
                checkEmpty();
            }
        });
        // end business address info =======================================================================================================================================================

        gobvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation reads the input views, not the bean, and returns at its first
                // failure, so the confirmation dialog only appears when every non-empty field
                // passes.
                if (!checkValidation()) {
                    return;
                }

                // A new dialog helper is built on each click, shown inside the base class's
                // flDialogContainer.
                dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(EditUserProfileActivity.this, flDialogContainer);
                NormalUiDialogBean normalUiDialogBean = UiDialogHelper.goPopOutStyle1(EditUserProfileActivity.this, getString(R.string.mb2_custinfo_lbl_updateDataCaps), getString(R.string.mb2_custinfo_lbl_updateDataDesc), R.drawable.ic_already_exist_mb2);
                // Without the cross button the dialog is only left through one of its actions,
                // each of which reaches onActionClickListener.
                normalUiDialogBean.setHasCrossBtn(false);
                dialogFragmentShow.dialogShow(normalUiDialogBean, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                    @Override
                    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                        // Only the action id "key action ok" starts verification; any other action
                        // just dismisses the dialog below.
                        if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                            // The server type picks the verification route: LOCAL, PHILEO, SIT and
                            // vSIT open VerificationCodeActivityMB2 with the callback under "key
                            // call back", UAT, vUAT and PRO go through VerificationCodeHelper, and
                            // any other type does nothing. Both routes wrap the same working bean
                            // in a VerificationEditProfile.
                            SHEServerType sheServerType = NetProperty.getInstance().getServerType();
                            switch (sheServerType) {
                                case LOCAL:
                                case PHILEO:
                                case SIT:
                                case vSIT:
                                    Intent intent = new Intent(EditUserProfileActivity.this, VerificationCodeActivityMB2.class);
                                    intent.putExtra("key call back", new VerificationEditProfile(editUserProfileResultBean));
                                    nextWithRefreshSession(intent);
                                    break;
                                case UAT:
                                case vUAT:
                                case PRO:
                                    VerificationCodeHelper.goVerification(EditUserProfileActivity.this, new VerificationEditProfile(editUserProfileResultBean));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Dismissed for every action, after verification has been started or
                        // skipped.
                        dialogFragmentShow.dialogDismiss();
                    }
                });
            }
        });
        gobvSave.setTypeface("TheSans-B8ExtraBold.otf");
        gobvSave.setTextSize(16.0F);
        gobvSave.setTextColor(ContextCompat.getColor(EditUserProfileActivity.this, R.color.colorFFD0021B));
        // Sets Save's state once listeners exist; before the baseline loads this always leaves
        // Save disabled because isEmpty returns true.
        checkEmpty();
    }

    /**
     * Applies the expand flags to four sections; the mailing section keeps the hidden state set in
     * layoutBinding. Every arrow gets the up icon without reading the flags, which matches because
     * setupData opens all sections.
     */
    private void populateData() {
        gtvProfileName.setTypeface("TheSans-B7Bold.otf");
        llFinancialInformation.setVisibility(editUserProfileResultBean.isFinancialInformationExpand() ? View.VISIBLE : View.GONE);
        llBusinessInformation.setVisibility(editUserProfileResultBean.isBusinessInformationExpand() ? View.VISIBLE : View.GONE);
        llBusinessAddress.setVisibility(editUserProfileResultBean.isBusinessAddressExpand() ? View.VISIBLE : View.GONE);
        llPersonalInformation.setVisibility(editUserProfileResultBean.isPersonalInformationExpand() ? View.VISIBLE : View.GONE);

        gmhwaPersonalInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
        gmhwaFinancialInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
        gmhwaMailingAddress.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
        gmhwaBusinessInformation.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
        gmhwaBusinessAddress.getIvArrow().setImageResource(R.drawable.ic_arrow_red_top);
    }

    /**
     * Enables the job title picker only once selection lists exist and hold at least one job
     * title, then enables Save only when nothing required is missing and at least one compared
     * field differs from the baseline.
     */
    private void checkEmpty() {
        // The checks short-circuit in order, so the bean and its selection lists are tested for
        // null before the job title list size is read.
        if (editUserProfileResultBean == null || editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation() == null || editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getJobsTitleMapPojoList().getMapPojo().size() == 0) {
            gtlBusinessInfoJobsTitle.setDisableClickWithHideImg(true);
        } else {
            gtlBusinessInfoJobsTitle.setEnableClick();
        }

        gobvSave.updateEnabledColor(!isEmpty() && isValueChanges());
    }

    /**
     * Fields that are empty are not validated; checks run in the order email, mailing phone,
     * business phone, company name and business address, then mailing address, and the first
     * failure returns false. The two phone checks show their error alert here.
     */
    private boolean checkValidation() {
        if (!TextUtils.isEmpty(gilEmailAddress.getContentInput().getText().toString()) && !MB2Validate.isValidEmail(EditUserProfileActivity.this, gilEmailAddress.getContentInput().getText().toString(), true)) {
            return false;
        }

        if (!TextUtils.isEmpty(gilMailingPhoneNumber.getContentInput().getText().toString()) && !MB2Validate.isValidSymbol(gilMailingPhoneNumber.getContentInput().getText().toString(), false)) {
            SHAlert.showAlertDialog(EditUserProfileActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_checkPhoneNumberEmailAdd));
            return false;
        }

        String workType = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getWorkType();
        // The empty branch means KEY_HOUSE_WIFE and KEY_STUDENT work types skip every business
        // field check; an empty work type still runs them.
        if (!TextUtils.isEmpty(workType) && (workType.equalsIgnoreCase(KEY_HOUSE_WIFE) || workType.equalsIgnoreCase(KEY_STUDENT))) {
        } else {
            if (!TextUtils.isEmpty(gilBusinessInfoPhoneNumber.getContentInput().getText().toString()) && !MB2Validate.isValidSymbol(gilBusinessInfoPhoneNumber.getContentInput().getText().toString(), false)) {
                SHAlert.showAlertDialog(EditUserProfileActivity.this, getString(R.string.error), getString(R.string.mb2_share_lbl_checkPhoneNumberEmailAdd));
                return false;
            }

            if (!TextUtils.isEmpty(gilBusinessInfoCompanyName.getContentInput().getText().toString()) && !MB2Validate.isValidBusinessName(EditUserProfileActivity.this, gilBusinessInfoCompanyName.getContentInput().getText().toString())) {
                return false;
            }

            if (!TextUtils.isEmpty(gavBusinessAddress.getGilAddress().getContentInput().getText().toString()) && !MB2Validate.isValidAddress(EditUserProfileActivity.this, gavBusinessAddress.getGilAddress().getContentInput().getText().toString())) {
                return false;
            }
        }

        // Checked for every work type, although the mailing address section is hidden in
        // layoutBinding.
        if (!TextUtils.isEmpty(gavMailingAddress.getGilAddress().getContentInput().getText().toString()) && !MB2Validate.isValidAddress(EditUserProfileActivity.this, gavMailingAddress.getGilAddress().getContentInput().getText().toString())) {
            return false;
        }

        return true;
    }

    /**
     * Field-by-field comparison of keys and entered text against the snapshot. Description fields
     * are not compared. A null field counts as equal only to another null field.
     */
    private boolean isValueChanges() {
        if (sEditProfileRetriveCustomerProfile == null) {
            return false;
        }

        final SEPIPersonalInfo newPersonalInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation();
        final SEPIPersonalInfo oldPersonalInfo = sEditProfileRetriveCustomerProfile.getPersonalInformation();

        final SEPIFinancialInfo newFinancialInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation();
        final SEPIFinancialInfo oldFinancialInfo = sEditProfileRetriveCustomerProfile.getFinancialInformation();

        final SEPIMailingAddInfo newMailingAddressInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation();
        final SEPIMailingAddInfo oldMailingAddressInfo = sEditProfileRetriveCustomerProfile.getMailingAddressInformation();

        final SEPIBusinessInfo newBusinessInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation();
        final SEPIBusinessInfo oldBusinessInfo = sEditProfileRetriveCustomerProfile.getBusinessInformation();

        final SEPIBusinessAdd newBusinessAdd = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress();
        final SEPIBusinessAdd oldBusinessAdd = sEditProfileRetriveCustomerProfile.getBusinessAddress();
        // Any single difference is enough, so the order of these checks never changes the result,
        // only how many are evaluated.
        if (!TextUtils.equals(oldPersonalInfo.getEmail(), newPersonalInfo.getEmail())) {
            return true;
        }
        if (!TextUtils.equals(oldPersonalInfo.getMaritalStatus(), newPersonalInfo.getMaritalStatus())) {
            return true;
        }
        if (!TextUtils.equals(oldPersonalInfo.getReligion(), newPersonalInfo.getReligion())) {
            return true;
        }
        if (!TextUtils.equals(oldFinancialInfo.getNetIncome(), newFinancialInfo.getNetIncome())) {
            return true;
        }
        if (!TextUtils.equals(oldFinancialInfo.getAverageTransaction(), newFinancialInfo.getAverageTransaction())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getAddress(), newMailingAddressInfo.getAddress())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getProvince(), newMailingAddressInfo.getProvince())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getKabupaten(), newMailingAddressInfo.getKabupaten())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getKecamatan(), newMailingAddressInfo.getKecamatan())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getKelurahan(), newMailingAddressInfo.getKelurahan())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getPostalCode(), newMailingAddressInfo.getPostalCode())) {
            return true;
        }
        if (!TextUtils.equals(oldMailingAddressInfo.getPhoneNumber(), newMailingAddressInfo.getPhoneNumber())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessInfo.getWorkType(), newBusinessInfo.getWorkType())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessInfo.getCompanyName(), newBusinessInfo.getCompanyName())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessInfo.getIndustry(), newBusinessInfo.getIndustry())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessInfo.getJobsTitle(), newBusinessInfo.getJobsTitle())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessInfo.getBusinessPhoneNumber(), newBusinessInfo.getBusinessPhoneNumber())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessAdd.getAddress(), newBusinessAdd.getAddress())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessAdd.getProvince(), newBusinessAdd.getProvince())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessAdd.getKabupaten(), newBusinessAdd.getKabupaten())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessAdd.getKecamatan(), newBusinessAdd.getKecamatan())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessAdd.getKelurahan(), newBusinessAdd.getKelurahan())) {
            return true;
        }
        if (!TextUtils.equals(oldBusinessAdd.getPostalCode(), newBusinessAdd.getPostalCode())) {
            return true;
        }
        return false;
    }

    /**
     * True means required data is missing: no baseline yet, no email, no net income key, or, for
     * other work types, a business address that is only partly filled. Mailing address and the
     * other fields are not required here.
     */
    private boolean isEmpty() {
        if (sEditProfileRetriveCustomerProfile == null) {
            return true;
        }

        final SEPIPersonalInfo personalInfoResult = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation();
        final SEPIFinancialInfo financialAddressResult = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation();
        final SEPIMailingAddInfo mailingAddressResult = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation();
        final SEPIBusinessAdd businessAdd = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress();
        // Email and net income are required for every work type; an empty value in either keeps
        // Save disabled.
        if (TextUtils.isEmpty(personalInfoResult.getEmail()) || TextUtils.isEmpty(financialAddressResult.getNetIncome())) {
            return true;
        }

        // An empty workType is treated like any work type other than house wife and student.
        String workType = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getWorkType();
        // Trace for such a work type: address filled but postal code empty gives "not all empty"
        // true and "some empty" true, so true; all six empty makes the first part false, so an
        // entirely blank business address is accepted; all six filled makes the second part false.
        if (TextUtils.isEmpty(workType) || (!workType.equalsIgnoreCase(KEY_HOUSE_WIFE) && !workType.equalsIgnoreCase(KEY_STUDENT))) {
            // a business address that is only partly filled counts as empty
            return !(TextUtils.isEmpty(businessAdd.getAddress()) && TextUtils.isEmpty(businessAdd.getKabupaten()) && TextUtils.isEmpty(businessAdd.getKecamatan()) && TextUtils.isEmpty(businessAdd.getKelurahan()) && TextUtils.isEmpty(businessAdd.getProvince()) && TextUtils.isEmpty(businessAdd.getPostalCode())) && (TextUtils.isEmpty(businessAdd.getAddress()) || TextUtils.isEmpty(businessAdd.getKabupaten()) || TextUtils.isEmpty(businessAdd.getKecamatan()) || TextUtils.isEmpty(businessAdd.getKelurahan()) || TextUtils.isEmpty(businessAdd.getProvince()) || TextUtils.isEmpty(businessAdd.getPostalCode()));
        } else {
            // HOUSE_WIFE, STUDENT
            return false;
        }
    }

    /**
     * Stores the retrieved profile as the working copy and fills every view from it; the baseline
     * field holds a separate Gson copy, so edits made through the views never reach the baseline.
     * The setText calls fire the text watchers, which write back into this same bean and call
     * checkEmpty.
     */
    private void refreshLayout(SEditProfileRetriveCustomerProfile bean) {
        editUserProfileResultBean.setsEditProfileRetriveCustomerProfile(bean);

        // top
        civProfilePicture.setImageURI(Uri.parse(editUserProfileResultBean.getImagePath()));
        gtvProfileName.setText(editUserProfileResultBean.getNickName());

        // personal
        SEPIPersonalInfo sepiPersonalInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getPersonalInformation();
        // The email is trimmed before display, and the watcher then copies the trimmed text into
        // the bean.
        gilEmailAddress.getContentInput().setText(sepiPersonalInfo.getEmail().trim());
        gtlReligion.setContentText(sepiPersonalInfo.getReligionDesc());
        gtlMaritalStatus.setContentText(sepiPersonalInfo.getMaritalStatusDesc());

        // financial
        SEPIFinancialInfo sepiFinancialInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getFinancialInformation();
        gtlNetIncome.setContentText(sepiFinancialInfo.getNetIncomeDesc());
        gtlAverageAmountOfTransaction.setContentText(sepiFinancialInfo.getAverageTransactionDesc());

        SEPIMailingAddInfo sepiMailingAddInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getMailingAddressInformation();
        AddressRB mailingAddressRB = new AddressRB();
        mailingAddressRB.setAddress(sepiMailingAddInfo.getAddress());
        mailingAddressRB.setProvince(sepiMailingAddInfo.getProvince());
        mailingAddressRB.setDistrictCity(sepiMailingAddInfo.getKabupaten());
        mailingAddressRB.setKecamatan(sepiMailingAddInfo.getKecamatan());
        mailingAddressRB.setKelurahan(sepiMailingAddInfo.getKelurahan());
        mailingAddressRB.setPostalCode(sepiMailingAddInfo.getPostalCode());
        // The view receives the stored Kabupaten as its district or city, mirroring the mapping in
        // the address listeners.
        gavMailingAddress.setAddressRB(mailingAddressRB);

        gilMailingPhoneNumber.getContentInput().setText(sepiMailingAddInfo.getPhoneNumber());

        // bussiness info
        SEPIBusinessInfo sepiBusinessInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation();
        gtlBusinessInfoWorkType.setContentText(sepiBusinessInfo.getWorkTypeDesc());
        gilBusinessInfoCompanyName.getContentInput().setText(sepiBusinessInfo.getCompanyName());
        gtlBusinessInfoIndustry.setContentText(sepiBusinessInfo.getIndustryDesc());
        gtlBusinessInfoJobsTitle.setContentText(sepiBusinessInfo.getJobsTitleDesc());
        gilBusinessInfoPhoneNumber.getContentInput().setText(sepiBusinessInfo.getBusinessPhoneNumber());

        SEPIBusinessAdd sepiBusinessAdd = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessAddress();
        AddressRB businessAddressRB = new AddressRB();
        businessAddressRB.setAddress(sepiBusinessAdd.getAddress());
        businessAddressRB.setProvince(sepiBusinessAdd.getProvince());
        businessAddressRB.setDistrictCity(sepiBusinessAdd.getKabupaten());
        businessAddressRB.setKecamatan(sepiBusinessAdd.getKecamatan());
        businessAddressRB.setKelurahan(sepiBusinessAdd.getKelurahan());
        businessAddressRB.setPostalCode(sepiBusinessAdd.getPostalCode());
        gavBusinessAddress.setAddressRB(businessAddressRB);

        // Same visibility rule as in requestSelectionJobTitle: the two special work-type keys hide
        // the business address group and work attributes, and any other or empty key shows them.
        if (editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation() != null) {
            String workTypeKey = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getWorkType();
            if (!TextUtils.isEmpty(workTypeKey) && (workTypeKey.equalsIgnoreCase(KEY_HOUSE_WIFE) || workTypeKey.equalsIgnoreCase(KEY_STUDENT))) {
                findViewById(R.id.llBusinessAddressGrp).setVisibility(View.GONE);
                findViewById(R.id.llWorkAttr).setVisibility(View.GONE);
            } else {
                findViewById(R.id.llBusinessAddressGrp).setVisibility(View.VISIBLE);
                findViewById(R.id.llWorkAttr).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the load chain; the loading indicator shown here is cancelled either at the end of
     * requestSelectionInformationWs or on the not-allowed branch of requestRetreiveProfileWs.
     */
    private void requestPerformLoadUserProfileWS() {
        Loading.showLoading(EditUserProfileActivity.this);
        new SetupWS().performLoadUserProfile(new SimpleSoapResult<SProfileUserBean>(this) {
            @Override
            public void taskEndResult(SProfileUserBean sProfileUserBean) {
                String imagePath = "";
                // The picture arrives as a string and is turned into bytes; a null or empty result
                // stores the default drawable instead, so the image path always comes from
                // storeImageToCacheDir under the same file name.
                byte[] photo = SHImageUtil.stringToByteArray(sProfileUserBean.getImagePath());
                if (photo != null && photo.length != 0) {
                    Bitmap userBitmap = SHImageUtil.convertByteArrayToBitmap(SHImageUtil.stringToByteArray(sProfileUserBean.getImagePath()));
                    imagePath = SHImageUtil.storeImageToCacheDir(EditUserProfileActivity.this, userBitmap, FILE_NAME_PROFILE_PICTURE, R.drawable.ic_profile);
                } else {
                    Bitmap bmp = BitmapFactory.decodeResource(EditUserProfileActivity.this.getResources(), R.drawable.ic_profile);
                    imagePath = SHImageUtil.storeImageToCacheDir(EditUserProfileActivity.this, bmp, FILE_NAME_PROFILE_PICTURE, R.drawable.ic_profile);
                }
                editUserProfileResultBean.setImagePath(imagePath);
                editUserProfileResultBean.setNickName(sProfileUserBean.getNickName());

                // The customer profile is only requested after the user profile has returned, so
                // the picture path and nickname are in the bean before refreshLayout reads them.
                requestRetreiveProfileWs();
            }
        });
    }

    private void requestRetreiveProfileWs() {
        new SetupWS().epiRetrieveCustomerProfile(new SimpleSoapResult<SEditProfileRetriveCustomerProfile>(this) {
            @Override
            public void taskEndResult(SEditProfileRetriveCustomerProfile sEditProfileRetriveCustomerProfile) {
                // Only a profile marked as allowed is shown; otherwise loading stops and a dialog
                // with the server's error message is shown, and its button leads back through
                // buttonClicked.
                if (sEditProfileRetriveCustomerProfile.isAllowProcess()) {
                    // Serializing to JSON and parsing back builds a new, independent object tree,
                    // which becomes the baseline while the original object becomes the working
                    // copy.
                    String jsonResult = new Gson().toJson(sEditProfileRetriveCustomerProfile);

                    EditUserProfileActivity.this.sEditProfileRetriveCustomerProfile = new Gson().fromJson(jsonResult, SEditProfileRetriveCustomerProfile.class);
                    refreshLayout(sEditProfileRetriveCustomerProfile);
                    // Selection lists are requested after the layout is filled, so the pickers
                    // have no options until this last call returns.
                    requestSelectionInformationWs();
                } else {
                    Loading.cancelLoading();
                    ShareNotFoundDialogFragment dialogFragment = ShareNotFoundDialogFragment.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(EditUserProfileActivity.this.getString(R.string.mb2_custinfo_lbl_notAvailableCaps), sEditProfileRetriveCustomerProfile.getErrorMessageCOT(), EditUserProfileActivity.this.getString(R.string.btnOK)));
                    // Not cancelable, so back or outside taps cannot close it; the user must press
                    // its button.
                    dialogFragment.setCancelable(false);
                    dialogFragment.show(EditUserProfileActivity.this.getSupportFragmentManager(), "ShareNotFoundDialogFragment");
                }
            }
        });
    }

    /**
     * After the selection lists arrive, fetches the job titles for the stored work type without
     * clearing the stored job title. An empty work type returns at once; a key missing from the
     * work-type options clears the shown work type and sends no request. The key match here uses
     * case-sensitive equals.
     */
    private void checkFirstTimeRequestSelectionJobTitle() {
        final SEPIBusinessInfo mSEPIBusinessInfo = editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation();
        if(TextUtils.isEmpty(mSEPIBusinessInfo.getWorkType())) return;
        MapPojo finalSelectedWorkType = null;

        for (MapPojo workTypeKey : editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().getWorkTypeMapPojoList().getMapPojo()) {
            if (workTypeKey.getKey().equals(mSEPIBusinessInfo.getWorkType())) {
                finalSelectedWorkType = workTypeKey;
                break;
            }
        }
        if(finalSelectedWorkType == null) {
            gtlBusinessInfoWorkType.setContentText("");
        } else {
            requestSelectionJobTitle(finalSelectedWorkType, false);
        }

    }

    /**
     * Shows loading and asks for the job titles of the given work type. On the response it
     * replaces the job title list, stores the work type key and description, sets the business
     * group visibility, clears the job title when isManual is true, rechecks Save and cancels
     * loading. Example: picking the KEY_STUDENT work type hides both groups, empties the job
     * title, and makes isEmpty skip the business address check.
     */
    private void requestSelectionJobTitle(final MapPojo finalSelectedWorkType, final boolean isManual) {
        Loading.showLoading(EditUserProfileActivity.this);
        new SetupWS().epiFilterSelection(finalSelectedWorkType.getKey(), new SimpleSoapResult<SEditProfileFilterSelection>(this) {
            @Override
            public void taskEndResult(SEditProfileFilterSelection sEditProfileFilterSelection) {
                editUserProfileResultBean.getsEditProfileRetrieveSelectionInfomation().setJobsTitleMapPojoList(sEditProfileFilterSelection.getJobsTitleMapPojoList());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setWorkType(finalSelectedWorkType.getKey());
                editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setWorkTypeDesc(finalSelectedWorkType.getValue());

                gtlBusinessInfoWorkType.setContentText(editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().getWorkTypeDesc());

                if (finalSelectedWorkType.getKey().equalsIgnoreCase(KEY_HOUSE_WIFE) || finalSelectedWorkType.getKey().equalsIgnoreCase(KEY_STUDENT)) {
                    EditUserProfileActivity.this.findViewById(R.id.llBusinessAddressGrp).setVisibility(View.GONE);
                    EditUserProfileActivity.this.findViewById(R.id.llWorkAttr).setVisibility(View.GONE);
                } else {
                    EditUserProfileActivity.this.findViewById(R.id.llBusinessAddressGrp).setVisibility(View.VISIBLE);
                    EditUserProfileActivity.this.findViewById(R.id.llWorkAttr).setVisibility(View.VISIBLE);
                }

                /*
                The user changed the work type by hand,
                so the job title has to be cleared.
                 */
                if(isManual) {
                    editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setJobsTitle("");
                    editUserProfileResultBean.getsEditProfileRetriveCustomerProfile().getBusinessInformation().setJobsTitleDesc("");
                    gtlBusinessInfoJobsTitle.setContentText("");
                }
                // Rechecks after the new job title list and work type are stored, so the job title
                // picker and Save reflect the chosen work type.
                checkEmpty();

                Loading.cancelLoading();
            }
        });
    }

    /**
     * Last step of the load chain: stores the selection lists, cancels the loading started in
     * requestPerformLoadUserProfileWS and makes the main container visible, then restores the job
     * title list for the stored work type.
     */
    private void requestSelectionInformationWs() {
        new SetupWS().epiRetrieveSelectionInformation(new SimpleSoapResult<SEditProfileRetrieveSelectionInfomation>(EditUserProfileActivity.this) {
            @Override
            public void taskEndResult(SEditProfileRetrieveSelectionInfomation sEditProfileRetrieveSelectionInfomation) {
                EditUserProfileActivity.this.editUserProfileResultBean.setsEditProfileRetrieveSelectionInfomation(sEditProfileRetrieveSelectionInfomation);
                Loading.cancelLoading();
                EditUserProfileActivity.this.findViewById(R.id.llParentContainer).setVisibility(View.VISIBLE);

                checkFirstTimeRequestSelectionJobTitle();
            }
        });
    }

    /*
    Called from VerificationEditProfile once verification is done.
     */
    private static void requestEditCustomerProfileWs(final Intent intent, final Context context, final EditUserProfileBean editUserProfileBean) {
        // Static, so it works only with the passed context, which is the verification screen,
        // never this activity. new Handler() binds to the calling thread's Looper, so this must be
        // called on a thread that has one; loading appears after 200 ms and the request is sent
        // after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends the whole working bean, including the OTP or response code set by
                // VerificationEditProfile just before.
                new SetupWS().epiEditCustomerProfile(editUserProfileBean, new SimpleSoapResult<SEditProfileCustomerProfile>(context) {

                    // Belongs to this one result object; set only when the server status matches
                    // below and read back through isSkipError.
                    private boolean isSkipError = false;

                    @Override
                    public void taskEndResult(SEditProfileCustomerProfile sEditProfileCustomerProfile) {
                        // Success always opens the acknowledgement screen with the error flag
                        // false.
                        Loading.cancelLoading();
                        Intent intent = new Intent(context, EditUserProfileAckActivity.class);
                        intent.putExtra("key setting update is error", false);
                        context.startActivity(intent);
                    }

                    @Override
                    public void taskEndServerError(SEditProfileCustomerProfile sEditProfileCustomerProfile, boolean serverFlag) {
                        Loading.cancelLoading();
                        /*
                        A failed status opens the acknowledgement screen
                        and skips the default error handling.
                         */
                        if (sEditProfileCustomerProfile.getObHeader().getStatusCode().equals("omni.F")) {
                            isSkipError = true;

                            Intent intent = new Intent(context, EditUserProfileAckActivity.class);
                            intent.putExtra("key setting update is error", true);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public boolean isSkipError() {
                        return isSkipError;
                    }
                });
            }
        }, 1000);
    }

    /**
     * Called by the not-found dialog's button; leaves the same way as the back button.
     */
    @Override
    public void buttonClicked() {
        EditUserProfileActivity.this.backToAccountOverview();
    }

    /**
     * Callback carried in an intent to the verification screen, so it must be Serializable; being
     * a static nested class it holds no reference to this activity, only the objects passed to its
     * constructor.
     */
    private static class VerificationEditProfile extends VerificationCallBack {
        /**
         * Fixed so a serialized callback keeps matching this class.
         */
        private static final long serialVersionUID = -7635311590124438807L;

        /**
         * Keeps the passed objects in the base class; index 0 is always the working bean, as built
         * on both verification routes in the Save handler.
         */
        public VerificationEditProfile(Serializable... serializable) {
            super(serializable);
        }

        @Override
        public void result(Intent nextIntent, Activity activity, String otp) {
            // OTP route: the entered code is stored in the bean's OTP response code field before
            // the profile is sent.
            EditUserProfileBean editUserProfileBean = (EditUserProfileBean) getSerializables().get(0);
            editUserProfileBean.setResponseCodeOTP(otp);
            requestEditCustomerProfileWs(nextIntent,activity,editUserProfileBean);
        }

        @Override
        public void result(Intent nextIntent, Activity activity, BaseResponse baseWs) {
            // Response route: copies the response body's code into the bean, using an empty string
            // when it is null or empty. A null response leaves the bean's previous code in place,
            // and the profile is sent in both cases.
            EditUserProfileBean editUserProfileBean = (EditUserProfileBean) getSerializables().get(0);
            if (baseWs != null) {
                final String responseCode = TextUtils.isEmpty(baseWs.getResponseBody().getResponseCode()) ? "" : baseWs.getResponseBody().getResponseCode();
                editUserProfileBean.setResponseCodeOTP(responseCode);
            }
            requestEditCustomerProfileWs(nextIntent, activity, editUserProfileBean);
        }
    }
}
