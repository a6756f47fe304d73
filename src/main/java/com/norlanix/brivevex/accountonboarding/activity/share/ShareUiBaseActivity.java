/*
 * Hosts an onboarding page whose content and behaviour come from a serializable ObPageController,
 * taken from the launching intent or from saved state. setupLayout renders the controller's three
 * item groups into the header, main and footer containers through a UiBeanRenderer, then lets the
 * controller restore its state. Later clicks, value changes, view pagers, dialog actions, new
 * intents and activity results are forwarded to the controller along with the three containers.
 * The activity itself keeps only the dialog container handling and keyboard tweaks.
 */
package com.norlanix.brivevex.accountonboarding.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObViewPagerBean;
import com.norlanix.brivevex.accountonboarding.component.UiBeanRenderer;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBuilder;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewUpdater;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.KeyboardObserver;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;
import com.norlanix.brivevex.accountonboarding.uiController.contract.ObPageController;

public abstract class ShareUiBaseActivity extends BaseUi1Activity implements
		OnboardingDialogFragment.DialogActionListener, ViewBinder, ViewUpdater, DialogResultListener {

	@Override
	public String getScreenTitle() {
		// Reads from uiController, so it is only usable once setupData has run.
		return uiController.getPageName();
	}

	/**
	 * Restored in setupData and used by almost every callback below; it is the only field this
	 * class saves across recreation.
	 */
	private ObPageController uiController;
	private ViewBuilder componentView;

	private LinearLayout headerContainer;
	private LinearLayout mainContainer;
	private LinearLayout footerContainer;

	@Override
	protected int setContentView() {
		return R.layout.ob_content_share_ui1;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (uiController != null) {
			uiController.handleIntent(new ViewGroup[]{
					headerContainer,
					mainContainer,
					footerContainer
			}, ShareUiBaseActivity.this, intent);
		}
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast requires the controller to be a BaseUiController for serialization; setupData
		// reads it back as ObPageController.
		outState.putSerializable("ui controller", (BaseUiController) uiController);
	}

	@Override
	protected void setupData() {
		AppSession.getInstance();
		if (savedInstanceState == null) {
			uiController = (ObPageController) getIntent().getSerializableExtra("ui controller");
		} else {
			uiController = (ObPageController) savedInstanceState.getSerializable("ui controller");
		}
	}

	@Override
	protected void setupLayout() {
		headerContainer = findViewById(R.id.llHeaderContainer);
		mainContainer = findViewById(R.id.llMainContainer);
		footerContainer = findViewById(R.id.llFooterContainer);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The renderer is registered as the controller's callback before anything is
				// built, so the controller already holds it when restoreState and later events
				// run.
				componentView = new UiBeanRenderer();
				uiController.setCallback(componentView);

				// Header, main and footer receive the primary, secondary and tertiary items
				// respectively, with the activity, which implements ViewBinder and ViewUpdater,
				// passed as the third argument.
				componentView.buildView(headerContainer, uiController.getPrimaryItems(), ShareUiBaseActivity.this);
				componentView.buildView(mainContainer, uiController.getSecondaryItems(), ShareUiBaseActivity.this);
				componentView.buildView(footerContainer, uiController.getTertiaryItems(), ShareUiBaseActivity.this);

				if (uiController != null) {
					// Restoring runs only after all three containers are filled, using the same
					// savedInstanceState that setupData read.
					uiController.restoreState(new ViewGroup[]{
							headerContainer,
							mainContainer,
							footerContainer
					}, ShareUiBaseActivity.this, savedInstanceState);
				}
			}
		});

		KeyboardObserver.observeKeyboard(ShareUiBaseActivity.this, new KeyboardObserver.KeyboardVisibilityListener() {
			@Override
			public void onKeyboardVisibilityChanged(boolean isVisible) {
				// Only the main container is passed, together with the current keyboard visibility
				// flag.
				uiController.setButtonsEnabled(new ViewGroup[]{
						mainContainer
				}, isVisible);
			}
		});
	}

	@Override
	public void updateView(View view, UiBean uiBean) {
		// Forwarded to the controller's click handling with all three containers and the activity
		// in two argument positions.
		uiController.onUiClick(new ViewGroup[]{headerContainer, mainContainer, footerContainer}, view, ShareUiBaseActivity.this, uiBean, ShareUiBaseActivity.this);
		if (view instanceof SeekBar) {
			// Touching a SeekBar also keeps the soft keyboard hidden for this window.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	public void bindView(View view, Context context, UiBean uiBean) {
		// Repeated taps caught by isDoubleClick are dropped before they reach the controller.
		if(isDoubleClick()) {
			return;
		}
		uiController.onUiChange(new ViewGroup[]{headerContainer, mainContainer, footerContainer}, view, ShareUiBaseActivity.this, uiBean, ShareUiBaseActivity.this);
	}

	public void showViewPager(UiBean uiBean, UiObViewPagerBean uiObViewPagerBean) {
		uiController.bindViewPager(new ViewGroup[]{headerContainer, mainContainer, footerContainer}, this, uiBean, uiObViewPagerBean, this);
	}

	@Override
	public void onResult(UiDialogBaseBean dialogBaseBean) {
		// Makes the dialog container visible and replaces whatever fragment it holds with a new
		// dialog built from the bean. onDialogAction later hands this same container to the
		// controller for dismissal.
		FrameLayout flDialogContainer = findViewById(R.id.flDialogContainer);
		flDialogContainer.setVisibility(View.VISIBLE);
		OnboardingDialogFragment dialogFragment = OnboardingDialogFragment.newInstance(dialogBaseBean);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(flDialogContainer.getId(), dialogFragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onDialogAction(UiDialogBaseBean dialogBaseBean, String tag) {
		FrameLayout flDialogContainer = findViewById(R.id.flDialogContainer);
		uiController.dismissDialog(new ViewGroup[]{ headerContainer, mainContainer, footerContainer}, ShareUiBaseActivity.this, flDialogContainer, dialogBaseBean, tag);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Focus held by views in the main container is cleared every time the activity pauses.
		clearChildFocus(mainContainer);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result from a launched activity goes to the controller along with the three
		// containers and the original request and result codes.
		uiController.onActivityResult(new ViewGroup[]{headerContainer, mainContainer, footerContainer}, ShareUiBaseActivity.this,
				requestCode, resultCode, data);
	}
}
