/*
 * Central factory for the app's popups. The showAlertDialog overloads fill in defaults such as the
 * localized OK label, no negative button and -1 for both icon arguments, then forward to
 * MDialog.showAlertDialog and return a MaterialDialog. The ONeDialog methods configure an
 * ONeDialog.Builder with a fixed layout, icon and texts, mark it non-cancelable and return the
 * result of show(). Methods taking iso call LocaleHelper.setLocale first, so string resources read
 * in the chain are looked up after it. Methods without iso read no string resources and take every
 * label from the caller.
 */
package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.R;

public class DialogUtil {

    /**
     * Shortest overload: goes through the ten-argument form with the localized OK label as the
     * only button, -1 for both icon arguments and a null positive callback.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                                 @Nullable ONeDialog.Type dialogType, @Nullable ONeDialog.ImageType imageType) {

        return showAlertDialog(context, title, message, context.getResources().getString(R.string.ok_2), null, dialogType, imageType, -1, -1, null);
    }

    /**
     * Same defaults as the overload above, but the caller's positive callback is passed on so
     * pressing OK runs caller code.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message,
                                        @Nullable ONeDialog.Type dialogType, @Nullable ONeDialog.ImageType imageType,
                                        MaterialDialog.SingleButtonCallback positiveCallback) {

        return showAlertDialog(context, title, message, context.getResources().getString(R.string.ok_2), null, dialogType, imageType, -1, -1, positiveCallback);
    }

    /**
     * Lets the caller choose both button labels and forwards straight to MDialog, not through the
     * ten-argument overload, with the same -1 icon values.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message, String positiveText,
                                        String negativeText, ONeDialog.Type dialogType, ONeDialog.ImageType imageType,
                                        MaterialDialog.SingleButtonCallback positiveCallback) {
        return MDialog.showAlertDialog(context, title, message, positiveText, negativeText, dialogType, imageType, -1, -1, positiveCallback);
    }

    /**
     * Full form; icon and iconColor go to MDialog unchanged, and the shorter overloads supply -1
     * for both.
     */
    public static MaterialDialog showAlertDialog(Context context, String title, String message, String positiveText,
                                        String negativeText, ONeDialog.Type dialogType, ONeDialog.ImageType imageType, @DrawableRes int icon,
                                        @DrawableRes int iconColor, MaterialDialog.SingleButtonCallback positiveCallback) {
        return MDialog.showAlertDialog(context, title, message, positiveText, negativeText, dialogType, imageType, icon, iconColor, positiveCallback);
    }

