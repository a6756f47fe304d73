/*
 * Runs the entry page of the pre-approved loan flow. setupData starts or resets pageCacheList at
 * this page's key and builds a GetStartedIntroPager. The pager's overrides supply the button and
 * swipe texts, a language-dependent help page and the action that opens
 * PALoanPlafonNeededActivity. setupLayout loads the intro content from the web service. Only when
 * the page was not already in the cache does it also load step-2 data into MspalStep2 before the
 * pager is shown. The disburse-later link asks for confirmation, quoting MspalStep2's pre-approval
 * expiry date, and returns to the account overview on OK.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dynatrace.android.callback.Callback;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class PALoanGetStartActivity extends BasePreApprLoanActivity {

    public static final String KEY_PAL_CUSTOMER_TYPE = "key pal customer type";
    public static final String KEY_PAL_LOAN_LIMIT = "key pal loan limit";
    /**
     * Created in setupData. Saving state, onResume, onPause and populateDisburseLaterButton all
     * use it, so they need setupData to have run first.
     */
    private GetStartedIntroPager introActivityUiHelper;
    private String customerType, loanLimit;
    /**
     * True when pageCacheList already held this page's key. fetchIntroPALStep2 then reuses the
     * existing MspalStep2 instead of requesting it again.
     */
    private boolean fromCache = false;
    private GreatMBTextView gtvDisburseLater;

    /**
     * A new host is created on each disburse-later click and kept here so the cancel action hides
     * that same host.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return GetStartedIntroPager.innerContentId();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        introActivityUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        pageCache = "PAL_INTROACTIVITY";

        // A null list is created empty, which leaves fromCache false. Otherwise any
        // case-insensitive match on this page's key sets fromCache.
        if (pageCacheList == null) {
            pageCacheList = new ArrayList<>();
        } else {
            for (int i = 0; i < pageCacheList.size(); i++) {
                if (pageCacheList.get(i).equalsIgnoreCase("PAL_INTROACTIVITY")) {
                    fromCache = true;
                }
            }
        }

        // On a first arrival the key is appended to whatever entries the list already has. On a
        // revisit the list is reset to hold only this key, which drops any later steps.
        if (!fromCache) {
            pageCacheList.add("PAL_INTROACTIVITY");
        } else {
            pageCacheList = new ArrayList<>();
            pageCacheList.add("PAL_INTROACTIVITY");
        }

        introActivityUiHelper = new GetStartedIntroPager() {
            @Override
            public String setButtonText() {
                return getString(R.string.mb2_pal_lbl_palDisburseNow);
            }

            @Override
            public boolean hasSwipeDesc() {
                // The learn-more listener is assigned as a side effect of this call, so it exists
                // only once the pager has called hasSwipeDesc.
                onLearnMoreClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent openHelperActivity = new Intent(PALoanGetStartActivity.this, HelpOneMobileCoreActivity.class);
                        String urlLang;
                        // A language of EN, in any case, selects the English help module, and any
                        // other language selects the default one. The chosen address passes
                        // through onServer before it is put into the intent together with the help
                        // title.
                        if (ISubject.getInstance().getLanguage().equalsIgnoreCase("EN")) {
                            urlLang = "https://support.example/?module=en-preapprovedloan";
                        }else {
                            urlLang = "https://support.example/?module=preapprovedloan";
                        }
                        openHelperActivity.putExtra("key of help function url", com.lib.ocbcnispcore.config.ServiceName.onServer(urlLang));
                        openHelperActivity.putExtra("key of help function title", getString(R.string.mb2_helper_header_lbl));
                        startActivity(openHelperActivity);
                    }
                };
                return true;
            }

            @Override
            public String setSwipeDesc() {
                return getString(R.string.mb2_pal_lbl_swipeRightToContinue);
            }

            @Override
            public void onGetStartedClick(String isCallKycOtp) {
                // The isCallKycOtp argument is not used. The click logs an analytics event and
                // moves to the plafond page through nextWithRefreshSession.
                new AppsFlyer(PALoanGetStartActivity.this).setAppsFlyerEvent("Add_KTA_Start");

                Intent plafonNeededActivity = new Intent(PALoanGetStartActivity.this, PALoanPlafonNeededActivity.class);
                nextWithRefreshSession(plafonNeededActivity);
            }

            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return PALoanGetStartActivity.this;
            }

            @Override
            public boolean hasLearnMoreDesc() {
                return true;
            }
        };

        // The pager's own setupData runs only after all of its overrides are defined above.
        introActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        fetchIntroPALStep2();
        populateDisburseLaterButton();
    }

    @Override
    protected void onResume() {
        // Dynatrace lifecycle callback
        Callback.onResume(this);
        super.onResume();
        // The pager is resumed after super.onResume and paused after super.onPause, following the
        // activity's lifecycle.
        introActivityUiHelper.onResume();
    }

    @Override
    protected void onPause() {
        // Dynatrace lifecycle callback
        Callback.onPause(this);
        super.onPause();
        introActivityUiHelper.onPause();
    }

    private void fetchIntroPALStep2() {
        Loading.showLoading(this);

        // On a fresh entry, the loading indicator stays visible across both requests and is
        // cancelled only in the inner step-2 callback.
        new SetupWS().retrieveIntroPagePALoan(BaseTopbarActivity.ModuleEnum.PRE_APPROVE_LOAN.getValue(), new SimpleSoapResult<SGetStartIntro>(this) {
            @Override
            public void taskEndResult(SGetStartIntro result) {
                // On a return through the cache, the NIK in the confirmation bean's general info
                // is cleared when set. The pager is then shown with the MspalStep2 kept from the
                // earlier visit.
                if (fromCache) {
                    Loading.cancelLoading();
                    if (MpalConfirmationBean.getSubBeanGeneralInfo().getNik() != null) {
                        MpalConfirmationBean.getSubBeanGeneralInfo().setNik(null);
                    }
                    introActivityUiHelper.showPALGetStarted(result, MspalStep2);
                } else {
                    new SetupWS().palStep2(new SimpleSoapResult<SPALStep2>(PALoanGetStartActivity.this) {
                        @Override
                        public void taskEndResult(SPALStep2 step) {
                            Loading.cancelLoading();
                            // MspalStep2 is stored before the pager is shown. Until this
                            // assignment, the disburse-later click does nothing.
                            MspalStep2 = step;
                            introActivityUiHelper.showPALGetStarted(result, step);
                        }
                    });
                }
            }
        });
    }

    private void populateDisburseLaterButton() {
        // The link is looked up through the pager's host activity, which is this activity.
        gtvDisburseLater = introActivityUiHelper.baseTopbarActivity().findViewById(R.id.gtvDisburseLater);
        gtvDisburseLater.setTypeface("TheSans-B7Bold.otf");
        gtvDisburseLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early until step-2 data is available, because the message needs its
                // expiry date.
                if (MspalStep2 == null) {
                    return;
                }
                dialogFragmentShow = new DialogFactory.DialogHost(PALoanGetStartActivity.this, flDialogContainer);
                // The message is built as the first part, a space, the expiry date and then the
                // second part, with no space added before the second part. The close cross is
                // removed, so only the cancel and OK buttons close the dialog.
                NormalUiDialogBean dialogBean = DialogFactory.buildCancelOkDialog(PALoanGetStartActivity.this, getString(R.string.mb2_pal_lbl_oops), getString(R.string.mb2_pal_lbl_oopsMessage_part1) + " " + MspalStep2.getPreApprovedExpireDate()
                        + getString(R.string.mb2_pal_lbl_oopsMessage_part2));
                dialogBean.setHasCrossBtn(false);
                dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
                    @Override
                    public void onActionClickListener(UIDialogBeanBase base) {
                        // OK leaves the flow for the account overview with a refresh. Cancel hides
                        // this host. Any other action is ignored.
                        if (base.getActionId().equalsIgnoreCase("key action ok")) {
                            backToAccountOverviewWithRefresh();
                        } else if (base.getActionId().equalsIgnoreCase("key action cancel")) {
                            dialogFragmentShow.hide();
                        }
                    }
                });
            }
        });
    }

    // Dynatrace lifecycle callbacks
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each remaining lifecycle override reports to the Dynatrace callback before calling the
        // superclass method.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
