/*
 * Shows one page per product title and description entry in the inherited productInfo, and on the
 * main button logs a product-start event and then either opens a nationality picker or asks for
 * camera permission before proceedToShare. A picked nationality is written into the onboarding
 * user-input cache. An ineligible nationality opens a branch-visit dialog, and that dialog's OK
 * button calls createAccount. createAccount sends the cached input, plus the navigation tags as
 * JSON, to the account-creation service and calls goToLogout when the result arrives. Whether the
 * picker appears depends on the product key held in the cache, not on the key in productInfo.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductTitleDesc;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreateAccountDL;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SLsNationalInfo;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiVpContentBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PermissionHelper2;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

import java.util.ArrayList;

public class ShareWelcomeActivity extends BaseJoVPActivity {
    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public ArrayList<UiVpContentBean> getContentBeans() {
        ArrayList<UiVpContentBean> uiVpContentBeans = new ArrayList<>();
        // Builds one page per entry, in list order; an empty list gives no pages.
        for(SLsProductTitleDesc productTitleDesc : productInfo.getLsProductInfo().getLsProductTitleDesc()){
            UiVpContentBean uiVpContentBean = new UiVpContentBean(
                    productTitleDesc.getProductImage(),
                    productTitleDesc.getProductTitle(),
                    productTitleDesc.getProductSubtitle(),
                    productTitleDesc.getProductDesc()
            );
            uiVpContentBeans.add(uiVpContentBean);
        }

        return uiVpContentBeans;
    }

    @Override
    public void onButtonClicked(String buttonPrimaryText){
        // Logging runs before the branch, so every click logs a start event, even if the user then
        // leaves the picker or refuses the permission.
        trackProductStart(productInfo.getLsProductInfo().getProductKey());
        if(hasNationalityStep()) {
            ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
            for (SLsNationalInfo nationalInfo : productInfo.getLsProductInfo().getLsNationalityInfo()) {
                // The button label is the nationality text, and onDialogAction later matches the
                // clicked label against this same text to find the entry.
                uiButtonStyleBeans.add(new UiButtonStyle2Bean(nationalInfo.getNationality(), UiObButtonBean.ButtonType.TYPE_0));
            }
            showFragment(UiDialogStyle1Bean.newInstanceTitle("dialog id", getString(R.string.ob_dialog_nationality), uiButtonStyleBeans));
        } else {
            // Products without a nationality step go straight to the camera permission;
            // proceedToShare runs only from onGranted, so a refusal stays on this screen.
            PermissionHelper2.requestCameraPermission(context, new PermissionHelper2.PermissionCallback() {
                @Override
                public void onGranted() {
                    proceedToShare();
                }
            });
        }
    }

    /**
     * Compares the key without regard to case and logs one event per match; a key that matches
     * none of the nine logs nothing. Each branch creates its own InviteHelper.
     */
    private void trackProductStart(String productKey) {

        if(productKey.equalsIgnoreCase("TANDA360_KEY")){
            new InviteHelper(this).logEvent2("Add_Tanda360_Start");
        } else if(productKey.equalsIgnoreCase("NYALABASIC_KEY")){
            new InviteHelper(this).logEvent2("NyalaBasic_Start");
        } else if(productKey.equalsIgnoreCase("NYALAINDIVIDU_KEY")){
            new InviteHelper(this).logEvent2("NyalaIndividual_Start");
        } else if(productKey.equalsIgnoreCase("GIROP_KEY")){
            new InviteHelper(this).logEvent2("GiroIndividu_Start");
        } else if(productKey.equalsIgnoreCase("GIROB_KEY")){
            new InviteHelper(this).logEvent2("GiroBusiness_Start");
        } else if(productKey.equalsIgnoreCase("KPR_KEY")){
            new InviteHelper(this).logEvent2("Add_KPR_Start");
        } else if(productKey.equalsIgnoreCase("KPM_KEY")){
            new InviteHelper(this).logEvent2("KPM_Start");
        } else if (productKey.equalsIgnoreCase("CREDITCARD_KEY")){
            new InviteHelper(this).logEvent2("Add_CC_Start");
        } else if (productKey.equalsIgnoreCase("KTA_KEY")){
            new InviteHelper(this).logEvent2("Add_KTA_Start");
        }
    }

    @Override
    public void onDialogAction(UiDialogBaseBean base, String buttonPrimaryText) {
        // The only dialog here that shows btn_ok is the branch-visit dialog, so this text
        // identifies its confirm button.
        if(getString(R.string.btn_ok).equals(buttonPrimaryText)) {
            createAccount(this);
        }
        // The loop still runs after the OK check, but it matches only nationality labels, so an OK
        // click finds no entry unless a nationality text equals the OK text.
        for(SLsNationalInfo nationalInfo : productInfo.getLsProductInfo().getLsNationalityInfo()) {
            if (buttonPrimaryText.equals(nationalInfo.getNationality())) {
                // Reads the cache, sets the nationality code (the code, not the label shown), and
                // writes the same object back.
                CacheUserInputRequestBean cache = OnboardingCache.UserInputCache.getUserInputCache(context);
                cache.getGeneralInfo().setNationality(nationalInfo.getNationalityCode());

                OnboardingCache.UserInputCache.saveUserInputCache(context, cache);
                // An ineligible nationality shows the branch-visit dialog, and break stops any
                // later entry with the same label from being handled.
                if (!nationalInfo.isEligible()) {
                    showBranchVisitDialog();
                    break;
                } else {
                    // Among eligible nationalities, only the code "ID" leads to the camera
                    // permission and proceedToShare.
                    if(nationalInfo.getNationalityCode().equals("ID"))
                        PermissionHelper2.requestCameraPermission(context, new PermissionHelper2.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                proceedToShare();
                            }
                        });
                }
            }
        }
    }

    /**
     * The title and text come from the inherited productList field, not from string resources; the
     * single OK button links back to createAccount through onDialogAction.
     */
    public void showBranchVisitDialog() {
        ArrayList<UiBaseButtonStyle> uiButtonStyleBeans = new ArrayList<>();
        uiButtonStyleBeans.add(new UiButtonStyle2Bean(getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));

        showFragment(UiDialogStyle1Bean.newInstance3view("dialog id", R.drawable.ic_come_to_branch
                , productList.getMsgTitle(), productList.getMsgContent(), uiButtonStyleBeans));
    }

    /**
     * Shows the loading dialog first and dismisses it only in onAccountCreated. The navigation
     * tags are stored as JSON in the request, so the server receives the screen history along with
     * the user input.
     */
    public void createAccount(Context context) {
        LoadingDialog.show(context);
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        cacheUserInputRequestBean.setPageCacheJson(
                new Gson().toJson(
                        OnboardingCache.NavigationTags.getTags(context)
                )
        );
        new SetupWS().accountOnBoardingCreateAccountDL(cacheUserInputRequestBean, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean resultBean) {
                // The cast relies on this call returning an SCreateAccountDL; another result type
                // would throw ClassCastException.
                SCreateAccountDL createAccountDL = (SCreateAccountDL) resultBean;
                onAccountCreated(createAccountDL);
            }
            public void onAccountCreated(SCreateAccountDL createAccountDL){
                LoadingDialog.dismiss();
                goToLogout();
            }
        });
    }

    /**
     * Unlike trackProductStart, the switch matches case-sensitively. For example, "KPR_KEY"
     * returns false, while a lowercase "tanda360_key" reaches the default and also returns false.
     */
    private boolean hasNationalityStep(){
        CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
        switch (cacheUserInputRequestBean.getProductKey()) {
            case "CREDITCARD_KEY":
            case "TANDA360_KEY":
            case "NYALABASIC_KEY":
            case "NYALAINDIVIDU_KEY":
            case "GIROP_KEY":
            case "GIROB_KEY":
                return true;
            case "KPR_KEY":
            case "KPM_KEY":
            case "KTA_KEY":
                return false;
        }
        return false;
    }
}
