package com.lib.ocbcnispcore.util;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.R;

/**
 * Shows the core's alert dialogs (timeout, no connection, errors) as material dialogs. The picture
 * is the given icon (iconColor, its coloured form, wins when both are given), else the one of
 * the image type; NONE shows no picture. A negative button appears only for TWO_BUTTON.
 */
public class MDialog {

    public static MaterialDialog showAlertDialog(Context context, String title, String message, String positiveText,
                                                 String negativeText, ONeDialog.Type dialogType, ONeDialog.ImageType imageType,
                                                 @DrawableRes int icon, @DrawableRes int iconColor,
                                                 MaterialDialog.SingleButtonCallback positiveCallback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(positiveText)
                .cancelable(false);
        if (title != null && !title.isEmpty()) {
            builder.title(title);
        }
        if (dialogType == ONeDialog.Type.TWO_BUTTON && negativeText != null && !negativeText.isEmpty()) {
            builder.negativeText(negativeText);
        }
        if (positiveCallback != null) {
            builder.onPositive(positiveCallback);
        }

        int image = iconColor != -1 ? iconColor : icon;
        if (image == -1 && imageType != null && imageType != ONeDialog.ImageType.NONE) {
            image = imageType == ONeDialog.ImageType.NO_INTERNET_CONNECTION ? R.drawable.ic_no_internet_connection : R.drawable.ic_general_error;
        }
        if (image != -1) {
            builder.icon(ContextCompat.getDrawable(context, image));
        }
        return builder.show();
    }
}
