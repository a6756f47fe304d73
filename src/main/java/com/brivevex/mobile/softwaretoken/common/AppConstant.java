/*
 * Collects the constants shared by the token screens: activity result codes, secure-storage file
 * names and keys, request values, and service URLs. The URL fields are not final. They are filled
 * once, when the class first loads, by looking up keys through ONCoreHelper.getServiceUrl. The
 * private constructor prevents instances.
 */
package com.brivevex.mobile.softwaretoken.common;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.util.ONCoreHelper;

public class AppConstant {
    /**
     * Equals Android's Activity.RESULT_OK (-1). The cancel and failure codes 2 and 3 are this
     * app's own values and differ from RESULT_CANCELED (0).
     */
    public final static int OK_RESULT_CODE = -1;
    public final static int CANCEL_RESULT_CODE = 2;
    public final static int FAILED_RESULT_CODE = 3;
    public static final String TAG = "brivevex.softwaretoken";
    public static final boolean SECURE_MODE = true;

    /** APP USER DATA**/
    public static final String SESSION_FILENAME = "ocbcnisptoken";
    public static final String SEC_STORAGE_FILENAME = "com.brivevex.mobile.new.softwaretokenSOFTWARETOKEN";
    /**
     * These are the key names under which BaseCompatActivity reads the static vector, dynamic
     * vector and time shift through SecureStorageUtils. Renaming one leaves values saved under the
     * old name unreachable.
     */
    public static final String SEC_KEY_STATIC_VECTOR = "staticVector";
    public static final String SEC_KEY_DYNAMIC_VECTOR = "dynamicVector";
    public static final String SEC_KEY_SEQ_NO = "SecSeqNo";
    public static final String SEC_KEY_TIME_SHIFT_SERVER = "timeShift";
    public static String REQ_VERIFY_CD_URL = ONCoreHelper.getServiceUrl("softwareToken.reqVerifyCdUrl");
    public static String VERIFY_CD_URL = ONCoreHelper.getServiceUrl("softwareToken.verifyCdUrl");
    public static String ACTIVATION_1_URL = ONCoreHelper.getServiceUrl("softwareToken.activationOne");
    public static String ACTIVATION_2_URL = ONCoreHelper.getServiceUrl("softwareToken.activationTwo");
    public static String OTP_URL = ONCoreHelper.getServiceUrl("softwareToken.Otp");
    public static final String LANGUAGE_ID = "id";
    public static final String LANGUAGE_DEFAULT = "en";
    public static final String TC_IS_ACCEPT = "tc_accept";
    public static String TNC_URL = ONCoreHelper.getServiceUrl("softwareToken.Tnc");
    public static final String CHANNEL_PARAM = "MB";
    public static final String PASS_CHECKSUM = "passChecksum";
    /**
     * The two literals form one constant string, 001device_id, because Java folds constant
     * expressions.
     */
    public static final String DEVICE_ID = "001" + "device_id";
    public static final String APPLI_NO = "4";
    public static final String APPLI_ONE  = "APPLI_ONE";
    public static final String APPLI_TWO = "APPLI_TWO";
    /**
     * Held as a six-character string, so it must be compared as text, not with the number 0.
     */
    public static final String SUCCESS_RESPONSE_CD = "000000";
    public static final String N = "N";
    public static final String Y = "Y";
    public static final String RESULT_MSG = "result_msg";
    public static final String USE_FP = "isUseFinger";
    /**
     * A single Gson object created when the class loads and shared by every user of this field,
     * rather than one per call.
     */
    public static Gson GSON = new Gson();

    //CRONTO
    public static String INIT_CRONTO_URL = ONCoreHelper.getServiceUrl("softwareToken.initiateCrontoScan");
    public static final int ITERATION_NO  = 300;
    public static final String CRONTO  = "CRONTO";
    public static final String APPLI_NAME  = "SG";


    public static final String PIN_KEY = "pin_key";
    public static final String PIN_PLAIN = "pin_plain";
    public static final String REQUEST_CD = "request_code";

    /**
     * salt
     */

    public static final String SALT = "1733436688155542285043849580657943596175902756107621125196373077";

    private AppConstant() {}
}
