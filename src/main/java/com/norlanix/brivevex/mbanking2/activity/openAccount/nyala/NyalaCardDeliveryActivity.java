/*
 * Shows the step-1 mailing address as the card delivery address in a read-only, multi-line field.
 * Continue sets the pass-data flag to true and opens terms and conditions. Cancel goes back to the
 * card-choice screen. A support phrase inside a description text is turned into a red, clickable
 * span that starts a phone call when CALL_PHONE is granted. The lifecycle overrides forward to the
 * Dynatrace callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

public class NyalaCardDeliveryActivity extends BaseNyalaActivity {
    @Override
    protected int innerContentId() {
        return R.layout.activity_nyala_card_delivery;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_nyala_card_delivery_title));
        setTopbarWhite();
        setClickableText();

        GreatMBInputLayout inputLayout = findViewById(R.id.gtlCardDeliveryAddress);
        // The field text comes from addressMessage applied to the step-1 mailing address.
        inputLayout.getContentInput().setText(addressMessage(getNyalaResultBean().getsNyalaStep1().getMailingAddress()));
        // Content clicks are disabled and single-line mode is turned off, so the address shows in
        // full but is not edited here.
        inputLayout.setContentDisableClick();
        inputLayout.getContentInput().setSingleLine(false);

        findViewById(R.id.gobvContinue).setOnClickListener(v -> {
            // The pass-data flag is set to true before callTnC. The phone-call path sets it to
            // false instead.
            setPassData(true);
            callTnC();
        });

        findViewById(R.id.govCancelClick).setOnClickListener(v->{
            Intent intent = new Intent(this, NyalaChooseCardActivity.class);
            // CLEAR_TOP with SINGLE_TOP returns to an existing NyalaChooseCardActivity in the task
            // and removes the screens above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
    }

    /**
     * Precondition: the description string must contain the support phrase. If it does not,
     * indexOf gives -1 and setSpan throws IndexOutOfBoundsException.
     */
    private void setClickableText() {
        GreatMBTextView gtvSupport = findViewById(R.id.gtvSupport);
        String message = getString(R.string.mb2_ao_lbl_td360AdditionBelowDesc);
        String clickFor = getString(R.string.mb2_ao_lbl_td360CustSupport);
        int startIndex = message.indexOf(clickFor);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_CALL dials directly and needs CALL_PHONE. Without it, only an error
                // dialog is shown and no permission request is made here.
                if (ActivityCompat.checkSelfPermission(NyalaCardDeliveryActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
                    // The pass-data flag is cleared before leaving for the dialer.
                    setPassData(false);
                    startActivity(intent);
                } else {
                    SHAlert.showErrorDialog(NyalaCardDeliveryActivity.this, "Permission required.");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(message);
        // Example: for message "Call Customer Support now" and phrase "Customer Support",
        // startIndex is 5 and the end is 5 + 16 = 21, so only that phrase is clickable.
        ssb.setSpan(clickableSpan, startIndex, startIndex + clickFor.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        gtvSupport.setText(ssb);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan.
        gtvSupport.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Each lifecycle override below notifies Dynatrace before delegating to super.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
