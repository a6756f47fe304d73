/*
 * Shows the captured KTP image with the NIK read from it, lets the user correct that 16-digit
 * number, and runs the server checks that follow. Confirming calls checkDeviceNik. It either
 * offers a start-over dialog when a cached application exists, or goes on to submitKtpNik. A
 * successful submission opens ShareUi2Activity with a KtpConfirmController or a PersonalInfoUi,
 * and the recognised error status codes open dialogs inside dialogContainer. Dialog button taps
 * come back through onDialogAction, which dispatches on the dialog id. The first entry of
 * ktpImageList, shared by the whole flow, holds the image path and the NIK that is shown and
 * edited.
 */
package com.norlanix.brivevex.accountonboarding.activity.createInformation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHDateTime;
import com.dortaria.greatbase_aob.shutil.SHTextWatchBase;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi2Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SKTPNIKInput;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreateAccountDL;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SDeviceChecking;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SKTPInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBInputLayout;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.ObDialogHelper;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;
import com.norlanix.brivevex.accountonboarding.uiController.card.KtpConfirmController;
import com.norlanix.brivevex.accountonboarding.uiController.card.PersonalInfoUi;

import java.util.ArrayList;

/**
 * Implements DialogActionListener so that taps on dialog fragments placed in dialogContainer are
 * routed to onDialogAction. setupLayout reads ktpImageList, so it depends on setupData having
 * filled that list first.
 */
