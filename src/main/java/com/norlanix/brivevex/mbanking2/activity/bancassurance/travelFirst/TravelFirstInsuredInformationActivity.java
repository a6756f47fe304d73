/*
 * Screen for entering one insured traveler's personal and address data in a travel insurance flow,
 * either editing an existing entry or adding a new one. setupData picks the document descriptor
 * and a 1-based position (-1 for a new entry) from restored state or the launching intent.
 * setupLayout wires every input so each edit or selection re-runs checkMandatoryField, which tints
 * the continue button. The address is chosen level by level through postal-code search calls and a
 * search picker screen whose answers return through onActivityResult. Continue copies the form
 * into a LifeInsuredBean, writes it into the shared insured list and reopens the traveler list
 * screen.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALsearchPostalCode;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

public class TravelFirstInsuredInformationActivity extends BancaBaseActivity {

    /**
     * Position of the traveler being edited, counted from 1, so list access uses index - 1; -1
     * means a new traveler is appended on continue.
     */
    private int index;
    /**
     * Distinct request codes let onActivityResult tell which address level a picker result belongs
     * to.
     */
    private final int REQUEST_CODE_CHOOSE_PROVINCE = 10784;
    private final int REQUEST_CODE_CHOOSE_KEBUPATEN = 10785;
    private final int REQUEST_CODE_CHOOSE_KECAMATAN = 10786;
    private final int REQUEST_CODE_CHOOSE_KELURAHAN = 10787;

    private GreatMBInputLayout gilFullName;
    private GreatMBInputLayout gilPlaceOfBirth;
    private GreatMBInputLayout gilIdNumber;
    private GreatMBInputLayout gilPassportNumber;
    private GreatMBInputLayout gilMobileNumber;
    private GreatMBInputLayout gilEmail;
    private GreatMBInputLayout gilAddress;
    private GreatMBInputLayout gilRT;
    private GreatMBInputLayout gilRW;
    private GreatMBInputLayout gilPostalCode;
    private GreatMBTextLayout gtlContactProvince;
    private GreatMBTextLayout gtlContactKabupaten;
    private GreatMBTextLayout gtlContactKecamatan;
    private GreatMBTextLayout gtlContactKelurahan;
    private GreatMBTextLayout gtlDateOfBirth;
    private GreatMBTextLayout gtlIdType;
    private GreatMBTextLayout gtlTravelerAddress;
    private LinearLayout llAddressContainer;
    /**
     * Document descriptor for this traveler; it supplies the screen title and is stored in
     * subBeanLifeAssuredList at the same position as the insured bean.
     */
    private SubBeanDocList subBeanDocList;
    /**
     * Working copy of the traveler's data: picker callbacks write into it as choices are made, and
     * the continue handler copies the text inputs into it before saving.
     */
    private LifeInsuredBean lifeInsuredBean;
    private GreatMBButtonView gmbContinueButton;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("KEY_DATA_LIFE_ASSURED_OBJECT",subBeanDocList);
        outState.putInt("KEY_DATA_INDEX_INSURED_BEAN",index);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_insured_information;
    }

    @Override
    protected void setupData() {
        // Restored state wins over the intent, so a recreated screen keeps the same descriptor and
        // position it was first opened with.
        if(savedInstanceState!=null){
            subBeanDocList = (SubBeanDocList) savedInstanceState.getSerializable("KEY_DATA_LIFE_ASSURED_OBJECT");
            index = savedInstanceState.getInt("KEY_DATA_INDEX_INSURED_BEAN",-1);
        }else {
            subBeanDocList = (SubBeanDocList) getIntent().getSerializableExtra("KEY_DATA_LIFE_ASSURED_OBJECT");
            index = getIntent().getIntExtra("KEY_DATA_INDEX_INSURED_BEAN",-1);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(subBeanDocList.getDocName());

        TextView tvProductName = findViewById(R.id.tvModuleName);
        // The module label shows the category name of the product held in the shared bancassurance
        // bean, not anything specific to this traveler.
        tvProductName.setText(intentResultBeanBanca.getsListProduct().getProductCategoryName());

        gilFullName = findViewById(R.id.gilFullName);
        gilPlaceOfBirth = findViewById(R.id.gilPlaceOfBirth);
        gilIdNumber = findViewById(R.id.gilIdNumber);
        gilPassportNumber = findViewById(R.id.gilPassportNumber);
        gilPostalCode = findViewById(R.id.gilPostalCode);
        gilMobileNumber = findViewById(R.id.gilMobileNumber);
        gilEmail = findViewById(R.id.gilEmailAddress);
        gilAddress = findViewById(R.id.gilAddress);
        gilRT = findViewById(R.id.gilRT);
        gilRW = findViewById(R.id.gilRW);
        gtlContactProvince = findViewById(R.id.gtlContactProvince);
        gtlContactKabupaten = findViewById(R.id.gtlContactKabupaten);
        gtlContactKecamatan = findViewById(R.id.gtlContactKecamatan);
        gtlContactKelurahan = findViewById(R.id.gtlContactKelurahan);
        gtlIdType = findViewById(R.id.gtlIdType);
        gtlDateOfBirth = findViewById(R.id.gtlBirthDate);
        gtlTravelerAddress = findViewById(R.id.gtlTravelerAddress);
        llAddressContainer = findViewById(R.id.llAddressContainer);

        // Each text input gets a length cap and a watcher whose only work is calling
        // checkMandatoryField, so the continue button follows every keystroke.
        gilFullName.getContentInput().setMaxLength(40);
        gilFullName.getContentInput().addTextChangedListener(new TextWatcher() {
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

        // The birth date is not typed; the calendar dialog sets it and also decides whether the ID
        // fields are shown.
        gtlDateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDate();
            }
        });

        gilPlaceOfBirth.getContentInput().setMaxLength(40);
        gilPlaceOfBirth.getContentInput().addTextChangedListener(new TextWatcher() {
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

        gtlIdType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen ID type goes straight into the bean and the label; there is no
                // watcher on this field, so the mandatory check is run here by hand.
                String[] arrString = getResources().getStringArray(R.array.travel_first_traveler_id_type);
                new PopListView(TravelFirstInsuredInformationActivity.this, v, arrString, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String item) {
                        gtlIdType.setContentText(item);
                        lifeInsuredBean.setIdType(item);
                        checkMandatoryField();
                    }
                });
            }
        });

        gilIdNumber.getContentInput().setMaxLength(16);
        gilIdNumber.getContentInput().addTextChangedListener(new TextWatcher() {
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

        gilPassportNumber.getContentInput().setMaxLength(10);
        gilPassportNumber.getContentInput().addTextChangedListener(new TextWatcher() {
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

        gtlTravelerAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two matched strings change the flag and the address block; any other
                // item in the array would update the label alone and leave both as they were.
                String[] arrString = getResources().getStringArray(R.array.travel_first_traveler_address);
                new PopListView(TravelFirstInsuredInformationActivity.this, v, arrString, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int position, String item) {
                        gtlTravelerAddress.setContentText(item);
                        // Choosing a different address shows the address block, which makes
                        // province, kabupaten, kecamatan, kelurahan, address and postal code
                        // required in checkMandatoryField.
                        if (item.equals(getString(R.string.mb2_tf_insured_other_address))) {
                            lifeInsuredBean.setAddressSameAsTraveller1(false);
                            llAddressContainer.setVisibility(View.VISIBLE);
                        } else if (item.equals(getString(R.string.mb2_tf_insured_same_traveler_1))) {
                            lifeInsuredBean.setAddressSameAsTraveller1(true);
                            llAddressContainer.setVisibility(View.GONE);
                        }
                        checkMandatoryField();
                    }
                });
            }
        });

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

        // The four address levels form a chain: each later picker only opens when all earlier
        // levels already have text, enforced in the call methods below.
        gtlContactProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callProvinceList();
            }
        });
        gtlContactProvince.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKabupaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKabupatenList();
            }
        });
        gtlContactKabupaten.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKecamatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKecamatanList();
            }
        });
        gtlContactKecamatan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        gtlContactKelurahan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKelurahanList();
            }
        });
        gtlContactKelurahan.setContentHint(getString(R.string.mb2_pal_emergency_contact_select));

        // RT and RW have no watcher and are not required by checkMandatoryField; they are saved
        // only when non-blank.
        gilRT.getContentInput().setMaxLength(3);
        gilRW.getContentInput().setMaxLength(3);

        // Postal code is numeric with a cap of 6 digits; it is normally filled by
        // populatePostalCode once a kelurahan is picked, and that setText also fires this watcher.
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

        GreatMBButtonView gmbCancelButton = findViewById(R.id.gbnCancel);
        gmbCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not save anything; the quit dialog comes from the base class.
                quitAlertDialog(TravelFirstInsuredInformationActivity.this);
            }
        });

        gmbContinueButton = findViewById(R.id.gbnContinue);
        gmbContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler reads the inputs directly and does not consult
                // checkMandatoryField's result.
                lifeInsuredBean.setFullName(gilFullName.getContentInput().getText().toString());
                lifeInsuredBean.setPlaceOfBirth(gilPlaceOfBirth.getContentInput().getText().toString());
                lifeInsuredBean.setPassportNumber(gilPassportNumber.getContentInput().getText().toString());
                // A hidden ID number field is skipped, so the bean keeps what setBirthdayDate left
                // there, which is null for travelers under 17.
                if (gilIdNumber.getVisibility() == View.VISIBLE) {
                    lifeInsuredBean.setIdNumber(gilIdNumber.getContentInput().getText().toString());
                }
                lifeInsuredBean.setMobileNumber(gilMobileNumber.getContentInput().getText().toString());
                lifeInsuredBean.setEmail(gilEmail.getContentInput().getText().toString());
                // Province, kabupaten, kecamatan and kelurahan are not read here because
                // onActivityResult already wrote them into the bean when each was picked.
                if (llAddressContainer.getVisibility() == View.VISIBLE) {
                    lifeInsuredBean.setAddress(gilAddress.getContentInput().getText().toString());
                    lifeInsuredBean.setPostalCode(gilPostalCode.getContentInput().getText().toString());

                    // A blank RT or RW leaves the bean's earlier value in place rather than
                    // overwriting it with an empty string.
                    if (gilRT.getContentInput() != null && gilRT.getContentInput().getText().toString().trim().length() > 0) {
                        lifeInsuredBean.setRt(gilRT.getContentInput().getText().toString());
                    }
                    if (gilRW.getContentInput() != null && gilRW.getContentInput().getText().toString().trim().length() > 0) {
                        lifeInsuredBean.setRw(gilRW.getContentInput().getText().toString());
                    }

                } else {
                    // Element 0 of the insured list is treated as traveler 1; the whole address,
                    // including region levels and postal code, is copied from it.
                    LifeInsuredBean thisBean = intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().get(0);
                    lifeInsuredBean.setAddress(thisBean.getAddress());
                    lifeInsuredBean.setProvince(thisBean.getProvince());
                    lifeInsuredBean.setCity(thisBean.getCity());
                    lifeInsuredBean.setKelurahan(thisBean.getKelurahan());
                    lifeInsuredBean.setKecamatan(thisBean.getKecamatan());
                    lifeInsuredBean.setRt(thisBean.getRt());
                    lifeInsuredBean.setRw(thisBean.getRw());
                    lifeInsuredBean.setPostalCode(thisBean.getPostalCode());
                }

                // Editing replaces both parallel lists at index - 1, e.g. index 2 writes slot 1; a
                // new traveler is appended to both, keeping insured beans and descriptors aligned
                // by position.
                if (index != -1) {
                    intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().set(index - 1, lifeInsuredBean);
                    subBeanLifeAssuredList.set(index - 1, subBeanDocList);
                } else {
                    intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().add(lifeInsuredBean);
                    subBeanLifeAssuredList.add(subBeanDocList);
                }
                // The existing list screen is finished through its static reference and a fresh
                // one is started, so the list shows the updated insured entries.
                TravelFirstLifeAssuredListActivity.activity.finish();
                Intent intent = new Intent(TravelFirstInsuredInformationActivity.this, TravelFirstLifeAssuredListActivity.class);
                nextWithRefreshSessionFinish(intent);
            }
        });

        // The bean is loaded only after all listeners and the continue button are set up, because
        // storeData's setText calls fire the watchers, which call checkMandatoryField and use
        // gmbContinueButton.
        if (index != -1) {
            lifeInsuredBean = intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().get(index - 1);
            storeData();
        } else {
            lifeInsuredBean = new LifeInsuredBean();
        }
    // Runs once more so a new, empty form starts with the continue button tinted as disabled.
    checkMandatoryField();
    }

    /**
     * Builds a calendar limited to the server date as the latest day and 840 months before it as
     * the earliest, so future birth dates cannot be picked.
     */
    private void showBirthdayDate() {
        Date minDate = SHDateTime.DateCalculation.getDatePlusMonths(ISubject.getInstance().getServerDate(), -840); // 70 tahun
        Date maxDate = SHDateTime.DateCalculation.getDatePlusMonths(ISubject.getInstance().getServerDate(), 0); // now

        new SHCalendarDialog(this, maxDate, minDate) {
            @Override
            public void onDateSet(Date date, String dateSelected, long time) {
                setBirthdayDate(date);
                checkMandatoryField();
            }
        };
    }

    /**
     * Stores the date as dd/MM/yyyy in the bean and shows it reformatted to dd MMMM yyyy, then
     * shows or hides the ID fields by age; a null date clears both bean and label.
     */
    private void setBirthdayDate(Date date) {
        if (date != null) {
            lifeInsuredBean.setDateOfBirth(SHDateTime.Formatter.toFormat(date, "dd/MM/yyyy"));
            gtlDateOfBirth.setContentText(SHDateTime.Formatter.fromValueToValue(lifeInsuredBean.getDateOfBirth(), "dd/MM/yyyy", "dd MMMM yyyy"));

            // Age is the month difference divided by 12; e.g. 203 months gives under 17 and hides
            // ID type and number, while 204 months gives 17 and shows them.
            if ((SHDateTime.DateCalculation.monthsDifference(date, ISubject.getInstance().getServerDate()) / 12) < 17) {
                // Clearing the bean as well as the views stops an earlier entered ID from being
                // saved for a traveler now under 17; checkMandatoryField then skips the ID check
                // because both fields are hidden.
                lifeInsuredBean.setIdType(null);
                lifeInsuredBean.setIdNumber(null);
                gtlIdType.setContentText(null);
                gtlIdType.setVisibility(View.GONE);
                gilIdNumber.getContentInput().setText(null);
                gilIdNumber.setVisibility(View.GONE);
            } else {
                gtlIdType.setVisibility(View.VISIBLE);
                gilIdNumber.setVisibility(View.VISIBLE);
            }
        } else {
            lifeInsuredBean.setDateOfBirth(null);
            gtlDateOfBirth.setContentText(null);
        }
    }


    /**
     * Empty strings for all four levels ask the postal-code service for the top level; when the
     * result arrives the province list is passed to the search picker.
     */
    private void callProvinceList() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode("", "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                callProvinceList2(result.getProvince().getLsData());
            }
        });
    }

    private void callKabupatenList() {
        // Without a chosen province the click does nothing; with one, the province is sent and the
        // kabupaten list from the reply is offered.
        if (gtlContactProvince.getContentText() != null && gtlContactProvince.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), "", "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode result) {
                    Loading.cancelLoading();
                    callKabupatenList2(result.getKabupaten().getLsData());
                }
            });
        }
    }

    private void callKecamatanList() {
        // Requires province and kabupaten text to be non-null and non-empty before asking for
        // kecamatan options; otherwise the click is ignored.
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null
                && gtlContactProvince.getContentText().length() > 0 && gtlContactKabupaten.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), "", "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode result) {
                    Loading.cancelLoading();
                    callKecamatanList2(result.getKecamatan().getLsData());
                }
            });
        }
    }

    private void callKelurahanList() {
        // All three earlier levels must be filled; they are passed in order with an empty fourth
        // argument to fetch the kelurahan list.
        if (gtlContactProvince.getContentText() != null && gtlContactKabupaten.getContentText() != null
                && gtlContactKecamatan.getContentText() != null
                && gtlContactProvince.getContentText().length() > 0
                && gtlContactKabupaten.getContentText().length() > 0
                && gtlContactKecamatan.getContentText().length() > 0) {
            Loading.showLoading(this);
            new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), "", new SimpleSoapResult<SPALsearchPostalCode>(this) {
                @Override
                public void taskEndResult(SPALsearchPostalCode result) {
                    Loading.cancelLoading();
                    callKelurahanList2(result.getKelurahan().getLsData());
                }
            });
        }
    }

    /**
     * The four list helpers differ only in title and request code; the request code routes the
     * picked value back to the right level in onActivityResult.
     */
    private void callProvinceList2(ArrayList<String> provinceList) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_province), provinceList, REQUEST_CODE_CHOOSE_PROVINCE);
    }

    private void callKabupatenList2(ArrayList<String> kabupatenList) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kabupaten), kabupatenList, REQUEST_CODE_CHOOSE_KEBUPATEN);
    }

    private void callKecamatanList2(ArrayList<String> kecamatanList) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kecamatan), kecamatanList, REQUEST_CODE_CHOOSE_KECAMATAN);
    }

    private void callKelurahanList2(ArrayList<String> kelurahanList) {
        startSearchActivity(this, getString(R.string.mb2_pal_emergency_contact_kelurahan), kelurahanList, REQUEST_CODE_CHOOSE_KELURAHAN);
    }

    /**
     * Turns the plain list into MapPojo pairs keyed by position, e.g. ["A","B"] becomes ("0","A")
     * and ("1","B"), then opens the search screen for a result; the context is cast to
     * BaseActivity, which holds because it is always called with this activity.
     */
    private void startSearchActivity(Context context, String title, ArrayList<String> contentList, int requestCode) {
        Loading.cancelLoading();
        ArrayList<MapPojo> properByteDtoList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            properByteDtoList.add(new MapPojo("" + i, contentList.get(i)));
        }
        Intent in = new Intent(context, ShareSearchActivity.class);
        in.putExtra("key search data", new ShareSearchActivity.ShareSearchValue(title, "", "", "", properByteDtoList));
        ((BaseActivity) context).startActivityForResult(in, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picking a level stores its value and clears every level below it in both the view and
        // the bean, e.g. a new province empties kabupaten, kecamatan and kelurahan, so no
        // mismatched combination remains.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PROVINCE) {
            // The result extra is checked before reading, and a null MapPojo leaves the fields
            // unchanged.
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    gtlContactProvince.setContentText(mapPojo.getValue());
                    lifeInsuredBean.setProvince(mapPojo.getValue());
                    gtlContactKabupaten.setContentText(null);
                    lifeInsuredBean.setCity(null);
                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KEBUPATEN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    gtlContactKabupaten.setContentText(mapPojo.getValue());
                    lifeInsuredBean.setCity(mapPojo.getValue());
                    gtlContactKecamatan.setContentText(null);
                    lifeInsuredBean.setKecamatan(null);
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KECAMATAN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    gtlContactKecamatan.setContentText(mapPojo.getValue());
                    lifeInsuredBean.setKecamatan(mapPojo.getValue());
                    gtlContactKelurahan.setContentText(null);
                    lifeInsuredBean.setKelurahan(null);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_KELURAHAN) {
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                if (mapPojo != null) {
                    gtlContactKelurahan.setContentText(mapPojo.getValue());
                    lifeInsuredBean.setKelurahan(mapPojo.getValue());
                    // Once the last level is known, the postal code for the full combination is
                    // fetched and filled in.
                    populatePostalCode();
                }
            }
        }
        // Runs for every result, including cancelled or unrelated requests, so the button state
        // always reflects the current fields.
        checkMandatoryField();
    }

    /**
     * Sends all four chosen levels to the service and writes the returned postal code into both
     * the input and the bean, then re-checks the required fields.
     */
    private void populatePostalCode() {
        Loading.showLoading(this);
        new SetupWS().searchPostalCode(gtlContactProvince.getContentText(), gtlContactKabupaten.getContentText(), gtlContactKecamatan.getContentText(), gtlContactKelurahan.getContentText(), new SimpleSoapResult<SPALsearchPostalCode>(this) {
            @Override
            public void taskEndResult(SPALsearchPostalCode result) {
                Loading.cancelLoading();
                gilPostalCode.getContentInput().setText(result.getPostalCode());
                lifeInsuredBean.setPostalCode(result.getPostalCode());
                checkMandatoryField();
            }
        });
    }

    /**
     * Decides the continue button's tint in three passes: the address block only while it is
     * visible, the ID fields only while both are visible, then the always-required text fields;
     * any failure turns it off.
     */
    private void checkMandatoryField() {
        // A missing input view or no birth date text disables the button outright without running
        // the other checks.
        if (gilFullName.getContentInput() != null && gilPlaceOfBirth.getContentInput() != null
                && gilMobileNumber.getContentInput() != null && gilEmail.getContentInput() != null
                && gtlDateOfBirth.getContentText() != null && gilPassportNumber.getContentInput() != null) {
            boolean isEnabled = true;
            if (llAddressContainer.getVisibility() == View.VISIBLE) {
                if (gtlContactProvince.getContentText() == null
                        || gtlContactKabupaten.getContentText() == null
                        || gtlContactKecamatan.getContentText() == null
                        || gtlContactKelurahan.getContentText() == null
                        || gilPostalCode.getContentInput() == null
                        || gilAddress.getContentInput() == null
                        || gilAddress.getContentInput().getText().toString().trim().length() == 0
                        || gilPostalCode.getContentInput().getText().toString().trim().length() == 0) {
                    isEnabled = false;
                }
            }
            if (isEnabled && gtlIdType.getVisibility() == View.VISIBLE && gilIdNumber.getVisibility() == View.VISIBLE) {
                if (gilIdNumber.getContentInput() == null || gtlIdType.getContentText() == null || gilIdNumber.getContentInput().getText().toString().trim().length() == 0) {
                    isEnabled = false;
                }
            }

            // Values are trimmed first, so a name of only spaces counts as empty and keeps the
            // button disabled.
            if (isEnabled
                    && (gilFullName.getContentInput().getText().toString().trim().length() == 0
                    || gilPlaceOfBirth.getContentInput().getText().toString().trim().length() == 0
                    || gilMobileNumber.getContentInput().getText().toString().trim().length() == 0
                    || gilEmail.getContentInput().getText().toString().trim().length() == 0
                    || gilPassportNumber.getContentInput().getText().toString().trim().length() == 0)) {
                isEnabled = false;
            }
            gmbContinueButton.updateEnabledColor(isEnabled);
        } else{
            gmbContinueButton.updateEnabledColor(false);
        }
    }

    /**
     * Fills the form from an existing bean when editing; the setText calls fire the text watchers,
     * and a final check runs at the end.
     */
    private void storeData() {
        gilFullName.getContentInput().setText(lifeInsuredBean.getFullName());
        gilPlaceOfBirth.getContentInput().setText(lifeInsuredBean.getPlaceOfBirth());
        gilMobileNumber.getContentInput().setText(lifeInsuredBean.getMobileNumber());
        gilEmail.getContentInput().setText(lifeInsuredBean.getEmail());
        gilPassportNumber.getContentInput().setText(lifeInsuredBean.getPassportNumber());
        gilAddress.getContentInput().setText(lifeInsuredBean.getAddress());
        gtlContactProvince.setContentText(lifeInsuredBean.getProvince());
        gtlContactKabupaten.setContentText(lifeInsuredBean.getCity());
        gtlContactKecamatan.setContentText(lifeInsuredBean.getKecamatan());
        gtlContactKelurahan.setContentText(lifeInsuredBean.getKelurahan());
        // Null RT or RW values leave those inputs as they are instead of setting null text.
        if (lifeInsuredBean.getRt() != null) {
            gilRT.getContentInput().setText(lifeInsuredBean.getRt());
        }
        if (lifeInsuredBean.getRw() != null) {
            gilRW.getContentInput().setText(lifeInsuredBean.getRw());
        }
        gilPostalCode.getContentInput().setText(lifeInsuredBean.getPostalCode());
        // The address block's visibility and the traveler-address label are restored from the
        // flag, which also controls whether address fields are required.
        if (lifeInsuredBean.isAddressSameAsTraveller1()) {
            llAddressContainer.setVisibility(View.GONE);
            gtlTravelerAddress.setContentText(getString(R.string.mb2_tf_insured_same_traveler_1));
        } else {
            gtlTravelerAddress.setContentText(getString(R.string.mb2_tf_insured_other_address));
            llAddressContainer.setVisibility(View.VISIBLE);
        }
        // The stored dd/MM/yyyy date is reformatted for display, and the same 17-year rule as
        // setBirthdayDate decides whether the saved ID type and number are shown or hidden.
        if (!lifeInsuredBean.getDateOfBirth().trim().equalsIgnoreCase("")) {
            gtlDateOfBirth.setContentText(SHDateTime.Formatter.fromValueToValue(lifeInsuredBean.getDateOfBirth(), "dd/MM/yyyy", "dd MMMM yyyy"));
            if ((SHDateTime.DateCalculation.monthsDifference(SHDateTime.Formatter.toDate(lifeInsuredBean.getDateOfBirth(), "dd/MM/yyyy"), ISubject.getInstance().getServerDate()) / 12) < 17) {
                gtlIdType.setContentText(null);
                gtlIdType.setVisibility(View.GONE);
                gilIdNumber.getContentInput().setText(null);
                gilIdNumber.setVisibility(View.GONE);
            } else {
                gtlIdType.setVisibility(View.VISIBLE);
                gtlIdType.setContentText(lifeInsuredBean.getIdType());
                gilIdNumber.setVisibility(View.VISIBLE);
                gilIdNumber.getContentInput().setText(lifeInsuredBean.getIdNumber());
            }
        }
        checkMandatoryField();
    }
}
