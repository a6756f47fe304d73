/*
 * Builds dialog description beans and shows them inside a layout container. Static builders fill a
 * PicTypeUiDialogBean, NormalUiDialogBean or PlafonChangeUiDialogBean with a dialog tag string, an
 * optional drawable and text, taken from string resources or from the caller. They then add
 * buttons, each a label, an action key string and a ButtonType, either one per row with
 * addButtonSingleRow or as one row from a list with addButtonRow. The nested DialogHost wraps a
 * bean in a BaseDialogFragment with a ButtonActionListener and puts it into a FrameLayout, and
 * hide takes it out again. Dialog tags and button keys repeat across builders, so neither alone
 * tells two dialogs apart.
 */
package com.norlanix.brivevex.mbanking2.fragment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PlafonChangeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static builders and the nested DialogHost, so it keeps no state between calls, and
 * each builder returns a new bean.
 */
public class DialogFactory {

    // Picture dialog
    public static PicTypeUiDialogBean buildPicUploadDialog(Context context, String tag, String title, String subTitle, String msg, int icon, String actionCapture, String actionUpload) {
        // The caller supplies every text and the icon. Only the capture label is upper-cased, with
        // toUpperCase in the default locale, so a null actionCapture throws NullPointerException
        // here. The buttons are added as two single rows, capture first and upload second.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal(tag, icon, title, subTitle, msg);
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(actionCapture.toUpperCase(), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(actionUpload, "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildKtpDialog(Context context) {
        // The subtitle is the empty string. The capture label comes from the shared take-picture
        // string and is upper-cased, while the upload label is left as written.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog ktp", R.drawable.ic_intro_upload_ktp, context.getString(R.string.mb2_dialog_take_ktp_picture_title), "", context.getString(R.string.mb2_dialog_take_ktp_picture_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture).toUpperCase(), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_upload_ktp), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildPassportDialog(Context context) {
        // Uses the same tag, "key dialog npwp", and the same NPWP icon as buildNpwpDialog. Only
        // the title, description and generic upload-image label differ.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog npwp", R.drawable.ic_intro_upload_npwp, context.getString(R.string.mb2_dialog_take_passport_picture_title), "", context.getString(R.string.mb2_dialog_take_passport_picture_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture).toUpperCase(), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_upload_image), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildNpwpDialog(Context context) {
        // Same two-button layout as the KTP dialog, with NPWP title, description, icon and upload
        // label.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog npwp", R.drawable.ic_intro_upload_npwp, context.getString(R.string.mb2_dialog_take_npwp_picture_title), "", context.getString(R.string.mb2_dialog_take_npwp_picture_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture).toUpperCase(), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_upload_npwp), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildSelfieDialog(Context context) {
        // Only one button is added, and it carries the capture key. Its label is the yes-for-sure
        // string, not upper-cased, so there is no upload choice.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog selfie", R.drawable.ic_intro_upload_selfie, context.getString(R.string.mb2_dialog_take_sefie_picture_title), "", context.getString(R.string.mb2_dialog_take_sefie_picture_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_yes_for_sure), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildPaySlipDialog(Context context) {
        // Reuses the KTP intro icon. The upload button takes the secured-loan upload-document
        // label.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog payslip", R.drawable.ic_intro_upload_ktp, context.getString(R.string.mb2_dialog_take_picture_paySlip_title), "", context.getString(R.string.mb2_dialog_take_picture_paySlip_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture).toUpperCase(), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_securedloan_lbl_uploadDocument), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildFamilyCardDialog(Context context) {
        // Unlike the KTP, NPWP, passport and payslip builders, the take-picture label is not
        // upper-cased here.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog kk", R.drawable.ic_intro_upload_ktp, context.getString(R.string.mb2_dialog_take_picture_kartuKeluarga_title), "", context.getString(R.string.mb2_dialog_take_picture_kartuKeluarga_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_securedloan_lbl_uploadDocument), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildSpouseKtpDialog(Context context) {
        // Shares the tag "key dialog ktp" with buildKtpDialog. Only the title, description and the
        // label casing of the capture button differ.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog ktp", R.drawable.ic_intro_upload_ktp, context.getString(R.string.mb2_dialog_take_picture_spouseKtp_title), "", context.getString(R.string.mb2_dialog_take_picture_spouseKtp__desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_upload_ktp), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildMcertDialog(Context context) {
        // Same layout as the family card dialog: the take-picture label is not upper-cased, and
        // upload uses the upload-document string.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog mcert", R.drawable.ic_intro_upload_ktp, context.getString(R.string.mb2_dialog_take_picture_mcert_title), "", context.getString(R.string.mb2_dialog_take_picture_mcert_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_take_picture), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_securedloan_lbl_uploadDocument), "key action upload", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildScanQrDialog(Context context) {
        // The single OK button is keyed "key action capture", the same key the picture dialogs use
        // for taking a photo.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceNormal("key dialog scan qrcode", R.drawable.ic_intro_upload_selfie, context.getString(R.string.mb2_dialog_scan_qrcode_title), "", context.getString(R.string.mb2_dialog_scan_qrcode_desc));
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action capture", UiObButtonBean.ButtonType.TYPE_0));
        return uiDialog;
    }

    public static PicTypeUiDialogBean buildScanQrTextDialog(Context context, String message) {
        // Has no icon resource. The caller's message is the second argument, followed by two empty
        // strings. The single OK button uses TYPE_1, while the other picture builders use TYPE_0,
        // and it keeps the capture key.
        PicTypeUiDialogBean uiDialog = PicTypeUiDialogBean.InstanceWithoutResId("key dialog scan qrcode", message, "", "");
        uiDialog.addButtonSingleRow(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action capture", UiObButtonBean.ButtonType.TYPE_1));
        return uiDialog;
    }

    // Normal Dialog
    public static NormalUiDialogBean buildRestoreCacheDialog(Context context) {
        // Both buttons go into one list and so into one row, in the order added: start over as
        // TYPE_0, then continue as TYPE_1.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceNormal("key dialog restore pal cache", R.drawable.ic_ocbc_logo, context.getString(R.string.mb2_dialog_pal_continue_application), "", context.getString(R.string.mb2_dialog_pal_unfinish_application_process));

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_start_over), "key action start over", UiObButtonBean.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_continue), "key action continue", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static NormalUiDialogBean buildUnableToVerifyDialog(Context context, String tag, String message) {
        // The caller's tag argument is passed where other builders pass a title string. The
        // dialog's own tag stays fixed as "key dialog unable to verify data". Retry reuses the
        // "key action retake picture" key.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceNormal("key dialog unable to verify data", R.drawable.ic_come_to_branch, tag, "", message);

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_retry), "key action retake picture", UiObButtonBean.ButtonType.TYPE_1));
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_application_cancel), "key action cancel", UiObButtonBean.ButtonType.TYPE_0));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static NormalUiDialogBean buildDataMismatchDialog(Context context, String tag, String message) {
        // Both buttons in the row are TYPE_1. This is unlike buildUnableToVerifyDialog, which
        // pairs a TYPE_1 retry with a TYPE_0 cancel.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceNormal("key dialog data not match", R.drawable.ic_come_to_branch, tag, "", message);

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_retakePic), "key action retake picture", UiObButtonBean.ButtonType.TYPE_1));
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static NormalUiDialogBean buildTooManyAttemptsDialog(Context context) {
        // Title and message both come from resources. A single OK button still goes through
        // addButtonRow with a one-element list.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceNormal("key dialog too many", R.drawable.ic_come_to_branch, context.getString(R.string.mb2_dialog_come_attempt_title), "", context.getString(R.string.mb2_dialog_please_retake_picture_of_your_ktp_or_come_to_our_branch));

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static NormalUiDialogBean buildTooManyMessageDialog(Context context, String tag, String message) {
        // Shares the tag "key dialog too many" with buildTooManyAttemptsDialog, but takes its
        // title and message from the caller.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceNormal("key dialog too many", R.drawable.ic_come_to_branch, tag, "", message);

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        // Turns off the cross button explicitly. Builders that never call setHasCrossBtn leave
        // whatever default the bean class sets.
        uiDialog.setHasCrossBtn(false);
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static PlafonChangeUiDialogBean buildPlafonChangeDialog(Context context, String tag, String limitAlert1Limit, String limitAlert1Tenor, String limitAlert2Limit, String limitAlert2Tenor, String limitAlert3Limit, String limitAlert3Tenor, String limitAlert4Limit, String limitAlert4Tenor) {
        // The eight strings are passed through unchanged as four limit and tenor pairs, in order
        // one to four. The caller's tag again fills the third argument, and the dialog tag is the
        // shared "key dialog style 1".
        PlafonChangeUiDialogBean uiDialog = PlafonChangeUiDialogBean.InstanceNormalButtomText("key dialog style 1", -1, tag, limitAlert1Limit, limitAlert1Tenor, limitAlert2Limit, limitAlert2Tenor, limitAlert3Limit, limitAlert3Tenor, limitAlert4Limit, limitAlert4Tenor);

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static NormalUiDialogBean buildCancelOkDialog(Context context, String tag, String message) {
        // Uses InstanceWithoutResId, so there is no icon. Cancel (TYPE_0) comes before OK (TYPE_1)
        // in one row, under the tag also used by the plafon and cancel/quit dialogs.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", tag, message, "");

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel), "key action cancel", UiObButtonBean.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    public static  NormalUiDialogBean buildOkDialogWithCross(Context context, String tag, String message, boolean isWithCross) {
        // The tag "key dialog style 2" is used only by this builder.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceWithoutResId("key dialog style 2", tag, message, "");

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        // Runs after the button row is added. The cross button follows the caller's flag, so
        // passing false gives the same effect as buildTooManyMessageDialog.
        uiDialog.setHasCrossBtn(isWithCross);
        return uiDialog;
    }

    public static NormalUiDialogBean buildCancelQuitDialog(Context context, String tag, String message, int icon) {
        // Here the message is the fourth argument and the fifth is empty. Other InstanceNormal
        // calls put the caller's message fifth and an empty string fourth.
        NormalUiDialogBean uiDialog = NormalUiDialogBean.InstanceNormal("key dialog style 1", icon, tag, message, "");

        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel), "key action cancel", UiObButtonBean.ButtonType.TYPE_0));
        // The quit button carries "key action ok", the same key as OK buttons elsewhere. A handler
        // that reacts to that key therefore runs on quit too.
        list.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_quit), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        uiDialog.addButtonRow(list);
        return uiDialog;
    }

    /**
     * Tied to one activity and one container view. Every show replaces whatever fragment that
     * container holds, so at most one dialog from a host is placed there at a time.
     */
    public static class DialogHost{
        private Context context;
        private FrameLayout container;
        private FragmentManager fragmentManager;
        public DialogHost(Context context, FrameLayout container) {
            // A null container is rejected here, so show and hide can use it without checks. The
            // context is not checked.
            if(container == null)
                throw new RuntimeException("dialogFragment are null");
            this.context = context;
            // The cast throws ClassCastException unless the context is a BaseTopbarActivity. The
            // manager is taken once and kept for the host's lifetime.
            this.fragmentManager = ((BaseTopbarActivity)context).getSupportFragmentManager();
            this.container = container;
        }

        // Shows the dialog fragment inside the container
        public void show(UIDialogBeanBase uiDialog, BaseDialogFragment.ButtonActionListener listener){
            // The container is made visible before the fragment is committed. The commit is
            // asynchronous, so the container may show briefly with its old or empty content.
            container.setVisibility(View.VISIBLE);
            BaseDialogFragment dialogFragment = BaseDialogFragment.newInstance(uiDialog, listener);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container, so a second show swaps
            // dialogs rather than stacking them. The bean's getTag value becomes the fragment tag.
            transaction.replace(container.getId(), dialogFragment, uiDialog.getTag());
            // Plain commit throws IllegalStateException if it runs after the activity has saved
            // its state. showAllowingStateLoss covers that case.
            transaction.commit();
        }

        public void showAllowingStateLoss(UIDialogBeanBase uiDialog, BaseDialogFragment.ButtonActionListener listener){
            container.setVisibility(View.VISIBLE);
            BaseDialogFragment dialogFragment = BaseDialogFragment.newInstance(uiDialog, listener);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(container.getId(), dialogFragment, uiDialog.getTag());
            // Same steps as show, but the commit is accepted after state saving. The transaction
            // may be lost if the activity is later restored from saved state.
            transaction.commitAllowingStateLoss();
        }

        // Removes the fragments in the container and hides the container
        public void hide(){
            // Fragments are removed before the container is hidden. Removal commits are
            // asynchronous, so they finish after the container is already GONE.
            clearFragments();
            container.setVisibility(View.GONE);
        }

        /**
         * Matching on getId against the container id picks out fragments added to that container,
         * including ones not added through this host.
         */
        private void clearFragments() {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    // getFragments() returns every fragment this manager holds, so only those
                    // placed in the dialog container are removed. Each removal is its
                    // own asynchronous commit, and it throws IllegalStateException if it runs
                    // after the activity state is saved.
                    if (fragment != null && fragment.getId() == container.getId()) {
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                }
            }
        }
    }
}
