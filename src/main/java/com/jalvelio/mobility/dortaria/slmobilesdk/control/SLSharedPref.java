/*
 * Reads and writes typed values in SharedPreferences, using either the default file from SLGlobal
 * or a named file given by customPrefName. Every write goes through commit(), which stores
 * synchronously and returns whether it succeeded; the lint warning about this is suppressed.
 * Objects are stored as JSON strings through the shared Gson instance and read back into a class
 * or a TypeToken type. SLGlobal.initialize must run first for the default-file methods, since they
 * use the preferences it creates.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@SuppressLint("CommitPrefEdits")
public class SLSharedPref {

	/**
	 * One Gson instance serves all object reads and writes. It is public and not final, so other
	 * code can use it or assign a different one.
	 */
	public static Gson gson = new Gson();
	
	public static String readString(String key, String defaultString) {
		return SLGlobal.getDefaultSharedPref().getString(key, defaultString);
	}
	
	public static boolean writeString(String key, String value) {
		return SLGlobal.getDefaultSharedPref().edit().putString(key, value).commit();
	}
	
	/**
	 * Reading a key that was stored with another type throws ClassCastException rather than
	 * returning the default.
	 */
	public static int readInteger(String key, int defaultInt) {
		return SLGlobal.getDefaultSharedPref().getInt(key, defaultInt);
	}
	
	public static boolean writeInteger(String key, int value) {
		return SLGlobal.getDefaultSharedPref().edit().putInt(key, value).commit();
	}
	
	public static float readFloat(String key, float defaultFloat) {
		return SLGlobal.getDefaultSharedPref().getFloat(key, defaultFloat);
	}
	
	public static boolean writeFloat(String key, float value) {
		return SLGlobal.getDefaultSharedPref().edit().putFloat(key, value).commit();
	}
	
	public static long readLong(String key, long defaultLong) {
		return SLGlobal.getDefaultSharedPref().getLong(key, defaultLong);
	}
	
	public static boolean writeLong(String key, long value) {
		return SLGlobal.getDefaultSharedPref().edit().putLong(key, value).commit();
	}
	
	public static boolean readBoolean(String key, boolean defaultBoolean) {
		return SLGlobal.getDefaultSharedPref().getBoolean(key, defaultBoolean);
	}
	
	public static boolean writeBoolean(String key, boolean value) {
		return SLGlobal.getDefaultSharedPref().edit().putBoolean(key, value).commit();
	}
	
	/**
	 * Each custom method fetches the named file through SLGlobal. A name not used before gives an
	 * empty file, which the first write then fills.
	 */
	public static String readStringCustom(String customPrefName, String key, String defaultString) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.getString(key, defaultString);
	}
	
	public static boolean writeStringCustom(String customPrefName, String key, String value) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.edit().putString(key, value).commit();
	}
	
	public static int readIntegerCustom(String customPrefName, String key, int defaultInt) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.getInt(key, defaultInt);
	}
	
	public static boolean writeIntegerCustom(String customPrefName, String key, int value) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.edit().putInt(key, value).commit();
	}
	
	public static float readFloatCustom(String customPrefName, String key, float defaultFloat) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.getFloat(key, defaultFloat);
	}
	
	public static boolean writeFloatCustom(String customPrefName, String key, float value) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.edit().putFloat(key, value).commit();
	}
	
	public static long readLongCustom(String customPrefName, String key, long defaultLong) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.getLong(key, defaultLong);
	}
	
	public static boolean writeLongCustom(String customPrefName, String key, long value) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.edit().putLong(key, value).commit();
	}
	
	public static boolean readBooleanCustom(String customPrefName, String key, boolean defaultBoolean) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.getBoolean(key, defaultBoolean);
	}
	
	public static boolean writeBooleanCustom(String customPrefName, String key, boolean value) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.edit().putBoolean(key, value).commit();
	}

	public static Object readSerializableCustom(String customPrefName, String spKey, Class objClass) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		// A missing key reads as an empty string. An empty or null string returns null without
		// being parsed; any other string is parsed by Gson into objClass.
		String jsonString = pref.getString(spKey, "");
		if (!SLValidator.isNull(jsonString)) {
			return gson.fromJson(jsonString, objClass);
		} else {
			return null;
		}
	}

	/**
	 * Use this overload for generic types such as lists, whose element type a plain Class cannot
	 * carry.
	 */
	public static Object readSerializableCustom(String customPrefName, String spKey, TypeToken token) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		String jsonString = pref.getString(spKey, "");
		if (!SLValidator.isNull(jsonString)) {
			return gson.fromJson(jsonString, token.getType());
		} else {
			return null;
		}
	}
	
	public static boolean writeSerializableCustom(String customPrefName, String key, Object object) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		// Serialises the object with Gson; a null object is written as the JSON text null, which
		// reads back as null.
		return pref.edit().putString(key, gson.toJson(object)).commit();
	}
	
	public static String readCodeVersion() {
		// Stored under codeAppVersion in the default file, and "0" is returned until a version is
		// written. SLValidator.isAppVersionMatch compares against this value.
		return SLSharedPref.readString("codeAppVersion", "0");
	}
	
	public static boolean writeCodeVersion(String appVersion) {
		return SLSharedPref.writeString("codeAppVersion", appVersion);
	}
	
	public static boolean removeKey(String key) {
		return SLGlobal.getDefaultSharedPref().edit().remove(key).commit();
	}
	
	public static boolean removeKeyCustom(String customPrefName, String key) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.edit().remove(key).commit();
	}
	
	public static boolean clearCustomSharedPref(String customPrefName) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		// Removes every key in the named file, but the file itself remains.
		return pref.edit().clear().commit();
	}
	
	public static boolean clearSharedPref() {
		return SLGlobal.getDefaultSharedPref().edit().clear().commit();
	}
	
	/**
	 * Returns true whenever the key is present, whatever the type or content of its stored value.
	 */
	public static boolean isKeyExist(String key) {
		return SLGlobal.getDefaultSharedPref().contains(key);
	}
	
	public static boolean isKeyExistCustom(String customPrefName, String key) {
		SharedPreferences pref = SLGlobal.getCustomSharedPref(customPrefName);
		return pref.contains(key);
	}
	
}
