/*
 * Collects and edits the applicant's identity and KTP address for a pre-approved loan. If the NIK
 * cached in MspalStep1's form matches the KTP number this screen receives, the fields are
 * pre-filled from MspalStep2's form. The province, kabupaten, kecamatan and kelurahan pickers form
 * a cascade: each calls searchPostalCode with the parent choices, and the chosen kelurahan fetches
 * the postal code. Confirm copies the form into the shared MpalConfirmationBean and gets a mailing
 * address, either from the KTP address or from PALoanMailingAddress. It then runs the NIK check,
 * uploads the KTP image and opens the upload-document screen. Error codes show dialogs whose
 * buttons come back through onActionClickListener, which can retry the check, reopen KTP capture
 * or send a palConfirmation and quit.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.gallery.PALKTPGalleryActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInquiryCheckNIK;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALpalConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SStoreOCRImage;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.InputUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.CheckAge;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Implements ButtonActionListener so that button taps from every dialog shown through dialogShow
 * reach onActionClickListener, keyed by the dialog tag and the action id.
 */
public class PALoanPersonalInformation extends BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {
    /**
     * Static handle on the live instance, set in setupData and cleared in onDestroy only while it
     * still points at this instance.
     */
    public static Activity activity;

    /**
     * The KTP number and mother's maiden name come from intent extras or from saved state and
     * cannot be edited here. They are passed as they are to palInquiryCheckNIK and into the
     * confirmation bean.
     */
    private String userInputKTPNumber;
    private String userInputMotherMaidenName;

    /**
     * Only actionConfirmName reads this; a value above 1 shows the too-many-attempts dialog
     * instead of loading.
     */
    private int count = 0;
    /**
     * Holds the error code from the last NIK check, or null if it returned none. palConfirmation
     * sends it as its first argument.
     */
    private String errorCode;
    /**
     * Set when the busy codes 09035 or MIB.0000185 appear. While it is true, the Retry button of
     * the unable-to-verify dialog reruns the NIK check instead of reopening KTP selection, and the
     * flag is cleared by that retry.
     */
    private boolean isServerBusyRetry = false;

    /**
     * View fields are bound in setupLayout and stay null until it runs, so nothing may touch them
     * earlier.
     */
    GreatMBInputLayout gtv3Name;
    GreatMBInputLayout gtv3BirthPlace;
    GreatMBTextLayout gtlGender;
    GreatMBTextLayout gtlBirthDate;
    GreatMBInputLayout gtv3Address;
    GreatMBTextLayout gtv3Province;
    GreatMBTextLayout gtv3kabupaten;
    GreatMBTextLayout gtv3Kecamatan;
    GreatMBTextLayout gtv3keluarahan;
    GreatMBInputLayout gtv3RT;
    GreatMBInputLayout gtv3RW;
    GreatMBInputLayout gtv3PostalCode;
    GreatMBCheckBoxView gcbAddressSameWithKTP;
    GreatMBCheckBoxView gcbAgreeInfoAbove;
    GreatMBButtonView gbtnConfirm;

    /**
     * Gender key kept in its L/P form after mapping M to L and F to P. It stays empty until the
     * user picks a gender or setDefaultGenderKey fills it. It is sent both to the NIK check and as
     * jenisKelamin in the bean.
     */
    private String selectedGenderIndexConvertedIntoID = "";

