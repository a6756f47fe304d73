/*
 * Drives the unblock screen's three popups: a security question, a wrong-answer notice and a renew
 * prompt. Each is shown over a blurred snapshot held in ivBlur. securityQuestion and renew build a
 * fresh blur with ImageHelper.cropAndBlur before showing their popup. yes either swaps to the
 * wrong-answer popup or clears the blur and opens VDCMyCardUnblockPasscode, and back returns from
 * the wrong-answer popup to the question. Lifecycle events are reported to the Dynatrace Callback
 * first.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dynatrace.android.callback.Callback;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.helper.ImageHelper;

public class VDCUnblockScreen extends ParentActivity {
private RelativeLayout popupSecurityQuestion, popupWrongAnswer, popupRenew;
private FontEditText txtSecurityAnswer;
private TextView lblAccountNumber, cardNumberRenew;
private ImageView imageView, ivBlur;
private Animation fadeIn;
private Animation fadeOut;

@Override
protected void onCreate(Bundle savedInstanceState) {
    Callback.onCreate(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.screen_unblock);
    popupSecurityQuestion = (RelativeLayout) findViewById(R.id.popupSecurity);
    popupWrongAnswer = (RelativeLayout) findViewById(R.id.popupWrongSecurity);
    popupRenew = (RelativeLayout) findViewById(R.id.popup);

    lblAccountNumber = (TextView) findViewById(R.id.lblAccountNumber);
    imageView = (ImageView) findViewById(R.id.bg_pop);
    ivBlur = (ImageView) findViewById(R.id.ivBlur);
    txtSecurityAnswer = (FontEditText) findViewById(R.id.txtSecurityAnswerPopup);
    cardNumberRenew = (TextView) findViewById(R.id.lblVirtualCardNumberRenew);
    fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
    fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
}

public void securityQuestion(View view) {
    // Drops any previous blurred image before a new one is computed from this activity.
    ivBlur.setImageBitmap(null);
    ImageHelper imgHelper = new ImageHelper();
    Bitmap newImage = imgHelper.cropAndBlur(VDCUnblockScreen.this);
    ivBlur.setImageBitmap(newImage);

    popupSecurityQuestion.setVisibility(RelativeLayout.VISIBLE);
}

public void yes(View view) {
    // matches("") is true only for an empty string, so any text, even a single space, counts as an
    // answer and proceeds. The answer's content is not compared against anything here.
    if (txtSecurityAnswer.getText().toString().matches("")) {
        popupSecurityQuestion.setVisibility(RelativeLayout.GONE);
        popupWrongAnswer.setVisibility(RelativeLayout.VISIBLE);
    } else {
        // The question popup and the blur are cleared before the passcode screen starts. This
        // activity is not finished, so returning leaves it without a popup.
        popupSecurityQuestion.setVisibility(RelativeLayout.GONE);
        ivBlur.setImageBitmap(null);
        Intent i = new Intent(getApplicationContext(), VDCMyCardUnblockPasscode.class);
        startActivity(i);
    }
}

/**
 * Undoes the wrong-answer swap made in yes. The blurred backdrop set earlier is still in ivBlur,
 * so it is not rebuilt.
 */
public void back(View view) {
    popupWrongAnswer.setVisibility(RelativeLayout.GONE);
    popupSecurityQuestion.setVisibility(RelativeLayout.VISIBLE);

}

/**
 * Copies the account number label into the renew popup's card number field before the popup is
 * shown.
 */
public void renew(View view) {
    cardNumberRenew.setText(lblAccountNumber.getText().toString());
    ivBlur.setImageBitmap(null);
    ImageHelper imgHelper = new ImageHelper();
    Bitmap newImage = imgHelper.cropAndBlur(VDCUnblockScreen.this);
    ivBlur.setImageBitmap(newImage);

    popupRenew.setVisibility(RelativeLayout.VISIBLE);
}

/**
 * Hides the renew popup and releases its blurred backdrop.
 */
private void closePopup(View view) {
    ivBlur.setImageBitmap(null);
    popupRenew.setVisibility(RelativeLayout.GONE);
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
