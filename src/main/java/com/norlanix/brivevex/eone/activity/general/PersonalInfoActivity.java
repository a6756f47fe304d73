/*
 * Collects an applicant's personal data, either prefilled from a KTP lookup result or starting
 * from a bare KTP number, and checks a postal code against a server whitelist before opening
 * PersonalInfoAdditionActivity. setupData builds the PersonalInfoBean first. initViews then wires
 * each input so that it writes into that bean, and every listener calls updateNextButton, which
 * re-runs isFormComplete to enable or disable Next. Address pickers report back through
 * onActivityResult, after which inflateContent copies the bean back into the views. A not-allowed
 * whitelist response shows a dialog, and its OK action arrives at onActionSelected and leads to
 * navigateToLogout.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.request.PersonalInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SKTPInfo;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SWhiteListPostalCode;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOAddressView;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOCheckBoxView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.eone.util.Validate;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHCalendarDialog;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHDateTime;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.util.Date;

/**
 * Implements ShareDialogCallback so that button presses on dialogs shown from this screen arrive
 * at onActionSelected.
 */
public class PersonalInfoActivity extends BaseTopbarActivity implements ShareDialogFragment.ShareDialogCallback {

    /**
     * Gender and work-type option lists read from the product cache in setupData; initViews and
     * the pickers dereference it, so setupData must run first.
     */
    private SRetrieveParams         retrieveParams;
    /**
     * The form's model: listeners write into it, inflateContent reads from it, isFormComplete and
     * validateFields check it, and it is passed on as the "key result ktp info" extra.
     */
    private PersonalInfoBean        personalInfoBean;
    /**
     * Restored from saved state or intent extras, saved in onSaveInstanceState and forwarded
     * unchanged to the next screen.
     */
    private SKTPInfo                ktpInfo;
    private ImageInfoListRB         ktpResultBean;
    private GreatEOAddressView      ktpAddressView;
    private GreatEOAddressView      mailAddressView;
    /**
     * Given to the KTP address view and the mailing address view through setKey in initViews.
     */
    private final String personalAddressKey = "key address personal";
    private final String mailingAddressKey = "key address mailing";

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_personal_info;
    }

    /**
     * Saves the two inputs under the same keys setupData reads back; the bean itself is not saved,
     * because setupData rebuilds it from these objects on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key ktp result bean", ktpResultBean);
        outState.putSerializable("key ktp info", ktpInfo);
    }

    @Override
    protected void setupData() {
        retrieveParams = CacheStore.ProductCache.getRetrieveParams(this);
        // Saved state takes priority over intent extras, so a recreated activity keeps the objects
        // it saved rather than rereading the launch intent.
        if (savedState != null) {
            ktpInfo = (SKTPInfo) savedState.getSerializable("key ktp info");
            ktpResultBean = (ImageInfoListRB) savedState.getSerializable("key ktp result bean");
        } else {
            ktpInfo = (SKTPInfo) getIntent().getSerializableExtra("key ktp info");
            ktpResultBean = (ImageInfoListRB) getIntent().getSerializableExtra("key ktp result bean");
        }

        // A lookup result that did not time out prefills the bean and sets ktpValid to false; a
        // null ktpInfo or one with timeOutFlag true falls through to an empty bean holding only
        // the NIK from ktpResultBean, with ktpValid true.
        if (ktpInfo != null && (!ktpInfo.isTimeOutFlag())) {
            personalInfoBean = new PersonalInfoBean(ktpInfo.getKtpInfo());
            personalInfoBean.setKtpValid(false);
            personalInfoBean.setDPN(ktpInfo.isDPN());
            personalInfoBean.setHighRisk(ktpInfo.isHighRisk());
            personalInfoBean.setListType(ktpInfo.getListType());
            personalInfoBean.setBlacklist(ktpInfo.isBlacklist());
            // Inside this branch isTimeOutFlag() is false, so this always copies false.
            personalInfoBean.setTimeOutFlag(ktpInfo.isTimeOutFlag());
        } else {
            personalInfoBean = new PersonalInfoBean();
            personalInfoBean.setNik(ktpResultBean.getKtpNumber());
            personalInfoBean.setKtpValid(true);
        }
    }

    @Override
    public void initViews() {
        setTitle2(getString(R.string.eo_lbl_personalInfoCaps));
        showBackButton();

        String filledByText;

        // ktpValid is set to true only in the empty-bean branch of setupData, so a prefilled bean
        // gets the confirm label instead of the enter label.
        if (personalInfoBean.isKtpValid() && (!personalInfoBean.isTimeOutFlag())) {
            filledByText = getString(R.string.eo_lbl_enterKtp);
        } else {
            filledByText = getString(R.string.eo_lbl_confirmKtp);
        }

        ((GreatEOTextView) findViewById(R.id.gtvfillStatus)).setText(filledByText);

        final GreatEOInputLayout gilName = (GreatEOInputLayout) findViewById(R.id.gilName);
        // Editable only while the bean has no name, which locks a name prefilled from the KTP
        // lookup.
        gilName.setInputEnabled(TextUtils.isEmpty(personalInfoBean.getNamaLengkap()));
        gilName.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL, 100); // Name up to 100 characters
        gilName.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                personalInfoBean.setNamaLengkap(s.toString());
                updateNextButton();
            }
        });

        // A null gender is treated as an empty string so that equalsIgnoreCase cannot throw; a
        // case-insensitive match against a pojo's key replaces the bean's value with that pojo's
        // keyValue, and with no match the value is left as it was.
        final String genderName = new String(personalInfoBean.getJenisKelamin() == null ? "" : personalInfoBean.getJenisKelamin());
        for (MapPojo pojo : retrieveParams.getLsGender().getMapPojo()) {
            if (genderName.equalsIgnoreCase(pojo.getKey())) {
                personalInfoBean.setJenisKelamin(pojo.getKeyValue()); // Sending Keys Not Values for Gender
            }
        }

        final GreatEOTextLayout getGender = (GreatEOTextLayout) findViewById(R.id.gtlGender);
        // The same locking rule as the name: the picker is usable only when no gender is known.
        getGender.setInputEnabled(TextUtils.isEmpty(personalInfoBean.getJenisKelamin()));
        getGender.setInputContent(MapPojo.retrieveValue(personalInfoBean.getJenisKelamin()));

        // With a gender already set, the click listener is removed so the picker can never open
        // for a locked field.
        if (!TextUtils.isEmpty(personalInfoBean.getJenisKelamin())) {
            getGender.setOnClickListener(null);
        } else {
            getGender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    new PopListView(PersonalInfoActivity.this, view, retrieveParams.getLsGender().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                        @Override
                        public void onSelected(int position, MapPojo mapPojo) {
                            ((GreatEOTextLayout) view).setInputContent(mapPojo.getValue());
                            personalInfoBean.setJenisKelamin(mapPojo.getKeyValue()); // Sending Keys Not Values for Gender
                            updateNextButton();
                        }
                    });
                }
            });
        }

        // Unlike name and place of birth, there is no setInputEnabled call here, so this field
        // stays editable even when the bean has a value.
        final GreatEOInputLayout gilMotherName = (GreatEOInputLayout) findViewById(R.id.gilMotherName);
        gilMotherName.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL,40);
        gilMotherName.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                personalInfoBean.setNamaLengkapIbu(s.toString());
                updateNextButton();
            }
        });

        final GreatEOInputLayout gilPlaceOfBirthh = (GreatEOInputLayout) findViewById(R.id.gilPlaceOfBirth);
        gilPlaceOfBirthh.setInputEnabled(TextUtils.isEmpty(personalInfoBean.getTempatLahir()));
        gilPlaceOfBirthh.setInputTypeWithLength(GreatEOInputLayout.InputType.NORMAL,40);
        gilPlaceOfBirthh.setOnChangeTextWatch(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                personalInfoBean.setTempatLahir(s.toString());
                updateNextButton();
            }
        });

        // Locked when the KTP data already holds a birth date; the stored string is shown as it
        // is.
        final GreatEOTextLayout gtBirthDate = (GreatEOTextLayout) findViewById(R.id.gtlBirthDate);
        gtBirthDate.setInputEnabled(TextUtils.isEmpty(personalInfoBean.getTanggalLahir()));
        gtBirthDate.setInputContent(personalInfoBean.getTanggalLahir());

        if (!TextUtils.isEmpty(personalInfoBean.getTanggalLahir())) {
            gtBirthDate.setOnClickListener(null);
        } else {
            gtBirthDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The calendar opens on today's date.
                    Date now = new Date();

                    new SHCalendarDialog(PersonalInfoActivity.this, now, null) {
                        @Override
                        public void onDateSet(Date date, String s, long l) {
                            ((GreatEOTextLayout) view).setInputContent(SHDateTime.Formatter.toFormat(date, "dd MMM yyyy"));
                            personalInfoBean.setTanggalLahir(SHDateTime.Formatter.toFormat(date, "yyyy-MM-dd"));
                            updateNextButton();
                        }
                    };
                }
            });
        }

        findViewById(R.id.gtlChooseOccupation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                new PopListView(PersonalInfoActivity.this, view, retrieveParams.getLsParamWorkType().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo mapPojo) {
                        ((GreatEOTextLayout) view).setInputContent(mapPojo.getValue());
                        // Occupation stores the pojo's key, whereas the gender picker stores
                        // keyValue.
                        personalInfoBean.setWorkType(mapPojo.getKey());
                        updateNextButton();
                    }
                });
            }
        });

        // KTP address edits land in the bean through setAddressDB and re-evaluate the Next button.
        ktpAddressView = (GreatEOAddressView) findViewById(R.id.gtvKtpAddress);
        ktpAddressView.setKey(personalAddressKey);
        ktpAddressView.setOnUpdateComponent(new GreatEOAddressView.AddressUpdateListener() {
            @Override
            public void onAddressUpdated(AddressRB addressRB) {
                personalInfoBean.setAddressDB(addressRB);
                updateNextButton();
            }
        });

        final GreatEOCheckBoxView isAddressSame = (GreatEOCheckBoxView)
                findViewById(R.id.gcbSameAddress);

        // Starts as false on every initViews, so isFormComplete demands a full mailing address
        // until the checkbox fires its listener.
        personalInfoBean.setIsAddressSame(false);

        isAddressSame.setCheckListener(new GreatEOCheckBoxView.CheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                personalInfoBean.setIsAddressSame(isChecked);
                // inflateContent pushes the bean back into the views and refreshes the Next button
                // for the new same-address rule.
                inflateContent();

                // A checked box hides the mailing-address block, matching isFormComplete, which
                // then skips the mailing checks.
                if (isChecked) {
                    findViewById(R.id.llCurrentAddres).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.llCurrentAddres).setVisibility(View.VISIBLE);
                }
            }
        });

        mailAddressView = (GreatEOAddressView) findViewById(R.id.gtvCurrentAddress);
        mailAddressView.setKey(mailingAddressKey);
        mailAddressView.setOnUpdateComponent(new GreatEOAddressView.AddressUpdateListener() {
            @Override
            public void onAddressUpdated(AddressRB addressRB) {
                personalInfoBean.setAddressMail(addressRB);
                updateNextButton();
            }
        });

        inflateContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both address views receive every result; inflateContent then redraws both from the bean
        // and re-evaluates completeness.
        mailAddressView.handleResult(requestCode, resultCode, intent);
        ktpAddressView.handleResult(requestCode, resultCode, intent);
        inflateContent();
    }

    @Override
    public void onActionSelected(UIDialogBeanBase uiDialogBeanBase) {
        // Only the OK action of the dialog tagged "key dialog not allow" leads anywhere; every
        // other dialog action is ignored here.
        if (uiDialogBeanBase.getTag().equalsIgnoreCase("key dialog not allow")
                && uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
            checkIsLoginStillProceed();
        }
    }

    /**
     * The address is outside the service area, so the application can't go on: the user leaves
     * the module (back to MB2 when it came from there).
     */
    private void checkIsLoginStillProceed() {
        navigateToLogout();
    }

    /**
     * Copies the bean into the text inputs and address views, so it must run after any bean change
     * that did not come from typing, such as a checkbox toggle or a picker result.
     */
    private void inflateContent() {
        ((GreatEOInputLayout) findViewById(R.id.gilName)).setInputText(personalInfoBean.getNamaLengkap());
        ((GreatEOInputLayout) findViewById(R.id.gilMotherName)).setInputText(personalInfoBean.getNamaLengkapIbu());
        ((GreatEOInputLayout) findViewById(R.id.gilPlaceOfBirth)).setInputText(personalInfoBean.getTempatLahir());

        ktpAddressView.setAddressRB(personalInfoBean.getAddressDB());
        // The mailing view is filled from getAddressMailDB, the counterpart of setAddressMail in
        // initViews.
        mailAddressView.setAddressRB(personalInfoBean.getAddressMailDB());

        updateNextButton();
    }

    /**
     * Returns false at the first missing or rejected field; only when all checks pass does
     * updateNextButton enable Next.
     */
    private boolean isFormComplete() {
        if (TextUtils.isEmpty(personalInfoBean.getNamaLengkap())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getNamaLengkapIbu())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getTempatLahir())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getTanggalLahir())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getJenisKelamin())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getAlamat())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getProvinsiName())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getWorkType())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getKabName())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getKecamatanName())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getKelurahanName())) return false;
        if (Validate.isValidRtRw(personalInfoBean.getNoRW())) return false;
        if (Validate.isValidRtRw(personalInfoBean.getNoRT())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getKodePos())) return false;
        if (TextUtils.isEmpty(personalInfoBean.getKodePos())) return false;
        // The KTP postal code must be exactly five characters and not "00000"; "1234" fails on
        // length, and "00000" fails on the last check.
        if (personalInfoBean.getKodePos().length() != 5) return false;
        if (personalInfoBean.getKodePos().equalsIgnoreCase("00000")) return false;

        // Mailing fields are checked only when the same-address flag is false.
        boolean isSameAddressValid = personalInfoBean.isAddressSame();

        if (!isSameAddressValid) {
            if (TextUtils.isEmpty(personalInfoBean.getMailAddress())) return false; // Address is Empty
            if (TextUtils.isEmpty(personalInfoBean.getMailProvince())) return false; // Province Name is Empty
            if (TextUtils.isEmpty(personalInfoBean.getMailKabupaten())) return false; // Kabupaten Name is Empty
            if (TextUtils.isEmpty(personalInfoBean.getMailKecamatan())) return false; // Kecamatan Name is Empty
            if (TextUtils.isEmpty(personalInfoBean.getMailKelurahan())) return false; // Kelurahan Name is Empty
            if (Validate.isValidRtRw(personalInfoBean.getMailRw())) return false;
            if (Validate.isValidRtRw(personalInfoBean.getMailRt())) return false;
            if (TextUtils.isEmpty(personalInfoBean.getMailPostalCode())) return false; // Postal Code is Empty
            // Same postal code rule as for the KTP address: five characters, not all zeros.
            if (personalInfoBean.getMailPostalCode().length() != 5) return false; // Postal Code Length is Not Equal to 5
            if (personalInfoBean.getMailPostalCode().equalsIgnoreCase("00000")) return false; // Postal Code is all zeros
        }

        return true;
    }

    /**
     * Checks the content of fields that isFormComplete found non-empty, showing one error dialog
     * for the first failure and stopping there. Both address beans are read, so getAddressDB and
     * getAddressMailDB must both be non-null by the time Next is pressed.
     */
    private boolean validateFields() {
        if (!Validate.isValidAlphabet(personalInfoBean.getNamaLengkap())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_enterValidName));
            return false;
        }

        if (!Validate.isValidAlphabet(personalInfoBean.getNamaLengkapIbu())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_enterValidName));
            return false;
        }

        if (!Validate.isValidAlphaNumeric(personalInfoBean.getTempatLahir())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_placeOfBirth));
            return false;
        }

        if (!Validate.isValidAlphaNumeric(personalInfoBean.getAddressDB().getAddress())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessAddress));
            return false;
        }

        if (!Validate.isValidAlphaNumeric(personalInfoBean.getAddressMailDB().getAddress())) {
            SHAlert.showErrorDialog(this, getString(R.string.eo_err_businessAddress));
            return false;
        }
        return true;
    }

    /**
     * Called after every field change. It installs a fresh click listener when the form is
     * complete and clears the listener when it is not, so a disabled button can never submit.
     */
    private void updateNextButton() {
        final GreatEOButtonView gbvGetOtp = (GreatEOButtonView) findViewById(R.id.gbvNext);

        if (isFormComplete()) {
            gbvGetOtp.setDisabledState(false);
            gbvGetOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Content validation runs on click, not on each keystroke; a failure leaves
                    // the user on this screen with the error dialog.
                    if (!validateFields()) return;

                    if (personalInfoBean.isAddressSame()) {
                        personalInfoBean.setIsAddressSame(true);
                    }
                    
                    // Only a form that passed both isFormComplete and validateFields reaches the
                    // whitelist request.
                    submitPostalCodeCheck();
                }
            });
        } else {
            gbvGetOtp.setDisabledState(true);
            gbvGetOtp.setOnClickListener(null);
        }
    }

    /**
     * Shows a loading indicator, then sends the bean's mailing postal code with a false flag to
     * the whitelist service. The SimpleSoapResult callbacks cast each response to
     * SWhiteListPostalCode and route it to onWhiteListSuccess or onWhiteListError.
     */
    private void submitPostalCodeCheck(){
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingPostalCodeWhitelist2(personalInfoBean.getMailPostalCode(), false, new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean requestBean) {
                SWhiteListPostalCode pojo = (SWhiteListPostalCode) requestBean;
                onWhiteListSuccess(pojo);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean requestBean, boolean isServerError) {
                SWhiteListPostalCode pojo = (SWhiteListPostalCode) requestBean;
                onWhiteListError(pojo, isServerError);
            }

            // isSkipError reports the flag that onWhiteListError sets, so the result handler can
            // tell whether this screen has already dealt with the error.
            @Override
            public boolean isSkipError() {
                return skipError;
            }
            boolean skipError = false;

            // Cancels the loading indicator and opens the next screen, passing ktpInfo, the bean,
            // ktpResultBean and the server's postal-code check result as extras.
            public void onWhiteListSuccess(SWhiteListPostalCode pojo) {
                Loading.cancelLoading();
                Intent intent = new Intent(PersonalInfoActivity.this, PersonalInfoAdditionActivity.class);
                intent.putExtra("key ktp info", ktpInfo);
                intent.putExtra("key result ktp info", personalInfoBean);
                intent.putExtra("key ktp result bean", ktpResultBean);
                intent.putExtra("key postal code", pojo.isPostalCodeCheck());
                PersonalInfoActivity.this.startActivity(intent);
            }

            public void onWhiteListError(SWhiteListPostalCode pojo, boolean isServerError) {
                // The response's status code decides the branch, so the header must be present in
                // error responses.
                String statusCode = pojo.getObHeader().getStatusCode();

                switch (statusCode) {
                    // For this status code, the loading indicator is cancelled and the not-allowed
                    // dialog shows the server's title and content. skipError becomes true, and
                    // that dialog's OK action then reaches onActionSelected; any other code sets
                    // skipError back to false.
                    case "MIB.0000130": {
                        Loading.cancelLoading();
                        PersonalInfoActivity.this.showDialog(DialogFactory.notAllowedDialog(PersonalInfoActivity.this, pojo.getErrorTitle(), pojo.getErrorContent()));
                        skipError = true;
                        break;
                     }
                    default:
                        skipError = false;
                }
            }
        });
    }

    /**
     * Reports no module type to the base activity.
     */
    @Override
    public String getModuleType() {
        return null;
    }
}
