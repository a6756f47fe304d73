/*
 * Shows the final confirmation screen for a payment described by an SQRConfirmation and, once the
 * user verifies, sends the acknowledgement and moves to the receipt. setupData loads the
 * confirmation from the launching intent, or from saved state after recreation, and setupLayout
 * reads it to fill the views. The continue button picks a verification route by server type. Both
 * routes end in requestQRISAck, which sends the acknowledgement on a delay. On success, or on a
 * final status code, it re-targets the same Intent to QRISReceiptActivity with the SQRAck and
 * finishes the calling activity.
 */
package com.norlanix.brivevex.mbanking2.activity.qrispayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRAck;
import com.norlanix.brivevex.mbanking2.bean.result.qrisPayment.sreturn.SQRConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;

public class QRISConfirmationActivity extends BaseQRISPaymentActivity {

    /**
     * Filled by setupData before setupLayout reads it, and written back to the saved-state bundle
     * so it survives recreation.
     */
    private SQRConfirmation sqrConfirmation;

    /**
     * Used both as the intent extra name and as the saved-state key, so either source is read with
     * the same key.
     */
    public static final String KEY_DATA_SQR_CONFIRMATION_OBJECT = "KEY_DATA_SQR_CONFIRMATION_OBJECT";

    @Override
    protected int innerContentId() {
        return R.layout.activity_qrisconfirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
         // Lets setupData rebuild the screen after recreation without needing the original intent.
         outState.putSerializable(KEY_DATA_SQR_CONFIRMATION_OBJECT, sqrConfirmation);
    }

    @Override
    protected void setupData() {
        // A null saved state means first creation, so the data comes from the launching intent;
        // otherwise the copy saved in onSaveInstanceState is used.
        if (savedInstanceState == null) {
            sqrConfirmation = (SQRConfirmation) getIntent().getSerializableExtra(KEY_DATA_SQR_CONFIRMATION_OBJECT);
        } else {
            sqrConfirmation = (SQRConfirmation) savedInstanceState.getSerializable(KEY_DATA_SQR_CONFIRMATION_OBJECT);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_qr_title));
        setTopbarWhite();

        final GreatMBTextView gtvTitle = findViewById(R.id.gtvSubtitle);
        gtvTitle.setTypeface("TheSans-B5Plain.otf");
        gtvTitle.setTextSize(14);
        gtvTitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

