/*
 * Shared base for the pre-approved loan screens. It holds the loan application state, hands it to
 * the next screen and keeps it when the activity is recreated. setupTopbar loads the fields from
 * the saved state or from the launching intent. onSaveInstanceState writes the same keys back, and
 * the startActivityForResult override copies them into each outgoing intent through passData, so a
 * screen started this way begins with its caller's state. palGoToPage turns a PageNavigate value
 * into the matching screen, dialogShow and dialogDismiss manage fragment dialogs inside the
 * dialogFragment container, and storeCachePAL sends the collected state to the web service before
 * leaving.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALKTPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALNPWPCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.camera.PALSefieCameraActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewNpwpActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.uihelper.uploadDoc.preview.PALPicViewSefieActivity;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALstoreCache;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePreApprLoanActivity extends BaseTopbarActivity {
    /**
     * Extra and bundle key for spalInstallmentCalculator, not for any tenure value of its own; its
     * text differs in style from the other keys, so read and write it only through this constant.
     */
    public static final String KEY_PAL_CHOOSE_TENURE = "key pla choose tenure";
    public static final String KEY_PAL_TNC_WS_DATA = "KEY_PAL_TNC_WS_DATA";
    /**
     * Keys for MspalStep1 and MspalStep2, used both as intent extras and as saved-state keys.
     */
    public static final String PAL_STEP_1 = "PAL_STEP_1";
    public static final String PAL_STEP_2 = "PAL_STEP_2";

    public static final String PAL_PLAFONDACTIVITY = "PAL_PLAFONDACTIVITY";
    public static final String PAL_DUKCAPILDATAORI = "PAL_DUKCAPILDATAORI";
    public static final String PAL_UPLOADDOCACTIVITY = "PAL_UPLOADDOCACTIVITY";
    public static final String PAL_PAYROLLBUSINESSACTIVITY = "PAL_PAYROLLBUSINESSACTIVITY";
    public static final String PAL_REGULARBUSINESSACTIVITY = "PAL_REGULARBUSINESSACTIVITY";
    public static final String PAL_INTROACTIVITY = "PAL_INTROACTIVITY";
    public static final String PAL_EMERGENCYCONTACTACTIVITY = "PAL_EMERGENCYCONTACTACTIVITY";
    public static final String PAL_ADDINFOACTIVITY = "PAL_ADDINFOACTIVITY";
    public static final String PAL_TERMS_CONDITIONACTIVITY = "PAL_TERMS_CONDITIONACTIVITY";
    public static final String PAL_CONFIRMATIONACTIVITY = "PAL_CONFIRMATIONACTIVITY";
    public static final String PAL_TENUREACTIVITY = "PAL_TENUREACTIVITY";
    /**
     * Keys for the remaining shared fields; PAL_IMAGEUUIDLJSON carries pageCacheList, not
     * imageUuidList, which travels under PAL_IMAGEUUIDLIST.
     */
    public static final String PAL_CONFIRMATION_BEAN = "PAL_CONFIRMATION_BEAN";
    public static final String PAL_IMAGEUUIDLIST = "PAL_IMAGEUUIDLIST";
    public static final String PAL_PAGECACHE = "PAL_PAGECACHE";
    public static final String PAL_IMAGEUUIDLJSON = "PAL_IMAGEUUIDLJSON";
    public static final String PAL_IMAGEINFOLISTRBS = "PAL_IMAGEINFOLISTRBS";

    /**
     * Shared flow state that subclasses read and write directly. imageInfoListRBs,
     * spalInstallmentCalculator and spaLonaTnC are written to intents and bundles only when
     * non-null, while the other fields are always written, so a null there reaches the next screen
     * as null.
     */
    public SPALInstallmentCalculator spalInstallmentCalculator;
    public palConfirmationBean MpalConfirmationBean;
    public SPALStep1 MspalStep1;
    public SPALStep2 MspalStep2;
    public ArrayList<SubBeanImageUuidList> imageUuidList;
    /**
     * pageCache is passed to the store call as is; pageCacheList is stored under
     * PAL_IMAGEUUIDLJSON and turned into JSON only in storeCachePAL.
     */
    public String pageCache;
    public ArrayList<String> pageCacheList;
    public STncBean spaLonaTnC;
    public ArrayList<ImageInfoListRB> imageInfoListRBs;

    /**
     * Navigation target carried through the flow; after setupTopbar it is never null, because both
     * detachFrom overloads fall back to NONE when no value is stored.
     */
    public PageNavigate pageNavigate;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // pageNavigate can still be null if state is saved before setupTopbar has run; the entry
        // is then left out and read back as NONE.
        if (pageNavigate != null) {
            pageNavigate.attachTo(outState);
        }
        outState.putSerializable(PAL_CONFIRMATION_BEAN, MpalConfirmationBean);
        outState.putSerializable(PAL_IMAGEUUIDLIST, imageUuidList);
        outState.putString(PAL_PAGECACHE, pageCache);
        outState.putStringArrayList(PAL_IMAGEUUIDLJSON, pageCacheList);
        outState.putSerializable(PAL_STEP_1, MspalStep1);
        outState.putSerializable(PAL_STEP_2, MspalStep2);
        // These three are skipped when null, so the key stays absent and setupTopbar's matching
        // checks leave the field untouched on restore.
        if (imageInfoListRBs != null){
            outState.putSerializable(PAL_IMAGEINFOLISTRBS, imageInfoListRBs);
        }
        if (spalInstallmentCalculator != null){
            outState.putSerializable(KEY_PAL_CHOOSE_TENURE, spalInstallmentCalculator);
        }
        if (spaLonaTnC != null){
            outState.putSerializable(KEY_PAL_TNC_WS_DATA, spaLonaTnC);
        }
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // A saved state takes precedence over the launching intent, so after recreation the screen
        // keeps the changes it made rather than the values it was started with.
        if (savedInstanceState != null) {
            pageNavigate = PageNavigate.detachFrom(savedInstanceState);
            MpalConfirmationBean = (palConfirmationBean) savedInstanceState.getSerializable(PAL_CONFIRMATION_BEAN);
            // Unchecked cast: the element type is not checked here, only when an element is later
            // read as SubBeanImageUuidList.
            imageUuidList = (ArrayList<SubBeanImageUuidList>) savedInstanceState.getSerializable(PAL_IMAGEUUIDLIST);
            pageCache = savedInstanceState.getString(PAL_PAGECACHE);
            pageCacheList = savedInstanceState.getStringArrayList(PAL_IMAGEUUIDLJSON);
            MspalStep1 = (SPALStep1) savedInstanceState.getSerializable(PAL_STEP_1);
            MspalStep2 = (SPALStep2) savedInstanceState.getSerializable(PAL_STEP_2);
            // Only these three keep their current value when the key is missing; every field above
            // is overwritten, with null if its key is absent.
            if (savedInstanceState.getSerializable(PAL_IMAGEINFOLISTRBS) != null) {
                imageInfoListRBs = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable(PAL_IMAGEINFOLISTRBS);
            }
            if(savedInstanceState.getSerializable(KEY_PAL_CHOOSE_TENURE) != null) {
                spalInstallmentCalculator = (SPALInstallmentCalculator) savedInstanceState.getSerializable(KEY_PAL_CHOOSE_TENURE);
            }
            if(savedInstanceState.getSerializable(KEY_PAL_TNC_WS_DATA) != null) {
                spaLonaTnC = (STncBean) savedInstanceState.getSerializable(KEY_PAL_TNC_WS_DATA);
            }
        } else {
            // First launch: the same keys are read from the intent, which passData fills when
            // another screen built on this class starts this one.
            pageNavigate = PageNavigate.detachFrom(getIntent());
            MpalConfirmationBean = (palConfirmationBean) getIntent().getSerializableExtra(PAL_CONFIRMATION_BEAN);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) getIntent().getSerializableExtra(PAL_IMAGEUUIDLIST);
            pageCache = getIntent().getStringExtra(PAL_PAGECACHE);
            pageCacheList = getIntent().getStringArrayListExtra(PAL_IMAGEUUIDLJSON);
            MspalStep1 = (SPALStep1) getIntent().getSerializableExtra(PAL_STEP_1);
            MspalStep2 = (SPALStep2) getIntent().getSerializableExtra(PAL_STEP_2);
            if (getIntent().getSerializableExtra(PAL_IMAGEINFOLISTRBS) != null) {
                imageInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(PAL_IMAGEINFOLISTRBS);
            }
            if(getIntent().getSerializableExtra(KEY_PAL_CHOOSE_TENURE) != null){
                spalInstallmentCalculator = (SPALInstallmentCalculator) getIntent().getSerializableExtra(KEY_PAL_CHOOSE_TENURE);
            }
            if(getIntent().getSerializableExtra(KEY_PAL_TNC_WS_DATA) != null) {
                spaLonaTnC = (STncBean) getIntent().getSerializableExtra(KEY_PAL_TNC_WS_DATA);
            }
        }
    }

    /**
     * Cancel handler for subclass buttons; it asks for confirmation before closing the screen.
     */
    protected View.OnClickListener onCancelClickPALoan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialogPALoan(BasePreApprLoanActivity.this);
        }
    };

    /**
     * Every startActivityForResult call on this activity attaches the shared state first, so the
     * started screen's setupTopbar finds it in its intent.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes the same keys that onSaveInstanceState uses, so setupTopbar reads both sources the
     * same way; pageNavigate is dereferenced here, so setupTopbar must already have set it.
     */
    private void passData(Intent intent) {
        pageNavigate.attachTo(intent);
        intent.putExtra(PAL_CONFIRMATION_BEAN, MpalConfirmationBean);
        intent.putExtra(PAL_IMAGEUUIDLIST, imageUuidList);
        intent.putExtra(PAL_PAGECACHE, pageCache);
        intent.putExtra(PAL_IMAGEUUIDLJSON, pageCacheList);
        intent.putExtra(PAL_STEP_1, MspalStep1);
        intent.putExtra(PAL_STEP_2, MspalStep2);
        if (imageInfoListRBs != null){
            intent.putExtra(PAL_IMAGEINFOLISTRBS, imageInfoListRBs);
        }
        if (spalInstallmentCalculator != null){
            intent.putExtra(KEY_PAL_CHOOSE_TENURE, spalInstallmentCalculator);
        }
        if (spaLonaTnC != null){
            intent.putExtra(KEY_PAL_TNC_WS_DATA, spaLonaTnC);
        }
    }

    /**
     * Offers the continue-or-start-over dialog built by UiDialogHelper, shown through dialogShow
     * in this activity's dialog container.
     */
    public View.OnClickListener onClickListener_cache = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            dialogShow(UiDialogHelper.goPopOutQuitCacheMB2(BasePreApprLoanActivity.this,
                    getString(R.string.mb2_dialog_continue_start_over_desc)));
        }
    };

    /**
     * Both buttons dismiss the dialog; only the positive one calls finish, which closes just this
     * activity.
     */
    protected void quitAlertDialogPALoan(final Context context){
        SHAlert.showAlertDialog(context, null, getString(R.string.mb2_common_alert_quitMsg),
                getString(R.string.mb2_common_alert_yesBtn),getString(R.string.mb2_common_alert_noBtn),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {
                            finish();
                        }
                    }
                });
    }

    /**
     * The parameter shadows the pageNavigate field and only chooses the screen; the field, which
     * passData forwards, is left as it was. Example: RegularCustomer opens
     * PALoanRegularBusinessInfo and BusinessCustomer opens PALoanPayrollBusinessInfo.
     */
    public void palGoToPage(PageNavigate pageNavigate){
        switch (pageNavigate){
            case PlafonNeeded:
                goToPlafonNeeded(BasePreApprLoanActivity.this);
                break;
            case PlafonNeeded2:
                goToPlafonNeeded2(BasePreApprLoanActivity.this);
                break;
            case UploadDocument:
                goToUploadDoc(BasePreApprLoanActivity.this);
                break;
            case CameraKTP:
                goToKTPCamera(BasePreApprLoanActivity.this);
                break;
            case CameraSelfie:
                goToSelfieCamera(BasePreApprLoanActivity.this);
                break;
            case CameraNPWP:
                goToNPWPCamera(BasePreApprLoanActivity.this);
                break;
            case KTPReview:
                goToKTPReview(BasePreApprLoanActivity.this);
                break;
            case SelfieReview:
                goToSelfieReview(BasePreApprLoanActivity.this);
                break;
            case NPWPReview:
                goToNPWPReview(BasePreApprLoanActivity.this);
                break;
            case RegularCustomer:
                goToRegularCustomer(BasePreApprLoanActivity.this);
                break;
            case BusinessCustomer:
                goToBusinessCustomer(BasePreApprLoanActivity.this);
                break;
            // NONE, like any value without a case, starts nothing.
            default:
                break;
        }
    }

    /**
     * Each goTo method builds an explicit intent for one screen from the given context and hands
     * it to nextWithRefreshSession.
     */
    protected void goToPlafonNeeded(Context context){
        nextWithRefreshSession(new Intent(context, PALoanPlafonNeededActivity.class));
    }

    protected void goToPlafonNeeded2(Context context){
        nextWithRefreshSession(new Intent(context, PALoanPlafonNeeded2ndActivity.class));
    }

    protected void goToUploadDoc(Context context){
        nextWithRefreshSession(new Intent(context, PALoanUploadDocActivity.class));
    }

    protected void goToKTPCamera(Context context){
        nextWithRefreshSession(new Intent(context, PALKTPCameraActivity.class));
    }

    protected void goToSelfieCamera(Context context){
        nextWithRefreshSession(new Intent(context, PALSefieCameraActivity.class));
    }

    protected void goToNPWPCamera(Context context){
        nextWithRefreshSession(new Intent(context, PALNPWPCameraActivity.class));
    }

    protected void goToKTPReview(Context context){
        nextWithRefreshSession(new Intent(context, PALPicViewKTPActivity.class));
    }

    protected void goToSelfieReview(Context context){
        nextWithRefreshSession(new Intent(context, PALPicViewSefieActivity.class));
    }

    protected void goToNPWPReview(Context context){
        nextWithRefreshSession(new Intent(context, PALPicViewNpwpActivity.class));
    }

    protected void goToRegularCustomer(Context context){
        nextWithRefreshSession(new Intent(context, PALoanRegularBusinessInfo.class));
    }

    protected void goToBusinessCustomer(Context context){
        nextWithRefreshSession(new Intent(context, PALoanPayrollBusinessInfo.class));
    }

    /**
     * Replaces any existing bean with a new one, dropping data collected on earlier screens;
     * storeCachePAL dereferences this bean, so it must be set before that call.
     */
    public void initPalConfirmationBean(){
        MpalConfirmationBean = new palConfirmationBean();
    }

    /**
     * Starts an empty list; until this is called imageInfoListRBs may be null and is then left out
     * of intents and saved state.
     */
    public void initImageInfoListRBs(){
        imageInfoListRBs = new ArrayList<>();
    }

    /**
     * Shows the dialog with no button listener.
     */
    public void dialogShow(UIDialogBeanBase dialogBean) {
        dialogShow(dialogBean, null);
    }

    /**
     * The container view is made visible before the fragment is added, and the fragment is tagged
     * with the bean's tag so it can later be found by that tag; commit schedules the transaction
     * rather than running it at once.
     */
    public void dialogShow(UIDialogBeanBase dialogBean, BaseDialogFragment.ButtonActionListener listener) {
        dialogFragment.setVisibility(View.VISIBLE);
        BaseDialogFragment dialog = BaseDialogFragment.newInstance(dialogBean, listener);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialogFragment.getId(), dialog, dialogBean.getTag());
        fragmentTransaction.commit();
    }

    /**
     * Removes every fragment the support manager holds, not only dialogs, each in its own
     * transaction, then hides the container.
     */
    protected void dialogDismiss() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        dialogFragment.setVisibility(View.GONE);
    }

    /**
     * Module identifiers; the only constant, PAL, returns the string PAL from getName.
     */
    public enum ModuleCode {
        PAL("PAL"),  // Pre-Approved Loan
        ;

        private String name;
        ModuleCode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Screens reachable through palGoToPage, plus NONE for no target. Values are stored by
     * ordinal, so reordering or inserting constants makes a stored number point to another screen;
     * today 2 means UploadDocument.
     */
    public enum PageNavigate {
        PlafonNeeded, PlafonNeeded2, UploadDocument, CameraKTP, CameraSelfie, CameraNPWP, KTPReview, SelfieReview, NPWPReview, RegularCustomer, BusinessCustomer,
        NONE;

        /**
         * Key shared by both attach and detach overloads for intents and bundles: the enum's fully
         * qualified class name.
         */
        private static final String name = PageNavigate.class.getName();

        public void attachTo(Intent intent) {
            intent.putExtra(name, ordinal());
        }

        public void attachTo(Bundle states) {
            states.putInt(name, ordinal());
        }

        /**
         * -1 doubles as the missing marker: an absent key returns NONE, otherwise the stored
         * ordinal indexes values(), so a saved CameraKTP, stored as 3, maps back to CameraKTP.
         */
        public static PageNavigate detachFrom(Bundle states) {
            if(states.getInt(name, -1) == -1) {
                return NONE;
            }

            return PageNavigate.values()[states.getInt(name, -1)];
        }

        /**
         * Presence is checked with hasExtra, so the -1 default is not used when the extra exists.
         */
        public static PageNavigate detachFrom(Intent intent) {
            if(intent.hasExtra(name) == false) {
                return NONE;
            }

            return PageNavigate.values()[intent.getIntExtra(name, -1)];

        }

    }

    /**
     * Sends imageUuidList, pageCache, pageCacheList as JSON and the confirmation bean to the store
     * service, then leaves the flow once the result arrives.
     */
    public void storeCachePAL() {
        // An empty list is sent instead of null when no images were recorded.
        if (imageUuidList == null){
            imageUuidList = new ArrayList<>();
        }
        // A reference number already on the bean is kept; only a null or empty one is filled from
        // the step 2 result, which then must be present.
        if (MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber() == null
                || MpalConfirmationBean.getSubBeanGeneralInfo().getReferenceNumber().length() == 0){
            MpalConfirmationBean.getSubBeanGeneralInfo().setReferenceNumber(MspalStep2.getReferenceNumber());
        }
        // The loading indicator stays up until taskEndResult cancels it.
        Loading.showLoading(this);
        // Gson writes a null pageCacheList as the text null, not as an empty array.
        new SetupWS().storeCachePAL(imageUuidList, pageCache, new Gson().toJson(pageCacheList), MpalConfirmationBean, new SimpleSoapResult<SPALstoreCache>(this) {
            @Override
            public void taskEndResult(SPALstoreCache data) {
                Loading.cancelLoading();
                // quitTo runs only inside the result callback, after the loading indicator is
                // cancelled, so the flow is left only once the store call has returned its result.
                BasePreApprLoanActivity.this.quitTo(false, 0, true);
            }
        });
    }
}
