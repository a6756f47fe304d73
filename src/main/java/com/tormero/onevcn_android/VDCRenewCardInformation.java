/*
 * Shows the renew-card information layout and, from the yes handler, opens VDC7Activity on top of
 * it. Each lifecycle override reports the event to the Dynatrace Callback before delegating to the
 * superclass, and back presses do nothing.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dynatrace.android.callback.Callback;

public class VDCRenewCardInformation extends ParentActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
    Callback.onCreate(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.renew_card_information);
}

/**
 * Its signature fits an android:onClick handler. This activity is not finished, so it stays on the
 * back stack beneath VDC7Activity.
 */
public void yes(View view) {
    Intent intent = new Intent(this, VDC7Activity.class);
    startActivity(intent);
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
