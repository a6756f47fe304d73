/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. onMessageReceived
 * clears the per-message flags and sets at most one of them from the data payload's "module"
 * value. It then does one of four things: posts a notification for payloads tagged "SFMC", posts a
 * video KYC incoming-call notification, clears a pending call, or posts a plain notification.
 * sendNotification reads those same flags to choose which screen a tap opens, so it depends on
 * onMessageReceived having set them first. The fields guid and interactionId are shared with the
 * asynchronous listeners registered on KycStaticData and CallActivity, and every KYC network call
 * goes through NewKYCService.
 */
package com.brivevex.onemobileapp.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lib.ocbcnispcore.config.StaticData;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.activities.LandingOneMobileActivity;
import com.brivevex.onemobileapp.app.Main.models.NoAgentRequest;
import com.brivevex.onemobileapp.app.Main.models.OpenMediaRequest;
import com.brivevex.onemobileapp.app.Main.models.RejectCallRequest;
import com.brivevex.onemobileapp.app.Main.models.SFPayload;
import com.brivevex.onemobileapp.app.litemode.activities.ForwardActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.AppsFlyer;
import com.brivevex.vkyc.constant.KycStaticData;
import com.brivevex.vkyc.interfaces.IApiListener;
import com.brivevex.vkyc.interfaces.IConnectionListener;
import com.brivevex.vkyc.receiver.DeclineCallReceiver;
import com.brivevex.vkyc.receiver.IncomingCallReceiver;
import com.brivevex.vkyc.ui.BaseCallActivity;
import com.brivevex.vkyc.ui.CallActivity;
import com.brivevex.vkyc.ui.IncomingCallActivity;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

	/**
	 * Intent extra set to true when a pre-approved-loan push opens the landing screen; the
	 * dashboard path uses a different literal key.
	 */
	public static final String KEY_PRE_APPROVE_LOAN_FROM_PNS = "key_pre_approve_loan_from_pns";
	private static final String TAG = "MyFirebaseMsgService";

	/**
	 * One flag per recognised module value. The switch sets a single case, so at most one flag is
	 * true for a message, and resetAllFlag clears all of them before the next one.
	 */
	private boolean isBancaRenewalGI;
	private boolean isKYCIncomingCall;
	private boolean isDeleteKYCIncomingCall;
	private boolean isTimeOutKyc;
	private boolean isPreApproveLoan;
	private static final String SFMC_ID = "SFMC";
	/**
	 * Set only for payloads that isSfPayload accepts. The final branch of sendNotification reads
	 * it to choose ForwardActivity over the launch intent.
	 */
	private String marketingCloudDeepLink = "";

	/**
	 * Written by the getGuid and OpenMedia callbacks in setListener and read by later
	 * connection-listener callbacks; interactionId becomes the last path segment of the CloseMedia
	 * request.
	 */
	String guid;
	String interactionId;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		// The flags are instance fields that outlive a single message, so they are cleared first
		// to keep an earlier module from steering this one.
		resetAllFlag();
		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null)
		{
			// Notification payloads skip all data handling; with every flag false and an empty
			// title, sendNotification uses the app name and its final branch.
			sendNotification("", "", remoteMessage.getNotification().getBody());
			return;
		}

		if (remoteMessage.getData().size() > 0)
		{

			// An unknown or missing module leaves every flag false, which sends the message to the
			// plain notification path.
			if (remoteMessage.getData().get("module") != null)
			{

				String data = remoteMessage.getData().get("module");
				assert data != null;
				switch (data)
				{
					case "VIDEOKYC":
						isKYCIncomingCall = true;
						break;
					case "DELETEVIDEOKYC":
						isDeleteKYCIncomingCall = true;
						break;
					case "TIMEOUTVIDEOKYC":
						isTimeOutKyc = true;
						break;
					case "BANCA":
						isBancaRenewalGI = true;
						break;
					case "PRELND":
						isPreApproveLoan = true;
						break;
				}
			}


			// This check runs after the module switch, so a flag set above still decides which
			// screen the notification opens.
			if(isSfPayload(remoteMessage.getData())){
				SFPayload sfPayload = new SFPayload(remoteMessage.getData());
				marketingCloudDeepLink=sfPayload.getDeepLink();
				sendNotification(sfPayload.getTitle(),sfPayload.getSubtitle(),sfPayload.getBody());
				return;
			}

			String body = remoteMessage.getData().get("message");
			// A message without a "message" entry posts nothing, and this also covers
			// DELETEVIDEOKYC, whose branch sits below this check.
			if (body == null)return;
			if (isKYCIncomingCall)
			{
				// This local guid shadows the field; keys that are absent leave empty strings.
				String guid = "";
				String agentId = "";
				String cif = "";
				if (remoteMessage.getData().get("guid") != null)
				{
					guid = remoteMessage.getData().get("guid");
				}
				if (remoteMessage.getData().get("agentName") != null)
				{
					agentId = remoteMessage.getData().get("agentName");
				}
				if (remoteMessage.getData().get("userId") != null)
				{
					cif = remoteMessage.getData().get("userId");
				}
				KycStaticData.INSTANCE.setShowKycPopUp(true);

				showKycIncomingCallNotification(body, cif, guid, agentId);
			} else if (isDeleteKYCIncomingCall)
			{
				KycStaticData.INSTANCE.resetData();
				// Drops the stored call data and removes the incoming-call notification that
				// showKycIncomingCallNotification posted.
				BaseCallActivity.removeNotification(getApplicationContext());
			} else
			{
				// TIMEOUTVIDEOKYC, BANCA, PRELND and unknown modules all end here; the flags set
				// above pick the tap target.
				sendNotification("", "", remoteMessage.getData().get("message"));
			}
		}

	}

	private boolean isSfPayload(Map<String, String> data){
		// Comparison ignores case, so "sfmc" also matches; a missing _sid gives false.
		return data.get("_sid")!=null&& data.get("_sid").equalsIgnoreCase(SFMC_ID);
	}

	/**
	 * Create and show a simple notification containing the received FCM message.
	 *
	 * @param messageBody FCM message body received.
	 */
	private void sendNotification(String title, String subtitle, String messageBody)
	{
		// Every branch uses request code 0 with FLAG_UPDATE_CURRENT, so a pending intent for the
		// same target has its extras replaced by the newest notification.
		PendingIntent pendingIntent;
		if (isTimeOutKyc)
		{
			// Only a current user with a non-empty CIF reaches the call screen; a null user, a
			// null CIF or "" each open the launch screen.
			if (StaticData.currentUser == null)
			{
				pendingIntent = PendingIntent.getActivity(this, 0, getLaunchIntent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			} else if (StaticData.currentUser.getCif() == null)
			{
				pendingIntent = PendingIntent.getActivity(this, 0, getLaunchIntent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			} else if (StaticData.currentUser.getCif().isEmpty())
			{
				pendingIntent = PendingIntent.getActivity(this, 0, getLaunchIntent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			} else
			{
				// The post-login and pop-up flags and the event listener are set before the
				// CallActivity intent is built.
				KycStaticData.INSTANCE.setAfterLogin(true);
				KycStaticData.INSTANCE.setShowKycPopUp(true);
				setListener();
				pendingIntent = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(),
						CallActivity.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			}
		} else if (isPreApproveLoan)
		{
			Intent intent;
			// The static flag tells later screens that the push started the flow;
			// isPerformLoginFinish chooses between the dashboard and the landing screen.
			StaticDataApp.isPALFromPNS = true;

			if (StaticDataApp.isPerformLoginFinish)
			{
				intent = new Intent(this, DashboardActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("key_pre_approve_loan_from_url_link",true);
			} else
			{
				intent = new Intent(this, LandingOneMobileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(KEY_PRE_APPROVE_LOAN_FROM_PNS, true);
			}

			pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		} else if (isBancaRenewalGI)
		{
			Intent intent;
			StaticDataApp.isBancaRenewalGIFromPNS = true;

			if (StaticDataApp.isPerformLoginFinish)
			{
				intent = new Intent(this, DashboardActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			} else
			{
				intent = new Intent(this, LandingOneMobileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}

			pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			Intent intent = null;
			// A null or empty deep link falls through to the launch intent, which carries the
			// message body as an extra.
			if(marketingCloudDeepLink!=null&& marketingCloudDeepLink.length()>0) {
				System.out.println("marketing cloud Action");
				// The deep link travels through a static field; ForwardActivity gets only the
				// boolean extra.
				StaticDataApp.marketingCloudModule=marketingCloudDeepLink;
				intent = new Intent(this, ForwardActivity.class);
				intent.putExtra("KEY_IS_FROM_MARKETING_CLOUD",true);
			}else
				intent= getLaunchIntent().putExtra("messageBody", messageBody);
			pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_onemobile_launcher)
				.setContentTitle(title.isEmpty() ? getString(R.string.app_name) : title)
				.setSubText(subtitle)
				.setContentText(messageBody)
				.setAutoCancel(true)
				.setChannelId("com.brivevex.onemobileapp.ONEMOBILEPUSH")
				.setSound(defaultSoundUri)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
				.setContentIntent(pendingIntent);


		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Recreating a channel whose id already exists leaves its importance unchanged, so
			// calling this on every notification is harmless.
			NotificationChannel channel = new NotificationChannel("com.brivevex.onemobileapp.ONEMOBILEPUSH",
					"Channel One",
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channel);
		}

		// Fixed id 0, so each plain notification replaces the previous one; the KYC call
		// notification uses id 100 and stays separate.
		notificationManager.notify(0, notificationBuilder.build());
	}

	/**
	 * Posts an ongoing, high-priority incoming-call notification with Decline and Accept actions.
	 * It then stores the call details and a reject listener in KycStaticData and broadcasts to
	 * IncomingCallReceiver.
	 */
	private void showKycIncomingCallNotification(String reason, String cif, String guid, String agentId)
	{
		int notifColor = getResources().getColor(R.color.colorPrimary);
		// 100 serves as the channel id "100", the Accept pending intent request code and the
		// notification id.
		int requestId = 100;
		// Vibrate pattern: no delay, vibrate for 1000 ms, pause for 1000 ms.
		long[] vibratePattern = {0, 1000, 1000};

		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 0,
				new Intent(getBaseContext(), DeclineCallReceiver.class),
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Intent notifIntent;
		// Accept opens IncomingCallActivity only for a logged-in user with a non-empty CIF;
		// otherwise it opens the launch screen.
		if (StaticData.currentUser == null)
		{
			notifIntent = getLaunchIntent();
		} else if (StaticData.currentUser.getCif() == null)
		{
			notifIntent = getLaunchIntent();
		} else if (StaticData.currentUser.getCif().isEmpty())
		{
			notifIntent = getLaunchIntent();
		} else
		{
			KycStaticData.INSTANCE.setAfterLogin(true);
			notifIntent = new Intent(getBaseContext(), IncomingCallActivity.class);
		}
		PendingIntent pendingIntentYes = PendingIntent.getActivity(this, 100,
				notifIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_onemobile_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_onemobile_launcher))
				.setContentText(reason)
				.setChannelId(String.valueOf(requestId))
				.setOngoing(true)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setColor(notifColor)
				.setVibrate(vibratePattern)
				.addAction(0, "Decline", cancelPendingIntent)
				.addAction(0, "Accept", pendingIntentYes)
				.setContentIntent(null);

		Intent intentNull = new Intent();
		PendingIntent fullScreenIntent = PendingIntent.getActivity(this, 0, intentNull, PendingIntent.FLAG_IMMUTABLE);
		notificationBuilder.setFullScreenIntent(fullScreenIntent, true);

		Notification notificationEx = notificationBuilder.build();
		KycStaticData.INSTANCE.setNotificationEx(notificationEx);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel channel = new
					NotificationChannel(String.valueOf(requestId),
					"KYC", NotificationManager.IMPORTANCE_HIGH);
			// The channel has no sound but has lights and vibration with the same pattern as the
			// notification.
			channel.setSound(null, null);
			channel.enableLights(true);
			channel.setLightColor(notifColor);
			channel.setVibrationPattern(vibratePattern);
			channel.enableVibration(true);
			notificationManager.createNotificationChannel(channel);
		}

		notificationManager.notify(requestId, notificationEx);

		// The call details are stored only after the notification has been posted.
		KycStaticData.INSTANCE.setEKYCCall(true);
		KycStaticData.INSTANCE.setCif(cif);
		KycStaticData.INSTANCE.setGuid(guid);
		KycStaticData.INSTANCE.setAgentId(agentId);
		// When the listener is invoked with true, a reject request for this call's guid is sent
		// and its result is ignored.
		KycStaticData.INSTANCE.setNotificationListener(accepted -> {
			if (accepted)
			{
				RejectCallRequest requestModel = new RejectCallRequest();
				requestModel.setId(guid);
				NewKYCService.rejectCall(getApplicationContext(), requestModel, (success, data) -> {
				});
			}
		});

		Intent callIncomingIntent = new Intent(getApplicationContext(), IncomingCallReceiver.class);
		// Sent last, after KycStaticData already holds the notification and the call details.
		sendBroadcast(callIncomingIntent);
	}

	private Intent getLaunchIntent()
	{
		Intent intent = new Intent(getBaseContext(), InitialisationActivity.class);
		// CLEAR_TASK only takes effect together with NEW_TASK; together they clear the existing
		// task before InitialisationActivity starts.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

	/**
	 * marketingCloudDeepLink is not touched here, so it keeps the value from the last payload that
	 * isSfPayload accepted.
	 */
	private void resetAllFlag()
	{
		isDeleteKYCIncomingCall = false;
		isKYCIncomingCall = false;
		isBancaRenewalGI = false;
		isPreApproveLoan = false;
		isTimeOutKyc = false;
	}

	/**
	 * Registers a KycStaticData event listener that logs a start event and fetches a guid. On
	 * success it installs the CallActivity connection listener and reports true to eventListener;
	 * on failure it reports false and installs nothing.
	 */
	private void setListener()
	{
		KycStaticData.INSTANCE.setEventListener((context, eventListener) -> {
			AppsFlyer appsFlyer = new AppsFlyer(context);
			appsFlyer.setAppsFlyerEvent("KYC_VC_Start");
			NewKYCService.getGuid(context, "https://videokyc.bank.example/kycapi/api/v1/getGuid", (success, data) -> {
				if (success)
				{
					// The raw response body becomes the guid and overwrites the field that the
					// connection callbacks below read.
					guid = data.getPlanResponse();
					KycStaticData.INSTANCE.setCif(StaticData.currentUser.getCif());
					KycStaticData.INSTANCE.setGuid(guid);

					CallActivity.setConnectionListener(new IConnectionListener()
					{
						@Override
						public void onRegistered(boolean isCallStarted)
						{
							if (isCallStarted)
							{
								// interactionId is updated only when OpenMedia succeeds. If it
								// fails or has not returned yet, onCancel builds the CloseMedia
								// path from the previous value, which is null before the first
								// success.
								OpenMediaRequest request = new OpenMediaRequest();
								request.setGuid(guid);
								request.setCif(StaticData.currentUser.getCif());
								request.setChannel("ONEMOBILEVIDEO");
								request.setKycEmail(StaticData.currentUser.getEmail());
								request.setKycName(StaticData.currentUser.getDisplayName());
								request.setKycTelp(ISubject.getInstance().getPhoneNumber());

								NewKYCService.openMedia(context, "https://videokyc.bank.example/kycapi/api/v1/OpenMedia",
										request, (s, d) -> {
											if (s)
											{
												interactionId = d.getPlanResponse();
											}
										});
							}
						}

						@Override
						public void onNoAgent(boolean isAgentAvailable)
						{
							// A true argument posts the agent-not-available record for the current
							// guid; the response is ignored.
							if (isAgentAvailable)
							{
								NoAgentRequest request = new NoAgentRequest();
								request.setGuid(guid);
								request.setCustomerId(StaticData.currentUser.getCif());
								request.setChannel("ONEMOBILEVIDEO");
								NewKYCService.insertRecord(context, "https://videokyc.bank.example/kycapi/api/v1/recorddetails/setAgentNotAvailable",
										request, (success1, data) -> {

										});
							}
						}

						@Override
						public void onCancel(boolean isCanceled)
						{
							if (isCanceled)
							{
								NewKYCService.closeMedia(context, "https://videokyc.bank.example/kycapi/api/v1/CloseMedia/" + interactionId, (s, d) -> {

								});
							}
						}

						@Override
						public void onReconnect(boolean isReconnect, @NonNull IApiListener apiListener)
						{
							if (isReconnect)
							{
								// On success a fresh guid replaces the field and goes to
								// apiListener; on failure the field is cleared to "" and
								// apiListener gets "" with false.
								NewKYCService.getGuid(context, "https://videokyc.bank.example/kycapi/api/v1/getGuid", (success1, data1) -> {
									if (success1)
									{
										guid = data1.getPlanResponse();
										apiListener.onSuccess(data1.getPlanResponse(), true);
									} else
									{
										guid = "";
										apiListener.onSuccess("", false);
									}
								});
							}
						}
					});

					// Signalled with true after getGuid succeeds. A failed lookup signals false.
					eventListener.onSuccess("", true);
				} else
				{
					eventListener.onSuccess("", false);
				}
			});
		});
	}

}
