/*
 * Holds app-wide state in static fields: a context, a wrapper around it, the default shared
 * preferences and the current activity. startAppIniData sets up logging and other start values and
 * ends by calling initialize. initialize must run before the preference getters and
 * getBaseContext, since they dereference fields it fills. The resource helpers all read from the
 * most recently stored context.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;

import com.jalvelio.mobility.dortaria.slmobilesdk.object.SLObjWorld;
import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap.SLSoapConnector;

public class SLGlobal {

	private static Context context;
	private static SharedPreferences defaultSharedPref;
	private static ContextWrapper contextWrapper;
	
	private static Activity currentActivity;

	/**
	 * Stores the context and, on first use, creates the context wrapper and the default shared preferences.
	 * @param context
	 */
	public static void initialize(Context context) {
		SLGlobal.context = context;
		
		// The wrapper and default preferences are built only once. Later calls just replace the
		// stored context, so the wrapper and preferences keep using the first context given.
		if (defaultSharedPref == null || contextWrapper == null) {
			ContextWrapper contServ = new ContextWrapper(context);
			contextWrapper = contServ;
			defaultSharedPref = contServ.getSharedPreferences("MyAppSharePref", Context.MODE_PRIVATE);	
		}
	}
	
	public static void startAppIniData(Context context, String appTag, boolean debugMode) {
		// On API 11 and above, the thread policy is set to permit everything, so StrictMode flags
		// nothing on the calling thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);    
		}
		
		SLObjWorld.getInstance().setString("apptag_key", appTag);
		SLObjWorld.getInstance().setBoolean("debug", debugMode);
		SLLogger.logTag = appTag;
		SLLogger.debugMode = debugMode;
		// Clears the stored SOAP session id on each start.
		SLSoapConnector.SID = "";
		SLGlobal.initialize(context);
	}
	
	public static Context getBaseContext() {
		// Gives the context wrapped by the first initialize call, which can differ from a context
		// set later through setContext.
		return contextWrapper.getBaseContext();
	}
	
	public static Context getContext() {
		return context;
	}
	
	public static void setContext(Context context) {
		SLGlobal.context = context;
	}
	
	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	public static void setCurrentActivity(Activity currentActivity) {
		SLGlobal.currentActivity = currentActivity;
	}

	public static SharedPreferences getDefaultSharedPref() {
		return defaultSharedPref;
	}
	
	public static SharedPreferences getCustomSharedPref(String customPrefName) {
		return contextWrapper.getSharedPreferences(customPrefName, Context.MODE_PRIVATE);
	}

	public static String getResourceString(int resourceId) {
		return context.getResources().getString(
				resourceId);
	}
	
	public static String getResourceString(int resourceId, String arg) {
		return context.getResources().getString(
				resourceId, arg);
	}
	
	public static String[] getResourceStringArray(int resourceId) {
		return context.getResources().getStringArray(
				resourceId);
	}
	
	public static int getResourceInteger(int resourceId) {
		return context.getResources().getInteger(
				resourceId);
	}
		
	public static int[] getResourceIntArray(int resourceId) {
		return context.getResources().getIntArray(
				resourceId);
	}
	
	public static float getResourceDimens(int resourceId) {
		return context.getResources().getDimension(
				resourceId);
	}
	
	public static int getColor(int resourceId) {
		return context.getResources().getColor(
				resourceId);
	}
	
	public static Drawable getResourceDrawable(int resourceId, Resources.Theme theme) {
		return context.getResources().getDrawable(resourceId);
	}
	
	/**
	 * Converts a pixel dimension back to density-independent units. For example, 48px on a screen
	 * with density 2.0 gives 24.
	 */
	public static float getResourceActualDimens(int resourceId) {
		return context.getResources().getDimension(resourceId) 
				/ context.getResources().getDisplayMetrics().density;
	}
	
	public static Resources getResource() {
		return context.getResources();
	}
	
	public static void setBackground(View view, Drawable drawable) {
		// setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
	
}
