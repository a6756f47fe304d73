/*
 * Static helpers that build and show modal dialogs and return them as MaterialDialog. The shorter
 * overloads fill in defaults, such as the OK label from resources, no negative button or no image
 * size, and forward to fuller overloads. There are two ways to show a dialog: one builds a
 * non-cancellable MaterialDialog directly, while the image-type path hands off to DialogUtil. That
 * path picks a one- or two-button layout by whether the negative text is empty.
 */
package com.norlanix.brivevex.shbaselib_eone.shutil;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.norlanix.brivevex.shbaselib_eone.R;

public class SHAlert {
    public static MaterialDialog showAlertDialog(Context context, String title, String message) {
        // Passes null for both the negative text and the callback, so the dialog has a single OK
        // button with no callback attached.
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, null);
    }

    public static MaterialDialog showAlertDialog(Context context,
                                                 String title,
                                                 String message,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_btn_ok), null, callback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, String positiveText, String negativeText, ONeDialog.ImageType imageType, MaterialDialog.SingleButtonCallback callback) {
        // Passes -1 for both width and height into the sized overload, which chooses the layout
        // from the negative text.
        return showAlertDialog(context, title, message, positiveText, negativeText, imageType, -1, -1, callback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, String positiveText, String negativeText, MaterialDialog.SingleButtonCallback callback) {
        // Both cancel flags are off, so the dialog closes only through its buttons; the callback
        // is wired to the positive button alone, so the negative button runs no code here.
        return new MaterialDialog.Builder(context)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .title(title)
                .content(message)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(callback)
                .show();
    }

    public static MaterialDialog showErrorDialog(Context context, String message) {
        // Uses the error title resource and the single-button default overload.
        return showAlertDialog(context, context.getString(R.string.sh_title_error), message);
    }

    public static MaterialDialog showAlertDialog(Context context,
                                                 String title,
                                                 String message,
                                                 String positiveText,
                                                 String negativeText,
                                                 ONeDialog.ImageType imageItype,
                                                 int width,
                                                 int height,
                                                 MaterialDialog.SingleButtonCallback callback) {
        // Null or empty negative text selects the one-button layout, and the height passed on is
        // then -1 whatever the caller gave; non-empty text gives two buttons and the caller's
        // height.
        if (TextUtils.isEmpty(negativeText)) {
            return DialogUtil.showAlertDialog(context, title, message, positiveText, negativeText, ONeDialog.Type.ONE_BUTTON, imageItype, width, -1, callback);
        }
        return DialogUtil.showAlertDialog(context, title, message, positiveText, negativeText, ONeDialog.Type.TWO_BUTTON, imageItype, width, height, callback);
    }
}
