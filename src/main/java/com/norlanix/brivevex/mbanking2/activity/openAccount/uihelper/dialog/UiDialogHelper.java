/*
 * Builds the dialog beans used by the account-opening screens and shows them as fragments inside a
 * FrameLayout container. Each static factory fills a bean with a dialog key, icon, title,
 * description and buttons. Every button carries an action key, which is the value a caller
 * compares against after a tap. The caller passes the bean to DialogFragmentShow, which makes the
 * container visible and replaces its content with a ShareDialogUiFragment tagged with
 * bean.getTag(). Dismissal either removes every fragment in the activity's fragment manager and
 * hides the container, or removes only the fragments whose tag matches a given string.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.CardUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.InputUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder: all members are static constants, static factories or the nested static
 * DialogFragmentShow class, so nothing is shared between calls except the constant strings.
 */
public class UiDialogHelper {

    /**
     * Action keys are given to each ButtonStyleDialog as its second argument, so a handler must
     * compare against these exact strings; the same key is reused across dialogs, for example
     * KEY_ACTION_OK on about a dozen of them.
     */
    public static final String KEY_ACTION_VERIFY_ACC = "key action verify acc";
    public static final String KEY_ACTION_CANCEL = "key action cancel";
    public static final String KEY_ACTION_OK = "key action ok";
    public static final String KEY_ACTION_BTN_1 = "key action btn 1";
    public static final String KEY_ACTION_BTN_2 = "key action btn 2";
    public static final String KEY_ACTION_BTN_3 = "key action btn 3";
    public static final String KEY_ACTION_CONTINUE = "key action continue";
    public static final String KEY_ACTION_QUIT = "key action quit";
    public static final String KEY_ACTION_RETAKE = "key action retake";
    public static final String KEY_ACTION_START_OVER = "key action start over";
    public static final String KEY_ACTION_CACHE = "key action cache";
    public static final String KEY_ACTION_LEARN_MORE = "key action learn more";
    public static final String KEY_ACTION_NO_THX = "key action thank you";
    public static final String KEY_ACTION_CAPTURE = "key action capture";
    public static final String KEY_ACTION_UPLOAD = "key action upload";
    public static final String KEY_ACTION_SIGN = "key action sign";

    public static final String KEY_EXIT = "_exit";
    public static final String KEY_VIEW = "view";

    /**
     * Dialog keys are the first argument of every bean factory below; KEY_DIALOG_STYLE_1 is shared
     * by goPopOutStyle1, goPopOutStyle2 and goPopOutStyle3, so that key alone cannot tell those
     * three apart.
     */
    public static final String KEY_DIALOG_PA = "key dialog Prenuptial agreement";
    public static final String KEY_DIALOG_SPT = "key dialog SPT";
    public static final String KEY_DIALOG_BS = "key dialog Bank statement";
    public static final String KEY_DIALOG_NOT_ALLOW  = "key dialog not allow";
    public static final String KEY_DIALOG_BRANCH  = "key dialog branch";
    public static final String KEY_DIALOG_MULTI_ACC = "key dialog muti acc";
    /**
     * Holds "key dialog exit" and is used by goPopOutExitsAcc; it is a separate value from
     * KEY_EXIT.
     */
    public static final String KEY_DIALOG_EXIST = "key dialog exit";
    public static final String KEY_DIALOG_CONTACT = "key dialog contact";
    public static final String KEY_DIALOG_CONFIRMATION = "key dialog confirmation";
    public static final String KEY_DIALOG_TAX = "key dialog tax";
    public static final String KEY_DIALOG_INVALID_PHONE = "key dialog invalid phone";
    public static final String KEY_DIALOG_TOO_MANY_TIME = "key dialog too many time";

    public static final String KEY_DELETE = "delete";
    public static final String KEY_DIALOG_BUSINESS_CARD = "key dialog business card";
    public static final String KEY_DIALOG_SIGN = "key dialog sign";
    public static final String KEY_DIALOG_SELFIE = "key dialog selfie";
    public static final String KEY_DIALOG_KTP = "key dialog ktp";
    public static final String KEY_DIALOG_CONFIRM_NAME = "key dialog confirm name";
    public static final String KEY_DIALOG_NPWP = "key dialog npwp";
    public static final String KEY_DIALOG_PS = "key dialog payslip";
    public static final String KEY_DIALOG_CC = "key dialog credit card";
    public static final String KEY_DIALOG_QUIT_CACHE = "key dialog quit and cache";
    public static final String KEY_DIALOG_START_OVER = "key dialog start over";
    public static final String KEY_DIALOG_STYLE_1 = "key dialog style 1";
    public static final String KEY_DIALOG_TOO_MANY = "key dialog too many";
    public static final String KEY_DIALOG_ADDRESS_SELECT = "key dialog address selected";


