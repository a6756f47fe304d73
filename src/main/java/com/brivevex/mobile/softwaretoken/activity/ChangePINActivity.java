/*
 * First step of changing the PIN: once the user completes entry in a PinEntryView, onPinEntered
 * runs a chain of checks on the new PIN. It is rejected with a dialog if the Digipass SDK rates it
 * weak, if it equals the old PIN from the "oldPin" extra, or if it is not six characters long;
 * each dialog's button clears the entry. Only a PIN passing all three opens ReChangePINActivity,
 * carrying the new PIN, the old PIN and the incoming result message forward.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.components.PinEntryView;
import com.cyvevex.digipass.sdk.DigipassSDK;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ChangePINActivity extends BaseCompatActivity implements PinEntryView.OnPinEnteredListener {

	private ImageButton ibtnBack;
	private String resultMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pin);
		// Not used on this screen; only forwarded to the confirmation step.
		resultMsg = getIntent().getStringExtra("result_msg");
		oldPin = getIntent().getStringExtra("oldPin");
	    pinEntryView = (PinEntryView) findViewById(R.id.pin_entry_simple);
	    okButton = (Button)findViewById(R.id.ok_button);
		cancelButton = (Button)findViewById(R.id.cancel_button);
	    pinEntryView.setOnPinEnteredListener(this);
		pinEntryView.callFocus();
		ibtnBack = (ImageButton)findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangePINActivity.super.onBackPressed();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, including back from ReChangePINActivity, so entry
		// always restarts empty and focused.
		pinEntryView.clearText();
		pinEntryView.callFocus();
	}
	
	/**
	 * Extra key under which the new PIN is handed to ReChangePINActivity.
	 */
	public static final String PIN_PACKAGE = "pin_package";
	PinEntryView pinEntryView;
	Button okButton, cancelButton;
	private String oldPin;
	@Override
	public void onPinEntered(String pin) {
		isValidPIN(ChangePINActivity.this, pin);
	}

	/**
	 * Checks run in a fixed order, weakness, then sameness, then length. With oldPin "482913",
	 * entering "482913" shows the same-PIN dialog if it passes the weakness test, and never
	 * reaches the length check.
	 */
	private void isValidPIN(Context con, String pin) {

      if (DigipassSDK.isPasswordWeak(pin)) {
			// Shake gives visual feedback before the dialog appears.
			Animation animation = AnimationUtils.loadAnimation(con, R.anim.shake);
		    pinEntryView.setAnimation(animation);
		    pinEntryView.startAnimation(animation);
 
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
			{
    			pinEntryView.clearAnimation();
			}
 
		    DialogUtil.showDialog(this, getResources().getString(R.string.password_too_weak_software_token),
					LocaleHelper.getLanguage(this), new ONeDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull ONeDialog dialog) {
					// Clearing inside the callback lets the user type again once the dialog
					// closes.
					pinEntryView.clearText();
					dialog.dismiss();
				}
			});
	    }
		else if(pin.equals(oldPin)){
			DialogUtil.showDialog(this, getResources().getString(R.string.old_new_password_same_software_token),
					LocaleHelper.getLanguage(ChangePINActivity.this), new ONeDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull ONeDialog dialog) {
					pinEntryView.clearText();
					dialog.dismiss();
				}
			});
		}
		else if (pin.length() == 6) {
			Intent intent = new Intent(ChangePINActivity.this, ReChangePINActivity.class);
			intent.putExtra(PIN_PACKAGE, pin);
			intent.putExtra("result_msg", resultMsg);
			intent.putExtra("change_pin_request", true);
			intent.putExtra("oldPin", oldPin);
			startActivity(intent);
		} else {
			// Any other length, for example four characters, shakes and shows the wrong-password
			// message.
			Animation animation = AnimationUtils.loadAnimation(con, R.anim.shake);
			pinEntryView.setAnimation(animation);
			pinEntryView.startAnimation(animation);
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
			{
				pinEntryView.clearAnimation();
			}
			DialogUtil.showDialog(this, getResources().getString(R.string.password_wrong),
					LocaleHelper.getLanguage(this), new ONeDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull ONeDialog dialog) {
					pinEntryView.clearText();
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity is forwarded to the PIN view, and its return value decides
		// whether the event counts as handled.
		return pinEntryView.onTouchEvent(event);
	}
}
