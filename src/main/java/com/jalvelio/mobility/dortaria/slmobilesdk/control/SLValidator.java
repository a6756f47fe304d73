package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;

public class SLValidator {

	public static boolean isNull(String stringToCheck) {
		return TextUtils.isEmpty(stringToCheck);
	}
	
	public static boolean isNull(ArrayList listToCheck) {
		if (listToCheck == null) {
			return true;
		} else if (listToCheck.size() <= 0) {
			return true;
		}
		return false;
	}
	
	public static boolean isAppVersionMatch(String compareVersion) {
		String appVersion = SLSharedPref.readCodeVersion();
		if (appVersion.equals(compareVersion)) {
			return true;
		}
		return false;
	}
	
	/**
	 * checks the string for special symbols and Chinese characters
	 * @param stringToCheck
	 * @return false if such a character is found, else true
	 */
	public static boolean isContainSpecialCharacter(String stringToCheck) {
		String containSpecialSymbol = StringEscapeUtils.unescapeJava(".*["
				+ "\\u007E\\u0021\\u0040\\u0023\\u0024\\u0025\\u005E\\u0026\\u002A\\u0028\\u0029\\u005F\\u002B\\u0060\\\\-\\u003D\\u007B\\u007D\\u007C\\\\[\\\\]\\\\\\\\\\u003A\\u0022\\u003B\\u0027\\u003C\\u003E\\u003F\\u002C\\u002E\\\\/"
				+ "\u4e00-\u9fa5].*");
		
		SLLogger.logInfo("VALIDATE ", containSpecialSymbol);
		
		if (stringToCheck.matches(containSpecialSymbol)) {
			return false;
		} else {
			return true;
		}
	}
	
	public static boolean isGooglePlayServicesAvailable() {
		int availableInt = GooglePlayServicesUtil.isGooglePlayServicesAvailable(SLGlobal.getContext());
		if (availableInt != ConnectionResult.SUCCESS) {
			return false;
		}
		
		return true;
	}

	/**
	 * use to convert the String input if is null for e.g, ""
	 * @param stringInput
	 * @return if Original String is null return "", else original string
	 */
	public static String convertIsNullInput(String stringInput) {
		if (stringInput != null) {
			return stringInput;
		} else {
			return "";
		}
	}
}
