/*
 * Shows a card face for a blocked debit card and lets the user confirm on to the card screen.
 * onCreate fills the card from static values in CommonCons, bitmaps cached in ImageHelper under
 * the company name, and the expiry date stored in Session. It then switches the community branding
 * on or off. The yes handler, bound from the layout, passes the card number and chunk to
 * VDC7Activity. The back key is ignored, so leaving the screen depends on that handler.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.session.Session;

public class VDCBlockDebitCard extends ParentActivity {

    private FontButton btnBlock, btnUnblock;
    ImageView cardBackground, cardLogo;
    TextView cardHolderName, vdcCardNumber, validDate, communityCardStatus, lblCCV, ccvNumber, lblValidUntil;
    RelativeLayout joinedCommunity;
    ImageView roundLogoCommunity;
    Session session;

    /**
     * Empty override: the system back key does nothing here, so the user cannot return to the
     * previous screen without going through yes.
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.blocked_debit_card);
        session = new Session(getApplicationContext());

        cardHolderName = findViewById(R.id.card_holder_name);
        vdcCardNumber = findViewById(R.id.vdc_card_number);
        validDate = findViewById(R.id.valid_date);
        communityCardStatus = findViewById(R.id.community_card_status);
        // The community status label shows the company name itself, and the same name is the key
        // for the cached background and logo bitmaps below.
        communityCardStatus.setText(CommonCons.COMPANY_NAME);
        lblCCV = findViewById(R.id.lblCCV);
        ccvNumber = findViewById(R.id.ccv_number);
        lblValidUntil = findViewById(R.id.lblValidUntil);
        joinedCommunity = findViewById(R.id.bg_vdc_joined_community);
        cardBackground = findViewById(R.id.card_image);
        // Both bitmaps are looked up by COMPANY_NAME, so they match only if ImageHelper cached
        // images under that exact name earlier.
        cardBackground.setImageBitmap(ImageHelper.tempImageBg.get(CommonCons.COMPANY_NAME));
        cardLogo = findViewById(R.id.logo_card);
        cardLogo.setImageBitmap(ImageHelper.tempImageLogo.get(CommonCons.COMPANY_NAME));
        roundLogoCommunity = findViewById(R.id.roundLogoCommunity);

        cardHolderName.setText(CommonCons.CARD_NAME);
        // The raw number from CommonCons is passed through StringHelper.formatCardNumber before
        // display; the CVV below is shown unformatted.
        vdcCardNumber.setText(StringHelper.formatCardNumber(CommonCons.CARD_NUMBER));
        // The expiry comes from the session key card_expire; if that key is absent, the empty
        // default leaves the field blank.
        validDate.setText(session.get("card_expire",""));
        ccvNumber.setText(CommonCons.CVV_NUMBER);

        // A non-empty company name shows the community background and round logo and turns the
        // card text white. An empty name hides both and leaves the layout's text colours.
        if (!CommonCons.COMPANY_NAME.equals("")) {
            if (CommonCons.COMPANY_NAME.length() > 0) {
                joinedCommunity.setVisibility(View.VISIBLE);
                setTextColor(true);
                roundLogoCommunity.setVisibility(View.VISIBLE);
            } else {
                joinedCommunity.setVisibility(View.GONE);
                setTextColor(false);
                roundLogoCommunity.setVisibility(View.GONE);
            }
        } else {
            joinedCommunity.setVisibility(View.GONE);
            setTextColor(false);
            roundLogoCommunity.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler named in the layout. It builds the intent before finish(), so this screen is
     * removed from the back stack once VDC7Activity starts.
     */
    public void yes (View v){
        Intent intent = new Intent(getApplicationContext(), VDC7Activity.class);
        // Both flags are set to true, and the card number and chunk travel under the keys 2001 and
        // 2002, which the receiving activity must read by the same keys.
        intent.putExtra("updateCard", true);
        intent.putExtra("isUpdated", true);
        intent.putExtra("2001", CommonCons.CARD_NUMBER);
        intent.putExtra("2002", CommonCons.CARD_CHUNK);
        finish();
        startActivity(intent);
    }

    /**
     * Only true changes anything, painting every card label white for the darker community
     * background. false leaves whatever colours the layout set.
     */
    public void setTextColor(boolean value){
        if(value){
            cardHolderName.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            validDate.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            vdcCardNumber.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            communityCardStatus.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            lblCCV.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            ccvNumber.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
            lblValidUntil.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.white));
        }
    }

}
