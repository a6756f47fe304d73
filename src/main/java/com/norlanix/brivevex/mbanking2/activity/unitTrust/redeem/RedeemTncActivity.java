/*
 * Shows the unit trust redemption terms and conditions and, after the user confirms, gets an OTP
 * and submits the redemption acknowledgement. setupData loads the STncBean and copies its TAC id
 * and code into static fields, then setupLayout turns its checkbox list into UI beans. On confirm,
 * the server type decides whether verification opens VerificationCodeActivityMB2 directly or goes
 * through VerificationCodeHelper, whose result returns through onActivityResult. Both paths end in
 * requestAcknowledgement, which reads the static TAC fields and opens RedeemReceiptActivity with
 * the response.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.redeem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class RedeemTncActivity extends BaseUTRedeemActivity {

	/**
	 * Used both as the launching intent extra and as the saved-state key, so a recreated screen
	 * restores the same bean.
	 */
	protected static final String KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION = "KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION";
	private STncBean sutTncBean;
	private TermsAndConditionsContent tncActivityUiHelper;

	/**
	 * Static so that the static requestAcknowledgement, reached from VerificationRedeem without an
	 * activity instance, can read them; they hold whatever the latest setupData call stored.
	 */
	private static String tacId;
	private static String tacCode;

	@Override
	protected int innerContentId() {
		return TermsAndConditionsContent.innerContentId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION, sutTncBean);
	}

	@Override
	protected void setupData() {
		// First launch reads the bean from the intent, recreation reads it from saved state;
		// either way it must be non-null or the getTacId call below throws.
		if (savedInstanceState == null) {
			sutTncBean = (STncBean) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION);
		} else {
			sutTncBean = (STncBean) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_REDEEM_TERM_AND_CONDITION);
		}

		tacId = sutTncBean.getTacId();
		tacCode = sutTncBean.getTacCode();

		tncActivityUiHelper = new TermsAndConditionsContent() {
			@Override
			public BaseTopbarActivity baseTopbarActivity() {
				return RedeemTncActivity.this;
			}

			@Override
			public void onConfirmClick() {
				SHEServerType serverType = NetProperty.getInstance().getServerType();

				// LOCAL, PHILEO, SIT and vSIT pass the callback to the verification screen as an
				// extra, while UAT, vUAT and PRO go through VerificationCodeHelper; enum values
				// not listed fall through and nothing happens.
				switch (serverType) {
					case LOCAL:
					case PHILEO:
					case SIT:
					case vSIT:
						Intent intent = new Intent(RedeemTncActivity.this, VerificationCodeActivityMB2.class);
						// The transaction ID becomes the callback's first serializable, which
						// VerificationRedeem reads back as the acknowledgement's transaction ID.
						intent.putExtra("key call back", new VerificationRedeem(utRedeemResultBeanBase.getTransactionID()));
						nextWithRefreshSession(intent);
						break;
					case UAT:
					case vUAT:
					case PRO:
						VerificationCodeHelper.goVerification(RedeemTncActivity.this, new VerificationRedeem(utRedeemResultBeanBase.getTransactionID()));
						break;
				}
			}

			@Override
			public void onCancelClick() {
				quitAlertDialog(RedeemTncActivity.this);
			}
		};

		tncActivityUiHelper.setupData();
	}

	@Override
	protected void setupLayout() {
		ArrayList<UiTncBean.CheckboxBean> checkBoxList = new ArrayList<>();
		ArrayList<UiTncBean.HyperlinkCheckboxBean> hyperlinkCheckboxList = new ArrayList<>();

		// Entries with the URL flag become hyperlink checkboxes with a fixed title; all others
		// become plain checkboxes with just their content text.
		for (final SShareTnc tncCheckBox : sutTncBean.getTncCheckboxList()) {

			if (tncCheckBox.isCheckboxUrlFlag()) {

				hyperlinkCheckboxList.add(new UiTncBean.HyperlinkCheckboxBean(tncCheckBox.getContent(),
						tncCheckBox.getCheckboxUrlText(), tncCheckBox.getCheckboxUrl(), "Ketentuan Umum Reksa Dana", false, true, true));
			} else {

				checkBoxList.add(new UiTncBean.CheckboxBean(tncCheckBox.getContent()));
			}
		}

		UiTncBean tncBeanUi = new UiTncBean(sutTncBean.getTncContent(), hyperlinkCheckboxList,
				checkBoxList, true);

		tncActivityUiHelper.showTnc(tncBeanUi);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the server types routed through VerificationCodeHelper handle a result here; the
		// others finish through the VerificationRedeem callback instead.
		SHEServerType serverType = NetProperty.getInstance().getServerType();

		switch (serverType) {
			case UAT:
			case vUAT:
			case PRO:
				callUATPRO(requestCode, resultCode, data);
				break;
		}
	}

	private void callUATPRO(int requestCode, int resultCode, Intent data) {
		switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
			case SUCESS_OTP:
				Intent intent;

				// The returned intent is reused when present so its extras travel on to the
				// receipt; requestAcknowledgement replaces its target class either way.
				if (data == null) {
					intent = new Intent(this, VerificationCodeActivityMB2.class);
				} else {
					intent = data;
				}

				// This path sends an empty OTP token, unlike the callback path, which passes the
				// entered OTP or response code.
				requestAcknowledgement(intent, this, utRedeemResultBeanBase.getTransactionID(), "");
				break;
			case FAILED_OTP:
				SHAlert.showAlertDialog(this, getString(R.string.error),
						getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
				break;
			// Reaching the verification attempt limit ends the session.
			case HIT_MAXIMUN_VERI:
				logout();
				break;
		}
	}

	/**
	 * Uses two delayed posts on the calling thread's looper: the loading dialog appears after 200
	 * ms and the web service call starts after 1000 ms. On success the same intent is retargeted
	 * to RedeemReceiptActivity and carries the acknowledgement list as an extra.
	 */
	private static void requestAcknowledgement(final Intent intent, final Context context,
											   final String transactionId, final String otpToken) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Loading.showLoading(context);
			}
		}, 200);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new SetupWS().unitTrustRedeemAcknowledgement(transactionId, otpToken, tacId, tacCode,
						new SimpleSoapResult<SUTAcknowledgementList>(context) {
							@Override
							public void taskEndResult(SUTAcknowledgementList bean) {
								Loading.cancelLoading();
								intent.setClass(context, RedeemReceiptActivity.class);
								intent.putExtra("key of unit trust redeem receipt", bean);
								context.startActivity(intent);
							}
						});
			}
		}, 1000);
	}

	private static class VerificationRedeem extends VerificationCallBack {

		private static final long serialVersionUID = -7635311590124438807L;

		public VerificationRedeem(Serializable... serializables) {
			super(serializables);
		}

		@Override
		public void result(Intent data, Activity caller, String otp) {
			// Index 0 is the transaction ID given to the constructor.
			RedeemTncActivity.requestAcknowledgement(data, caller, (String) getSerializables().get(0), otp);
		}

		@Override
		public void result(Intent data, Activity caller, BaseResponse bank) {
			// Defaults to an empty token and takes the response code only when bank is non-null
			// and its code is non-empty; a null response body would throw here.
			String otpVal = new String();

			if (bank != null) {
				if (!TextUtils.isEmpty(bank.getResponseBody().getResponseCode())) {
					otpVal = bank.getResponseBody().getResponseCode();
				}
			}

			RedeemTncActivity.requestAcknowledgement(data, caller, (String) getSerializables().get(0), otpVal);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports to Callback before delegating to the superclass.
		Callback.onCreate(this);
		super.onCreate(savedInstanceState);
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
