/*
 * Lets the user say whether they already hold a GPN card and routes them to the next onboarding
 * step. The back header closes the screen. "Yes" loads a bank list and opens ObGPNInputActivity
 * with it. "Learn more" loads intro-page content and opens ObLearnMoreActivity. "No" shows a
 * dialog fragment in dialogContainer; its continue action comes back through onDialogAction, which
 * clears the cached GPN answers, fetches terms and conditions for the cached product key, and
 * opens ShareUi1Activity with a matching controller. Each request shows the Loading overlay first
 * and cancels it in its result callback before moving on.
 */
package com.norlanix.brivevex.accountonboarding.activity.GPN;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.gpn.sreturn.SRetrieveIntroPageBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBisnesTnc;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveBankList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.STnC;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle5Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.uiController.TncController;
import com.norlanix.brivevex.accountonboarding.uiController.financial2.NyalaBasicTncController;

import java.util.ArrayList;

public class ObGPNMainActivity extends BaseActivity implements OnboardingDialogFragment.DialogActionListener{

    /**
     * Holds the dialog fragment. It is made visible when the dialog is shown and set to GONE only
     * inside the terms callbacks, after the next screen has been started.
     */
    private FrameLayout dialogContainer;

    /**
     * Identifies the no-card dialog; onDialogAction compares against it so actions from any other
     * dialog are ignored.
     */
    private final String dialogId;

