/*
 * Runs the entry screen of account onboarding and decides which prompt, if any, the user sees
 * first. setupData fills bridgeData and fromSimulator from the intent or saved state and resets
 * the onboarding caches; setupLayout then reads them, so it has to run after setupData. Simulator
 * runs go through useDefaultProductData. Other runs go through proceedToOnboarding, which blocks
 * features listed in the pending route, stores product data in OnboardingCache and calls
 * checkDeviceAndProceed. That method sends unverified staff to a login screen or asks the
 * device-check service whether to show the start-over dialog or the prepare-document dialog.
 * onDialogAction tells those two dialogs apart by id and acts on the tapped button's text.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dynatrace.android.agent.Dynatrace;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.BridgeDataPassingBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SDeviceChecking;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRemoveCache;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle4Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.callback.CallOnBoarding;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.FetchAllData;
import com.norlanix.brivevex.accountonboarding.uiController.StaffLoginController;
import com.norlanix.brivevex.accountonboarding.uiController.YourInfoController;

import java.util.ArrayList;

public class ObLandingActivity extends BaseActivity implements OnboardingDialogFragment.DialogActionListener{

	/**
	 * Each constant's code is matched, ignoring case, against the comma-separated pending-route
	 * list in isFeatureEnabled. A code found in that list means the feature is blocked.
	 */
	public enum ProductFeature {

		ACC_ON_B("AOB"),
		NYALAINDIVIDU("NYIDV");

		private String code = "";

		ProductFeature(String _code) {
			code = _code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * Holds the device locale language, with "in" rewritten to "id" in setupData.
	 */
	private String languageCode;
	/**
	 * Boxed, but setupData always assigns a primitive result, so setupLayout can unbox it without
	 * a null.
	 */
	private Boolean fromSimulator;

	/**
	 * Product and route settings handed in by the caller. It stays null when the intent or saved
	 * state lacks the extra, and setupLayout then stops before onboarding.
	 */
	private BridgeDataPassingBean bridgeData;

	/**
	 * Set only from the staff login result in onActivityResult. While it is false, an employee in
	 * checkDeviceAndProceed is sent to log in.
	 */
	private boolean loginSuccess;

	private FrameLayout dialogContainer;

	/**
	 * Dialog ids are compared in onDialogAction to tell which dialog produced a button tap.
	 */
	private final String dialogIdStartOver = "dialog id start over";
	private final String dialogIdPrepareDocument = "dialog id prepare document";

	/**
	 * Holds the latest device-check result. After a start over, checkDeviceAndProceed(..., true)
	 * shows its texts again without calling the service a second time.
	 */
	private SDeviceChecking deviceChecking;

	/**
	 * Calls the base class's initBaseCreate instead of super.onCreate, which is why the
	 * missing-super-call lint check is suppressed.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onCreate(this);
		// Dynatrace instrumentation end

		super.initBaseCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The helper inspects the new intent; when it returns false, this screen is finished.
		boolean res = CallOnBoarding.Dortaria.isGoToOneMobileWithStatus(intent, this);
		if (!res)
			finishActivity();
	}

	@Override
	protected int setContentView() {
		return R.layout.ob_activity_main1;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from request 8787, the staff login started in
		// checkDeviceAndProceed, is handled. checkDeviceAndProceed is called with isEmployee false
		// so the login screen cannot open again. Example: login returns false, loginSuccess
		// becomes false, yet the device check still runs because isEmployee is false.
		if (resultCode == RESULT_OK) {
			if (requestCode == 8787) {
				loginSuccess = data.getBooleanExtra("key login success", false);
				LoadingDialog.show(this);
				checkDeviceAndProceed(false, false);
			}
		}
	}

	@Override
	protected void setupData() {
		// A fresh start reads from the intent, and a recreated activity reads the same keys from
		// savedInstanceState. A missing bean leaves bridgeData null.
		if (savedInstanceState == null) {
			bridgeData = (BridgeDataPassingBean) getIntent().getSerializableExtra("KEY_ONBOARD_DATA_PASSING_BEAN");
			fromSimulator = getIntent().getBooleanExtra("KEY_ONBOARD_IS_FROM_SIMULATOR", false);
		} else {
			bridgeData = (BridgeDataPassingBean) savedInstanceState.getSerializable("KEY_ONBOARD_DATA_PASSING_BEAN");
			fromSimulator = savedInstanceState.getBoolean("KEY_ONBOARD_IS_FROM_SIMULATOR", false);
		}

		AppSession.getInstance().initDeviceInfo(this);
		languageCode = getResources().getConfiguration().locale.getLanguage();
		// Java can report Indonesian with the legacy code "in", so it is normalised to "id".
		if(languageCode.equalsIgnoreCase("in")) {languageCode = "id";}
		// The session token is used as the locale here. ObUnderDevelopmentActivity sets that token
		// to the system language.
		SHUtils.forceLocale(this, AppSession.getInstance().getToken());
		/* Always reset caches */
		OnboardingCache.resetCaches(this);
	}

	/**
	 * dialogContainer must be found before any path below reaches showDialogFragment.
	 */
	@Override
	protected void setupLayout() {
		dialogContainer = findViewById(R.id.flDialogContainer);

		if (fromSimulator) {
			useDefaultProductData();
		} else {
			// With no bridge data and no simulator flag, nothing is started and no dialog is
			// shown.
			if (bridgeData == null) return;
				proceedToOnboarding(false);
		}
	}

	/**
	 * Its buttons are start over and continue; onDialogAction handles them under
	 * dialogIdStartOver.
	 */
	private void showStartOverDialog(SDeviceChecking requestBody) {
		ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
		UiButtonStyle1Bean buttonStartOver = new UiButtonStyle1Bean(
				getString(R.string.ob_dialog_start_over), getString(R.string.ob_dialog_continue),
				UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1
		);
		buttons.add(buttonStartOver);

		UiDialogBaseBean dialogBean = UiDialogStyle1Bean.newInstance3view(
				dialogIdStartOver, R.drawable.ic_continue, getString(R.string.ob_dialog_continue_), getString(R.string.ob_dialog_continue_start_over_desc), buttons
		);
		showDialogFragment(dialogBean);
	}

	/**
	 * Title and content come from the device-check result, so requestBody must hold a result
	 * before this is called.
	 */
	private void showPrepareDocumentDialog(SDeviceChecking requestBody) {
		ArrayList<UiBaseButtonStyle> buttons = new ArrayList<>();
		UiButtonStyle1Bean buttonCancelContinue = new UiButtonStyle1Bean(
				getString(R.string.ob_dialog_cancel), getString(R.string.ob_dialog_continue),
				UiObButtonBean.ButtonType.TYPE_0, UiObButtonBean.ButtonType.TYPE_1
		);
		buttons.add(buttonCancelContinue);

		UiDialogBaseBean dialogBean = UiDialogStyle4Bean.newInstance3viewWithDesc(
				dialogIdPrepareDocument, R.drawable.ic_prepare_document, requestBody.getMsgTitle(), requestBody.getMsgContent(), requestBody.getMsgContent2(), buttons
		);
		showDialogFragment(dialogBean);
	}


	/**
	 * Requires a non-null bridgeData. isCacheRemoved is true only when this is re-entered after
	 * the server cache was cleared from the start-over dialog.
	 */
	public void proceedToOnboarding(boolean isCacheRemoved) {

		bridgeData.setFromSimulator(false);

		// The pending route must be stored before the feature checks below, because
		// isFeatureEnabled reads it back from AppSession.
		AppSession.getInstance().setPendingRoute(bridgeData.getStrModuleBlocking());
		AppSession.getInstance().setActive(bridgeData.isOcrFlag());

		// Example: strModuleBlocking "AOB,XYZ" blocks ACC_ON_B, so the under-development screen
		// opens and nothing is cached. This activity is not finished.
		if(!isFeatureEnabled(ProductFeature.ACC_ON_B)) {
			startActivity(new Intent(this, ObUnderDevelopmentActivity.class));
			return;
		}

		if(!isFeatureEnabled(ProductFeature.NYALAINDIVIDU)) {
			startActivity(new Intent(this, ObUnderDevelopmentActivity.class));
			return;
		}

		// regex
		AppSession.getInstance().getHistory().add(TextUtils.isEmpty(bridgeData.getAoAlphaRegexCode()) ? "" : bridgeData.getAoAlphaRegexCode());
		AppSession.getInstance().getHistory().add(TextUtils.isEmpty(bridgeData.getAoAlphaNumericRegexCode()) ? "" : bridgeData.getAoAlphaNumericRegexCode());
		AppSession.getInstance().getHistory().add(!TextUtils.isEmpty(bridgeData.getAoNameRegex()) ? bridgeData.getAoNameRegex() : "");

		// The cached user input is read, updated with the product fields and written back, so
		// input already cached is kept.
		CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(this);
		// product
		cacheUserInputRequestBean.setProductKey(bridgeData.getProductKey());
		cacheUserInputRequestBean.getGeneralInfo().setProductType(bridgeData.getProductCode());
		cacheUserInputRequestBean.getGeneralInfo().setSubscriptionType(bridgeData.getSubscriptionType());
		cacheUserInputRequestBean.getGeneralInfo().setAccountType(bridgeData.getSubscriptionType());
		// cache product
		OnboardingCache.UserInputCache.saveUserInputCache(this, cacheUserInputRequestBean);

		// cache product
		SLsProductInfo sLsProductInfo = new SLsProductInfo();
		sLsProductInfo.setProductKey(bridgeData.getProductKey());
		sLsProductInfo.setProductType(bridgeData.getProductCode());
		sLsProductInfo.setSubscriptionType(bridgeData.getSubscriptionType());
		sLsProductInfo.setAccountType(bridgeData.getAccountType());

		// Product info is wrapped and stored separately in ProductCache.
		SRetrieveProductInfo sRpi = new SRetrieveProductInfo(sLsProductInfo);
		//cache product
		OnboardingCache.ProductCache.saveProductInfo(this, sRpi);
		// The staff flag from the caller decides whether the login step can apply.
		checkDeviceAndProceed(bridgeData.isStaffDirFlag(), isCacheRemoved);
	}

	/**
	 * Takes one of three paths. After a cache removal it shows prepare-document at once. An
	 * employee without a successful login goes to staff login. Everyone else gets a device check
	 * through the service.
	 */
	public void checkDeviceAndProceed(boolean isEmployee, boolean isCacheRemoved) {
		// isFinal handling
		// check devices
		if (isCacheRemoved) {
			showPrepareDocumentDialog(deviceChecking);
		} else {
			if (isEmployee && !loginSuccess) {
				Intent intent = new Intent(this, ShareUi1Activity.class);
				intent.putExtra("ui controller", new StaffLoginController(this));
				// Request code 8787 is matched in onActivityResult. The loading dialog is
				// dismissed because that login screen takes over.
				startActivityForResult(intent, 8787);
				LoadingDialog.dismiss();
			} else {
				LoadingDialog.show(this);
				// Sends the device id, an empty second argument, the product key and the simulator
				// flag. The answer arrives in taskEndResult.
				new SetupWS().accountOnBoardingDeviceNIKChecking(
						AppSession.getInstance().getDeviceInfo().getId(),
						"",
						bridgeData.getProductKey(),
						bridgeData.isFromSimulator(),
						new SimpleSoapResult(this) {
							@Override
							public void taskEndResult(SoapShareBaseBean bean) {
								handleDeviceChecking((SDeviceChecking) bean);
							}

							// Casts the bean to SDeviceChecking. It copies isFinal into the
							// user-input cache before keeping the result in deviceChecking for
							// later dialogs.
							public void handleDeviceChecking(SDeviceChecking result) {
								CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(ObLandingActivity.this);
								cacheUserInputRequestBean.setFinal(result.isFinal());
								OnboardingCache.UserInputCache.saveUserInputCache(ObLandingActivity.this, cacheUserInputRequestBean);

								deviceChecking = result;
								// If an earlier session's cache exists on the server, the user
								// first chooses between start over and continue.
								if (result.isCacheExist()) {
									showStartOverDialog(deviceChecking);
								} else {
									showPrepareDocumentDialog(deviceChecking);
								}
								LoadingDialog.dismiss();
							}
						}
				);
			}
		}
	}

	/**
	 * Replacing the fragment in the container means a new dialog takes the place of whatever was
	 * shown before. The container is made visible first because the layout may hide it.
	 */
	private void showDialogFragment(UiDialogBaseBean dialogBean) {
		dialogContainer.setVisibility(View.VISIBLE);
		// Create new fragment and transaction
		OnboardingDialogFragment newFragment = OnboardingDialogFragment.newInstance(dialogBean);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// Replace whatever is in the dialog container with this fragment
		transaction.replace(dialogContainer.getId(), newFragment);

		// Commit the transaction
		transaction.commit();
	}

	@Override
	public void onDialogAction(UiDialogBaseBean dialogBaseBean, String actionText) {
		// Buttons are identified by their text, so these comparisons only work while the labels
		// equal the strings used to build the dialogs.
		if (dialogBaseBean.getDialogId().equals(dialogIdPrepareDocument)) {
			if (actionText.equals(getString(R.string.ob_dialog_continue))) {
				Intent intent = new Intent(this, ShareUi1Activity.class);
				intent.putExtra("ui controller", new YourInfoController(this));
				startActivity(intent);
			} else {
				// Any button other than continue on the prepare-document dialog, which is cancel
				// in the layout built above, logs out.
				goToLogout();
			}
		} else if (dialogBaseBean.getDialogId().equals(dialogIdStartOver)) {
			if (actionText.equals(getString(R.string.ob_dialog_start_over))) {
				LoadingDialog.show(this);
				// Clears the server-side cache, then resets the local caches and re-runs
				// proceedToOnboarding(true), which goes straight to the prepare-document dialog.
				new SetupWS().accountOnBoardingRemoveCacheUserInput(
						AppSession.getInstance().getDeviceInfo().getId(),
						"",
						new SimpleSoapResult(this) {
							@Override
							public void taskEndResult(SoapShareBaseBean bean) {
								handleRemoveCache((SRemoveCache) bean);
							}

							public void handleRemoveCache(SRemoveCache result) {
								OnboardingCache.resetCaches(ObLandingActivity.this);
								LoadingDialog.dismiss();
								proceedToOnboarding(true);
							}
						}
				);
			} else if (actionText.equals(getString(R.string.ob_dialog_continue))) {
				LoadingDialog.show(this);
				// Continue resumes the earlier session. FetchAllData loads its data; on success
				// the cached full name tags the user in Dynatrace and NavigationTags moves to the
				// next screen. An error only dismisses the loading dialog.
				FetchAllData.fetch(this, new FetchAllData.OnFetchStatus() {
					@Override
					public void onFetchAllSuccess() {
						// Dynatrace tagging user
						String fullName = OnboardingCache.UserInputCache
								.getUserInputCache(ObLandingActivity.this)
								.getGeneralInfo().getFullName();
						Dynatrace.identifyUser(fullName);
						OnboardingCache.NavigationTags.navigateNext(ObLandingActivity.this);
						LoadingDialog.dismiss();
					}

					@Override
					public void onFetchError(String errorStatus) {
						LoadingDialog.dismiss();
					}
				});
			}
		}
	}

	/**
	 * Returns false when any comma-separated entry equals the feature code, ignoring case.
	 * Example: "aob, NYIDV" splits into "aob" and " NYIDV"; AOB is blocked, but NYIDV is not
	 * because of the leading space. An empty route yields [""] and allows every feature.
	 */
	public boolean isFeatureEnabled(ProductFeature feature) {
		String pendingRoutes = AppSession.getInstance().getPendingRoute();
		String[] arrRoutes = pendingRoutes.split(",");
		if(arrRoutes != null && arrRoutes.length > 0) {
			for (String e : arrRoutes) {
				if (feature.getCode().equalsIgnoreCase(e))
					return false;
			}
		}
		return true;
	}

	/**
	 * Builds fixed product data for simulator runs and caches it the same way proceedToOnboarding
	 * does. It skips the route and OCR session setup and the feature checks, and always proceeds
	 * as a non-employee.
	 */
	private void useDefaultProductData() {
		bridgeData = new BridgeDataPassingBean();
		// Stays true here, so the device check below passes true as the simulator flag, while
		// proceedToOnboarding sets it to false.
		bridgeData.setFromSimulator(true);
		bridgeData.setStrModuleBlocking("");
		bridgeData.setOcrFlag(false);
		bridgeData.setAoAlphaRegexCode("^[a-zA-Z', .:;/\\\\+()?-]*?");
		bridgeData.setAoAlphaNumericRegexCode("^[a-zA-Z0-9', .:;/\\\\+()?-]*?");
		bridgeData.setAoNameRegex("^[a-zA-Z', .:;/\\+()?\\-\\[\\]]*?");
		bridgeData.setStaffDirFlag(false);
		bridgeData.setProductKey("KPM_KEY");
		bridgeData.setProductCode("KPMPROD");
		bridgeData.setSubscriptionType("OFFLINE");
		bridgeData.setAccountType("L");

		// regex
		AppSession.getInstance().getHistory().add(TextUtils.isEmpty(bridgeData.getAoAlphaRegexCode()) ? "" : bridgeData.getAoAlphaRegexCode());
		AppSession.getInstance().getHistory().add(TextUtils.isEmpty(bridgeData.getAoAlphaNumericRegexCode()) ? "" : bridgeData.getAoAlphaNumericRegexCode());
		AppSession.getInstance().getHistory().add(!TextUtils.isEmpty(bridgeData.getAoNameRegex()) ? bridgeData.getAoNameRegex() : "");

		CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(this);
		// product
		cacheUserInputRequestBean.setProductKey(bridgeData.getProductKey());
		cacheUserInputRequestBean.getGeneralInfo().setProductType(bridgeData.getProductCode());
		cacheUserInputRequestBean.getGeneralInfo().setSubscriptionType(bridgeData.getSubscriptionType());
		cacheUserInputRequestBean.getGeneralInfo().setAccountType(bridgeData.getSubscriptionType());
		// cache product
		OnboardingCache.UserInputCache.saveUserInputCache(this, cacheUserInputRequestBean);

		// cache product
		SLsProductInfo sLsProductInfo = new SLsProductInfo();
		sLsProductInfo.setProductKey(bridgeData.getProductKey());
		sLsProductInfo.setProductType(bridgeData.getProductCode());
		sLsProductInfo.setSubscriptionType(bridgeData.getSubscriptionType());
		sLsProductInfo.setAccountType(bridgeData.getAccountType());

		SRetrieveProductInfo sRpi = new SRetrieveProductInfo(sLsProductInfo);
		//cache product
		OnboardingCache.ProductCache.saveProductInfo(this, sRpi);
		checkDeviceAndProceed(false,false);
	}

	@Override
	public String getScreenTitle() {
		return "L";
	}

	/**
	 * Every lifecycle override reports to Dynatrace before it delegates to the superclass.
	 */
	@Override
	protected void onDestroy() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onDestroy(this);
		// Dynatrace instrumentation end

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onPause(this);
		// Dynatrace instrumentation end

		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onPostCreate(this);
		// Dynatrace instrumentation end

		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onPostResume(this);
		// Dynatrace instrumentation end

		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onRestart(this);
		// Dynatrace instrumentation end

		super.onRestart();
	}

	@Override
	protected void onResume() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onResume(this);
		// Dynatrace instrumentation end

		super.onResume();
	}

	@Override
	protected void onStart() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onStart(this);
		// Dynatrace instrumentation end

		super.onStart();
	}

	@Override
	protected void onStop() {
		// Dynatrace instrumentation
		com.dynatrace.android.callback.Callback.onStop(this);
		// Dynatrace instrumentation end

		super.onStop();
	}
}
