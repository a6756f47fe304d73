/*
 * Runs the document-upload step of a personal giro account opening by handing the screen to an
 * UploadDocActivityUiHelper and giving it the document list and a next action. The document list
 * arrives as an intent extra, or from saved state after recreation, and is saved back under the
 * same key. When the helper reports the collected images, they are stored on the shared result
 * bean and the NPWP number is copied out. The flow then moves on to the currency choice screen.
 * Results, new intents, permission answers and dialog actions are passed to the helper, which
 * exists only once setupData has run.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.UploadDocActivityUiHelper;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

import java.util.ArrayList;

public class OAGiroPersonalUploadDocActivity extends BaseOAGiroActivity implements ShareDialogUiFragment.OnShareDialogFragmentCallback {
    /**
     * The same key is used for the incoming extra and for the saved state bundle, so a caller must
     * put the SListDocument under this exact string.
     */
    public static final String KEY_UPLOAD_VALUE = "key upload value";

    SListDocument sListDocument;

    UploadDocActivityUiHelper uploadDocActivityUiHelper;

    @Override
    protected int innerContentId() {
        return UploadDocActivityUiHelper.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets setupData restore it when the activity is recreated instead of
        // reading the launching intent again.
        outState.putSerializable(KEY_UPLOAD_VALUE, sListDocument);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        uploadDocActivityUiHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the launching intent; only the
        // helper sees the new one.
        uploadDocActivityUiHelper.onIntentResult(intent);
    }

    @Override
    protected void setupData() {
        // Saved state takes priority over the extra, so after recreation the list saved in
        // onSaveInstanceState is used even though the intent still carries one.
        if (savedInstanceState != null) {
            sListDocument = (SListDocument) savedInstanceState.getSerializable(KEY_UPLOAD_VALUE);
        } else {
            sListDocument = (SListDocument) getIntent().getSerializableExtra(KEY_UPLOAD_VALUE);
        }

        // The helper reads sListDocument through getSListDocument at call time, so it sees
        // whatever value the field holds then.
        uploadDocActivityUiHelper = new UploadDocActivityUiHelper() {
            @Override
            public void nextClicked(final ArrayList<ImageInfoListRB> imageInfoListRBS) {
                oaGiroResultBean.setImageInfoListRBs(imageInfoListRBS);
                // Every entry is checked: entries of other types leave the NPWP number unchanged,
                // and if several NPWP entries exist, the last one's number wins.
                for (ImageInfoListRB rb : imageInfoListRBS) {
                    if (rb.getImageDocType().equalsIgnoreCase(GreatMBDoc.DocType.NPWP.name())) {
                        oaGiroResultBean.setNoNpWp(rb.getNoResult());
                    }
                }
                callSubmitWsNextActivity();
            }

            @Override
            public BaseTopbarActivity getTopbarActivity() {
                return OAGiroPersonalUploadDocActivity.this;
            }

            @Override
            public SListDocument getSListDocument() {
                return sListDocument;
            }
        };
    }

    @Override
    protected void setupLayout() {
        uploadDocActivityUiHelper.setupLayout();
    }

    private void callSubmitWsNextActivity() {
        // No extras are added, so the uploaded images and the NPWP number reach later screens only
        // through oaGiroResultBean.
        nextWithRefreshSession(new Intent(OAGiroPersonalUploadDocActivity.this, OAGiroPersonalChooseCcyActivity.class));
    }

    @Override
    public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
        uploadDocActivityUiHelper.onActionClickListener(uiDialogBeanBase);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        uploadDocActivityUiHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