        final GreatMBTextView gtvSubtitleDate = findViewById(R.id.gtvSubtitleDate);
        gtvSubtitleDate.setTypeface("TheSans-B5Plain.otf");
        gtvSubtitleDate.setTextSize(14);
        gtvSubtitleDate.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));
        // Reparses the header's original date from the "dd-MM-yyyy hh:mm" pattern into the long
        // weekday form, using the user's chosen language.
        gtvSubtitleDate.setText(SHDateTime.Formatter.fromValueToValueWithLocale(sqrConfirmation.getObHeader().getOriginalAsOfDate(), "dd-MM-yyyy hh:mm", "EEEE, dd MMMM yyyy hh:mm:ssa", ISubject.getInstance().getLanguage()));

        final GreatMBAccountCustomView qrPayFrom = findViewById(R.id.qrPayFrom);
        qrPayFrom.setMiddleText(sqrConfirmation.getAccount().getProductName());
        qrPayFrom.setBottomText(Formatter.Account.format(sqrConfirmation.getAccount().getAccountNumber(), sqrConfirmation.getAccount().getAccountType()));
        // The currency code is joined directly to the formatted balance with no separator; the
        // same pattern is used for the amount, tip and total below.
        qrPayFrom.setAmount(sqrConfirmation.getAccount().getCurrencyCode() + SHFormatter.Amount.format(sqrConfirmation.getAccount().getAvailableBalance()));

        final GreatMBAccountCustomView qrPayTo = findViewById(R.id.qrPayTo);
        qrPayTo.setMiddleText(sqrConfirmation.getMerchantName());
        qrPayTo.setBottomText(sqrConfirmation.getMerchantAddress());

        final GreatMBTextView3T gtvAmount = findViewById(R.id.gtvAmount);
        gtvAmount.setTopText(getString(R.string.mb2_qris_receipt_payment_amount));
        gtvAmount.setMiddleText(sqrConfirmation.getCurrency() + SHFormatter.Amount.format(sqrConfirmation.getAmount()));

        final GreatMBTextView3T gtvTipAmount = findViewById(R.id.gtvTipAmount);
        gtvTipAmount.setTopText(getString(R.string.mb2_qris_receipt_tip));
        // The text is set before the visibility check, so formatting runs even when the row ends
        // up hidden.
        gtvTipAmount.setMiddleText(sqrConfirmation.getCurrency() + SHFormatter.Amount.format(sqrConfirmation.getTipAmount()));
        // The tip row is hidden when the tip is null, empty or exactly "0" (case-insensitive
        // compare); any other string, for example "0.00", keeps it visible.
        if (sqrConfirmation.getTipAmount() != null) {
            if(sqrConfirmation.getTipAmount().isEmpty()) {
                gtvTipAmount.setVisibility(View.GONE);
            } else {
                if (sqrConfirmation.getTipAmount().equalsIgnoreCase("0")) {
                    gtvTipAmount.setVisibility(View.GONE);
                } else {
                    gtvTipAmount.setVisibility(View.VISIBLE);
                }
            }

        } else {
            gtvTipAmount.setVisibility(View.GONE);
        }

        final GreatMBTextView gtvTotalTransaction = findViewById(R.id.gtvTotalTransaction);
        gtvTotalTransaction.setTypeface("TheSans-B4SemiLight.otf");

        final GreatMBTextView gtvTotalAmount = findViewById(R.id.gtvTotalAmount);
        gtvTotalAmount.setTypeface("TheSans-B7Bold.otf");
        gtvTotalAmount.setTextSize(24);
        gtvTotalAmount.setText(sqrConfirmation.getCurrency() + SHFormatter.Amount.format(sqrConfirmation.getTotalAmount()));

        final GreatMBButtonView govContinue = findViewById(R.id.govContinue);
        govContinue.updateEnabledColor(true);
        // The server type decides how verification starts; the transaction id always travels
        // inside a VerificationQRISTransfer.
        govContinue.setOnClickListener(v -> {
        	SHEServerType type = NetProperty.getInstance().getServerType();
        	switch (type) {
        		// For these types VerificationCodeHelper drives verification, and its outcome
        		// comes back through onActivityResult and callUATPRO.
        		case UAT:
        		case vUAT:
        		case PRO:
        			final VerificationQRISTransfer mCallBackTransfer = new VerificationQRISTransfer(sqrConfirmation.getTransactionId());
					VerificationCodeHelper.goVerification(this, mCallBackTransfer);
					break;
				case SIT:
				case PHILEO:
				case vSIT:
				case LOCAL:
					// For these types the verification screen is opened directly, with the
					// callback under the "key call back" extra; that callback then calls
					// requestQRISAck itself.
					final Intent data = new Intent(this, VerificationCodeActivityMB2.class);
					data.putExtra("key call back", new VerificationQRISTransfer(sqrConfirmation.getTransactionId()));
					nextWithRefreshSession(data);
					break;
				// Any other server type makes the button do nothing.
				default:
					break;
			}
        });

        final View govCancel = findViewById(R.id.govCancel);
        // Cancel asks the user to confirm quitting rather than leaving at once.
        govCancel.setOnClickListener(v -> quitAlertDialog(
        		this,
				false,
				FROM_LEVEL2_ACCOUNT_VIEW,
        		getString(R.string.mb2_share_lbl_cancel),
						getString(R.string.mb2_dialog_quit)));

        final View qrHeaderPayFrom = findViewById(R.id.qrHeaderPayFrom);
        // Tapping the source-account header opens the account chooser dialog.
        qrHeaderPayFrom.setOnClickListener(v -> showSourceOfAccountDialog());
    }


	/**
	 * Serializable callback carried in an Intent; its first stored serializable is the transaction
	 * id, which both result overloads cast back to String.
	 */
	private static class VerificationQRISTransfer extends VerificationCallBack {

		/**
		 * A fixed serialVersionUID keeps the serialized callback readable when it is passed
		 * between activities.
		 */
		private static final long serialVersionUID = -1516397208700136928L;

		VerificationQRISTransfer(Serializable... data) {
			super(data);
		}

		@Override
		public void result(Intent data, Activity act, String sms) {
			// The sms string is forwarded unchanged as the tac argument.
			requestQRISAck(data, act, (String) getSerializables().get(0), sms);
		}

		@Override
		public void result(Intent data, Activity activity, BaseResponse response) {
			// TAC stays "" when the response is null or its response code is empty; a non-null
			// response is assumed to have a non-null body.
			String TAC = "";
			if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()))
				TAC = response.getResponseBody().getResponseCode();
			requestQRISAck(data, activity, (String) getSerializables().get(0), TAC);
		}
	}


	/**
	 * Static so the static callback class can call it without an activity instance; activity must
	 * really be an Activity, since it is cast to one to finish it.
	 */
	private static void requestQRISAck(Intent data, Context activity, String transactionId, String tac) {
		// A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
		// that has one, such as the main thread.
		Handler mHandler = new Handler();
		// The loading indicator appears after 200 ms and the request is sent after 1000 ms, both
		// measured from this call.
		mHandler.postDelayed(() -> Loading.showLoading(activity), 200);
		mHandler.postDelayed(() -> new SetupWS().qrisAcknowledgement(
				transactionId, tac, new SimpleSoapResult<SQRAck>(activity) {

					// These flags begin false; the overridden getters below expose them to
					// SimpleSoapResult, and the error handler changes them before deciding the
					// outcome.
					boolean isSkip = false;
					boolean isBackToDashboard = false;

					@Override
					public boolean isSkipError() {
						return isSkip;
					}

					@Override
					public boolean isSkipAllError() {
						return isSkip;
					}

					@Override
					public boolean isBackToDashboard() {
						return isBackToDashboard;
					}

					@Override
					public void taskEndServerError(SQRAck body, boolean isAlertShow) {
						Loading.cancelLoading();
						// A status of S, F, X or A counts as a final answer: isSkip is set and the
						// receipt is shown with this body even on the error path. Any other
						// status, or a null one, sets isBackToDashboard and hands over to the base
						// error handling.
						if (body.getStatusCd() !=null) {
							if (!body.getStatusCd().equalsIgnoreCase("S") && !body.getStatusCd().equalsIgnoreCase("F") &&
									!body.getStatusCd().equalsIgnoreCase("X") && !body.getStatusCd().equalsIgnoreCase("A")) {
								isBackToDashboard = true;
								super.taskEndServerError(body, isAlertShow);
							} else {
								isSkip = true;
								// The incoming Intent is reused, so any extras it already carries
								// go along to the receipt.
								data.setClass(activity, QRISReceiptActivity.class);
								data.putExtra("KEY_DATA_SQR_ACK_OBJECT", body);
								// Finishing the passed activity removes the confirmation or
								// verification screen from the back stack.
								activity.startActivity(data);
								((Activity) activity).finish();
							}
						} else {
							isBackToDashboard = true;
							super.taskEndServerError(body, isAlertShow);
						}
					}

					@Override
					public void taskEndResult(SQRAck itemResp) {
						// The success path mirrors the final-status branch: it cancels loading,
						// opens the receipt with the ack and finishes.
						Loading.cancelLoading();

						data.setClass(activity, QRISReceiptActivity.class);
						data.putExtra("KEY_DATA_SQR_ACK_OBJECT", itemResp);
						activity.startActivity(data);
						((Activity) activity).finish();
					}

				}), 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only UAT, vUAT and PRO act here, because only they start verification through
		// VerificationCodeHelper; the other types get their result through the callback.
		SHEServerType type = NetProperty.getInstance().getServerType();
		switch (type) {
			case UAT:
			case vUAT:
			case PRO:
				callUATPRO(requestCode, resultCode, data);
				break;
			case vSIT:
			case SIT:
			case PHILEO:
			case LOCAL:
			default:
				break;
		}
	}

	private void callUATPRO(int requestCode, int resultCode, Intent data) {
		// VerificationCodeHelper turns the raw request and result codes into an outcome; outcomes
		// not listed are ignored.
		switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
			case SUCESS_OTP:
				// The verification may return no Intent, so a placeholder is made; requestQRISAck
				// re-targets it to the receipt anyway.
				if(data == null){
					data = new Intent(this, VerificationCodeActivityMB2.class);
				}
				// This route has no code to forward, so the acknowledgement is sent with an empty
				// tac.
				QRISConfirmationActivity.requestQRISAck(data, this, sqrConfirmation.getTransactionId(),
						"");
				break;
			case HIT_MAXIMUN_VERI:
				// Reaching the maximum number of verification attempts logs the user out.
				logout();
				break;
			case FAILED_OTP:
				// A failed verification only shows an alert, leaving the user on this screen to
				// try again.
				SHAlert.showAlertDialog(this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
				break;
		}
	}

}
