/*
 * Shows one insured traveller's details as read-only fields and lets the user change only the
 * passport number, which is then saved back into the shared banca result bean. setupData picks the
 * insured entry from intentResultBeanBanca by a 1-based index, and reads a document descriptor
 * whose name becomes the title; both come from saved state when present, otherwise from the
 * launching intent. setupLayout fills every field from that entry and wires the passport input so
 * each edit re-runs checkMandatoryField, which sets the continue button's colour by whether the
 * passport text is empty. Continue writes the passport into the entry and stores it back at the
 * same list position before leaving; cancel leaves without writing.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;

public class TravelFirstLifeInsuredInformationActivity extends BancaBaseActivity {
    /**
     * Position of the insured within the travel-first insured list, counted from 1; both the read
     * in setupData and the write on continue subtract one, so index 2 uses list position 1.
     */
    private int index;
    /**
     * The entry being shown; the passport number is the only value this screen changes on it.
     */
    private LifeInsuredBean lifeInsuredBean;
    /**
     * Document descriptor carried through the intent and saved state; only its name is read, for
     * the title.
     */
    private SubBeanDocList subBeanDocList;

    /**
     * Kept as fields because checkMandatoryField and the continue listener use them after
     * setupLayout has returned.
     */
    private GreatMBButtonView gnbContinue;
    private GreatMBInputLayout gilPassportNumber;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that setupData reads, so a recreated activity selects the
        // same insured entry and title.
        outState.putInt(KEY_DATA_INDEX_INSURED_BEAN, index);
        outState.putSerializable("KEY_DATA_LIFE_ASSURED_OBJECT", subBeanDocList);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_life_insured_information;
    }

    public static final String KEY_DATA_INDEX_INSURED_BEAN = "KEY_DATA_INDEX_INSURED_BEAN";

    @Override
    protected void setupData() {
        // Saved state is preferred over the intent, so a recreated activity keeps the values it
        // had before.
        if (null != savedInstanceState) {
            index = savedInstanceState.getInt(KEY_DATA_INDEX_INSURED_BEAN);
            subBeanDocList = (SubBeanDocList) savedInstanceState.getSerializable("KEY_DATA_LIFE_ASSURED_OBJECT");
        } else {
            index = getIntent().getIntExtra(KEY_DATA_INDEX_INSURED_BEAN, 0);
            subBeanDocList = (SubBeanDocList) getIntent().getSerializableExtra("KEY_DATA_LIFE_ASSURED_OBJECT");
        }
        // index is 1-based
        this.lifeInsuredBean = intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().get(index - 1);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        // The screen title is the descriptor's document name, so subBeanDocList has to be set by
        // this point.
        showTitle(subBeanDocList.getDocName());

        TextView tvModuleName = (TextView) findViewById(R.id.tvModuleName);
        tvModuleName.setText(intentResultBeanBanca.getsListProduct().getProductCategoryName());

        GreatMBInputLayout gilFullName = (GreatMBInputLayout) findViewById(R.id.gilFullName);
        gilFullName.getContentInput().setText(lifeInsuredBean.getFullName());
        gilFullName.setContentDisableClick();

        GreatMBTextLayout gtlBirthDate = (GreatMBTextLayout) findViewById(R.id.gtlBirthDate);
        // The date of birth is held as dd/MM/yyyy and shown with the month spelled out; for
        // example 05/03/1990 is displayed as 05 March 1990.
        gtlBirthDate.setContentText(SHDateTime.Formatter.fromValueToValue(lifeInsuredBean.getDateOfBirth(), "dd/MM/yyyy", "dd MMMM yyyy"));
        gtlBirthDate.setDisableClickWithHideImg(false);

        GreatMBInputLayout gilPlaceOfBirth = (GreatMBInputLayout) findViewById(R.id.gilPlaceOfBirth);
        gilPlaceOfBirth.getContentInput().setText(lifeInsuredBean.getPlaceOfBirth());
        gilPlaceOfBirth.setContentDisableClick();

        GreatMBTextLayout gtlIdType = (GreatMBTextLayout) findViewById(R.id.gtlIdType);
        gtlIdType.setContentText(lifeInsuredBean.getIdType());
        gtlIdType.setDisableClickWithHideImg(false);

        GreatMBInputLayout gilIdNumber = (GreatMBInputLayout) findViewById(R.id.gilIdNumber);
        gilIdNumber.getContentInput().setText(lifeInsuredBean.getIdNumber());
        gilIdNumber.setContentDisableClick();

        gilPassportNumber = (GreatMBInputLayout) findViewById(R.id.gilPassportNumber);
        // This is the only editable field, and it is limited to 10 characters.
        gilPassportNumber.getContentInput().setMaxLength(10);
        gilPassportNumber.getContentInput().setText(lifeInsuredBean.getPassportNumber());
        // Only afterTextChanged does work; it re-evaluates the continue button after every edit,
        // including edits that clear the field.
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

        GreatMBInputLayout gilMobileNumber = (GreatMBInputLayout) findViewById(R.id.gilMobileNumber);
        gilMobileNumber.getContentInput().setText(lifeInsuredBean.getMobileNumber());
        gilMobileNumber.setContentDisableClick();

        GreatMBInputLayout gilEmailAddress = (GreatMBInputLayout) findViewById(R.id.gilEmailAddress);
        gilEmailAddress.getContentInput().setText(lifeInsuredBean.getEmail());
        gilEmailAddress.setContentDisableClick();

        GreatMBInputLayout gilAddress = (GreatMBInputLayout) findViewById(R.id.gilAddress);
        gilAddress.getContentInput().setText(lifeInsuredBean.getAddress());
        gilAddress.setContentDisableClick();

        GreatMBTextLayout gtlContactProvince = (GreatMBTextLayout) findViewById(R.id.gtlContactProvince);
        gtlContactProvince.setContentText(lifeInsuredBean.getProvince());
        gtlContactProvince.setDisableClickWithHideImg(false);

        GreatMBTextLayout gtlContactKabupaten = (GreatMBTextLayout) findViewById(R.id.gtlContactKabupaten);
        gtlContactKabupaten.setContentText(lifeInsuredBean.getCity());
        gtlContactKabupaten.setDisableClickWithHideImg(false);

        GreatMBTextLayout gtlContactKecamatan = (GreatMBTextLayout) findViewById(R.id.gtlContactKecamatan);
        gtlContactKecamatan.setContentText(lifeInsuredBean.getKecamatan());
        gtlContactKecamatan.setDisableClickWithHideImg(false);

        GreatMBTextLayout gtlContactKelurahan = (GreatMBTextLayout) findViewById(R.id.gtlContactKelurahan);
        gtlContactKelurahan.setContentText(lifeInsuredBean.getKelurahan());
        gtlContactKelurahan.setDisableClickWithHideImg(false);

        GreatMBInputLayout gilPostalCode = (GreatMBInputLayout) findViewById(R.id.gilPostalCode);
        gilPostalCode.getContentInput().setText(lifeInsuredBean.getPostalCode());
        gilPostalCode.setContentDisableClick();

        GreatMBInputLayout gilRt = (GreatMBInputLayout) findViewById(R.id.gilRT);
        gilRt.getContentInput().setText(lifeInsuredBean.getRt());
        gilRt.setContentDisableClick();

        GreatMBInputLayout gilRw = (GreatMBInputLayout) findViewById(R.id.gilRW);
        gilRw.getContentInput().setText(lifeInsuredBean.getRw());
        gilRw.setContentDisableClick();

        GreatMBButtonView gbnCancel = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        // Cancel returns without copying the typed passport into the entry.
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });

        gnbContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);
        gnbContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the current passport text into the entry, then puts the entry back at
                // index - 1 of the shared insured list, so the change is visible through
                // intentResultBeanBanca.
                lifeInsuredBean.setPassportNumber(gilPassportNumber.getContentInput().getText().toString());
                intentResultBeanBanca.getTravelFirstBean().getInsuredBeans().set((index - 1), lifeInsuredBean);
                backWithRefreshSession();
            }
        });

        // The initial check makes a prefilled passport show the button as enabled from the start,
        // while an empty one leaves it in the disabled colour.
        checkMandatoryField();
    }

    /**
     * The button counts as enabled only when the passport text has at least one character; a null
     * input or an empty text gives the disabled colour. For example, "A1" has length 2 and enables
     * it.
     */
    private void checkMandatoryField() {
        if (null != gilPassportNumber.getContentInput()) {
            if (0 < gilPassportNumber.getContentInput().getText().toString().length()) {
                gnbContinue.updateEnabledColor(true);
            } else {
                gnbContinue.updateEnabledColor(false);
            }
        } else {
            gnbContinue.updateEnabledColor(false);
        }
    }

    /**
     * Each lifecycle override reports to the Dynatrace Callback first and then calls the
     * superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
