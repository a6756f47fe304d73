/*
 * Process-wide session state held in one lazily created instance: session id, token, device info,
 * a history list, login date, active flag and a pending route. getInstance creates it on first
 * use, and setInstance can swap in another object, such as a deserialized copy since the class is
 * Serializable. initDeviceInfo must run before getDeviceInfo returns anything but null.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.content.Context;

import com.dortaria.greatbase_aob.shutil.SHDeviceInfo;
import com.dortaria.greatbase_aob.shutil.SHIDeviceInfo;
import com.dortaria.greatbase_aob.shutil.SHLog;
import com.norlanix.brivevex.accountonboarding.net.NetProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class AppSession implements Serializable {

	private static AppSession instance;

	private String pendingRoute;
	private String sessionId;
	private String token;
	private SHIDeviceInfo deviceInfo;
	private ArrayList<String> history = new ArrayList<String>();
	private Date loginDate;
	private boolean active;

	private AppSession() {
		// Creating the instance also sets SHLog.DEBUG from NetProperty's debug mode, so the first
		// getInstance call configures logging.
		SHLog.DEBUG = NetProperty.getInstance().isDebugMode();
	}

	public void initDeviceInfo(Context context) {
		// Clears the session id to an empty string each time device info is rebuilt.
		this.sessionId = "";
		deviceInfo = new SHDeviceInfo(context);
	}

	public SHIDeviceInfo getDeviceInfo() {
		return this.deviceInfo;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public static AppSession getInstance() {

		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

	/**
	 * Replaces the shared instance outright; later getInstance calls return this object, or build
	 * a fresh one if null is passed.
	 */
	public static void setInstance(AppSession appSession) {
		instance = appSession;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns the live list, so callers that add or remove entries change the session's state
	 * directly.
	 */
	public ArrayList<String> getHistory() {
		return history;
	}

	public String getPendingRoute() {
		return pendingRoute;
	}

	public void setPendingRoute(String pendingRouteName) {
		this.pendingRoute = pendingRouteName;
	}
}
