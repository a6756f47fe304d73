/*
 * Holds shared mutable state as public static fields: strings that start empty and two hash sets
 * that start empty. Any class can read or overwrite them, nothing here resets them, and they last
 * for the life of the process, so a value written by one screen is what the next reader sees.
 */
package com.tormero.onevcn_android.constants;

import java.util.HashSet;
import java.util.Set;

public class CommonCons {

    public static String CHUNK = "";
    public static String USER_NICKNAME = "";
    public static String USER_LOGIN_NICKNAME = "";
    public static String LIST_ACCOUNT_OK = "";
    public static String LIST_ACCOUNT_JOINED_COMM = "";
    public static String CIF = "";
    public static String COMPANY_NAME = "";
    /**
     * Both sets are single shared instances; adding to one changes what every reader sees, and a
     * repeated string is stored only once.
     */
    public static Set<String> SET_ACCOUNT = new HashSet<>();
    public static Set<String> LIST_ALLOWED_PRODUCT = new HashSet<>();
    public static String PHONE_NUMBER_USER = "";
    public static String CURRENT_PHONE_NUMBER = "";
    public static String PHONE_NUMBER = "";
    public static String PHONE_NUMBER_DEFAULT = "";
    public static String CARD_NUMBER = "";
    public static String CARD_NAME = "";
    public static String CVV_NUMBER = "";
    public static String SELECTED_ACCOUNT = "";
    public static String SELECTED_PRODUCT_CODE = "";
    public static String NEW_ACCOUNT_NUMBER = "";
    public static String CHANGE_ACCOUNT_PRODUCT_CODE = "";
    public static String CARD_CHUNK = "";
    public static String PAN_NUMBER = "";
    public static String VIRTUAL_CARD_NUMBER = "";
    public static String ID_COMM_ACK_COMM = "";
    public static String SETTING_CHUNK_VDC = "";
    public static String SETTING_NAME_COMM = "";
    public static String SESSION_ID = "";
    public static String SESSION_ID_SUBSTR = "";
    public static String SETTING_RBS_VDC = "";
    public static String SETTING_PAN_VDC = "";
    public static String USERNAME = "";
    public static String SECURITY_QUESTION = "";
    public static String SECURITY_ANSWER = "";
}
