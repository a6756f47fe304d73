/*
 * Collects the string and integer constants shared across the feature: a preference file name,
 * request and status codes, timeouts, hex-digit identifiers, placeholder defaults and key names
 * for balance and limit values. It has no behavior; callers read the static fields directly.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.utils;

public class AppConstants {

    public static final String login_data = "loginData";
    public static final String from_main_gocash = "goCash";
    public static final String TOKENIZED_EMPTY = "";
    public static final int PERMISSIONS_REQUEST_READ_CAMERA = 50;
    public static final String DEFAULT_LANG = "en";
    /**
     * Status codes are Strings, so checks against them need equals rather than ==. "000000" and
     * "SUCCESS" are distinct values, and a response field must match one of them exactly.
     */
    public static final String STATUS_SUCCESS_ERROR_CODE = "000000";
    public static final String STATUS_500 = "500";
    public static final String STATUS_403 = "403";
    public static final String STATUS_SUCCESS = "SUCCESS";

    /*TIME OUT*/
    public static final int TIMEOUT = 15;
    /**
     * No unit is stated for either timeout; TIMEOUT is a quarter of TIMEOUT_NORMAL (15 against
     * 60).
     */
    public static final int TIMEOUT_NORMAL = 60;
    public static final String PREF_NAME = "gocashqrnfc_pref";
    public static final String APPIDRESULT = "4E49535041544D";
    public static final String APPIDRESULTOK = "9000";
    public static final String APPIDRESULTUNKNOWN = "0000";
    public static final String AIDENDOFFILE = "F";

    public static final int RANDOMIDSTARTIDX =20;
    public static final String SELECT_APDU = "";
    /**
     * Several defaults from here down hold "0", so parsing one with Integer.parseInt gives 0
     * instead of throwing.
     */
    public static final String INTRO_DEFAULT = "0";
    public static final String AID_EMPTY = "0";
    public static final String AMOUNT_EMPTY = "0";
    public static final String LOGIN_DATA_EMPTY = "";

    public static final String CURRENT_LIMIT_EMPTY = "0";

    public static final String AVAILABLE_LIMIT_EMPTY = "0";

    public static final String DAILY_LIMIT_EMPTY = "0";

    public static final String ACCOUNT_ID_EMPTY = "";
    /*GetBalance Error Code*/
    public static final String BALANCE_ERROR_CODE = "13917";
    public static final String GETBALANCE = "balance";
    public static final String GETTOKENIZEDCARDDATA = "TokenizedCard";
    public static final String GETACCOUNTNUMBER = "AccountNumber";
    public static final String GETCURRENTLIMIT = "CurrentLimit";
    public static final String GETAVAILABLELIMIT = "AvailableLimit";
    public static final String GETDAILYLIMIT = "DailyLimit";
}
