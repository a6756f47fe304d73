/*
 * Holds the names Database uses to build its tables: the database file name and schema version, a
 * key/value table of device parameters, and the push notification table with its columns.
 */
package com.brivevex.onemobileapp.database;

public class ConfigDB {

    public static final String DB_SQL_NAME = "AppOneMobile";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file, and calls
     * Database.onUpgrade when the stored one is lower.
     */
    public static final int DB_SQL_VER = 1;

    public static final String DB_TABLE_DEVICE_DATA = "OneMobileDeviceData";
    public static final String DB_COLUMN_PARAM_CD = "ParamCode";
    public static final String DB_COLUMN_PARAM_VALUE = "ParamValue";

    /**
     * Tabel PushNotification
     */
    public static final String DB_TABLE_PUSH_NOTIF              = "PushNotif";
    public static final String DB_COL_PN_NOTIF_ID               = "notifID";
    public static final String DB_COL_PN_NOTIF_USER             = "notifUser";
    public static final String DB_COL_PN_NOTIF_TITLE            = "notifTitle";
    public static final String DB_COL_PN_NOTIF_MESSAGE          = "notifMessage";
    public static final String DB_COL_PN_NOTIF_TYPE             = "notifType";
    public static final String DB_COL_PN_NOTIF_DATE             = "notifDate";
    public static final String DB_COL_PN_NOTIF_IS_READ          = "isRead";
    public static final String DB_COL_PN_NOTIF_IS_SYNC          = "isSync";
}
