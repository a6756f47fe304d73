/*
 * Shows the renewal offer for a general insurance product, using a response restored from the
 * intent or from saved state. setupLayout formats the header date and the description, wires the
 * back and renewal buttons, and then calls setData. setData replaces the shared general insurance
 * bean with a fresh one marked for renewal and attaches the response. The renewal button marks the
 * current bean again and opens package selection.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.generalInsurance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.GeneralInsuranceBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;

public class HomePartnerRenewalActivity extends BancaBaseActivity {
    /**
     * This key serves both as the launching intent extra and as the saved-state entry.
     */
    public static final String KEY_DATA_RENEWAL_GENERAL_INSURANCE = "KEY_DATA_RENEWAL_GENERAL_INSURANCE";
    private SBancaGetRenewGeneralInsurance sBancaGetRenewGeneralInsurance;

    @Override
    protected int innerContentId() {
        return R.layout.activity_home_partner_renewal;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The renewal response is persisted so a recreated activity can redraw the same offer.
        outState.putSerializable(KEY_DATA_RENEWAL_GENERAL_INSURANCE, sBancaGetRenewGeneralInsurance);
    }

    @Override
    protected void setupData() {
        if (null == savedInstanceState) {
            sBancaGetRenewGeneralInsurance = (SBancaGetRenewGeneralInsurance) getIntent().getSerializableExtra(KEY_DATA_RENEWAL_GENERAL_INSURANCE);
        } else {
            sBancaGetRenewGeneralInsurance = (SBancaGetRenewGeneralInsurance) savedInstanceState.getSerializable(KEY_DATA_RENEWAL_GENERAL_INSURANCE);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        setTopbarWhite();

        GreatMBTextView gtvDate = (GreatMBTextView) findViewById(R.id.gtvDate);
        // The response header's as-of date is converted between the two date patterns given for
        // display.
        gtvDate.setText(SHDateTime.Formatter.fromValueToValue(sBancaGetRenewGeneralInsurance.getObHeader().getOriginalAsOfDate(),
                "dd-MM-yyyy hh:mm",
                "yyyy-MM-dd HH:mm:ss"));


        // The product text and the formatted date are collected so that exactly these substrings
        // can be styled as clickable inside the description.
        ArrayList<String> clickableString = new ArrayList<>();

        GreatMBTextView tvDescription = (GreatMBTextView) findViewById(R.id.gtvDescription);
        String productCode = getString(R.string.mb2_gi_renewal_home_partner,
                sBancaGetRenewGeneralInsurance.getProductCategoryName());
        String date = SHDateTime.Formatter.fromValueToValue(sBancaGetRenewGeneralInsurance.getSentEmail(),
                "dd-MMM-yy", "dd MMMM yyyy");
        clickableString.add(productCode);
        clickableString.add(date);
        // Both clickable strings are inserted verbatim into the description, which lets
        // setClickableMultipleText find them in the text.
        String text = getString(R.string.mb2_gi_renewal_description, productCode, date);
        tvDescription.setText(text);
        tvDescription.setClickableMultipleText(clickableString, Color.BLACK, false, true, null);

        GreatMBButtonView btnRenewal = (GreatMBButtonView) findViewById(R.id.gmbRenewal);
        btnRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the renewal flag on whatever general insurance bean is current when the
                // button is tapped.
                intentResultBeanBanca.getGeneralInsuranceBean().setRenewal(true);
                Intent intent = new Intent(HomePartnerRenewalActivity.this, HomePartnerChoosePackageActivity.class);
                // Passes the flag under a literal key rather than a shared constant, so the name
                // must match the one the package screen reads.
                intent.putExtra("KEY_DATA_IS_FROM_GET_STARTED_SCREEN", true);
                nextWithRefreshSession(intent);
            }
        });

        ((LinearLayout) findViewById(R.id.llMainLayout)).requestFocus();
        // Runs after the listeners are wired and discards any earlier general insurance state by
        // installing a new bean.
        setData();
    }

    private void setData() {
        // The renewal-entered flag is kept on the ISubject singleton, outside this activity's
        // intent data.
        ISubject.getInstance().setEnteredBancaRenewalGI(true);
        intentResultBeanBanca.setGeneralInsuranceBean(new GeneralInsuranceBean());
        intentResultBeanBanca.getGeneralInsuranceBean()
                .setRenewal(true);
        // The response is attached only when it is non-null; otherwise the fresh bean is still
        // marked as a renewal.
        if (null != sBancaGetRenewGeneralInsurance) intentResultBeanBanca.getGeneralInsuranceBean()
                .setsBancaGetRenewGeneralInsurance(sBancaGetRenewGeneralInsurance);
    }
}
