package com.cyvevex.digipass.sdk.utils.notification.obfuscated;

import android.content.Context;
import android.graphics.Color;

import com.cyvevex.digipass.sdk.utils.notification.client.constants.NotificationSDKClientErrorCodes;
import com.cyvevex.digipass.sdk.utils.notification.client.exceptions.NotificationSDKClientException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Settings are read once from the assets file and kept for the life of the process. Later edits to
 * the file are not seen until the process restarts.
 */
public class NotificationConfig {

	private static NotificationConfig instance = null;
	private String mimeType;
	private int iconResId;
	private int lollipopIconResId;
	private int lollipopIconColor;
	private String channelName;
	private String channelDescription;


	/**
	 * Gets instance from Application Context.
	 *
	 * @param context the context
	 * @return the instance
	 * @throws NotificationSDKClientException if the properties file is missing or invalid
	 */
	public static NotificationConfig getInstance(Context context) throws NotificationSDKClientException {
		// A failed construction leaves the instance null, so the next call tries loading again.
		if (instance == null) {
			instance = new NotificationConfig(context);
		}
		return instance;
	}

	private NotificationConfig(Context context) throws NotificationSDKClientException {
		try {
			Properties props = loadProperties(context);

			mimeType = props.getProperty("notificationMIMEType");
			if (UtilitiesSDK.isNullOrEmpty(mimeType)) {
				throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
			}

			String iconName = props.getProperty("notificationIconName");
			if (UtilitiesSDK.isNullOrEmpty(iconName)) {
				throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
			}
			final String pngExtension = ".png";
			if (!iconName.endsWith(pngExtension)) {
				throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
			}

			// getIdentifier takes the name without its extension, so "ic_push.png" becomes
			// "ic_push".
			int extLen = pngExtension.length();
			iconName = iconName.substring(0, iconName.length() - extLen);
			iconResId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable matches, so 0 is treated as a missing icon.
			if (iconResId == 0) {
				throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
			}

			String lollipopIconName = props.getProperty("notificationIconNameLollipop");
			// This icon is optional. When it is absent, the id stays 0, which callers read as not
			// set. When it is present, it must end in ".png" and resolve like the base icon.
			if (!UtilitiesSDK.isNullOrEmpty(lollipopIconName)) {
				if (!lollipopIconName.endsWith(pngExtension)) {
					throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
				}

				lollipopIconName = lollipopIconName.substring(0, lollipopIconName.length() - extLen);
				lollipopIconResId = context.getResources().getIdentifier(lollipopIconName, "drawable", context.getPackageName());
				if (lollipopIconResId == 0) {
					throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
				}
			}

			String lollipopIconColorHexa = props.getProperty("notificationIconBackgroundColorLollipop");
			// A color such as "#FF0000" is parsed here. When the key is absent, the color stays 0.
			if (!UtilitiesSDK.isNullOrEmpty(lollipopIconColorHexa)) {
				try {
					lollipopIconColor = Color.parseColor(lollipopIconColorHexa);
				} catch (IllegalArgumentException e) {
					throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
				}
			}

			String channelName = props.getProperty("notificationChannelName");
			if (!UtilitiesSDK.isNullOrEmpty(channelName)) {
				// The value may name a string resource, which is resolved to its text. Otherwise
				// it is used literally, and an absent key gives "Default".
				int resourceId = context.getResources().getIdentifier(channelName, "string", context.getPackageName());
				if (resourceId != 0) {
					this.channelName = context.getString(resourceId);
				} else {
					this.channelName = channelName;
				}
			} else {
				this.channelName = "Default";
			}

			// The description may be null when the key is absent.
			this.channelDescription = props.getProperty("notificationChannelDescription");

		} catch(NotificationSDKClientException e) {
			throw e;
		} catch (Exception e) {
			throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
		}
	}

	/**
	 * Gets the Mime Type of any attached additional informations.
	 * It will be used by system to retrieve the correct application to treat the notifications.
	 *
	 * @return the mime type
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Gets id resource of the app icon.
	 *
	 * @return the icon id
	 */
	public int getIconResId() {
		return iconResId;
	}

	/**
	 * Gets id resource of the Lollipop (API LEVEL >= 21) app icon, or 0 if none is configured.
	 *
	 * @return the icon id
	 */
	public int getLollipopIconResId() {
		return lollipopIconResId;
	}

	/**
	 * Gets Lollipop (API LEVEL >= 21) icon color code.
	 *
	 * @return the icon color
	 */
	public int getLollipopIconColor() { return lollipopIconColor; }

	/**
	 * Gets notification channel name for Notification SDK channel.
	 *
	 * @return the channel name
	 */
	public String getChannelName() { return channelName; }

	/**
	 * Gets notification channel description for Notification SDK channel.
	 *
	 * @return the channel description
	 */
	public String getChannelDescription() { return channelDescription; }

	/**
	 * Loads properties constants.
	 *
	 * @param context the application Context
	 * @return the props
	 */
	private static Properties loadProperties(Context context) throws NotificationSDKClientException {
		if (context == null) {
			throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.CONTEXT_NULL);
		}
		Properties props = new Properties();
		InputStream inputStream = null;
		try {
			// The file must sit at the root of the app's assets.
			inputStream = context.getAssets().open("vasco-notifications.properties");
			props.load(inputStream);
		} catch (IOException e) {
			throw new NotificationSDKClientException(NotificationSDKClientErrorCodes.PROPERTIES_FILE_ERROR);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					// close failures are ignored
				}
			}
		}

		return props;
	}


	/**
	 * Check if a valid properties constants file is available.
	 * @param context the application Context
	 * @return true if the properties are available and valid.
	 */
	public static boolean isConfigAvailable(Context context) {
		// A successful load also fills the cached instance used by getInstance.
		try {
			getInstance(context);
			return true;
		} catch (NotificationSDKClientException e) {
			return false;
		}
	}
}
