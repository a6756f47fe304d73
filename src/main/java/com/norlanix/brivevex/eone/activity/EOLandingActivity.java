/*
 * Runs the module's entry screen and decides where the user goes next. It restores the caller's
 * user info, language and MB2 flag, and seeds both the shared ISubject singleton and the persisted
 * user-input cache. After the READ_PHONE_STATE check, initViews starts a chain of SOAP calls:
 * security info, then a device check. That check leads to one of three results: a start-over
 * dialog, loading a product and opening its info screen, or a completion check on funding and
 * lending. Each SimpleSoapResult handler starts the next call. cacheUserInput is the in-memory
 * copy shared across these steps, and it is saved back to CacheStore before screens that read the
 * cache are opened.
 */
package com.norlanix.brivevex.eone.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.funding.FundProductInfoActivity;
import com.norlanix.brivevex.eone.activity.general.CacheLoginActivity;
import com.norlanix.brivevex.eone.activity.general.UnderDevelopmentActivity;
import com.norlanix.brivevex.eone.activity.general.VerificationFlow;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.lending.LendProductInfoActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SRemoveCache;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SRetrieveCache;
import com.norlanix.brivevex.eone.bean.result.funding.ProductInfo;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SDeviceNIK;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveProduct;
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveParams;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveSecure;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.callback.CallEOModule;
import com.norlanix.brivevex.eone.callback.UserInfoBean;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.FetchAllData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHDeviceInfo;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Module Entry point for EOne module
 *
 * ModuleTypeL
 *
 */
