/*
 * Renders a card preview for the unblock flow from intent extras and CommonCons statics, then
 * hands off to VDC7Activity. onCreate binds the views and fills the holder name, formatted number
 * and expiry from the extras card_name, card_number and card_expire. It takes the CVV and company
 * name from CommonCons and loads the background and logo bitmaps that ImageHelper caches under the
 * company name. A non-empty company name shows the community banner and round logo with white
 * text. The yes handler finishes this screen and starts VDC7Activity with update data, and
 * lifecycle events are forwarded to the Dynatrace Callback.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dynatrace.android.callback.Callback;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.session.Session;

public class VDCUnblockInformation extends ParentActivity {
TextView cardHolderName, vdcCardNumber, validDate, communityCardStatus, lblCCV, ccvNumber, lblValidUntil;
Session session;
ImageView cardBackground, cardLogo, roundLogoCommunity;
RelativeLayout joinedCommunity;


@Override
protected void onCreate(Bundle savedInstanceState) {
    Callback.onCreate(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.unblock_card_information);
    session = new Session(getApplicationContext());

    cardHolderName = (TextView) findViewById(R.id.card_holder_name);
    vdcCardNumber = (TextView) findViewById(R.id.vdc_card_number);
    validDate = (TextView) findViewById(R.id.valid_date);
    communityCardStatus = (TextView) findViewById(R.id.community_card_status);
    // The status label shows the company name itself, the same value that later decides whether
    // the community banner appears.
    communityCardStatus.setText(CommonCons.COMPANY_NAME);

    lblCCV = (TextView) findViewById(R.id.lblCCV);
    ccvNumber = (TextView) findViewById(R.id.ccv_number);
    lblValidUntil = (TextView) findViewById(R.id.lblValidUntil);
    joinedCommunity = (RelativeLayout) findViewById(R.id.bg_vdc_joined_community);
    cardBackground = (ImageView) findViewById(R.id.card_image);
    // Background and logo are looked up in ImageHelper's static caches using the company name as
    // the key.
    cardBackground.setImageBitmap(ImageHelper.tempImageBg.get(CommonCons.COMPANY_NAME));
    cardLogo = (ImageView) findViewById(R.id.logo_card);
    cardLogo.setImageBitmap(ImageHelper.tempImageLogo.get(CommonCons.COMPANY_NAME));
    roundLogoCommunity = (ImageView) findViewById(R.id.roundLogoCommunity);

    cardHolderName.setText(getIntent().getStringExtra("card_name"));
    // Only the card number goes through StringHelper.formatCardNumber; the name and expiry are
    // shown exactly as the intent carried them.
    vdcCardNumber.setText(StringHelper.formatCardNumber(getIntent().getStringExtra("card_number")));
    validDate.setText(getIntent().getStringExtra("card_expire"));
    ccvNumber.setText(CommonCons.CVV_NUMBER);


    // A non-empty company name shows the joined-community banner and round logo and turns the text
    // white. An empty one hides both and calls setTextColor(false), which leaves the layout's own
    // colors in place.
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
 * finish() is called before startActivity, so this screen is removed from the back stack while
 * VDC7Activity still opens. The intent carries updateCard=true, plus CommonCons.CARD_NUMBER under
 * key 2001 and CommonCons.CARD_CHUNK under key 2002.
 */
public void yes(View view) {
    Intent i = new Intent(getApplicationContext(), VDC7Activity.class);
    i.putExtra("updateCard", true);
    i.putExtra("2001", CommonCons.CARD_NUMBER);
    i.putExtra("2002", CommonCons.CARD_CHUNK);
    finish();
    startActivity(i);
}

/**
 * Only true has an effect: it sets all seven text views to the white color resource. False changes
 * nothing, so the colors from the layout remain.
 */
public void setTextColor(boolean option) {
    if (option == true) {
        cardHolderName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        validDate.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        vdcCardNumber.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        communityCardStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        lblCCV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        ccvNumber.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        lblValidUntil.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
    }
}


@Override
public void onBackPressed() {
    // Back navigation is disabled on this screen.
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
