/*
 * Drives a card-application document step where the user supplies a KTP image and a signature
 * image, as listed in the cached product document list. loadData copies the cached image list into
 * `imageList`, and buildUi adds one tappable group for each SUPPKTP or SUPPSIGN entry. Tapping a
 * group opens a two-button dialog, and dismissDialog routes the choice to the gallery or to the
 * camera. When images come back through handleIntent, the group is marked successful, the images
 * are sent for OCR and merged into `imageList`. Next is enabled only while every required group
 * has succeeded. Next saves the list, submits the KTP and signature images and opens the
 * supplement-info screen.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraCaptureController;
import com.norlanix.brivevex.accountonboarding.activity.camera.CameraShareUiActivity;
import com.norlanix.brivevex.accountonboarding.activity.createInformation.ObImgGalleryActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsDocumentInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRImage;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SSubmitOCRToOmni;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObDocumentSelectedBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class DocumentUploadUi extends BaseUiController {

    /**
     * The document list from the product cache, which decides which groups buildUi creates.
     */
    private SRetrieveDocList retrieveDocList;
    /**
     * Working list of images for this screen; saveData copies it into the cache and
     * storeCapturedImages merges new captures into it.
     */
    private ArrayList<ImageInfoListRB> imageList;

    /**
     * Final fields set from literals, so the switch in onUiChange can use them as case labels.
     */
    private final String nextTag = "btnNext";
    private final String headerTag = "header";

    public DocumentUploadUi(final Context context) {
        super(context);
    }

    @Override
    public void handleIntent(final ViewGroup[] itemClicked, final Context context, final Intent intent) {
        super.handleIntent(itemClicked, context, intent);
        // The extra holds the document type, which is also the tag of the matching group bean
        // (SUPPKTP or SUPPSIGN).
        String documentType = intent.getStringExtra("return success");
        findBean(documentType).getUiObDocumentSelectedBean().setImageInfoListRBs((ArrayList<ImageInfoListRB>) intent.getSerializableExtra("key store img"));
        // Setting success lets allDocsUploaded count this group as done.
        findBean(documentType).getUiObDocumentSelectedBean().setSuccess();

        // Also starts OCR submission for these images and merges them into `imageList`.
        storeCapturedImages(context, intent);

        // Rebuilds only the returned group's views so it shows its uploaded state.
        uiListener.buildViews(itemClicked, findBean(intent.getStringExtra("return success")));
        // Routed through onUiClick so the Next button's enabled state is recomputed after the
        // success flag changed.
        onUiClick(itemClicked, null, context, findBean("return success"), null);

    }

    @Override
    protected void loadData(final Context context) {
        imageList = new ArrayList<>();
        retrieveDocList = OnboardingCache.ProductCache.getCcDocList(context);
        CacheUserInputRequestBean input = UserInputCache.getUserInputCache(context);
        // Ensures the cache always holds a list, so the addAll below works and saveData has a list
        // to refill.
        if (input.getImageInfoList() == null) {
            input.setImageInfoList(new ArrayList<ImageInfoListRB>());
        }
        // `imageList` is a separate list holding the same element objects as the cache.
        imageList.addAll(input.getImageInfoList());
    }

    @Override
    protected void buildUi(final Context context) {
        UiBean<UiObHeaderBean> header = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_upload_documents_caps), context.getString(R.string.ob_lbl_one_of_two), true, UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_info_upload_documents), Gravity.CENTER)));

        // Groups follow the server's order; any document type other than the two handled below
        // gets no group.
        for (SLsDocumentInfo lsDoc : retrieveDocList.getLsDocumentInfo()) {
            switch (lsDoc.getDocType()) {
                case "SUPPKTP":
                    addKtpDocGroup(context, lsDoc);
                    break;
                case "SUPPSIGN":
                    addSignDocGroup(context, lsDoc);
                    break;
            }
        }
        UiBean<UiObButtonBean> next = new UiBean<>(nextTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_next), new Margin(90, 20, 90, 20)));
        addFooter(next);
        // Computes Next's initial enabled state from the groups just added.
        onUiClick(null, null, context, next, null);

    }


    @Override
    public void onUiClick(final ViewGroup[] itemClicked, final View view, final Context context, final UiBean clickedBean, final DialogResultListener listener) {
        super.onUiClick(itemClicked, view, context, clickedBean, listener);
        // Every click, after base handling, re-checks the document groups and enables or disables
        // Next.
        setBeanEnabled(itemClicked, findBean(nextTag), allDocsUploaded());
    }

    @Override
    protected void saveData(final Context context) {
        CacheUserInputRequestBean input = UserInputCache.getUserInputCache(context);
        ArrayList<ImageInfoListRB> cachedList = input.getImageInfoList();
        if (cachedList != null) {
            // The cached list is cleared and refilled in place, so after saving it holds the same
            // entries as `imageList`.
            cachedList.clear();
            cachedList.addAll(imageList);
        } else {
            cachedList = new ArrayList<>();
        }
        UserInputCache.saveUserInputCache(context, input);
    }

    @Override
    public void onUiChange(final ViewGroup[] itemClicked, final View view, final Context context, final UiBean clickedBean, final DialogResultListener listener) {
        String tag = clickedBean.getTag();
        switch (tag) {
            case headerTag:
                if (clickedBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Only the KTP and signature entries are removed from the cached list before
                    // the screen closes; other image types stay.
                    removeDocImages(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case "SUPPKTP":
                showKtpDialog(context,listener);
                break;
            case "SUPPSIGN":
                showSignDialog(context,listener);
                break;
            case nextTag:
                // Submission saves, sends the images and navigates; Next can only be pressed while
                // allDocsUploaded holds.
                submitToOmni(context);
                break;
        }
    }

    @Override
    public void dismissDialog(final ViewGroup[] itemClicked, final Context context, FrameLayout containerIndexLayout, final UiDialogBaseBean viewDialog, String buttonIndex) {
        // Three routes: "exit_" just closes the dialog, any index containing "UPLOAD" opens the
        // gallery, and anything else opens the camera for the dialog's document type or falls back
        // to the upload helper.
        String buttonTag = buttonIndex;
        if (buttonTag.equals("exit_")) {
            containerIndexLayout.setVisibility(View.GONE);
        } else if (buttonTag.contains("UPLOAD")) {
            containerIndexLayout.setVisibility(View.GONE);
            Intent intent = new Intent(context, ObImgGalleryActivity.class);
            // The dialog id is the document type, which tells the gallery which kind of image to
            // pick.
            intent.putExtra("type key", viewDialog.getDialogId());
            startIntent((BaseActivity) context, intent);
        } else {
            containerIndexLayout.setVisibility(View.GONE);
            switch (viewDialog.getDialogId()) {
                case "SUPPKTP":
                    Intent intentKtp = new Intent(context, CameraShareUiActivity.class);
                    // The capture mode matches the dialog's document type, so the returned images
                    // belong to the right group.
                    intentKtp.putExtra("key capture mode", CameraCaptureController.CaptureMode.SUPKTP);
                    startIntent((BaseActivity) context, intentKtp);
                    break;
                case "SUPPSIGN":
                    Intent intentSign = new Intent(context, CameraShareUiActivity.class);
                    intentSign.putExtra("key capture mode", CameraCaptureController.CaptureMode.SUPSIGN);
                    startIntent((BaseActivity) context, intentSign);
                    break;
                default:
                    // Dialogs whose id is neither document type are passed to the shared upload
                    // helper.
                    UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, viewDialog, buttonIndex);
                    break;
            }
        }
    }

    @Override
    public String getPageName() {
        return "CCSD";
    }

    public void storeCapturedImages(final Context context, Intent intent) {
        // OCR submission is asynchronous; its callback writes UUIDs into these same objects, and
        // they are the ones added to `imageList` below, so the UUIDs also reach the stored list.
        ArrayList<ImageInfoListRB> result = (ArrayList<ImageInfoListRB>) intent.getSerializableExtra("key store img");
        submitOcrImages(context, result);

        // Replace previously stored images of the same document type
        for (int j = imageList.size() - 1; j >= 0; j--) {
            // Walks backwards so removing index j does not shift entries not yet visited. Example:
            // `imageList` [KTP_old, SIGN_old] and result [KTP_new] keep SIGN at j=1, drop KTP at
            // j=0, and after addAll become [SIGN_old, KTP_new].
            ImageInfoListRB old = imageList.get(j);
            for (int i = 0; i < result.size(); i++) {
                if (old.getImageDocType().equals(result.get(i).getImageDocType())) {
                    imageList.remove(j);
                    // Stops comparing once the entry at j is removed, since that index no longer
                    // holds it.
                    break;
                }
            }
        }
        imageList.addAll(result);
    }

    private void addKtpDocGroup(final Context context, final SLsDocumentInfo info) {
        // The tag "SUPPKTP" matches the onUiChange case, and the group tag "doc group" is what
        // allDocsUploaded scans for. Images already in `imageList` are shown through the filter.
        UiBean<UiObDocumentSelectedBean> docList = new UiBean<>("SUPPKTP", "doc group", UiObDocumentSelectedBean.
                newInstanceDefaultLayout(info.getDocName(), R.drawable.ic_upload_ktp_off, R.drawable.ic_upload_ktp_on,
                        context.getString(R.string.ob_lbl_tap_to_upload_ktp), context.getString(R.string.ob_lbl_tap_to_upload_ktp)));
        docList.getUiObDocumentSelectedBean().setOptional(info.isOptional());
        docList.getUiObDocumentSelectedBean().setImageInfoListRBs(filterByDocType(context, "SUPPKTP"));
        docList.setUiAction(UiBean.Ui1Action.CLICK);
        addContent(docList);
    }

    private void addSignDocGroup(final Context context, final SLsDocumentInfo info) {
        UiBean<UiObDocumentSelectedBean> docList = new UiBean<>("SUPPSIGN", "doc group", UiObDocumentSelectedBean
                .newInstanceDefaultLayout(info.getDocName(), R.drawable.ic_upload_sign_of, R.drawable.ic_sign_on,
                        context.getString(R.string.ob_lbl_tap_to_upload_sign), context.getString(R.string.ob_lbl_tap_to_upload_sign)));
        docList.setUiAction(UiBean.Ui1Action.CLICK);
        // Same setup as the KTP group, with the tag "SUPPSIGN" and its own icons and hint.
        docList.getUiObDocumentSelectedBean().setImageInfoListRBs(filterByDocType(context, "SUPPSIGN"));
        docList.getUiObDocumentSelectedBean().setOptional(info.isOptional());
        addContent(docList);
    }

    private void showKtpDialog(final Context context, final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> buttonList = new ArrayList<>();
        // The first button takes a picture and the second uploads from storage; the upload label
        // is what dismissDialog is expected to match on "UPLOAD".
        buttonList.add(new UiButtonStyle2Bean(context.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        buttonList.add(new UiButtonStyle2Bean(context.getString(R.string.ob_dialog_upload_ktp), UiObButtonBean.ButtonType.TYPE_0));
        // The dialog id "SUPPKTP" comes back as `viewDialog.getDialogId()` in dismissDialog and
        // picks the capture mode there.
        UiDialogStyle2Bean ktp = UiDialogStyle2Bean.newInstance3viewCancelableWithHint("SUPPKTP",
                context.getString(R.string.ob_dialog_take_ktp_picture_title),
                context.getString(R.string.ob_dialog_take_ktp_picture_desc),
                R.drawable.ic_intro_upload_ktp, "", buttonList);
        listener.onResult(ktp);
    }

    private void showSignDialog(final Context context,final DialogResultListener listener) {
        ArrayList<UiBaseButtonStyle> buttonSign = new ArrayList<>();
        buttonSign.add(new UiButtonStyle2Bean(context.getString(R.string.ob_dialog_take_picture), UiObButtonBean.ButtonType.TYPE_0));
        buttonSign.add(new UiButtonStyle2Bean(context.getString(R.string.ob_dialog_upload_sign), UiObButtonBean.ButtonType.TYPE_0));
        UiDialogStyle2Bean sign = UiDialogStyle2Bean.newInstance3viewCancelableWithHint("SUPPSIGN", context.getString(R.string.ob_dialog_take_sign_picture_title),
                context.getString(R.string.ob_dialog_take_sign_picture_desc),
                R.drawable.ic_intro_upload_sign, "", buttonSign);

        listener.onResult(sign);
    }

    private boolean allDocsUploaded() {
        // Returns false at the first "doc group" bean that is neither successful nor optional. If
        // no such bean exists, including when there are no groups, it returns true.
        for (ArrayList<UiBean> items : getSecondaryItems()) {
            for (UiBean bean : items) {
                if ("doc group".equals(bean.getGroupVisibleTag())) {
                    if (!bean.getUiObDocumentSelectedBean().isSuccess()
                            && !bean.getUiObDocumentSelectedBean().isOptional()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void submitToOmni(final Context context) {
        LoadingDialog.show(context);
        // Saving first puts the latest `imageList` into the cache before the network call.
        saveData(context);

        ArrayList<ImageInfoListRB> submit = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            // Only KTP and signature images are submitted, even if the list holds other types.
            if (imageList.get(i).getImageDocType().equals("SUPPKTP") || imageList.get(i).getImageDocType().equals("SUPPSIGN")) {
                submit.add(imageList.get(i));
            }
        }
        new SetupWS().accountOnBoardingSubmitOCRImageToOMNI(submit, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(final SoapShareBaseBean shareBaseBean) {
                onOmniResult((SSubmitOCRToOmni) shareBaseBean);
            }

            public void onOmniResult(SSubmitOCRToOmni result) {
                Intent intent = new Intent(context, ShareUi1Activity.class);
                // Navigation happens once the OMNI call ends with a result.
                intent.putExtra("ui controller", new CcSupplementInfoController(context));
                startIntent((BaseActivity) context, intent);
            }
        });
    }

    private void submitOcrImages(final Context context, final ArrayList<ImageInfoListRB> result) {
        LoadingDialog.show(context);
        SetupWS ocrSubmit = new SetupWS();

        // The reference number depends on the selected product
        String ref =  OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey().equalsIgnoreCase("NYALABASIC_KEY") ? OnboardingCache.UserInputCache.getReferenceNumberNyalaBasic(context) : UserInputCache.getUserInputCache(context).getProductKey().equalsIgnoreCase("NYALAINDIVIDU_KEY") ? OnboardingCache.UserInputCache.getReferenceNumberNyalaIndividual(context) : OnboardingCache.UserInputCache.getReferenceNumber(context);
        // The reference number is chosen by product key, compared case-insensitively:
        // NYALABASIC_KEY uses the basic number, NYALAINDIVIDU_KEY uses the individual number, and
        // any other key uses the default one.
        ocrSubmit.accountOnBoardingSubmitOCRImage(result, ref, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(final SoapShareBaseBean shareBaseBean) {
                onImageResult((SSubmitOCRImage) shareBaseBean);
            }

            public void onImageResult(SSubmitOCRImage shareBaseBean) {
                // The loading dialog opened by this method is dismissed before the UUIDs are
                // attached.
                LoadingDialog.dismiss();
                assignUuids(shareBaseBean.getUuid(), result);
            }
        });

    }

    private void assignUuids(final ArrayList<String> uuid, final ArrayList<ImageInfoListRB> result) {
        // A null UUID list leaves the images without UUIDs. Otherwise the UUID at index i goes to
        // the image at index i, so both lists are taken to be in the same order.
        if (uuid == null) {
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setUuid(uuid.get(i));
        }
    }

    private ArrayList<ImageInfoListRB> filterByDocType(final Context context, final String type) {
        ArrayList<ImageInfoListRB> locatedImages = new ArrayList<>();
        for (ImageInfoListRB im : imageList) {
            // `type.equals(...)` tolerates images whose doc type is null; they are just not
            // matched.
            if (type.equals(im.getImageDocType())) {
                locatedImages.add(im);
            }
        }
        return locatedImages;
    }

    private void removeDocImages(final Context context) {
        CacheUserInputRequestBean input = UserInputCache.getUserInputCache(context);
        ArrayList<ImageInfoListRB> cachedList = input.getImageInfoList();
        if (cachedList == null) {
            return;
        }
        // Removes from the end so earlier indices stay valid, then persists the trimmed cache.
        for (int i = cachedList.size() - 1; i >= 0; i--) {
            if (cachedList.get(i).getImageDocType().equals("SUPPKTP") || cachedList.get(i).getImageDocType().equals("SUPPSIGN")) {
                cachedList.remove(i);
            }
        }
        OnboardingCache.UserInputCache.saveUserInputCache(context, input);
    }

}
