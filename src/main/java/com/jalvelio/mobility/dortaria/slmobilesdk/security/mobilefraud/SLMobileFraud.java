package com.jalvelio.mobility.dortaria.slmobilesdk.security.mobilefraud;

import android.app.Activity;
import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLDeviceUtil;
import com.google.gson.Gson;

public class SLMobileFraud {

    private Activity activity;
    private Context context;

    public String getDevicePrint() {
        Gson gson = new Gson();
        return gson.toJson( collectFraudData() );
    }

    protected Object collectFraudData() {

        GeoLocationInfo geoLocationInfo = new GeoLocationInfo();
        geoLocationInfo.longitude 	= SLDeviceUtil.getLongitude(activity);
        geoLocationInfo.latitude 	= SLDeviceUtil.getLatitude(activity);
        geoLocationInfo.accuracy 	= SLDeviceUtil.getAccuracy(activity);
        geoLocationInfo.altitude 	= SLDeviceUtil.getAltitude(activity);
        geoLocationInfo.time		= SLDeviceUtil.getTime(activity);
        geoLocationInfo.speed 		= SLDeviceUtil.getSpeed(activity);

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
