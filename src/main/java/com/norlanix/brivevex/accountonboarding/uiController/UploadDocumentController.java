/*
 * Runs the upload-documents step of onboarding. It reads the product's document list and the
 * cached user input, shows one card per known document type in a TOP group and an optional BOTTOM
 * group, and keeps a working list of captured images. Tapping a card either opens a capture dialog
 * or, once the card holds images, fetches the stored images from the web service and opens the
 * matching result screen. Dialog buttons and returning intents feed images back through
 * handleIntent and mergeImageResults, and every click re-evaluates whether the next button is
 * enabled. loadData must run before buildUi, since building reads docList, productKey and
 * imageInfoList.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shnetwork.SHFiles;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraShareUiActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObCCCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObImgGalleryActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObKTPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObNPWPCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSPTCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSelfieCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObShareExtraResultListActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSignCaptureResultActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObSignPadActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.FinancialInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsDocumentInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SlsOcrImageBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveImageDoc;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObDocumentSelectedBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.ObDialogHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * The inherited framework calls loadData, buildUi, onUiClick, onUiChange, dismissDialog and
 * handleIntent. Card beans are found again later through their tags, which equal the document type
 * codes such as "KTP" or "BSTMT".
 */
public class UploadDocumentController extends BaseUiController {
    /**
     * Tag of the footer next button, which findBean uses to look it up when toggling its enabled
     * state.
     */
    private final String nextButtonTag = "btnNext";
    private final String headerTag = "header";
    /**
     * Document definitions for the chosen product: each document's type, group and optional flag,
     * plus the minimum BOTTOM image count returned by getDigit.
     */
    private SRetrieveDocList docList;
    private String productKey;
    /**
     * Shared helper for opening capture dialogs; the result handlers in dismissDialog create fresh
     * helpers instead of reusing this one.
     */
    private ObDialogHelper documentHelper = new ObDialogHelper();
    /**
     * Working copy of the cached image list. saveData writes it back, and clearCacheState resets
     * only the cached copy, not this list.
     */
    private ArrayList<ImageInfoListRB> imageInfoList;

