/*
 * Shows the renewed virtual card as an acknowledgement screen and then goes on to the card detail
 * screen. The card holder name, card number and expiry come from intent extras, the CVV and
 * community name from CommonCons, and the card artwork from the ImageHelper caches keyed by the
 * company name. A non-empty COMPANY_NAME shows the community badge and switches the card texts to
 * white. Back navigation is disabled, so yes() is the only way forward, and it passes the current
 * card number and chunk on to VDC7Activity.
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
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.session.Session;

public class VDCMyCardRenewAcknowledge extends ParentActivity {

    ImageView cardLogo, cardBackground, roundLogoCommunity;
    TextView cardHolderName, vdcCardNumber, validDate, communityCardStatus, ccvNumber, lblCCV, expiredDate, lblValidUntil;
    RelativeLayout joinedCommunity;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override forwards the event to the callback class first and then calls
        // the superclass method.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycard_renew_acknowledge);

        session = new Session(getApplicationContext());

        cardHolderName = (TextView) findViewById(R.id.card_holder_name);
        vdcCardNumber = (TextView) findViewById(R.id.vdc_card_number);
        validDate = (TextView) findViewById(R.id.valid_date);
        communityCardStatus = (TextView) findViewById(R.id.community_card_status);

        expiredDate=(TextView)findViewById(R.id.txtExpiredDate);

        // The community label always shows COMPANY_NAME, even when the community views are hidden
        // further down.
        communityCardStatus.setText(CommonCons.COMPANY_NAME);
        lblCCV = (TextView)findViewById(R.id.lblCCV);
        ccvNumber = (TextView)findViewById(R.id.ccv_number);
        lblValidUntil = (TextView) findViewById(R.id.lblValidUntil);

        joinedCommunity = (RelativeLayout) findViewById(R.id.bg_vdc_joined_community);
        cardBackground = (ImageView) findViewById(R.id.card_image);
        // Both images are looked up by COMPANY_NAME, so they show only if ImageHelper's caches
        // already hold an entry for that name.
        cardBackground.setImageBitmap(ImageHelper.tempImageBg.get(CommonCons.COMPANY_NAME));
        cardLogo = (ImageView) findViewById(R.id.logo_card);
        cardLogo.setImageBitmap(ImageHelper.tempImageLogo.get(CommonCons.COMPANY_NAME));
        roundLogoCommunity = (ImageView) findViewById(R.id.roundLogoCommunity);

        String cardNumber = getIntent().getStringExtra("card_number");
        cardHolderName.setText(getIntent().getStringExtra("card_name"));
        // The displayed number is built from the "card_number" extra, while yes() forwards
        // CommonCons.CARD_NUMBER instead.
        vdcCardNumber.setText(StringHelper.formatCardNumberWithDash(cardNumber));
        // The "expired_date" extra must have at least four characters, and its first two are moved
        // after the slash: "2612" shows as "12/26". The same text fills both date views.
        validDate.setText(getIntent().getStringExtra("expired_date").substring(2, 4) + "/" + getIntent().getStringExtra("expired_date").substring(0, 2));
        expiredDate.setText(getIntent().getStringExtra("expired_date").substring(2, 4) + "/" + getIntent().getStringExtra("expired_date").substring(0, 2));
        ccvNumber.setText(CommonCons.CVV_NUMBER);

        // An empty company name hides the community background and logo and leaves the text
        // colours as laid out.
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
     * Empty on purpose so that the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Finishes this screen before starting VDC7Activity, so it is not left on the back stack; the
     * two boolean extras mark the card as updated.
     */
    public void yes(View view){
        Intent intent = new Intent(VDCMyCardRenewAcknowledge.this, VDC7Activity.class);
        intent.putExtra("updateCard", true);
        intent.putExtra("isUpdated",true);
        intent.putExtra("2001", CommonCons.CARD_NUMBER);
        intent.putExtra("2002", CommonCons.CARD_CHUNK);
        finish();
        startActivity(intent);
    }

    /**
     * Only true changes anything; false leaves the colours from the layout.
     */
    public void setTextColor(boolean w) {
        if (w) {
            cardHolderName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            validDate.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            vdcCardNumber.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            communityCardStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

            lblCCV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white)); // CCV Label
            ccvNumber.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white)); // data CCV

            lblValidUntil.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white)); // valid untill
        }
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