public class EOLandingActivity extends BaseTopbarActivity
        implements ShareDialogFragment.ShareDialogCallback {
    /**
     * Caller-supplied user details. When null, setupData marks the cached input as not bound to an
     * account.
     */
    private UserInfoBean userInfo;
    private String language;
    /**
     * True when launched with the "eo from mb2" extra. In that case the CSRF token and locale are
     * copied from userInfo into ISubject.
     */
    private boolean fromMb2;
    /**
     * Working copy of the persisted user input. It is loaded in setupData, then changed by later
     * web-call handlers and saved back through CacheStore.
     */
    private CacheUserInputRequestBean cacheUserInput;
    /**
     * Assigned only when a VerificationFlow is built, in openLendProductInfo or
     * bindExistingAccount. onActivityResult forwards results to it only once it is non-null.
     */
    private VerificationFlow loginHandler;
    /**
     * Completion-check response stored by handleCompletion. loadProductAndNavigate reads its
     * account number and general info when the product sequence is 2.
     */
    private SCompletion completion;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the three launch values under the same keys setupData reads, so a recreated
        // activity restores them from savedState instead of the intent.
        super.onSaveInstanceState(outState);
        outState.putSerializable("eo key user info", userInfo);
        outState.putSerializable("eo lang key", language);
        outState.putSerializable("eo from mb2", fromMb2);
    }

    @Override
    protected void setupData() {
        //get data
        if (savedState != null) {
            // When recreating, values come from savedState; otherwise from the launch intent. In
            // both cases a missing MB2 flag defaults to false.
            userInfo = (UserInfoBean) savedState.getSerializable("eo key user info");
            language = savedState.getString("eo lang key");
            fromMb2 = savedState.getBoolean("eo from mb2", false);
        } else {
            userInfo = (UserInfoBean) getIntent().getSerializableExtra("eo key user info");
            language = getIntent().getStringExtra("eo lang key");
            fromMb2 = getIntent().getBooleanExtra("eo from mb2", false);
        }

        // ISubject is initialised with the launch language first. For an MB2 launch it then also
        // gets the CSRF token and the user's locale.
        ISubject.getInstance().ini(this, language);
        ISubject.getInstance().setFromMB2(fromMb2);
        if (fromMb2) {
            // In the MB2 branch userInfo is read without a null check, so an MB2 launch needs the
            // user info extra.
            ISubject.getInstance().setCsrfToken(userInfo.getCsrf_token());
            ISubject.getInstance().setLanguage(userInfo.getLocale());
        }

        // The cache store is initialised before the user-input bean is loaded from it.
        CacheStore.initCache(this);
        cacheUserInput = CacheStore.UserInputCache.load(this);

        if (userInfo != null) {
            cacheUserInput.setUserId(userInfo.getUserId());
            cacheUserInput.setCif(userInfo.getCif());
            cacheUserInput.getGeneralInfo().setPhoneNumber(userInfo.getPhoneNumber());
            // bindAcc records whether a known user came with the launch. checkDeviceNik and
            // retrieveCache later branch on it to choose verification or direct product loading.
            cacheUserInput.setBindAcc(true);
        } else {
            cacheUserInput.setBindAcc(false);
        }

        // Saved right away, so screens and handlers that reload from CacheStore see the identity
        // just written.
        CacheStore.UserInputCache.save(this, cacheUserInput);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_landing;
    }

    @Override
    public void initViews() {
        hideTopBar();

        // On Android 6 and later without READ_PHONE_STATE, there are two cases. If no rationale is
        // due, the permission is requested with code 1 and initViews stops;
        // onRequestPermissionsResult restarts the activity after a grant. If a rationale is due,
        // the message is shown and the flow below still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            SHDeviceInfo.showPermissionMessage(EOLandingActivity.this);
        }

        // Captured so the anonymous callback can pass the activity context on to checkDeviceNik.
        Context appContext = this;
        Loading.showLoading(this);
        // Applies the language held by ISubject; for an MB2 launch this is the user's locale set
        // in setupData.
        SHUtils.setLanguage(appContext, ISubject.getInstance().getLanguage());
        SetupWS wsCall = new SetupWS();
        wsCall.retrieveSecInfo(new SimpleSoapResult(EOLandingActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean response) {
                handleSecureInfo((SRetrieveSecure) response);
            }

            // The module-allowed check runs only when the server sent a non-empty module type
            // flag. If EONE is not allowed, UnderDevelopmentActivity opens, loading is cancelled,
            // and the chain ends here.
            public void handleSecureInfo(SRetrieveSecure bean) {
                // to check module allowed
                ISubject.getInstance().setModuleTypeFlag(bean.getModuleTypeFlag());
                ISubject.getInstance().setOcrFunction(bean.isOcrFlag());
                if (!TextUtils.isEmpty(ISubject.getInstance().getModuleTypeFlag()) && !isModuleAllowed(ModuleType.EONE)) {
                    Intent intent = new Intent(EOLandingActivity.this, UnderDevelopmentActivity.class);
                    startActivity(intent);
                    Loading.cancelLoading();
                    return;
                }

                // Appends three regex codes in fixed order: alpha, alphanumeric, business name. A
                // missing code is added as an empty entry, so each code keeps its position in the
                // list.
                ISubject.getInstance().getRegexSpecial().add(TextUtils.isEmpty(bean.getAoAlphaRegexCode()) ? "" : bean.getAoAlphaRegexCode());
                ISubject.getInstance().getRegexSpecial().add(TextUtils.isEmpty(bean.getAoAlphaNumericRegexCode()) ? "" : bean.getAoAlphaNumericRegexCode());
                ISubject.getInstance().getRegexSpecial().add(!TextUtils.isEmpty( bean.getAoBusinessNameRegexCode()) ? bean.getAoBusinessNameRegexCode() : "");
                ISubject.getInstance().setStaffDirFlag(bean.isStaffDirFlag());
                // Next link in the chain. The loading indicator shown above stays visible until a
                // later branch cancels it.
                checkDeviceNik(appContext);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the current VerificationFlow, if one exists, after
        // the superclass has seen it.
        super.onActivityResult(requestCode, resultCode, data);

        if (loginHandler != null) {
            loginHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Leaves the module through exitToModule unless CallEOModule.Dortaria reports that the new
        // intent goes to MB2 with a status.
        boolean toMb2 = CallEOModule.Dortaria.isGoToOneMobileWithStatus(intent, this);
        if (!toMb2) {
            exitToModule();
        }
    }

    @Override
    public void onActionSelected(UIDialogBeanBase model) {
        // Only the start-over dialog is handled. "Start over" clears the server cache and restarts
        // at product sequence 1. "Continue" restores the cached input. "_exit" logs out.
        // clearDialogs runs afterwards for any tag, including unknown ones.
        switch (model.getTag()) {
            case "key dialog start over":
                switch (model.getActionId()) {
                    case "key action start over":
                        inflateContent();
                        break;

                    case "key action continue":
                        retrieveCache(this);
                        break;

                    case "_exit":
                        navigateToLogout();
                        break;
                }
                break;
        }

        clearDialogs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 matches the READ_PHONE_STATE request in initViews. An empty grantResults
            // array, as on a cancelled request, is treated like a denial and logs out.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = getIntent();
                    // On a grant, the same intent is relaunched without animation so initViews
                    // runs again, this time with the permission. finish is called before
                    // startActivity, which keeps one instance of this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(intent);
                } else {
                    navigateToLogout();
                }
                return;
            }
        }
    }

    /**
     * Manage Flow
     */
    public void inflateContent() {
        // Removes the server-side cached input for this device id, then always loads product
        // sequence 1 (the funding product). The response content is not checked.
        Context AppContext = this;
        Loading.showLoading(EOLandingActivity.this);
        String randomString = "";
        String key = ISubject.getInstance().getDeviceInfo().getId();
        SetupWS wsCall = new SetupWS();
        wsCall.accountOnBoardingRemoveCacheUserInput(randomString, key, new SimpleSoapResult(EOLandingActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean response) {
                handleRemoveCache((SRemoveCache) response);
            }

            public void handleRemoveCache(SRemoveCache response) {
                loadProductAndNavigate(AppContext, 1);
            }
        });
    }

    /**
     * Restores the user's cached session from the server. The skip flag sent is the isFinal value
     * of the locally stored input.
     */
    private void retrieveCache(Context context) {
        Loading.showLoading(EOLandingActivity.this);
        String key = ISubject.getInstance().getDeviceInfo().getId();
        String randomString = "";
        boolean skip = CacheStore.UserInputCache.load(context).isFinal();
        SetupWS wsCall = new SetupWS();
        wsCall.accountOnBoardingRetrieveCacheUserInput(key, randomString, skip, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean response) {
                handleRetrieveCache((SRetrieveCache) response);
            }

            public void handleRetrieveCache(SRetrieveCache response) {
                // The server response is copied into cacheUserInput, then saved with its reference
                // number and page-cache JSON. fetchAllData later reopens that saved page through
                // LoginNavigator.
                response.cloneValue(cacheUserInput);
                CacheStore.UserInputCache.save(context, cacheUserInput);
                CacheStore.UserInputCache.saveReferenceNumber(context, cacheUserInput.getGeneralInfo().getReferenceNumber());
                CacheStore.LoginNavigator.savePageCache(context, cacheUserInput.getPageCacheJson());

                // Three outcomes. An existing user with a bound account must pass verification
                // first. An existing unbound user goes to CacheLoginActivity after a session
                // refresh. A new user goes straight to fetchAllData.
                if (cacheUserInput.isExisting()) {
                    Loading.cancelLoading();
                    if (cacheUserInput.isBindAcc()) {
                        bindExistingAccount();
                    } else {
                        refreshSessionAndStart(new Intent(EOLandingActivity.this, CacheLoginActivity.class));
                    }

                } else {
                    // initialize user
                    fetchAllData(EOLandingActivity.this);
                }
            }
        });
    }

    /**
     * Linear scan that returns the first product whose sequence equals sequenceId, or null for no
     * match or an empty list. For example, with sequences [1, 2] and sequenceId 2, the second
     * entry is returned.
     */
    private ProductInfo findProductBySequence(ArrayList<ProductInfo> productList, int sequenceId) {
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getProductSequence() == sequenceId) {
                return productList.get(i);
            }
        }

        return null;
    }

    /**
     * Asks the server whether input is already cached for this device id. The answer picks the
     * start-over dialog, a direct product load, or the completion check.
     */
    private void checkDeviceNik(Context context) {
        String randomString = "";
        SetupWS wsCall = new SetupWS();
        wsCall.accountOnBoardingDeviceNIKChecking(ISubject.getInstance().getiDeviceInfo().getId(), randomString, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean response) {
                handleDeviceNik((SDeviceNIK) response);

            }

            public void handleDeviceNik(SDeviceNIK response) {
                boolean multipleAccess = response.isCacheExist();
                // When cache exists, the start-over dialog is shown and loading is cancelled. The
                // user's choice arrives later through onActionSelected.
                if (multipleAccess) {
                    UIDialogBeanBase dialog = DialogFactory.startOverDialog(EOLandingActivity.this, true);
                    showDialog(dialog);
                    Loading.cancelLoading();
                } else if (!cacheUserInput.isBindAcc()) {
                    // With no bound user there is nothing to check for completion, so the funding
                    // product (sequence 1) is loaded directly.
                    loadProductAndNavigate(EOLandingActivity.this, 1);
                } else {
                    // For a bound user, completion is checked by user id. The result is kept in
                    // the completion field for loadProductAndNavigate.
                    new SetupWS().accountOnBoardingCompletionChecking(
                            cacheUserInput.getUserId(), new SimpleSoapResult(EOLandingActivity.this) {

                                @Override
                                public void taskEndResult(SoapShareBaseBean response) {
                                    handleCompletion((SCompletion) response);
                                }

                                public void handleCompletion(SCompletion response) {
                                    completion = response;
                                    // Both products complete: an alert is shown, and confirming it
                                    // creates the account with type "A" and then logs out.
                                    if (response.isLendingComplete() &&
                                            response.isFundingComplete()) {
                                        Loading.cancelLoading();
                                        SHAlert.showAlertDialog(context, getString(R.string.eo_lbl_completion),
                                                getString(R.string.eo_lbl_completionDesc), new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        Loading.showLoading(EOLandingActivity.this);
                                                        SetupWS wsCall = new SetupWS();
                                                        wsCall.accountOnBoardingCreateAccountDL("A", new SimpleSoapResult(EOLandingActivity.this) {
                                                            @Override
                                                            public void taskEndResult(SoapShareBaseBean response) {
                                                                handleAccountCreated((SCreateAccountDL) response);
                                                            }

                                                            public void handleAccountCreated(SCreateAccountDL response) {
                                                                Loading.cancelLoading();
                                                                navigateToLogout();
                                                            }
                                                        });
                                                    }
                                                });
                                    } else if (response.isFundingComplete()) {
                                        if (response.isEligibleLending() &&
                                                !response.isLendingComplete()) {
                                            loadProductAndNavigate(EOLandingActivity.this, 2);
                                        } else {
                                            Loading.cancelLoading();
                                            SHAlert.showAlertDialog(context, getString(R.string.eo_lbl_completion),
                                                    getString(R.string.eo_lbl_completionDesc), new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                            Loading.showLoading(EOLandingActivity.this);
                                                            SetupWS wsCall = new SetupWS();
                                                            wsCall.accountOnBoardingCreateAccountDL("B", new SimpleSoapResult(EOLandingActivity.this) {
                                                                @Override
                                                                public void taskEndResult(SoapShareBaseBean response) {
                                                                    handleAccountCreated((SCreateAccountDL) response);
                                                                }

                                                                public void handleAccountCreated(SCreateAccountDL response) {
                                                                    Loading.cancelLoading();
                                                                    navigateToLogout();
                                                                }
                                                            });
                                                        }
                                                    });
                                        }
                                    } else {
                                        // Funding not complete: start again from the funding
                                        // product, sequence 1.
                                        loadProductAndNavigate(EOLandingActivity.this, 1);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Fetches the product list, then the chosen product's image, then the shared params. The calls
     * are nested so the final handler holds all three results before it saves anything or
     * navigates.
     */
    private void loadProductAndNavigate(Context context, int prod_seq) {
        SetupWS wsCall = new SetupWS();
        wsCall.accountOnBoardingRetrieveProductList(new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean response) {
                handleProductList((SProductList) response);
            }

            public void handleProductList(SProductList productList) {
                final ProductInfo info = findProductBySequence(productList.getLsProductInfo(), prod_seq);

                // If no product has the requested sequence, loading is cancelled and the user
                // stays on this screen.
                if (info == null) {
                    Loading.cancelLoading();
                    return;
                }

                new SetupWS().accountOnBoardingRetrieveProductImage(
                        info.getProductKey(), new SimpleSoapResult(context) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean response) {
                                handleProduct((SRetrieveProduct) response);
                            }

                            public void handleProduct(SRetrieveProduct product) {
                                new SetupWS().accountOnBoardingRetrieveParams(
                                        new SimpleSoapResult(context) {
                                            @Override
                                            public void taskEndResult(SoapShareBaseBean response) {
                                                handleParams((SRetrieveParams) response);
                                            }

                                            public void handleParams(SRetrieveParams params) {
                                                // Sequence 2 is passed only by handleCompletion,
                                                // after completion is set. Its account number and
                                                // general info replace the cached ones, and the user
                                                // is marked existing. This must run before the
                                                // general-info setters below, because setGeneralInfo
                                                // replaces the object they write into.
                                                if (prod_seq == 2) {
                                                    cacheUserInput.setAccNo(completion.getAccountNo());
                                                    cacheUserInput.setGeneralInfo(completion.getGeneralInfo());
                                                    cacheUserInput.setExisting(true);
                                                }
                                                cacheUserInput.setProductKey(info.getProductKey());
                                                cacheUserInput.setProductSequenceId(info.getProductSequence());
                                                cacheUserInput.getGeneralInfo().setAccountType(info.getAccountType());
                                                cacheUserInput.getGeneralInfo().setProductType(info.getProductType());
                                                cacheUserInput.getGeneralInfo().setSubscriptionType(info.getSubscriptionType());
                                                CacheStore.UserInputCache.save(context, cacheUserInput);
                                                CacheStore.ProductCache.saveProductList(context, productList);
                                                // The year-founded list is reversed in place before
                                                // saving, so the cached params hold it in reverse of
                                                // the server order.
                                                Collections.reverse(params.getLsYearFounded().getMapPojo());
                                                CacheStore.ProductCache.saveParams(context, params);
                                                CacheStore.ProductCache.saveProductImage(context, product);

                                                Loading.cancelLoading();

                                                // Only sequences 1 and 2 open a screen. Any other
                                                // value would save the data but leave the user here
                                                // with loading cancelled.
                                                switch (prod_seq) {
                                                    case 1:
                                                        openFundProductInfo();
                                                        break;
                                                    case 2:
                                                        openLendProductInfo();
                                                        break;
                                                }
                                            }
                                        });
                            }
                        });
            }
        });
    }

    private void openFundProductInfo() {
        Intent intent = new Intent(EOLandingActivity.this, FundProductInfoActivity.class);
        startActivity(intent);
    }

    /**
     * An MB2 launch opens the lending product info directly. Otherwise a VerificationFlow is
     * created, and loading stays visible until it reports back through onActivityResult.
     */
    private void openLendProductInfo() {
        if (ISubject.getInstance().isFromMB2()) {
            final Intent intent = new Intent(EOLandingActivity.this, LendProductInfoActivity.class);
            Loading.cancelLoading();
            startActivity(intent);
        } else {
            // After verification, the stored cache is reloaded and updated with the verified cif,
            // user id and phone, then the lending screen opens. If verification finishes without
            // success, the user is logged out.
            loginHandler = new VerificationFlow(this, cacheUserInput.getUserId()) {
                @Override
                public void onUserVerified(Activity activity, String userId, String cif, String phoneNumber) {
                    CacheUserInputRequestBean cache = CacheStore.UserInputCache.load(activity);
                    cache.setCif(cif);
                    cache.setUserId(userId);
                    cache.getGeneralInfo().setPhoneNumber(phoneNumber);
                    CacheStore.UserInputCache.save(activity, cache);
                    final Intent intent = new Intent(activity, LendProductInfoActivity.class);
                    Loading.cancelLoading();
                    EOLandingActivity.this.startActivity(intent);
                }

                @Override
                public void onVerifyFinished(Activity activity, String userId, String cif) {
                    navigateToLogout();
                }
            };
        }
    }

    private void bindExistingAccount() {
        // The verified cif must equal the cached cif. cacheUserInput.getCif() is dereferenced, so
        // it must be non-null here.
        loginHandler = new VerificationFlow(this, cacheUserInput.getUserId()) {
            @Override
            public void onUserVerified(Activity activity, String userId, String cif, String phoneNumber) {
                if (cacheUserInput.getCif().equals(cif)) {
                    // On a match, the verified identity is saved into the stored cache, and
                    // fetchAllData then resumes the cached page. On a mismatch, an error alert is
                    // shown and confirming it logs out.
                    CacheUserInputRequestBean cache = CacheStore.UserInputCache.load(activity);
                    cache.setCif(cif);
                    cache.setUserId(userId);
                    cache.getGeneralInfo().setPhoneNumber(phoneNumber);
                    CacheStore.UserInputCache.save(activity, cache);
                    fetchAllData(activity);
                } else {
                    Loading.cancelLoading();
                    SHAlert.showAlertDialog(activity, getString(R.string.eo_lbl_err),
                            getString(R.string.eo_lbl_cacheError), new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    navigateToLogout();
                                }
                            });
                }
            }

            @Override
            public void onVerifyFinished(Activity activity, String userId, String cif) {
                navigateToLogout();
            }
        };
    }

    private void fetchAllData(Activity activity) {
        // Shows loading and runs FetchAllData with false. On success the activity moves to the
        // page cached by retrieveCache, then loading is cancelled.
        Loading.showLoading(activity);
        FetchAllData.fetch(activity, false, new FetchAllData.OnFetchStatus() {
            @Override
            public void onFetchAllSuccess() {
                CacheStore.LoginNavigator.navigateToCachedPage(activity);

                Loading.cancelLoading();
            }

            @Override
            public void onFetchError(String errMsg) {
            }
        });
    }

    @Override
    public String getModuleType() {
        // Module type string returned to the base activity.
        return "L";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every lifecycle override here passes the event to
        // com.dynatrace.android.callback.Callback first and then calls the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