public class ObKTPCaptureResultActivity extends ObBaseResultActivity
        implements OnboardingDialogFragment.DialogActionListener {

    /**
     * Holds every dialog fragment this screen shows. Several handlers hide it before opening the
     * KTP retake dialog, and showExitDialog makes it visible again.
     */
    private FrameLayout dialogContainer;

    /**
     * Holds the editable NIK. setupLayout limits it to a numeric keyboard and 16 characters, and
     * validateKtpInput requires exactly 16 before any server call.
     */
    private GreatOBInputLayout ktpInputLayout;

    /**
     * Compared case-insensitively with the value typed into the confirm-name dialog once the
     * session refresh in handleConfirmDialog succeeds.
     */
    private String inputName;

    /**
     * When true, confirming an unchanged NIK only finishes the screen. When false, every confirm
     * writes the NIK back and checks it. It defaults to false when read from the first intent or
     * saved state, but to true in onNewIntent.
     */
    private boolean ktpViewFlag;
    /**
     * Only index 0 is ever read here, for both the preview path and the NIK, so the list must hold
     * at least one entry before setupLayout runs.
     */
    private ArrayList<ImageInfoListRB> ktpImageList;
    /**
     * Counts attempts in the confirm-name flow. Starting at 1, the first confirm passes because 1
     * > 2 is false and the count moves to 2. The second passes and moves it to 3. The third sees 3
     * > 2 and shows the attempt-limit dialog instead.
     */
    private int retryCount = 1;
    /**
     * Each id serves both as the fragment tag passed to showDialogFragment and as a case label in
     * onDialogAction. They must be compile-time constant strings for the switch and must stay
     * distinct from one another and from the "KTP" tag.
     */
    public final String confirmNameDialogId = "confirm name";
    private final String exitDialogId = "exit dialog id";
    private final String invalidDialogId = "invalid dialog id";
    private final String branchDialogId = "branch dialog id";
    private final String multipleDialogId = "multiple dialog id";
    private final String startOverDialogId = "dialog id start over";
    private final String attemptLimitDialogId = "dialog id atmpt manay id";

    /**
     * Loaded from the user input cache in setupData. It selects the reference number stored in
     * productName and the buttons offered by showExitDialog and showInvalidDialog.
     */
    private String productKey;
    private SLsProductInfo lsProductInfo;
    /**
     * Holds the reference number chosen in setupData. It is sent alongside the NIK and
     * subscription type in submitKtpNik.
     */
    private String productName;

    /**
     * Handles a new capture delivered to this existing instance. An intent without the "ktp path"
     * extra leaves the screen untouched. Otherwise the preview, the NIK text and the view flag are
     * replaced from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getSerializableExtra("ktp path") == null) {
            return;
        }

        //ini data dari new intent jadi harus di set ulang
        ktpImageList = (ArrayList<ImageInfoListRB>) intent.getSerializableExtra("ktp path");
        final ImageView imageView = findViewById(R.id.ivKtp);
        // The path of the first image is parsed as a URI and shown in the same preview view that
        // setupLayout binds.
        imageView.setImageURI(Uri.parse(ktpImageList.get(0).getImageData().getPath()));
        ktpInputLayout.getEditText().setText(ktpImageList.get(0).getKtpNumber());
        // Unlike setupData, a missing "ktp view" extra defaults to true here.
        ktpViewFlag = intent.getBooleanExtra("ktp view", true);
    }

    @Override
    protected int setContentView() {
        // Supplies the layout that holds the header, the preview, the NIK input, the retake and
        // confirm buttons, and the dialog container.
        return R.layout.ob_activity_ktp_result;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The image list and the view flag are saved so setupData can read them back after the
        // activity is recreated.
        outState.putSerializable("ktp path", ktpImageList);
        outState.putBoolean("ktp view", ktpViewFlag);
    }

    /**
     * Restores the image list and view flag, preferring saved state over the launching intent, so
     * a recreated activity shows the same capture. It then loads the product details that the NIK
     * request and the dialogs use.
     */
    @Override
    protected void setupData() {

        if (savedInstanceState != null) {

            ktpImageList = (ArrayList<ImageInfoListRB>) savedInstanceState.getSerializable("ktp path");
            ktpViewFlag = savedInstanceState.getBoolean("ktp view", false);

        } else {

            ktpImageList = (ArrayList<ImageInfoListRB>) getIntent().getSerializableExtra("ktp path");
            ktpViewFlag = getIntent().getBooleanExtra("ktp view", false);
        }

        // Both caches are read without null checks, so the user input cache must already hold a
        // product key and the product cache must hold product info.
        productKey = OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey();
        lsProductInfo = OnboardingCache.ProductCache.getProductInfo(this).getLsProductInfo();
        // Each of the two named product keys has its own cached reference number, and any other
        // key falls back to the general one. These comparisons ignore case, whereas showExitDialog
        // and showInvalidDialog match the key exactly.
        if (productKey.equalsIgnoreCase("NYALABASIC_KEY")) {
            productName = OnboardingCache.UserInputCache.getReferenceNumberNyalaBasic(this);
        } else if (productKey.equalsIgnoreCase("NYALAINDIVIDU_KEY")) {
            productName = OnboardingCache.UserInputCache.getReferenceNumberNyalaIndividual(this);
        } else {
            productName = OnboardingCache.UserInputCache.getReferenceNumber(this);
        }
    }

    /**
     * Binds the header, the image preview, the NIK input, and the retake and confirm buttons. The
     * preview and the prefilled NIK both come from the first image entry.
     */
    @Override
    protected void setupLayout() {

        final GreatOBHeaderView headerView = findViewById(R.id.govTitle);
        headerView.setTypeActionClick(UiObHeaderBean.TypeActionClick.CANCEL);
        headerView.setOnBoxClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling from the header closes this screen without any server call.
                finish();
            }
        });

        dialogContainer = findViewById(R.id.flContainer);
        final ImageView imageView = findViewById(R.id.ivKtp);
        imageView.setImageURI(Uri.parse(ktpImageList.get(0).getImageData().getPath()));

        ktpInputLayout = findViewById(R.id.gobInputKtp);
        ktpInputLayout.getEditText().setText(ktpImageList.get(0).getKtpNumber());
        // The numeric keyboard and the 16-character cap only restrict typing. Shorter input stays
        // possible, so validateKtpInput still checks the exact length on confirm.
        ktpInputLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        ktpInputLayout.getEditText().setMaxLength(16);
        // Retake opens the shared KTP dialog. Its result is shown under the tag "KTP", which
        // onDialogAction later passes to ObDialogHelper.handleKtpResult.
        findViewById(R.id.gobvRetake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ObDialogHelper().showKtpDialog(ObKTPCaptureResultActivity.this, "KTP", AppSession.getInstance().isActive(), new DialogResultListener() {
                    @Override
                    public void onResult(UiDialogBaseBean uiDialogBaseBean) {
                        showDialogFragment(dialogContainer, uiDialogBaseBean, "KTP");
                    }
                });
            }
        });

        // Sets the confirm button state once for the prefilled NIK, then again after every edit
        // through the text watcher.
        setButtonEnabled(ktpInputLayout.getEditText().getText().toString(), findViewById(R.id.gobvConfirm));
        ktpInputLayout.getEditText().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                setButtonEnabled(editable.toString(), findViewById(R.id.gobvConfirm));
            }
        });

        findViewById(R.id.gobvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops rapid repeat taps so that the device check is not started twice.
                if (isDoubleClick()) return;
                if (validateKtpInput(ObKTPCaptureResultActivity.this)) {
                    // With ktpViewFlag set, an unchanged NIK ends the screen with no server call,
                    // and a changed one is first stored in the first image entry and then checked.
                    // Without the flag, the NIK is always stored and checked. The stored value is
                    // what later screens receive through ktpImageList.
                    if (ktpViewFlag) {
                        if (!ktpImageList.get(0).getKtpNumber().equals(ktpInputLayout.getEditText().getText().toString())) {
                            ktpImageList.get(0).setKtpNumber(ktpInputLayout.getEditText().getText().toString());
                            checkDeviceNik(ObKTPCaptureResultActivity.this,
                                    ((GreatOBInputLayout) findViewById(R.id.gobInputKtp)).getEditText().getText().toString());
                        } else {
                            finish();
                        }
                    } else {
                        ktpImageList.get(0).setKtpNumber(ktpInputLayout.getEditText().getText().toString());
                        checkDeviceNik(ObKTPCaptureResultActivity.this,
                                ((GreatOBInputLayout) findViewById(R.id.gobInputKtp)).getEditText().getText().toString());
                    }

                }
            }
        });

    }

    /**
     * Sends the NIK with the reference number and the subscription type. The loading dialog shown
     * here is dismissed on the success path before navigation.
     */
    private void submitKtpNik(final Context context, String nik) {
        LoadingDialog.show(context);
        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingKTPNIKInput(nik, productName, lsProductInfo.getSubscriptionType(), new SimpleSoapResult(context) {
            // Returned by isSkipError. handleKtpError sets it to true once it starts on a server
            // error, and sets it back to false for status codes that have no dialog.
            boolean skipError = false;

            @Override
            public void taskEndResult(final SoapShareBaseBean shareBaseBean) {
                SKTPInfo ktpInfo = (SKTPInfo) shareBaseBean;
                handleKtpSuccess(ktpInfo);
            }

            @Override
            public void taskEndServerError(SoapShareBaseBean shareBaseBean) {
                SKTPInfo ktpInfo = (SKTPInfo) shareBaseBean;
                handleKtpError(ktpInfo);
            }

            // Records the response date as the session login date and caches the whole response,
            // which fillKtpInfo reads back later. A set timeout flag opens PersonalInfoUi with
            // isDukcapilRequired true. Otherwise a KtpConfirmController carrying the image list
            // goes to ShareUi2Activity through startActivityAfterRefresh.
            public void handleKtpSuccess(SKTPInfo ktpInfo) {
                // The response time is converted to a date using the pattern yyyy-MM-dd.
                AppSession.getInstance().setLoginDate(
                        SHDateTime.Formatter.toDate(ktpInfo.getObHeader().getResponseTime(),
                                "yyyy-MM-dd"));

                // The response is cached before the branch below, so a later cancellation can copy
                // its KTP details into the create-account request.
                OnboardingCache.ProductCache.saveSkipInfo(ObKTPCaptureResultActivity.this, ktpInfo);
                LoadingDialog.dismiss();
                if (ktpInfo.isTimeOutFlag()) {
                    openShareUi(true);
                } else {
                    KtpConfirmController ktpConfirmController = new KtpConfirmController(ObKTPCaptureResultActivity.this);
                    ktpConfirmController.setImageInfoList(ktpImageList);
                    Intent intent = new Intent(ObKTPCaptureResultActivity.this, ShareUi2Activity.class);
                    intent.putExtra("ui controller", ktpConfirmController);
                    startActivityAfterRefresh(intent);
                }
            }

            @Override
            public boolean isSkipError() {
                return skipError;
            }

            // Records the date and caches the response just as the success path does, then maps
            // the status code in two steps, first the string to an index and then the index to a
            // dialog. Because the code switches on a String, statusCode must not be null.
            public void handleKtpError(SKTPInfo ktpInfo) {
                skipError = true;
                AppSession.getInstance().setLoginDate(
                        SHDateTime.Formatter.toDate(ktpInfo.getObHeader().getResponseTime(),
                                "yyyy-MM-dd"));
                OnboardingCache.ProductCache.saveSkipInfo(ObKTPCaptureResultActivity.this, ktpInfo);
                String statusCode = ktpInfo.getObHeader().getStatusCode();
                int statusId = -1;
                // omni.09002 leads to the multiple dialog, MIB.0000136 to the branch dialog,
                // MIB.0000137 to the exit dialog, and omni.09001 to the invalid dialog, which uses
                // the server's error title and content.
                switch (statusCode) {
                    case "omni.09002":
                        statusId = 0;
                        break;
                    case "MIB.0000136":
                        statusId = 1;
                        break;
                    case "MIB.0000137":
                        statusId = 2;
                        break;
                    case "omni.09001":
                        statusId = 3;
                        break;
                }
                switch (statusId) {
                    case 0:
                        showMultipleDialog(ktpInfo);
                        break;
                    case 1:
                        showBranchDialog(ktpInfo);
                        break;
                    case 2:
                        showExitDialog(ktpInfo);
                        break;
                    case 3:
                        showInvalidDialog(ktpInfo.getKtpInfo().getErrorTitle(), ktpInfo.getKtpInfo().getErrorContent());
                        break;
                    default:
                        // Any other status code shows no dialog here and clears skipError.
                        skipError = false;
                }
            }
        });
    }

    /**
     * Saves the NIK into the cached general info before the network call, so the cache holds the
     * new NIK whatever the result. The request uses the product key from the product cache rather
     * than the productKey field, along with the device id from AppSession.
     */
    private void checkDeviceNik(final Context context, String nik) {
        LoadingDialog.show(context);

        CacheUserInputRequestBean userInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(this);
        userInputRequestBean.getGeneralInfo().setNik(nik);
        OnboardingCache.UserInputCache.saveUserInputCache(this, userInputRequestBean);

        SLsProductInfo productInfo = OnboardingCache.ProductCache.getProductInfo(this).getLsProductInfo();
        String productKey = productInfo.getProductKey();


        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingDeviceNIKChecking(AppSession.getInstance().getDeviceInfo().getId(), nik, productKey, false, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(final SoapShareBaseBean shareBaseBean) {
                SDeviceChecking deviceChecking = (SDeviceChecking) shareBaseBean;
                handleDeviceChecking(deviceChecking);
            }

            public void handleDeviceChecking(SDeviceChecking shareBaseBean) {
                LoadingDialog.dismiss();
                // If the server reports an existing cached application, the user is asked to start
                // over. Otherwise the NIK moves on to submitKtpNik, which shows its own loading
                // dialog.
                if (shareBaseBean.isCacheExist()) {
                    LoadingDialog.dismiss();
                    showStartOverDialog();
                } else {
                    submitKtpNik(context, nik);
                }
            }
        });
    }

    /**
     * For the three named product keys, the first button is login when isExistIBMB holds and
     * register otherwise, and the text is the Tanda360 error content. Any other product gets a
     * retake button and the plain error content. A cancel-application button is always appended.
     * handleExitDialog compares buttonId against these same string resources, so labels and
     * handler must change together.
     */
    private void showExitDialog(SKTPInfo ktpInfo) {
        dialogContainer.setVisibility(View.VISIBLE);
        ArrayList<UiBaseButtonStyle> appButtonInVOs = new ArrayList<>();

        String errorContent;

        if (productKey.equals("TANDA360_KEY")) {
            if (ktpInfo.isExistIBMB()) {
                appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btnLogin), UiObButtonBean.ButtonType.TYPE_1));
            } else {
                appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btn_register), UiObButtonBean.ButtonType.TYPE_1));
            }

            errorContent = ktpInfo.getKtpInfo().getErrorContentTanda360();
        } else if (productKey.equals("NYALABASIC_KEY")) {
            if (ktpInfo.isExistIBMB()) {
                appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btnLogin), UiObButtonBean.ButtonType.TYPE_1));
            } else {
                appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btn_register), UiObButtonBean.ButtonType.TYPE_1));
            }

            errorContent = ktpInfo.getKtpInfo().getErrorContentTanda360();
        } else if (productKey.equals("NYALAINDIVIDU_KEY")) {
            if (ktpInfo.isExistIBMB()) {
                appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btnLogin), UiObButtonBean.ButtonType.TYPE_1));
            } else {
                appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btn_register), UiObButtonBean.ButtonType.TYPE_1));
            }

            errorContent = ktpInfo.getKtpInfo().getErrorContentTanda360();
        } else {
            appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_retake_picture), UiObButtonBean.ButtonType.TYPE_1));
            errorContent = ktpInfo.getKtpInfo().getErrorContent();
        }

        appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_cancel_application), UiObButtonBean.ButtonType.TYPE_0));


        // The dialog title always comes from the server's error title, whatever the product.
        UiDialogStyle1Bean appDialogStyle1InVO = UiDialogStyle1Bean.newInstance3view(exitDialogId,
                R.drawable.ic_already_exist,
                ktpInfo.getKtpInfo().getErrorTitle(),
                errorContent,
                appButtonInVOs);
        showDialogFragment(dialogContainer, appDialogStyle1InVO, exitDialogId);
    }

    /**
     * KPR_KEY, CREDITCARD_KEY, KPM_KEY and KTA_KEY map to types 0 to 3, and any other key maps to
     * -1. The number only decides between two layouts. For example, KTA_KEY gives type 2, so only
     * the manual-input button appears, and handleInvalidDialog answers it with openShareUi(false).
     */
    private void showInvalidDialog(String title, String content) {
        ArrayList<UiBaseButtonStyle> appButtonInVOs = new ArrayList<>();
        int type;
        switch (productKey) {
            case "KPR_KEY":
                type = 1;
                break;
            case "CREDITCARD_KEY":
                type = 3;
                break;
            case "KPM_KEY":
                type = 0;
                break;
            case "KTA_KEY":
                type = 2;
                break;
            default:
                type = -1;
        }
        if (type == 0 || type == 1 || type == 2 || type == 3) {
            appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_input_manual), UiObButtonBean.ButtonType.TYPE_1));
        } else {
            appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_retake_picture), UiObButtonBean.ButtonType.TYPE_1));
            appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.ob_dialog_cancel_application), UiObButtonBean.ButtonType.TYPE_1));
        }
        UiDialogStyle1Bean appDialogStyle1InVO = UiDialogStyle1Bean.newInstance3view(invalidDialogId,
                R.drawable.ic_upload_ktp_on,
                title,
                content,
                appButtonInVOs);
        showDialogFragment(dialogContainer, appDialogStyle1InVO, invalidDialogId);
    }

    /**
     * Shows one OK button. Any action on this dialog cancels onboarding through
     * submitCreateAccount, whatever the button id.
     */
    private void showBranchDialog(SKTPInfo ktpInfo) {
        ArrayList<UiBaseButtonStyle> appButtonInVOs = new ArrayList<>();
        appButtonInVOs.add(new UiButtonStyle2Bean(getString(R.string.btn_ok), UiObButtonBean.ButtonType.TYPE_1));

        UiDialogStyle1Bean appDialogStyle1InVO = UiDialogStyle1Bean.newInstance3view(branchDialogId,
                R.drawable.ic_come_to_branch,
                ktpInfo.getKtpInfo().getErrorTitle(),
                ktpInfo.getKtpInfo().getErrorContent(),
                appButtonInVOs);
        showDialogFragment(dialogContainer, appDialogStyle1InVO, branchDialogId);
    }

    /**
     * Shows one acknowledge button. onDialogAction logs out on any action from this dialog.
     */
    private void showMultipleDialog(SKTPInfo ktpInfo) {
        ArrayList<UiBaseButtonStyle> appButtonInVOs = new ArrayList<>();
        appButtonInVOs.add(
                new UiButtonStyle2Bean(
                        getString(R.string.ob_dialog_ok_got_it),
                        UiObButtonBean.ButtonType.TYPE_1
                ));

        UiDialogStyle1Bean appDialogStyle1InVO = UiDialogStyle1Bean.newInstance3view(multipleDialogId,
                R.drawable.ic_already_exist,
                ktpInfo.getKtpInfo().getErrorTitle(),
                ktpInfo.getKtpInfo().getErrorContent(),
                appButtonInVOs);
        showDialogFragment(dialogContainer, appDialogStyle1InVO, multipleDialogId);
    }

    /**
     * Uses a single two-label button style with start-over and continue. It is shown when the
     * device check finds a cached application.
     */
    private void showStartOverDialog() {
        ArrayList<UiBaseButtonStyle> appButtonInVOs = new ArrayList<>();
        appButtonInVOs.add(
                new UiButtonStyle1Bean(
                        getString(R.string.ob_dialog_start_over),
                        getString(R.string.ob_dialog_continue),
                        UiObButtonBean.ButtonType.TYPE_0,
                        UiObButtonBean.ButtonType.TYPE_1
                ));

        UiDialogStyle1Bean appDialogStyle1InVO = UiDialogStyle1Bean.newInstance3view(startOverDialogId,
                R.drawable.ic_test,
                getString(R.string.ob_dialog_continue_),
                getString(R.string.ob_dialog_continue_start_over_desc),
                appButtonInVOs);
        showDialogFragment(dialogContainer, appDialogStyle1InVO, startOverDialogId);
    }

    /**
     * Shown once retryCount passes 2. handleAttemptLimitDialog treats the retake label as
     * reopening the KTP dialog and the OK label as logging out.
     */
    public void showAttemptLimitDialog() {
        ArrayList<UiBaseButtonStyle> appButtonInVOS = new ArrayList<>();
        appButtonInVOS.add(new UiButtonStyle1Bean(getString(R.string.ob_dialog_retake),
                getString(R.string.btn_ok),
                UiObButtonBean.ButtonType.TYPE_0,
                UiObButtonBean.ButtonType.TYPE_1));

        UiDialogStyle1Bean appDialogStyle1InVO = UiDialogStyle1Bean.newInstance3view(attemptLimitDialogId,
                R.drawable.ic_come_to_branch,
                getString(R.string.ob_dialog_come_attempt_title),
                getString(R.string.ob_dialog_please_retake_picture_of_your_ktp_or_come_to_our_branch),
                appButtonInVOS);
        showDialogFragment(dialogContainer, appDialogStyle1InVO, attemptLimitDialogId);
    }


    /**
     * Drops rapid repeat taps, then routes by dialog id. The "KTP" id is handled by
     * ObDialogHelper, which receives this activity and the container.
     */
    @Override
    public void onDialogAction(UiDialogBaseBean dialogBean, String buttonId) {
        if (isDoubleClick()) return;
        switch (dialogBean.getDialogId()) {
            case confirmNameDialogId:
                handleConfirmDialog(dialogBean, buttonId);
                break;
            case exitDialogId:
                handleExitDialog(dialogBean, buttonId);
                break;
            case invalidDialogId:
                handleInvalidDialog(dialogBean, buttonId);
                break;
            case branchDialogId:
                cancelOnboarding();
                break;
            case attemptLimitDialogId:
                handleAttemptLimitDialog(dialogBean, buttonId);
                break;
            case multipleDialogId:
                goToLogout();
                break;
            case "KTP":
                new ObDialogHelper().handleKtpResult(this, dialogContainer, dialogBean, buttonId, false);
                break;
        }
    }

    /**
     * Retake hides the container and reopens the KTP dialog. Confirm is refused with the
     * attempt-limit dialog once retryCount exceeds 2. Otherwise the session is refreshed, and on
     * success the typed value is compared with inputName. A match opens PersonalInfoUi without the
     * dukcapil flag. A mismatch clears focus in the confirm-name fragment, found by its tag, so
     * the user can type again.
     */
    private void handleConfirmDialog(UiDialogBaseBean dialogBean, String buttonId) {
        if (buttonId.equals(getString(R.string.ob_dialog_retake))) {
            dialogContainer.setVisibility(View.GONE);
            new ObDialogHelper().showKtpDialog(ObKTPCaptureResultActivity.this, "KTP",
                    AppSession.getInstance().isActive(), new DialogResultListener() {
                        @Override
                        public void onResult(UiDialogBaseBean uiDialogBaseBean) {
                            showDialogFragment(dialogContainer, uiDialogBaseBean, "KTP");
                        }
                    });
        } else if (buttonId.equals(getString(R.string.ob_dialog_confirm))) {
            if (retryCount > 2) {
                dialogContainer.setVisibility(View.GONE);
                showAttemptLimitDialog();
                return;
            }
            LoadingDialog.show(ObKTPCaptureResultActivity.this);
            SetupWS setupWS = new SetupWS();
            setupWS.accountOnBoardingRefreshSession(new SimpleSoapResult(this) {
                @Override
                public void taskEndResult(SoapShareBaseBean shareBaseBean) {
                    SRefreshSession refreshSession = (SRefreshSession) shareBaseBean;
                    handleRefreshResult(refreshSession);
                }

                public void handleRefreshResult(SRefreshSession refreshSession) {
                    LoadingDialog.dismiss();
                    if (inputName.equalsIgnoreCase(dialogBean.getResultInputValue())) {
                        openShareUi(false);
                    } else {
                        ((OnboardingDialogFragment) getSupportFragmentManager().findFragmentByTag(confirmNameDialogId))
                                .clearEditFocus();
                    }
                    // The count rises after every successful refresh, whether or not the name
                    // matched.
                    retryCount = retryCount + 1;
                }
            });
        }
    }

    /**
     * Hides the container before acting on either button, so the KTP dialog opens on a cleared
     * container.
     */
    private void handleAttemptLimitDialog(UiDialogBaseBean dialogBean, String buttonId) {
        dialogContainer.setVisibility(View.GONE);
        if (buttonId.equals(getString(R.string.ob_dialog_retake))) {
            new ObDialogHelper().showKtpDialog(ObKTPCaptureResultActivity.this, "KTP",
                    AppSession.getInstance().isActive(), new DialogResultListener() {
                        @Override
                        public void onResult(UiDialogBaseBean uiDialogBaseBean) {
                            showDialogFragment(dialogContainer, uiDialogBaseBean, "KTP");
                        }
                    });
        } else if (buttonId.equals(getString(R.string.btn_ok))) {
            goToLogout();
        }
    }

    /**
     * Login and register each go to their own screen. Retake hides the container and reopens the
     * KTP dialog. Cancel application logs out directly, without the create-account submission used
     * by the invalid and branch dialogs.
     */
    private void handleExitDialog(UiDialogBaseBean dialogBean, String buttonId) {
        if (buttonId.equals(getString(R.string.btnLogin))) {
            goToLoginKtp();
        } else if (buttonId.equals(getString(R.string.btn_register))) {
            goToLoginRegister();
        } else if (buttonId.equals(getString(R.string.ob_dialog_retake_picture))) {
            dialogContainer.setVisibility(View.GONE);
            new ObDialogHelper().showKtpDialog(ObKTPCaptureResultActivity.this, "KTP",
                    AppSession.getInstance().isActive(), new DialogResultListener() {
                        @Override
                        public void onResult(UiDialogBaseBean uiDialogBaseBean) {
                            showDialogFragment(dialogContainer, uiDialogBaseBean, "KTP");
                        }
                    });
        } else if (buttonId.equals(getString(R.string.ob_dialog_cancel_application))) {
            goToLogout();
        }
    }

    /**
     * Manual input opens PersonalInfoUi without the dukcapil flag. Retake hides the container and
     * reopens the KTP dialog. Cancel submits the cached application through submitCreateAccount,
     * which then logs out.
     */
    private void handleInvalidDialog(UiDialogBaseBean dialogBean, String buttonId) {
        if (buttonId.equals(getString(R.string.ob_dialog_input_manual))) {
            openShareUi(false);
        } else if (buttonId.equals(getString(R.string.ob_dialog_retake_picture))) {
            dialogContainer.setVisibility(View.GONE);
            new ObDialogHelper().showKtpDialog(ObKTPCaptureResultActivity.this, "KTP",
                    AppSession.getInstance().isActive(), new DialogResultListener() {
                        @Override
                        public void onResult(UiDialogBaseBean uiDialogBaseBean) {
                            showDialogFragment(dialogContainer, uiDialogBaseBean, "KTP");
                        }
                    });
        } else if (buttonId.equals(getString(R.string.ob_dialog_cancel_application))) {
            submitCreateAccount(this);
        }
    }

    /**
     * Reached from the branch dialog. It submits the application before logging out, the same way
     * the invalid dialog's cancel button does.
     */
    private void cancelOnboarding() {
        submitCreateAccount(this);
    }

    /**
     * Builds the create-account request from the cached user input. The navigation tags are
     * serialised with Gson into the page cache JSON, and fillKtpInfo copies in the cached KTP
     * details. After a successful response, the loading dialog closes and the user is logged out.
     */
    public void submitCreateAccount(Context context) {
        LoadingDialog.show(context);
        CacheUserInputRequestBean userInputRequestBean =
                OnboardingCache.UserInputCache.getUserInputCache(context);
        userInputRequestBean.setPageCacheJson(new Gson().toJson(OnboardingCache.NavigationTags.
                getTags(context)));

        fillKtpInfo(userInputRequestBean);
        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingCreateAccountDL(userInputRequestBean, new SimpleSoapResult(context) {
            @Override
            public void taskEndResult(SoapShareBaseBean shareBaseBean) {
                SCreateAccountDL accountDL = (SCreateAccountDL) shareBaseBean;
                handleCreateAccountResult(accountDL);
            }

            public void handleCreateAccountResult(SCreateAccountDL accountDL) {
                LoadingDialog.dismiss();
                goToLogout();
            }
        });
    }

    /**
     * Starts ShareUi2Activity with a PersonalInfoUi that carries the image list and the flag. This
     * activity is not finished, so it stays on the back stack.
     */
    public void openShareUi(boolean isDukcapilRequired) {
        PersonalInfoUi personalInfoUi = new PersonalInfoUi(this);
        personalInfoUi.setDukcapilRequired(isDukcapilRequired);
        personalInfoUi.setImageList(ktpImageList);
        Intent intent = new Intent(this, ShareUi2Activity.class);
        intent.putExtra("ui controller", personalInfoUi);
        startActivity(intent);
    }

    /**
     * Copies each field of the cached KTP response into the request's KTP block. The NIK goes to
     * the request, the KTP block and the general info, and the DPN, blacklist, high-risk and
     * list-type values go to the general info. When no response was cached, nothing is copied and
     * the request goes out as loaded.
     */
    private void fillKtpInfo(CacheUserInputRequestBean userInputRequestBean) {
        SKTPInfo ktpInfo = OnboardingCache.ProductCache.getSkipInfo(this);
        // The response cached by submitKtpNik through saveSkipInfo is the only source here, so a
        // cancellation before that call sends no server KTP data.
        if (ktpInfo != null) {
            SKTPNIKInput ktpNikInfo = ktpInfo.getKtpInfo();
            userInputRequestBean.getKtpInfo().setAgama(ktpNikInfo.getAgama());
            userInputRequestBean.getKtpInfo().setDusun(ktpNikInfo.getDusun());
            userInputRequestBean.getKtpInfo().setGolonganDarah(ktpNikInfo.getGolonganDarah());
            userInputRequestBean.getKtpInfo().setJenisKelamin(ktpNikInfo.getJenisKelamin());
            userInputRequestBean.getKtpInfo().setJenisPekerjaan(ktpNikInfo.getJenisPekerjaan());
            userInputRequestBean.getKtpInfo().setKabName(ktpNikInfo.getKabName());
            userInputRequestBean.getKtpInfo().setKecamatanName(ktpNikInfo.getKecamatanName());
            userInputRequestBean.getKtpInfo().setKelurahanName(ktpNikInfo.getKelurahanName());
            userInputRequestBean.getKtpInfo().setKodePos(ktpNikInfo.getKodePos());
            userInputRequestBean.getKtpInfo().setNamaLengkap(ktpNikInfo.getNamaLengkap());
            userInputRequestBean.getKtpInfo().setNamaLengkapAyah(ktpNikInfo.getNamaLengkapAyah());
            userInputRequestBean.getKtpInfo().setNamaLengkapIbu(ktpNikInfo.getNamaLengkapIbu());
            userInputRequestBean.getKtpInfo().setNik(ktpNikInfo.getNik());
            userInputRequestBean.getKtpInfo().setNoKK(ktpNikInfo.getNoKK());
            userInputRequestBean.getKtpInfo().setNoKabupaten(ktpNikInfo.getNoKabupaten());
            userInputRequestBean.getKtpInfo().setNoKecamatan(ktpNikInfo.getNoKecamatan());
            userInputRequestBean.getKtpInfo().setNoKeluruhan(ktpNikInfo.getNoKelurahan());
            userInputRequestBean.getKtpInfo().setNoProvinsi(ktpNikInfo.getNoProvinsi());
            userInputRequestBean.getKtpInfo().setNoRT(ktpNikInfo.getNoRT());
            userInputRequestBean.getKtpInfo().setNoRW(ktpNikInfo.getNoRW());
            userInputRequestBean.getKtpInfo().setPendidikanAkhir(ktpNikInfo.getPendidikanAkhir());
            userInputRequestBean.getKtpInfo().setPenyandangCacat(ktpNikInfo.getPenyandangCacat());
            userInputRequestBean.getKtpInfo().setProvinsiName(ktpNikInfo.getProvinsiName());
            userInputRequestBean.getKtpInfo().setStatusHubKel(ktpNikInfo.getStatusHubKel());
            userInputRequestBean.getKtpInfo().setStatusKawin(ktpNikInfo.getStatusKawin());
            userInputRequestBean.getKtpInfo().setTanggalLahir(ktpNikInfo.getTanggalLahir());
            userInputRequestBean.getKtpInfo().setTempatLahir(ktpNikInfo.getTempatLahir());
            userInputRequestBean.getKtpInfo().seteKTPStatus(ktpNikInfo.geteKTPStatus());
            userInputRequestBean.getKtpInfo().setAlamat(ktpNikInfo.getAlamat());
            userInputRequestBean.setNik(ktpNikInfo.getNik());
            userInputRequestBean.getGeneralInfo().setNik(ktpNikInfo.getNik());
            // These flags come from the outer response object, not from its nested KTP info.
            userInputRequestBean.getGeneralInfo().setDPN(ktpInfo.isDPN());
            userInputRequestBean.getGeneralInfo().setBlacklist(ktpInfo.isBlacklist());
            userInputRequestBean.getGeneralInfo().setHighRisk(ktpInfo.isHighRisk());
            userInputRequestBean.getGeneralInfo().setListType(ktpInfo.getListType());
        }
    }

    /**
     * Accepts exactly 16 characters. An empty or shorter value shows an alert and returns false,
     * so no device check starts. Only the length is checked here, and the numeric input type set
     * in setupLayout is the only restriction on digits.
     */
    private boolean validateKtpInput(Context context) {
        if (TextUtils.isEmpty(((GreatOBInputLayout) findViewById(R.id.gobInputKtp)).getEditText().getText())
                ||
                ((GreatOBInputLayout) findViewById(R.id.gobInputKtp)).getEditText().getText().length() != 16) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title),
                    context.getString(R.string.ob_err_please_fill_in_required_fields));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null, so this activity supplies no screen title.
     */
    @Override
    public String getScreenTitle() {
        return null;
    }
}
