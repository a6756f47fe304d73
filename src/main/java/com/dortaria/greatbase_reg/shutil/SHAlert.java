/*
 * Shows alert dialogs through static overloads that each fill in defaults and pass the call down
 * to the fullest overload, which hands it to DialogUtil. The shorter forms supply the OK label
 * from string resources, no negative label, and ONeDialog.ImageType.NONE when no image type is
 * given. Only the fullest form chooses between a one-button and a two-button layout. A private
 * constructor keeps the class from being instantiated.
 */
package com.dortaria.greatbase_reg.shutil;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase_reg.R;

public class SHAlert {
    /**
     * PREVENT DEFAULT CONSTRUCTORS BEING CREATED
     */
    private SHAlert(){
        //prevent default constructors being created
    }

    /**
     * Passes null for both the negative label and the callback, so this form yields a single OK
     * button with no handler supplied here.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, null);
    }

    public static MaterialDialog showAlertDialog(Context context,
                                       String title,
                                       String message,
                                       MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, callback);
    }

    /**
     * Goes straight to the fullest overload rather than through the six-argument one, so the given
     * image type is kept instead of being reset to NONE.
     */
    public static MaterialDialog showAlertDialog(Context context,
                                       String title,
                                       String message,
                                       ONeDialog.ImageType imageType,
                                       MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, imageType, callback);
    }

    public static MaterialDialog showAlertDialog(Context context,
                                       String title,
                                       String message,
                                       String positiveBtnText,
                                       String negativeBtnText,
                                       MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, positiveBtnText, negativeBtnText, ONeDialog.ImageType.NONE, callback);
    }

    public static MaterialDialog showAlertDialog(Context context,
                                       String title,
                                       String message,
                                       String positiveBtnText,
                                       String negativeBtnText,
                                       ONeDialog.ImageType imageType,
                                       MaterialDialog.SingleButtonCallback callback) {

        // TextUtils.isEmpty is true for both null and an empty string, so either one picks
        // ONE_BUTTON; the negative label is still forwarded as given, null or empty.
        if (TextUtils.isEmpty(negativeBtnText)) {
            return DialogUtil.showAlertDialog(context,
                    title,
                    message,
                    positiveBtnText,
                    negativeBtnText,
                    ONeDialog.Type.ONE_BUTTON,
                    imageType,
                    callback);
        } else {
            return DialogUtil.showAlertDialog(context,
                    title,
                    message,
                    positiveBtnText,
                    negativeBtnText,
                    ONeDialog.Type.TWO_BUTTON,
                    imageType,
                    callback);
        }
    }
}
