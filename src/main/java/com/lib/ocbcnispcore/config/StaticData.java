/*
 * Holds mutable process-wide state as public static fields: login and session strings, the current
 * user and activity, default-account details, dialogs, and callback listeners. The fields are
 * neither private nor synchronized, so any code in the process reads and writes them directly.
 * Values last until they are reassigned or the process ends.
 */
package com.lib.ocbcnispcore.config;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.caller.ForgotUserIdPasswordListener;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.model.DefaultAccount;
import com.lib.ocbcnispcore.util.Click;

public class StaticData {
    public static String phoneNumber		= "";
    public static String referenceNumber 	= "";
    public static String UserName;
    public static String headerBasic;
    /**
     * Created eagerly, so a read before login gets an empty User object rather than null, unless
     * some code assigns null later.
     */
    public static User currentUser = new User();
    public static Activity currentActivity = null;

    public static View.OnClickListener btnRegister= null;
    public static View.OnClickListener relaunchAppListener= null;

    public static String bypassUsername    = null;
    public static String temporarilyUsername    = null;

    public static String loginResponse = null;

    public static  boolean isWrong = false;

    /**
     * Starts as "SMS" and stays that way until some caller assigns another value.
     */
    public static String transactionUse = "SMS";

    public static boolean isOtherPackage = false;

    public static String forgetAuth = null;

    public static String UserFingerprint = "";

    public static String accountIdDefault    = "";
    public static String accountNoDefault    = "";
    public static String accountTypeDefault  = "";
    public static String accountMcBitDefault  = "";
    public static String accountCcyDefault   = "";
    public static String accountBrancCodeDefault     = "";
    public static String accountProdcutCodeDefault   = "";
    public static String accountProdcutNameDefault   = "";
    public static String accountMaxAmount   = ""; //limit
    public static String accountMinAmount   = "";
    public static Bitmap accountQRImage     = null;
    /**
     * Starts at zero and is never reset in this class; any reset has to happen in the code that
     * changes it.
     */
    public static int FPCounter = 0;

    public static String GCMToken = "";
    /**
     * An empty array rather than null, so reading its length before any image is stored gives zero
     * instead of throwing.
     */
    public static byte[] imageProfile = new byte[0];

    public static boolean isFingerprintLogin = false;

    public static DefaultAccount defaultAccount = null;

    public static MaterialDialog timeoutDialog = null;

    public static MaterialDialog noInternetDialog = null;

    public static Click.TimeoutClickListener timeoutExceptionCallback = null;

    public static Click.SetNewAccountListener setDefaultAccountCallback = null;

    public static Click.ShareToSocialMediaListener shareToSocialMediaCallback = null;

    public static ForgotUserIdPasswordListener forgotUserIdPasswordListener = null;

    /**
     * Created eagerly like currentUser, so callers get a default Module object before anything
     * assigns one.
     */
    public static com.lib.ocbcnispcore.model.Module currentModule = new com.lib.ocbcnispcore.model.Module();
}
