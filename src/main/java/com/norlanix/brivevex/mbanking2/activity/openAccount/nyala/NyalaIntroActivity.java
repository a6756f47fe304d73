/*
 * Shows the intro pager for a chosen account product, then asks the server whether the customer
 * may continue before moving on to the requirements screen. setupData takes the product from the
 * launching intent or from saved state, stores it in the shared Nyala result bean and derives the
 * module code, which validate and validToContinueProcess read back later. setupLayout starts the
 * intro fetch and builds the pager, whose get-started button calls validate. The step-1 response
 * either opens NyalaErrorActivity with a status key or leads to validToContinueProcess, which
 * loads requirement content and opens NyalaGetStartedActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class NyalaIntroActivity extends BaseNyalaActivity {

    /**
     * fetchIntro reads its product code, so setupData must set it before setupLayout runs.
     */
    private SProductList sProductList;
    /**
     * Created in setupLayout; onSaveInstanceState, onResume and onPause all call into it, so they
     * expect it to exist by then.
     */
    private GetStartedIntroPager introActivityUiHelper;

    @Override protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);
        // Uses the same key as the launching extra, so setupData reads the product the same way
        // from either source.
        outState.putSerializable("openAccountProductBean", sProductList);
    }

    @Override protected void setupData() {
        // A null saved state means a fresh launch, so the product comes from the intent; after
        // recreation it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            sProductList =
                    (SProductList) this.getIntent().getSerializableExtra("openAccountProductBean");
        } else {
            sProductList =
                    (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
        }
        getNyalaResultBean().setsProductList(sProductList);
        // Business products get module code NYALA_BIS and every other type gets NYALA_IND;
        // validate sends this code, and validToContinueProcess picks its requirement content from
        // it.
        if (sProductList.getProductCodeType() == SProductList.TypeProductionCode.NYALA_BUSINESS) {
            getNyalaResultBean().setModuleCode("NYALA_BIS");
        } else {
            getNyalaResultBean().setModuleCode("NYALA_IND");
        }
    }

    @Override protected void setupLayout() {
        hideTopbar();
        // The request starts before the pager below is built, and its result callback calls
        // introActivityUiHelper.showGetStarted, so the helper must be assigned by the time the
        // response arrives.
        fetchIntro();
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override public String setButtonText() {
                return getString(R.string.mb2_oa_lbl_th_tiltleApply);
            }

            // The module code argument is ignored; validate reads the code stored by setupData
            // instead.
            @Override public void onGetStartedClick(String moduleCode) {
                validate();
            }

            @Override public String setSwipeDesc() {
                return getString(R.string.mb2_nyala_intro_swipe_desc);
            }

            @Override public String setSwipeDescTaka() {
                return getString(R.string.mb2_nyala_intro_swipe_desc);
            }

            @Override public BaseTopbarActivity baseTopbarActivity() {
                return NyalaIntroActivity.this;
            }

            @Override public boolean hasSwipeDesc() {
                return true;
            }
        };
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
    }

    private void fetchIntro() {
        Loading.showLoading(this);
        String productCode = sProductList.getProductCode();
        new SetupWS().retrieveNyalaIntroPage(productCode, new SimpleSoapResult<SGetStartIntro>(this) {
            @Override public void taskEndResult(SGetStartIntro o) {
                Loading.cancelLoading();
                introActivityUiHelper.showGetStarted(o, onBackClicked);
            }
        });
    }

    private void validate() {
        Loading.showLoading(this);
        new SetupWS().onaNyalaStep1(getNyalaResultBean().getModuleCode(), new SimpleSoapResult<SNyalaStep1>(this) {

            // Set when an error page was shown, so the default error handling is skipped
            boolean isSkip = false;

            // Runs only on a successful response; the result is stored in the shared bean before
            // branching so later screens can read it.
            @Override public void taskEndResult(SNyalaStep1 o) {
                Loading.cancelLoading();
                getNyalaResultBean().setsNyalaStep1(o);
                Intent intent;
                // The checks run in order: a missing account opens error key 1 and a missing first
                // deposit opens key 13, the same keys that MIB.0000168 and MIB.0000171 map to
                // below; the flow continues only when both flags pass.
                if (!o.isHaveAccount()) {
                    intent = new Intent(NyalaIntroActivity.this, NyalaErrorActivity.class);
                    intent.putExtra("KEY_DATA_STATUS_ERROR", "KEY_DATA_STATUS_ERROR_1");
                    startActivity(intent);
                } else if (!o.isFirstDeposit()) {
                    intent = new Intent(NyalaIntroActivity.this, NyalaErrorActivity.class);
                    intent.putExtra("KEY_DATA_STATUS_ERROR", "KEY_DATA_STATUS_ERROR_13");
                    startActivity(intent);
                } else {
                    validToContinueProcess();
                }
            }

            @Override
            public void taskEndServerError(SNyalaStep1 s, boolean fromMaintenance){
                Loading.cancelLoading();

                String key;
                // Maps each listed status code to an error-page key, so MIB.0000162 gives
                // KEY_DATA_STATUS_ERROR_2; an unlisted code leaves the key empty.
                switch (s.getObHeader().getStatusCode()){
                    case "MIB.0000168":
                        key = "KEY_DATA_STATUS_ERROR_1";
                        break;
                    case "MIB.0000162":
                        key = "KEY_DATA_STATUS_ERROR_2";
                        break;
                    case "MIB.0000161":
                        key = "KEY_DATA_STATUS_ERROR_3";
                        break;
                    case "MIB.000":
                        key = "KEY_DATA_STATUS_ERROR_4";
                        break;
                    case "MIB.0000169":
                        key = "KEY_DATA_STATUS_ERROR_5";
                        break;
                    case "MIB.0000170":
                        key = "KEY_DATA_STATUS_ERROR_6";
                        break;
                    case "MIB.0000173":
                        key = "KEY_DATA_STATUS_ERROR_7";
                        break;
                    case "MIB.0000166":
                        key = "KEY_DATA_STATUS_ERROR_8";
                        break;
                    case "MIB.0000167":
                        key = "KEY_DATA_STATUS_ERROR_9";
                        break;
                    case "MIB.0000164":
                        key = "KEY_DATA_STATUS_ERROR_10";
                        break;
                    case "MIB.0000165":
                        key = "KEY_DATA_STATUS_ERROR_11";
                        break;
                    case "MIB.0000159":
                        key = "KEY_DATA_STATUS_ERROR_12";
                        break;
                    case "MIB.0000171":
                        key = "KEY_DATA_STATUS_ERROR_13";
                        break;
                    case "MIB.0000160":
                        key = "KEY_DATA_STATUS_ERROR_14";
                        break;
                    case "MIB.0000172":
                        key = "KEY_DATA_STATUS_ERROR_15";
                        break;
                    case "MIB.0000163":
                        key = "KEY_DATA_STATUS_ERROR_16";
                        break;

                    default:
                        //do super taskEndServerError
                        key = "";
                        break;
                }

                // A non-empty key marks isSkip and opens the error page; an empty key hands the
                // error to the default handling in SimpleSoapResult.
                if(!key.isEmpty()){
                    isSkip = true;
                    Intent intent = new Intent(NyalaIntroActivity.this, NyalaErrorActivity.class);
                    intent.putExtra("KEY_DATA_STATUS_ERROR", key);
                    startActivity(intent);
                } else{
                    super.taskEndServerError(s, fromMaintenance);
                }

            }



            // Stays false for unlisted codes, so only errors that opened a page are reported as
            // skipped.
            @Override
            public boolean isSkipError() {
                return isSkip;
            }
        });
    }

    private void validToContinueProcess() {
        Loading.showLoading(this);
        String productCode;
        // Compares case-insensitively against the code set in setupData: NYALA_BIS loads the
        // business requirement content and anything else loads the individual one.
        if (getNyalaResultBean().getModuleCode().equalsIgnoreCase("NYALA_BIS")) {
            productCode = "NYALA001_REQUIREMENT";
        } else {
            productCode = "ETB_NYALA_IND_REQUIREMENT";
        }
        // Reuses the intro-page service with a requirement code and passes the returned content to
        // NyalaGetStartedActivity as an extra.
        new SetupWS().retrieveNyalaIntroPage(productCode, new SimpleSoapResult<SGetStartIntro>(this) {
            @Override public void taskEndResult(SGetStartIntro o) {
                Loading.cancelLoading();
                Intent intent = new Intent(NyalaIntroActivity.this, NyalaGetStartedActivity.class);
                intent.putExtra("KEY_NYALA_REQUIREMENT", o);
                startActivity(intent);
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        introActivityUiHelper.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        introActivityUiHelper.onPause();
    }

    /**
     * Initialised with the instance, so it is already non-null when fetchIntro hands it to the
     * pager.
     */
    private View.OnClickListener onBackClicked = new View.OnClickListener() {
        @Override public void onClick(View view) {
            backWithRefreshSession();
        }
    };
}
