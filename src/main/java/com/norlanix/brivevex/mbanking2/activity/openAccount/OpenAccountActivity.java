/*
 * Shows the products a user can open, grouped into sections, and sends a chosen product into its
 * opening flow. setupLayout prepares the RecyclerView and requests the product list; makeAccount
 * groups the response by group sequence into OAOpenAccExpandBean sections and remembers the TD360,
 * Taka and Nyala individual products. A tap, or a pending static flag read in onResume, reaches
 * callCutOfTimeWs, which checks the product's module and either starts a screen or constructs a
 * Fetch helper. For KTA, a pre-approved check can restore a saved application: the cache is
 * rebuilt into a palConfirmationBean, then fetchIntroPALStep2, palInstallmentCalculator and
 * retrieveTnC chain web-service calls before autoNavigate opens the saved pages. Dialogs are shown
 * and removed through the dialogFragment container.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norlanix.brivevex.eone.activity.EOLandingActivity;
import com.norlanix.brivevex.eone.callback.UserInfoBean;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.nyala.NyalaIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah.OfflineSyariahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.onlineSyariah.OnlineSyariahGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan.BaseOASavingPlanActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanAddInfoActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanChooseTenureActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanConfirmation;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanEmergencyContact;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanGetStartActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanPayrollBusinessInfo;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanPlafonNeededActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanRegularBusinessInfo;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanTermsAndConditions;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.PALoanUploadDocActivity;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.palConfirmationBean;
import com.norlanix.brivevex.mbanking2.adapter.ProductAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OAOpenAccExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn.STDSyariahStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositOpenNewAccList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALCache;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALInstallmentCalculator;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep1;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OpenAccountActivity extends BaseOpenAccountActivity {

    /**
     * Filled by refreshAdapter with a fresh adapter for each response; setupLayout gives it a
     * vertical LinearLayoutManager and row dividers before any data arrives, so it must be
     * assigned before fetchOpenNewAccountList returns.
     */
    private RecyclerView rvProducts;
    /**
     * Address opened in a browser from the KTA pre-approved check, only when the server answers
     * status MIB.0000805 and the ON_CASH_LOAN module is enabled.
     */
    public static final String PRE_APPROVE_LOAN_URL = "https://loan.bank.example";
    /**
     * Intent extra key under which the chosen SProductList, cast to Serializable, goes to the
     * syariah and Nyala start screens that callCutOfTimeWs launches directly, without a Fetch
     * helper.
     */
    public static final String OPEN_ACC_PRODUCT_BEAN = "openAccountProductBean";
    /**
     * Public static request to reopen the TD360 flow on the next onResume. onResume clears it
     * before acting, so each request is handled at most once; fetchOpenNewAccountList also reads
     * it to decide whether to show the loading indicator.
     */
    public static boolean isNavigateToTanda360 = false;
    /**
     * Same one-shot request as isNavigateToTanda360, for the Taka product; it is checked only when
     * the TD360 flag is not set.
     */
    public static boolean isNavigateToTaka = false;
    /**
     * Same one-shot request for the Nyala individual product; it is checked last, only when
     * neither the TD360 nor the Taka flag is set.
     */
    public static boolean isNavigateToNyalaIndividu = false;

    /**
     * Request code for the EOLandingActivity hand-over in the NYALA_BUSINESS case;
     * onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CODE_NYALA_BUSINESS = 12;

    /**
     * Last TD360 product seen by makeAccount, used by onResume. It stays null until a non-empty
     * list containing TD360 has been grouped, and a later list without TD360 does not clear it.
     */
    private SProductList tanda360ProductList;
    /**
     * Taka counterpart of tanda360ProductList, set and kept under the same rules.
     */
    private SProductList takaProductList;
    /**
     * Nyala individual counterpart of tanda360ProductList, set and kept under the same rules.
     */
    private SProductList nyalaIndividuProductList;

    /**
     * Handles at most one pending flag per resume, in the fixed order TD360, Taka, Nyala
     * individual; a second flag that is also set waits for a later resume. Each flag is cleared
     * before dispatch, so returning to this screen from the launched flow does not start it again.
     * When the remembered product is still null, for example because makeAccount has not grouped a
     * list yet, the user goes back to the account overview instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isNavigateToTanda360) {
            isNavigateToTanda360 = false;
            if(tanda360ProductList != null) {
                callCutOfTimeWs(tanda360ProductList);
            } else {
                backToAccountOverview();
            }
        } else if (isNavigateToTaka) {
            isNavigateToTaka = false;
            if(takaProductList != null) {
                callCutOfTimeWs(takaProductList);
            } else {
                backToAccountOverview();
            }
        } else if (isNavigateToNyalaIndividu) {
            isNavigateToNyalaIndividu = false;
            if(nyalaIndividuProductList != null) {
                callCutOfTimeWs(nyalaIndividuProductList);
            } else {
                backToAccountOverview();
            }
        }
    }

    /**
     * The back arrow goes to the account overview rather than only finishing this activity.
     * rvProducts is set up here, before fetchOpenNewAccountList, because refreshAdapter
     * dereferences it when the response arrives.
     */
    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        showTitle(getString(R.string.mb2_oa_lbl_openAccTitle));
        setTopbarWhite();

        rvProducts = findViewById(R.id.rvProducts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProducts.setLayoutManager(linearLayoutManager);
        // The divider follows the layout manager's orientation, so lines are drawn between
        // vertically stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, linearLayoutManager.getOrientation());
        rvProducts.addItemDecoration(dividerItemDecoration);

        fetchOpenNewAccountList();
    }

    @Override
    protected int innerContentId() {
        return R.layout.content_open_account;
    }

    /**
     * Nothing is loaded here; the product list is requested at the end of setupLayout.
     */
    @Override
    protected void setupData() {}

    /**
     * Builds a new ProductAdapter on every call rather than updating the old one, so each response
     * rebuilds the whole grouped list. A tap on any product goes to callCutOfTimeWs, the same
     * dispatcher onResume uses.
     */
    private void refreshAdapter(STimeDepositOpenNewAccList wsData) {
        List<OAOpenAccExpandBean> listData = makeAccount(wsData);
        ProductAdapter adapter = new ProductAdapter(this, listData);
        rvProducts.setAdapter(adapter);
        adapter.setListener(new ProductAdapter.OnProductClickListener() {
            @Override
            public void onRecyclerClick(SProductList productList) {
                callCutOfTimeWs(productList);
            }
        });
    }

    /**
     * Returns one OAOpenAccExpandBean per distinct group sequence, sorted ascending, each holding
     * its products in response order. Example: A(seq 2, Loan), B(seq 1, Saving), C(seq 2, Loan)
     * give parentLst [2, 1], sorted to [1, 2], so the result is Saving [B] followed by Loan [A,
     * C].
     */
    public List<OAOpenAccExpandBean> makeAccount(STimeDepositOpenNewAccList wsData) {
        List<OAOpenAccExpandBean> dataList = new ArrayList<>();

        // A null response or an empty product list returns an empty list before the loop, so the
        // three remembered products keep whatever values they had.
        if (wsData == null || wsData.getProductList().size() == 0) {
            return dataList;
        }

        // Serialising to JSON and parsing back yields new SProductList objects in an ArrayList, so
        // the section beans and remembered fields hold their own instances rather than wsData's.
        String json = new Gson().toJson(wsData.getProductList());
        ArrayList<SProductList> jsonLst = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<SProductList>>(){}.getType());

        List<SProductList> productList;
        String typeParent;
        List<Integer> parentLst = new ArrayList<>();
        // First pass: remember the products onResume may dispatch and collect each group sequence
        // once, in first-seen order. When two products share a code type, the later one overwrites
        // the earlier.
        for (SProductList p : jsonLst){
            if (p.getProductCodeType() == SProductList.TypeProductionCode.TD360) {
                tanda360ProductList = p;
            }
            if (p.getProductCodeType() == SProductList.TypeProductionCode.TAKA) {
                takaProductList = p;
            }
            if (p.getProductCodeType() == SProductList.TypeProductionCode.NYALA_INDIVIDU) {
                nyalaIndividuProductList = p;
            }
            if (!parentLst.contains(p.getGroupSeq())){
                parentLst.add(p.getGroupSeq());
            }
        }
        // Sorting makes section order follow group sequence rather than the order groups first
        // appear in the response.
        Collections.sort(parentLst);
        for (int index : parentLst) {
            productList = new ArrayList<>();
            // typeParent ends as the group type of the last product in the group, so if products
            // in one group carry different group types, the last one labels the section.
            typeParent = "";
            for (SProductList p : jsonLst) {
                if (index == p.getGroupSeq()){
                    typeParent = p.getGroupType();
                    productList.add(p);
                }
            }
            OAOpenAccExpandBean openAccExpandBean = new OAOpenAccExpandBean(typeParent, productList);
            dataList.add(openAccExpandBean);
        }

        return dataList;
    }

    /**
     * The request starts from constructing FetchOpenNewAccountList; the instance is not kept and
     * result receives the response. The loading indicator is shown here only while
     * isNavigateToTanda360 is still set at the moment the response arrives.
     */
    private void fetchOpenNewAccountList() {
        new FetchOpenNewAccountList(this){
            @Override
            public void result(STimeDepositOpenNewAccList data) {
                if (isNavigateToTanda360) { Loading.showLoading(OpenAccountActivity.this); }
                refreshAdapter(data);
            }
        };
    }

    /**
     * Dispatches one product by code type. Most cases check their module with isAllowModule and
     * return when it is disabled; KMG only skips its fetch, and NYALA_BUSINESS hands over to
     * EOLandingActivity instead. Cases either start a screen with the product under
     * OPEN_ACC_PRODUCT_BEAN or construct a Fetch helper; helpers are not stored, so their work
     * starts from the constructor. Several helpers override a not-allowed callback to return to
     * the account overview. Code types without a case do nothing.
     */
    private void callCutOfTimeWs(SProductList wsData) {
        switch (wsData.getProductCodeType()) {
            case TAKA: {

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TAKA)) {
                    return;
                }

                // The Taka first-step result is passed, together with this activity, to
                // BaseOASavingPlanActivity.restoreCacheSavingPlans; a not-allowed result returns
                // to the account overview.
                new FetchTAKA(this) {
                    @Override
                    public void process(STakaStep1 takaStep1) {
                        BaseOASavingPlanActivity.restoreCacheSavingPlans(OpenAccountActivity.this, takaStep1);
                    }

                    @Override
                    public void nonAllowProcess(STakaStep1 takaStep1) {
                        OpenAccountActivity.this.backToAccountOverview();
                    }
                };
                break;
            }
            case TAKA_SYARIAH: {
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TAKA_SYARIAH)) {
                    return;
                }

                // Taka syariah makes no web-service call here and opens the offline syariah start
                // screen with the product attached.
                Intent i = new Intent(this, OfflineSyariahGetStartedActivity.class);
                i.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                startActivity(i);
                break;
            }
            case NYALA_BUSINESS: {
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.NYALA_BISNIS)) {
                    // With the Nyala business module disabled, the session values from ISubject
                    // (CIF, login id, phone number, CSRF token, language) are packed into a
                    // UserInfoBean for EOLandingActivity, along with the language and a true flag
                    // under "eo from mb2"; the outcome returns through onActivityResult under
                    // REQUEST_CODE_NYALA_BUSINESS.
                    UserInfoBean userInfoBean = new UserInfoBean(ISubject.getInstance().getCif(), ISubject.getInstance().getLoginId(),
                            ISubject.getInstance().getPhoneNumber(), ISubject.getInstance().getCsrfToken(), ISubject.getInstance().getLanguage());
                    Intent i = new Intent(this, EOLandingActivity.class);
                    i.putExtra("eo key user info", userInfoBean);
                    i.putExtra("eo lang key", ISubject.getInstance().getLanguage());
                    i.putExtra("eo from mb2", true);
                    startActivityForResult(i, REQUEST_CODE_NYALA_BUSINESS);

                    return;
                }
                // With the module enabled, Nyala business opens the same NyalaIntroActivity as
                // NYALA_INDIVIDU; the two differ only in the product placed under
                // OPEN_ACC_PRODUCT_BEAN.
                Intent i = new Intent(getApplicationContext(), NyalaIntroActivity.class);
                i.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                startActivity(i);
                break;
            }
            case NYALA_INDIVIDU: {
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.NYALA_INDIVIDU)) {
                    return;
                }
                Intent i = new Intent(getApplicationContext(), NyalaIntroActivity.class);
                i.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                startActivity(i);
                break;
            }
            case TANDA_SYARIAH_1: {
                // Online flow whenever module 2 is enabled, offline flow when only module 1 is
                if (this.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_1) &&
                        this.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_2)) {
                    Intent intent = new Intent(this, OnlineSyariahGetStartedActivity.class);
                    intent.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                    startActivity(intent);

                } else if (this.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_2)) {
                    Intent intent = new Intent(this, OnlineSyariahGetStartedActivity.class);
                    intent.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                    startActivity(intent);

                } else if (this.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_1)) {
                    Intent intent = new Intent(this, OfflineSyariahGetStartedActivity.class);
                    intent.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                    startActivity(intent);

                } else if (!this.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_1) &&
                        !this.isAllowModule(BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_2)) {
                    // When neither syariah module is enabled no screen opens and the method
                    // returns.
                    return;
                }
                break;
            }
            case TANDA_SYARIAH_2: {

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TANDA_SYARIAH_2)) {
                    return;
                }

                Intent intent = new Intent(this, OnlineSyariahGetStartedActivity.class);
                intent.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                startActivity(intent);
                break;
            }
            case TDS: {

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TIME_DEPOSIT_SYA)) {
                    return;
                }

                // As in the TD360, TAKA_HADIAH, GIRO and TANDA_HOLD cases, the helper's
                // not-allowed callback sends the user to the account overview instead of leaving
                // them on this list.
                new FetchTDS(this, wsData) {
                    @Override
                    public void nonAllowProcess(STDSyariahStep1 tdAllowed) {
                        OpenAccountActivity.this.backToAccountOverview();
                    }
                };
                break;
            }
            case TD360:
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TD360)) {
                    return;
                }

                new FetchTD360(this, wsData, false, false) {
                    @Override
                    protected void noAllowAction() {
                        OpenAccountActivity.this.backToAccountOverview();
                    }
                };
                break;
            case TDP: {

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TIME_DEPOSIT_PROMO)) {
                    return;
                }
                new FetchTD(this, wsData, false);
                break;
            }
            case KMG:
                // KMG tests its module the positive way, so a disabled module only skips the
                // helper and the case ends through break with no other effect.
                if (this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_SECURED_LOAN)) {
                    // The empty braces create an anonymous subclass that overrides nothing; KPM,
                    // KPR, KTA, the card types and private and premier banking use the same form.
                    new FetchKMG(this, wsData) {};
                }
                break;
            case KPM:
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_KPM)) {
                    return;
                }

                new FetchKPM(this, wsData) {};
                break;
            case KPR:
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_KPR)) {
                    return;
                }

               new FetchKPR(this, wsData) {};
                break;
            // KTA needs its own module first. If PRE_APPROVE_LOAN_BLOCK is also enabled, palStep1
            // checks for a pre-approved loan and a saved application before any fallback to
            // FetchKTA; otherwise FetchKTA starts at once.
            case KTA: {
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_KTA)) {
                    return;
                }

                if (this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.PRE_APPROVE_LOAN_BLOCK)) {
                    Loading.showLoading(this);

                    new SetupWS().palStep1("AO", new SimpleSoapResult<SPALStep1>(this) {
                        @Override
                        public void taskEndResult(final SPALStep1 spalStep1) {
                            // The indicator is cancelled before any branch, so neither the restore
                            // dialog nor the next screen opens under it.
                            Loading.cancelLoading();

                            // A saved application exists, so the restore dialog asks whether to
                            // start over or continue. Start over calls retrievePALCache with
                            // "true" and then repeats the checks of the no-cache branch; continue
                            // calls it with "false" and rebuilds the application from the returned
                            // cache.
                            if (spalStep1.isCacheExists()) {
                                dialogShow(DialogFactory.buildRestoreCacheDialog(OpenAccountActivity.this),
                                        new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                                            @Override
                                            public void onActionClickListener(UIDialogBeanBase data) {
                                                // Actions from dialogs with any other tag are
                                                // ignored. Under this tag, both recognised actions
                                                // and any other action id end with dialogDismiss
                                                // below, which runs right after the cache request is
                                                // sent, not when it answers.
                                                if ("key dialog restore pal cache".equals(data.getTag())) {
                                                    if (data.getActionId().equalsIgnoreCase("key action start over")) {
                                                        Loading.showLoading(OpenAccountActivity.this);

                                                        new SetupWS().retrievePALCache("PAL", "true", new SimpleSoapResult<SPALCache>(OpenAccountActivity.this){
                                                            @Override
                                                            public void taskEndResult(SPALCache result) {
                                                                Loading.cancelLoading();

                                                                // The decision reads spalStep1 captured from the
                                                                // first request: an active KTA shows an error dialog
                                                                // whose OK only dismisses it, and otherwise the
                                                                // expiry rule below chooses between
                                                                // PALoanGetStartActivity and FetchKTA.
                                                                if(spalStep1.isKTAActive()) {
                                                                    dialogShow(DialogFactory.buildOkDialogWithCross(OpenAccountActivity.this,
                                                                            getString(R.string.mb2_pal_lbl_oops),
                                                                            getString(R.string.mb2_pal_lbl_kta_active_error_message), false),
                                                                            new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                                                                                @Override
                                                                                public void onActionClickListener(UIDialogBeanBase data) {
                                                                                    if (data.getActionId().equalsIgnoreCase("key action ok")) {
                                                                                        dialogDismiss();
                                                                                    }
                                                                                }
                                                                            });
                                                                } else {
                                                                    // All three flags must be true, meaning a
                                                                    // pre-approved customer with an existing application
                                                                    // whose program has expired; that user goes to
                                                                    // PALoanGetStartActivity with the step-1 result
                                                                    // through a session refresh, and anyone else starts
                                                                    // the regular KTA flow.
                                                                    if (spalStep1.isPreApprovedFlag() && spalStep1.isExistingApplication() && spalStep1.isProgramExpired()) {
                                                                        Intent intent = new Intent(OpenAccountActivity.this, PALoanGetStartActivity.class);
                                                                        intent.putExtra("PAL_STEP_1", spalStep1);
                                                                        nextWithRefreshSession(intent);
                                                                    } else {
                                                                        new FetchKTA(OpenAccountActivity.this, wsData) {};
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    } else if (data.getActionId().equalsIgnoreCase("key action continue")) {
                                                        Loading.showLoading(OpenAccountActivity.this);
                                                        new SetupWS().retrievePALCache("PAL", "false", new SimpleSoapResult<SPALCache>(OpenAccountActivity.this) {
                                                            @Override
                                                            public void taskEndResult(final SPALCache spalCache) {
                                                                // Flags the step-1 result, which every restored
                                                                // screen later receives as PAL_STEP_1, so it carries
                                                                // the user's choice to restore.
                                                                spalStep1.setUserChoosedToRestoreCache(true);
                                                                Loading.cancelLoading();

                                                                // data gets one SubBeanImageUuidList per cached
                                                                // image document, holding its document type and
                                                                // uuid; it stays empty, not null, when the cache has
                                                                // no images.
                                                                final ArrayList<SubBeanImageUuidList> data = new ArrayList<>();
                                                                final ArrayList<String> pageCacheList;

                                                                // Bean Begin ==========================================================================================//
                                                                palConfirmationBean bean = new palConfirmationBean();
                                                                // Bean Begin ==========================================================================================//

                                                                // palGeneralInfo ==========================================================================================//
                                                                if (spalCache.getPalCache().getPalGeneralInfo() != null) {
                                                                    // Each cached section is copied into the bean only
                                                                    // when present, so missing sections keep the bean's
                                                                    // defaults. A present insurance flag is also stored
                                                                    // in ISubject.
                                                                    bean.setSubBeanGeneralInfo(spalCache.getPalCache().getPalGeneralInfo());
                                                                    if (bean.getSubBeanGeneralInfo().getInsuranceFlag() != null) {
                                                                        ISubject.getInstance().setInsuranceFlag(bean.getSubBeanGeneralInfo().getInsuranceFlag());
                                                                    }
                                                                }
                                                                // palGeneralInfo ==========================================================================================//

                                                                // dukcapil ==========================================================================================//
                                                                if(spalCache.getPalCache().getEditedDataDukcapil() != null) {
                                                                    bean.setSubBeanEditedDataDukcapil(spalCache.getPalCache().getEditedDataDukcapil());
                                                                }
                                                                // dukcapil ==========================================================================================//

                                                                // mailing address ==========================================================================================//
                                                                if (spalCache.getPalCache().getMailingAddress() != null) {
                                                                    bean.setSubBeanMailingAddress(spalCache.getPalCache().getMailingAddress());
                                                                }
                                                                // mailing address ==========================================================================================//

                                                                // palBusinessInformation ==========================================================================================//
                                                                if (spalCache.getPalCache().getBusinessInformation() != null) {
                                                                    bean.setSubBeanBusinessInformation(spalCache.getPalCache().getBusinessInformation());
                                                                }
                                                                // palBusinessInformation ==========================================================================================//

                                                                // palBusinessAddress ==========================================================================================//
                                                                if (spalCache.getPalCache().getBusinessAddress() != null) {
                                                                    bean.setSubBeanBusinessAddress(spalCache.getPalCache().getBusinessAddress());
                                                                }
                                                                // palBusinessAddress ==========================================================================================//

                                                                // palEmergencyContact ==========================================================================================//
                                                                if (spalCache.getPalCache().getEmergencyContact() != null) {
                                                                    bean.setSubBeanEmergencyContact(spalCache.getPalCache().getEmergencyContact());
                                                                }
                                                                // palEmergencyContact ==========================================================================================//

                                                                // palEmergencyContactAddress ==========================================================================================//
                                                                if (spalCache.getPalCache().getEmergencyContactAddress() != null) {
                                                                    bean.setSubBeanEmergencyContactAddress(spalCache.getPalCache().getEmergencyContactAddress());
                                                                }
                                                                // palEmergencyContactAddress ==========================================================================================//

                                                                // kprAdditionalInformation ==========================================================================================//
                                                                if (spalCache.getPalCache().getKprAdditionalInformation() != null) {
                                                                    // The requested plafond is also stored in ISubject;
                                                                    // palInstallmentCalculator later reads
                                                                    // getPlafonRequested and isWithInsurance from this
                                                                    // same sub-bean when the tenure page is among the
                                                                    // cached pages.
                                                                    bean.setSubBeanKprAdditionalInformation(spalCache.getPalCache().getKprAdditionalInformation());
                                                                    if (spalCache.getPalCache().getKprAdditionalInformation().getPlafonRequested() != null) {
                                                                        ISubject.getInstance().setPlafondRequested(spalCache.getPalCache().getKprAdditionalInformation().getPlafonRequested());
                                                                    }
                                                                }
                                                                // kprAdditionalInformation ==========================================================================================//

                                                                //Image ==========================================================================================//
                                                                if (spalCache.getPalCache().getImageInfoDocList() != null && spalCache.getPalCache().getImageInfoDocList().size() > 0) {
                                                                    // Example: two cached documents give data two
                                                                    // entries in cache order, each built from that
                                                                    // document's type and uuid.
                                                                    for (int i = 0; i < spalCache.getPalCache().getImageInfoDocList().size(); i++) {
                                                                        final SubBeanImageUuidList subBeanImageUuidList = new SubBeanImageUuidList();
                                                                        subBeanImageUuidList.setData(spalCache.getPalCache().getImageInfoDocList().get(i).getImageDocType(), spalCache.getPalCache().getImageInfoDocList().get(i).getUuid());
                                                                        data.add(subBeanImageUuidList);
                                                                    }
                                                                }
                                                                //Image ==========================================================================================//

                                                                //Page cache ==========================================================================================//
                                                                final String pageCache = spalCache.getPalCache().getPalGeneralInfo() != null ? spalCache.getPalCache().getPalGeneralInfo().getPageCache() : null;

                                                                // pageCache keeps the raw page-cache string from
                                                                // general info, while pageCacheList, parsed below,
                                                                // is the list of page names that decides which
                                                                // requests fetchIntroPALStep2 chains and which
                                                                // screens autoNavigate opens.
                                                                final Gson gson = new Gson();
                                                                // A continued cache without general info gives a null
                                                                // page cache and an empty page list. The JSON is
                                                                // expected to be a string array of page names, such
                                                                // as ["PAL_INTROACTIVITY","PAL_TENUREACTIVITY"].
                                                                final String jsonStr = spalCache.getPalCache().getPalGeneralInfo() != null ? spalCache.getPalCache().getPalGeneralInfo().getPageCacheJson() : "[]";

                                                                // Parsing ["PAL_INTROACTIVITY","PAL_TENUREACTIVITY"]
                                                                // yields a two-element list in that order; "[]"
                                                                // yields an empty list, after which autoNavigate
                                                                // opens nothing.
                                                                pageCacheList = gson.fromJson(jsonStr, new com.google.gson.reflect.TypeToken<List<String>>() {
                                                                }.getType());
                                                                //Page cache ==========================================================================================//

                                                                fetchIntroPALStep2(spalStep1, bean, data, pageCache, pageCacheList);

                                                            }
                                                        });

                                                    }
                                                    dialogDismiss();
                                                }
                                            }
                                        });
                            } else {
                                // No saved application: an active KTA blocks the flow with an
                                // error dialog whose OK action only dismisses it.
                                if (spalStep1.isKTAActive()) {
                                    dialogShow(DialogFactory.buildOkDialogWithCross(OpenAccountActivity.this,
                                            getString(R.string.mb2_pal_lbl_oops),
                                            getString(R.string.mb2_pal_lbl_kta_active_error_message), false),
                                            new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                                                @Override
                                                public void onActionClickListener(UIDialogBeanBase data) {
                                                    if (data.getActionId().equalsIgnoreCase("key action ok")) {
                                                        dialogDismiss();
                                                    }
                                                }
                                            });

                                } else {
                                    // Keep in step with the start-over branch above, which repeats
                                    // this same expiry decision after its cache call.
                                    if (spalStep1.isPreApprovedFlag() && spalStep1.isExistingApplication() && spalStep1.isProgramExpired()) {
                                        Intent intent = new Intent(OpenAccountActivity.this, PALoanGetStartActivity.class);
                                        intent.putExtra("PAL_STEP_1", spalStep1);
                                        nextWithRefreshSession(intent);
                                    } else {
                                        new FetchKTA(OpenAccountActivity.this, wsData) {};
                                    }
                                }
                            }
                        }

                        @Override
                        public void taskEndServerError(SPALStep1 s, boolean isNetworkError) {
                            // Status MIB.0000805 leads to FetchKTA when ON_CASH_LOAN is disabled,
                            // otherwise to a dialog whose OK opens PRE_APPROVE_LOAN_URL in a
                            // browser. MIB.0000806 shows the same active-KTA error dialog as a
                            // successful response with isKTAActive. Any other error gets the base
                            // handling and then FetchKTA, so an unrecognised error still continues
                            // into the regular flow.
                            if (s.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000805")) {
                                boolean isActive = BaseTopbarActivity.isAllowModuleWithoutAlertDialog(BaseTopbarActivity.ModuleEnum.ON_CASH_LOAN);
                                if (!isActive) {
                                    new FetchKTA(OpenAccountActivity.this, wsData) {};
                                    return;
                                }
                                dialogShow(DialogFactory.buildOkDialogWithCross(OpenAccountActivity.this,
                                        getString(R.string.dialog_title_on_cash_loan_go_web_browser),
                                        getString(R.string.dialog_message_on_cash_loan_go_web_browser),
                                        false),
                                        new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                                            @Override
                                            public void onActionClickListener(UIDialogBeanBase data) {
                                                if (data.getActionId().equalsIgnoreCase("key action ok")) {
                                                    dialogDismiss();

                                                    // The view intent gets FLAG_ACTIVITY_NEW_TASK and is
                                                    // first pinned to one browser package; the catch
                                                    // below retries without it, and if no app can show
                                                    // the address at all, nothing further happens.
                                                    Intent onlineLoanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRE_APPROVE_LOAN_URL));
                                                    onlineLoanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    onlineLoanIntent.setPackage("com.android.chrome");
                                                    try {
                                                        startActivity(onlineLoanIntent);
                                                    } catch (ActivityNotFoundException ex) {
                                                        // Chrome is not installed: fall back to any browser
                                                        onlineLoanIntent.setPackage(null);
                                                        try {
                                                            startActivity(onlineLoanIntent);
                                                        } catch (ActivityNotFoundException ignored) {
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            } else if (s.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000806")) {
                                dialogShow(DialogFactory.buildOkDialogWithCross(OpenAccountActivity.this,
                                        getString(R.string.mb2_pal_lbl_oops),
                                        getString(R.string.mb2_pal_lbl_kta_active_error_message), false),
                                        new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                                            @Override
                                            public void onActionClickListener(UIDialogBeanBase data) {
                                                if (data.getActionId().equalsIgnoreCase("key action ok")) {
                                                    dialogDismiss();
                                                }
                                            }
                                        });
                            } else {
                                super.taskEndServerError(s, isNetworkError);
                                new FetchKTA(OpenAccountActivity.this, wsData) {};
                            }
                        }

                        // Returns a constant true for this palStep1 request; the status-code
                        // branches in taskEndServerError choose what follows an error.
                        @Override
                        public boolean isSkipError() {
                            return true;
                        }
                    });
                } else {
                    new FetchKTA(this, wsData){};
                }
                break;
            }

            case CREDIT_CARD:
            case CC_MASTER:
            case CC_VISA:

                // The three card code types share one module check and one FetchCC helper.
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_CC)) {
                    return;
                }

                new FetchCC(this, wsData){};
                break;
            case TAKA_HADIAH:
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TAKA_HADIAH)) {
                    return;
                }
                // Like TAKA, TAKA_HADIAH answers a not-allowed step-1 result by returning to the
                // account overview.
                new FetchTakaHadiah(this, wsData) {
                    public void nonAllowProcess(STakaHadiahStep1 st) {
                        OpenAccountActivity.this.backToAccountOverview();
                    }
                };
                break;
            case GIRO: {

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_GIRO)) {
                    return;
                }

                new FetchGIRO(this, wsData) {
                    @Override
                    protected void noAllowAction() {
                        OpenAccountActivity.this.backToAccountOverview();
                    }
                };
                break;
            }
            case GIRO_SYARIAH: {

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_GIRO_SYARIAH)) {
                    return;
                }

                // Like TAKA_SYARIAH, giro syariah opens the offline syariah start screen directly,
                // with no fetch.
                Intent i = new Intent(this, OfflineSyariahGetStartedActivity.class);
                i.putExtra(OPEN_ACC_PRODUCT_BEAN, (Serializable) wsData);
                startActivity(i);
                break;
            }
            case PRIVATE_BANKING:

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_PRIVATE_BANKING)) {
                    return;
                }
                // Private and premier banking each use their own Fetch helper, with nothing
                // overridden.
                new FetchPrivateBanking(this, wsData){};
                break;
            case PREMIER_BANKING:

                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_PREMIER_BANKING)) {
                    return;
                }
                new FetchPremierBanking(this, wsData){};
                break;
            case TANDA_HOLD:
                if (!this.isAllowModule(this, BaseTopbarActivity.ModuleEnum.OA_TANDA_HOLD)) {
                    return;
                }
                // A not-allowed Tanda Hold step-1 result returns to the account overview, as in
                // the other helper cases.
                new FetchTandaHold(this, wsData) {
                    @Override
                    public void nonAllowProcess(SOnaTandaHoldStep1 intro) {
                        OpenAccountActivity.this.backToAccountOverview();
                    }
                };
                break;
        }
    }

    /**
     * Continues a restored application by calling retrieveIntroPagePALoan and then palStep2,
     * nested so step 2 starts only after the intro call succeeds. pageCacheList is then scanned
     * ignoring case: PAL_TENUREACTIVITY needs installment figures and PAL_TERMS_CONDITIONACTIVITY
     * needs terms. Example: ["PAL_INTROACTIVITY","PAL_TENUREACTIVITY"] sets only callCalculator,
     * so palInstallmentCalculator runs and autoNavigate receives null terms. Without the tenure
     * page, terms are not fetched even if listed, because retrieveTnC is reached only through the
     * calculator.
     */
    final void fetchIntroPALStep2(final SPALStep1 spalStep1, final palConfirmationBean MpalConfirmationBean, final ArrayList<SubBeanImageUuidList> imgUIDList, final String pageCache, final ArrayList<String> pageCacheList) {
        // On every path the indicator is cancelled just before autoNavigate, after the last
        // chained request returns.
        Loading.showLoading(this);

        new SetupWS().retrieveIntroPagePALoan(BaseTopbarActivity.ModuleEnum.PRE_APPROVE_LOAN.getValue(), new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(final SGetStartIntro sGetStartIntro) {

                new SetupWS().palStep2(new SimpleSoapResult<SPALStep2>(OpenAccountActivity.this) {
                    @Override
                    public void taskEndResult(SPALStep2 spalStep2) {
                        boolean callCalculator = false;
                        boolean callTnC = false;
                        for (int i = 0; i < pageCacheList.size(); i++) {
                            if (pageCacheList.get(i).equalsIgnoreCase("PAL_TENUREACTIVITY")) {
                                callCalculator = true;
                            }
                            if (pageCacheList.get(i).equalsIgnoreCase("PAL_TERMS_CONDITIONACTIVITY")) {
                                callTnC = true;
                            }
                        }
                        if (callCalculator) {
                            palInstallmentCalculator(spalStep1, MpalConfirmationBean, imgUIDList, pageCache, pageCacheList, spalStep2, callTnC);
                        } else {
                            Loading.cancelLoading();
                            autoNavigate(getApplicationContext(), MpalConfirmationBean, imgUIDList, pageCache, pageCacheList, spalStep1, spalStep2, null, null);
                        }

                    }
                });
            }
        });
    }

    /**
     * Requests installment rates for the restored plafond and insurance choice, then copies the
     * figures of the rate whose tenor key matches the saved tenor, ignoring case, into the
     * additional-information sub-bean. Example: rates keyed 6, 12 and 24 with a saved tenor of 12
     * copy only the second rate's installment, fees, interest rate, totals and tenor label. The
     * loop has no break, so if several keys match, the last wins; a null saved tenor or no match
     * leaves the figures unchanged.
     */
    private void palInstallmentCalculator(final SPALStep1 spalStep1, final palConfirmationBean MpalConfirmationBean, final ArrayList<SubBeanImageUuidList> data, final String pageCache,
               final ArrayList<String> pageCacheList, final SPALStep2 spalStep2, final boolean callTnC){
        Loading.showLoading(this);

        new SetupWS().palInstallmentCalculator(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getPlafonRequested(), MpalConfirmationBean.getSubBeanKprAdditionalInformation().isWithInsurance(), new SimpleSoapResult<SPALInstallmentCalculator>(this){
            @Override
            public void taskEndResult(SPALInstallmentCalculator spalInstallmentCalculatorWS) {
                for (int i=0; i<spalInstallmentCalculatorWS.getRates().size(); i++) {
                    if (MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor() != null) {
                        if (MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor().equalsIgnoreCase(spalInstallmentCalculatorWS.getRates().get(i).getTenor().getKey())) {


                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculatorWS.getRates().get(i).getMonthlyInstallment());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculatorWS.getRates().get(i).getTenor().getValue());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculatorWS.getRates().get(i).getDisbursementFee());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculatorWS.getRates().get(i).getInsuranceFee());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculatorWS.getRates().get(i).getInterestRate());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculatorWS.getRates().get(i).getProvisionFee());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculatorWS.getRates().get(i).getTotalDisbursed());
                            MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculatorWS.getRates().get(i).getTotalNewPlafond());

                        }
                    }
                }

                // The full calculator response is also forwarded, so the opened screens get the
                // whole rate list under "key pla choose tenure", not just the copied figures.
                if (callTnC) {
                    retrieveTnC(spalStep1, MpalConfirmationBean, data, pageCache, pageCacheList, spalStep2, spalInstallmentCalculatorWS);
                } else {
                    Loading.cancelLoading();
                    autoNavigate(getApplicationContext(), MpalConfirmationBean, data, pageCache, pageCacheList, spalStep1, spalStep2, spalInstallmentCalculatorWS, null);
                }
            }
        });
    }

    /**
     * Last link of the chain, reached only when both the tenure and terms pages are cached; it
     * adds the terms response and passes everything to autoNavigate.
     */
    private void retrieveTnC(final SPALStep1 spalStep1, final palConfirmationBean MpalConfirmationBean, final ArrayList<SubBeanImageUuidList> data, final String pageCache,
                             final ArrayList<String> pageCacheList, final SPALStep2 spalStep2, final SPALInstallmentCalculator spalInstallmentCalculatorWS){
        Loading.showLoading(this);

        new SetupWS().retrieveTnC("PAL", new SimpleSoapResult<SPALonaTnC>(this){
            @Override
            public void taskEndResult(SPALonaTnC spalonaTnC) {
                Loading.cancelLoading();
                autoNavigate(getApplicationContext(), MpalConfirmationBean, data, pageCache, pageCacheList, spalStep1, spalStep2, spalInstallmentCalculatorWS, spalonaTnC);
            }
        });
    }

    /**
     * Starts one screen for each recognised page name in pageCacheList, in list order, so several
     * names start several screens. Every screen gets the confirmation bean, the raw page cache,
     * the page-name list under "PAL_IMAGEUUIDLJSON" and both step results; calculator and terms
     * results are added only when non-null. The Context c is used only to build the component;
     * each screen is started from this activity.
     */
    private void autoNavigate(Context c, palConfirmationBean MpalConfirmationBean, ArrayList<SubBeanImageUuidList> data, final String pageCache,
                              final ArrayList<String> pageCacheList, final SPALStep1 spalStep1, final SPALStep2 spalStep2, final SPALInstallmentCalculator spalInstallmentCalculatorWS, final SPALonaTnC spalonaTnC){
        for (int i = 0; i < pageCacheList.size(); i++) {
            // A String switch compares with equals, so unlike the scan in fetchIntroPALStep2 these
            // names must match in exact case; names matching no case are skipped.
            switch (pageCacheList.get(i)){
                case "PAL_INTROACTIVITY":
                    Intent intentPalGetStart = new Intent(c, PALoanGetStartActivity.class);
                    intentPalGetStart.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    intentPalGetStart.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalGetStart.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalGetStart.putExtra("PAL_STEP_1", spalStep1);
                    intentPalGetStart.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalGetStart.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalGetStart.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalGetStart);
                    break;
                case "PAL_PLAFONDACTIVITY":
                    Intent intentPalPlafon = new Intent(c, PALoanPlafonNeededActivity.class);
                    intentPalPlafon.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    intentPalPlafon.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalPlafon.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalPlafon.putExtra("PAL_STEP_1", spalStep1);
                    intentPalPlafon.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalPlafon.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalPlafon.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalPlafon);
                    break;
                case "PAL_TENUREACTIVITY":
                    Intent intentPalChooseTenure = new Intent(c, PALoanChooseTenureActivity.class);
                    intentPalChooseTenure.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    intentPalChooseTenure.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalChooseTenure.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalChooseTenure.putExtra("PAL_STEP_1", spalStep1);
                    intentPalChooseTenure.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalChooseTenure.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalChooseTenure.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalChooseTenure);
                    break;
                case "PAL_ADDINFOACTIVITY":
                    Intent intentPalAddInfo = new Intent(c, PALoanAddInfoActivity.class);
                    intentPalAddInfo.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    intentPalAddInfo.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalAddInfo.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalAddInfo.putExtra("PAL_STEP_1", spalStep1);
                    intentPalAddInfo.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalAddInfo.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalAddInfo.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalAddInfo);
                    break;
                // From the upload-document page onward, the image list is attached under
                // "PAL_IMAGEUUIDLIST" when non-null; intro, plafond, tenure and add-info screens
                // never receive it. On the cache-restore path, data is a non-null list that may be
                // empty.
                case "PAL_UPLOADDOCACTIVITY":
                    Intent intentPalUploadDoc = new Intent(c, PALoanUploadDocActivity.class);
                    intentPalUploadDoc.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    if (data != null){
                        intentPalUploadDoc.putExtra("PAL_IMAGEUUIDLIST",data);
                    }
                    intentPalUploadDoc.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalUploadDoc.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalUploadDoc.putExtra("PAL_STEP_1", spalStep1);
                    intentPalUploadDoc.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalUploadDoc.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalUploadDoc.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalUploadDoc);
                    break;
                case "PAL_REGULARBUSINESSACTIVITY":
                    Intent intentPalRegularBusinessInfo = new Intent(c, PALoanRegularBusinessInfo.class);
                    intentPalRegularBusinessInfo.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    if (data != null){
                        intentPalRegularBusinessInfo.putExtra("PAL_IMAGEUUIDLIST",data);
                    }
                    intentPalRegularBusinessInfo.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalRegularBusinessInfo.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalRegularBusinessInfo.putExtra("PAL_STEP_1", spalStep1);
                    intentPalRegularBusinessInfo.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalRegularBusinessInfo.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalRegularBusinessInfo.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalRegularBusinessInfo);
                    break;
                case "PAL_PAYROLLBUSINESSACTIVITY":
                    Intent intentPalPayrollBusinessInfo = new Intent(c, PALoanPayrollBusinessInfo.class);
                    intentPalPayrollBusinessInfo.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    if (data != null){
                        intentPalPayrollBusinessInfo.putExtra("PAL_IMAGEUUIDLIST",data);
                    }
                    intentPalPayrollBusinessInfo.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalPayrollBusinessInfo.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalPayrollBusinessInfo.putExtra("PAL_STEP_1", spalStep1);
                    intentPalPayrollBusinessInfo.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalPayrollBusinessInfo.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalPayrollBusinessInfo.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalPayrollBusinessInfo);
                    break;
                case "PAL_EMERGENCYCONTACTACTIVITY":
                    Intent intentPalEmergencyContact = new Intent(c, PALoanEmergencyContact.class);
                    intentPalEmergencyContact.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    if (data != null){
                        intentPalEmergencyContact.putExtra("PAL_IMAGEUUIDLIST",data);
                    }
                    intentPalEmergencyContact.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalEmergencyContact.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalEmergencyContact.putExtra("PAL_STEP_1", spalStep1);
                    intentPalEmergencyContact.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalEmergencyContact.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalEmergencyContact.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalEmergencyContact);
                    break;
                case "PAL_CONFIRMATIONACTIVITY":
                    Intent intentPalConfirmation = new Intent(c, PALoanConfirmation.class);
                    intentPalConfirmation.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    if (data != null){
                        intentPalConfirmation.putExtra("PAL_IMAGEUUIDLIST",data);
                    }
                    intentPalConfirmation.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalConfirmation.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalConfirmation.putExtra("PAL_STEP_1", spalStep1);
                    intentPalConfirmation.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalConfirmation.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalConfirmation.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalConfirmation);
                    break;
                case "PAL_TERMS_CONDITIONACTIVITY":
                    Intent intentPalTnC = new Intent(c, PALoanTermsAndConditions.class);
                    intentPalTnC.putExtra("PAL_CONFIRMATION_BEAN",MpalConfirmationBean);
                    if (data != null){
                        intentPalTnC.putExtra("PAL_IMAGEUUIDLIST",data);
                    }
                    intentPalTnC.putExtra("PAL_PAGECACHE", pageCache);
                    intentPalTnC.putExtra("PAL_IMAGEUUIDLJSON", pageCacheList);
                    intentPalTnC.putExtra("PAL_STEP_1", spalStep1);
                    intentPalTnC.putExtra("PAL_STEP_2", spalStep2);
                    if (spalInstallmentCalculatorWS != null) {
                        intentPalTnC.putExtra("key pla choose tenure", spalInstallmentCalculatorWS);
                    }
                    if (spalonaTnC!= null) {
                        intentPalTnC.putExtra("KEY_PAL_TNC_WS_DATA", spalonaTnC);
                    }
                    startActivity(intentPalTnC);
                    break;
            }
        }
    }

    /**
     * Makes the dialogFragment container visible and adds a new ShareDialogUiFragment to it,
     * tagged with the bean's tag. Each call adds another fragment, so showing a second dialog
     * before dismissing the first stacks them in the container.
     */
    final void dialogShow(final UIDialogBeanBase data, final ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
        dialogFragment.setVisibility(View.VISIBLE);
        final ShareDialogUiFragment base = ShareDialogUiFragment.newInstance(data, callback);
        final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialogFragment.getId(), base, data.getTag());
        fragmentTransaction.commit();
    }

    /**
     * Removes every fragment in the support fragment manager, not only dialogs, each in its own
     * committed transaction, then hides the container. With no dialog present it only hides the
     * container.
     */
    final void dialogDismiss() {
        for (final Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            this.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        dialogFragment.setVisibility(View.GONE);
    }

    /**
     * Acts only on a RESULT_OK return from the EOLandingActivity hand-over for Nyala business. The
     * CSRF token returned by that screen replaces the one in ISubject; then this screen and, when
     * its static reference is set, LandingMBActivity are finished.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_NYALA_BUSINESS) {
            if(resultCode == Activity.RESULT_OK){
                    String eoLatestCrsf = (String) data.getSerializableExtra("eo from mb2 latest crsf");
                    ISubject.getInstance().setCsrfToken(eoLatestCrsf + "");
                    finish();
                    if(LandingMBActivity.landingAct != null) {
                        LandingMBActivity.landingAct.finish();
                    }
            }
        }
    }
}
