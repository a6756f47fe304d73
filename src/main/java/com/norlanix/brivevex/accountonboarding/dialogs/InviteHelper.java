/*
 * Wraps AppsFlyer event logging and invite-link generation, and fetches the Google advertising id
 * on a background task. fetchAdvertisingId stores the callback in a field and starts an AdIdTask,
 * which shows a loading indicator, reads the id off the main thread, then cancels the indicator
 * and reports the id on the main thread. A failure at any step yields a null id rather than an
 * exception.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.content.Context;
import android.os.AsyncTask;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.CreateOneLinkHttpTask;
import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lib.ocbcnispmodule.component.loading.Loading;

import java.util.HashMap;
import java.util.Map;

public class InviteHelper {

	private Context context = null;

	private AdIdCallback callback;

	public InviteHelper(Context context) {
		this.context = context;
	}

	public void logEvent2(String event) {
		Map<String, Object> eventValue = new HashMap<String, Object>();
		// The event name is also used as the only key of the value map, with an empty string as
		// its value.
		eventValue.put(event, "");
		AppsFlyerLib.getInstance().logEvent(context, event, eventValue);
	}

	public void createInviteLink(String referrer, CreateOneLinkHttpTask.ResponseListener listener) {

		// Invite link template ID
		AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_TEMPLATE_ID");

		LinkGenerator linkGenerator = ShareInviteHelper.generateInviteUrl(context);

		// Invite channel
		linkGenerator.setChannel("OneMobile");

		// Invite campaign
		linkGenerator.setCampaign("MGM_NyalaBasic");

		// Referrer name
		linkGenerator.setReferrerName(referrer);

		// The generated link is delivered asynchronously to listener; nothing is returned here.
		linkGenerator.generateLink(context, listener);
	}

	public void fetchAdvertisingId(AdIdCallback callback) {
		// The callback is kept in a field, so a second call before the first task finishes
		// replaces the callback both tasks report to.
		this.callback = callback;
		new AdIdTask().execute();
	}

	public interface AdIdCallback {
		void onAdIdReceived(String adId);
	}

	private class AdIdTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			Loading.showLoading(context);
		}

		@Override
		protected String doInBackground(Void... params) {
			AdvertisingIdClient.Info adInfo = null;
			String adId = null;

			try {
				// getAdvertisingIdInfo blocks and must not run on the main thread, which is why it
				// sits in doInBackground.
				adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			} catch (GooglePlayServicesNotAvailableException e) {
				e.printStackTrace();
			} catch (GooglePlayServicesRepairableException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// If the lookup failed, adInfo is still null and getId throws; the catch turns
				// that into a null id for the callback.
				adId = adInfo.getId();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return adId;
		}

		@Override
		protected void onPostExecute(String adId) {
			deliverAdId(adId);
		}

		/**
		 * Runs on the main thread from onPostExecute, so hiding the loading indicator and calling
		 * back happen in that order on the UI.
		 */
		protected void deliverAdId(String adId) {
			Loading.cancelLoading();
			callback.onAdIdReceived(adId);
		}
	}
}
