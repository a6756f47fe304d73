/*
 * Shows the loan get-started intro and, on the start button, fetches the application form
 * parameters before opening OAKTAFormInputActivity. setupData restores the product and user-chosen
 * type and builds a GetStartedIntroPager whose callbacks supply the button text, the start
 * handling and the host activity. setupLayout then hides the top bar and requests the intro text,
 * which the pager displays. Saved-state, resume and pause calls are forwarded to the pager, so
 * they rely on setupData having created it.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.kta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta.SKTAForm;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;

public class OAKTAGetStartActivity extends BaseKTAActivity {

    private GetStartedIntroPager introActivityUiHelper;
    private String userChoosedType;
    private SProductList sProductList;

    /**
     * Back from the intro pager returns through backWithRefreshSession.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            backWithRefreshSession();
        }
    };

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);

        outState.putSerializable("openAccountProductBean", sProductList);
        outState.putSerializable("USER_CHOOSED_TYPE", userChoosedType);
    }

    /**
     * Bundle keys match those written in onSaveInstanceState. A missing type becomes an empty
     * string, so the equalsIgnoreCase calls below never see null.
     */
    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            userChoosedType = (String) getIntent().getSerializableExtra("USER_CHOOSED_TYPE");
            sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            userChoosedType = (String) savedInstanceState.getSerializable("USER_CHOOSED_TYPE");
            sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }

        if (userChoosedType == null)
            userChoosedType = "";

        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                String data = "";
                // A KPR type in any letter case gets the KPR apply label; every other type,
                // including empty, gets the register label.
                if (userChoosedType.equalsIgnoreCase("KPR"))
                    data = getString(R.string.mb2_kpr_i_like_to_apply);
                else
                    data = getString(R.string.mb2_oa_lbl_ktaRegisterNow);

                return data;
            }

            @Override
            public void onGetStartedClick(final String product) {
                Loading.showLoading(OAKTAGetStartActivity.this);

                String productTypeCode;
                // In KPR entry the user-chosen type is sent as the product type code; otherwise
                // the code is derived from the product.
                if (BaseOpenAccountActivity.isKPREntry)
                    productTypeCode = userChoosedType;
                else
                    productTypeCode = getProductTypeCode(sProductList);

                new SetupWS().ktaOnRetrieveParam(productTypeCode, new SimpleSoapResult<SKTAForm>(OAKTAGetStartActivity.this) {

                    @Override
                    public void taskEndResult(SKTAForm sktaForm) {
                        Loading.cancelLoading();

                        Intent i = new Intent(OAKTAGetStartActivity.this, OAKTAFormInputActivity.class);
                        // The form goes under the key the form screen reads, together with the
                        // type and product it also expects.
                        i.putExtra(OAKTAFormInputActivity.KEY_KTA_INPUT_FORM, sktaForm);
                        i.putExtra("USER_CHOOSED_TYPE", userChoosedType);
                        i.putExtra("openAccountProductBean", (Serializable) sProductList);

                        startActivity(i);
                    }
                });

                // Analytics are sent right after the request is dispatched, without waiting for
                // its result.
                submitAppsFlyer();
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return OAKTAGetStartActivity.this;
            }

            @Override
            public boolean hasSwipeDesc() {
                return true;
            }
        };
        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchIntro();
    }

    /**
     * Loading is cancelled only in the success callback; the product type code is passed to the
     * intro request.
     */
    private void fetchIntro() {
        //Code to get string Introduction in Get start page
        Loading.showLoading(this);

        new SetupWS().retrieveIntroPageKTA(new SimpleSoapResult<SGetStartIntro>(this) {

            @Override
            public void taskEndResult(SGetStartIntro result) {
                introActivityUiHelper.showGetStarted(result, onBackClicked);
                Loading.cancelLoading();
            }
        },getProductTypeCode(sProductList));
    }

    @Override
    protected void onResume() {
        // Forwarded so the pager resumes and pauses together with the activity.
        super.onResume();
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }

    /**
     * Logs one type event chosen by userChoosedType, e.g. "KPRSYR" logs Add_Sharia_Start and an
     * empty type logs Add_EasyStart_Start. A KTA product also logs Add_KTA_Start, so one click can
     * produce two events.
     */
    private void submitAppsFlyer() {
        if (userChoosedType.equalsIgnoreCase("KPR")) {
            new AppsFlyer(this).setAppsFlyerEvent("Add_KPR_Start");
        } else if (userChoosedType.equalsIgnoreCase("KPRSYR")) {
            new AppsFlyer(this).setAppsFlyerEvent("Add_Sharia_Start");
        } else if (userChoosedType.equalsIgnoreCase("KPRKEN")) {
            new AppsFlyer(this).setAppsFlyerEvent("Add_Kendali_Start");
        } else {
            new AppsFlyer(this).setAppsFlyerEvent("Add_EasyStart_Start");
        }

        switch (sProductList.getProductCodeType()) {
            case KTA:
                new AppsFlyer(this).setAppsFlyerEvent("Add_KTA_Start");

                break;
        }
    }
}
