/*
 * Collects a beneficial-owner identity form (name, mother's name, birth place and date, gender, a
 * four-level regional address, postal code, RT and RW), checks it with the server, then uploads an
 * image and submits the data. Text watchers, pickers and the region search screen write each value
 * into a String field and call checkMandatoryField, which recolours the confirm button from
 * isEmpty. Region levels must be picked in order: each search request passes the levels already
 * chosen, and each new choice clears every lower level and the postal code, which is fetched once
 * the last level is set. On confirm, three web calls run in sequence: an identity inquiry, an
 * image store and a data submit, each started from the previous call's success callback.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.uploadBOID;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardSubmitData;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Fills the base screen's hooks: innerContentId names the layout, and setupLayout finds the views
 * and attaches every listener. setupData is left empty, so all form state starts as null fields.
 */
public class ActivityBOIDPersonalInformation extends BaseActivityDashboardEnhancement {
    private GreatMBInputLayout gilFullName;
    private GreatMBInputLayout gilMotherName;
    private GreatMBInputLayout gilPlaceOfBirth;
    private GreatMBTextLayout gtlDateOfBirth;
    private GreatMBTextLayout gtlGender;
    private GreatMBTextLayout gtlProvince;
    private GreatMBTextLayout gtlKabupaten;
    private GreatMBTextLayout gtlKecamatan;
    private GreatMBTextLayout gtlKelurahan;
    private GreatMBInputLayout gilPostalCode;
    private GreatMBInputLayout gilAddress;
    private GreatMBInputLayout gilRT;
    private GreatMBInputLayout gilRW;
    private GreatMBCheckBoxView gcbAgreeInfoAbove;
    private GreatMBButtonView gbvConfirm;

    /**
     * Each value below is the latest text or choice for one form field. The fields start null,
     * which isEmpty treats the same as an empty string, and they are passed as they are to the
     * inquiry request.
     */
    private String fullName;
    private String motherMaidenName;
    private String placeOfBirth;
    /**
     * Holds the dd-MM-yyyy string sent to the server; the date view shows the text the calendar
     * dialog supplies instead.
     */
    private String dateOfBirth;
    /**
     * Holds the translated gender key chosen in popOutGender, not the label shown in the view.
     */
    private String genderType;
    private String address;
    private String province;
    private String kabupaten;
    private String kecamatan;
    private String kelurahan;
    private String postalCode;
    private String rt;
    private String rw;

