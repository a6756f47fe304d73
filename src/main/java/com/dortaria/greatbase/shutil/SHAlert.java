/*
 * Static helpers that show alert dialogs and return the resulting MaterialDialog so callers can
 * hold or dismiss it. The short overloads fill in defaults and pass everything on to the full
 * nine-argument showAlertDialog. The defaults are the sh_mb_btn_ok label as the positive button,
 * no negative button, ImageType.NONE and -1 for alMsg and btnMsg. The full overload chooses a
 * one-button or two-button dialog from the negative text alone and hands off to DialogUtil. The
 * custom-image variants go to DialogUtil.showDialogWithImage instead and return nothing. Int-typed
 * titles and messages are string resource ids, resolved through the given context before
 * delegation.
 */
package com.dortaria.greatbase.shutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.R;

public class SHAlert {

    private SHAlert() {
        // Do nothing cause this is only a util class
    }

    /**
     * The negative text is null, so this always resolves to a one-button dialog with no click
     * callback.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_mb_btn_ok), null, null);
    }

    /**
     * Both ids are resolved with context.getString, so an id that is not a string resource throws
     * Resources.NotFoundException before any dialog is built.
     */
    public static MaterialDialog showAlertDialog(Context context, int title, int message) {
        return showAlertDialog(context, context.getString(title), context.getString(message), context.getString(R.string.sh_mb_btn_ok), null, null);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_mb_btn_ok), null, callback);
    }

    public static MaterialDialog showAlertDialog(Context context, int title, int message,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, context.getString(title), context.getString(message), context.getString(R.string.sh_mb_btn_ok), null, callback);
    }

    /**
     * The negative text is null here, so the full overload swaps btnMsg for -1 and the btnMsg
     * given to this overload never reaches DialogUtil; only alMsg does.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message, int alMsg, int btnMsg,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_mb_btn_ok), null, ONeDialog.ImageType.NONE, alMsg, btnMsg, callback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message, ONeDialog.ImageType imageType,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, context.getString(R.string.sh_mb_btn_ok), null, imageType, -1, -1, callback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                                 String positiveText, String negativeText,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, positiveText, negativeText, ONeDialog.ImageType.NONE, -1, -1, callback);
    }

    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                                 String positiveText, String negativeText,
                                                 ONeDialog.ImageType imageType,
                                                 MaterialDialog.SingleButtonCallback callback) {
        return showAlertDialog(context, title, message, positiveText, negativeText, imageType, -1, -1, callback);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no negative button. In that case the dialog is
     * ONE_BUTTON and btnMsg is forced to -1. Otherwise it is TWO_BUTTON and btnMsg passes through;
     * alMsg passes through in both branches.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                                 String positiveText, String negativeText, ONeDialog.ImageType imageType,
                                                 int alMsg, int btnMsg,
                                                 MaterialDialog.SingleButtonCallback callback) {
        if (TextUtils.isEmpty(negativeText))
            return DialogUtil.showAlertDialog(context, title, message, positiveText, negativeText, ONeDialog.Type.ONE_BUTTON, imageType, alMsg, -1, callback);
        else
            return DialogUtil.showAlertDialog(context, title, message, positiveText, negativeText, ONeDialog.Type.TWO_BUTTON, imageType, alMsg, btnMsg, callback);

    }

    /**
     * The arguments are reordered into the full overload as (detail "", title = detail, message).
     * The caller's first string therefore lands in the title slot and the detail slot is empty.
     * btnMsg and alMsg also swap positions to match that signature.
     */
    public static void showAlertDialogWithCustomImage(Activity activity, String detail, String message, String btnMsg, int alMsg, ONeDialog.SingleButtonCallback callback) {
        showAlertDialogWithCustomImage(activity, "", detail, message, alMsg, btnMsg, callback);
    }

    /**
     * Same mapping as the overload above, with the button label defaulting to sh_mb_btn_ok from
     * the activity.
     */
    public static void showAlertDialogWithCustomImage(Activity activity, String detail, String message, int alMsg, ONeDialog.SingleButtonCallback callback) {
        showAlertDialogWithCustomImage(activity, "", detail, message, alMsg, activity.getString(R.string.sh_mb_btn_ok), callback);
    }

    /**
     * Unlike showAlertDialog, this returns void, so callers get no handle to the shown dialog.
     */
    public static void showAlertDialogWithCustomImage(Activity activity, String detail, String title, String message, int alMsg, String btnMsg, ONeDialog.SingleButtonCallback callback) {
        DialogUtil.showDialogWithImage(activity, detail, title, message, alMsg, btnMsg, callback);
    }

    /**
     * Uses the sh_title_error resource as title and a single OK button with no callback.
     */
    public static MaterialDialog showErrorDialog(Context context, String message) {
        return showAlertDialog(context, context.getString(R.string.sh_title_error), message);
    }
}
