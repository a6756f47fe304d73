package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.util.Log;
import android.widget.Toast;

/**
 * Each line is prefixed with the SDK marker, so logDebug("GET ", "x") writes "[SLMobileSDK] GET x"
 * under logTag.
 */
public final class SLLogger {

	/**
	 * Log tag, set by SLGlobal.startAppIniData()
	 */
	public static String logTag = "AndroidMobileSDK";
	/**
	 * Logging is only done while this is true
	 */
	public static boolean debugMode;
	
	/**
	 * Writes a debug message when debug mode is on.
	 * @param methodTag
	 * @param message
	 */
	public static void logDebug(String methodTag, String message) {
		if (debugMode) {
			Log.d(logTag, "[SLMobileSDK] "+methodTag+message);
		}
	}
	/**
	 * Writes an info message when debug mode is on.
	 * @param methodTag
	 * @param message
	 */
	public static void logInfo(String methodTag, String message) {
		if (debugMode) {
			Log.i(logTag, "[SLMobileSDK] "+methodTag+message);
		}
	}
	
	/**
	 * Writes a warning message when debug mode is on.
	 * @param methodTag
	 * @param message
	 */
	public static void logWarning(String methodTag, String message) {
		if (debugMode) {
			Log.w(logTag, "[SLMobileSDK] "+methodTag+message);
		}
	}

	/**
	 * Writes an error message when debug mode is on.
	 * @param message
	 */
	public static void logError(String message) {
		if (debugMode) {
			// Unlike the other levels, no method tag is added.
			Log.e(logTag, "[SLMobileSDK] "+message);
		}
	}
	
	/**
	 * use to on UI to display Toast
	 * @param message
	 */
	public static void showToast(String message) {
		// Shown even when debugMode is false. It needs SLGlobal's context set and a Looper thread,
		// normally the UI thread.
		Toast.makeText(SLGlobal.getContext(), message, Toast.LENGTH_SHORT).show();
	}
	
}
