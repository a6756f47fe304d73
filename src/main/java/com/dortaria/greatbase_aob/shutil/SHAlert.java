/*
 * Shows material alert dialogs through DialogUtil and fills in defaults for whatever the caller
 * leaves out. Each shorter overload passes its call to a longer one, which adds the localized OK
 * text as the positive button, a null negative button, a null callback or ImageType.NONE. Every
 * call ends in the seven-argument method. That method shows a one-button dialog when the negative
 * text is null or empty and a two-button dialog otherwise, and returns DialogUtil's dialog.
 */
package com.dortaria.greatbase_aob.shutil;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase_aob.R;

public class SHAlert {

    private SHAlert() {

    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, null);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, final MaterialDialog.SingleButtonCallback onPositiveCallback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, onPositiveCallback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, ONeDialog.ImageType imageType, final MaterialDialog.SingleButtonCallback onPositiveCallback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, imageType, onPositiveCallback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, String txtPositive, String txtNegative, final MaterialDialog.SingleButtonCallback onPositiveCallback) {
        return showAlertDialog(context, title, message, txtPositive, txtNegative, ONeDialog.ImageType.NONE, onPositiveCallback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, String txtPositive, String txtNegative, ONeDialog.ImageType imageType, final MaterialDialog.SingleButtonCallback onPositiveCallback) {
        // TextUtils.isEmpty treats null and "" the same, so either one gives a one-button dialog.
        // txtNegative is still passed on unchanged.
        if (TextUtils.isEmpty(txtNegative)) {
            return DialogUtil.showAlertDialog(context, title, message, txtPositive, txtNegative, ONeDialog.Type.ONE_BUTTON, imageType, onPositiveCallback);
        } else {
            return DialogUtil.showAlertDialog(context, title, message, txtPositive, txtNegative, ONeDialog.Type.TWO_BUTTON, imageType, onPositiveCallback);
        }
    }
}
