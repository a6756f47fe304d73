/*
 * Shows a product welcome screen built from cached product details and sends the user down one of
 * several onboarding paths when they tap continue. If ISubject reports isFromMB2, checkCompletion
 * runs a chain of SOAP calls, each started from the previous call's result callback: completion
 * checking, then customer status, then reference-number generation. If the cached input marks a
 * bound account, a VerificationFlow is started and its results reach it through onActivityResult.
 * Otherwise the user is asked whether they are an existing customer. Every dialog answer returns
 * through onActionSelected, keyed by dialog tag and action id, and most changes to the shared
 * userInputCache are saved back to CacheStore straight away so that later screens can read them.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.ActiveStaffActivity;
import com.norlanix.brivevex.eone.activity.general.HandleSpecialActivity;
import com.norlanix.brivevex.eone.activity.general.VerifyUserActivity;
import com.norlanix.brivevex.eone.activity.general.VerificationFlow;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.request.YourInfoBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessEditInfoRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.norlanix.brivevex.eone.bean.result.funding.NationalityInfo;
import com.norlanix.brivevex.eone.bean.result.funding.ProductInfo;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SAccInfoInput;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductInfoDetail;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SProductList;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.result.share.SCreateAccountDL;
import com.norlanix.brivevex.eone.bean.result.share.SGenerateRefNo;
import com.norlanix.brivevex.eone.bean.result.share.SUserCheckStatus;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.eone.bean.uibean.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;

import java.util.ArrayList;

public class WelcomeInfoActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback{

    /**
     * Tag of the nationality dialog. It works as a switch case label in onActionSelected only
     * because it is a final field set from a string literal, which makes it a compile-time
     * constant.
     */
    private final String nationalityDialogTag = "key dialog nationally";
    /**
     * Tag of the existing-customer dialog. onActionSelected checks it with equalsIgnoreCase before
     * the switch.
     */
    private final String exitDialogTag = "key dialog exiting";
    /**
     * Action ids carried by the Yes and No buttons of the existing-customer dialog. They are
     * compared case-insensitively.
     */
    private final String actionYes = "YES";
    private final String actionNo = "NO";
    /**
     * Filled by showNationalityDialog. When an ineligible nationality is chosen, its message title
     * and content supply the branch-visit dialog.
     */
    private SProductList productList;
    /**
     * The list that built the nationality buttons, so a button's action id can be matched back to
     * its entry by nationality code.
     */
    private ArrayList<NationalityInfo> nationalityList;

    /**
     * In-memory copy of the cached user input. Most changes to it are followed by saveUserInput so
     * that the cache and this copy stay in step.
     */
    private CacheUserInputRequestBean userInputCache;
    private SProductInfoDetail productDetail;
    /**
     * Built from general info in inflateContent, then replaced from the cache in
     * submitAccountInfo. onFundingFinished copies it back into general info.
     */
    private YourInfoBean yourInfo;
    private GeneralInfoRB generalInfo;
    /**
     * Set only on the bound-account path. While it is null, onActivityResult has nothing to
     * forward.
     */
    private VerificationFlow pendingLinkCallback;

    //region Override base activity
    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_welcome;
    }

    @Override
    protected void setupData() {
        // initViews reads productDetail and the continue handler reads userInputCache, so if
        // either is null those lines throw NullPointerException.
        productDetail = CacheStore.ProductCache.getProductInfoDetail(this);
        userInputCache = CacheStore.UserInputCache.getUserInput(this);
    }

    @Override
    public String getModuleType() {
        // Module code handed to the base activity. It is used as it stands.
        return "WP";
    }

    @Override
    public void initViews() {
        hideTopBar();
        ImageView imgLeftIcon = (ImageView) findViewById(R.id.ivBack);
        imgLeftIcon.setVisibility(View.VISIBLE);
        imgLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isRapidClick gates repeated taps before the screen refreshes the session and
                // closes.
                if (!isRapidClick()) {
                    refreshSessionAndFinish();
                }
            }
        });

        // Title and both description parts arrive as HTML strings and are rendered through
        // SHFormatter.
        ProductInfo info = productDetail.getLsProductInfo();

        GreatEOTextView tvTitle = (GreatEOTextView) findViewById(R.id.gtvTitle);
        tvTitle.setText(SHFormatter.HtmlTextView.getHtmlText(info.getProductTitle()));

        GreatEOTextView tvDesc = (GreatEOTextView) findViewById(R.id.gtvDesc);
        tvDesc.setText(SHFormatter.HtmlTextView.getHtmlText(info.getProductDesc()));

        GreatEOTextView tvDesc2 = (GreatEOTextView) findViewById(R.id.gtvDesc2);
        tvDesc2.setText(SHFormatter.HtmlTextView.getHtmlText(info.getProductDescP2()));

        RelativeLayout rlParent = (RelativeLayout) findViewById(R.id.rlParent);
        rlParent.setBackground(ContextCompat.getDrawable(this, R.drawable.app_syarat));

        View gbvCancel = findViewById(R.id.gbvCancel);
        gbvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel logs the user out without a confirmation dialog.
                navigateToLogout();
            }
        });

        View gbvContinue = findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three routes are possible: an isFromMB2 user goes through the completion check,
                // a bound-account user goes through verification, and anyone else is asked whether
                // they are an existing customer.
                if (ISubject.getInstance().isFromMB2()) {
                    checkCompletion();
                } else if (userInputCache.isBindAcc()) {
                    // The flag is saved before the flow is created, so the cached input already
                    // reports an existing user while verification runs.
                    userInputCache.setExisting(true);
                    CacheStore.UserInputCache.saveUserInput(WelcomeInfoActivity.this, userInputCache);
                    // The flow's results arrive via onActivityResult, which calls
                    // handleActivityResult. On success, onUserVerified stores the returned cif,
                    // user id and phone number and then runs checkOnBoardingCompletion.
                    pendingLinkCallback = new VerificationFlow(WelcomeInfoActivity.this, userInputCache.getUserId()) {
                        @Override
                        public void onUserVerified(Activity activity, String userId,
                                                   String cif, String phoneNumber) {
                            // Rereads the cached input instead of using the userInputCache field.
                            // The field is not updated by this callback.
                            CacheUserInputRequestBean bean = CacheStore.UserInputCache.getUserInput(activity);
                            bean.setCif(cif);
                            bean.setUserId(userId);
                            bean.getGeneralInfo().setPhoneNumber(phoneNumber);
                            CacheStore.UserInputCache.saveUserInput(activity, bean);
                            checkOnBoardingCompletion(activity);
                        }
                    };
                } else {
                    showExistingCustomerDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the pending verification flow, if there is one, after the base
        // class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        if (pendingLinkCallback != null) {
            pendingLinkCallback.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void showExistingCustomerDialog() {
        // The existing-customer dialog has an empty middle text. Its Yes and No buttons carry
        // actionYes and actionNo, and onActionSelected handles the answer under exitDialogTag.
        NormalUiDialogBean normalUiDialog = NormalUiDialogBean.InstanceWithoutResId(
                exitDialogTag,
                getString(R.string.eo_dialog_existingCustomer),
                "",
                getString(R.string.eo_dialog_existingCustomerDesc)
        );

        ButtonStyleDialog btnDataYes = new ButtonStyleDialog(getString(R.string.btn_yes), actionYes, GreatEOButtonView.ButtonType.TYPE_0);
        ButtonStyleDialog btnDataNo = new ButtonStyleDialog(getString(R.string.btn_no), actionNo, GreatEOButtonView.ButtonType.TYPE_0);
        normalUiDialog.addButtonSingleRow(btnDataYes);
        normalUiDialog.addButtonSingleRow(btnDataNo);
        showDialog(normalUiDialog);
    }

    @Override
    public void inflateContent() {
        // This local variable shadows the generalInfo field. Only yourInfo is filled here.
        GeneralInfoRB generalInfo = userInputCache.getGeneralInfo();
        yourInfo = new YourInfoBean();
        yourInfo.setPhoneNo(generalInfo.getPhoneNumber());
        yourInfo.setEmail(generalInfo.getEmail());
        yourInfo.setName(generalInfo.getFullName());
        yourInfo.setReferralCode(generalInfo.getReferralCode());
    }

    //endregion

    //region On Action Selected
    @Override
    public void onActionSelected(UIDialogBeanBase b) {
        // Dispatch order is the existing-customer tag first, then the contact tag, then a switch
        // over the remaining tags.
        if (b.getTag().equalsIgnoreCase(exitDialogTag)) {
            clearDialogs();
            // Yes marks the user as existing and opens VerifyUserActivity.
            if (b.getActionId().equalsIgnoreCase(actionYes)) {
                userInputCache.setExisting(true);
                CacheStore.UserInputCache.saveUserInput(this, userInputCache);
                refreshSessionAndStart(new Intent(this, VerifyUserActivity.class));
            } else if (b.getActionId().equalsIgnoreCase(actionNo)) {
                // No marks the user as a new customer. With the staff directory flag set,
                // ActiveStaffActivity opens; otherwise the account info is submitted.
                userInputCache.setExisting(false);
                CacheStore.UserInputCache.saveUserInput(this, userInputCache);
                if (ISubject.getInstance().isStaffDirFlag()) {
                    refreshSessionAndStart(new Intent(this, ActiveStaffActivity.class));
                } else {
                    submitAccountInfo();
                }
            }
        } else if (b.getTag().equalsIgnoreCase("key dialog contact")) {
            // The contact dialog fires the create-account call. Its result is not inspected:
            // loading is cancelled and the user is logged out in every case that reaches
            // taskEndResult.
            Loading.showLoading(this);
            SetupWS ws = new SetupWS();
            SimpleSoapResult rs = new SimpleSoapResult(WelcomeInfoActivity.this) {
                @Override
                public void taskEndResult(SoapShareBaseBean result) {
                    onCreateAccountResult((SCreateAccountDL) result);
                }

                public void onCreateAccountResult(SCreateAccountDL result) {
                    Loading.cancelLoading();
                    navigateToLogout();
                }
            };
            ws.accountOnBoardingCreateAccountDL(userInputCache, rs);
        } else {

            // Tags that match no case fall through and are ignored.
            switch (b.getTag()) {
                case nationalityDialogTag:
                    if (b.getActionId().equalsIgnoreCase("_exit")) {
                        finish();
                    }
                    // Finds the nationality whose code equals the chosen action id. For example,
                    // if the id matches the second entry's code, that code is stored as the
                    // nationality. An eligible nationality opens document upload; an ineligible
                    // one shows the branch-visit dialog.
                    for (int i = 0; i < nationalityList.size(); i++) {
                        if (b.getActionId().equalsIgnoreCase(nationalityList.get(i).getNationalityCode())) {
                            userInputCache.getGeneralInfo().setNationality(nationalityList.get(i).getNationalityCode());
                            if (nationalityList.get(i).isEligible()) {
                                openDocumentUpload();
                            } else {

                                UIDialogBeanBase dialogBase = DialogFactory.branchVisitDialog(this, productList.getMsgTitle(), productList.getMsgContent(), false);
                                showDialog(dialogBase);
                            }
                        }
                    }
                    break;
                case "key dialog quit and cache":
                    // Uploads the cached input if needed, then clears the dialogs.
                    UpdateUserInputData.uploadCacheUserInputIfNeeded(this, b);
                    clearDialogs();
                    break;
                case "key dialog too many":
                    // On this dialog only the OK action does anything: it logs the user out.
                    if (b.getActionId().equalsIgnoreCase("key action ok")) {
                        navigateToLogout();
                    }
                    break;
                case "key dialog branch":
                    // OK runs the same create-account call as the contact tag and then logs out.
                    if (b.getActionId().equalsIgnoreCase("key action ok")) {
                        Loading.showLoading(this);
                        SetupWS ws = new SetupWS();
                        SimpleSoapResult rs = new SimpleSoapResult(WelcomeInfoActivity.this) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean result) {
                                onCreateAccountResult((SCreateAccountDL) result);
                            }

                            public void onCreateAccountResult(SCreateAccountDL result) {
                                Loading.cancelLoading();
                                navigateToLogout();
                            }
                        };
                        ws.accountOnBoardingCreateAccountDL(userInputCache, rs);
                    }
                    break;
            }
        }
    }
    //endregion

    //region services

    private void submitAccountInfo() {
        yourInfo = new YourInfoBean();
        // yourInfo is replaced by the copy held in the cache.
        yourInfo = CacheStore.UserInputCache.getYourInfo(this);
        Loading.showLoading(this);

        SetupWS ws = new SetupWS();
        // On success, onFundingFinished first merges yourInfo into general info. The reference
        // number is then stored and the nationality dialog follows.
        SimpleSoapResult result = new SimpleSoapResult(WelcomeInfoActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                onInfoInputResult((SAccInfoInput) result);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean result, boolean isNetworkError) {
                onInfoInputError((SAccInfoInput) result, isNetworkError);
            }

            public void onInfoInputResult(SAccInfoInput result) {
                onFundingFinished();
                Loading.cancelLoading();
                userInputCache.getGeneralInfo().setReferenceNumber(result.getAccountOnBoarding().getReferenceNumber());
                CacheStore.UserInputCache.saveUserInput(WelcomeInfoActivity.this, userInputCache);
                showNationalityDialog();
            }

            // Reported to SimpleSoapResult through isSkipError. It becomes true only after one of
            // the two status codes below has shown its own dialog.
            boolean errorWS = false;

            @Override
            public boolean isSkipError() {
                return errorWS;
            }

            public void onInfoInputError(SAccInfoInput result, boolean isNetworkError) {
                // For any other status code, errorWS stays false and this handler does not cancel
                // the loading indicator.
                if (result.getObHeader().getStatusCode().equals("omni.003")) {
                    UIDialogBeanBase dialogBase = DialogFactory.invalidPhoneDialog(WelcomeInfoActivity.this);
                    showDialog(dialogBase);
                    Loading.cancelLoading();
                    errorWS = true;
                } else if (result.getObHeader().getStatusCode().equals("omni.00031")) {
                    Loading.cancelLoading();
                    UIDialogBeanBase dialogBase = DialogFactory.tooManyTimeDialog(WelcomeInfoActivity.this, result.getErrorTitle(), result.getErrorContent());
                    showDialog(dialogBase);
                    errorWS = true;
                }
            }
        };
        // The phone number is sent with "9" prepended, so "8123" goes out as "98123".
        ws.accountOnBoardingInfoInput("9" + yourInfo.getPhoneNo(), result);
    }

    private void showNationalityDialog() {

        // Only the first product's nationality list is used. An empty product list throws
        // IndexOutOfBoundsException at list.get(0).
        productList = CacheStore.ProductCache.getProductList(this);

        ArrayList<ProductInfo> list = productList.getLsProductInfo();

        nationalityList = list.get(0).getLsNationalityInfo();
        NormalUiDialogBean dialog = NormalUiDialogBean.InstanceWithoutResId(
                nationalityDialogTag,
                getString(R.string.eo_dialog_nationallyQuestion),
                "",
                ""
        );

        dialog.setCrossAction(true);

        // One button per nationality, with the nationality name as its label and the nationality
        // code as its action id.
        for (int i = 0; i < nationalityList.size(); i++) {
            ButtonStyleDialog buttonStyleDialog = new ButtonStyleDialog(nationalityList.get(i).getNationality(), nationalityList.get(i).getNationalityCode(), GreatEOButtonView.ButtonType.TYPE_0);
            dialog.addButtonSingleRow(buttonStyleDialog);
        }
        showDialog(dialog);
    }

    private void openDocumentUpload() {
        // Fetches the document list for the product key, passing null as the second argument and
        // the business-info flag. On the result it caches the list and the user input, opens
        // UploadDocumentActivity and finishes this screen.
        Loading.showLoading(this);
        SetupWS ws = new SetupWS();
        SimpleSoapResult result = new SimpleSoapResult(WelcomeInfoActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean result) {
                onDocListResult((SRetrieveDocList) result);
            }

            public void onDocListResult(SRetrieveDocList result) {
                CacheStore.ProductCache.saveDocList(WelcomeInfoActivity.this, result);
                CacheStore.UserInputCache.saveUserInput(WelcomeInfoActivity.this, userInputCache);
                Loading.cancelLoading();
                Intent intent = new Intent(WelcomeInfoActivity.this, UploadDocumentActivity.class);
                startActivity(intent);
                finish();
            }
        };
        ws.accountOnBoardingRetrieveDocList(userInputCache.getProductKey(), null, userInputCache.hasBusinessInfo(), result);
    }

    @Override
    public void onFundingFinished() {
        // Copies yourInfo's phone number, email, name and referral code into the cached general
        // info, sets the display name and saves.
        generalInfo = userInputCache.getGeneralInfo();
        if (generalInfo == null) {
            generalInfo = new GeneralInfoRB();
        }

        // yourInfo must be non-null here, or these calls throw.
        generalInfo.setPhoneNumber(yourInfo.getPhoneNo());
        generalInfo.setEmail(yourInfo.getEmail());
        generalInfo.setFullName(yourInfo.getName());
        generalInfo.setReferralCode(yourInfo.getReferralCode());
        userInputCache.setDisplayName(yourInfo.getName());
        CacheStore.UserInputCache.saveUserInput(this, userInputCache);
    }

    public void checkCompletion() {
        // Final because the nested callbacks capture it. The whole chain works on this bean, not
        // on the userInputCache field.
        final CacheUserInputRequestBean bean = CacheStore.UserInputCache.getUserInput(this);
        Loading.showLoading(this);
        SetupWS ws = new SetupWS();
        SimpleSoapResult rs = new SimpleSoapResult(WelcomeInfoActivity.this) {
            @Override
            public void taskEndResult(SoapShareBaseBean r) {
                onCompletionResult((SCompletion) r);
            }

            public void onCompletionResult(SCompletion r) {
                // Decision order: when both lending and funding are complete, the user goes to
                // APPLIED. When funding alone is complete, a user eligible for lending goes to
                // product info step 2, and anyone else goes to NON_ALLOW. When funding is not
                // complete, the customer status check runs.
                if (r.isLendingComplete() && r.isFundingComplete()) {
                    Loading.cancelLoading();
                    Intent i = new Intent(WelcomeInfoActivity.this, HandleSpecialActivity.class);
                    i.putExtra("handle special", HandleSpecialActivity.SpecialType.APPLIED);
                    startActivity(i);
                    return;
                }

                if (r.isFundingComplete()) {
                    if (r.isEligibleLending() && !r.isLendingComplete()) {
                        // The account number and general info from the response are saved before
                        // product info opens at step 2.
                        bean.setAccNo(r.getAccountNo());
                        bean.setGeneralInfo(r.getGeneralInfo());
                        CacheStore.UserInputCache.saveUserInput(WelcomeInfoActivity.this, bean);
                        openProductInfo(WelcomeInfoActivity.this, 2);
                        return;
                    }
                    Intent i = new Intent(WelcomeInfoActivity.this, HandleSpecialActivity.class);
                    i.putExtra("handle special", HandleSpecialActivity.SpecialType.NON_ALLOW);
                    startActivity(i);
                    Loading.cancelLoading();
                    return;
                }

                SetupWS ws = new SetupWS();
                SimpleSoapResult rs = new SimpleSoapResult(WelcomeInfoActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean r) {
                        onUserStatusResult((SUserCheckStatus) r);
                    }

                    @Override
                    public void taskEndServerError(SoapShareBaseBean r, boolean err) {
                        onUserStatusError((SUserCheckStatus) r, err);
                    }

                    public void onUserStatusResult(SUserCheckStatus r) {
                        // Keeps the locally chosen product type, subscription type, phone number
                        // and account type, then restores them after the server's general info
                        // replaces the cached one. If the cached product type was "X", it is still
                        // "X" after the restore.
                        String funding_prodType = bean.getGeneralInfo().getProductType();
                        String funding_subscriptionType = bean.getGeneralInfo().getSubscriptionType();
                        String funding_phoneNumber = bean.getGeneralInfo().getPhoneNumber();
                        String funding_accountType = bean.getGeneralInfo().getAccountType();

                        bean.setNPWP(r.hasNPWP());

                        bean.setGeneralInfo(r.getGeneralInfo());
                        bean.getGeneralInfo().setProductType(funding_prodType);
                        bean.getGeneralInfo().setSubscriptionType(funding_subscriptionType);
                        bean.getGeneralInfo().setPhoneNumber(funding_phoneNumber);
                        bean.getGeneralInfo().setAccountType(funding_accountType);

                        // The business edit info is filled from the status response and assumed to
                        // be non-null in the bean.
                        BusinessEditInfoRB info = bean.getBusinessEditInfoRB();
                        info.setFullName(r.getGeneralInfo().getFullName());
                        info.setBusinessName(r.getBusinessInformation().getBusinessName());
                        info.setPhoneNumber(r.getBusinessInformation().getPhoneNumber());
                        info.setPosition(r.getGeneralInfo().getPosition());
                        info.setBusinessIndustry(r.getGeneralInfo().getBusinessIndustry());
                        info.setYearFounded(r.getBusinessInformation().getYearFounded());
                        info.setAddressRB(r.getBusinessAddress());

                        bean.setKTPExpired(r.isKTPExpired());
                        bean.setExisting(true);
                        bean.setHasBusinessInfo(r.hasBusinessInfo());
                        bean.setDisplayName(r.getGeneralInfo().getFullName());
                        bean.setMailingAddress(r.getMailingAddress());
                        CacheStore.ProductCache.saveUserCheckStatus(WelcomeInfoActivity.this, r);

                        // Outside the customer segment, the business address and information are
                        // kept and monthly income is cleared. The bean is then saved and
                        // CONDUCT_STAFF is shown, with no reference number generated.
                        if (!r.isCustomerSegment()) {
                            bean.setBusinessAddress(r.getBusinessAddress());
                            bean.setBusinessInformation(r.getBusinessInformation());
                            bean.getGeneralInfo().setMonthlyIncome("");
                            CacheStore.UserInputCache.saveUserInput(WelcomeInfoActivity.this, bean);

                            Intent i = new Intent(WelcomeInfoActivity.this, HandleSpecialActivity.class);
                            i.putExtra("handle special", HandleSpecialActivity.SpecialType.CONDUCT_STAFF);
                            startActivity(i);
                            Loading.cancelLoading();
                            return;
                        }

                        // Inside the customer segment, a reference number is generated for the cif
                        // with an empty second argument. Its result is stored before the
                        // business-info exit screen opens.
                        SetupWS ws = new SetupWS();
                        SimpleSoapResult rs = new SimpleSoapResult(WelcomeInfoActivity.this) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean r) {
                                onRefNoResult((SGenerateRefNo) r);
                            }

                            public void onRefNoResult(SGenerateRefNo r) {
                                bean.getGeneralInfo().setReferenceNumber(r.getReferenceNumber());
                                CacheStore.UserInputCache.saveUserInput(WelcomeInfoActivity.this, bean);
                                Loading.cancelLoading();
                                // finish only marks this activity to close, so the startActivity
                                // that follows still runs from it.
                                finish();
                                openExitBusinessInfo(WelcomeInfoActivity.this);
                            }
                        };
                        ws.accountOnBoardingGenerateRefNumber(bean.getCif(), "", rs);
                    }

                    // Set true only for the handled status code below, so isSkipError reports
                    // whether this callback has already dealt with the error.
                    boolean errorWS = false;

                    @Override
                    public boolean isSkipError() {
                        return errorWS;
                    }

                    public void onUserStatusError(SUserCheckStatus r, boolean err) {
                        // Only this status code is handled here. Any other code resets errorWS to
                        // false and shows nothing.
                        switch (r.getObHeader().getStatusCode()) {
                            case "MIB.0000130":
                                Loading.cancelLoading();
                                Intent i = new Intent(WelcomeInfoActivity.this, HandleSpecialActivity.class);
                                i.putExtra("handle special", HandleSpecialActivity.SpecialType.NON_POSTAL);
                                // MapPojo is cast to Parcelable to pick the matching putExtra
                                // overload, which carries the error title and content.
                                i.putExtra("error message", (Parcelable) new MapPojo(r.getErrorTitle(), r.getErrorContent()));
                                startActivity(i);
                                finish();
                                errorWS = true;
                                break;
                            default:
                                errorWS = false;
                                break;
                        }
                    }
                };
                ws.accountOnBoardingCheckCustomerStatus(bean.getCif(), rs);
            }
        };
        // Starts the chain with the cached user id.
        ws.accountOnBoardingCompletionChecking(bean.getUserId(), rs);
    }


    private void openExitBusinessInfo(Context con) {
        // Opens the business-info exit screen from the given context.
        con.startActivity(new Intent(con, ExitBusinessInfoActivity.class));

    }

}
