/*
 * Turns a challenge code typed by the user into a one-time response and shows it on a result
 * screen. The PIN comes from the launching screen as an intent extra. OK hands that PIN and the
 * challenge to a background task, which calls the inherited generateChallengeResponse off the main
 * thread. Back on the main thread, it either opens OTPResultActivity or shows an error dialog,
 * with a loading indicator shown before and cancelled after.
 */
package com.brivevex.mobile.softwaretoken.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.R;
import com.brivevex.mobile.softwaretoken.components.BaseCompatActivity;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.cyvevex.digipass.sdk.responses.GenerationResponse;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ChallengeActivity extends BaseCompatActivity {

	private String pinCode;
	private Button okButton, cancelButton;
	private EditText challengeEditText;
	private ImageButton ibtnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_challenge);
		// Read once here and null if the launcher set no "pin_plain" extra; that value is what
		// every later task receives.
		pinCode = getIntent().getStringExtra("pin_plain");
		okButton = (Button) findViewById(R.id.ok_button);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		challengeEditText = (EditText) findViewById(R.id.challange_code_edit_text);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passing a String[] as the whole varargs argument makes the task's params array
				// itself a String[], which the cast in doInBackground relies on; the challenge is
				// read at click time, so an empty field is sent as "".
				new RequestCRTask().execute(new String[]{pinCode, challengeEditText.getText().toString()});
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel and the back image button both leave through the parent's onBackPressed,
				// producing no result.
				ChallengeActivity.super.onBackPressed();
			}
		});
		ibtnBack = (ImageButton)findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChallengeActivity.super.onBackPressed();
			}
		});
		// Resizes the window when the keyboard opens so the field and buttons stay visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	/**
	 * Raw AsyncTask, so parameters and result are plain Object and the typed work sits in
	 * generateResponse and handleResult behind casts.
	 */
	private class RequestCRTask extends AsyncTask {
		@Override
		@SuppressWarnings("unchecked")
		protected Object doInBackground(Object... params) {
			return generateResponse((String[])params);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			handleResult((GenerationResponse)result);
		}

		@SuppressWarnings("unchecked")
		protected GenerationResponse generateResponse(String... params) {
			return ChallengeActivity.this.generateChallengeResponse(params[0], params[1]);
		}

		@Override
		protected void onPreExecute() {
			Loading.showLoading(ChallengeActivity.this);
		}

		protected void handleResult(GenerationResponse gResp) {
			// Return code 0 is success; any other code is turned into a message by
			// SecureStorageUtils.
			if (gResp.getReturnCode() == 0) {
				Intent intent = new Intent(ChallengeActivity.this, OTPResultActivity.class);
				intent.putExtra("pin_key", gResp.getResponse());
				intent.putExtra("request_code", true);
				// CLEAR_TOP reuses an OTPResultActivity already in the task by closing what is
				// above it, and finish drops this screen from the back stack.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				DialogUtil.showDialog(ChallengeActivity.this,
						SecureStorageUtils.getErrorMessage(gResp.getReturnCode(),ChallengeActivity.this),
						LocaleHelper.getLanguage(ChallengeActivity.this), new ONeDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull ONeDialog dialog) {
								dialog.dismiss();
							}
						});
			}
			// Reached after both branches, so the loading indicator is dismissed on success and on
			// error alike.
			Loading.cancelLoading();
		}
	}
}
