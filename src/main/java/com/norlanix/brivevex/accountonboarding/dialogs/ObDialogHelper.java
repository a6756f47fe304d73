/*
 * Builds the option dialogs for each onboarding document and routes the option the user picks to
 * the next screen. Each show method gathers button labels from string resources, packs them with a
 * title, heading, description and image into a UiDialogStyle2Bean, and passes that bean to the
 * listener rather than displaying it. The matching handle method later gets the pressed label as
 * action and compares it with the same resources to start an OCR capture, camera or gallery
 * activity. The labels are therefore the link between both halves, except the literal "exit_".
 * Every handler hides the dialog container first; all but handlePayslipResult then finish the host
 * activity unless isAutoCloseEndFlow is set.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.OCR.OcrCaptureActivity;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraShareUiActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObImgGalleryActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObShareExtraResultListActivity;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.io.Serializable;
import java.util.ArrayList;

public class ObDialogHelper implements Serializable {

    public void showKtpDialog(Context ctx, String title, boolean isProductWithTanda360, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        // the camera option is only offered when requested
        if (isProductWithTanda360) {
            listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        }
        // The upload button is always added, so the dialog has one button when
        // isProductWithTanda360 is false and two, camera first, when it is true.
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_upload_ktp), UiObButtonBean.ButtonType.TYPE_0));
        // The hint is passed as an empty string, so this dialog carries no hint text.
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelableWithHint(title,
                ctx.getString(R.string.ob_dialog_take_ktp_picture_title),
                ctx.getString(R.string.ob_dialog_take_ktp_picture_desc),
                R.drawable.ic_intro_upload_ktp,
                "",
                listBtn));
    }

    /**
     * productKey must be non-null because equals is called on it. The no-NPWP hint appears only
     * when checkboxDialog is true and the key is one of the three listed; for example
     * "NYALABASIC_KEY" with true gets the hint, while the same key with false, or any other key,
     * leaves it empty.
     */
    public void showNpwpDialog(Context ctx, String title, String productKey, boolean checkboxDialog, final DialogResultListener listener) {
        String hintText = "";
        if (productKey.equals("TANDA360_KEY") && checkboxDialog)
            hintText = ctx.getString(R.string.ob_dialog_no_npwp);
        if (productKey.equals("NYALABASIC_KEY") && checkboxDialog)
            hintText = ctx.getString(R.string.ob_dialog_no_npwp);
        if (productKey.equals("NYALAINDIVIDU_KEY") && checkboxDialog)
            hintText = ctx.getString(R.string.ob_dialog_no_npwp);

        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_upload_npwp), UiObButtonBean.ButtonType.TYPE_0));
        // The checkbox variant takes hintText, and handleNpwpResult recognises that same no-NPWP
        // string as an action.
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelableWithCheckBoxHint(title,
                ctx.getString(R.string.ob_dialog_take_npwp_picture_title),
                ctx.getString(R.string.ob_dialog_take_npwp_picture_desc),
                R.drawable.ic_intro_upload_npwp,
                hintText,
                listBtn));
    }

    /**
     * Offers a photo or a digital signature. No handler in this class matches the
     * digital-signature label.
     */
    public void showSignDialog(Context ctx, String title, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_create_digit_sign), UiObButtonBean.ButtonType.TYPE_0));
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelable(title,
                ctx.getString(R.string.ob_dialog_take_sign_picture_title),
                ctx.getString(R.string.ob_dialog_take_sign_picture_desc),
                R.drawable.ic_intro_upload_sign,
                listBtn));
    }

    public void showSelfieDialog(Context ctx, String title, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        // The single confirm button's label is the one handleSelfieResult checks before opening
        // the selfie camera.
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_yes_for_sure), UiObButtonBean.ButtonType.TYPE_0));
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelable(title,
                ctx.getString(R.string.ob_dialog_take_sefie_picture_title),
                ctx.getString(R.string.ob_dialog_take_sefie_picture_desc),
                R.drawable.ic_intro_upload_selfie,
                listBtn));
    }

    public void showSptDialog(Context ctx, String title, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_upload_statement_spt), UiObButtonBean.ButtonType.TYPE_0));
        // Uses the same image resource as the sign dialog.
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelable(title,
                ctx.getString(R.string.ob_dialog_take_spt_picture_title),
                ctx.getString(R.string.ob_dialog_take_spt_picture_desc),
                R.drawable.ic_intro_upload_sign,
                listBtn));
    }

    public void showPayslipDialog(Context ctx, String title, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_upload_payslip), UiObButtonBean.ButtonType.TYPE_0));
        // Its upload label is matched by handlePayslipResult, which also accepts the bank
        // statement upload label.
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelable(title,
                ctx.getString(R.string.ob_dialog_take_payslip_picture_title),
                ctx.getString(R.string.ob_dialog_take_payslip_picture_desc),
                R.drawable.ic_intro_upload_payslip,
                listBtn));
    }

    public void showBankStatementDialog(Context ctx, final String title, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_upload_statement_bank), UiObButtonBean.ButtonType.TYPE_0));
        // Uses the sign dialog's image. Its upload label is matched in handlePayslipResult.
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelable(title,
                ctx.getString(R.string.ob_dialog_take_bank_statement_picture_title),
                ctx.getString(R.string.ob_dialog_take_bank_statement_picture_desc),
                R.drawable.ic_intro_upload_sign,
                listBtn));
    }

    public void showCreditCardDialog(Context ctx, final String title, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> listBtn = new ArrayList<>();
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        listBtn.add(new UiButtonStyle2Bean(ctx.getString(R.string.ob_dialog_upload_credit_card), UiObButtonBean.ButtonType.TYPE_0));
        // Reuses the KTP image resource.
        listener.onResult(UiDialogStyle2Bean.newInstance3viewCancelable(title,
                ctx.getString(R.string.ob_dialog_take_cc_picture_title),
                ctx.getString(R.string.ob_dialog_take_cc_picture_desc),
                R.drawable.ic_intro_upload_ktp,
                listBtn));
    }

    /**
     * action must be non-null. "exit_" returns before the finish step, so the host activity stays
     * open. Any unmatched label skips the branches but still reaches finish. When
     * isAutoCloseEndFlow is false, ctx must be an Activity or the cast throws ClassCastException.
     */
    public void handleKtpResult(Context ctx, FrameLayout flDialogContainer, UiDialogBaseBean dialogBean, String action, boolean isAutoCloseEndFlow) {
        flDialogContainer.setVisibility(View.GONE);
        if (action.equals("exit_")) {
            return;
        } else if (action.equals(ctx.getString(R.string.ob_dialog_take_picture))) {
            flDialogContainer.setVisibility(View.GONE);

            Intent intentMainActivity = new Intent(ctx, OcrCaptureActivity.class);
            // The KTP photo goes through OcrCaptureActivity with these two extras, not through the
            // shared camera screen the other documents use.
            intentMainActivity.putExtra("AutoFocus", true);
            intentMainActivity.putExtra("SCAN_MODE", 1);
            ctx.startActivity(intentMainActivity);

        } else if (action.equals(ctx.getString(R.string.ob_dialog_upload_ktp))) {
            // The gallery receives the dialog id and can tell which document the image is for.
            openImageGallery(ctx, dialogBean);
        }

        // Finishing after startActivity takes the dialog's host off the back stack, so pressing
        // Back on the new screen skips past it.
        if (!isAutoCloseEndFlow)
            ((Activity) ctx).finish();

    }

    public void handleNpwpResult(Context ctx, FrameLayout flDialogContainer, UiDialogBaseBean dialogBean, String action, boolean isAutoCloseEndFlow) {
        flDialogContainer.setVisibility(View.GONE);
        if (action.equals("exit_")) {
            return;
        } else if (action.equals(ctx.getString(R.string.ob_dialog_take_picture))) {
            Intent i = new Intent(ctx, CameraShareUiActivity.class);
            // The capture mode is passed under "key capture mode", and the camera screen reads it
            // to decide which document it is shooting. The selfie, credit card and SPT handlers
            // use the same key.
            i.putExtra("key capture mode", CameraCaptureController.CaptureMode.NPWP);
            ctx.startActivity(i);
        } else if (action.equals(ctx.getString(R.string.ob_dialog_upload_npwp))) {
            openImageGallery(ctx, dialogBean);
        } else if (action.equals(ctx.getString(R.string.ob_dialog_no_npwp))) {
            // nothing to do for the no-NPWP option
        }

        if (!isAutoCloseEndFlow)
            ((Activity) ctx).finish();

    }

    public void handleSelfieResult(Context ctx, FrameLayout flDialogContainer, UiDialogBaseBean dialogBean, String action, boolean isAutoCloseEndFlow) {
        flDialogContainer.setVisibility(View.GONE);
        if (action.equals("exit_")) {
            return;
        } else if (action.equals(ctx.getString(R.string.ob_dialog_yes_for_sure))) {
            flDialogContainer.setVisibility(View.GONE);
            Intent intent = new Intent(ctx, CameraShareUiActivity.class);
            intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.SELFIE);
            ctx.startActivity(intent);
        } else {
            flDialogContainer.setVisibility(View.GONE);
        }

        if (!isAutoCloseEndFlow)
            ((Activity) ctx).finish();
    }

    public void handleCreditCardResult(Context ctx, FrameLayout flDialogContainer, UiDialogBaseBean dialogBean, String action, boolean isAutoCloseEndFlow) {
        flDialogContainer.setVisibility(View.GONE);
        if (action.equals("exit_")) {
            return;
        } else if (action.equals(ctx.getString(R.string.ob_dialog_take_picture))) {
            flDialogContainer.setVisibility(View.GONE);
            Intent intent = new Intent(ctx, CameraShareUiActivity.class);
            intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.CC);
            ctx.startActivity(intent);
        } else if (action.equals(ctx.getString(R.string.ob_dialog_upload_credit_card))) {
            openImageGallery(ctx, dialogBean);
        } else {
            flDialogContainer.setVisibility(View.GONE);
        }

        if (!isAutoCloseEndFlow)
            ((Activity) ctx).finish();
    }

    public void handleSptResult(Context ctx, FrameLayout flDialogContainer, UiDialogBaseBean dialogBean, String action, boolean isAutoCloseEndFlow) {
        flDialogContainer.setVisibility(View.GONE);
        if (action.equals("exit_")) {
            return;
        } else if (action.equalsIgnoreCase(ctx.getString(R.string.ob_dialog_take_picture))) {
            flDialogContainer.setVisibility(View.GONE);
            Intent intent = new Intent(ctx, CameraShareUiActivity.class);
            intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.SPT);
            ctx.startActivity(intent);
        } else if (action.equals(ctx.getString(R.string.ob_dialog_upload_statement_spt))) {
            openImageGallery(ctx, dialogBean);
        } else {
            flDialogContainer.setVisibility(View.GONE);
        }

        if (!isAutoCloseEndFlow)
            ((Activity) ctx).finish();

    }

    /**
     * Unlike the other handlers, this one never finishes the activity and ignores
     * isAutoCloseEndFlow. "exit_" falls through the empty branch instead of returning.
     */
    public void handlePayslipResult(Context ctx, FrameLayout flDialogContainer, UiDialogBaseBean dialogBean, String action, boolean isAutoCloseEndFlow) {
        flDialogContainer.setVisibility(View.GONE);
        if (action.equals("exit_")) {
            // do nothing
        } else if (action.equals(ctx.getString(R.string.ob_dialog_take_picture))) {
            ObShareExtraResultListActivity obShareExtraResultCapture = new ObShareExtraResultListActivity();
            // The camera is launched through a freshly constructed ObShareExtraResultListActivity,
            // which receives the dialog id so the capture is tied to this dialog.
            obShareExtraResultCapture.launchCamera(ctx, dialogBean.getDialogId());
        } else if (action.equals(ctx.getString(R.string.ob_dialog_upload_payslip))
                || action.equals(ctx.getString(R.string.ob_dialog_upload_statement_bank))) {
            openImageGallery(ctx, dialogBean);
        }
    }

    private void openImageGallery(Context ctx, UiDialogBaseBean dialogBean) {
        Intent intent = new Intent(ctx, ObImgGalleryActivity.class);
        // Pass the dialog id under "type key" so the gallery knows which dialog asked for the
        // image.
        intent.putExtra("type key", dialogBean.getDialogId());
        ctx.startActivity(intent);
    }
}