    /**
     * These distinct codes let onActivityResult tell which region level the search screen answered
     * for, so each must stay unique among the four.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;

    @Override
    protected int innerContentId() {
        return R.layout.activity_boid_personal_information;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showTitle(getString(R.string.mb2_dashboard_upload_bo_beneficiary_owner_information_title));

        gilFullName = findViewById(R.id.gilFullName);
        gilMotherName = findViewById(R.id.gilMotherName);
        gilPlaceOfBirth = findViewById(R.id.gilPlaceOfBirth);
        gtlDateOfBirth = findViewById(R.id.gtlDateOfBirth);
        gtlGender = findViewById(R.id.gtlGender);
        gtlProvince = findViewById(R.id.gtlProvince);
        gtlKabupaten = findViewById(R.id.gtlKabupaten);
        gtlKecamatan = findViewById(R.id.gtlKecamatan);
        gtlKelurahan = findViewById(R.id.gtlKelurahan);
        gilPostalCode = findViewById(R.id.gilPostalCode);
        gilAddress = findViewById(R.id.gilAddress);
        gilRT = findViewById(R.id.gilRT);
        gilRW = findViewById(R.id.gilRW);
        gcbAgreeInfoAbove = findViewById(R.id.gcbAgreeInfoAbove);
        gbvConfirm = findViewById(R.id.gbvConfirm);
        // The inquiry is sent only when isNotContainSpecialCharacter accepts fullName, then
        // placeOfBirth, then address; if any check fails, the listener returns without a request.
        gbvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotContainSpecialCharacter(fullName)) {
                    if (isNotContainSpecialCharacter(placeOfBirth)) {
                        if (isNotContainSpecialCharacter(address)) {
                            Loading.showLoading(ActivityBOIDPersonalInformation.this);
                            // Sends every stored field plus the inherited userInputUploadBONumber
                            // and the fixed type "BOKTP". In the argument order, address comes
                            // before placeOfBirth and rw before rt, so any change to this call
                            // must keep that order.
                            new SetupWS().dashboardInquiryCheckNIK(userInputUploadBONumber, "BOKTP", fullName, motherMaidenName, dateOfBirth, genderType, address, placeOfBirth, rw, rt, true, province, kabupaten, kecamatan, kelurahan, postalCode, new SimpleSoapResult<SDashboardInquiryCheckNIK>(ActivityBOIDPersonalInformation.this) {
                                // Set to true only by the two status codes that open a separate
                                // screen, and reported to SimpleSoapResult through the overridden
                                // isSkipError. It stays false on every other path.
                                boolean isSkipError = false;

                                @Override
                                public boolean isSkipError() {
                                    return isSkipError;
                                }

                                @Override
                                public void taskEndResult(SDashboardInquiryCheckNIK aResult) {
                                    // The inquiry has succeeded, so loading is closed before the
                                    // image upload, which shows no loading indicator until the
                                    // submit step below.
                                    Loading.cancelLoading();
                                    //Success
                                    new SetupWS().storeImage(imageInfoListRBs.get(0), "DASHBOARD", "", new SimpleSoapResult<SStoreImage>(ActivityBOIDPersonalInformation.this) {
                                        @Override
                                        public void taskEndResult(SStoreImage aResult) {
                                            // Builds the uuid entry that replaces any earlier
                                            // DASHBOARD entries, so imageUuidList holds exactly
                                            // one DASHBOARD item after this step.
                                            SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                                            subBeanImageUuidList.setData("DASHBOARD", aResult.getUuid());
                                            if (imageUuidList != null) {
                                                for (int i = 0; i < imageUuidList.size(); i++) {
                                                    if (imageUuidList.get(i).getDocType().equalsIgnoreCase("DASHBOARD")) {
                                                        // Decrementing i after a removal re-checks the index
                                                        // the next element shifted into. Example: with
                                                        // [DASHBOARD, DASHBOARD, OTHER], i=0 removes the
                                                        // first, i goes to -1 and then 0, the second
                                                        // DASHBOARD found at index 0 is removed, and OTHER
                                                        // is kept.
                                                        imageUuidList.remove(i--);
                                                    }
                                                }
                                                imageUuidList.add(subBeanImageUuidList);
                                            }else{
                                                imageUuidList = new ArrayList<>();
                                                imageUuidList.add(subBeanImageUuidList);
                                            }
                                            Loading.showLoading(ActivityBOIDPersonalInformation.this);
                                            // Submits the uuid just stored together with the BO
                                            // number, which is turned into a String by
                                            // concatenation with "".
                                            new SetupWS().dashboardSubmitData(aResult.getUuid(), "" + userInputUploadBONumber,
                                                    new SimpleSoapResult<SDashboardSubmitData>(ActivityBOIDPersonalInformation.this) {
                                                        // Always returns true, a flag that SimpleSoapResult
                                                        // reads for this submit call.
                                                        @Override
                                                        public boolean isBackToDashboardFromTaskList() {
                                                            return true;
                                                        }

                                                        @Override
                                                        public void taskEndResult(SDashboardSubmitData aResult) {
                                                            Loading.cancelLoading();
                                                            //Success
                                                            Intent intent = new Intent(ActivityBOIDPersonalInformation.this, ActivityDashboardBOIDDone.class);
                                                            startActivity(intent);
                                                        }
                                                    });
                                        }
                                    });

                                }

                                @Override
                                public void taskEndServerError(SDashboardInquiryCheckNIK aResult, boolean hasBeenOutToLogin) {
                                    // Status codes are compared case-insensitively in a fixed
                                    // order: the first match wins, and any unlisted code falls
                                    // through to the superclass handler. aResult and its header
                                    // must be non-null here.
                                    if (aResult.getObHeader().getStatusCode().equalsIgnoreCase("omni.09001")) {
                                        //Error connection
                                        isSkipError = true;
                                        // Only these first two cases move to a dedicated screen
                                        // instead of showing a dialog, which is why only they set
                                        // isSkipError.
                                        Intent intent = new Intent(ActivityBOIDPersonalInformation.this, ActivityDashboardBOIDCannotReach.class);
                                        startActivity(intent);
                                    } else if (aResult.getObHeader().getStatusCode().equalsIgnoreCase("omni.99212")) {
                                        //Data Cover is not valid
                                        isSkipError = true;
                                        Intent intent = new Intent(ActivityBOIDPersonalInformation.this, ActivityDashboardBOIDDataCoverWell.class);
                                        startActivity(intent);
                                    } else if (aResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000185")) {
                                        //Error something went wrong
                                        SHAlert.showAlertDialogWithCustomImage(ActivityBOIDPersonalInformation.this, getString(R.string.mb2_dashboard_upload_bo_error_went_wrong), getString(R.string.mb2_dashboard_upload_bo_error_went_wrong_desc), R.drawable.ic_cross_circle_mb, dialog -> {
                                            dialog.dismiss();
                                        });
                                    } else if (aResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000187")) {
                                        //Error connection
                                        SHAlert.showAlertDialogWithCustomImage(ActivityBOIDPersonalInformation.this, getString(R.string.mb2_dashboard_cannot_reach), getString(R.string.mb2_dashboard_server_busy_desc), R.drawable.ic_cross_circle_mb, dialog -> {
                                            dialog.dismiss();
                                        });
                                    } else if (aResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000188")) {
                                        //Data does not match
                                        SHAlert.showAlertDialogWithCustomImage(ActivityBOIDPersonalInformation.this, getString(R.string.mb2_dashboard_data_not_match), getString(R.string.mb2_dashboard_data_not_match_desc), getString(R.string.try_again), R.drawable.ic_come_to_branch, dialog -> {
                                            dialog.dismiss();
                                        });
                                    } else if (aResult.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                                        //Service unavailable
                                        SHAlert.showAlertDialogWithCustomImage(ActivityBOIDPersonalInformation.this, getString(R.string.mb2_ao_alert_serviceUnavailable), getString(R.string.mb2_tt_lbl_serviceAlreadyReachCutOffTime), R.drawable.ic_cross_circle_mb, dialog -> {
                                            dialog.dismiss();
                                        });
                                    } else {
                                        // Unmatched codes get the default handling, with
                                        // hasBeenOutToLogin passed through unchanged.
                                        super.taskEndServerError(aResult, hasBeenOutToLogin);
                                    }

                                }
                            });
                        }
                    }
                }
            }
        });
        // Each text watcher copies the whole current text into its field after every edit and
        // re-evaluates the confirm button, so the fields always mirror the inputs.
        gilFullName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                fullName = s.toString();
                checkMandatoryField();
            }
        });
        gilMotherName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                motherMaidenName = s.toString();
                checkMandatoryField();
            }
        });
        gilPlaceOfBirth.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                placeOfBirth = s.toString();
                checkMandatoryField();
            }
        });
        gtlDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's reference date comes from the server date plus zero days rather
                // than from the device clock.
                Date now = SHDateTime.DateCalculation.getDatePlusDay(
                        ISubject.getInstance().getServerDate(), 0);
                SHCalendarDialog diag = new SHCalendarDialog(
                        ActivityBOIDPersonalInformation.this, now, null) {
                    @Override
                    public void onDateSet(Date date, String dateString, long dateMillis) {
                        // Two forms of the date are kept: the field gets a fixed pattern, so 5
                        // March 1990 becomes "05-03-1990", while the view shows the dateString the
                        // dialog passes.
                        dateOfBirth = SHDateTime.Formatter.toFormat(date, "dd-MM-yyyy");
                        gtlDateOfBirth.setContentText(dateString);
                        checkMandatoryField();
                    }
                };
            }
        });
        gtlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutGender();
            }
        });
        // The postal code input takes no clicks; its text is set by populatePostalCode and cleared
        // by the region cascade in onActivityResult.
        gilPostalCode.setContentDisableClick();
        // The region pickers are chained: each level's click handler requests its list using the
        // current view text of the levels above it.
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
        gtlKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKecamatanList(v);
            }
        });
        gtlKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKelurahanList(v);
            }
        });
        // Runs once before the last watchers are attached, so the button starts in the not-ready
        // colour while every field is still null.
        checkMandatoryField();
        gilAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                address = s.toString();
                checkMandatoryField();
            }
        });
        gilRT.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                rt = s.toString();
                checkMandatoryField();
            }
        });
        gilRW.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                rw = s.toString();
                checkMandatoryField();
            }
        });
        gcbAgreeInfoAbove.setDescription(getString(R.string.upload_boid_checkbox_agree_info_above));
        // The checkbox uses the onClickListener field, which is assigned by its field initialiser
        // and so already exists when setupLayout runs.
        gcbAgreeInfoAbove.getCheckBox().setOnClickListener(onClickListener);
    }

    private void popOutGender() {
        // Copies the gender options from the inherited sDashboardRetrieveTaskList into a new list
        // for the popup, so that task list must already be loaded.
        ArrayList<MapPojo> pojos = new ArrayList<MapPojo>(sDashboardRetrieveTaskList.getLsGender().getMapPojo());
        new PopListView(ActivityBOIDPersonalInformation.this, gtlGender,
                pojos, new PopListView.OnSelectedMapPojoPosition() {

            @Override
            public void onSelected(int pos, MapPojo mapPojo) {
                // Option keys are translated before they are stored: "M" becomes "L", "F" becomes
                // "P", and any other key is stored unchanged. The view shows the option's display
                // value, not the key.
                if (mapPojo.getKey().equals("M")) {
                    genderType = "L";
                } else if (mapPojo.getKey().equals("F")) {
                    genderType = "P";
                } else {
                    genderType = mapPojo.getKey();
                }
                gtlGender.setContentText(mapPojo.getValue());
                checkMandatoryField();
            }
        });
    }

    /**
     * Fetches the province list by calling searchPostalCode with all four filters blank, then
     * opens the search screen with the result.
     */
    private void callProvinceList(View v) {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode aResult) {
                Loading.cancelLoading();
                callProvinceList(v, aResult.getProvince().getLsData());
            }
        });
    }

    private void callKabupatenList(View v) {
        // With no province chosen yet, the click does nothing, so kabupaten cannot be picked
        // first. The same rule continues down the chain in the next two methods.
        if (gtlProvince.getContentText() != null && gtlProvince.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode aResult) {
                    Loading.cancelLoading();
                    callKabupatenList(v, aResult.getKabupaten().getLsData());
                }
            });
        }
    }

    private void callKecamatanList(View v) {
        // Needs both province and kabupaten text; a null or empty value at either level makes the
        // click do nothing.
        if (gtlProvince.getContentText() != null && gtlKabupaten.getContentText() != null
                && gtlProvince.getContentText().length() > 0 && gtlKabupaten.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlProvince.getContentText(), gtlKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode aResult) {
                    Loading.cancelLoading();
                    callKecamatanList(v, aResult.getKecamatan().getLsData());
                }
            });
        }
    }

    private void callKelurahanList(View v) {
        // Needs all three higher levels, passed in the order province, kabupaten, kecamatan, with
        // the kelurahan filter left blank.
        if (gtlProvince.getContentText() != null && gtlKabupaten.getContentText() != null && gtlKecamatan.getContentText() != null
                && gtlProvince.getContentText().length() > 0 && gtlKabupaten.getContentText().length() > 0 && gtlKecamatan.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlProvince.getContentText(), gtlKabupaten.getContentText(), gtlKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode aResult) {
                    Loading.cancelLoading();
                    callKelurahanList(v, aResult.getKelurahan().getLsData());
                }
            });
        }
    }

    /**
     * These overloads receive the fetched list and each picks the screen title and request code
     * for its level.
     */
    private void callProvinceList(View view, ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_securedloan_lbl_province), data, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList(View view, ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_securedloan_lbl_kabupaten), data, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList(View view, ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), data, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList(View view, ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), data, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Wraps each name in a MapPojo whose key is its list index as text, so ["A", "B"] becomes
     * ("0","A") and ("1","B"). onActivityResult reads only the value, so the index keys never
     * reach the form. Casting context to BaseActivity requires an activity of that type, and every
     * caller here passes this.
     */
    private void startSearchActivity(Context context, String screenName, ArrayList<String> data, final int REQUEST_CODE) {
        Loading.cancelLoading();
        ArrayList<MapPojo> identifierList = new ArrayList<MapPojo>();
        for (int i = 0; i < data.size(); i++) {
            identifierList.add(new MapPojo("" + i, data.get(i)));
        }
        Intent newIntent = new Intent(context, ShareSearchActivity.class);
        ShareSearchActivity.ShareSearchValue searchValue = new ShareSearchActivity.ShareSearchValue(screenName, "",
                "", "", identifierList);
        // The chosen item comes back in onActivityResult under "key search result".
        newIntent.putExtra("key search data", searchValue);
        ((BaseActivity) context).startActivityForResult(newIntent, REQUEST_CODE);
    }

    /**
     * Recolours the confirm button from the checkbox state alone, without consulting isEmpty. The
     * next checkMandatoryField call from any field change sets the colour from field completeness
     * again.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gcbAgreeInfoAbove.getCheckBox().isChecked()) {
                gbvConfirm.updateEnabledColor(true);
            } else {
                gbvConfirm.updateEnabledColor(false);
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are handled; a cancelled search leaves every field unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                // A new province clears kabupaten, kecamatan, kelurahan and the postal code in
                // both the views and the fields, since they were chosen under the previous
                // province. The re-check then shows the not-ready colour.
                if (mapPojo != null) {
                    gtlProvince.setContentText(mapPojo.getValue());
                    province = mapPojo.getValue();
                    gtlKabupaten.setContentText("");
                    kabupaten = "";
                    gtlKecamatan.setContentText("");
                    kecamatan = "";
                    gtlKelurahan.setContentText("");
                    kelurahan = "";
                    gilPostalCode.getContentInput().setText("");
                    postalCode = "";
                    checkMandatoryField();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                // The same cascade one level down: a new kabupaten keeps the province and clears
                // the lower levels and the postal code.
                if (mapPojo != null) {
                    gtlKabupaten.setContentText(mapPojo.getValue());
                    kabupaten = mapPojo.getValue();
                    gtlKecamatan.setContentText("");
                    kecamatan = "";
                    gtlKelurahan.setContentText("");
                    kelurahan = "";
                    gilPostalCode.getContentInput().setText("");
                    postalCode = "";
                    checkMandatoryField();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                // A new kecamatan clears only kelurahan and the postal code.
                if (mapPojo != null) {
                    gtlKecamatan.setContentText(mapPojo.getValue());
                    kecamatan = mapPojo.getValue();
                    gtlKelurahan.setContentText("");
                    kelurahan = "";
                    gilPostalCode.getContentInput().setText("");
                    postalCode = "";
                    checkMandatoryField();
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    gtlKelurahan.setContentText(mapPojo.getValue());
                    kelurahan = mapPojo.getValue();
                    // The last level triggers the postal code lookup. checkMandatoryField runs
                    // here before the lookup returns, then again in its callback.
                    populatePostalCode();
                    checkMandatoryField();
                }
            }
        }
    }

    /**
     * Sends all four region levels from the views. The returned postal code is written to both the
     * input and the field; the input has no text watcher, so the field must be set here
     * explicitly.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlProvince.getContentText(), gtlKabupaten.getContentText(), gtlKecamatan.getContentText(), gtlKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode aResult) {
                Loading.cancelLoading();
                gilPostalCode.getContentInput().setText(aResult.getPostalCode());
                postalCode = aResult.getPostalCode();
                checkMandatoryField();
            }
        });
    }

    private void checkMandatoryField() {
        // The button's ready colour is simply the negation of isEmpty.
        gbvConfirm.updateEnabledColor(!isEmpty());
    }

    /**
     * Returns true at the first empty value, checked in a fixed order. Region levels and the
     * postal code are read from the views and the other values from the String fields; the
     * agreement checkbox is not part of this check.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(fullName)) {
            return true;
        }

        if (TextUtils.isEmpty(motherMaidenName)) {
            return true;
        }

        if (TextUtils.isEmpty(placeOfBirth)) {
            return true;
        }

        if (TextUtils.isEmpty(dateOfBirth)) {
            return true;
        }

        if (TextUtils.isEmpty(genderType)) {
            return true;
        }

        if (TextUtils.isEmpty(address)) {
            return true;
        }

        if (TextUtils.isEmpty(gtlProvince.getContentText())) {
            return true;
        }

        if (TextUtils.isEmpty(gtlKabupaten.getContentText())) {
            return true;
        }

        if (TextUtils.isEmpty(gtlKecamatan.getContentText())) {
            return true;
        }

        if (TextUtils.isEmpty(gtlKelurahan.getContentText())) {
            return true;
        }

        // The postal code is read from the input text, which populatePostalCode and the region
        // cascade keep equal to the postalCode field.
        if (TextUtils.isEmpty(gilPostalCode.getContentInput().getText().toString())) {
            return true;
        }

        if (TextUtils.isEmpty(rt)) {
            return true;
        }

        if (TextUtils.isEmpty(rw)) {
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each of the nine lifecycle overrides reports the event to the Dynatrace Callback class
        // before running the superclass step.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Pause, stop and destroy follow the same order, with the callback first and then super.
     */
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
