/*
 * Shows a full-screen error page for the Taka Hadiah flow, with a title and description chosen by
 * an error key. setupData reads the key from the intent extra "errorCode" on first creation or
 * from saved state afterwards, and onSaveInstanceState writes it back under the same name.
 * setupLayout sets texts for "sorryError" and "kycError", and the done button returns to the
 * account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class TakaHadiahErrorActivity extends BaseTakaHadiahActivity {
    public static final String KEY_DATA_STATUS_ERROR_CODE_TAKA_OMNI = "omni.01";
    public static final String KEY_DATA_STATUS_ERROR_CODE_TAKA_KYC = "MIB.0000173";
    public static final String KEY_DATA_STATUS_INSUFFICIENT_ERROR_CODE_TAKA_KYC = "MIB.0000176";
    public static final String CODE_ERROR_LOW_BALANCE = "MIB.0000146";
    private String errorCode;

    @Override
    protected int innerContentId() {
        return R.layout.activity_taka_hadiah_error;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("errorCode", errorCode);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            errorCode = getIntent().getStringExtra("errorCode");
        } else {
            // A missing saved value falls back to "", which setupLayout treats as no match, so the
            // layout's own texts stay.
            errorCode = savedInstanceState.getString("errorCode", "");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();

        GreatMBTextView gtvErrorTitle = findViewById(R.id.gtvErrorTitle);
        GreatMBTextView gtvErrorDescription = findViewById(R.id.gtvErrorDescription);
        GreatMBButtonView buttonDone = findViewById(R.id.gbvError);

        gtvErrorTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvErrorDescription.setTypeface("TheSans-B4SemiLight.otf");

        // Keys other than the two below also leave the layout's own title and description in
        // place.
        if(!errorCode.equals("")){
            if(errorCode.equals("sorryError")){
                gtvErrorTitle.setText(getResources().getString(R.string.mb2_oa_savingPlanError));
                gtvErrorDescription.setText(getResources().getString(R.string.mb2_oa_savingPlanErrorDesc));
            }
            else if(errorCode.equals("kycError")){
                gtvErrorTitle.setText(getResources().getString(R.string.mb2_taka_kyc_error));
                gtvErrorDescription.setText(getResources().getString(R.string.mb2_taka_kyc_error_desc));
            }
        }
        buttonDone.setOnClickListener(v -> {
            backToAccountOverviewWithRefresh();
        });
    }
}
