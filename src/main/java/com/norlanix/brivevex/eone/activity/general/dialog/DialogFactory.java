/*
 * Builds ready-to-show dialog description beans for the app's flows: prompts to capture or upload
 * an ID, tax card, signature, selfie or business card; quit and start-over confirmations; error
 * and notice messages; card delivery address choice; fee details; a WhatsApp number input; and a
 * two-card choice. Each builder takes a Context, which it uses for string resources, and creates a
 * bean through a static factory on the bean class with a dialog key, an icon, a title and a
 * description. It may then change the cross-button setting and append buttons. Each button has a
 * resource label, an action key string and a ButtonType. No state is shared between calls, and
 * each call returns a newly built bean.
 */
package com.norlanix.brivevex.eone.activity.general.dialog;

import android.content.Context;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.lending.FeeAndRateDetail;
import com.norlanix.brivevex.eone.bean.uibean.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardViewUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CompletionUiBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.FeeAndRateDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.InputUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;

import java.util.ArrayList;

/**
 * Holds only static builders and no fields, so separate calls cannot affect each other, and the
 * returned bean is the caller's to change further.
 */
public final class DialogFactory {

    /**
     * includingCapture picks between two buttons and one: with true, the capture button is added
     * first and the upload button second, each in its own row; with false, only the upload button
     * is added. Both buttons use TYPE_0 styling, so neither is visually favoured.
     */
    public static PicTypeUiDialogBean ktpPictureDialog(Context context, boolean includingCapture) {
        PicTypeUiDialogBean result = PicTypeUiDialogBean
                .InstanceNormal("key dialog ktp",
                        R.drawable.ic_intro_upload_ktp,
                        context.getString(R.string.eo_dialog_takeKtpPictureTitle),
                        "",
                        context.getString(R.string.eo_dialog_takeKtpPictureDesc));
        if (includingCapture) {
            result.addButtonSingleRow(new ButtonStyleDialog(
                    context.getString(R.string.eo_dialog_takePicture),
                    "key action capture",
                    GreatEOButtonView.ButtonType.TYPE_0));
        }
        // Added without a condition and after the optional capture row, so upload is always
        // present and always the last row.
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_uploadKtp),
                "key action upload",
                GreatEOButtonView.ButtonType.TYPE_0));
        return result;
    }

    /**
     * Same shape as the KTP builder with capture always included. Because it reuses the action
     * keys "key action capture" and "key action upload", only the dialog key "key dialog npwp"
     * tells a handler which document the button belongs to.
     */
    public static PicTypeUiDialogBean npwpPictureDialog(Context context) {
        PicTypeUiDialogBean result = PicTypeUiDialogBean
                .InstanceNormal("key dialog npwp",
                        R.drawable.ic_intro_upload_npwp,
                        context.getString(R.string.eo_dialog_takeNpwpPictureTitle),
                        "",
                        context.getString(R.string.eo_dialog_takeNpwpPictureDesc));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_takePicture),
                "key action capture",
                GreatEOButtonView.ButtonType.TYPE_0));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_uploadNpwp),
                "key action upload",
                GreatEOButtonView.ButtonType.TYPE_0));
        return result;
    }

    /**
     * Capture comes first, as in the other picture dialogs, but the second button is keyed "key
     * action sign" rather than "key action upload". Code that reacts to this dialog must therefore
     * handle a sign key instead of an upload key.
     */
    public static PicTypeUiDialogBean signPictureDialog(Context context) {
        PicTypeUiDialogBean result = PicTypeUiDialogBean
                .InstanceNormal("key dialog sign",
                        R.drawable.ic_intro_upload_sign,
                        context.getString(R.string.eo_dialog_takeSignPictureTitle),
                        "",
                        context.getString(R.string.eo_dialog_takeSignPictureDesc));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_takePicture),
                "key action capture",
                GreatEOButtonView.ButtonType.TYPE_0));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_createDigitSign),
                "key action sign",
                GreatEOButtonView.ButtonType.TYPE_0));
        return result;
    }

    /**
     * Adds a single button whose label comes from a confirmation string while its key is still
     * "key action capture". This dialog has no second route, unlike the other picture builders.
     */
    public static PicTypeUiDialogBean selfiePictureDialog(Context context) {
        PicTypeUiDialogBean result = PicTypeUiDialogBean
                .InstanceNormal("key dialog selfie",
                        R.drawable.ic_intro_upload_selfie,
                        context.getString(R.string.eo_dialog_takeSefiePictureTitle),
                        "",
                        context.getString(R.string.eo_dialog_takeSefiePictureDesc));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_yesForSure),
                "key action capture",
                GreatEOButtonView.ButtonType.TYPE_0));
        return result;
    }

    /**
     * Two single-button rows, capture then upload, with the same action keys as the KTP and NPWP
     * dialogs. Only the dialog key "key dialog business card" separates it from them.
     */
    public static PicTypeUiDialogBean businessCardPictureDialog(Context context) {
        PicTypeUiDialogBean result = PicTypeUiDialogBean
                .InstanceNormal("key dialog business card",
                        R.drawable.ic_intro_upload_selfie,
                        context.getString(R.string.eo_dialog_takeBusinessPictureTitle),
                        "",
                        context.getString(R.string.eo_dialog_takeBusinessPictureDesc));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_takePicture),
                "key action capture",
                GreatEOButtonView.ButtonType.TYPE_0));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_uploadBusiness),
                "key action upload",
                GreatEOButtonView.ButtonType.TYPE_0));
        return result;
    }

    /**
     * Differs from quitDialog only in its dialog key and description resource. Any code that
     * reacts differently to the two must check the dialog key, because the buttons and their
     * action keys match.
     */
    public static NormalUiDialogBean quitAndCacheDialog(Context context) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog quit and cache",
                        R.drawable.ic_cross_circle,
                        context.getString(R.string.eo_dialog_quit_),
                        "",
                        context.getString(R.string.eo_dialog_continueStartOverDesc));
        // Both buttons go into one list that is passed to addButtonRow, so they are handed over
        // together as a single row. The list order puts Cancel (TYPE_0) before Quit (TYPE_1).
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_Cancel),
                "key action cancel",
                GreatEOButtonView.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_quit),
                "key action quit",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }

    /**
     * Cancel with TYPE_0 and Quit with TYPE_1 share one row, in that order, giving the quit action
     * the other button style.
     */
    public static NormalUiDialogBean quitDialog(Context context) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog quit",
                        R.drawable.ic_cross_circle,
                        context.getString(R.string.eo_dialog_quit_),
                        "",
                        context.getString(R.string.eo_dialog_quitDesc));
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_Cancel),
                "key action cancel",
                GreatEOButtonView.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_quit),
                "key action quit",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }

    /**
     * hasCross goes to setCrossAction, the same setter used by every builder here that takes a
     * hasCross flag. Builders that always hide the cross call setHasCrossBtn(false) instead. The
     * row holds "start over" (TYPE_0) first and "continue" (TYPE_1) second.
     */
    public static NormalUiDialogBean startOverDialog(Context context, boolean hasCross) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog start over",
                        R.drawable.ic_junk_page_success,
                        context.getString(R.string.eo_dialog_continueApplication),
                        "",
                        context.getString(R.string.eo_dialog_startAgainDesc));
        result.setCrossAction(hasCross);
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_startOver),
                "key action start over",
                GreatEOButtonView.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_continue),
                "key action continue",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }

    /**
     * title and desc are passed straight through from the caller and are not resolved from
     * resources; the context is used only for the two button labels. The labels come from the btn_
     * resources, not the eo_dialog_ ones used by the quit dialogs, although the cancel key "key
     * action cancel" is the same.
     */
    public static NormalUiDialogBean invalidInfoDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog invalid info",
                        R.drawable.ic_cross_circle, title,
                        "", desc);
        // Fixes the cross setting to false instead of taking a flag, so the caller cannot turn it
        // on through this builder.
        result.setHasCrossBtn(false);
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.btn_cancel),
                "key action cancel",
                GreatEOButtonView.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(
                context.getString(R.string.btn_retry),
                "key action retry",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }


    /**
     * Fully resource-based: icon, title and description are fixed, and the only option is an OK
     * button with TYPE_1 styling in its own row.
     */
    public static NormalUiDialogBean invalidPhoneDialog(Context context) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog invalid phone",
                        R.drawable.ic_call_eone, context.getString(R.string.eo_dialog_invalidPhoneNumberTitle),
                        "", context.getString(R.string.eo_dialog_invalidPhoneNumberDesc));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Builds one OK button through addButtonSingleRow under the key "key dialog too many time".
     */
    public static NormalUiDialogBean tooManyTimeDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog too many time",
                        R.drawable.ic_come_to_branch, title,
                        "", desc);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Gives the same result as tooManyTimeDialog except for the dialog key. Here the single OK
     * button is wrapped in a one-element list and passed to addButtonRow instead of
     * addButtonSingleRow.
     */
    public static NormalUiDialogBean tooManyDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog too many",
                        R.drawable.ic_come_to_branch, title,
                        "", desc);
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }

    /**
     * The addresses list is handed to the bean factory as is. This method neither copies it nor
     * checks it, so a null or empty list reaches the bean unchanged. No buttons are appended here,
     * and the cross is set to false.
     */
    public static CardUiDialogBean addressSelectedDialog(Context context, ArrayList<DeliverySelectionBean> addresses) {
        CardUiDialogBean result = CardUiDialogBean
                .InstanceNormal("key dialog address selected",
                        context.getString(R.string.eo_lbl_cardDeliveryLocation),
                        context.getString(R.string.eo_lbl_cardDeliveryLocationDesc),
                        addresses);
        result.setHasCrossBtn(false);
        return result;
    }

    /**
     * The cross is set to false and both choices sit in one row: the decline button (TYPE_0, key
     * "key action thank you") first and "learn more" (TYPE_1) second.
     */
    public static CompletionUiBean completionDialog(Context context) {
        CompletionUiBean result = CompletionUiBean
                .InstanceNormal("key dialog completion",
                        context.getString(R.string.eo_dialog_completionLending),
                        context.getString(R.string.eo_dialog_completionLendDes));
        result.setHasCrossBtn(false);
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_noThx),
                "key action thank you",
                GreatEOButtonView.ButtonType.TYPE_0));
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_learnMore),
                "key action learn more",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }

    /**
     * detail is passed to the bean factory without a null check. The dialog ends with one OK
     * button, and the cross is set to false.
     */
    public static FeeAndRateDialogBean feeRateDialog(Context context, FeeAndRateDetail detail) {
        FeeAndRateDialogBean result = FeeAndRateDialogBean
                .InstanceNormal("key dialog Fee rate",
                        context.getString(R.string.eo_lbl_feeRate),
                        context.getString(R.string.eo_lbl_feeRateDesc),
                        detail);
        result.setHasCrossBtn(false);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * From here on the message builders pass null instead of "" in the fourth factory slot; the
     * caller supplies title and desc. hasCross is forwarded, and a single OK button with TYPE_1
     * styling follows.
     */
    public static NormalUiDialogBean branchDialog(Context context, String title, String desc, boolean hasCross) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog branch",
                        R.drawable.ic_x_open, title,
                        null, desc);
        result.setCrossAction(hasCross);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }


    /**
     * Both buttons use TYPE_1 and share one row, Retake first. The cancel-application button
     * reuses the key "key action cancel", so a handler keyed on it cannot tell this from a plain
     * cancel without checking the dialog key.
     */
    public static NormalUiDialogBean invalidIdDialog(Context context, String title, String desc, boolean hasCross) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog invalid id",
                        R.drawable.ic_upload_ktp_on, title,
                        null, desc);
        result.setCrossAction(hasCross);
        ArrayList<ButtonStyleDialog> list = new ArrayList<>();
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_Retake),
                "key action retake",
                GreatEOButtonView.ButtonType.TYPE_1));
        list.add(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_cancelApplication),
                "key action cancel",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonRow(list);
        return result;
    }

    /**
     * Uses the same dialog key "key dialog branch" as branchDialog and differs from it only in the
     * icon. The dialog key therefore cannot tell the two apart.
     */
    public static NormalUiDialogBean branchVisitDialog(Context context, String title, String desc, boolean hasCross) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog branch",
                        R.drawable.ic_come_to_branch, title,
                        null, desc);
        result.setCrossAction(hasCross);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Uses a fixed icon with caller-supplied text, and offers only an OK button with TYPE_1
     * styling. There is no cross setting, so the bean keeps whatever its factory sets by default.
     */
    public static NormalUiDialogBean notAllowedDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog not allow",
                        R.drawable.ic_wronglocation, title,
                        null, desc);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * The only button is a cancel button with TYPE_1 styling, keyed "key action cancel". No
     * confirm or continue action is offered.
     */
    public static NormalUiDialogBean multiAccountDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog muti acc",
                        R.drawable.ic_already_exist, title,
                        null, desc);

        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_cancel),
                "key action cancel",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Adds two single-button rows, verify account first and cancel application second, both
     * TYPE_1. invalidIdDialog instead places its two TYPE_1 buttons in one list and one row.
     */
    public static NormalUiDialogBean exitDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog exit",
                        R.drawable.ic_already_exist, title,
                        null, desc);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_lbl_verifyAccount),
                "key action verify acc",
                GreatEOButtonView.ButtonType.TYPE_1));
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.eo_dialog_cancelApplication),
                "key action cancel",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Uses the same dialog key and icon as contactCrossDialog but never calls setCrossAction, so
     * the cross keeps the bean's default.
     */
    public static NormalUiDialogBean contactDialog(Context context, String title, String desc) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog contact",
                        R.drawable.ic_cs, title,
                        null, desc);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Identical to contactDialog apart from forwarding hasCross to setCrossAction. Both share the
     * key "key dialog contact".
     */
    public static NormalUiDialogBean contactCrossDialog(Context context, String title, String desc, boolean hasCross) {
        NormalUiDialogBean result = NormalUiDialogBean
                .InstanceNormal("key dialog contact",
                        R.drawable.ic_cs, title,
                        null, desc);
        result.setCrossAction(hasCross);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_ok),
                "key action ok",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * Goes through InstanceNormal2, which takes the prefilled input, the mandatory flag, the
     * invalid-input message, the optional hint and the wrong-format message along with desc. The
     * bean is then set to style 2, a maximum length of 13 and phone-number validation, and the
     * cross is set to false. A single confirm button follows, keyed "key action continue", so its
     * handler shares that key with other continue buttons.
     */
    public static InputUiDialogBean whatsappInputDialog(Context context,
                                                        String desc,
                                                        String input,
                                                        boolean mIsMandatory,
                                                        String invalidMessage,
                                                        String optionalHint,
                                                        String errorMessageWrongFormat) {
        InputUiDialogBean result = InputUiDialogBean
                .InstanceNormal2("key dialog whatsapp",
                        desc, "", input, mIsMandatory, invalidMessage,
                        optionalHint, errorMessageWrongFormat);
        // These setters run after the factory call, so any matching defaults the factory applies
        // are replaced by these values before the bean is returned.
        result.setStyle(2);
        result.setMaxLength(13);
        result.setValidatephoneNumber(true);
        result.setHasCrossBtn(false);
        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_confirm),
                "key action continue",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }

    /**
     * InstanceWith2CardView receives two card drawables, followed by the caller's title, "" and
     * desc. The cross is set to false, and one continue button with TYPE_1 styling is added, keyed
     * "key action continue" like the WhatsApp input's confirm button.
     */
    public static CardViewUiDialogBean gpnCardDialog(Context context, String title, String desc) {
        CardViewUiDialogBean result = CardViewUiDialogBean
                .InstanceWith2CardView("key dialog GPN",
                        R.drawable.card_gpn_small, R.drawable.card_master_small, title, "", desc);

        result.setHasCrossBtn(false);

        result.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.btn_continue),
                "key action continue",
                GreatEOButtonView.ButtonType.TYPE_1));
        return result;
    }




}
