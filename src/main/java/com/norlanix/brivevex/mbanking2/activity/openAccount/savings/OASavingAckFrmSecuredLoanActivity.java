/*
 * Shows the acknowledgement screen for a savings account opened from the secured-loan flow, using
 * its own layout instead of the shared helper. setupData reads the acknowledgement result from
 * saved state or the intent. setupLayout then binds the views and picks a layout from the result's
 * navigation code, filling titles, e-mail text, the address block and call-support links. Done
 * returns to the account overview, Retry opens the offer letter screen, and every call-support
 * action goes through callCustomerService.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan.OfferLetterMainActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.STd360Ack;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

public class OASavingAckFrmSecuredLoanActivity extends BaseOASavingsActivity {
    /**
     * Holds the same string as the key in OASavingAckActivity, so an intent built for either
     * screen uses the same extra name.
     */
    public static final String KEY_VALUE_ACK = "key value ack";

    GreatMBTextView gtvTitle;
    GreatMBTextView gtvSubTitle;
    GreatMBTextView gtvAddress;
    LinearLayout llAddress;
    GreatMBTextView  gtvDescEmail;
    GreatMBTextView gtvBottomDesc1;
    GreatMBTextView gtvBottomDesc2;
    ImageView imageView;


    GreatMBButtonView gbvDone;
    GreatMBButtonView gvBtnCall;
    GreatMBButtonView gbvRetry;

    STd360Ack sTd360Ack;

    @Override
    protected int innerContentId() {
        return R.layout.activity_ao_tanda360_secured_loan_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_VALUE_ACK, sTd360Ack);
    }

    /**
     * Only loads the result; setupLayout reads sTd360Ack for every branch, so it needs this method
     * to have run first.
     */
    @Override
    protected void setupData() {
        if (savedInstanceState != null) {
            this.sTd360Ack = (STd360Ack) savedInstanceState.getSerializable(KEY_VALUE_ACK);
        } else {
            this.sTd360Ack = (STd360Ack) getIntent().getSerializableExtra(KEY_VALUE_ACK);
        }


    }

    @Override
    protected void setupLayout() {
        gtvTitle  = findViewById(R.id.gtvTitle);
        gtvSubTitle = findViewById(R.id.gtvSubTitle);
        gtvAddress = findViewById(R.id.gtvAddress);
        llAddress = findViewById(R.id.llAddress);
        gtvDescEmail = findViewById(R.id.gtvDescEmail);
        gbvDone = findViewById(R.id.gbvDone);
        gvBtnCall = findViewById(R.id.gbvCall);
        gtvBottomDesc1 = findViewById(R.id.gtvBottomDesc1);
        gtvBottomDesc2 =  findViewById(R.id.gtvBottomDesc2);
        imageView = findViewById(R.id.imageView);
        gbvRetry = findViewById(R.id.gbvRetry);

        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvSubTitle.setTypeface("TheSans-B4SemiLight.otf");
        gtvDescEmail.setTypeface("TheSans-B4SemiLight.otf");
        gbvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sessionID = "S";
                backToAccountOverviewWithRefresh(sessionID);
            }
        });
        gbvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OASavingAckFrmSecuredLoanActivity.this, OfferLetterMainActivity.class);
                nextWithRefreshSession(intent);
            }
        });

        // Codes "111", "011" and "010" share the failure layout: cross icon, call button shown,
        // Done hidden and Retry shown. A code matching none of the branches leaves the inflated
        // layout unchanged apart from the fonts and listeners.
        if(sTd360Ack.getNavigation().equalsIgnoreCase("111") || sTd360Ack.getNavigation().equalsIgnoreCase("011") || sTd360Ack.getNavigation().equalsIgnoreCase("010")){
            gtvTitle.setText(getString(R.string.mb2_securedloan_lbl_scenario4_title));
            gtvSubTitle.setText(getString(R.string.mb2_securedloan_lbl_scenario4_desc));
            gvBtnCall.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_cross_circle);
            gbvDone.setVisibility(View.GONE);
            gbvRetry.setVisibility(View.VISIBLE);

        }else if(sTd360Ack.getNavigation().equalsIgnoreCase("001")){
            gtvTitle.setText(getString(R.string.mb2_securedloan_lbl_scenario1_title));
            // Html.fromHtml renders any markup in the formatted string, with the customer e-mail
            // as the format argument.
            gtvSubTitle.setText(Html.fromHtml(getString(R.string.mb2_securedloan_lbl_scenario1_desc,sTd360Ack.getCustEmail())));
            gtvBottomDesc1.setText(getString(R.string.mb2_securedloan_lbl_scenario1_bottomDesc1));
            gtvBottomDesc2.setText(getString(R.string.mb2_securedloan_lbl_scenario1_bottomDesc2));
            // In this case the whole second bottom line is red and tappable, not a span inside it,
            // and the separate call button is hidden.
            gtvBottomDesc2.setTextColor(Color.RED);
            gvBtnCall.setVisibility(View.GONE);
            gtvBottomDesc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callCustomerService();
                }
            });
        }else if(sTd360Ack.getNavigation().equalsIgnoreCase("000")){
            gtvTitle.setText(getString(R.string.mb2_securedloan_lbl_scenario2_title));
            gtvSubTitle.setText(getString(R.string.mb2_securedloan_lbl_scenario2_address_header));
            gtvDescEmail.setText(Html.fromHtml(getString(R.string.mb2_securedloan_lbl_scenario2_email_desc,sTd360Ack.getCustEmail())));
            // Only code "000" shows the address block; gtvAddress keeps its layout text when the
            // result has no address.
            llAddress.setVisibility(View.VISIBLE);
            if (sTd360Ack.getCustAddress() != null) {
                String addressMsg = addressMessage(sTd360Ack.getCustAddress());
                gtvAddress.setText(addressMsg);
            }

            gtvBottomDesc1.setText(getString(R.string.mb2_securedloan_lbl_scenario2_bottomDesc1));
            String text2 = getString(R.string.mb2_securedloan_lbl_scenario2_call_customer_support);
            String theFullText = getString(R.string.mb2_securedloan_lbl_scenario2_bottomDesc2);
            // Only the first occurrence of the call-support label in the full text becomes the
            // link. For example, a 15-character label at index 20 gives a span over 20..35.
            int indexOf2 = theFullText.indexOf(text2);

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callCustomerService();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.RED);
                    ds.setUnderlineText(false);
                }
            };


            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(theFullText);

            builder.setSpan(clickableSpan2, indexOf2, indexOf2 + text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            gtvBottomDesc2.setText(builder);
            // LinkMovementMethod lets the TextView pass taps to the ClickableSpan; without it the
            // span changes only the colour.
            gtvBottomDesc2.setMovementMethod(LinkMovementMethod.getInstance());

            gvBtnCall.setVisibility(View.GONE);
        }
        // The listener is set in every case, while the button itself is visible only on the
        // failure codes.
        gvBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerService();

            }
        });


    }
    /**
     * Places a direct call only when CALL_PHONE is already granted, and otherwise shows an error
     * dialog. startActivityWithOutDataPass keeps the bean and flag extras off the dialer intent.
     */
    private void callCustomerService(){
        boolean isPermis =
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        if (isPermis) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
            startActivityWithOutDataPass(intent);
        } else {
            SHAlert.showErrorDialog(this, "Permission required.");
        }
    }


}
