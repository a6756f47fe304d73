/*
 * Shows the personal and address details of one insured person, passed in as a LifeInsuredBean,
 * and returns when the OK button is pressed. The bean arrives as an intent extra under
 * KEY_DATA_LIST_INSURED_BEAN and is written to the saved state under the same key. setupData reads
 * the bean back from the saved state after recreation and falls back to the intent otherwise.
 * setupLayout then copies each bean value into its layout field and calls that component's disable
 * method. Lifecycle overrides report to the Dynatrace Callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.LifeInsuredBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;

public class TravelFirstIndividualInformationActivity extends BancaBaseActivity {
    /**
     * The key's value ends with a space, so senders must pass this constant rather than a retyped
     * name, or the lookup in setupData will not find the bean.
     */
    public static final String KEY_DATA_LIST_INSURED_BEAN = "KEY_DATA_LIST_INSURED_BEAN ";

    /**
     * Set only in setupData; setupLayout dereferences it from its first use in showTitle onward,
     * so it must be non-null by then.
     */
    private LifeInsuredBean lifeInsuredBean;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_individual_information;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the bean lets setupData restore it after recreation without depending on the
        // intent.
        outState.putSerializable(KEY_DATA_LIST_INSURED_BEAN, lifeInsuredBean);
    }

    @Override
    protected void setupData() {
        // When a saved state exists, it holds the bean written by onSaveInstanceState and takes
        // priority over the intent extra.
        if (null != savedInstanceState) {
            lifeInsuredBean = (LifeInsuredBean) savedInstanceState.getSerializable(KEY_DATA_LIST_INSURED_BEAN);
        } else {
            lifeInsuredBean = (LifeInsuredBean) getIntent().getSerializableExtra(KEY_DATA_LIST_INSURED_BEAN);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();

        setTopbarWhite();

        showTitle(lifeInsuredBean.getFullName());

        setTopbarWhite();

        GreatMBTextLayout mGTL = findViewById(R.id.gtlBirthDate);
        // The stored date is parsed as dd/MM/yyyy and shown as dd MMMM yyyy. For example,
        // 05/03/1990 becomes 05, then the full month name, then 1990.
        mGTL.setContentText(SHDateTime.Formatter.fromValueToValue(lifeInsuredBean.getDateOfBirth(), "dd/MM/yyyy", "dd MMMM yyyy"));
        // Text layouts take setDisableClickWithHideImg(false), while the input layouts below take
        // setContentDisableClick. Every field follows the same pattern of filling the value first
        // and then making the call.
        mGTL.setDisableClickWithHideImg(false);

        GreatMBInputLayout mGIL = findViewById(R.id.gilPlaceOfBirth);
        mGIL.getContentInput().setText(lifeInsuredBean.getPlaceOfBirth());
        mGIL.setContentDisableClick();

        mGTL = findViewById(R.id.gtlIdType);
        mGTL.setContentText(lifeInsuredBean.getIdType());
        mGTL.setDisableClickWithHideImg(false);

        mGIL = findViewById(R.id.gilIdNumber);
        mGIL.getContentInput().setText(lifeInsuredBean.getIdNumber());
        mGIL.setContentDisableClick();

        mGIL = findViewById(R.id.gilMobileNumber);
        mGIL.getContentInput().setText(lifeInsuredBean.getMobileNumber());
        mGIL.setContentDisableClick();

        mGIL = findViewById(R.id.gilEmailAddress);
        mGIL.getContentInput().setText(lifeInsuredBean.getEmail());
        mGIL.setContentDisableClick();

        mGIL = findViewById(R.id.gilAddress);
        mGIL.getContentInput().setText(lifeInsuredBean.getAddress());
        mGIL.setContentDisableClick();

        mGTL = findViewById(R.id.gtlContactProvince);
        mGTL.setContentText(lifeInsuredBean.getProvince());
        mGTL.setDisableClickWithHideImg(false);

        mGTL = findViewById(R.id.gtlContactKabupaten);
        mGTL.setContentText(lifeInsuredBean.getCity());
        mGTL.setDisableClickWithHideImg(false);

        mGTL = findViewById(R.id.gtlContactKecamatan);
        mGTL.setContentText(lifeInsuredBean.getKecamatan());
        mGTL.setDisableClickWithHideImg(false);

        mGTL = findViewById(R.id.gtlContactKelurahan);
        mGTL.setContentText(lifeInsuredBean.getKelurahan());
        mGTL.setDisableClickWithHideImg(false);

        mGIL = findViewById(R.id.gilPostalCode);
        mGIL.getContentInput().setText(lifeInsuredBean.getPostalCode());
        mGIL.setContentDisableClick();

        mGIL = findViewById(R.id.gilRT);
        mGIL.getContentInput().setText(lifeInsuredBean.getRt());
        mGIL.setContentDisableClick();

        mGIL = findViewById(R.id.gilRW);
        mGIL.getContentInput().setText(lifeInsuredBean.getRw());
        mGIL.setContentDisableClick();

        GreatMBButtonView greatMBButtonView = findViewById(R.id.gbnOk);
        greatMBButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only returns to the previous screen; nothing from this screen is handed back.
                backWithRefreshSession();
            }
        });
    }

    /**
     * As in the other lifecycle overrides here, the Dynatrace Callback runs before super so that
     * the monitoring event comes first.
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
