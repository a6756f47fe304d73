/*
 * Runs a confirmation screen where the user retypes the full name from a cached KTP record, which
 * is shown only as a masked hint. loadData reads the cached SKTPInfo. buildUi lays out a header,
 * text, the name input and a confirm button, and onUiClick re-evaluates the button's enabled state
 * from the input. Pressing confirm refreshes the session through SetupWS, and a matching name
 * opens PersonalInfoUi in ShareUi2Activity with the list given to setImageInfoList. On the third
 * press a dialog appears instead, and dismissDialog turns its buttons into a KTP retake or a
 * logout.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi2Activity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUiBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SKTPInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.ObDialogHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class KtpConfirmController extends BaseUiController{

    /**
     * Filled by loadData and dereferenced through getKtpInfo() in buildUi and validateName, so a
     * null cache entry would throw there.
     */
    private SKTPInfo ktpInfo;
    private ArrayList<ImageInfoListRB> imageInfoList;

    /**
     * These strings serve as case labels in onUiChange, so they must stay final and initialised
     * from literals to remain compile-time constants; tagNone is shared by every bean that needs
     * no handling.
     */
    private final String dialogIdAttemptMany    = "dialog id atmpt manay id";
    private final String tagNone                = "ui tag none";
    private final String tagHeader              = "ui tag header";
    private final String tagName                = "ui tag name";
    private final String tagButtonConfirm       = "ui tag button confirm";

    /**
     * Starts at 1 and grows by one after each session refresh. The first and second confirm
     * presses (values 1 and 2) reach the server, and the third press (value 3) shows the attempt
     * dialog.
     */
    private int attemptCount    = 1;

    public KtpConfirmController(Context context) {
        super(context);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void loadData(Context context) {
        ktpInfo = OnboardingCache.ProductCache.getSkipInfo(context);
    }

    @Override
    protected void buildUi(Context context) {
        {
            // Clicking this header is handled by the tagHeader case in onUiChange, which clears
            // the cached KTP info and closes the activity.
            UiBean<UiObHeaderBean> bean = new UiBean<>(tagHeader, new UiObHeaderBean(
                    context.getString(R.string.ob_lbl_personal_info_caps),
                    "",
                    false,
                    UiObHeaderBean.TypeActionClick.BACK));
            bean.setUiAction(UiBean.Ui1Action.CLICK);
            addHeader(bean);
        }
        {
            final String description;
            // The explanatory text differs depending on whether getNamaLengkapIbu() of the cached
            // record is empty.
            if(TextUtils.isEmpty(ktpInfo.getKtpInfo().getNamaLengkapIbu())){
                description = context.getString(R.string.ob_lbl_please_confirm_identity_desc);
            } else {
                description = context.getString(R.string.ob_lbl_please_confirm_identity_desc2);
            }
            UiBean bean = new UiBean<>(tagNone, UiObTextBean.newInstanceText(description, Gravity.CENTER));
            addContent(bean);
        }
        {
            UiBean bean = new UiBean<>(tagNone, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_your_identity)));
            addContent(bean);
        }
        {
            // The hint shows the masked cached name so the user sees the word count and initials
            // but must type the name in full.
            UiBean bean = new UiBean<>(tagName, UiObInputLayoutBean.newInstanceNormal(
                    context.getString(R.string.ob_lbl_fullname),
                    "",
                    context.getString(R.string.ob_hint_Hint, maskName(ktpInfo.getKtpInfo().getNamaLengkap())),
                    100));
            addContent(bean);
        }
        {
            UiBean bean = new UiBean<>(tagNone, UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_confirm_prompt), Gravity.CENTER));
            addFooter(bean);
        }
        {
            UiBean bean = new UiBean<>(tagButtonConfirm, UiObButtonBean.newInstanceType1(context.getString(R.string.ob_dialog_confirm)));
            addFooter(bean);
            // Evaluates the button's enabled state once right after it is added, passing null
            // views because no click has happened yet.
            onUiClick(null, null, context, bean, null);
        }
    }

    @Override
    public void onUiClick(ViewGroup[] v, View view, Context context, UiBean tag, DialogResultListener dialogResultListener) {
        super.onUiClick(v, view, context, tag, dialogResultListener);
        // After each click the confirm button is enabled only while the name input is non-empty.
        setBeanEnabled(v, findBean(tagButtonConfirm),
                isNameFilled(context));
    }

    @Override
    public void dismissDialog(ViewGroup[] cv, Context context, FrameLayout frameLayout, UiDialogBaseBean dialogBaseBean, String button) {
        frameLayout.setVisibility(View.GONE);
        // Only the attempt-limit dialog is handled here; every other dialog id goes to
        // handleKtpResult.
        if(dialogBaseBean.getDialogId().equals(dialogIdAttemptMany)){
            if (button.equals(context.getString(R.string.ob_dialog_retake))) {
                ObDialogHelper dialogHelper = new ObDialogHelper();
                // Retake reopens the KTP dialog and forwards its result to the host, so context
                // must be a ShareUiBaseActivity; the OK button logs out and requires a
                // BaseActivity.
                dialogHelper.showKtpDialog(context, "KTP", AppSession.getInstance().isActive(), new DialogResultListener() {
                    @Override
                    public void onResult(UiDialogBaseBean dialogBean) {
                        ((ShareUiBaseActivity) context).onResult(dialogBean);
                    }
                });
            } else if (button.equals(context.getString(R.string.btn_ok))) {
                ((BaseActivity) context).goToLogout();
            }
        } else {
            new ObDialogHelper().handleKtpResult(context, frameLayout, dialogBaseBean, button, true);
        }
    }

    @Override
    public void onUiChange(ViewGroup[] cv, View view, Context context, UiBean tag, DialogResultListener dialogResultListener) {
        switch (tag.getTag()) {
            // Example: the user presses confirm three times with any name, the first two presses
            // each refresh the session and raise attemptCount to 2 and then 3, and the third press
            // shows the retake-or-branch dialog.
            case tagButtonConfirm:
                // After two attempts, offer a retake or a branch visit instead
                if(attemptCount > 2) {
                    ArrayList<UiBaseButtonStyle> arg = new ArrayList<>();
                    arg.add(new UiButtonStyle1Bean(context.getString(R.string.ob_dialog_retake),
                            context.getString(R.string.btn_ok),
                            UiObButtonBean.ButtonType.TYPE_0,
                            UiObButtonBean.ButtonType.TYPE_1
                    ));

                    dialogResultListener.onResult(UiDialogStyle1Bean.newInstance3view(dialogIdAttemptMany,
                            R.drawable.ic_come_to_branch,
                            context.getString(R.string.ob_dialog_come_attempt_title), context.getString
                                    (R.string.ob_dialog_please_retake_picture_of_your_ktp_or_come_to_our_branch), arg));
                } else {
                    LoadingDialog.show(context);
                    SetupWS ws = new SetupWS();
                    // The loading dialog shown above is dismissed only inside the refresh
                    // callback, before the name is checked.
                    ws.accountOnBoardingRefreshSession(new SimpleSoapResult(context) {
                        @Override
                        public void taskEndResult(SoapShareBaseBean response) {
                            handleRefreshSession((SRefreshSession) response);
                        }

                        public void handleRefreshSession(SRefreshSession response) {
                            LoadingDialog.dismiss();

                            // A mismatch shows an alert inside validateName and stays on this
                            // screen.
                            if(validateName(context)){
                                // The image list passed on is null unless setImageInfoList was
                                // called before confirm.
                                PersonalInfoUi personalInfoUi = new PersonalInfoUi(context);
                                personalInfoUi.setDukcapilRequired(false);
                                personalInfoUi.setImageList(imageInfoList);
                                Intent intent = new Intent(context, ShareUi2Activity.class);
                                intent.putExtra("ui controller", personalInfoUi);
                                ((ShareUiBaseActivity) context).startActivity(intent);
                            }

                            // Counted whether or not the name matched, so navigating away and back
                            // later still uses up attempts.
                            attemptCount++;
                        }
                    });
                }
                break;
            case tagHeader:
                // Clearing the cached info before finishing keeps a later screen from reading a
                // stale record.
                OnboardingCache.ProductCache.saveSkipInfo(context, (SKTPInfo) null);
                ((BaseActivity) context).finish();
                break;
        }
    }

    @Override
    protected void saveData(Context context) {

    }

    private boolean isNameFilled(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so an untouched input counts as unfilled.
        if(!TextUtils.isEmpty(findBean(tagName).getUiObInputLayoutBean().getResultInputValue())){
            return true;
        }
        return false;
    }

    private boolean validateName(Context context)
    {
        // Compares after trimming both sides and ignoring case, so " abc de " matches "ABC DE".
        if(!findBean(tagName).getUiObInputLayoutBean().getResultInputValue().trim().equalsIgnoreCase(ktpInfo.getKtpInfo().getNamaLengkap().trim())) {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_valid_full_name));
            return false;
        }

        return true;
    }

    // Keeps the first letter of each word and replaces the rest with '*'
    private String maskName(String fullName){
        String maskedFullName = "";
        if(TextUtils.isEmpty(fullName)){
            return maskedFullName;
        }
        // Splits on single spaces only, so two spaces in a row yield an empty token that survives
        // as an extra space in the output.
        String[] nameTokens = fullName.split(" ");
        for(int i=0; i<nameTokens.length; i++){
            nameTokens[i] = nameTokens[i];
            // One-letter tokens are left as they are, since there is nothing after the first
            // letter to mask.
            if(nameTokens[i].length() > 1){
                char firstLetter = nameTokens[i].charAt(0);
                String maskedName = "";
                for(int j=1; j<nameTokens[i].length(); j++){
                    maskedName += "*";
                }
                nameTokens[i] = firstLetter + maskedName;
            }
        }

        // Each token is prefixed with a space, so the result starts with a space, e.g. "ABC DE"
        // becomes " A** D*".
        for(String nameToken : nameTokens){
            maskedFullName += " " + nameToken;
        }
        return maskedFullName;
    }

    /**
     * Stored only to be handed to PersonalInfoUi after a successful confirm; it must be set before
     * the user presses confirm.
     */
    public void setImageInfoList(ArrayList<ImageInfoListRB> imageInfoList) {
        this.imageInfoList = imageInfoList;
    }
}