    public UploadDocumentController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        docList = OnboardingCache.ProductCache.getDocList(context);
        // The product key drives the header hint and is passed to the NPWP dialog.
        productKey = OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey();
        imageInfoList = new ArrayList<>();
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        // A missing list in the cache is replaced with an empty one, so the addAll below never
        // receives null.
        if (cacheUserInputRequestBean.getImageInfoList() == null) {
            cacheUserInputRequestBean.setImageInfoList(new ArrayList<>());
        }
        // Copies the entries into a separate list, so removals and additions made on this screen
        // leave the cached bean's list alone until saveData; the ImageInfoListRB objects
        // themselves are shared, not copied.
        imageInfoList.addAll(cacheUserInputRequestBean.getImageInfoList());
    }

    @Override
    protected void buildUi(Context context) {
        // The header subtitle comes from getDocumentHint, so it depends on the product key.
        UiBean uiHederBean = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_upload_documents_caps), getDocumentHint(context, productKey), true,
                UiObHeaderBean.TypeActionClick.BACK));
        uiHederBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiHederBean);

        addContent(new UiBean<>("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_info_upload_documents), 17)));

        // TOP documents are added first, in the order the document list gives them.
        for (SLsDocumentInfo doc : docList.getLsDocumentInfo()) {
            if (doc.getGroup().equals("TOP")) {
                addDocument(context, doc);
            }
        }
        // The flag stays true until the separator text has been added. The border line therefore
        // appears once, just before the first BOTTOM document, and not at all when no BOTTOM
        // document exists.
        boolean isBorderLineAdded = true;
        for (SLsDocumentInfo doc : docList.getLsDocumentInfo()) {
            if (doc.getGroup().equals("BOTTOM")) {
                if (isBorderLineAdded) {
                    addContent(new UiBean<>("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_border_line), 17)));
                    isBorderLineAdded = false;
                }
                addDocument(context, doc);
            }
        }
        UiBean<UiObButtonBean> nextBean = new UiBean<>(nextButtonTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_next),
                new Margin(16, 20, 16, 24)));
        addFooter(nextBean);
        // Runs the click handler once with no views, so the next button's initial enabled state
        // reflects the images already restored from the cache.
        onUiClick(null, null, context, nextBean, null);
    }

    @Override
    public void onUiClick(ViewGroup[] rootViews, View rootView, Context context, UiBean clickedBean, DialogResultListener itemSetup) {
        super.onUiClick(rootViews, rootView, context, clickedBean, itemSetup);
        // Every click, whichever bean triggered it, re-runs isAllDocumentsReady to enable or
        // disable the next button.
        setBeanEnabled(rootViews, findBean(nextButtonTag), isAllDocumentsReady());
    }

    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        // Replaces the cached list with this screen's working list and persists it.
        cacheUserInputRequestBean.setImageInfoList(imageInfoList);
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public void onUiChange(ViewGroup[] rootViews, View rootView, Context context, UiBean changedBean, DialogResultListener itemSetup) {
        // Card tags are document type codes, so a tap routes by document type; the header and
        // next-button tags share the same switch.
        switch (changedBean.getTag()) {
            case "KTP":
                onKtpAction(context, changedBean, itemSetup);
                break;
            case "SKTP":
                onSelfieAction(context, changedBean, itemSetup);
                break;
            case "NPWP":
                onNpwpAction(context, changedBean, itemSetup);
                break;
            case "SIGN":
                onSignAction(context, changedBean, itemSetup);
                break;
            case "SPT":
                onSptAction(context, changedBean, itemSetup);
                break;
            case "PSLIP":
                onPayslipAction(context, changedBean, itemSetup);
                break;
            case "BSTMT":
                onBankStatementAction(context, changedBean, itemSetup);
                break;
            case "CC":
                onCreditCardAction(context, changedBean, itemSetup);
                break;
            // headerTag and nextButtonTag are final fields initialised with literals, which makes
            // them constant variables and so valid case labels.
            case headerTag: {
                if (changedBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Going back clears the cached images, NIK and income fields before closing
                    // the activity, so re-entering the step starts from nothing.
                    clearCacheState(context);
                    ((BaseActivity) context).finish();
                }
                break;
            }
            case nextButtonTag: {
                // Saving first keeps the cache in step with the list handed to the share flow.
                saveData(context);
                new ShareUiLauncher().start(context, imageInfoList, productKey);
                break;
            }
        }
    }

    @Override
    public void dismissDialog(ViewGroup[] rootViews, Context context, FrameLayout dialogRootView, UiDialogBaseBean uiDialogBaseBean, String eventButton) {
        // Branch order matters. The sign-pad label is checked first, then any button label
        // containing "UPLOAD" is routed to the gallery, before the per-document handlers below can
        // see it, whatever dialog raised it.
        if (eventButton.equals("exit_")) {
            dialogRootView.setVisibility(View.GONE);
        } else if (eventButton.equals(context.getString(R.string.ob_dialog_create_digit_sign))) {
            dialogRootView.setVisibility(View.GONE);
            context.startActivity(new Intent(context, ObSignPadActivity.class));
        } else if (eventButton.contains("UPLOAD")) {
            dialogRootView.setVisibility(View.GONE);
            Intent intent = new Intent(context, ObImgGalleryActivity.class);
            // The dialog id, a document type code, tells the gallery which document the picked
            // images belong to.
            intent.putExtra("type key", uiDialogBaseBean.getDialogId());
            context.startActivity(intent);
        } else if (eventButton.equals(context.getString(R.string.ob_dialog_no_npwp))) {
            dialogRootView.setVisibility(View.GONE);
            // Choosing no NPWP leaves the NPWP card with an empty image list but marked
            // successful, so it counts as done for the next button. The card's view is then
            // rebuilt, and onUiClick re-runs to refresh that button.
            findBean("NPWP").getUiObDocumentSelectedBean().getImageInfoListRBs().clear();
            findBean("NPWP").getUiObDocumentSelectedBean().setSuccess(true);
            uiListener.buildViews(rootViews, findBean("NPWP"));
            onUiClick(rootViews, null, context, findBean("NPWP"), null);
        } else {
            dialogRootView.setVisibility(View.GONE);
            // Any other button goes to the result handler for the dialog's document type.
            // Unmatched dialog ids fall through to the background user-input upload.
            switch (uiDialogBaseBean.getDialogId()) {
                case "KTP":
                    new ObDialogHelper().handleKtpResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    break;
                case "NPWP":
                    if (eventButton.equals(context.getString(R.string.ob_dialog_no_npwp_click_here))) {
                        context.startActivity(new Intent(context, ShareUploadDocumentControllerClickMe.class));
                    } else {
                        new ObDialogHelper().handleNpwpResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    }
                    break;
                case "SKTP":
                    new ObDialogHelper().handleSelfieResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    break;
                case "SPT":
                    new ObDialogHelper().handleSptResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    break;
                // The signature dialog opens the camera in signature mode, started through the
                // base class's startIntent rather than startActivity.
                case "SIGN": {
                    Intent intent = new Intent(context, CameraShareUiActivity.class);
                    intent.putExtra("key capture mode", CameraCaptureController.CaptureMode.SIGNNATURE);
                    startIntent(((BaseActivity) context), intent);
                    break;
                }
                case "PSLIP":
                    new ObDialogHelper().handlePayslipResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    break;
                case "CC":
                    new ObDialogHelper().handleCreditCardResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    break;
                case "BSTMT":
                    new ObDialogHelper().handlePayslipResult(context, dialogRootView, uiDialogBaseBean, eventButton, true);
                    break;
                default:
                    UpdateUserInputData.uploadCacheUserInputIfNeeded(((BaseActivity) context), uiDialogBaseBean, eventButton);
                    break;
            }
        }
    }

    /**
     * Folds images returned by a capture screen into the working list. The intent carries the
     * images under "key store img" and the document type under "return success".
     */
    public void mergeImageResults(Context context, Intent intent) {
        ArrayList<ImageInfoListRB> imageInfoListRBs = (ArrayList<ImageInfoListRB>) intent.getSerializableExtra("key store img");
        String docType = intent.getStringExtra("return success");
        // An empty PSLIP result means the payslips were cleared, so every stored PSLIP entry is
        // removed through the iterator; removing through it avoids a
        // ConcurrentModificationException. Any other result takes the replace path below.
        if(!TextUtils.isEmpty(docType) && docType.equalsIgnoreCase("PSLIP") &&
                imageInfoListRBs != null && imageInfoListRBs.size() < 1){
            Iterator listNotGlide = imageInfoList.iterator();
            while (listNotGlide.hasNext()){
                ImageInfoListRB itZ = (ImageInfoListRB) listNotGlide.next();
                if (itZ.getImageDocType().equals("PSLIP")){
                    listNotGlide.remove();
                }
            }
        }else{
            // drop stored images whose document type comes back in the result, then add the new ones
            for (int i = 0; i < this.imageInfoList.size(); i++) {
                ImageInfoListRB imageInfoList = this.imageInfoList.get(i);
                for (int j = 0;j < imageInfoListRBs.size(); j++){
                    if (imageInfoList.getImageDocType().equals(imageInfoListRBs.get(j).getImageDocType())){
                        // Removing shifts later entries left, so i is stepped back to revisit the
                        // same index. Example: stored [KTP, NPWP, KTP] with result [KTP] leaves
                        // [NPWP] after this loop, and the addAll below gives [NPWP, KTP].
                        this.imageInfoList.remove(i);
                        i--;
                        break;
                    }
                }
            }
            this.imageInfoList.addAll(imageInfoListRBs);
        }
    }

    /**
     * Returns the working-list entries of one document type, in list order. An empty working list
     * yields null rather than an empty list; a non-empty list with no match yields an empty list.
     */
    public ArrayList<ImageInfoListRB> getImagesByDocType(String docType) {
        ArrayList<ImageInfoListRB> imageInfoListRBs = new ArrayList<>();
        if (imageInfoList.size() == 0) {
            return null;
        }
        for (int i = 0; i < imageInfoList.size(); i++) {
            ImageInfoListRB imageRB = imageInfoList.get(i);
            if (imageRB.getImageDocType().equals(docType)) {
                imageInfoListRBs.add(imageRB);
            }
        }
        return imageInfoListRBs;
    }

    /**
     * Each add*Document method builds a clickable card tagged with its type code. The card gets
     * off/on icons, upload/view captions, the cached images of that type and the optional flag
     * from the document definition.
     */
    private void addKtpDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadKtp = new UiBean<>("KTP", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_upload_ktp_off, R.drawable.ic_upload_ktp_on, context.getString(R.string.ob_lbl_tap_to_upload_ktp),
                context.getString(R.string.ob_lbl_tap_to_view_ktp)));
        // getImagesForType also stamps the cached NIK onto each KTP entry it returns.
        uiUploadKtp.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "KTP"));
        uiUploadKtp.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadKtp.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadKtp);
    }

    private void addSelfieDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadSelfie = new UiBean<>("SKTP", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_upload_selfie_off, R.drawable.ic_upload_selfie_on, context.getString(R.string.ob_lbl_tap_to_upload_sefie),
                context.getString(R.string.ob_lbl_tap_to_view_sefie)));
        uiUploadSelfie.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "SKTP"));
        uiUploadSelfie.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadSelfie.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadSelfie);
    }

    private void addNpwpDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadNpwp = new UiBean<>("NPWP", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_upload_npwp_off, R.drawable.ic_upload_npwp_on, context.getString(R.string.ob_lbl_tap_to_upload_npwp),
                context.getString(R.string.ob_lbl_tap_to_view_npwp)));
        uiUploadNpwp.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "NPWP"));
        uiUploadNpwp.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadNpwp.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadNpwp);
    }

    private void addSignDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadSign = new UiBean<>("SIGN", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_upload_sign_of, R.drawable.ic_sign_on, context.getString(R.string.ob_lbl_tap_to_upload_sign),
                context.getString(R.string.ob_lbl_tap_to_view_sign)));
        uiUploadSign.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "SIGN"));
        uiUploadSign.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadSign.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadSign);
    }

    private void addSptDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadSpt = new UiBean<>("SPT", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_upload_spt, R.drawable.ic_upload_spt_red, context.getString(R.string.ob_lbl_tap_to_upload_spt),
                context.getString(R.string.ob_lbl_tap_to_view_spt)));
        uiUploadSpt.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "SPT"));
        uiUploadSpt.getUiObDocumentSelectedBean().setSuccess();
        uiUploadSpt.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadSpt.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadSpt);
    }

    private void addPayslipDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadPslip = new UiBean<>("PSLIP", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_pay_slip_black, R.drawable.ic_pay_slip_red, context.getString(R.string.ob_lbl_tap_to_upload_payslip),
                context.getString(R.string.ob_lbl_tap_to_view_payslip)));
        uiUploadPslip.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "PSLIP"));
        uiUploadPslip.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadPslip.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadPslip);
    }

    private void addBankStatementDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadPslip = new UiBean<>("BSTMT", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_pay_slip_black, R.drawable.ic_pay_slip_red, context.getString(R.string.ob_lbl_tap_to_upload_bs),
                context.getString(R.string.ob_lbl_tap_to_view_bs)));
        uiUploadPslip.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "BSTMT"));
        uiUploadPslip.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadPslip.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadPslip);
    }

    private void addCreditCardDocument(Context context, SLsDocumentInfo doc) {
        UiBean uiUploadPslip = new UiBean<>("CC", doc.getGroup(), UiObDocumentSelectedBean.newInstanceDefaultLayout(doc.getDocName(),
                R.drawable.ic_upload_cc, R.drawable.ic_upload_cc_red, context.getString(R.string.ob_lbl_tap_to_upload_cc),
                context.getString(R.string.ob_lbl_tap_to_view_cc)));
        uiUploadPslip.getUiObDocumentSelectedBean().setImageInfoListRBs(getImagesForType(context, "CC"));
        uiUploadPslip.getUiObDocumentSelectedBean().setOptional(doc.isOptional());
        uiUploadPslip.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(uiUploadPslip);
    }

    /**
     * Each on*Action method opens the stored result when the card reports success and otherwise
     * opens that document's capture dialog. For KTP, the dialog is also told whether an app
     * session is active.
     */
    private void onKtpAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "KTP");
        } else {
            documentHelper.showKtpDialog(context, "KTP", AppSession.getInstance().isActive(), itemSetup);

        }
    }

    private void onNpwpAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        // NPWP checks for stored images instead of the success flag, because the no-NPWP choice
        // marks the card successful with an empty list. Such a card reopens the dialog rather than
        // requesting images for an empty list.
        if (changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs().size() > 0) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "NPWP");
        } else {
            documentHelper.showNpwpDialog(context, "NPWP", productKey, true, itemSetup);
        }
    }

    private void onSignAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "SIGN");
        } else {
            documentHelper.showSignDialog(context, "SIGN", itemSetup);
        }
    }

    private void onSelfieAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "SKTP");
        } else {
            documentHelper.showSelfieDialog(context, "SKTP", itemSetup);
        }
    }

    private void onSptAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "SPT");

        } else {
            documentHelper.showSptDialog(context, "SPT", itemSetup);
        }
    }

    private void onPayslipAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "PSLIP");
        } else {
            documentHelper.showPayslipDialog(context, "PSLIP", itemSetup);
        }
    }

    private void onBankStatementAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            // Bank statements skip the web-service request and open the image list in view mode.
            // The images come from the working list via getImagesByDocType rather than from the
            // card.
            Intent intent = new Intent(context, ObShareExtraResultListActivity.class);
            intent.putExtra("image path list", getImagesByDocType("BSTMT"));
            intent.putExtra("view", true);
            context.startActivity(intent);
        } else {
            documentHelper.showBankStatementDialog(context, "BSTMT", itemSetup);
        }
    }

    private void onCreditCardAction(Context context, UiBean changedBean, DialogResultListener itemSetup) {
        if (changedBean.getUiObDocumentSelectedBean().isSuccess()) {
            retrieveOcrAndOpen(context, changedBean.getUiObDocumentSelectedBean().getImageInfoListRBs(), "CC");
        } else {
            documentHelper.showCreditCardDialog(context, "CC", itemSetup);
        }
    }

    /**
     * Maps a product key to the header subtitle. KPM and KPR share one hint, GIROP and TANDA360
     * another, and CREDITCARD and KTA a third; any other key gets an empty subtitle.
     */
    private String getDocumentHint(Context context, String currentProduct) {
        switch (currentProduct) {
            case "KPM_KEY":
                return (context.getString(R.string.ob_lbl_one_of_two));
            case "KPR_KEY":
                return (context.getString(R.string.ob_lbl_one_of_two));
            case "GIROP_KEY":
                return (context.getString(R.string.ob_lbl_one_of_three));
            case "CREDITCARD_KEY":
                return (context.getString(R.string.ob_lbl_one_of_six));
            case "KTA_KEY":
                return (context.getString(R.string.ob_lbl_one_of_six));
            case "TANDA360_KEY":
                return (context.getString(R.string.ob_lbl_one_of_three));
            default:
                return ("");
        }
    }

    /**
     * Shows a loading dialog and asks the web service for the stored images. On the callback it
     * hides the dialog, writes the downloaded images into the given list and opens the result
     * screen for docType. The list passed in is the card's own, so its entries are updated in
     * place.
     */
    private void retrieveOcrAndOpen(Context context, ArrayList<ImageInfoListRB> imageInfoListRB, String docType) {
        LoadingDialog.show(context);
        new SetupWS().accountOnBoardingRetrieveOCRImage(imageInfoListRB, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                // The response is cast to SRetrieveImageDoc, the type this request is expected to
                // return.
                onOcrResult((SRetrieveImageDoc) result);
            }

            public void onOcrResult(SRetrieveImageDoc result) {
                LoadingDialog.dismiss();
                applyOcrImages(context, imageInfoListRB, result);
                openCaptureResult(context, docType, imageInfoListRB);
            }
        });
    }

    /**
     * Pairs response entries with list entries by index, so the response must hold no more entries
     * than the list. Each image is decoded to a bitmap and written to the cache directory under a
     * time-based name. The list entry's file reference and document type are then replaced with
     * the saved file and the type the response reports.
     */
    private void applyOcrImages(Context context, ArrayList<ImageInfoListRB> imageInfoListRB, SRetrieveImageDoc result) {
        ArrayList<SlsOcrImageBean> ocrImageBeans = result.getOcrImageBean();
        for (int i = 0; i < ocrImageBeans.size(); i++) {
            // A fresh Date is taken per image; SHUtils.formatImgName turns it into the name used
            // both for the stored file and for the SHFiles reference.
            Date date = new Date();
            SlsOcrImageBean bean = ocrImageBeans.get(i);
            Bitmap bitmap = SHImageUtil.convertByteArrayToBitmap(bean.getImageStr());
            String imgName = SHUtils.formatImgName(date);
            String imgDir = SHImageUtil.storeImageToCacheDir(context, bitmap, imgName, false);
            imageInfoListRB.get(i).setImageData(new SHFiles(SHUtils.formatImgName(date), imgDir));
            imageInfoListRB.get(i).setImageDocType(bean.getImageDocType());
        }
    }

    /**
     * Chooses the result activity and its extra key by document type. Only KTP also sets a view
     * flag, and payslips and bank statements share the list activity under "image path list".
     */
    private void openCaptureResult(Context context, String docType, ArrayList<ImageInfoListRB> imageInfoListRB) {
        Intent intent = null;
        switch (docType) {
            case "KTP":
                intent = new Intent(context, ObKTPCaptureResultActivity.class);
                intent.putExtra("ktp path", imageInfoListRB);
                intent.putExtra("ktp view", true);
                break;
            case "NPWP":
                intent = new Intent(context, ObNPWPCaptureResultActivity.class);
                intent.putExtra("npwp path", imageInfoListRB);
                break;
            case "SKTP":
                intent = new Intent(context, ObSelfieCaptureResultActivity.class);
                intent.putExtra("sefie path", imageInfoListRB);
                break;
            case "SPT":
                intent = new Intent(context, ObSPTCaptureResultActivity.class);
                intent.putExtra("spt path", imageInfoListRB);
                break;
            case "SIGN":
                intent = new Intent(context, ObSignCaptureResultActivity.class);
                intent.putExtra("sign path", imageInfoListRB);
                break;
            case "PSLIP":
                intent = new Intent(context, ObShareExtraResultListActivity.class);
                intent.putExtra("image path list", imageInfoListRB);
                break;
            case "CC":
                intent = new Intent(context, ObCCCaptureResultActivity.class);
                intent.putExtra("cc path", imageInfoListRB);
                break;
            case "BSTMT":
                intent = new Intent(context, ObShareExtraResultListActivity.class);
                intent.putExtra("image path list", imageInfoListRB);
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Document types outside the eight handled codes get no card.
     */
    private void addDocument(Context context, SLsDocumentInfo doc) {
        switch (doc.getDocType()) {
            case "KTP":
                addKtpDocument(context, doc);
                break;
            case "NPWP":
                addNpwpDocument(context, doc);
                break;
            case "SKTP":
                addSelfieDocument(context, doc);
                break;
            case "SIGN":
                addSignDocument(context, doc);
                break;
            case "PSLIP":
                addPayslipDocument(context, doc);
                break;
            case "SPT":
                addSptDocument(context, doc);
                break;
            case "BSTMT":
                addBankStatementDocument(context, doc);
                break;
            case "CC":
                addCreditCardDocument(context, doc);
                break;
        }
    }

    /**
     * Collects the working-list entries whose type equals docType; because equals is called on
     * docType, entries with a null type are skipped. For KTP, each match gets the NIK from the
     * cached general info, which changes the shared entry object.
     */
    private ArrayList<ImageInfoListRB> getImagesForType(Context context, String docType) {
        ArrayList<ImageInfoListRB> imageInfoListRBs = new ArrayList<>();
        for (int i = 0; i < imageInfoList.size(); i++) {
            ImageInfoListRB imageRB = imageInfoList.get(i);
            if (docType.equals(imageRB.getImageDocType())) {
                if (docType.equals("KTP")) {
                    CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                    imageRB.setKtpNumber(cacheUserInputRequestBean.getGeneralInfo().getNik());
                }
                imageInfoListRBs.add(imageRB);
            }
        }
        return imageInfoListRBs;
    }

    /**
     * Every TOP card must be successful or optional. BOTTOM cards follow the same rule and also
     * add their image counts to a total that must reach docList.getDigit(). Example: digit "2"
     * with BOTTOM cards holding 1 and 2 images gives 3 >= 2, so the button enables; with only one
     * image in total it stays disabled.
     */
    private boolean isAllDocumentsReady() {
        double uploadedDoc = 0;
        // Scans every secondary item list, where the document cards live. Beans whose group tag is
        // neither TOP nor BOTTOM are ignored.
        for (ArrayList<UiBean> arrayList : getSecondaryItems()) {
            for (UiBean uiBean : arrayList) {
                if ("TOP".equals(uiBean.getGroupVisibleTag())) {
                    if (!uiBean.getUiObDocumentSelectedBean().isSuccess()
                            && !uiBean.getUiObDocumentSelectedBean().isOptional()) {
                        return false;
                    }
                }
                else if("BOTTOM".equals(uiBean.getGroupVisibleTag())) {
                    if(!uiBean.getUiObDocumentSelectedBean().isOptional() && !uiBean.getUiObDocumentSelectedBean().isSuccess()){
                        return false;
                    }
                    uploadedDoc = uploadedDoc + uiBean.getUiObDocumentSelectedBean().getImageInfoListRBs().size();
                }
            }
        }
        return (uploadedDoc >= Integer.parseInt(docList.getDigit())) ;
    }

    /**
     * Resets the cached images, the NIK and four income fields to empty values, then saves the
     * cache. This controller's working list is left unchanged.
     */
    private void clearCacheState(Context context) {
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        cacheUserInputRequestBean.setImageInfoList(new ArrayList<>());
        cacheUserInputRequestBean.setNik("");
        FinancialInformationRB financialInformationRB = cacheUserInputRequestBean.getFinancialInformation();
        financialInformationRB.setMonthlyNetIncome("");
        financialInformationRB.setYearlyNetIncome("");
        financialInformationRB.setYearlyAdditionalIncome("");
        financialInformationRB.setSourceOfIncome("");
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
    }

    @Override
    public String getPageName() {
        return "UDL";
    }

    /**
     * Handles a capture screen's return intent. The "return success" extra names the document
     * type, which is also the tag of the card to update.
     */
    @Override
    public void handleIntent(ViewGroup[] rootViews, Context context, Intent intent) {
        super.handleIntent(rootViews, context, intent);
        String key = intent.getStringExtra("return success");
        // The card gets the returned images and a success mark, the working list is merged via
        // mergeImageResults, and only that card's view is rebuilt.
        findBean(key).getUiObDocumentSelectedBean().setImageInfoListRBs((ArrayList<ImageInfoListRB>) intent.getSerializableExtra("key store img"));
        findBean(key).getUiObDocumentSelectedBean().setSuccess();
        mergeImageResults(context, intent);
        uiListener.buildViews(rootViews, findBean(intent.getStringExtra("return success")));
        onUiClick(rootViews, null, context, findBean("return success"), null);
    }
}
