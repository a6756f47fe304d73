/*
 * Holds process-wide configuration and shared runtime state. The server URL, a login response and
 * an SSL bypass flag are set through plain setters and read back by other classes, the string
 * constants name server operations, and the maps hold request flags and bitmaps keyed by strings.
 * All fields are static with no locking, so every caller sees the last value written, and nothing
 * here resets them.
 */
package com.tormero.onevcn_android.constants;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class Settings {

    /**
     * Starts as the empty string and stays so until setURL runs; getURL returns whatever was last
     * set.
     */
    public static String URL = "";
    /**
     * Has no initial value, so it reads as null until something assigns it.
     */
    public static String loginResponse;

    public static final int DEFAULT_TIMEOUT = 30000;

    /**
     * The operation names are exact text, so a change in spelling or case makes a different name.
     */
    public static final String GET_SEC_QUESTION = "getSecurityQuestion";
    public static final String CREATE_SEC_QUESTION = "insertSecurityQuestion";
    public static final String CHECK_SEC_QUESTION = "checkSecurityQuestion";
    public static final String CHANGE_SEC_QUESTIOn = "changeSecurityQuestion";
    public static final String CHANGE_ACC_NUMBER = "changeAccountNumber";
    public static final String CHANGE_MOBILE_3DS = "changeMobileNo3DS";
    public static final String CREATE_COMMUNITY = "createCommunity";
    public static final String UPDATE_COMMUNITY_INFO = "updateCommunityInfo";
    public static final String GET_LIST_COMMUNITY = "getListCommunityByPAN";
    public static final String GET_TERMS = "getTermConditionParam";
    public static final String GET_APPROVAL_COMMUNITY = "getApprovalCommunity";
    public static final String SAVE_APPROVAL_COMMUNITY = "saveApprovalCommunity";
    public static final String VALIDATE_VERIFICATION_CODE = "validateVerificationCode";
    public static final String GENERATE_VERIFICATION_CODE = "generateVerificationCode";
    public static final String GET_IMAGE_COMMUNITY = "getImageCommunity";
    public static final String CREATE_VDC = "createVirtualDebitCard";
    public static final String RENEWAL_CARD = "renewalVirtualCard";
    public static final String CHECK_VC_NUMBER = "checkVirtualCardNumber";
    public static final String LIST_VDC = "listVirtualCard";
    public static final String GET_DETAIL_COMMUNITY = "getDetailCommunity";
    public static final String CARD_DETAILS = "getVdoCardDetails";
    public static final String GET_PARAM = "getParameter";
    public static final String DELETE_COMMUNITY = "deleteCommunity";
    public static final String GET_BIN_NUMBER = "getAppParam";
    public static final String GET_HISTORY_TRANS = "getHistoryTransaction";
    public static final String UPDATE_MEMBER_COMMUNITY = "updateMemberCommunity";
    public static final String UPDATE_STATUS = "updateVirtualCardStatus";
    public static final String GET_MEMBER_COMMUNITY = "getListMemberCommunity";
    public static final String UPDATE_MEMBER_COMMUNITY_ARR = "updateMemberCommunityArray";
    public static final String GET_LIST_3DS = "getList3DS";
    public static final String REPLACEMENT_CARD = "replacementVirtualCard";
    public static final String NQ_REPLACEMENT_VIRTUAL_CARD_RESULT = "inquiryCardReplacement";
    public static final String SETUP_LIMIT = "setupLimit";
    /**
     * Maps a key to a flag; a key never stored reads back as null from get, not false, and HashMap
     * does no synchronization of its own.
     */
    public static Map<String, Boolean> isRequesting  = new HashMap<>();

    /**
     * Both flags start true and are plain statics, so once cleared they stay false until code sets
     * them again.
     */
    public static boolean isFirstLoadListJoin = true;
    public static boolean isFirstLoadListCreate = true;

    /**
     * Bitmap caches keyed by string; entries stay until removed, keeping their bitmaps in memory.
     */
    public static HashMap<String, Bitmap> imagesStr = new HashMap<>();
    public static HashMap<String, Bitmap> imagesLogoStr = new HashMap<>();
    private static boolean isByPassSSL;
    public static String classLogin = "";
    public static String photoURIProvider = "";
    public static String callerActivity = "";

    public static String getClassLogin() {
        return classLogin;
    }

    public static void setClassLogin(String className) {
        Settings.classLogin = className;
    }

    public static String getPhotoURIProvider() {
        return photoURIProvider;
    }

    public static void setPhotoURIProvider(String photoURIProvider) {
        Settings.photoURIProvider = photoURIProvider;
    }

    public static String getCallerActivity() {
        return callerActivity;
    }

    public static void setCallerActivity(String callerActivity) {
        Settings.callerActivity = callerActivity;
    }

    public static void setURL(String URL) {
        Settings.URL = URL;
    }

    public static String getURL() {
        return URL;
    }

    /**
     * Takes a Boolean but stores it in a primitive field, so passing null throws
     * NullPointerException on unboxing.
     */
    public static void setByPassSSL(Boolean isByPassSSL) {
        Settings.isByPassSSL = isByPassSSL;
    }

    /**
     * Returns false until setByPassSSL is called, since the primitive field defaults to false.
     */
    public static Boolean isByPassSSL() { return isByPassSSL; }
}
