/*
 * Shows a Nyala intro pager built from the SGetStartIntro passed in the intent, then routes the
 * user when they press continue. The routing reads the step-1 flags and module code held on the
 * shared Nyala result bean. A user without Taka goes to the error screen with key 7. A business
 * module fetches the document list over SOAP before opening the upload screen. Other users go to
 * additional info, card choice or terms, in that order of checks. Saved state keeps both the intro
 * bean and the pager's own state.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.nyala;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class NyalaGetStartedActivity extends BaseNyalaActivity {
    /**
     * Serves as both the intent extra name and the saved-state key for the SGetStartIntro.
     */
    public static final String KEY_NYALA_REQUIREMENT = "KEY_NYALA_REQUIREMENT";

    private GetStartedIntroPager introActivityUiHelper;
    private SGetStartIntro sGetStartIntro;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pager stores its own state alongside the intro bean; this needs
        // introActivityUiHelper, which only exists after setupLayout has run.
        introActivityUiHelper.onSaveInstanceState(outState);
        outState.putSerializable(KEY_NYALA_REQUIREMENT, sGetStartIntro);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            // The cast assumes the sender put an SGetStartIntro under this key; if nothing was
            // put, the result is null.
            sGetStartIntro = (SGetStartIntro) getIntent().getSerializableExtra(KEY_NYALA_REQUIREMENT);
        } else {
            sGetStartIntro = (SGetStartIntro) savedInstanceState.getSerializable(KEY_NYALA_REQUIREMENT);
        }
    }

    /**
     * Back handler passed to showGetStarted; it leaves the screen through backWithRefreshSession.
     */
    private View.OnClickListener onBackClicked = v -> backWithRefreshSession();

    @Override
    protected void setupLayout() {
        hideTopbar();
        // The anonymous pager supplies the button label, the continue routing, the page-dot and
        // swipe options, and this activity as its host.
        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_share_lbl_continue);
            }

            @Override
            public void onGetStartedClick(String template) {
                // Trace for a non-business user with isHaveTaka true, isHaveGiro true and isHaveCC
                // false: pass the Taka check, skip NYALA_BIS, pass the giro check, fail the CC
                // check, and open NyalaChooseCardActivity.
                if (getNyalaResultBean().getsNyalaStep1().isHaveTaka()) {
                    if (getNyalaResultBean().getModuleCode().equalsIgnoreCase("NYALA_BIS")) {
                        // The loading indicator is dismissed in taskEndResult before the result is
                        // used.
                        Loading.showLoading(NyalaGetStartedActivity.this);
                        SetupWS setupWS = new SetupWS();
                        setupWS.onaRetrieveDocList(getNyalaResultBean().getsProductList().getProductCode(), new SimpleSoapResult<SListDocument>(NyalaGetStartedActivity.this) {
                            @Override
                            public void taskEndResult(SListDocument bean) {
                                Loading.cancelLoading();
                                // The fetched document list goes onto the shared result bean, then
                                // the upload screen opens through plain startActivity, unlike the
                                // other branches, which use nextWithRefreshSession.
                                getNyalaResultBean().setsListDocument(bean);
                                Intent intent = new Intent(NyalaGetStartedActivity.this, NyalaUploadDocActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Giro is checked before the credit card, so callTnC is reached only when
                        // both flags are true.
                        if (!getNyalaResultBean().getsNyalaStep1().isHaveGiro()) {
                            Intent io = new Intent(NyalaGetStartedActivity.this, NyalaAdditionalInfoActivity.class);
                            nextWithRefreshSession(io);
                        } else {
                            if (!getNyalaResultBean().getsNyalaStep1().isHaveCC()) {
                                Intent io = new Intent(NyalaGetStartedActivity.this, NyalaChooseCardActivity.class);
                                nextWithRefreshSession(io);
                            } else {
                                callTnC();
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent(NyalaGetStartedActivity.this, NyalaErrorActivity.class);
                    // The literal key equals NyalaErrorActivity.KEY_DATA_STATUS_ERROR, and key 7
                    // makes that screen offer a jump to Taka.
                    intent.putExtra("KEY_DATA_STATUS_ERROR", NyalaErrorActivity.KEY_DATA_STATUS_ERROR_7);
                    nextWithRefreshSession(intent);
                }
            }

            @Override
            public boolean isHideDotIfOnlyOne() {
                return true;
            }

            @Override
            public boolean hasSwipeDesc() {
                return false;
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return NyalaGetStartedActivity.this;
            }
        };
        // Calls run in this order: prepare the pager, set the button text, then show the intro
        // with the back handler; the string setButtonText returns is not used here.
        introActivityUiHelper.setupData();
        introActivityUiHelper.setButtonText();
        introActivityUiHelper.showGetStarted(sGetStartIntro, onBackClicked);
    }


    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
        // The pager is resumed after super.onResume and paused after super.onPause, so it follows
        // the activity's lifecycle.
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
        introActivityUiHelper.onPause();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        // As in the other lifecycle methods, the Dynatrace Callback is notified before super.
        Callback.onCreate(this);
        super.onCreate(savedState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
