/*
 * Builds the product-selection page from the cached product list and handles taps on it. Products
 * are listed under category subheaders. The header's cancel action asks the listener to show a
 * quit dialog. Tapping a product whose type is "EONE" (case-insensitive) opens the external
 * module. Any other product is written into the cached user input, and then a chain of web-service
 * calls runs: product info first, then params, and then a reference number for the two Nyala keys,
 * before ShareWelcomeActivity opens. The productList field, filled in loadData, is read by both
 * buildUi and findProduct, so loadData must run before either of them.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.ShareWelcomeActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBasicRefNo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductList;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObProductSelectedBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.callback.CallEOModule;

public class ProductListController extends BaseUiController {

    private final String tagTanda360 = "UI_TAG_TANDA_360";
    private final String tagGiroIndividual = "UI_TAG_GIRO_INVIDIDUAL";
    private final String tagGiroBusiness = "UI_TAG_GIRO_BUSINESS";
    private final String tagKpr = "UI_TAG_KPR";
    private final String tagKpm = "UI_TAG_KPM";
    private final String tagCreditCard = "UI_TAG_CREDIT_CARD";
    private final String tagKta = "UI_TAG_KTA";
    /**
     * Every product row carries this same tag, so onUiChange tells products apart by the row's
     * header text rather than by its tag.
     */
    private final String tagTab = "UI_TAG_TAB";
    /**
     * Shared by the header bean built in buildUi and the matching case in onUiChange.
     */
    private final String tagHeader = "header";
    /**
     * Cached list whose order sets the row order and the category grouping in buildUi; findProduct
     * searches it by name.
     */
    private SRetrieveProductList productList;

    public ProductListController(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        // Reads the product list from the onboarding cache; this page does not make a network call
        // for it.
        productList = OnboardingCache.ProductCache.getProductList(context);
    }

    @Override
    protected void buildUi(Context context) {
        // Holds the last category that got a subheader. A new subheader is added only when the
        // category changes, so the grouping depends on the list order. For example, categories A,
        // A, B, A produce the subheaders A, B, A.
        String currentCategory = "";
        UiBean uiBean = new UiBean<>(tagHeader, new UiObHeaderBean(context.getString(R.string.ob_lbl_choose_product_caps), "", false, UiObHeaderBean.TypeActionClick.CANCEL));
        // The CLICK action is set on the header and on every product row, which are the beans
        // onUiChange handles by tag.
        uiBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(uiBean);
        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceTextWithMargin(context.getString(R.string.ob_lbl_info_products), ContextCompat.getColor(context, R.color.color888888), Gravity.CENTER, new Margin(5, 10, 5, 10), 0, 14)));

        for (SLsProductInfo info : productList.getLsProductInfo()) {
            if (!currentCategory.equals(info.getCategory())) {
                // Subheader text is the raw category value. It is emitted before the first product
                // of each run of equal categories.
                addContent(new UiBean("ui tag none", new UiObSubHeaderBean(info.getCategory())));
                currentCategory = info.getCategory();
            }
            // The row's header text is the product name. findProduct later matches that exact
            // string to find the product again.
            uiBean = new UiBean<>(tagTab, UiObProductSelectedBean.newInstance(info.getProductName(), info.getProductDesc()));
            uiBean.setUiAction(UiBean.Ui1Action.CLICK);
            addContent(uiBean);
            // A divider line follows each product row, including the last one.
            addContent(new UiBean("ui tag none", UiBean.Ui1Type.LINE));
        }
    }

    @Override
    public void onUiChange(ViewGroup[] vgs, View vg, Context context, UiBean uiBean, DialogResultListener loadingWidgetList) {
        // Tags other than header and product rows fall through and do nothing.
        switch (uiBean.getTag()) {
            case tagHeader:
                // The header acts only when its action type is CANCEL. The quit dialog bean is
                // handed back through loadingWidgetList.onResult rather than shown here.
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.CANCEL))
                    loadingWidgetList.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
            case tagTab:
                // The product is found by its displayed name. Its type is compared to "EONE"
                // ignoring case, so "eone" also goes to the external module; any other type starts
                // onboarding with the same lookup.
                if(findProduct(uiBean.getUiObProductSelectedBean().getHeaderText()).getProductType().equalsIgnoreCase("EONE")) {
                        openEoneModule(context);
                    }else {
                        startProductOnboarding(context, findProduct(uiBean.getUiObProductSelectedBean().getHeaderText()));
                    }
                break;
        }
    }

    private void openEoneModule(Context context){
        // The context is cast to Activity, so this page must be hosted by an Activity. The session
        // token from AppSession is passed along.
        CallEOModule.goModule((Activity) context, AppSession.getInstance().getToken());
    }

    private void startProductOnboarding(final Context context, final SLsProductInfo product) {
        // With a null product the method returns before touching the cache or showing the loading
        // dialog.
        if (product == null)
            return;
        //update userInput to current product
        CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        // The selection is written into the cached user input and saved before any network call,
        // so the later steps read the new product key from the cache.
        userInputRequestBean.getGeneralInfo().setProductType(product.getProductType());
        userInputRequestBean.getGeneralInfo().setSubscriptionType(product.getSubscriptionType());
        userInputRequestBean.getGeneralInfo().setAccountType(product.getAccountType());
        userInputRequestBean.setProductKey(product.getProductKey());
        OnboardingCache.UserInputCache.saveUserInputCache(context, userInputRequestBean);

        // The loading dialog stays up through the product-info and params calls and is dismissed
        // only inside the params callback.
        LoadingDialog.show(context);
        // The product key is read back from the user-input cache saved just above.
        new SetupWS().accountOnBoardingRetrieveProductImage(OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey(),
                new SimpleSoapResult(context) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean result) {
                        handleProductInfo((SRetrieveProductInfo) result);
                    }

                    public void handleProductInfo(SRetrieveProductInfo productInfo) {
                        // Copies type, subscription type, nationality info and key from the tapped
                        // list entry onto the retrieved product info before caching it.
                        productInfo.getLsProductInfo().setProductType(product.getProductType());
                        productInfo.getLsProductInfo().setSubscriptionType(product.getSubscriptionType());
                        productInfo.getLsProductInfo().setLsNationalityInfo(product.getLsNationalityInfo());
                        productInfo.getLsProductInfo().setProductKey(product.getProductKey());
                        OnboardingCache.ProductCache.saveProductInfo(context, productInfo);
                        // The params request is started only after the product info has been
                        // saved, which keeps the two calls in strict order.
                        new SetupWS().accountOnBoardingRetrieveParams(new SimpleSoapResult(context) {
                            @Override
                            public void taskEndResult(SoapShareBaseBean result) {
                                handleParams((SRetrieveParams) result);
                            }

                            public void handleParams(SRetrieveParams ret) {
                                // The params are cached first, and only then is the key checked
                                // for a reference-number request.
                                OnboardingCache.ProductCache.saveParams(context, ret);
                                //begin generate ReferenceNumber for nyala basic & individual
                                if(OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey().equalsIgnoreCase("NYALABASIC_KEY")) {
                                    new SetupWS().accountOnBoardingNyalaBasicGenerateRefNo(new SimpleSoapResult(context) {
                                        @Override
                                        public void taskEndResult(SoapShareBaseBean result) {
                                            handleRefNo((SNyalaBasicRefNo) result);
                                        }
                                        public void handleRefNo(SNyalaBasicRefNo ret) {
                                            //save references number
                                            CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                                            // The reference number goes into general info, which
                                            // is saved back to the user-input cache, and is also
                                            // kept in its own Nyala-basic slot.
                                            userInputRequestBean.getGeneralInfo().setReferenceNumber(ret.getReferenceNumber());
                                            OnboardingCache.UserInputCache.saveUserInputCache(context, userInputRequestBean);
                                            OnboardingCache.UserInputCache.saveReferenceNumberNyalaBasic(context, ret.getReferenceNumber());
                                        }
                                    });
                                }else if(OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey().equalsIgnoreCase("NYALAINDIVIDU_KEY")) {
                                    // Same flow as the basic branch, but it calls the individual
                                    // endpoint and stores the number in the individual slot.
                                    new SetupWS().accountOnBoardingNyalaIndividuGenerateRefNo(new SimpleSoapResult(context) {
                                        @Override
                                        public void taskEndResult(SoapShareBaseBean result) {
                                            handleRefNo((SNyalaBasicRefNo) result);
                                        }
                                        public void handleRefNo(SNyalaBasicRefNo ret) {
                                            //save references number
                                            CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
                                            userInputRequestBean.getGeneralInfo().setReferenceNumber(ret.getReferenceNumber());
                                            OnboardingCache.UserInputCache.saveUserInputCache(context, userInputRequestBean);
                                            OnboardingCache.UserInputCache.saveReferenceNumberNyalaIndividual(context, ret.getReferenceNumber());
                                        }
                                    });
                                }
                                // These lines run right after a reference-number request is
                                // issued, without waiting for its result. The number is written to
                                // the cache whenever that callback arrives.
                                LoadingDialog.dismiss();
                                Intent intent = new Intent(context, ShareWelcomeActivity.class);
                                // Opens the welcome screen with a plain intent that carries no
                                // extras; the data travels through the cache.
                                context.startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Nothing is saved here; the selection is persisted in startProductOnboarding.
     */
    @Override
    protected void saveData(Context context) {
    }

    /**
     * Linear search by exact, case-sensitive name. With duplicate names the first one wins, and
     * the method returns null when no name matches.
     */
    private SLsProductInfo findProduct(String productName) {
        for (SLsProductInfo lsProduct : productList.getLsProductInfo()) {
            if (lsProduct.getProductName().equals(productName))
                return lsProduct;
        }
        return null;
    }

    @Override
    public void dismissDialog(ViewGroup[] vgs, Context context, FrameLayout form, UiDialogBaseBean dialogBaseBean, String code) {
        // Hides the dialog form, then passes the dialog bean and its result code on. The context
        // must be a BaseActivity.
        form.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialogBaseBean, code);
    }

    @Override
    public String getPageName() {
        // Short page identifier returned to callers of getPageName.
        return "PL";
    }
}