    public ObGPNMainActivity() {
        dialogId = "dialog id no gpn card";
    }

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_gpn_main;
    }

    @Override
    protected void setupLayout() {
        // Assigned here because showDialogFragment and every terms callback use this view.
        dialogContainer = findViewById(R.id.flDialogContainer);
        GreatOBHeaderView gpnHeader = findViewById(R.id.gobHeaderViewGPNMain);
        // With the BACK action type, tapping the header box simply finishes this activity.
        gpnHeader.setTypeActionClick(UiObHeaderBean.TypeActionClick.BACK);
        gpnHeader.setOnBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObGPNMainActivity.this.finish();
            }
        });

        View gobNoGPNBtn = findViewById(R.id.gobvNoClick);
        gobNoGPNBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoGpnCardDialog();
            }
        });

        View gobYesGPNBtn = findViewById(R.id.gobvYesClick);
        gobYesGPNBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(ObGPNMainActivity.this);
                // "OLT" is the key sent with the bank-list request. The result is cast to
                // SRetrieveBankList, so a different bean type arriving here would throw
                // ClassCastException.
                new SetupWS().accountOnBoardingRetrieveBankList2("OLT", new SimpleSoapResult(ObGPNMainActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean basicResult) {
                        SRetrieveBankList bankListBean = (SRetrieveBankList) basicResult;
                        BaseMethod(bankListBean);
                    }

                    public void BaseMethod(SRetrieveBankList resultBean){
                        Loading.cancelLoading();
                        Intent intentForBankList = new Intent(ObGPNMainActivity.this, ObGPNInputActivity.class);
                        // ObGPNInputActivity has to read the bank list under this exact key.
                        intentForBankList.putExtra("KEY BANK LIST", resultBean);
                        startActivity(intentForBankList);
                    }
                });
            }
        });

        View tvLearnMore = findViewById(R.id.gtvLearnMore);
        tvLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loading.showLoading(ObGPNMainActivity.this);
                // "GPN_KEY" selects which intro page the service returns; the bean is forwarded
                // unchanged to the learn-more screen.
                new SetupWS().accountOnBoardingRetrieveIntroPage("GPN_KEY", new SimpleSoapResult(ObGPNMainActivity.this) {
                    @Override
                    public void taskEndResult(SoapShareBaseBean basicResult) {
                        SRetrieveIntroPageBean introPageBean = (SRetrieveIntroPageBean) basicResult;
                        BaseMethod(introPageBean);
                    }

                    public void BaseMethod(SRetrieveIntroPageBean resultBean){
                        Loading.cancelLoading();
                        Intent intentForLearnMore = new Intent(ObGPNMainActivity.this, ObLearnMoreActivity.class);
                        // The learn-more screen has to read the bean under this exact extra key.
                        intentForLearnMore.putExtra("KEY_RETRIEVE_INTRO_PAGE_BEAN", resultBean);
                        startActivity(intentForLearnMore);
                    }
                });
            }
        });
    }

    /**
     * Nothing is loaded up front; each request is made only when its button is clicked.
     */
    @Override
    protected void setupData() {

    }

    /**
     * Builds a dialog with a single continue button. onDialogAction matches the action key against
     * the same R.string.btn_continue text, so the button and the check depend on one resource.
     */
    private void showNoGpnCardDialog() {

        ArrayList<UiBaseButtonStyle> dialogButtonList = new ArrayList<>();
        dialogButtonList.add(new UiButtonStyle2Bean(getString(R.string.btn_continue), UiObButtonBean.ButtonType.TYPE_1));

        // Uses the two-card-view layout with two small card images, a title and a description from
        // string resources, and is tagged with dialogId.
        UiDialogStyle5Bean baseBean = UiDialogStyle5Bean.newInstance2CardView(dialogId, R.drawable.card_gpn_small, R.drawable.card_master_small,
                getString(R.string.ob_dialog_you_will_have_two_cards),
                getString(R.string.ob_dialog_you_will_have_two_cards_desc),
                dialogButtonList);

        showDialogFragment(baseBean);
    }

    private void showDialogFragment(UiDialogStyle5Bean dialogStyle) {
        // The container is shown before the fragment is added. replace swaps out any dialog
        // already in the container, so repeated taps on "No" do not stack dialogs.
        dialogContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OnboardingDialogFragment dialogFragment = OnboardingDialogFragment.newInstance(dialogStyle);
        fragmentTransaction.replace(dialogContainer.getId(),dialogFragment);
        fragmentTransaction.commit();
    }

    /**
     * Read-modify-write on the cached user input. It blanks the GPN bank name, card number and
     * other-card fields, sets the GPN card flag to "N", then writes the whole bean back.
     */
    private void resetGpnInfo( Context context) {
        CacheUserInputRequestBean cacheUserInput = OnboardingCache.UserInputCache.getUserInputCache(context);
        cacheUserInput.getGeneralInfo().setGpnAnotherCard("");
        cacheUserInput.getGeneralInfo().setGpnBankName("");
        cacheUserInput.getGeneralInfo().setGpnCard("N");
        cacheUserInput.getGeneralInfo().setGpnCardNumber("");
        OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInput);
    }

    @Override
    public void onDialogAction(UiDialogBaseBean uiDialogBaseBean, String actionKey) {
        // Both getDialogId() and actionKey are dereferenced directly, so a null in either would
        // throw a NullPointerException.
        if (uiDialogBaseBean.getDialogId().equals(dialogId)){
            if (actionKey.equals(getString(R.string.btn_continue))){

                // The reset runs before any request, so the "no card" answer is saved even if the
                // terms request later fails.
                resetGpnInfo(this);

                // The product key is read fresh from the cache for each check. equalsIgnoreCase
                // means "nyalabasic_key" also takes this branch, and a null key would throw here.
                if (OnboardingCache.UserInputCache.getUserInputCache(ObGPNMainActivity.this).getProductKey().equalsIgnoreCase("NYALABASIC_KEY")){
                    Loading.showLoading(ObGPNMainActivity.this);
                    // Both Nyala branches call the same Nyala terms endpoint and store the result
                    // in the same cache slot. The basic branch then uses NyalaBasicTncController,
                    // while the individual branch uses the tnc-package TncController.
                    new SetupWS().accountOnBoardingNyalaBisnesTnC(OnboardingCache.UserInputCache.getUserInputCache(ObGPNMainActivity.this).getProductKey(),
                            new SimpleSoapResult(ObGPNMainActivity.this) {
                                @Override
                                public void taskEndResult(SoapShareBaseBean basicResult) {
                                    SNyalaBisnesTnc sNyala = (SNyalaBisnesTnc) basicResult;
                                    BaseMethod(sNyala);
                                }
                                public void BaseMethod(SNyalaBisnesTnc sNyala){
                                    Loading.cancelLoading();
                                    OnboardingCache.ProductCache.saveNyalaBisnesTnc(ObGPNMainActivity.this, sNyala);

                                    Intent intentUI1ActivityBCA = new Intent(ObGPNMainActivity.this, ShareUi1Activity.class);
                                    intentUI1ActivityBCA.putExtra("ui controller", new NyalaBasicTncController(ObGPNMainActivity.this));
                                    startActivity(intentUI1ActivityBCA);
                                    // The container is hidden only after ShareUi1Activity is
                                    // started, so the dialog stays in place while the request
                                    // runs.
                                    dialogContainer.setVisibility(View.GONE);
                                }
                            });
                } else if (OnboardingCache.UserInputCache.getUserInputCache(ObGPNMainActivity.this).getProductKey().equalsIgnoreCase("NYALAINDIVIDU_KEY")){
                    Loading.showLoading(ObGPNMainActivity.this);
                    new SetupWS().accountOnBoardingNyalaBisnesTnC(OnboardingCache.UserInputCache.getUserInputCache(ObGPNMainActivity.this).getProductKey(),
                            new SimpleSoapResult(ObGPNMainActivity.this) {
                                @Override
                                public void taskEndResult(SoapShareBaseBean basicResult) {
                                    SNyalaBisnesTnc sNyala = (SNyalaBisnesTnc) basicResult;
                                    BaseMethod(sNyala);
                                }
                                public void BaseMethod(SNyalaBisnesTnc sNyala){
                                    Loading.cancelLoading();
                                    OnboardingCache.ProductCache.saveNyalaBisnesTnc(ObGPNMainActivity.this, sNyala);

                                    Intent intentUI1ActivityBCA = new Intent(ObGPNMainActivity.this, ShareUi1Activity.class);
                                    // Fully qualified because the imported TncController comes
                                    // from a different package and is used in the fallback branch.
                                    intentUI1ActivityBCA.putExtra("ui controller", new com.norlanix.brivevex.accountonboarding.uiController.tnc.TncController(ObGPNMainActivity.this));
                                    startActivity(intentUI1ActivityBCA);
                                    dialogContainer.setVisibility(View.GONE);
                                }
                            });
                } else {
                    // Any other product key uses the general terms endpoint and saveTnc instead of
                    // the Nyala ones.
                    Loading.showLoading(ObGPNMainActivity.this);
                    new SetupWS().accountOnBoardingTnC(OnboardingCache.UserInputCache.getUserInputCache(ObGPNMainActivity.this).getProductKey(),
                            new SimpleSoapResult(ObGPNMainActivity.this) {
                                @Override
                                public void taskEndResult(SoapShareBaseBean basicResult) {
                                    STnC sTnc = (STnC) basicResult;
                                    BaseMethod(sTnc);
                                }
                                public void BaseMethod(STnC sTnC){
                                    Loading.cancelLoading();
                                    OnboardingCache.ProductCache.saveTnc(ObGPNMainActivity.this, sTnC);

                                    Intent intentUI1ActivityBCA = new Intent(ObGPNMainActivity.this, ShareUi1Activity.class);
                                    intentUI1ActivityBCA.putExtra("ui controller", new TncController(ObGPNMainActivity.this));
                                    startActivity(intentUI1ActivityBCA);
                                    dialogContainer.setVisibility(View.GONE);
                                }
                            });
                }

            }
        }
    }

    @Override
    public String getScreenTitle() {
        return "GPN main";
    }
}
