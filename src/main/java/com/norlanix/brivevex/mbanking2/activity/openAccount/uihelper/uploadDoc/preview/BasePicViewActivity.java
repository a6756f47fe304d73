/*
 * Base class for the screens that preview a document picture. A subclass fills imgInfoListToWs and
 * docBean, then calls goBackUploadDoc. That method submits the list to the web service, copies the
 * returned uuid and type back onto each entry, and reopens the calling screen from docBean with
 * the updated list. dialogShow and removeImgFromImgList are shared helpers for the subclasses.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.preview;

import android.content.Context;
import android.content.Intent;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.UploadDocActivityUiHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SGiroSubmitImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SImageInfoList;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public abstract class BasePicViewActivity extends BaseTopbarActivity {

    protected boolean isCapture;//capture order

    protected UploadDocActivityUiHelper.DocBean docBean;//common docBean

    /**
     * This list is sent to the service and then passed back to the caller. Subclasses add entries
     * to it before calling goBackUploadDoc.
     */
    protected ArrayList<ImageInfoListRB> imgInfoListToWs = new ArrayList<>();

    /**
     * Matching entries are cleared in place rather than removed, so the list keeps its size and
     * order. An entry matches when its type string equals the type name, ignoring case; for
     * example, "npwp" matches NPWP.
     */
    public void removeImgFromImgList(ArrayList<ImageInfoListRB> imgList, GreatMBDoc.DocType docType) {
        for (ImageInfoListRB oldImg : imgList) {
            if (oldImg.getImageDocType().equalsIgnoreCase(docType.name())) {
                oldImg.setUuid("");
                oldImg.setImageData(null);
            }
        }
    }

    /**
     * Shows the given dialog in the dialog container.
     *
     * @param dialogBean
     */
    protected void dialogShow(UIDialogBeanBase dialogBean) {
        new UiDialogHelper.DialogFragmentShow(this, flDialogContainer)
                .dialogShow(dialogBean);
    }

    /**
     * Submits the images, then goes back to the calling upload screen.
     */
    protected void goBackUploadDoc(Context appContext) {
        // The loading indicator is cancelled at the start of taskEndResult.
        Loading.showLoading(appContext);
        SetupWS setupWS = new SetupWS();
        setupWS.onaSubmitOCRImage(imgInfoListToWs, new SimpleSoapResult<SGiroSubmitImage>(appContext) {
            @Override
            public void taskEndResult(SGiroSubmitImage soapBaseBean) {
                Loading.cancelLoading();
                // If the reply has no list, or a shorter one than what was sent, the method
                // returns here. The loading indicator is already gone, but the screen does not
                // navigate away.
                if (soapBaseBean.getImageInfoList() == null || soapBaseBean.getImageInfoList().size() < imgInfoListToWs.size())
                    return;
                // Results are paired with the sent entries by position. The first reply item
                // updates the first sent entry, and so on.
                for (int i = 0; i < imgInfoListToWs.size(); i++) {
                    SImageInfoList sImgResult = soapBaseBean.getImageInfoList().get(i);
                    imgInfoListToWs.get(i).setUuid(sImgResult.getUuid());
                    imgInfoListToWs.get(i).setImageDocType(sImgResult.getImageDocType());
                }

                Intent goMain = new Intent(appContext, docBean.getFromClasses());
                // CLEAR_TOP together with SINGLE_TOP brings back an existing instance of the
                // calling screen, closes the screens above it, and delivers this intent to that
                // instance.
                goMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The calling screen reads the updated list under this key.
                goMain.putExtra("image value pass back", imgInfoListToWs);
                BasePicViewActivity.this.startActivity(goMain);
            }
        });
    }
}
