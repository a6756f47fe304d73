/*
 * Builds a JSON device print for fraud checks. getDevicePrint calls collectFraudData, which reads
 * location, device, Wi-Fi, cell and screen details from SLDeviceUtil into a GeoLocationInfo and
 * the static fields of ObjMobileFraud. It then serializes the returned instance with Gson. Because
 * those fields are static, two calls running at once can mix their values.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security.mobilefraud;

import android.app.Activity;
import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLDeviceUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class SLMobileFraud {

    private Activity activity;
    private Context context;

    public SLMobileFraud(Activity activity) {
        this.activity = activity;
        // An Activity is a Context, so both fields refer to the same object; the Wi-Fi lookups
        // take it through context.
        this.context = activity;
    }

    public String getDevicePrint() {
        // ObjMobileFraud keeps its data in static fields, which Gson skips unless told otherwise.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create();
        // toJson uses the runtime class, so the Object return type still yields ObjMobileFraud's
        // fields.
        return gson.toJson( collectFraudData() );
    }

    protected Object collectFraudData() {

        // A new GeoLocationInfo is made per call, so the reference stored by an earlier call is
        // replaced, not modified.
        GeoLocationInfo geoLocationInfo = new GeoLocationInfo();
        geoLocationInfo.longitude 	= SLDeviceUtil.getLongitude(activity);
        geoLocationInfo.latitude 	= SLDeviceUtil.getLatitude(activity);
        geoLocationInfo.accuracy 	= SLDeviceUtil.getAccuracy(activity);
        geoLocationInfo.altitude 	= SLDeviceUtil.getAltitude(activity);
        geoLocationInfo.time		= SLDeviceUtil.getTime(activity);
        geoLocationInfo.speed 		= SLDeviceUtil.getSpeed(activity);

        // The instance carries no data of its own; the static setters below fill what Gson reads
        // from it.
        ObjMobileFraud mobileFraud = new ObjMobileFraud();
        ObjMobileFraud.setTimeStamp( SLDeviceUtil.getTimeStamp(null) );
        ObjMobileFraud.setHardwareID( SLDeviceUtil.getIMEI(activity) );
        ObjMobileFraud.setDeviceModel( SLDeviceUtil.getDeviceModel() );

        ObjMobileFraud.setDeviceName( SLDeviceUtil.getDeviceName() );
        ObjMobileFraud.setDeviceSystemName( SLDeviceUtil.getSystemName() );
        ObjMobileFraud.setDeviceSystemVersion( SLDeviceUtil.getSystemSDKVersion() );
        ObjMobileFraud.setLanguages( SLDeviceUtil.getLanguage() );

        ObjMobileFraud.setWifiMacAddress( SLDeviceUtil.getWifiMACAddress(context) );
        ObjMobileFraud.setBSSID( SLDeviceUtil.getWifiBSSID(context) );
        ObjMobileFraud.setSignalStrength( SLDeviceUtil.getSignalStrength(context) );
        ObjMobileFraud.setSSID( SLDeviceUtil.getWifiSSID(context) );
        ObjMobileFraud.setCellTowerID( SLDeviceUtil.getCellTowerID(activity) );
        ObjMobileFraud.setLocationAreaCode( SLDeviceUtil.getLocationAreaCode(activity) );

        ObjMobileFraud.setScreenSize( SLDeviceUtil.getScreenResolution(activity) );

        ObjMobileFraud.setMCC( SLDeviceUtil.getMCC(activity) );
        ObjMobileFraud.setMNC( SLDeviceUtil.getMNC(activity) );

        ObjMobileFraud.setObjMobileFraud_geoLocationInfo( geoLocationInfo );

        return mobileFraud;
    }

}
