/*
 * Reads device identity, Wi-Fi, screen, telephony and last-known GPS values from Android system
 * services and Build fields, returning each as a simple value. The ID builders join two
 * identifiers with "-IMAC-" and take them from DeviceInfo. The combination methods swallow any
 * exception, so a part that cannot be read stays an empty string. The Wi-Fi, cell and GPS getters
 * fetch a fresh system-service object on every call, and the telephony and location getters depend
 * on the app holding the matching permissions.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.Display;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLPermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SLDeviceUtil {

	/**
	 * Joins width and height in getScreenResolution, giving text such as "1080x1920".
	 */
	public static final String SEPARATOR_SCREENRESOLUTION = "x";

    public static String getSerial()
    {
        String serial = "";
        // Build.SERIAL exists only from API level 9, so older devices get "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serial = Build.SERIAL;
        }
        return serial;
    }

    public static String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public static String getDeviceName()
    {
        return Build.DEVICE;
    }

    public static String getDeviceModel()
    {
        return Build.MODEL;
    }



    public static String getModel() {
        return  Build.MODEL;
    }

    public static String getRelease(){
        return  Build.VERSION.RELEASE;
    }

    public static String getBootloaderVersionNumber(){
        return Build.BOOTLOADER;
    }

    /**
     * getDeviceId needs READ_PHONE_STATE. Without it the call throws a SecurityException, which is
     * not caught here.
     */
    public static String getIMEI(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

	/**
	 * The permission check comes first, so the device ID is read only when READ_PHONE_STATE is
	 * granted; otherwise the ID part is "".
	 */
	public static String getBindDeviceID(Context context){
		String menufacturer = DeviceInfo.getSerialNumber();
		String imei;

		if (SLPermissionHelper.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
			imei = DeviceInfo.getDeviceId2(context);
		} else {
			imei = "";
		}

		// A serial of "unknown" switches to the device ID joined with the MAC address.
		if (DeviceInfo.getSerialNumber().equals("unknown")){
			return imei +"-IMAC-"+ DeviceInfo.getMacAddressWithoutColons(context);
		}		
		else if (imei == null) {
			if (menufacturer.length() > 0) {
				return menufacturer + "-IMAC-" + DeviceInfo.getMacAddressWithoutColons(context);
			} else {
				return imei + "-IMAC-" + DeviceInfo.getMacAddressWithoutColons(context);
			}
		} else {
			// Otherwise the result is the serial joined with the device ID.
			return menufacturer + "-IMAC-" + imei;
		}
	}

	/**
	 * Each part is read in its own try block, so one failing source does not blank the other.
	 */
	public static String combination1(Context context){
		String mac = "";
		String imei = "";
		try{
			mac = DeviceInfo.getMacAddressWithoutColons(context);
		} catch (Exception ex){}
		try{
			imei = DeviceInfo.getDeviceId2(context);
		} catch (Exception ex){}
		
		return imei + "-IMAC-" + mac;
	}

	public static String combination2(Context context){
		String menufacturer = "";
		String mac = "";
		try{
			menufacturer = DeviceInfo.getSerialNumber();
		} catch (Exception ex){}
		try{
			mac = DeviceInfo.getMacAddressWithoutColons(context);
		} catch (Exception ex){}
		return menufacturer + "-IMAC-" + mac;
	}

	public static String combination3(Context context){
		String menufacturer = "";
		String imei = "";
		try{
			menufacturer = DeviceInfo.getSerialNumber();
		} catch (Exception ex){}
		try{
			imei = DeviceInfo.getDeviceId2(context);
		} catch (Exception ex){}
		
		return menufacturer + "-IMAC-" + imei;
	}
	
	public static String getWifiMACAddress(Context context) {
		WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMan.getConnectionInfo();
 
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * Strips every colon, so "aa:bb:cc" becomes "aabbcc"; a null address gives "".
	 */
	public static String getWifiMACAddressWithoutSemicolon(Context context) {

		getWifiMACAddress(context);
		if (getWifiMACAddress(context) == null){
			return "";
		}
		else{
			return getWifiMACAddress(context).replaceAll(":", "");
		}
	}

    /**
     * Each call asks WifiManager for the current connection info, so the values reflect the moment
     * of the call.
     */
    private static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiMan = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();

        return wifiInfo;
    }

    public static String getWifiSSID(Context context) {
        return getWifiInfo(context).getSSID();
    }

    public static String getWifiBSSID(Context context) {
        return getWifiInfo(context).getBSSID();
    }

    public static int getSystemSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

	public static String getScreenResolution(Activity activity) {
        return getScreenWidth(activity) + SEPARATOR_SCREENRESOLUTION + getScreenHeight(activity);
    }

    /**
     * Display.getSize may leave out system decorations, so the size can be smaller than the
     * physical panel.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        return outSize.x;
    }

    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        return outSize.y;
    }

    /**
     * RSSI is the Wi-Fi signal level in dBm, so values are usually negative.
     */
    public static int getSignalStrength(Context context) {

        return getWifiInfo(context).getRssi();

    }

    public static String getTimeStamp(SimpleDateFormat dateFormat) {
        // A null format falls back to the built-in pattern named in the comment below.
        if (dateFormat != null) {
            return SLDateUtil.getDeviceDateTime(dateFormat);
        } else {
            //default format for time stamp is yyyy-MM-dd HH:mm:ss
            return SLDateUtil.getDeviceDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }


    /**
     * Casts to GsmCellLocation, so a CDMA cell location throws ClassCastException. A null cell
     * location makes getLac and getCid throw NullPointerException.
     */
    private static GsmCellLocation getCellLocation2(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation loc = (GsmCellLocation) telephonyManager.getCellLocation();

        return loc;
    }

    public static int getLocationAreaCode(Activity activity) {
        return getCellLocation2(activity).getLac();
    }

    public static int getCellTowerID(Activity activity) {
        return getCellLocation2(activity).getCid();
    }

    public static String getNetworkOperator(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tm.getNetworkOperator();

        return networkOperator;
    }

    /**
     * The network operator string is the MCC followed by the MNC, so "12345" gives MCC "123" and
     * MNC "45". A null or empty string gives null.
     */
    public static String getMCC(Activity activity) {
        String networkOperator = getNetworkOperator(activity);
        if (networkOperator != null && networkOperator.length() > 0) {
            return getNetworkOperator(activity).substring(0, 3);
        }
        return null;
    }

    public static String getMNC(Activity activity) {
        String networkOperator = getNetworkOperator(activity);
        if (networkOperator != null && networkOperator.length() > 0) {
            return getNetworkOperator(activity).substring(3, networkOperator.length());
        }
        return null;
    }

    /**
     * getLastKnownLocation returns null when the GPS provider has no fix, which makes every getter
     * below throw NullPointerException. Location permission is also required.
     */
    private static Location getGpsLocation(Activity activity) {
        LocationManager mLocationManager = (LocationManager)activity
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = mLocationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);

        return location;
    }

    public static double getLongitude(Activity activity) {
        return getGpsLocation(activity).getLongitude();
    }

    public static double getLatitude(Activity activity) {
        return getGpsLocation(activity).getLatitude();
    }

    public static double getAltitude(Activity activity) {
        return getGpsLocation(activity).getAltitude();
    }

    public static float getAccuracy(Activity activity) {
        return getGpsLocation(activity).getAccuracy();
    }

    /**
     * The fix time in milliseconds since the epoch.
     */
    public static long getTime(Activity activity) {
        return getGpsLocation(activity).getTime();
    }

    public static float getSpeed(Activity activity) {
        return getGpsLocation(activity).getSpeed();
    }

    /**
     * The two platform constants differ only in letter case.
     */
    public static String getPlatform() {
        return "ANDROID";
    }

    public static String getSystemName() {
        return "Android";
    }

}
