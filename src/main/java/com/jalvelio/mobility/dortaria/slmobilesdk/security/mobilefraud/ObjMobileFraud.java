/*
 * Holds one device fingerprint for serialization to JSON. Every field is static, so all instances
 * and threads share a single set of values, and each setter overwrites it for everyone. An
 * instance only serves as the object handed to Gson, which, with SLMobileFraud's settings, writes
 * these static fields under their field names. The getters and setters only read and write those
 * fields.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security.mobilefraud;

public class ObjMobileFraud {

/*     a master object for Mobile Fraud JSON object
 ================================================================== */
    private static String timeStamp;
    /**
     * Gson uses the field names as JSON keys, so renaming any field here changes the device
     * print's format, even when the accessor names stay the same.
     */
    private static String hardwareID;
    private static String deviceModel;
    private static String multitaskingSupported;

    private static String deviceName;
    private static String deviceSystemName;
    /**
     * Stored as an int, so it serializes as a JSON number rather than a string, unlike most fields
     * here.
     */
    private static int deviceSystemVersion;
    private static String languages;

    private static String wifiMacAddress;
    private static String bssid;
    /**
     * signalStrength, cellTowerID and locationAreaCode are ints, so a value never set appears as 0
     * instead of being left out.
     */
    private static int signalStrength;
    private static String channel;
    private static int cellTowerID;
    private static String ssid;
    private static int locationAreaCode;

    private static String screenSize;
    private static String mcc;
    private static String mnc;
    /**
     * osId, sdkVersion, emulator, compromised, multitaskingSupported and channel are not set by
     * SLMobileFraud.collectFraudData. They stay null unless other code sets them, and Gson leaves
     * null fields out by default.
     */
    private static String osId;
    private static String sdkVersion;
    private static String emulator;
    private static String compromised;

    /**
     * Serialized as a nested JSON object whose keys are GeoLocationInfo's field names.
     */
    private static GeoLocationInfo geoLocationInfo;

    public static String getTimeStamp() {
        return timeStamp;
    }

    public static void setTimeStamp(String timeStamp) {
        ObjMobileFraud.timeStamp = timeStamp;
    }

    public static String getHardwareID() {
        return hardwareID;
    }

    public static void setHardwareID(String hardwareID) {
        ObjMobileFraud.hardwareID = hardwareID;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static void setDeviceModel(String deviceModel) {
        ObjMobileFraud.deviceModel = deviceModel;
    }

    public static String getMultitaskingSupported() {
        return multitaskingSupported;
    }

    public static void setMultitaskingSupported(String multitaskingSupported) {
        ObjMobileFraud.multitaskingSupported = multitaskingSupported;
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static void setDeviceName(String deviceName) {
        ObjMobileFraud.deviceName = deviceName;
    }

    public static String getDeviceSystemName() {
        return deviceSystemName;
    }

    public static void setDeviceSystemName(String deviceSystemName) {
        ObjMobileFraud.deviceSystemName = deviceSystemName;
    }

    public static int getDeviceSystemVersion() {
        return deviceSystemVersion;
    }

    public static void setDeviceSystemVersion(int deviceSystemVersion) {
        ObjMobileFraud.deviceSystemVersion = deviceSystemVersion;
    }

    public static String getLanguages() {
        return languages;
    }

    public static void setLanguages(String languages) {
        ObjMobileFraud.languages = languages;
    }

    public static String getWifiMacAddress() {
        return wifiMacAddress;
    }

    public static void setWifiMacAddress(String wifiMacAddress) {
        ObjMobileFraud.wifiMacAddress = wifiMacAddress;
    }

    /**
     * The JSON keys come from the fields, so this one is written as "bssid", just as ssid, mcc,
     * mnc and osId keep their field spelling, whatever the accessor names.
     */
    public static String getBSSID() {
        return bssid;
    }

    public static void setBSSID(String bssid) {
        ObjMobileFraud.bssid = bssid;
    }

    public static int getSignalStrength() {
        return signalStrength;
    }

    public static void setSignalStrength(int signalStrength) {
        ObjMobileFraud.signalStrength = signalStrength;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        ObjMobileFraud.channel = channel;
    }

    public static int getCellTowerID() {
        return cellTowerID;
    }

    public static void setCellTowerID(int cellTowerID) {
        ObjMobileFraud.cellTowerID = cellTowerID;
    }

    public static String getSSID() {
        return ssid;
    }

    public static void setSSID(String ssid) {
        ObjMobileFraud.ssid = ssid;
    }

    public static int getLocationAreaCode() {
        return locationAreaCode;
    }

    public static void setLocationAreaCode(int locationAreaCode) {
        ObjMobileFraud.locationAreaCode = locationAreaCode;
    }

    public static String getScreenSize() {
        return screenSize;
    }

    public static void setScreenSize(String screenSize) {
        ObjMobileFraud.screenSize = screenSize;
    }

    public static String getMCC() {
        return mcc;
    }

    public static void setMCC(String mcc) {
        ObjMobileFraud.mcc = mcc;
    }

    public static String getMNC() {
        return mnc;
    }

    public static void setMNC(String mnc) {
        ObjMobileFraud.mnc = mnc;
    }

    public static String getOS_ID() {
        return osId;
    }

    public static void setOS_ID(String osId) {
        ObjMobileFraud.osId = osId;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static void setSdkVersion(String sdkVersion) {
        ObjMobileFraud.sdkVersion = sdkVersion;
    }

    public static String getEmulator() {
        return emulator;
    }

    public static void setEmulator(String emulator) {
        ObjMobileFraud.emulator = emulator;
    }

    public static String getCompromised() {
        return compromised;
    }

    public static void setCompromised(String compromised) {
        ObjMobileFraud.compromised = compromised;
    }

    /**
     * Returns the very object passed to the setter, so later changes to that GeoLocationInfo show
     * up in the next serialization.
     */
    public static GeoLocationInfo getObjMobileFraud_geoLocationInfo() {
        return geoLocationInfo;
    }

    public static void setObjMobileFraud_geoLocationInfo(GeoLocationInfo geoLocationInfo) {
        ObjMobileFraud.geoLocationInfo = geoLocationInfo;
    }
}