    /**
     * Generic error popup with an empty title, the oops_error string as subtitle, the
     * unexpected-error icon and a localized OK button, so the caller supplies only the message and
     * the locale.
     */
    public static ONeDialog showDialog(Activity activity, String message, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(activity, iso);
        return new ONeDialog.Builder(activity)
                .activity(activity)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .icon(R.drawable.ic_general_unexpected)
                .title("")
                .subTitle(activity.getResources().getString(R.string.oops_error))
                .content(message)
                .positiveText(activity.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Variant of the error popup in which caller strings replace the empty title and the fixed
     * subtitle; the icon, layout and OK label stay the same.
     */
    public static ONeDialog showDialog(Activity activity, String title, String subTitle, String message, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(activity, iso);
        return new ONeDialog.Builder(activity)
                .activity(activity)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .icon(R.drawable.ic_general_unexpected)
                .title(title)
                .subTitle(subTitle)
                .content(message)
                .positiveText(activity.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Success popup with the success icon, the localized information string as title and an empty
     * subtitle, so only the message appears below it.
     */
    public static ONeDialog successDialog(Activity activity, String message, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(activity, iso);
        return new ONeDialog.Builder(activity)
                .activity(activity)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .icon(R.drawable.ic_success)
                .title(activity.getResources().getString(R.string.information))
                .subTitle("")
                .content(message)
                .positiveText(activity.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Sets no locale; every label, including the positive button, comes from the caller, and no
     * subtitle is given to the builder.
     */
    public static ONeDialog showDialogWithImage(Activity activity, String title, String message, int resourceIcon, String positiveButtonText, ONeDialog.SingleButtonCallback singleButtonCallback) {
        return new ONeDialog.Builder(activity)
                .cancelable(false)
                .activity(activity)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .title(title)
                .icon(resourceIcon)
                .content(message)
                .positiveText(positiveButtonText)
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Same as the overload above, plus a caller-supplied subtitle.
     */
    public static ONeDialog showDialogWithImage(Activity context, String title, String subTitle, String message, int resourceIcon, String positiveButtonText, ONeDialog.SingleButtonCallback singleButtonCallback) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .title(title)
                .subTitle(subTitle)
                .icon(resourceIcon)
                .content(message)
                .positiveText(positiveButtonText)
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Single-button dialog whose content contains clickableText, marked clickable in colorHardDark
     * with a null click listener; the OK label is read after setLocale runs.
     */
    public static ONeDialog showBindingDialog(Activity context, String title, String subTitle, String message, String clickableText, String iso, int resIcon, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .icon(resIcon)
                .title(title)
                .subTitle(subTitle)
                .content(message)
                .contentClickable(clickableText)
                .contentClickableListener(null)
                .contentClickableColor(ContextCompat.getColor(context, R.color.colorHardDark))
                .positiveText(context.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Two-button counterpart of showBindingDialog on the dialog_binding layout; both labels come
     * from the caller, and each button gets its own callback.
     */
    public static ONeDialog showBindingTwoButtonDialog(Activity context, String title, String subTitle, String message, String clickableText, String iso, int resIcon, String positiveButtonText, String negativeButtonText, ONeDialog.SingleButtonCallback singleButtonCallback, ONeDialog.SingleButtonCallback negativeBtnCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_binding)
                .icon(resIcon)
                .title(title)
                .subTitle(subTitle)
                .content(message)
                .contentClickable(clickableText)
                .contentClickableListener(null)
                .contentClickableColor(ContextCompat.getColor(context, R.color.colorHardDark))
                .positiveText(positiveButtonText)
                .negativeText(negativeButtonText)
                .onPositive(singleButtonCallback)
                .onNegative(negativeBtnCallback)
                .show();
    }


    /**
     * Two-button dialog on the custom_dialog_pal layout with a caller icon; saveCallback is wired
     * to the positive button and cancelCallback to the negative one, and no locale is set.
     */
    public static ONeDialog showDialogWithImageAndTwoBtn(Activity activity, String title, String message, int imageIcon, String positiveButtonText, String negativeBtn, ONeDialog.SingleButtonCallback saveCallback, ONeDialog.SingleButtonCallback cancelCallback) {

        return new ONeDialog.Builder(activity)
                .cancelable(false)
                .activity(activity)
                .cancelable(false)
                .customView(R.layout.custom_dialog_pal)
                .title(title)
                .icon(imageIcon)
                .content(message)
                .positiveText(positiveButtonText)
                .onPositive(saveCallback)
                .negativeText(negativeBtn)
                .onNegative(cancelCallback)
                .show();
    }

    /**
     * OK-only dialog on the dialog_no_image layout, so no icon is passed; the title, subtitle and
     * message come from the caller, and the OK label is read after setLocale.
     */
    public static ONeDialog showDialogNoImage(Activity context, String title, String subTitle, String message, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_no_image)
                .title(title)
                .subTitle(subTitle)
                .content(message)
                .positiveText(context.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Session-timeout popup with a fixed icon and title string and an empty subtitle; the caller
     * supplies the message and the action for the OK button.
     */
    public static ONeDialog sessionTimeout(Activity context, String message, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_custom)
                .icon(R.drawable.ic_session_time_out)
                .title(context.getResources().getString(R.string.session_timeout_title))
                .subTitle("")
                .content(message)
                .positiveText(context.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Fixed no-connection popup with no message parameter and no content call, so the title and
     * subtitle strings carry all the text, all read after setLocale.
     */
    public static ONeDialog noConnection(Activity context, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_no_connection)
                .icon(R.drawable.ic_no_internet_connection)
                .title(context.getResources().getString(R.string.no_internet_con))
                .subTitle(context.getResources().getString(R.string.no_internet_con_desc))
                .positiveText(context.getResources().getString(R.string.ok_2))
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Yes/no confirmation on the dialog_confirm layout; only the yes button gets a callback, since
     * no onNegative is registered here.
     */
    public static ONeDialog confirmation(Activity context, String message, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_confirm)
                .icon(R.drawable.ic_info_confirm)
                .title(context.getResources().getString(R.string.confirmation))
                .content(message)
                .positiveText(context.getResources().getString(R.string.yes))
                .onPositive(singleButtonCallback)
                .negativeText(context.getResources().getString(R.string.no))
                .show();
    }

    /**
     * Logout prompt whose title and body are fixed strings, with yes and cancel buttons; as in
     * confirmation, only the positive choice reaches caller code.
     */
    public static ONeDialog logout(Activity context, String iso, ONeDialog.SingleButtonCallback singleButtonCallback) {
        LocaleHelper.setLocale(context, iso);
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_logout)
                .icon(R.drawable.ic_logout)
                .title(context.getResources().getString(R.string.logout_of_one_mobile))
                .content(context.getResources().getString(R.string.logout_detail))
                .positiveText(context.getResources().getString(R.string.yes))
                .onPositive(singleButtonCallback)
                .negativeText(context.getResources().getString(R.string.cancel))
                .show();
    }

    /**
     * OK-style dialog on the dialog_whati layout with no icon or subtitle; no locale is set, so
     * every text, including the button label, is used as the caller gives it.
     */
    public static ONeDialog dialogNoImage(Activity context, String title, String message, String positiveButtonText, ONeDialog.SingleButtonCallback singleButtonCallback) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_whati)
                .title(title)
                .content(message)
                .positiveText(positiveButtonText)
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Same as the overload above, with the caller's setTitleAllCaps flag passed through to the
     * builder.
     */
    public static ONeDialog dialogNoImage(Activity context, String title, String message, String positiveButtonText, boolean setTitleAllCaps, ONeDialog.SingleButtonCallback singleButtonCallback) {

        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_whati)
                .title(title)
                .content(message)
                .positiveText(positiveButtonText)
                .setTitleAllCaps(setTitleAllCaps)
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Two-button form of dialogNoImage on the dialog_whati_two_btn layout; yesBtn runs for the
     * positive button and noBtn for the negative one.
     */
    public static ONeDialog dialogNoImageAndTwoBtn(Activity context, String title, String message, String positiveButtonText, String negativeButtonText, ONeDialog.SingleButtonCallback yesBtn, ONeDialog.SingleButtonCallback noBtn) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_whati_two_btn)
                .title(title)
                .content(message)
                .positiveText(positiveButtonText)
                .negativeText(negativeButtonText)
                .onPositive(yesBtn)
                .onNegative(noBtn)
                .show();
    }

    /**
     * The body is a Spanned rather than a String, so the builder's styled-content overload is
     * used; the layout is dialog_whati_poinseru and no locale is set.
     */
    public static ONeDialog dialogPoinSeru(Activity context, String title, Spanned htmlAsSpanned, String positiveButtonText, ONeDialog.SingleButtonCallback singleButtonCallback) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_whati_poinseru)
                .title(title)
                .content(htmlAsSpanned)
                .positiveText(positiveButtonText)
                .onPositive(singleButtonCallback)
                .show();
    }

    /**
     * Two-button dialog with a caller image on the dialog_image layout, with a separate label and
     * callback for each button.
     */
    public static ONeDialog dialogWithImage(Activity context, String title, String message, int imageResId, String positiveButtonText, String negativeButtonText, ONeDialog.SingleButtonCallback yesBtn, ONeDialog.SingleButtonCallback noBtn) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_image)
                .title(title)
                .icon(imageResId)
                .content(message)
                .positiveText(positiveButtonText)
                .onPositive(yesBtn)
                .negativeText(negativeButtonText)
                .onNegative(noBtn)
                .show();
    }

    /**
     * Reuses the dialog_confirm layout from confirmation, but the icon, title, button labels and
     * callbacks for both buttons all come from the caller.
     */
    public static ONeDialog customButton(Activity context, String title, String message, int imageResId, String yes, String no, ONeDialog.SingleButtonCallback yesBtn, ONeDialog.SingleButtonCallback noBtn) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_confirm)
                .icon(imageResId)
                .title(title)
                .content(message)
                .positiveText(yes)
                .onPositive(yesBtn)
                .onNegative(noBtn)
                .negativeText(no)
                .show();
    }

    /**
     * Confirmation-style dialog with imageType NONE; a fixed digit string inside the message is
     * marked clickable in colorPrimary with a null listener, and buttonType is passed through to
     * the builder.
     */
    public static ONeDialog softwareTokenDialog(Activity context, String title, String message, int imageResId, String yes, String no, ONeDialog.Type buttonType, ONeDialog.SingleButtonCallback yesBtn, ONeDialog.SingleButtonCallback noBtn) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.dialog_confirm)
                .icon(imageResId)
                .imageType(ONeDialog.ImageType.NONE)
                .title(title)
                .content(message)
                .contentClickable("1500999")
                .contentClickableListener(null)
                .contentClickableColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .positiveText(yes)
                .onPositive(yesBtn)
                .onNegative(noBtn)
                .negativeText(no)
                .buttonType(buttonType)
                .show();
    }

    /**
     * Negative-only dialog on the ekyc_call_later_only_popup layout; the subTitle argument becomes
     * the content text, and no positive label or callback is set.
     */
    public static ONeDialog ekycDialogOneButton(Activity context, String title, String subTitle, int drawableId,
                                               String negative, ONeDialog.SingleButtonCallback negativeCallback) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.ekyc_call_later_only_popup)
                .icon(drawableId)
                .title(title)
                .content(subTitle)
                .onNegative(negativeCallback)
                .negativeText(negative)
                .show();
    }

    /**
     * Two-button variant on the ekyc_call_popup layout; as above, subTitle is shown as content,
     * and each button gets its own label and callback.
     */
    public static ONeDialog ekycDialogTwoButton(Activity context, String title, String subTitle, int drawableId,
                                                String positive, String negative, ONeDialog.SingleButtonCallback positiveCallback,
                                                ONeDialog.SingleButtonCallback negativeCallback) {
        return new ONeDialog.Builder(context)
                .cancelable(false)
                .activity(context)
                .cancelable(false)
                .customView(R.layout.ekyc_call_popup)
                .icon(drawableId)
                .title(title)
                .content(subTitle)
                .positiveText(positive)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback)
                .negativeText(negative)
                .show();
    }

    /**
     * Does the same crop-and-blur as ImageBlurTask but on the calling thread and returns the
     * drawable directly, so the caller waits for it.
     */
    public static Drawable getBlurDrawable(Activity context) {
        Bitmap blurImage = new ImageUtil().cropAndBlur(context);
        return new BitmapDrawable(context.getResources(), blurImage);
    }
}
