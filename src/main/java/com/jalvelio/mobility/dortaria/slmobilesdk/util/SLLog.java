/*
 * Thin wrappers over android.util.Log at five levels. Each writes only while SLLogger.debugMode is
 * on, under either SLLogger.logTag or a tag the caller gives. The two toast helpers are not gated
 * by debug mode and show text using the context returned by SLGlobal.getContext().
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.util.Log;
import android.widget.Toast;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;

public class SLLog {
	
	// Verbose
	public static void logVerbose(String msg) {
		if (SLLogger.debugMode) {
			Log.v(SLLogger.logTag, msg);
		}
	}

	// Verbose
	public static void logVerbose(String logTag, String msg) {
		if (SLLogger.debugMode) {
			Log.v(logTag, msg);
		}
	}

	// Debug
	public static void logDebug(String msg) {
		if (SLLogger.debugMode) {
			Log.d(SLLogger.logTag, msg);
		}
	}

	// Debug
	public static void logDebug(String logTag, String msg) {
		if (SLLogger.debugMode) {
			Log.d(logTag, msg);
		}
	}

	// Info
	public static void logInfo(String msg) {
		if (SLLogger.debugMode) {
			Log.i(SLLogger.logTag, msg);
		}
	}

	public static void logInfo(String logTag, String msg) {
		if (SLLogger.debugMode) {
			Log.i(logTag, msg);
		}
	}

	// Error
	public static void logError(String msg) {
		if (SLLogger.debugMode) {
			Log.e(SLLogger.logTag, msg);
		}
	}

	// Error
	public static void logError(String logTag, String msg) {
		if (SLLogger.debugMode) {
			Log.e(logTag, msg);
		}
	}

	// Warning
	public static void logWarning(String msg) {
		if (SLLogger.debugMode) {
			Log.w(SLLogger.logTag, msg);
		}
	}

	// Warning
	public static void logWarning(String logTag, String msg) {
		if (SLLogger.debugMode) {
			Log.w(logTag, msg);
		}
	}

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void toastShortDurationMessage(String msg) {
        Toast.makeText(SLGlobal.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLongDurationMessage(String msg) {
        Toast.makeText(SLGlobal.getContext(), msg, Toast.LENGTH_LONG).show();
    }

}