    /**
     * Request codes that onActivityResult tells apart. They share that dispatcher with
     * PALPicViewKTPActivity.REQUEST_KTP_INPUT and REQUEST_KTP_UPLOAD, and the earlier branch wins
     * if two values are equal.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE       = 11;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN      = 22;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN      = 33;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN      = 44;
    private final int REQUEST_CODE_ENTER_MAILLING_ADDRESS = 55;

    /**
     * Attached to the same-as-KTP checkbox. The checkbox state is only read later, in
     * confirmButtonClickAction.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Sets the confirm button colour from the agree checkbox alone. Unlike checkMandatoryField, it
     * does not look at the address or postal code.
     */
    private View.OnClickListener agreeInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gcbAgreeInfoAbove.getCheckBox().isChecked()) {
                gbtnConfirm.updateEnabledColor(true);
            } else {
                gbtnConfirm.updateEnabledColor(false);
            }
        }
    };

    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_confirm_your_identity;
    }

    /**
     * A fresh start reads the extras and a recreation reads the saved bundle. The keys "ktp" and
     * "motherMaidenName" must match those written in onSaveInstanceState.
     */
    @Override
    protected void setupData() {
        activity = this;
        if (savedInstanceState == null){
            userInputKTPNumber = getIntent().getStringExtra("ktp");
            userInputMotherMaidenName = getIntent().getStringExtra("motherMaidenName");
        } else {
            userInputKTPNumber = savedInstanceState.getString("ktp");
            userInputMotherMaidenName = savedInstanceState.getString("motherMaidenName");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ktp", userInputKTPNumber);
        outState.putString("motherMaidenName", userInputMotherMaidenName);
    }

    /**
     * The identity check stops an older instance that is destroyed late from wiping the reference
     * of a newer instance that has already registered itself.
     */
    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * Views must be bound before prepopulatedCacheData runs, because that method writes straight
     * into them.
     */
    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_pal_personal_information));
        setTopbarWhite();

        gtv3Name            = (GreatMBInputLayout) findViewById(R.id.gtv3Name);
        // An empty source is let through so that deletions still work. Any other inserted chunk is
        // kept only if every character is a letter or a space, so pasting "Ann3" inserts nothing.
        // LengthFilter then caps the field at 30 characters.
        gtv3Name.getContentInput().setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }

                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(30)});
        // Same letters-and-spaces rule and 30-character cap as the name field.
        gtv3BirthPlace      = (GreatMBInputLayout) findViewById(R.id.gtv3BirthPlace);
        gtv3BirthPlace.getContentInput().setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }

                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(30)});
        gtlGender           = (GreatMBTextLayout) findViewById(R.id.gtlGender);
        gtlBirthDate        = (GreatMBTextLayout) findViewById(R.id.gtlBirthDate);
        gtv3Address         = (GreatMBInputLayout) findViewById(R.id.gtv3Address);
        gtv3Province        = (GreatMBTextLayout) findViewById(R.id.gtv3Province);
        gtv3kabupaten       = (GreatMBTextLayout) findViewById(R.id.gtv3kabupaten);
        gtv3Kecamatan       = (GreatMBTextLayout) findViewById(R.id.gtv3Kecamatan);
        gtv3keluarahan      = (GreatMBTextLayout) findViewById(R.id.gtv3keluarahan);
        gtv3RT              = (GreatMBInputLayout) findViewById(R.id.gtv3RT);
        gtv3RW              = (GreatMBInputLayout) findViewById(R.id.gtv3RW);
        gtv3PostalCode      = (GreatMBInputLayout) findViewById(R.id.gtv3PostalCode);
        gcbAddressSameWithKTP   = (GreatMBCheckBoxView) findViewById(R.id.gcbAddressSameWithKTP);
        gcbAgreeInfoAbove       = (GreatMBCheckBoxView) findViewById(R.id.gcbAgreeInfoAbove);
        gbtnConfirm         = (GreatMBButtonView) findViewById(R.id.gbtnConfirm);

        // Each region field opens the next level of the cascade. The lower levels do nothing until
        // their parent fields hold text.
        gtlBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDate();
            }
        });
        gtlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutGender();
            }
        });
        gtv3Province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callProvinceList();
            }
        });
        gtv3kabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKabupatenList();
            }
        });
        gtv3Kecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKecamatanList();
            }
        });
        gtv3keluarahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKelurahanList();
            }
        });

        gcbAddressSameWithKTP.setDescription(getString(R.string.mb2_pal_personal_information_check_box_same_as_ktp));
        gcbAddressSameWithKTP.getCheckBox().setOnClickListener(onClickListener);
        gcbAgreeInfoAbove.setDescription(getString(R.string.mb2_pal_personal_information_check_box_i_agree));
        gcbAgreeInfoAbove.getCheckBox().setOnClickListener(agreeInfoClickListener);
        // The button starts with the disabled colour. It changes only through the agree checkbox
        // or the checkMandatoryField calls after activity results and the postal lookup.
        gbtnConfirm.updateEnabledColor(false);
        // false means no mailing address has come back yet, so an unchecked same-as-KTP box sends
        // the user to PALoanMailingAddress.
        gbtnConfirm.setOnClickListener(v -> confirmButtonClickAction(false));

        prepopulatedCacheData();
    }

    /**
     * Builds a PopListView anchored on the gender field from MspalStep2's list. On selection it
     * shows the display value and stores the key, mapping "M" to "L" and "F" to "P" (for example,
     * key "F" is stored as "P"). Any other key is kept as it is.
     */
    private void popOutGender() {
        ArrayList<MapPojo> lsParamGender = MspalStep2.getLsParamGender();
        PopListView popGender = new PopListView(this, gtlGender, lsParamGender, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo obj) {
                gtlGender.setContentText(obj.getValue());
                selectedGenderIndexConvertedIntoID = obj.getKey();
                // gender keys are sent as L / P instead of M / F
                if (selectedGenderIndexConvertedIntoID.equalsIgnoreCase("M")) {
                    selectedGenderIndexConvertedIntoID = "L";
                } else if (selectedGenderIndexConvertedIntoID.equalsIgnoreCase("F")) {
                    selectedGenderIndexConvertedIntoID = "P";
                }
            }
        });
    }

    /**
     * s must not be null, because it is dereferenced first. An exact, case-insensitive match on a
     * list value takes that entry's key, and the last matching entry wins because the loop does
     * not break. The fallback runs only while the stored key is still empty, so a key picked
     * earlier blocks it.
     */
    private void setDefaultGenderKey(String s) {
        boolean isFemale = s.equalsIgnoreCase("female") || s.contains("puan") ? true : false;
        ArrayList<MapPojo> lsParamGender = MspalStep2.getLsParamGender();
        for (MapPojo mapPojo : lsParamGender) {
            if (mapPojo.getValue().equalsIgnoreCase(s)) {
                selectedGenderIndexConvertedIntoID = mapPojo.getKey();
            }
        }

        // Fallback: "Perempuan" matches no value "Female" but contains "puan", so the last list
        // key that equals F or P is taken. Any other text takes the last key that equals M or L.
        if (selectedGenderIndexConvertedIntoID.length() < 1) {
            for (MapPojo mapPojo : lsParamGender) {
                if (isFemale) {
                    if (mapPojo.getKey().equalsIgnoreCase("F") || mapPojo.getKey().equalsIgnoreCase("P")) {
                        selectedGenderIndexConvertedIntoID = mapPojo.getKey();
                    }
                } else {
                    if (mapPojo.getKey().equalsIgnoreCase("M") || mapPojo.getKey().equalsIgnoreCase("L")) {
                        selectedGenderIndexConvertedIntoID = mapPojo.getKey();
                    }
                }
            }
        }

        // Brings a key found through the list into the L/P form used by the NIK check, as
        // popOutGender does.
        if (selectedGenderIndexConvertedIntoID.equalsIgnoreCase("M")) {
            selectedGenderIndexConvertedIntoID = "L";
        } else if (selectedGenderIndexConvertedIntoID.equalsIgnoreCase("F")) {
            selectedGenderIndexConvertedIntoID = "P";
        }
    }

    /**
     * Passes the server date, offset by zero months, as the calendar dialog's date argument. A
     * picked date reaches setBirthdayDate through onDateSet.
     */
    private void showBirthdayDate() {
        Date yearAge17 = SHDateTime.DateCalculation.getDatePlusMonths(ISubject.getInstance().getServerDate(), 0 );

        SHCalendarDialog calendarDialog = new SHCalendarDialog(this, yearAge17, null) {
            @Override
            public void onDateSet(Date date, String s, long l) {
                setBirthdayDate(date);
            }
        };
    }

    /**
     * Formats the date as dd-MM-yyyy, so 5 March 1990 becomes "05-03-1990". This text is what the
     * NIK check and the bean receive as the birth date. A null date clears the field.
     */
    private void setBirthdayDate(Date date) {
        if (date != null){
            gtlBirthDate.setContentText(SHDateTime.Formatter.toFormat(date, "dd-MM-yyyy"));
        } else {
            gtlBirthDate.setContentText(null);
        }
    }

    /**
     * Empty filters for all four levels return the province list, which goes to the search screen.
     */
    private void callProvinceList() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode obj) {
                Loading.cancelLoading();
                ArrayList<String> lsProvince = obj.getProvince().getLsData();
                callProvinceList2(lsProvince);
            }
        });
    }
    /**
     * Runs only when a province is set; otherwise the tap does nothing and no loading indicator
     * appears. The list read here is the kabupaten list, despite the variable name.
     */
    private void callKabupatenList() {
        if (gtv3Province.getContentText() != null && gtv3Province.getContentText().length() > 0){
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtv3Province.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode obj) {
                    Loading.cancelLoading();
                    ArrayList<String> lsProvince = obj.getKabupaten().getLsData();
                    callKabupatenList2(lsProvince);
                }
            });
        }
    }
    /**
     * Needs both province and kabupaten to be non-empty, and filters the kecamatan list by them.
     */
    private void callKecamatanList() {
        if (gtv3Province.getContentText() != null && gtv3kabupaten.getContentText() != null &&
                gtv3Province.getContentText().length() > 0 && gtv3kabupaten.getContentText().length() > 0){
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtv3Province.getContentText(), gtv3kabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode obj) {
                    Loading.cancelLoading();
                    ArrayList<String> lsProvince = obj.getKecamatan().getLsData();
                    callKecamatanList2(lsProvince);
                }
            });
        }
    }
    /**
     * Needs all three parent levels to be non-empty before asking for the kelurahan list.
     */
    private void callKelurahanList() {
        if (gtv3Province.getContentText() != null && gtv3kabupaten.getContentText() != null && gtv3Kecamatan.getContentText() != null &&
                gtv3Province.getContentText().length() > 0 && gtv3kabupaten.getContentText().length() > 0 && gtv3Kecamatan.getContentText().length() > 0){
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtv3Province.getContentText(), gtv3kabupaten.getContentText(), gtv3Kecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode obj) {
                    Loading.cancelLoading();
                    ArrayList<String> lsProvince = obj.getKelurahan().getLsData();
                    callKelurahanList2(lsProvince);
                }
            });
        }
    }

    /**
     * Each wrapper pairs a level with its title string and request code, so the result comes back
     * to the matching branch of onActivityResult.
     */
    private void callProvinceList2(ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), data, REQUEST_CODE_CHOOSE_PROVINCE);
    }
    private void callKabupatenList2(ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), data, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }
    private void callKecamatanList2(ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), data, REQUEST_CODE_CHOOSE_KECAMATAN);
    }
    private void callKelurahanList2(ArrayList<String> data) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), data, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * The list index becomes the key, so ["A", "B"] becomes ("0", "A") and ("1", "B"). Only the
     * value is read back from the result. context must be a BaseActivity because of the cast.
     */
    private void startSearchActivity(Context context, String selectionType, ArrayList<String> data, int requestCode) {
        Loading.cancelLoading();
        ArrayList<MapPojo> lsData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            lsData.add(new MapPojo(i + "", data.get(i)));
        }
        Intent intent = new Intent(context, ShareSearchActivity.class);
        ShareSearchActivity.ShareSearchValue dataValue = new ShareSearchActivity.ShareSearchValue(selectionType, "", "", "", lsData);
        intent.putExtra("key search data", dataValue);
        ((BaseActivity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * Each branch assumes a non-null data intent when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Choosing a province clears kabupaten, kecamatan and kelurahan, so a child left over from
        // an earlier parent cannot remain.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            if (data.hasExtra("key search result")) {
                MapPojo pojo = (MapPojo) data.getSerializableExtra("key search result");
                if (pojo != null) {
                    gtv3Province.setContentText(pojo.getValue());
                    gtv3kabupaten.setContentText(null);
                    gtv3Kecamatan.setContentText(null);
                    gtv3keluarahan.setContentText(null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo pojo = (MapPojo) data.getSerializableExtra("key search result");
                if (pojo != null) {
                    gtv3kabupaten.setContentText(pojo.getValue());
                    gtv3Kecamatan.setContentText(null);
                    gtv3keluarahan.setContentText(null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (data.hasExtra("key search result")) {
                MapPojo pojo = (MapPojo) data.getSerializableExtra("key search result");
                if (pojo != null) {
                    gtv3Kecamatan.setContentText(pojo.getValue());
                    gtv3keluarahan.setContentText(null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            // A kelurahan completes the cascade, so the postal code is looked up from all four
            // names.
            if (data.hasExtra("key search result")) {
                MapPojo pojo = (MapPojo) data.getSerializableExtra("key search result");
                if (pojo != null) {
                    gtv3keluarahan.setContentText(pojo.getValue());
                    populatePostalCode();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == PALPicViewKTPActivity.REQUEST_KTP_INPUT || requestCode == PALPicViewKTPActivity.REQUEST_KTP_UPLOAD)){
            ImageInfoListRB imageInfoListRB = (ImageInfoListRB) data.getSerializableExtra("key ktp result bean");

            for (int i = 0; i < imageInfoListRBs.size(); i++) {
                if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP")) {
                    imageInfoListRBs.remove(i);
                }
            }

            imageInfoListRBs.add(imageInfoListRB);

            // Hands the new KTP bean back to the caller under the same key and closes this screen.
            Intent in = new Intent();
            in.putExtra("key ktp result bean", imageInfoListRB);
            setResult(RESULT_OK, in);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ENTER_MAILLING_ADDRESS) {
            MpalConfirmationBean = (palConfirmationBean) data.getSerializableExtra("MpalConfirmationBean");
            confirmButtonClickAction(true);
        }
        // Runs after every result, including cancelled ones, so the button colour matches the
        // current fields.
        checkMandatoryField();
    }

    /**
     * Sends all four region names and writes the returned postal code into its field, then checks
     * the mandatory fields again because the postal code is one of them.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtv3Province.getContentText(), gtv3kabupaten.getContentText(), gtv3Kecamatan.getContentText(), gtv3keluarahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode obj) {
                Loading.cancelLoading();
                gtv3PostalCode.getContentInput().setText(obj.getPostalCode());

                checkMandatoryField();
            }
        });
    }

    /**
     * The button colour is enabled only when the four region texts and both inputs are non-null,
     * the trimmed postal code and address are non-empty, and the agree box is checked. An address
     * of "  " trims to length 0 and keeps the button off. Name, birth date, gender, RT and RW are
     * not checked.
     */
    private void checkMandatoryField() {
        if (gtv3Province.getContentText() != null &&
        gtv3kabupaten.getContentText() != null &&
        gtv3Kecamatan.getContentText() != null &&
        gtv3keluarahan.getContentText() != null &&
        gtv3PostalCode.getContentInput() != null &&
        gtv3Address.getContentInput() != null
        ) {

            boolean isTrue = false;
            int length1 = gtv3PostalCode.getContentInput().getText().toString().trim().length();
            if (length1 > 0) {
                int length2 = gtv3Address.getContentInput().getText().toString().trim().length();
                if (length2 > 0 && gcbAgreeInfoAbove.getCheckBox().isChecked()) {
                    isTrue = true;
                }
            }
            gbtnConfirm.updateEnabledColor(isTrue);
        } else {
            gbtnConfirm.updateEnabledColor(false);
        }
    }

    /**
     * If the bean has no reference number yet, it takes the one from MspalStep2 before the call,
     * so the request and the later confirmation carry the same number.
     */
    private void checkNikCacheWs(String accnida, String motherMaden) {
        Loading.showLoading(this);
        if (MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber() == null || MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber().length() == 0) {
            MpalConfirmationBean.getSubBeanGeneralInfo().setReferenceNumber(MspalStep2.getReferenceNumber());
        }
        new  SetupWS().palInquiryCheckNIK(accnida, gtv3Name.getContentInput().getText().toString(), motherMaden, gtlBirthDate.getContentText(), selectedGenderIndexConvertedIntoID, gtv3Address.getContentInput().getText().toString(),
                gtv3BirthPlace.getContentInput().getText().toString(), gtv3RT.getContentInput().getText().toString(), gtv3RW.getContentInput().getText().toString(), MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber(), false,  new SimpleSoapResult<SPALInquiryCheckNIK>(this) {

            private boolean isSkipError = false;

            @Override
            public void taskEndResult(SPALInquiryCheckNIK obj) {
                Loading.cancelLoading();
                // Stored before branching so that a later palConfirmation reports the code that
                // caused it.
                errorCode = obj.getErrorCode();
                // 09001 and MIB.0000188 show not-registered, and 09002, 09036 and MIB.0000187 show
                // busy-try-tomorrow. These single-OK dialogs use the "start over" tag and lead to
                // palConfirmation. 09035 and MIB.0000185 show Retry and Cancel. Any other code, or
                // none, proceeds to the KTP image upload with this result.
                if (obj.getErrorCode() != null) {
                    if (obj.getErrorCode().equalsIgnoreCase("09001")) {
                        NormalUiDialogBean dlg0 = showDialog(PALoanPersonalInformation.this, R.drawable.ic_come_to_branch, getString(R.string.mb2_dialog_your_ktp_number_is_not_registered), "", getString(R.string.mb2_dialog_your_ektp_could_not_be_found_at_dukcapil));
                        dialogShow(dlg0);
                    } else if (obj.getErrorCode().equalsIgnoreCase("09002")) {
                        NormalUiDialogBean dlg1 = showDialog(PALoanPersonalInformation.this, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_tmr));
                        dialogShow(dlg1);
                    } else if (obj.getErrorCode().equalsIgnoreCase("E3706")) {
                        // Stores the exact text "E3706", whatever case the server returned.
                        errorCode = "E3706";

                        dialogShow(DialogFactory.buildDataMismatchDialog(PALoanPersonalInformation.this, obj.getErrorTitle(), obj.getErrorContent()));
                    } else if (obj.getErrorCode().equalsIgnoreCase("99212")) {
                        dialogShow(DialogFactory.buildUnableToVerifyDialog(PALoanPersonalInformation.this, obj.getErrorTitle(), obj.getErrorContent()));
                    } else if (obj.getErrorCode().equalsIgnoreCase("09035") || obj.getErrorCode().equalsIgnoreCase("MIB.0000185")) {
                        // Makes the Retry button of the two-button dialog rerun checkNikCacheWs
                        // instead of opening KTP selection.
                        isServerBusyRetry = true;
                        NormalUiDialogBean dlg1 = showDialogWithTwoButton(PALoanPersonalInformation.this, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_later));
                        dialogShow(dlg1);
                    } else if (obj.getErrorCode().equalsIgnoreCase("09036") || obj.getErrorCode().equalsIgnoreCase("MIB.0000187")) {
                        NormalUiDialogBean dlg1 = showDialog(PALoanPersonalInformation.this, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_tmr));
                        dialogShow(dlg1);
                    } else if (obj.getErrorCode().equalsIgnoreCase("MIB.0000188")) {
                        NormalUiDialogBean dlg0 = showDialog(PALoanPersonalInformation.this, R.drawable.ic_come_to_branch, getString(R.string.mb2_dialog_your_ktp_number_is_not_registered), "", getString(R.string.mb2_dialog_your_ektp_could_not_be_found_at_dukcapil));
                        dialogShow(dlg0);
                    } else {
                        storeOCRImage_pal(obj);
                    }
                } else {
                    storeOCRImage_pal(obj);
                }
            }

            // Handles the same MIB codes when they arrive as the header status of a server error.
            // Setting isSkipError first makes isSkipError() report it for those codes, and any
            // other status goes to the superclass handler.
            @Override
            public void taskEndServerError(SPALInquiryCheckNIK obj, boolean showAlertMessage) {
                if (obj.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000185")) {
                    isSkipError = true;
                    isServerBusyRetry = true;
                    NormalUiDialogBean dlg1 = showDialogWithTwoButton(PALoanPersonalInformation.this, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_later));
                    dialogShow(dlg1);
                } else if (obj.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000187")) {
                    isSkipError = true;
                    NormalUiDialogBean dlg1 = showDialog(PALoanPersonalInformation.this, R.drawable.ic_cross_circle_mb, getString(R.string.mb2_dialog_server_is_busy), "", getString(R.string.mb2_dialog_oh_no_something_went_wrong_sub_title_try_again_tmr));
                    dialogShow(dlg1);
                } else if (obj.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000188")) {
                    isSkipError = true;
                    NormalUiDialogBean dlg0 = showDialog(PALoanPersonalInformation.this, R.drawable.ic_come_to_branch, getString(R.string.mb2_dialog_your_ktp_number_is_not_registered), "", getString(R.string.mb2_dialog_your_ektp_could_not_be_found_at_dukcapil));
                    dialogShow(dlg0);
                } else {
                    super.taskEndServerError(obj, showAlertMessage);
                }
            }

            @Override
            public boolean isSkipError() {
                return isSkipError;
            }
        });
    }

    /**
     * Uses the last KTP entry in imageInfoListRBs, or an empty ImageInfoListRB("") when there is
     * none. The returned uuid replaces any KTP entry in imageUuidList, and the list is created if
     * it is null. The NIK check result then travels to PALoanUploadDocActivity under
     * "PAL_DUKCAPILDATAORI".
     */
    private void storeOCRImage_pal(SPALInquiryCheckNIK nextResult) {
        Loading.showLoading(this);
        ImageInfoListRB imageInfoData = new ImageInfoListRB("");
        for (int i = 0; i < imageInfoListRBs.size(); i++) {
            if (imageInfoListRBs.get(i).getImageDocType().equalsIgnoreCase("KTP")) {
                imageInfoData = imageInfoListRBs.get(i);
            }
        }

        new SetupWS().storeOCRImage_pal(imageInfoData, new SimpleSoapResult<SStoreOCRImage>(this) {
            @Override
            public void taskEndResult(SStoreOCRImage obj) {
                Loading.cancelLoading();
                SubBeanImageUuidList bean = new SubBeanImageUuidList();
                bean.setData("KTP", obj.getUuid());

                if (imageUuidList != null) {
                    for (int i = 0; i < imageUuidList.size(); i++) {
                        if (imageUuidList.get(i).getDocType().equalsIgnoreCase("KTP")) {
                            imageUuidList.remove(i);
                        }
                    }
                    imageUuidList.add(bean);
                } else {
                    imageUuidList = new ArrayList<>();
                    imageUuidList.add(bean);
                }

                Intent intent = new Intent(PALoanPersonalInformation.this, PALoanUploadDocActivity.class);
                intent.putExtra("PAL_DUKCAPILDATAORI", nextResult);
                nextWithRefreshSession(intent);
            }
        });
    }

    /**
     * The tag "key dialog start over" sends the OK tap to the branch that calls palConfirmation
     * whatever the action id. The cross button is turned off, so OK is the only way out.
     */
    public static NormalUiDialogBean showDialog(Context context, int res, String title, String interTitle, String content) {
        NormalUiDialogBean dlg0 = NormalUiDialogBean.InstanceNormal("key dialog start over", res,
                title,
                interTitle,
                content);
        dlg0.setHasCrossBtn(false);
        dlg0.setCrossAction(false);
        ArrayList<ButtonStyleDialog> btnList1 = new ArrayList<>();
        btnList1.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        dlg0.addButtonRow(btnList1);
        return dlg0;
    }

    /**
     * Uses the "unable to verify data" tag. Retry carries the action id "key action ok", so its
     * effect depends on isServerBusyRetry: it reruns the check when the flag is set and opens KTP
     * selection otherwise. Cancel leads to palConfirmation.
     */
    public static NormalUiDialogBean showDialogWithTwoButton(Context context, int res, String title, String interTitle, String content) {
        NormalUiDialogBean dlg0 = NormalUiDialogBean.InstanceNormal("key dialog unable to verify data", res,
                title,
                interTitle,
                content);
        dlg0.setHasCrossBtn(false);
        dlg0.setCrossAction(false);
        ArrayList<ButtonStyleDialog> btnList1 = new ArrayList<>();
        btnList1.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_retry), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        ArrayList<ButtonStyleDialog> btnList2 = new ArrayList<>();
        btnList2.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_application_cancel), "key action cancel", UiObButtonBean.ButtonType.TYPE_2));
        dlg0.addButtonRow(btnList1);
        dlg0.addButtonRow(btnList2);
        return dlg0;
    }

    /**
     * Dispatches first by dialog tag and then by action id. Unknown tags and unmatched action ids
     * do nothing.
     */
    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBean) {
        switch (uiDialogBean.getTag()) {
            case "key dialog confirm name":
                actionConfirmName(uiDialogBean);
                break;
            case "key dialog ktp":
                actionChooseInputType(uiDialogBean);
                break;
            // On a data mismatch, retake reopens KTP selection, while OK accepts and sends the
            // confirmation.
            case "key dialog data not match":
                if (uiDialogBean.getActionId().equalsIgnoreCase("key action retake picture")) {
                    goPopOutSelectionType();
                } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogDismiss();
                    palConfirmation();
                }
                break;
            // Both retake and OK go back to KTP selection; only cancel sends the confirmation.
            case "key dialog invalid ktp number":
                if (uiDialogBean.getActionId().equalsIgnoreCase("key action retake picture")) {
                    goPopOutSelectionType();
                } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                    goPopOutSelectionType();
                } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
                    dialogDismiss();
                    palConfirmation();
                }
                break;
            case "key dialog branch":
                actionCome2Branch(uiDialogBean);
                break;
            // The action id is ignored here, and the confirmation is sent before the dialog is
            // dismissed.
            case "key dialog start over":
                palConfirmation();
                dialogDismiss();
                break;
            case "key dialog muti acc":
                actionMultiAcc(uiDialogBean);
                break;
            // The check for OK with the busy flag must come before the plain OK check; otherwise
            // Retry would always open KTP selection.
            case "key dialog unable to verify data":
                if (uiDialogBean.getActionId().equalsIgnoreCase("key action retake picture")) {
                    goPopOutSelectionType();
                } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok") && isServerBusyRetry) {
                    isServerBusyRetry = false;
                    dialogDismiss();
                    checkNikCacheWs(userInputKTPNumber, userInputMotherMaidenName);
                } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                    goPopOutSelectionType();
                } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
                    dialogDismiss();
                    palConfirmation();
                }
                break;
            case "key dialog too many":
                actionTryTooMany(uiDialogBean);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the general info with action code "DL" and with customer type, email, full name, msc
     * code and phone taken from MspalStep2 and ISubject, not from the form. The reference number
     * is only filled when blank. On success it calls quitTo(false, 0, true).
     */
    private void palConfirmation() {
        MpalConfirmationBean.getSubBeanGeneralInfo().setActionCode("DL");
        MpalConfirmationBean.setCustomerType(MspalStep2.getCustomerType());
        MpalConfirmationBean.getSubBeanGeneralInfo().setEmail(ISubject.getInstance().getEmail());
        MpalConfirmationBean.getSubBeanGeneralInfo().setFullName(MspalStep2.getFullName());
        MpalConfirmationBean.getSubBeanGeneralInfo().setMscCode(MspalStep2.getMscCode());
        MpalConfirmationBean.getSubBeanGeneralInfo().setPhoneNumber(ISubject.getInstance().getPhoneNumber());
        if (MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber() == null || MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber().length() == 0) {
            MpalConfirmationBean.getSubBeanGeneralInfo().setReferenceNumber(MspalStep2.getReferenceNumber());
        }

        Loading.showLoading(this);
        new SetupWS().palConfirmation(errorCode, MpalConfirmationBean, new SimpleSoapResult<SPALpalConfirmation>(this) {
            @Override
            public void taskEndResult(SPALpalConfirmation obj) {
                Loading.cancelLoading();
                quitTo(false, 0, true);
            }
        });
    }

    /**
     * Shows DialogFactory's KTP dialog. This is the retake path reached from several error
     * branches.
     */
    private void goPopOutSelectionType() {
        dialogShow(DialogFactory.buildKtpDialog(this));
    }

    /**
     * Only the cancel action is handled, and it logs the user out.
     */
    private void actionMultiAcc(UIDialogBeanBase uiDialogBean) {
        if (uiDialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
            logout();
        }
    }

    /**
     * Ignores its argument and returns to the account overview.
     */
    private void actionStartOver(UIDialogBeanBase uiDialogBean) {
        backToAccountOverview();
    }

    /**
     * Capture opens the OCR camera and upload opens the gallery. Both results come back under the
     * KTP request codes to the image branch of onActivityResult.
     */
    private void actionChooseInputType(UIDialogBeanBase uiDialogBean) {
        if (uiDialogBean.getActionId().equalsIgnoreCase("key action capture")) {
            goCamera(false);
        } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action upload")) {
            goUpload(false);
        }
    }

    /**
     * Only the OK action is handled, and it just shows the loading indicator.
     */
    private void actionCome2Branch(UIDialogBeanBase uiDialogBean) {
        if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok")) { // OK
            Loading.showLoading(this);
        }
    }

    /**
     * The cast assumes that the "confirm name" dialog is an InputUiDialogBean. A valid name either
     * shows the too-many-attempts dialog, when count is above 1, or shows loading. An invalid name
     * shows the "eo_err_enterValidName" error, and retake reopens the KTP dialog.
     */
    private void actionConfirmName(UIDialogBeanBase uiDialogBean) {
        if (uiDialogBean.getActionId().equalsIgnoreCase("key action continue")) {
            if (MB2Validate.isValidSymbolAlias(this, ((InputUiDialogBean)uiDialogBean).getInputString())){
                if (count > 1) {
                    dialogShow(DialogFactory.buildTooManyAttemptsDialog(this));
                } else {
                    Loading.showLoading(this);
                }
            } else {
                SHAlert.showErrorDialog(this, "eo_err_enterValidName");
            }
        } else if (uiDialogBean.getActionId().equalsIgnoreCase("key action retake")) {
            // Retake A photo
            dialogShow(DialogFactory.buildKtpDialog(this));
        }
    }

    /**
     * OK on the too-many-attempts dialog logs the user out; other actions are ignored.
     */
    private void actionTryTooMany(UIDialogBeanBase uiDialogBean) {
        if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
            logout();
        }
    }

    /**
     * Shows loading, then moves to the upload-document page through palGoToPage.
     */
    private void goBackUploadDoc() {
        Loading.showLoading(this);
        palGoToPage(PageNavigate.UploadDocument);
    }

    /**
     * The "come from" extra is fixed at false here, while goUpload passes isFlip. The dialog is
     * dismissed after the camera is launched.
     */
    private void goCamera(boolean isFlip) {
        Intent intent = new Intent(this, OcrCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("come from", false);
        intent.putExtra("SCAN_MODE", 1);
        startActivityForResult(intent, PALPicViewKTPActivity.REQUEST_KTP_INPUT);
        dialogDismiss();
    }

    private void goUpload(boolean isFlip) {
        Intent intent = new Intent(this, PALKTPGalleryActivity.class);
        intent.putExtra("come from", isFlip);
        startActivityForResult(intent, PALPicViewKTPActivity.REQUEST_KTP_UPLOAD);
        dialogDismiss();
    }

    /**
     * Pre-fills only when MspalStep1's cached NIK equals the KTP number, compared
     * case-insensitively. Any exception during that lookup, such as a null form, leaves the flag
     * false. The values then come from MspalStep2's form.
     */
    public void prepopulatedCacheData() {
        boolean isCacheGreenLight = MspalStep1.isUserChoosedToRestoreCache();
        boolean isValidInputKtp = false;
        try {
            isValidInputKtp = MspalStep1.getAccountOnBoardingForm().getNik().equalsIgnoreCase(userInputKTPNumber);
        } catch (Exception e) {}
        if (isValidInputKtp) {
            gtv3Name.getContentInput().setText(MspalStep2.getFullName());
            gtv3BirthPlace.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getTempatLahir());
            CheckAge checkAge = new CheckAge();
            // An unparsable date of birth, or a formatting failure, leaves the birth-date field
            // empty.
            if (checkAge.guessUserDOB(MspalStep2.getAccountOnBoardingForm().getDateOfBirth()) != null){
                try {
                    String res = SHDateTime.Formatter.toFormat(checkAge.guessUserDOB(MspalStep2.getAccountOnBoardingForm().getDateOfBirth()), "dd-MM-yyyy");
                    gtlBirthDate.setContentText(res);
                } catch (Exception e) {}
            }
            // Sets the gender key before showing the raw cached text, so the NIK check gets an L/P
            // key even though the user never opened the picker.
            setDefaultGenderKey(MspalStep2.getAccountOnBoardingForm().getJenisKelamin());
            gtlGender.setContentText(MspalStep2.getAccountOnBoardingForm().getJenisKelamin());
            gtv3Address.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getAddress());
            // Writes the region fields directly, which skips the cascade clearing and the postal
            // lookup. The postal code comes from the cache instead.
            gtv3Province.setContentText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getProvince());
            gtv3kabupaten.setContentText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getDistrictCity());
            gtv3Kecamatan.setContentText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getKecamatan());
            gtv3keluarahan.setContentText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getKelurahan());
            gtv3RT.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getRt());
            gtv3RW.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getRw());
            gtv3PostalCode.getContentInput().setText(MspalStep2.getAccountOnBoardingForm().getKtpAddress().getPostalCode());
        }
    }

    /**
     * Copies every form value into the edited-data part of the shared bean on each call. This
     * matters because a bean returned from the mailing screen replaces the old one before the
     * second call. The region fields pass their display text.
     */
    public void confirmButtonClickAction(boolean isMailingAddress) {
        MpalConfirmationBean.getSubBeanGeneralInfo().setNik(userInputKTPNumber);
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNamaLengkap(gtv3Name.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNamaLengkapIbu(userInputMotherMaidenName);
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setTempatLahir(gtv3BirthPlace.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setTanggalLahir(gtlBirthDate.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setJenisKelamin(selectedGenderIndexConvertedIntoID);
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoProvinsi(gtv3Province.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoKabupaten(gtv3kabupaten.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoKecamatan(gtv3Kecamatan.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoKelurahan(gtv3keluarahan.getContentText());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setKodePos(gtv3PostalCode.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setAlamat(gtv3Address.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoRT(gtv3RT.getContentInput().getText().toString());
        MpalConfirmationBean.getSubBeanEditedDataDukcapil().setNoRW(gtv3RW.getContentInput().getText().toString());

        // A checked same-as-KTP box copies the KTP address into the mailing address, closes the
        // KTP preview and upload-document screens if they are still open, and runs the NIK check.
        if (gcbAddressSameWithKTP.getCheckBox().isChecked()) {
            MpalConfirmationBean.getSubBeanMailingAddress().setAddress(gtv3Address.getContentInput().getText().toString());
            MpalConfirmationBean.getSubBeanMailingAddress().setProvince(gtv3Province.getContentText());
            MpalConfirmationBean.getSubBeanMailingAddress().setDistrictCity(gtv3kabupaten.getContentText());
            MpalConfirmationBean.getSubBeanMailingAddress().setKecamatan(gtv3Kecamatan.getContentText());
            MpalConfirmationBean.getSubBeanMailingAddress().setKelurahan(gtv3keluarahan.getContentText());
            MpalConfirmationBean.getSubBeanMailingAddress().setPostalCode(gtv3PostalCode.getContentInput().getText().toString());
            MpalConfirmationBean.getSubBeanMailingAddress().setRt(gtv3RT.getContentInput().getText().toString());
            MpalConfirmationBean.getSubBeanMailingAddress().setRw(gtv3RW.getContentInput().getText().toString());

            if (PALPicViewKTPActivity.activity != null) {
                PALPicViewKTPActivity.activity.finish();
            }
            if (PALoanUploadDocActivity.activity != null) {
                PALoanUploadDocActivity.activity.finish();
            }

            checkNikCacheWs(userInputKTPNumber, userInputMotherMaidenName);
        } else {
            // For example, an unchecked box on the first tap (false) opens PALoanMailingAddress.
            // Its RESULT_OK comes back through onActivityResult, which calls this method with
            // true, and that call takes this branch to the NIK check.
            if (isMailingAddress) {
                if (PALPicViewKTPActivity.activity != null) {
                    PALPicViewKTPActivity.activity.finish();
                }
                if (PALoanUploadDocActivity.activity != null) {
                    PALoanUploadDocActivity.activity.finish();
                }

                checkNikCacheWs(userInputKTPNumber, userInputMotherMaidenName);
            } else {
                Intent in = new Intent(this, PALoanMailingAddress.class);
                startActivityForResult(in, REQUEST_CODE_ENTER_MAILLING_ADDRESS);
            }
        }
    }
}
