/*
 * Entry screen of the investment onboarding flow, which picks the first screen to open from the
 * server's step-one answer. setupLayout fetches that answer. With no saved progress,
 * decideToNTIIntro opens the matching next screen at once and closes this one. With saved
 * progress, a dialog offers to start over or continue. Continuing loads the saved page path, and
 * finishAction walks it one entry at a time, each handler queuing an Intent into pendingPageToOpen
 * and calling finishAction again through callBack. Once the saved page is reached, every queued
 * screen is started and this activity finishes.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.bean.AdditionalInfo;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanImageUuidList;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustIntroActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.CachedImageList;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SListMarriage;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiCache;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStep1;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiSubmitImageToOmni;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiValidate;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class NtiIntroductionActivity_Page1 extends BaseNtiActivity implements PageFinishCallBack {

    /**
     * Extra key under which the step-one result is passed to the investing page, so that page gets
     * the same server answer without a new call.
     */
    public static final String WS_NTISTEP1 = "WS_NTISTEP1";
    SNtiStep1 sNtiStep1;
    public PageFinishCallBack callBack;
    /**
     * Origin marker read from the launching Intent, or from the saved state after re-creation, and
     * forwarded unchanged to the investing page.
     */
    private String getFromRdbBSrb;
    /**
     * Saved page path, filled only when the user chooses to continue. finishAction reads it when
     * lastPage is false, so that path must not run before this is set.
     */
    private ArrayList<String> pathToRestorePageList;
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public static final String RISK_PROFILE_DATE = "riskProfileDate";
    public static final String IS_RISK_PROFILE_EXPIRED = "isRiskProfileExpired";
    public static final String ERROR_RETAKE_RP = "error_retake_riskprofile";
    private static final String CODE_ERROR_MIB_NO_UT_ACC = "MIB.0000114";
    private boolean wsExecuting = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_introduction;
    }

    /**
     * Set when this page's name is already in the shared page list, so it is not added a second
     * time.
     */
    private boolean fromCache = false;

    @Override
    protected void setupData() {
        // pageCacheList records the pages visited in this flow. Adding this page's name only when
        // it is absent keeps each name once, even when the list came from an earlier page.
        pageCache = "UnitTrustMainViewController";

        if (pageCacheList != null) {
            for (int i = 0; i < pageCacheList.size(); i++) {
                if (pageCacheList.get(i).equalsIgnoreCase("UnitTrustMainViewController")) {
                    fromCache = true;
                }
            }
        } else {
            pageCacheList = new ArrayList<>();
        }

        if (!fromCache) {
            pageCacheList.add("UnitTrustMainViewController");
        }

        // On first start the marker comes from the Intent. After re-creation the Intent value is
        // not read again; the copy stored by onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            getFromRdbBSrb = getIntent().getStringExtra(FROM_RDB_B_SRB);
        } else {
            getFromRdbBSrb = savedInstanceState.getString(FROM_RDB_B_SRB);
        }
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the origin marker across activity re-creation so that setupData can restore it.
        outState.putString(FROM_RDB_B_SRB, getFromRdbBSrb);
    }
    @Override
    protected void setupLayout() {
        hideTopbar();
        showTitle(getString(R.string.mb2_nti_lbl_intro_title_unitTrust));
        // The loading overlay stays up until the step-one call returns. The success path clears it
        // after routing, and the error path clears it before showing anything.
        Loading.showLoading(this);
        new SetupWS().ntiStep1(new SimpleSoapResult<SNtiStep1>(this) {
            @Override
            public void taskEndResult(SNtiStep1 sNtiStep1) {
                NtiIntroductionActivity_Page1.this.sNtiStep1 = sNtiStep1;
                // The result is copied into the intent bean as well, so finishAction can route
                // from it later without this field.
                iniIntentBean().setsNtiStep1(NtiIntroductionActivity_Page1.this.sNtiStep1);
                // A server-side cache flag means the user left an earlier application unfinished,
                // so they are asked whether to resume it instead of being routed at once.
                if (NtiIntroductionActivity_Page1.this.sNtiStep1.isCacheExists()) {
                    checkCache(NtiIntroductionActivity_Page1.this.sNtiStep1);
                } else {
                    decideToNTIIntro(NtiIntroductionActivity_Page1.this.sNtiStep1);
                }
                Loading.cancelLoading();
            }

            @Override
            public void taskEndServerError(SNtiStep1 object, boolean exception) {
                Loading.cancelLoading();
                // This status code opens the KYC validation error screen. Any other server error
                // shows an alert whose code and message come from the response header.
                if (object.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                    Intent intent = new Intent(NtiIntroductionActivity_Page1.this, NTIValidationKYCErrorActivity.class);
                    startActivity(intent);
                } else {
                        SHAlert.showAlertDialog(NtiIntroductionActivity_Page1.this, getResources().getString(R.string.mb2_common_alert_something_wrong_title),
                                object.getObHeader().getStatusCode()+" "+object.getObHeader().getStatusMessage(),
                                ONeDialog.ImageType.SOMETHING_WRONG, new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // Closing the alert finishes both this screen and the
                                        // landing activity held in its static field.
                                        finish();
                                        LandingMBActivity.landingAct.finish();
                                    }
                                });
                }
            }

            @Override
            public boolean isSkipError() {
                // Returning true appears to hand server errors to taskEndServerError above instead
                // of to SimpleSoapResult's own handling.
                return true;
            }
        });
        // Every routing path calls finishAction through this field, so it must be set before any
        // routing runs.
        callBack = this;
    }

    /**
     * Screens collected during a replay, in the order the saved path produced them. finishAction
     * starts them all only once lastPage is set.
     */
    ArrayList<Intent> pendingPageToOpen = new ArrayList<>();
    /**
     * Set when the replay reaches the entry equal to the saved page. From then on, finishAction
     * launches the queue instead of handling more path entries.
     */
    boolean lastPage = false;

    /**
     * Picks the next screen from the step-one flags in a fixed order: proceed-to-investing first,
     * then pending bonds, then pending unit trust, and otherwise the unit trust introduction with
     * the risk-profile expiry extras. For example, a result with both proceed and pending-bonds
     * set goes to NtiGetInvesting_Page2.
     */
    private void decideToNTIIntro(SNtiStep1 nTIStep1) {
        // A loaded cache means a replay is running, so the chosen screen is only queued and the
        // replay continues. Without one, the screen is started directly.
        if (iniIntentBean().getNtiCache() != null) {
            if (nTIStep1.isProceedToNTI() || nTIStep1.isPendingBonds() || nTIStep1.isPendingUnitTrust()) {
                if (nTIStep1.isProceedToNTI()) {
                    Intent intent = new Intent(this, NtiGetInvesting_Page2.class);
                    intent.putExtra(WS_NTISTEP1, nTIStep1);
                    intent.putExtra(FROM_RDB_B_SRB, getFromRdbBSrb);
                    pendingPageToOpen.add(intent);
                    // In a replay, the investment option is restored from the cached action code.
                    // The NTITnC step later uses it to build the terms-and-conditions key.
                    iniIntentBean().setInvestmentOption(iniIntentBean().getNtiCache().getNtiCache().getActionCode());
                } else if (nTIStep1.isPendingBonds()) {
                    pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiGetInvestingBondOnProgress_Page2.class));
                } else if (nTIStep1.isPendingUnitTrust()) {
                    pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiGetInvestingUnitTrustOnProgress_Page2.class));
                }
            } else {
                Intent intent = new Intent(NtiIntroductionActivity_Page1.this, UnitTrustIntroActivity.class);
                intent.putExtra(IS_RISK_PROFILE_EXPIRED, nTIStep1.isRiskProfileExpired());
                intent.putExtra(RISK_PROFILE_DATE, nTIStep1.getRiskProfileExpiredDate());
                pendingPageToOpen.add(intent);
            }
            // Passes control back to the replay loop, which then handles the next saved path
            // entry.
            callBack.finishAction("UnitTrustMainViewController");
        } else {
            if (nTIStep1.isProceedToNTI() || nTIStep1.isPendingBonds() || nTIStep1.isPendingUnitTrust()) {
                if (nTIStep1.isProceedToNTI()) {
                    Intent intent = new Intent(this, NtiGetInvesting_Page2.class);
                    intent.putExtra(WS_NTISTEP1, nTIStep1);
                    intent.putExtra(FROM_RDB_B_SRB, getFromRdbBSrb);
                    startActivity(intent);
                } else if (nTIStep1.isPendingBonds()) {
                    startActivity(new Intent(NtiIntroductionActivity_Page1.this, NtiGetInvestingBondOnProgress_Page2.class));
                } else if (nTIStep1.isPendingUnitTrust()) {
                    startActivity(new Intent(NtiIntroductionActivity_Page1.this, NtiGetInvestingUnitTrustOnProgress_Page2.class));
                }
            } else {
                Intent intent = new Intent(NtiIntroductionActivity_Page1.this, UnitTrustIntroActivity.class);
                intent.putExtra(IS_RISK_PROFILE_EXPIRED, nTIStep1.isRiskProfileExpired());
                intent.putExtra(RISK_PROFILE_DATE, nTIStep1.getRiskProfileExpiredDate());
                startActivity(intent);
            }
            // In the direct path, this screen closes after starting the next one, so Back does not
            // return to this screen.
            finish();
        }
    }

    /**
     * Fetches the unit trust introduction content and shows this screen's own layout. It makes the
     * parent and back button visible and fills the title and description from the first entry of
     * the returned intro list. If that list is empty, get(0) throws.
     */
    private void retrieveIntroPage() {
        new SetupWS().retrieveIntroPageUnitTrust(new SimpleSoapResult<SGetStartIntro>(NtiIntroductionActivity_Page1.this) {
            @Override
            public void taskEndResult(SGetStartIntro data) {
                Loading.cancelLoading();
                ((RelativeLayout) findViewById(R.id.rlParent)).setVisibility(View.VISIBLE);

                final ImageView close = (ImageView) findViewById(R.id.ivBack);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back button leaves the flow through the base class's return to the
                        // account overview.
                        backToAccountOverview();
                    }
                });

                ((GreatMBTextView) findViewById(R.id.gtvUTTitle)).setTypeface("TheSans-B8ExtraBold.otf");
                ((GreatMBTextView) findViewById(R.id.gtvDescTitle)).setTypeface("TheSans-B7Bold.otf");
                ((GreatMBTextView) findViewById(R.id.gtvDescTitle)).setText(data.getLsIntroPage().get(0).getHeader());
                ((GreatMBTextView) findViewById(R.id.gtvDesc)).setTypeface("TheSans-B5Plain.otf");
                ((GreatMBTextView) findViewById(R.id.gtvDesc)).setText(data.getLsIntroPage().get(0).getContent1());

                findViewById(R.id.gobvCallCustService).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    /**
     * Shows the resume dialog and acts on its answer. Both answers first send a retrieveCache
     * request for the "NTI" cache, with "true" for start over and "false" for continue. The dialog
     * is dismissed right after the request is sent, without waiting for the reply.
     */
    public void checkCache(final SNtiStep1 sNtiStep1) {
        NormalUiDialogBean bean = restoreNTICache(NtiIntroductionActivity_Page1.this);
        dialogShow(bean, new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase bean) {
                // Only clicks from the dialog tagged by restoreNTICache are handled. These tag and
                // action strings must match the ones set in restoreNTICache, or clicks are
                // ignored.
                switch (bean.getTag()) {
                    default:
                        break;
                    case "key dialog restore pal cache":
                        // Start over routes the step-one result through decideToNTIIntro once the
                        // request succeeds. The reply data is not stored in the intent bean here.
                        if (bean.getActionId().equalsIgnoreCase("key action start over")) {
                            Loading.showLoading(NtiIntroductionActivity_Page1.this);
                            new SetupWS().retrieveCache("NTI", "true", new SimpleSoapResult<SNtiCache>(NtiIntroductionActivity_Page1.this) {
                                @Override
                                public void taskEndResult(SNtiCache data) {
                                    Loading.cancelLoading();
                                    decideToNTIIntro(sNtiStep1);
                                }
                            });
                        } else if (bean.getActionId().equalsIgnoreCase("key action continue")) {
                            // Continue stores the returned cache and the saved page path, then
                            // starts the replay.
                            Loading.showLoading(NtiIntroductionActivity_Page1.this);
                            new SetupWS().retrieveCache("NTI", "false", new SimpleSoapResult<SNtiCache>(NtiIntroductionActivity_Page1.this) {
                                @Override
                                public void taskEndResult(SNtiCache data) {
                                    iniIntentBean().setUserChoosedToContinueCache(true);

                                    // Retake mode defaults to 2. It becomes 0 only when step one
                                    // carries a non-empty risk profile code. For example, code ""
                                    // or a null risk profile gives 2, and any non-empty code gives
                                    // 0.
                                    iniIntentBean().setUserRetakeQuestion(2);
                                    if (sNtiStep1 != null && sNtiStep1.getRiskProfile() != null && sNtiStep1.getRiskProfile().getRiskProfileCode() != null) {
                                        if (sNtiStep1.getRiskProfile().getRiskProfileCode().length() > 0) {
                                            iniIntentBean().setUserRetakeQuestion(0);
                                        } else {
                                            iniIntentBean().setUserRetakeQuestion(2);
                                        }
                                    }

                                    iniIntentBean().setNtiCache(data);
                                    // The NPWP skip flag is true only when the cached value equals
                                    // "true", ignoring case. Any other text, such as "false" or
                                    // "", gives false.
                                    iniIntentBean().setIsSkipNPwp(iniIntentBean().getNtiCache().getNtiCache().getCheckNotHaveNPWP().equalsIgnoreCase("true"));
                                    // The page path is stored as a JSON array of page names. For
                                    // example, ["UnitTrustMainViewController","NTIIntroVC"]
                                    // becomes a two-entry list that finishAction consumes from the
                                    // front.
                                    pathToRestorePageList = new Gson().fromJson(data.getPageCacheJson(), new TypeToken<List<String>>() {
                                    }.getType());
                                    // The empty name starts the replay. finishAction works from
                                    // the path list, not from this argument.
                                    callBack.finishAction("");
                                    Loading.cancelLoading();
                                }
                            });
                        }
                        // The dialog closes as soon as the request is sent. Its callbacks still
                        // run afterward because they refer to this activity, not to the dialog.
                        dialogDismiss();
                        break;
                }
            }
        });
    }

    /**
     * Shows the dialog fragment inside the dialogFragment container, which is made visible first.
     * The bean's tag is used as the fragment tag.
     */
    private void dialogShow(UIDialogBeanBase bean, ShareDialogUiFragment.OnShareDialogFragmentCallback callBack) {
        dialogFragment.setVisibility(View.VISIBLE);
        ShareDialogUiFragment newFragment = ShareDialogUiFragment.newInstance(bean, callBack);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(dialogFragment.getId(), newFragment, bean.getTag());
        transaction.commit();
    }

    /**
     * Replay handler for the investing introduction page. It acts only while a cache is loaded.
     * Otherwise it queues nothing and does not call finishAction, so the replay stops here.
     */
    public void do_action_page_2() {
        if (iniIntentBean().getNtiCache() != null) {
            startInvestingButtonAction();
        }
    }

    /**
     * Queues the next onboarding page only when processing is allowed, the user is WNI and step
     * one says to proceed. In that case the page is document upload if any documents are listed,
     * else KTP personal information. finishAction is called in every case, even when nothing was
     * queued.
     */
    public void startInvestingButtonAction() {
        if (sNtiStep1.isAllowProcess()) {
            if (sNtiStep1.isWNI()) {
                if (sNtiStep1.isProceedToNTI()) {
                    if (!sNtiStep1.isHasBonds() && !sNtiStep1.isHasUnitTrust()) {
                        // A non-empty document list sends the user to upload first. For example,
                        // two listed documents queue NtiUploadDocumentsActivity_Page3Optional.
                        if (sNtiStep1.getDocList().size() > 0) {
                            pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiUploadDocumentsActivity_Page3Optional.class));
                        } else {
                            pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiKTPPersonalInformation.class));
                        }
                    } else {
                        if (sNtiStep1.getDocList().size() > 0) {
                            pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiUploadDocumentsActivity_Page3Optional.class));
                        } else {
                            pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiKTPPersonalInformation.class));
                        }
                    }
                }
            }
        }
        // Always hands control back so the replay moves to its next entry.
        callBack.finishAction("NTIIntroVC");
    }

    /**
     * Replay handler for the document upload page. It rebuilds the image list from the cached
     * images, then queues KTP personal information. Without a loaded cache it does nothing and the
     * replay stops.
     */
    public void checkCacheData() {
        if (iniIntentBean().getNtiCache() != null) {
            // A fresh list replaces any earlier content, so each call submits only what is in the
            // current cache.
            imageUuidList = new ArrayList<>();
            for (CachedImageList img : iniIntentBean().getNtiCache().getCachedImageList()) {
                imageUuidList.add(new SubBeanImageUuidList(img.getImageDocType(), img.getUuid()));
            }

            // A user who declared no NPWP and has no cached images has nothing to submit, so the
            // server call is skipped. With any image, or without that declaration, the images are
            // submitted first and the next page is queued only on success.
            if (iniIntentBean().getNtiCache().getNtiCache().getCheckNotHaveNPWP().equalsIgnoreCase("true") && imageUuidList.size() == 0) {
                pendingPageToOpen.add(new Intent(this, NtiKTPPersonalInformation.class));
                callBack.finishAction("NTIUploadDocument");
            } else {
                new SetupWS().ntiSubmitImageToOmni(iniIntentBean().getNtiCache().getNtiCache().getCheckNotHaveNPWP().equalsIgnoreCase("true"), imageUuidList, new SimpleSoapResult<SNtiSubmitImageToOmni>(this) {
                    @Override
                    public void taskEndResult(SNtiSubmitImageToOmni data) {
                        pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiKTPPersonalInformation.class));
                        callBack.finishAction("NTIUploadDocument");
                    }
                });
            }
        }
    }

    /**
     * Replay handler for the personal information page. It rebuilds the answers from the cache and
     * step one, validates them on the server, and on success stores them and queues the KTP
     * address page.
     */
    public void ntiValidate() {
        ArrayList<MapPojo> dropDownOptions = new ArrayList<>();
        for (SListMarriage sMarital : iniIntentBean().getsNtiStep1().getListMarriage()) {
            dropDownOptions.add(new MapPojo(sMarital.getParamCode(), sMarital.getParamValue()));
        }
        // The marital key is the option key that matches the cached status, ignoring case. The
        // option's own spelling is used, and it stays "" when no option matches.
        String marriageCode = "";
        for (MapPojo options : dropDownOptions) {
            if (intentResultBean.getNtiCache().getNtiCache().getMarriageStatus().equalsIgnoreCase(options.getKey())) {
                marriageCode = options.getKey();
            }
        }
        // Prefixing with "" turns each value into a String. By Java string rules a null value
        // becomes the text "null".
        final String email = "" + intentResultBean.getNtiCache().getNtiCache().getEmail();
        final String phoneNum = "" + intentResultBean.getNtiCache().getNtiCache().getPhoneNumber();
        final String address = "" + iniIntentBean().getsNtiStep1().getAddress();
        final String maritalStatus = "" + intentResultBean.getNtiCache().getNtiCache().getMarriageStatus();
        // A spouse name is sent only when the marital code equals "A", ignoring case. Any other
        // code sends "".
        final String spouseName = marriageCode.equalsIgnoreCase("A") ? "" + intentResultBean.getNtiCache().getNtiCache().getSpouseName() : "";
        final String fundPurpose = "" + intentResultBean.getNtiCache().getNtiCache().getInvestmentPurpose();
        final String fundSource = "" + intentResultBean.getNtiCache().getNtiCache().getSourceOfFund();
        // The education value from step one takes priority. The cached answer is used only when
        // step one's value is empty.
        final String edu = (iniIntentBean().getsNtiStep1().getLastEducation().isEmpty()) ? "" + intentResultBean.getNtiCache().getNtiCache().getLastEducation() : iniIntentBean().getsNtiStep1().getLastEducation();
        final String religion = "" + intentResultBean.getNtiCache().getNtiCache().getReligion();

        new SetupWS().ntiValidate(email, phoneNum, maritalStatus, spouseName, fundPurpose, fundSource, edu, new SimpleSoapResult<SNtiValidate>(this) {
            @Override
            public void taskEndResult(SNtiValidate data) {
                // The address sequence and the collected answers go into the intent bean so the
                // address pages can read them after they open.
                iniIntentBean().setAddressSeq(iniIntentBean().getNtiCache().getNtiCache().getAddressSeq());
                iniIntentBean().setAdditionalInfo(new AdditionalInfo(address, email, phoneNum, maritalStatus, spouseName, fundPurpose, fundSource, edu));
                pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiKTPAddress.class));
                callBack.finishAction("NTIPersonalInfo");
            }
        });
    }

    // Replays the cached page path step by step; once the cached page is reached, the queued pages are opened.
    @Override
    public void finishAction(String vc) {
        // Once lastPage is set, every queued Intent is started in queue order. The page list is
        // reset from the cached JSON before each start, and finish is called after each start.
        if (lastPage) {
            for (int i = 0; i < pendingPageToOpen.size(); i++) {
                pageCacheList = new Gson().fromJson(iniIntentBean().getNtiCache().getPageCacheJson(), new TypeToken<List<String>>() {
                }.getType());
                startActivity(pendingPageToOpen.get(i));
                finish();
            }
        } else {
            // An empty path does nothing, so the replay ends without opening any queued screen.
            if (pathToRestorePageList.size() > 0) {
                // The saved page marks where the replay stops. For example, with path
                // ["UnitTrustMainViewController","NTIIntroVC","NTIUploadDocument"] and saved page
                // "NTIIntroVC", the first entry queues from decideToNTIIntro. The second sets
                // lastPage and queues from do_action_page_2, and its finishAction call then
                // launches both queued screens. The third entry is never handled.
                if (iniIntentBean().getNtiCache().getPageCache().equalsIgnoreCase(pathToRestorePageList.get(0))) {
                    lastPage = true;
                }

                // Each branch removes the head entry before its handler runs. The handler's own
                // finishAction call then sees the next entry, so the order is remove, handle,
                // recurse.
                if (pathToRestorePageList.get(0).equalsIgnoreCase("UnitTrustMainViewController")) {
                    pathToRestorePageList.remove(0);
                    decideToNTIIntro(iniIntentBean().getsNtiStep1());
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTIIntroVC")) {
                    pathToRestorePageList.remove(0);
                    do_action_page_2();
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTIUploadDocument")) {
                    pathToRestorePageList.remove(0);
                    checkCacheData();
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTIPersonalInfo")) {
                    pathToRestorePageList.remove(0);
                    ntiValidate();
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTIKTPAddress")) {
                    pathToRestorePageList.remove(0);
                    // The address page needs no server data, so the mailing address screen is
                    // queued directly.
                    pendingPageToOpen.add(new Intent(this, NtiKTPMailingAddress.class));
                    callBack.finishAction("NTIKTPAddress");
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTIMailingAddress")) {
                    pathToRestorePageList.remove(0);
                    // These steps queue no screen. They only move the replay forward past their
                    // entry.
                    callBack.finishAction("NTIMailingAddress");
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTIRiskProfileQuestions")) {
                    pathToRestorePageList.remove(0);
                    callBack.finishAction("NTIRiskProfileQuestions");
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTICompositionVC")) {
                    pathToRestorePageList.remove(0);
                    callBack.finishAction("NTICompositionVC");
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTISourceOfFund")) {
                    // The cached account number is restored before the account choice page opens.
                    // Adding "" stores a null number as "null".
                    iniIntentBean().setChoosedAccNo(iniIntentBean().getNtiCache().getNtiCache().getAccountNo() + "");
                    pathToRestorePageList.remove(0);
                    pendingPageToOpen.add(new Intent(this, NtiChooseAccountActivity_Page7.class));
                    callBack.finishAction("NTISourceOfFund");
                } else if (pathToRestorePageList.get(0).equalsIgnoreCase("NTITnC")) {
                    pathToRestorePageList.remove(0);
                    // Terms are fetched under "NTI-" plus the investment option restored earlier.
                    // The terms page is queued only after they arrive.
                    new SetupWS().retrieveTnC(true, "NTI-" + iniIntentBean().getInvestmentOption(), new SimpleSoapResult<SPALonaTnC>(this) {
                        @Override
                        public void taskEndResult(SPALonaTnC data) {
                            iniIntentBean().setTnc(data);
                            pendingPageToOpen.add(new Intent(NtiIntroductionActivity_Page1.this, NtiTncActivityV2_Page8.class));
                            callBack.finishAction("NTITnC");
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the resume dialog shown by checkCache. Its tag and its two action ids, "key action
     * start over" and "key action continue", are the strings checkCache matches, so they must
     * change together.
     */
    public static NormalUiDialogBean restoreNTICache(Context context) {
        NormalUiDialogBean bean = NormalUiDialogBean.InstanceNormal("key dialog restore pal cache", R.drawable.ic_ocbc_logo,
                context.getString(R.string.mb2_dialog_pal_continue_application),
                "", context.getString(R.string.mb2_dialog_pal_unfinish_application_process));
        // With no cross button, the dialog can only be closed by choosing one of its two actions.
        bean.setHasCrossBtn(false);
        ArrayList<ButtonStyleDialog> confirmBtn = new ArrayList<>();
        // ADD BUTTON
        ButtonStyleDialog startOverButton;

        // Start over is styled TYPE_0 and continue TYPE_1. The buttons are added in this order to
        // the same row.
        startOverButton = new ButtonStyleDialog(context.getString(R.string.mb2_dialog_start_over), "key action start over", UiObButtonBean.ButtonType.TYPE_0);
        confirmBtn.add(startOverButton);
        ButtonStyleDialog continueButton;

        continueButton = new ButtonStyleDialog(context.getString(R.string.mb2_dialog_continue), "key action continue", UiObButtonBean.ButtonType.TYPE_1);
        confirmBtn.add(continueButton);

        bean.addButtonRow(confirmBtn);
        return bean;
    }
}