    /**
     * Picture-intro dialog for the KTP step: icon, title and description come from resources, an
     * empty string fills the fourth slot, and the two buttons offer capture or upload.
     */
    public static PicTypeUiDialogBean goPopOutKTP(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_KTP,
                R.drawable.ic_intro_upload_ktp,
                context.getString(R.string.mb2_dialog_take_ktp_picture_title),
                "", context.getString(R.string.mb2_dialog_take_ktp_picture_desc));

        // Each button gets its own addButtonSingleRow call here, whereas dialogs such as
        // goPopOutQuitCacheMB2 collect their buttons into one list and pass it to addButtonRow.
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_ktp), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Same shape as goPopOutKTP, using the NPWP key, drawable and strings, with the upload label
     * specific to NPWP.
     */
    public static PicTypeUiDialogBean goPopOutNpwp(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_NPWP,
                R.drawable.ic_intro_upload_npwp,
                context.getString(R.string.mb2_dialog_take_npwp_picture_title),
                "", context.getString(R.string.mb2_dialog_take_npwp_picture_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_npwp), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Differs from the other picture dialogs in its second button, which reports KEY_ACTION_SIGN
     * instead of KEY_ACTION_UPLOAD, so the handler for KEY_DIALOG_SIGN must branch on that key.
     */
    public static PicTypeUiDialogBean goPopOutSignature(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_SIGN,
                R.drawable.ic_intro_upload_sign,
                context.getString(R.string.mb2_dialog_take_sign_picture_title),
                "", context.getString(R.string.mb2_dialog_take_sign_picture_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_create_digit_sign), KEY_ACTION_SIGN, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Only dialog of the picture group with a single button; it is labelled with the "yes for
     * sure" string but still reports KEY_ACTION_CAPTURE, and it offers no upload path.
     */
    public static PicTypeUiDialogBean goPopOutSelfie(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_SELFIE,
                R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_take_sefie_picture_title),
                "", context.getString(R.string.mb2_dialog_take_sefie_picture_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_yes_for_sure), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * From here to goPopOutPA every picture dialog reuses the selfie drawable, and each changes
     * only its key, title, description and upload label.
     */
    public static PicTypeUiDialogBean goPopOutBusinessCard(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_BUSINESS_CARD,
                R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_takeBusinessPictureTitle),
                "", context.getString(R.string.mb2_dialog_takeBusinessPictureDesc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_business), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));

        return uiDialogBean;
    }

    /**
     * Payslip dialog: capture and upload buttons, with its own key KEY_DIALOG_PS.
     */
    public static PicTypeUiDialogBean goPopOutPayslip(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_PS, R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_take_payslip_picture_title),
                "", context.getString(R.string.mb2_dialog_take_py_picture_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_payslip), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Credit-card dialog: passes the same description resource that goPopOutPayslip uses, with a
     * credit-card title and upload label.
     */
    public static PicTypeUiDialogBean goPopOutCreditCard(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_CC, R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_take_cc_picture_title),
                "", context.getString(R.string.mb2_dialog_take_py_picture_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_cc), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Bank-statement dialog under KEY_DIALOG_BS, with capture and upload buttons.
     */
    public static PicTypeUiDialogBean goPopOutBankStatement(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_BS, R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_take_bank_statement_picture_title),
                "", context.getString(R.string.mb2_dialog_take_bank_statement_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_bs), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * SPT dialog under KEY_DIALOG_SPT, with capture and upload buttons.
     */
    public static PicTypeUiDialogBean goPopOutSPT(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_SPT, R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_take_spt_picture_title),
                "", context.getString(R.string.mb2_dialog_take_spt_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_spt), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Agreement dialog under KEY_DIALOG_PA, with capture and upload buttons.
     */
    public static PicTypeUiDialogBean goPopOutPA(final Context context) {
        PicTypeUiDialogBean uiDialogBean = PicTypeUiDialogBean.InstanceNormal(
                KEY_DIALOG_PA, R.drawable.ic_intro_upload_selfie,
                context.getString(R.string.mb2_dialog_take_pa_picture_title),
                "", context.getString(R.string.mb2_dialog_take_pa_desc));

        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_take_picture), KEY_ACTION_CAPTURE, UiObButtonBean.ButtonType.TYPE_0));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_upload_agreement), KEY_ACTION_UPLOAD, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * The description is supplied by the caller and not read from resources; the title and the two
     * buttons are fixed.
     */
    public static NormalUiDialogBean goPopOutQuitCacheMB2(final Context context, String desc) {
        NormalUiDialogBean bean = NormalUiDialogBean.InstanceNormal(KEY_DIALOG_QUIT_CACHE,
                R.drawable.ic_cross_circle, context.getString(R.string.mb2_dialog_quit_), "", desc);
        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        // List order sets button order: Cancel with TYPE_0 comes first and Quit with TYPE_1
        // second, both in one row.
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel),
                KEY_ACTION_CANCEL, UiObButtonBean.ButtonType.TYPE_0));
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_quit),
                KEY_ACTION_QUIT, UiObButtonBean.ButtonType.TYPE_1));
        bean.addButtonRow(content);
        return bean;
    }

    /**
     * Asks whether to resume a cached application; the key is KEY_DIALOG_START_OVER even though
     * the method name refers to the cache.
     */
    public static NormalUiDialogBean goPopOutCache(final Context context, final boolean isCrossAction) {
        NormalUiDialogBean bean = NormalUiDialogBean.InstanceNormal(KEY_DIALOG_START_OVER,
                R.drawable.ic_continue, context.getString(R.string.mb2_dialog_application_continue), "", context.getString(R.string.mb2_dialog_start_again_desc));
        // isCrossAction is stored unchanged on the bean; the bean decides what the flag does when
        // it is shown.
        bean.setCrossAction(isCrossAction);
        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        // Start Over reports KEY_ACTION_START_OVER and Continue reports KEY_ACTION_CONTINUE; the
        // Continue label uses the same string resource as the title.
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_start_over),
                KEY_ACTION_START_OVER, UiObButtonBean.ButtonType.TYPE_0));
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_application_continue),
                KEY_ACTION_CONTINUE, UiObButtonBean.ButtonType.TYPE_1));
        bean.addButtonRow(content);
        return bean;
    }

    /**
     * All text comes from resources, and the single OK button is styled TYPE_1.
     */
    public static NormalUiDialogBean goPopOutQuitInvalidPhone(final Context context) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_INVALID_PHONE, R.drawable.ic_call, context.getString(R.string.mb2_dialog_invalid_phone_number_title),
                "", context.getString(R.string.mb2_dialog_invalid_phone_number_desc));
        uiDialogBean.addButtonSingleRow(new ButtonStyleDialog(
                context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        return uiDialogBean;
    }

    /**
     * Title and description are caller-supplied so the same layout can carry different
     * attempt-limit messages; the key differs from goPopOutTryTooMany, which uses fixed resource
     * text.
     */
    public static NormalUiDialogBean goPopOutTooManyTime(final Context context, String title, String desc) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_TOO_MANY_TIME,
                R.drawable.ic_come_to_branch, title,
                "", desc);

        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        return uiDialogBean;
    }

    /**
     * The buttons are built before the bean exists and attached after it is created; Retake and
     * Continue share one row.
     */
    public static InputUiDialogBean goPopOutConfirmName(final Context context, String title, String subTitle, String usrName, String desc) {
        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_retake),
                KEY_ACTION_RETAKE, UiObButtonBean.ButtonType.TYPE_0));
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_continue),
                KEY_ACTION_CONTINUE, UiObButtonBean.ButtonType.TYPE_1));

        // The name goes through SHFormatter.Mask.maskName first, so the bean receives only the
        // masked form and never usrName itself.
        InputUiDialogBean bean = InputUiDialogBean.InstanceWithoutResId(KEY_DIALOG_CONFIRM_NAME,
                title, subTitle, SHFormatter.Mask.maskName(usrName), desc);
        bean.addButtonRow(content);

        return bean;
    }

    /**
     * Despite its general name this builds the tax dialog: it uses KEY_DIALOG_TAX and a zakat
     * label resource, and the value passed as zakat goes straight into the bean.
     */
    public static InputUiDialogBean goPopOutInput(final Context context, String title, String zakat, String hint) {

        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel),
                KEY_ACTION_CANCEL, UiObButtonBean.ButtonType.TYPE_0));
        // The Save label reports KEY_ACTION_CONTINUE rather than a save-specific key, so a handler
        // for this dialog must treat continue as save.
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_save),
                KEY_ACTION_CONTINUE, UiObButtonBean.ButtonType.TYPE_1));

        // Uses the longer InstanceWithoutResId overload: two empty strings fill slots this dialog
        // does not use, and the final argument is true.
        InputUiDialogBean bean = InputUiDialogBean.InstanceWithoutResId(KEY_DIALOG_TAX,
                title, "", zakat, hint, context.getString(R.string.mb2_ao_lbl_zakat), "", true);

        bean.addButtonRow(content);

        return bean;
    }

    /**
     * Generic two-button confirmation with caller-supplied text; it reuses the branch drawable,
     * and Cancel comes before OK in a single row.
     */
    public static NormalUiDialogBean goPopOutConfirmation(final Context context, String title, String desc) {
        final NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_CONFIRMATION, R.drawable.ic_come_to_branch, title, "", desc);

        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel),
                KEY_ACTION_CANCEL, UiObButtonBean.ButtonType.TYPE_0));
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        uiDialogBean.addButtonRow(content);

        return uiDialogBean;
    }

    /**
     * Fixed-text attempt-limit dialog; its one OK button goes through a one-element list and
     * addButtonRow, not addButtonSingleRow.
     */
    public static NormalUiDialogBean goPopOutTryTooMany(final Context context) {
        final NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_TOO_MANY, R.drawable.ic_come_to_branch,
                context.getString(R.string.mb2_dialog_come_attempt_title), "",
                context.getString(R.string.mb2_dialog_please_retake_picture_of_your_ktp_or_come_to_our_branch));

        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));

        uiDialogBean.addButtonRow(content);
        return uiDialogBean;
    }

    /**
     * Returns the card bean directly and adds no buttons; the caller's list is handed to
     * CardUiDialogBean.InstanceNormal as given.
     */
    public static CardUiDialogBean goPopOutAddressSelected(final Context context, ArrayList<DeliverySelectionBean> list) {
        return CardUiDialogBean.InstanceNormal(KEY_DIALOG_ADDRESS_SELECT,
                context.getString(R.string.mb2_dialog_card_delivery_location),
                context.getString(R.string.mb2_dialog_card_delivery_location_desc), list);
    }

    /**
     * Only single-button dialog here that takes isCrossAction; the flag is set on the bean before
     * the OK button is added.
     */
    public static NormalUiDialogBean goPopOutBranch(final Context context, String title, String desc, final boolean isCrossAction) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_BRANCH, R.drawable.ic_come_to_branch, title,
                "", desc);
        uiDialogBean.setCrossAction(isCrossAction);
        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        return uiDialogBean;
    }

    /**
     * Location-rejection dialog with caller-supplied text and one OK button.
     */
    public static NormalUiDialogBean goPopOutAreaNotAllow(final Context context, String title, String desc) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_NOT_ALLOW, R.drawable.ic_wronglocation, title,
                "", desc);
        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        return uiDialogBean;
    }

    /**
     * Offers only Cancel, and gives it the TYPE_1 style that other dialogs in this class give
     * their OK or confirm button.
     */
    public static NormalUiDialogBean goPopOutMultipleAccount(final Context context, String title, String desc) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_MULTI_ACC, R.drawable.ic_already_exist_mb2, title,
                "", desc);
        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel), KEY_ACTION_CANCEL, UiObButtonBean.ButtonType.TYPE_1));
        return uiDialogBean;
    }

    /**
     * Verify Account is added first with TYPE_1 and Cancel second with TYPE_0, which is the
     * reverse of the Cancel-then-OK order in goPopOutConfirmation.
     */
    public static NormalUiDialogBean goPopOutExitsAcc(final Context context, String title, String desc) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_EXIST, R.drawable.ic_already_exist_mb2, title,
                "", desc);
        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_verify_account), KEY_ACTION_VERIFY_ACC, UiObButtonBean.ButtonType.TYPE_1));
        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel), KEY_ACTION_CANCEL, UiObButtonBean.ButtonType.TYPE_0));
        return uiDialogBean;
    }

    /**
     * Contact dialog with caller-supplied text and one OK button.
     */
    public static NormalUiDialogBean goPopOutContact(final Context context, String title, String desc) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_CONTACT, R.drawable.ic_cs, title,
                "", desc);
        uiDialogBean.addButtonSingleRow(
                new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        return uiDialogBean;
    }

    /**
     * Only factory whose icon resource comes from the caller; the Cancel and OK row matches
     * goPopOutConfirmation.
     */
    public static NormalUiDialogBean goPopOutStyle1(final Context context, String title, String desc, int iconResId) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_STYLE_1, iconResId, title,
                "", desc);
        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_cancel),
                KEY_ACTION_CANCEL, UiObButtonBean.ButtonType.TYPE_0));
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));
        uiDialogBean.addButtonRow(content);
        return uiDialogBean;
    }

    /**
     * Passes -1 in the icon slot instead of a drawable resource, and adds a single OK button
     * through a one-element row list.
     */
    public static NormalUiDialogBean goPopOutStyle2(final Context context, String title, String desc) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormal(
                KEY_DIALOG_STYLE_1, -1, title,
                "", desc);
        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));

        uiDialogBean.addButtonRow(content);
        return uiDialogBean;
    }

    /**
     * Passes seven caller-supplied sub-content strings to InstanceNormalSubContent after title and
     * desc, with -1 in the icon slot and one OK button.
     */
    public static NormalUiDialogBean goPopOutStyle3(final Context context, String title, String desc,
                                                    String subC1, String subC2, String subC3, String subC4,
                                                    String subC5, String subC6, String subC7) {
        NormalUiDialogBean uiDialogBean = NormalUiDialogBean.InstanceNormalSubContent(
                KEY_DIALOG_STYLE_1, -1, title, desc, subC1, subC2, subC3, subC4, subC5, subC6, subC7);
        ArrayList<ButtonStyleDialog> content = new ArrayList<>();
        content.add(new ButtonStyleDialog(context.getString(R.string.mb2_dialog_ok), KEY_ACTION_OK, UiObButtonBean.ButtonType.TYPE_1));

        uiDialogBean.addButtonRow(content);
        return uiDialogBean;
    }

    /**
     * Shows and removes dialog fragments inside one FrameLayout container; one instance is bound
     * to one activity's fragment manager and one container.
     */
    public static class DialogFragmentShow {

        /**
         * Stored by the constructor but not read by any method of this class.
         */
        private Context context;
        private FragmentManager fragmentManager;
        private FrameLayout dialogFragment;

        /**
         * Fails at once with a RuntimeException when the container is null; context must be a
         * BaseTopbarActivity, otherwise the cast throws ClassCastException.
         */
        public DialogFragmentShow(Context context, FrameLayout dialogFragment) {
            if (dialogFragment == null) {
                throw new RuntimeException("dialogFragment are null");
            }

            this.context = context;
            // Uses the activity's support fragment manager, so the fragments this class adds and
            // removes are activity-level, not children of a fragment.
            this.fragmentManager = ((BaseTopbarActivity) context).getSupportFragmentManager();
            this.dialogFragment = dialogFragment;
        }


        /**
         * Same as the two-argument overload with a null callback.
         */
        public void dialogShow(UIDialogBeanBase bean) {
            dialogShow(bean, null);
        }

        /**
         * The container is made visible before the transaction commits. replace removes whatever
         * fragment is already in the container, so only one dialog is shown there at a time, and
         * showing a second one discards the first.
         */
        public void dialogShow(UIDialogBeanBase bean, ShareDialogUiFragment.OnShareDialogFragmentCallback onShareDialogFragmentCallback) {
            this.dialogFragment.setVisibility(View.VISIBLE);
            Fragment fragment = ShareDialogUiFragment.newInstance(bean, onShareDialogFragmentCallback);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The container view must have an id, because replace targets it by getId(). The tag
            // set here is the value that dialogDismiss(String) matches later.
            ft.replace(this.dialogFragment.getId(), fragment, bean.getTag());
            // commit() schedules the transaction instead of running it at once, so the new
            // fragment is not yet present in getFragments() right after this call.
            ft.commit();
        }

        /**
         * Clears the fragments first and then hides the container; visibility changes at once
         * while the removals run when their transactions execute.
         */
        public void dialogDismiss() {
            clearAllDialog();
            this.dialogFragment.setVisibility(View.GONE);
        }

        /**
         * Matching ignores case, so a bean tag "ABC" is removed by "abc". A null target matches
         * nothing, because equalsIgnoreCase(null) returns false. The container stays visible even
         * when its last dialog is removed.
         */
        public void dialogDismiss(String targetFragmentTag) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (null != fragmentList) {
                for (Fragment fragment : fragmentList) {
                    // fragments added without a tag are skipped
                    if (fragment != null && fragment.getTag() != null
                            && fragment.getTag().equalsIgnoreCase(targetFragmentTag)) {
                        // Each match is removed in its own transaction, so two fragments sharing a
                        // tag produce two separate commits.
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }
                }
            }
        }

        /**
         * Removes every fragment the activity's manager returns, not only those inside the dialog
         * container, so other fragments hosted by the activity are removed as well.
         */
        private void clearAllDialog() {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (null != fragmentList) {
                for (Fragment fragment : fragmentList) {
                    // Each fragment gets its own committed transaction. Because commits are
                    // scheduled, the list being iterated is not changed during the loop.
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
        }
    }
}
