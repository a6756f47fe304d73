/*
 * Shows the saving-plan terms and conditions and, on agreement, sends the user through code
 * verification and then an acknowledgement request that opens the receipt. setupData builds the
 * TermsAndConditionsContent helper, and setupLayout then uses it to show the text and checkboxes,
 * so that order is required. On confirm, a static VerificationSavingPlan callback carries the
 * result bean into verification. When verification returns a code or a response,
 * requestAcknowledgement shows loading after a short delay and sends the acknowledgement a moment
 * later. On success, goAckPage replaces the current screen with the receipt.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OASavingPlanResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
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

public class OASavingPlanTncActivity extends BaseOASavingPlanActivity {
	/**
	 * Created in setupData and used by setupLayout; it stays null until setupData has run.
	 */
	private TermsAndConditionsContent tncActivityUiHelper;

	@Override
	protected int innerContentId() {
		return TermsAndConditionsContent.innerContentId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void setupData() {
		tncActivityUiHelper = new TermsAndConditionsContent() {

			@Override
			public BaseTopbarActivity baseTopbarActivity() {
				return OASavingPlanTncActivity.this;
			}

			@Override
			public String setTitle() {
				return getString(R.string.mb2_oa_lbl_tncAgreement2);
			}

			@Override
			public void onConfirmClick() {
				SHEServerType shServerType = NetProperty.getInstance().getServerType();
				// The server type decides how verification starts. UAT, vUAT and PRO go through
				// VerificationCodeHelper, while SIT, vSIT, LOCAL and PHILEO open
				// VerificationCodeActivityMB2 directly with the callback under "key call back".
				// Any type not listed has no case here, so confirm then does nothing.
				switch (shServerType) {
					case UAT:
					case vUAT:
					case PRO:
						VerificationCodeHelper.goVerification(OASavingPlanTncActivity.this, new VerificationSavingPlan(oaSavingPlanResultBean));
						break;
					case SIT:
					case vSIT:
						Intent intentVerificationCodeActivity = new Intent(OASavingPlanTncActivity.this, VerificationCodeActivityMB2.class);
						intentVerificationCodeActivity.putExtra("key call back", new VerificationSavingPlan(oaSavingPlanResultBean));
						nextWithRefreshSession(intentVerificationCodeActivity);
						break;
					case LOCAL:
					case PHILEO:
						intentVerificationCodeActivity = new Intent(OASavingPlanTncActivity.this, VerificationCodeActivityMB2.class);
						intentVerificationCodeActivity.putExtra("key call back", new VerificationSavingPlan(oaSavingPlanResultBean));
						nextWithRefreshSession(intentVerificationCodeActivity);
						break;
				}
			}

			@Override
			public void onCancelClick() {
				quitAlertDialog(OASavingPlanTncActivity.this);
			}
		};

		tncActivityUiHelper.setupData();
	}

	@Override
	protected void setupLayout() {
		ArrayList<UiTncBean.CheckboxBean> listTncCheckboxData = new ArrayList<>();
		// Each server checkbox item becomes a UI checkbox that carries only its content text.
		for (SShareTnc item : oaSavingPlanResultBean.getsTncBean().getTncCheckboxList()) {
			listTncCheckboxData.add(new UiTncBean.CheckboxBean(item.getContent()));
		}

		UiTncBean uiTncBean = new UiTncBean(oaSavingPlanResultBean.getsTncBean().getTncContent(), listTncCheckboxData);
		tncActivityUiHelper.showTnc(uiTncBean);

		showBack(R.drawable.ic_back_red);
		tncActivityUiHelper.setButtonTexts(getString(R.string.mb2_oa_lbl_takaIAgree), getString(R.string.mb2_oa_lbl_takaIDoNotAgree));
	}

	/**
	 * Static and Serializable so it can travel in an intent; it keeps the result bean as the first
	 * stored serializable instead of holding a reference to the activity.
	 */
	private static class VerificationSavingPlan extends VerificationCallBack {
		private static final long serialVersionUID = -7635311590124438807L;

		public VerificationSavingPlan(Serializable... object) {
			super(object);
		}

		@Override
		public void result(Intent nextIntent, Activity activity, String tan) {
			OASavingPlanResultBean savingPlanResultBean = (OASavingPlanResultBean) getSerializables().get(0);
			requestAcknowledgement(nextIntent, activity, savingPlanResultBean, tan);
		}

		@Override
		public void result(Intent nextIntent, Activity activity, BaseResponse baseResponse) {
			// The response code serves as the OTP token; a null response or an empty code gives an
			// empty token.
			String otpToken = baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())
					? baseResponse.getResponseBody().getResponseCode() : "";
			OASavingPlanResultBean savingPlanResultBean = (OASavingPlanResultBean) getSerializables().get(0);
			requestAcknowledgement(nextIntent, activity, savingPlanResultBean, otpToken);
		}
	}

	/**
	 * Both runnables are posted at the same moment, so loading appears at 200 ms and the request
	 * starts at 1000 ms, and the indicator is showing before the call goes out.
	 */
	private static void requestAcknowledgement(final Intent intent, final Context context, final OASavingPlanResultBean oaSavingPlanResultBean, final String otpToken) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Loading.showLoading(context);
			}
		}, 200);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String productKey = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption().getMapPojo()
						.get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey();
				String tacId;
				// Only the "fix" and "target" keys, in any case, send the tac id from the terms
				// bean; every other option sends an empty id.
				if (productKey.equalsIgnoreCase("fix") || productKey.equalsIgnoreCase("target")) {
					tacId = oaSavingPlanResultBean.getsTncBean().getTacId();
				} else {
					tacId = "";
				}

				// The transaction id comes from the earlier confirmation result stored in the
				// bean.
				new SetupWS().onaTakaAcknowledgement(tacId, otpToken, oaSavingPlanResultBean.getsTakaConfirmation().getTransactionId(), new SimpleSoapResult<STakaAcknowledgement>(context) {
					@Override
					public void taskEndResult(STakaAcknowledgement tAcknowledgement) {
						goAckPage(intent, context, tAcknowledgement);
					}
				});
			}
		}, 1000);
	}

	/**
	 * Reuses the intent passed in from verification, points it at the receipt screen and then
	 * finishes the caller, so the context must be an Activity for the cast to work.
	 */
	private static void goAckPage(Intent intent, Context context, STakaAcknowledgement acknowledgement) {
		Loading.cancelLoading();
		intent.setClass(context, OASavingPlanReceiptActivity.class);
		intent.putExtra("key oasaving acknowledgement", acknowledgement);
		context.startActivity(intent);
		((Activity) context).finish();
	}
}
