/*
 * Base class for the Nyala account-opening screens; it carries a NyalaResultBean and two image
 * lists from screen to screen. setupTopbar restores these three values from saved state when there
 * is any, and from the launching intent otherwise. onSaveInstanceState writes them back under the
 * same keys. startActivityForResult attaches them to each outgoing intent unless
 * setPassData(false) was called. It also has helpers to show a dialog fragment, cancel an image
 * upload, store an image through the service, format an address, and fetch confirmation plus terms
 * before opening the terms screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.dortaria.greatbase.shutil.SHSessionTimer;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.uploadDoc.NyalaPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.NyalaResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.SNyalaAddress;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public abstract class BaseNyalaActivity extends BaseTopbarActivity {

    /**
     * Compared against getModuleCode() ignoring case, to pick the business variants. Any other
     * module code gets the individual variants.
     */
    public static final String NYALA_BISNIS_CODE = "NYALA_BIS";
    public static final String NYALA_INDIVIDUAL_CODE = "NYALA_IND";

    /**
     * Terms and conditions codes that callTnC sends to omniTermAndCondition2Response.
     */
    protected final String NYALA_BISNIS_TAC_CODE = "ETB_NYALA_BIS";
    protected final String NYALA_INDIVIDU_TAC_CODE = "ETB_NYALA_IND";

    /**
     * Keys shared by saving, restoring and passData, so a value written under one key is read back
     * under the same key.
     */
    protected static final String KEY_NYALA_RESULT_BEAN = "KEY_NYALA_RESULT_BEAN";
    protected static final String KEY_IMAGE_INFO_LIST = "KEY_IMAGE_INFO_LIST";
    protected static final String KEY_IMAGE_UUID_LIST = "KEY_IMAGE_UUID_LIST";

    public static final int REQUEST_NPWP_INPUT = 64;
    public static final int REQUEST_NPWP = 96;

    private NyalaResultBean nyalaResultBean;
    protected ArrayList<ImageInfoListRB> imageInfoListRBs;
    protected ArrayList<SubBeanImageUuidList> imageUuidList;

    /**
     * When true, which is the default, startActivityForResult copies the shared state into every
     * intent it starts.
     */
    private boolean isPassData = true;

    /**
     * Creates an empty bean on first access, so callers never get null. passData and
     * onSaveInstanceState read the field directly, so they can still put null.
     */
    public NyalaResultBean getNyalaResultBean() {
        if (null == nyalaResultBean) {
            nyalaResultBean = new NyalaResultBean();
        }
        return nyalaResultBean;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_NYALA_RESULT_BEAN, nyalaResultBean);
        outState.putSerializable(KEY_IMAGE_INFO_LIST, imageInfoListRBs);
        outState.putSerializable(KEY_IMAGE_UUID_LIST, imageUuidList);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // Saved state wins over the intent because, after recreation, it holds the latest values.
        // The intent holds only what was passed at launch.
        if (null != savedInstanceState) {
            nyalaResultBean = (NyalaResultBean) savedInstanceState.getSerializable(KEY_NYALA_RESULT_BEAN);
            // Unchecked casts: each extra must hold an ArrayList of the expected element type, or
            // later reads fail.
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable(KEY_IMAGE_INFO_LIST);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) savedInstanceState.getSerializable(KEY_IMAGE_UUID_LIST);

        } else {
            nyalaResultBean = (NyalaResultBean) getIntent().getSerializableExtra(KEY_NYALA_RESULT_BEAN);
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(KEY_IMAGE_INFO_LIST);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) getIntent().getSerializableExtra(KEY_IMAGE_UUID_LIST);

        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (isPassData)
            passData(intent);

        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_NYALA_RESULT_BEAN, nyalaResultBean);
        intent.putExtra(KEY_IMAGE_INFO_LIST, imageInfoListRBs);
        intent.putExtra(KEY_IMAGE_UUID_LIST, imageUuidList);
    }

    /**
     * Makes the dialog container visible, then adds a new BaseDialogFragment into it under the
     * bean's tag. The local dialogFragment shadows the field, so this.dialogFragment is the
     * container view.
     */
    public void dialogShow(UIDialogBeanBase uiConfirmLeaveBean, BaseDialogFragment.ButtonActionListener buttonActionListener) {
        dialogFragment.setVisibility(View.VISIBLE);
        BaseDialogFragment dialogFragment = BaseDialogFragment
                .newInstance(uiConfirmLeaveBean, buttonActionListener);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(this.dialogFragment.getId(), dialogFragment, uiConfirmLeaveBean.getTag());
        transaction.commit();
    }

    /**
     * Turns the back button into a red cross that cancels the upload of the given document type.
     * It removes the first image entry whose doc type matches ignoring case. It then refreshes the
     * session and restarts the timer, closes any open NPWP preview, and returns to
     * NyalaUploadDocActivity.
     */
    public void showBackForCancelUploadImage(final ImageInfoListRB imageInfoListRB) {
        showBack(R.drawable.ic_cross_red);
        showBack(view -> {
            for (ImageInfoListRB imageInfoList : imageInfoListRBs) {
                if (imageInfoList.getImageDocType().equalsIgnoreCase(imageInfoListRB.getImageDocType())) {
                    // Breaking right after remove is required, because continuing a for-each loop
                    // after changing the list would throw ConcurrentModificationException.
                    imageInfoListRBs.remove(imageInfoList);
                    break;
                }
            }

            Loading.showLoading(this);
            new SetupWS().retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(this) {
                @Override
                public void taskEndResult(SRefreshSession o) {
                    Loading.cancelLoading();
                    SHSessionTimer.getInstance().startSessionTimer();
                    if (null != NyalaPicViewNpwpActivity.activity) {
                        NyalaPicViewNpwpActivity.activity.finish();
                    }
                    Intent intent = new Intent(BaseNyalaActivity.this, NyalaUploadDocActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses the NyalaUploadDocActivity already in the
                    // stack and finishes every screen above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        });
    }

    public void initImageInfoListRBs() {
        imageInfoListRBs = new ArrayList<>();
    }

    public void setPassData(boolean passData) {
        isPassData = passData;
    }

    /**
     * The store call starts in the constructor. It shows loading, calls storeImage, and when the
     * result comes back cancels loading and passes it to result. Callers subclass and instantiate
     * it just for that effect.
     */
    public abstract static class FetchStoreImage {

        public FetchStoreImage(Context context, ImageInfoListRB imageInfoListRB, String rsaPrivateKey, String rsaPassphrase) {
            Loading.showLoading(context);
            new SetupWS().storeImage(imageInfoListRB, rsaPrivateKey, rsaPassphrase, new SimpleSoapResult<SStoreImage>(context) {
                @Override
                public void taskEndResult(SStoreImage o) {
                    Loading.cancelLoading();
                    result(o);
                }
            });
        }

        public abstract void result(SStoreImage storeImageWSResult);
    }

    /**
     * Builds three lines: the address, then city and province joined by a comma with no space,
     * then the postal code. For example, "Main St 1", "Cityville", "Province", "12345" gives "Main
     * St 1\nCityville,Province\n12345". A null address gives "".
     */
    protected String addressMessage(SNyalaAddress address) {
        if (null == address) return "";
        return address.getAddress()
                        + "\n" +address.getDistrictCity()
                        + "," + address.getProvince()
                        + "\n" + address.getPostalCode();
    }

    /**
     * Two chained calls. The first gets a confirmation for the current bean, whose transaction id
     * is kept. The second gets the terms for the module. Both results go to NyalaTnCActivity.
     */
    public void callTnC() {
        Loading.showLoading(this);
        new SetupWS().onaNyalaConfirmation(nyalaResultBean, new SimpleSoapResult<SNyalaConfirmation>(this) {
            @Override
            public void taskEndResult(final SNyalaConfirmation wsResult) {
                Loading.cancelLoading();
                // Loading is shown again because a second request follows before the next screen
                // opens.
                Loading.showLoading(BaseNyalaActivity.this);
                // "nyala_bis" in any case selects ETB_NYALA_BIS; every other module code selects
                // ETB_NYALA_IND.
                String tacCode = getNyalaResultBean().getModuleCode().equalsIgnoreCase(NYALA_BISNIS_CODE) ?
                        NYALA_BISNIS_TAC_CODE : NYALA_INDIVIDU_TAC_CODE;
                new SetupWS().omniTermAndCondition2Response(tacCode, new SimpleSoapResult<STncBean>(BaseNyalaActivity.this) {
                    @Override
                    public void taskEndResult(STncBean o) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(BaseNyalaActivity.this, NyalaTnCActivity.class);
                        intent.putExtra("KEY_DATA_NYALA_TERM_AND_CONDITION", o);
                        intent.putExtra("KEY_DATA_NYALA_TRANSACTION_ID", wsResult.getTransactionId());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
