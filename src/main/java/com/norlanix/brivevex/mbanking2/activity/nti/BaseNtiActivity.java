/*
 * Base class for the NTI flow pages that holds the flow state and carries it from page to page.
 * The state is the page cache string, a list of page-cache strings, the image UUID list, the image
 * info list, an IntentResultBean and a PageNavigate marker. Calls to the two-argument
 * startActivityForResult copy the state into the outgoing Intent through dataPass. setupTopbar
 * reads it back from the Intent on first creation, or from the Bundle that onSaveInstanceState
 * wrote after recreation. The class also shows and clears dialog fragments in the dialogFragment
 * container. saveCache sends the state to the store-cache web service and then returns to account
 * overview.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.IntentResultBean;
import com.norlanix.brivevex.mbanking2.activity.nti.uihelper.uploadDoc.preview.NtiPicViewKTPActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStoreCache;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNtiActivity extends BaseTopbarActivity {

    public String pageCache;
    public ArrayList<ImageInfoListRB> imageInfoListRBs;
    /**
     * This starts non-null, but setupTopbar assigns the extra directly and can set it to null.
     * Callers that need a bean use iniIntentBean.
     */
    public IntentResultBean intentResultBean = new IntentResultBean();
    public static final String NTI_PAGECACHE = "NTI_PAGECACHE";
    public static final String NTI_KTP_ADDRESS = "NTIKTPAddress";
    public static final String NTI_MAILING_ADDRESS = "NTIMailingAddress";
    public static final String NTI_IMAGEUUIDLIST = "NTI_IMAGEUUIDLIST";
    public static final String NTI_IMAGEINFOLISTRBS = "NTI_IMAGEINFOLISTRBS";
    public static final String NTI_IMAGEUUIDLJSON = "NTI_IMAGEUUIDLJSON";
    public static final String NTI_INTENT_RESULT_BEAN = "NTI_INTENT_RESULT_BEAN";
    public static final String NTI_PERSONAL_INFO_PAGE_4 = "NTIPersonalInfo";
    public static final String NTI_INTRO_ACTIVITY_PAGE_1 = "UnitTrustMainViewController";
    public static final String NTI_GET_INVESTING_PAGE_2 = "NTIIntroVC";
    public static final String NTI_UPLOADDOC_ACTIVITY_PAGE_3_OPT = "NTIUploadDocument";
    public static final String NTI_RISKPROFILEQUESTION_ACTIVITY_PAGE_5 = "NTIRiskProfileQuestions";
    public static final String NTI_RISKPROFILE_ACTIVITY_PAGE_6 = "NTICompositionVC";
    public static final String NTI_CHOOSEACCOUNT_ACTIVITY_PAGE_7 = "NTISourceOfFund";
    public static final String NTI_TNC_ACTIVITY_PAGE_8 = "NTITnC";
    public ArrayList<SubBeanImageUuidList> imageUuidList;
    public ArrayList<String> pageCacheList = new ArrayList<>();
    /**
     * Static, so every NTI activity instance shares one list of Activity references.
     */
    public static ArrayList<Activity> riskProfileQuestionPage = new ArrayList<>();
    public PageNavigate pageNavigate;


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // pageNavigate is null until setupTopbar has run, so it is only written when present.
        if (pageNavigate != null) {
            pageNavigate.attachTo(outState);
        }
        // These keys match the ones used by dataPass and setupTopbar, so the same names are read
        // from either a Bundle or an Intent. pageCacheList travels under NTI_IMAGEUUIDLJSON.
        outState.putString(NTI_PAGECACHE, pageCache);
        outState.putStringArrayList(NTI_IMAGEUUIDLJSON, pageCacheList);
        outState.putSerializable(NTI_IMAGEUUIDLIST, imageUuidList);
        outState.putSerializable(NTI_IMAGEINFOLISTRBS, imageInfoListRBs);
        outState.putSerializable(NTI_INTENT_RESULT_BEAN, intentResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // The restore below can assign null again when the extra or the saved entry is missing.
        if (intentResultBean == null) {
            intentResultBean = new IntentResultBean();
        }

        // A null savedInstanceState means first creation, so the state comes from the Intent that
        // the previous page filled through dataPass.
        if (savedInstanceState == null) {
            // dataPass does not write PageNavigate, so this is NONE unless the caller called
            // attachTo on the Intent.
            pageNavigate = PageNavigate.detachFrom(getIntent());
            pageCache = getIntent().getStringExtra(NTI_PAGECACHE);
            pageCacheList = getIntent().getStringArrayListExtra(NTI_IMAGEUUIDLJSON);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) getIntent().getSerializableExtra(NTI_IMAGEUUIDLIST);
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra(NTI_IMAGEINFOLISTRBS);
            intentResultBean = (IntentResultBean) getIntent().getSerializableExtra(NTI_INTENT_RESULT_BEAN);
        } else {
            pageNavigate = PageNavigate.detachFrom(savedInstanceState);
            pageCache = savedInstanceState.getString(NTI_PAGECACHE);
            pageCacheList = savedInstanceState.getStringArrayList(NTI_IMAGEUUIDLJSON);
            imageUuidList = (ArrayList<SubBeanImageUuidList>) savedInstanceState.getSerializable(NTI_IMAGEUUIDLIST);
            imageInfoListRBs = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable(NTI_IMAGEINFOLISTRBS);
            intentResultBean = (IntentResultBean) savedInstanceState.getSerializable(NTI_INTENT_RESULT_BEAN);
        }
    }

    /**
     * Only this two-argument overload is intercepted; it copies the flow state into the Intent
     * before the new page starts.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        dataPass(intent);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes the five state fields under the keys that setupTopbar reads; any of them may be null.
     */
    private void dataPass(Intent intent) {
        intent.putExtra(NTI_PAGECACHE, pageCache);
        intent.putExtra(NTI_IMAGEUUIDLJSON, pageCacheList);
        intent.putExtra(NTI_IMAGEUUIDLIST, imageUuidList);
        intent.putExtra(NTI_IMAGEINFOLISTRBS, imageInfoListRBs);
        intent.putExtra(NTI_INTENT_RESULT_BEAN, intentResultBean);
    }

    /**
     * Replaces the list with a new empty one and discards earlier entries.
     */
    public void initImageInfoListRBs() {
        imageInfoListRBs = new ArrayList<>();
    }


    /**
     * Removes every fragment held by the support fragment manager, not only dialogs, each in its
     * own commit, and then hides the container.
     */
    protected void dialogDismiss() {
        List<Fragment> list = getSupportFragmentManager().getFragments();

        if (list != null) {
            for (Fragment f : list) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }
        dialogFragment.setVisibility(View.GONE);
    }


    public void dialogShow(UIDialogBeanBase uiDialogBeanBase) {
        dialogShow(uiDialogBeanBase, null);
    }

    /**
     * Makes the container visible and adds a new BaseDialogFragment into it, tagged with the
     * bean's tag. The one-argument overload passes a null listener.
     */
    public void dialogShow(UIDialogBeanBase uiDialogBeanBase, BaseDialogFragment.ButtonActionListener buttonActionListener) {
        dialogFragment.setVisibility(View.VISIBLE);
        BaseDialogFragment baseDialogFragment = BaseDialogFragment.newInstance(uiDialogBeanBase, buttonActionListener);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment.getId(), baseDialogFragment, uiDialogBeanBase.getTag());
        ft.commit();
    }


    /**
     * Only KTPReview has a case; every other value does nothing.
     */
    public void palGoToPage(PageNavigate pageNavigate) {

        switch (pageNavigate) {

            case KTPReview:

                goToKTPReview(this);
                break;
        }
    }

    protected void goToKTPReview(Context context) {
        Intent intent = new Intent(context, NtiPicViewKTPActivity.class);
        nextWithRefreshSession(intent);

    }

    /**
     * Creates the bean lazily, so this never returns null.
     */
    public IntentResultBean iniIntentBean() {
        if (intentResultBean == null) {
            intentResultBean = new IntentResultBean();
        }
        return intentResultBean;
    }

    public void saveCache() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        // A null UUID list is sent as an empty list. pageCacheList is serialized to a JSON array
        // string by Gson, and a null list becomes the text "null".
        setupWS.ntiStoreCache(iniIntentBean(),
                imageUuidList == null ? new ArrayList<SubBeanImageUuidList>() : imageUuidList,
                pageCache,
                new Gson().

                        toJson(pageCacheList),
                new SimpleSoapResult<SNtiStoreCache>(BaseNtiActivity.this) {
                    @Override
                    public void taskEndResult(SNtiStoreCache result) {
                        // On a result the overlay is hidden and the user is returned to account
                        // overview.
                        Loading.cancelLoading();

                        backToAccountOverview();
                    }
                });
    }

    public static ArrayList<Activity> getRiskProfileQuestionPage() {
        // Returns a fresh empty list, not the shared one, when the static field is null.
        return riskProfileQuestionPage == null ? new ArrayList<Activity>() : riskProfileQuestionPage;
    }

    public ArrayList<String> getPageCacheList() {
        // Creates the list lazily so callers never receive null.
        if (pageCacheList == null) {
            pageCacheList = new ArrayList<>();
        }
        return pageCacheList;
    }

    /**
     * Marks the page an activity was started from; carried in an Intent or a Bundle.
     */
    public static enum PageNavigate {

        PlafonNeeded, PlafonNeeded2,
        UploadDocument,
        CameraKTP,
        CameraSelfie,
        CameraNPWP,
        KTPReview,
        SelfieReview,
        NPWPReview,
        RegularCustomer,
        BusinessCustomer,
        NONE;

        /**
         * The enum's fully qualified class name is the single key for both the Intent and the
         * Bundle forms.
         */
        private static final String name = PageNavigate.class.getName();

        public void attachTo(Intent intent) {
            // Stores the ordinal, so reordering the constants changes the meaning of values that
            // are already stored.
            intent.putExtra(name, this.ordinal());
        }

        public void attachTo(Bundle bundle) {
            bundle.putInt(name, this.ordinal());
        }

        public static PageNavigate detachFrom(Bundle bundle) {

            // A value of -1 means absent. Otherwise the stored ordinal indexes values(): KTPReview
            // is stored as 6, and values()[6] is KTPReview again.
            if (bundle.getInt(name, -1) == -1) {
                return NONE;
            }
            return PageNavigate.values()[bundle.getInt(name, -1)];
        }

        public static PageNavigate detachFrom(Intent intent) {

            // A missing extra yields NONE; when the extra is present, its stored ordinal is used.
            if (!intent.hasExtra(name)) {
                return NONE;
            }
            return PageNavigate.values()[intent.getIntExtra(name, -1)];
        }
    }


}
