/*
 * Shows the result screen after a giro application. It builds the title, main message and support
 * text from the acknowledgement data and the shared application bean. The acknowledgement data
 * comes from saved state or the intent under KEY_VALUE_ACK. The OAUiAckHelper lays out the screen
 * and gets its content from dataBeanSetup. Its Done action returns to the account overview with a
 * refresh. In the support text, two phrases become red, clickable links: one opens the settings
 * module, the other dials customer support.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.OAUiAckHelper;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroAckData;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.util.Timer;
import java.util.TimerTask;

public class OAGiroPersonalAckActivity extends BaseOAGiroActivity {
	
	OAUiAckHelper oaUiAckHelper;
	
	public static final String KEY_VALUE_ACK = "key value ack";
	
	/**
	 * Gives the status code, currency, minimum amount and address used in the messages.
	 */
	SGiroAckData sGiroAckData;
	
	
	@Override
	protected int innerContentId() {
		return OAUiAckHelper.innerContentId();
	}
	
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_VALUE_ACK, sGiroAckData);
	}
	
	@Override
	protected void setupData() {
		if (savedInstanceState != null) {
			sGiroAckData = (SGiroAckData) savedInstanceState.getSerializable(KEY_VALUE_ACK);
		} else {
			sGiroAckData = (SGiroAckData) getIntent().getSerializableExtra(KEY_VALUE_ACK);
		}
		
		oaUiAckHelper = new OAUiAckHelper() {
			
			@Override
			public void OnDone() {
				backToAccountOverviewWithRefresh("D");
			}
			
			@Override
			public OAUIBean getOAUIBean() {
				return dataBeanSetup();
			}
			
			@Override
			public BaseTopbarActivity getTopbarActivity() {
				return OAGiroPersonalAckActivity.this;
			}
		};
	}
	
	@Override
	protected void setupLayout() {
		oaUiAckHelper.setupLayout();
	}
	
	/**
	 * Returns null for empty or null text. The failure branch passes "", so a failed result gets
	 * no support message.
	 */
	private SpannableStringBuilder supportMessage(String text) {
		
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		
		String updateYourProfile = getString(R.string.mb2_ao_lbl_giroUpdateYourProfile);
		String customerSupport = getString(R.string.mb2_ao_lbl_giroCustomerSupport);
		
		// Only the first occurrence of each phrase is found, so only that one becomes a link.
		int posOfProfile = text.indexOf(updateYourProfile);
		int posOfSupport = text.indexOf(customerSupport);
		
		ClickableSpan goToProfile = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				
				// The module is opened 100 ms later, from the timer's background thread, and the
				// timer is cancelled once the task has run.
				Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						CallMethods.goModule(OAGiroPersonalAckActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsIBMB));
						timer.cancel();
					}
				};
				
				timer.schedule(task, 100);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(OAGiroPersonalAckActivity.this, R.color.colorRed));
				ds.setUnderlineText(false);
			}
		};
		
		ClickableSpan callCustomerSupport = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// The permission is checked only when the link is clicked; if it is missing, an
				// error dialog is shown and no request is made.
				if (ActivityCompat.checkSelfPermission(OAGiroPersonalAckActivity.this,
						Manifest.permission.CALL_PHONE)
						== PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + MB2Util.OCBCPhoneNumber));
					// Started without the data pass, so the bean is not put on the call intent.
					startActivityWithOutDataPass(intent);
					
				} else {
					SHAlert.showErrorDialog(OAGiroPersonalAckActivity.this, "Permission required.");
				}
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(ContextCompat.getColor(OAGiroPersonalAckActivity.this, R.color.colorRed));
				ds.setUnderlineText(false);
			}
		};
		
		SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
		
		ssBuilder.append(text);
		// indexOf gives -1 when the phrase is absent, and this check skips it.
		if (posOfProfile >= 0) {
			// INCLUSIVE_EXCLUSIVE sets the span from the phrase start up to its end. For example,
			// a phrase of length 16 found at index 15 covers 15 to 31.
			ssBuilder.setSpan(
					goToProfile, // Span to add
					posOfProfile,//Start
					posOfProfile + updateYourProfile.length(),// End
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE
			);
		}
		
		if (posOfSupport >= 0) {
			ssBuilder.setSpan(
					callCustomerSupport, // Span to add
					posOfSupport,//Start
					posOfSupport + customerSupport.length(),// End
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE
			);
		}
		
		return ssBuilder;
	}
	
	private OAUiAckHelper.OAUIBean dataBeanSetup() {
		OAUiAckHelper.OAUIBean result = new OAUiAckHelper.OAUIBean();
		
		// Only the status "S", in any case, counts as success. An empty, null or other status
		// gives the failure title, an empty message and no support text.
		if (!TextUtils.isEmpty(sGiroAckData.getStatusCd())
				&& sGiroAckData.getStatusCd().equalsIgnoreCase("S")) {
			result.setTitle(getString(R.string.mb2_ao_lbl_giroSuccessTitle));
			
			if(sGiroAckData.getStatusCd().equalsIgnoreCase("S")){
				AppsFlyer appsFlyer = new AppsFlyer(this);
				appsFlyer.setAppsFlyerEvent("Add_GiroBusiness_Success");
			}
			
			// The support text depends on whether there is an email, then on ATM card plus
			// delivery. With an email, ATM card plus delivery gives Support4 and any other case
			// gives Support5. Without an email, the same split gives Support1 or Support2.
			String failMsg = "";
			
			if (oaGiroResultBean.isHasCustEmail()) {
				if (oaGiroResultBean.isATMCard()) {
					if (oaGiroResultBean.isDeliveryCard()) {
						failMsg = getString(R.string.mb2_ao_lbl_giroSupport4);
					} else {
						failMsg = getString(R.string.mb2_ao_lbl_giroSupport5);
					}
				} else {
					failMsg = getString(R.string.mb2_ao_lbl_giroSupport5);
				}
			} else {
				if (oaGiroResultBean.isATMCard()) {
					if (oaGiroResultBean.isDeliveryCard()) {
						failMsg = getString(R.string.mb2_ao_lbl_giroSupport1);
					} else {
						failMsg = getString(R.string.mb2_ao_lbl_giroSupport2);
					}
				} else {
					failMsg = getString(R.string.mb2_ao_lbl_giroSupport2);
				}
			}
			
			String okMsg = "";
			
			// The main message is chosen by card, delivery and email. Each message gets the base
			// currency and the formatted minimum amount, and the email versions also get the
			// customer email in bold. An address is set only for delivered ATM cards, and only
			// when the acknowledgement has one.
			if (oaGiroResultBean.isATMCard()) {
				if (oaGiroResultBean.isDeliveryCard()) {
					if (sGiroAckData.getCustAddress() != null) {
						result.setAddress(addressMessage(sGiroAckData.getCustAddress()));
					}
					if (oaGiroResultBean.isHasCustEmail()) {
						okMsg = getString(R.string.mb2_ao_lbl_giroAckDeliverEmailCard,
								sGiroAckData.getBaseCurrency(),
								SHFormatter.Amount.format(sGiroAckData.getMinimumAmount()),
								boldText(oaGiroResultBean.getsGiroSetup1().getCustEmail())
						);
					} else {
						okMsg = getString(R.string.mb2_ao_lbl_giroAckDeliverNoEmailCard,
								sGiroAckData.getBaseCurrency(),
								SHFormatter.Amount.format(sGiroAckData.getMinimumAmount())
						);
					}
				} else {
					if (oaGiroResultBean.isHasCustEmail()) {
						okMsg = getString(R.string.mb2_ao_lbl_giroAckPickUpEmailCard,
								sGiroAckData.getBaseCurrency(),
								SHFormatter.Amount.format(sGiroAckData.getMinimumAmount()),
								boldText(oaGiroResultBean.getsGiroSetup1().getCustEmail())
						);
					} else {
						okMsg = getString(R.string.mb2_ao_lbl_giroAckPickUpCard,
								sGiroAckData.getBaseCurrency(),
								SHFormatter.Amount.format(sGiroAckData.getMinimumAmount())
						);
					}
				}
			} else {
				if (oaGiroResultBean.isHasCustEmail()) {
					okMsg = getString(R.string.mb2_ao_lbl_giroAckEmailNoCard,
							sGiroAckData.getBaseCurrency(),
							SHFormatter.Amount.format(sGiroAckData.getMinimumAmount()),
							boldText(oaGiroResultBean.getsGiroSetup1().getCustEmail())
					);
				} else {
					okMsg = getString(R.string.mb2_ao_lbl_giroAckNoCard,
							sGiroAckData.getBaseCurrency(),
							SHFormatter.Amount.format(sGiroAckData.getMinimumAmount())
					);
				}
			}
			
			result.setMessage(okMsg);
			
			result.setSupportMsg(supportMessage(failMsg));
		} else {
			result.setTitle(getString(R.string.mb2_ao_lbl_giroFail));
			result.setMessage("");
			result.setSupportMsg(supportMessage(""));
		}
		
		return result;
	}
	
	/**
	 * Wraps the text in <b> tags for the formatted message; empty or null text gives "".
	 */
	private String boldText(String text) {
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		
		return "<b>" + text + "</b>";
	}
}
