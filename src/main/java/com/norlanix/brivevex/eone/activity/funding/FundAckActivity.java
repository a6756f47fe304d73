/*
 * Shows the acknowledgement pager after a funding account application, built from an ack result
 * and optional completion data that come from the intent or, after recreation, from saved state.
 * getContentLayoutId and initViews both dereference pageCallbacks, so setupData must run before
 * either. The pager reports events back through the anonymous AckPageBase. Page buttons open a
 * top-up dialog, call the account officer or open the referral screen. Dialog answers come back
 * through onActionSelected, which resumes auto-scroll and can stop the completion dialog from
 * showing again.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.activity.general.dialog.TopUpDialogFragment;
import com.norlanix.brivevex.eone.activity.general.support.AckPageBase;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.result.share.SCompletion;
import com.norlanix.brivevex.eone.bean.uibean.TopUpBean;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.UiAckVPContentBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.TopUpDialogBean;
import com.norlanix.brivevex.eone.util.AppsFlyer;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.PermissionHelper;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;

import java.util.ArrayList;

public class FundAckActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {

	/**
	 * Set to false once the user answers the completion dialog, so onLastPage stops offering it;
	 * it is not written to saved state, so a recreated activity starts at true again.
	 */
	private boolean showCompletionDialog = true;

	/**
	 * Keys given to each UiAckVPContentBean so the pages can be told apart.
	 */
	private String pageKeyOne = "page 1";
	private String pageKeyTwo = "page 2";
	private String pageKeyThree = "page 3";
	private String pageKeyFour = "page 4";

	/**
	 * Both are Serializable and are read in setupData and written in onSaveInstanceState under the
	 * same keys, so a recreated activity reuses them instead of the intent extras.
	 */
	private SCacheAndCreateAccountFN ackPage;
	private SCompletion completionData;
	AckPageBase pageCallbacks;

	@Override
	public int getContentLayoutId() {
				// pageCallbacks is created in setupData, so this must not be reached before
				// setupData has run.
				return pageCallbacks.getLayoutId();
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in setupData.
		outState.putSerializable("key ack page", ackPage);
		outState.putSerializable("key completion data", completionData);
	}

	@Override
	protected void setupData() {
		// Saved state takes priority over the intent so data survives recreation.
		if (savedState != null) {
			ackPage = (SCacheAndCreateAccountFN) savedState.getSerializable("key ack page");
			completionData = (SCompletion) savedState.getSerializable("key completion data");
		} else {
			ackPage = (SCacheAndCreateAccountFN) getIntent().getSerializableExtra("key ack page");
			completionData = (SCompletion) getIntent().getSerializableExtra("key completion data");
		}
		// Bridges the pager to this activity: it supplies the pages and receives last-page, finish
		// and button events.
		pageCallbacks = new AckPageBase() {
			@Override
			public BaseTopbarActivity getActivity() {
				return FundAckActivity.this;
			}

			@Override
			public ArrayList<UiAckVPContentBean> getContents() {
				return buildAckPages();
			}

			@Override
			public void onLastPage() {
				// Completion data, when present, decides lending eligibility; otherwise the ack
				// page's own flag does. Auto-scroll stops before the dialog shows so the pager
				// does not keep moving behind it.
				if (completionData != null) {
					if (completionData.isEligibleLending() && showCompletionDialog) {
						pageCallbacks.stopAutoScroll();
						FundAckActivity.this.showDialog(DialogFactory.completionDialog(FundAckActivity.this));
					}
				}else {

					if (ackPage.isEligibleLending() && showCompletionDialog) {
						pageCallbacks.stopAutoScroll();
						FundAckActivity.this.showDialog(DialogFactory.completionDialog(FundAckActivity.this));
					}
				}

			}

			@Override
			public void onFinish() {
				FundAckActivity.this.navigateToOneMobileLoginKtp();
			}

			@Override
			public void onButtonClick(UiAckVPContentBean page, String btnText) {
				// Buttons are matched by their label text, so each label here must equal the
				// string set with setButton1 in buildAckPages; a label that matches none does
				// nothing.
				if (btnText.equals(getString(R.string.eo_lbl_howTopUp))) {
					pageCallbacks.stopAutoScroll();
					showTopUpDialog();
				} else if (btnText.equals(getString(R.string.eo_lbl_callNow))) {
					callAccountOfficer();
				} else if (btnText.equals(getString(R.string.eone_cgc_lbl_ack_refer_fren_3_button))) {
					Intent intent = new Intent(FundAckActivity.this, ActEOCGCReferAFriend.class);
					startActivity(intent);
				}
			}
		};

		// Logged only on first creation, so a recreated activity does not report the success event
		// twice.
		if (savedState == null) {
			AppsFlyer appsFlyer = new AppsFlyer(FundAckActivity.this);
			appsFlyer.setAppsFlyerEvent("Add_NyalaBusiness_Success");
		}
	}

	@Override
	public void initViews() {
		pageCallbacks.setUpPager();
	}

	/**
	 * Page two is always added; pages one, three and four depend on an account number, a user id
	 * and the referral flag, so the list holds one to four pages. For example, an ack with an
	 * account number but no user id and no referral flag yields two pages.
	 */
	private ArrayList<UiAckVPContentBean> buildAckPages() {
		ArrayList<UiAckVPContentBean> pages = new ArrayList<>();

		if(!TextUtils.isEmpty(ackPage.getAccountNo())) {
			UiAckVPContentBean page = new UiAckVPContentBean(pageKeyOne);
			page.setIcon(R.drawable.ic_junk_page_success);
			page.setHeader(getString(R.string.eo_lbl_accCreated));
			page.setText1(getString(R.string.eo_lbl_accNo));
			page.setTextCheckEmail(getString(R.string.eo_lbl_checkEmailAcc));
			page.setText2(SHFormatter.Account.accountNumber(ackPage.getAccountNo()));

			// The deposit text needs the summary; Double.parseDouble throws NumberFormatException
			// if the minimum deposit is not numeric, and the currency code and formatted amount
			// fill the second description string.
			if (ackPage.getApplicationSummary() != null) {
				page.setText3(getString(R.string.eo_lbl_accNoDesc, ackPage.getExpiredDate())
					+ "\n" + getString(R.string.eo_lbl_accNoDesc2,
					ackPage.getCurrencyCode(), SHFormatter.Amount.format(Double.parseDouble(ackPage.getApplicationSummary().getMinimumDeposit()))));
			}
			page.setButton1(getString(R.string.eo_lbl_howTopUp));
			pages.add(page);
		}
		UiAckVPContentBean page2 = new UiAckVPContentBean(pageKeyTwo);
		// The MB2 variant adds contact text and a Call Now button handled in onButtonClick; the
		// other variant has no button and a fixed icon size instead.
		if(ISubject.getInstance().isFromMB2()){
			page2.setIcon(R.drawable.ic_call_eone_old);
			page2.setHeader(getString(R.string.eo_lbl_cardOtw_old));
			page2.setText1(getString(R.string.eo_lbl_willCall_old));
			page2.setText3(getString(R.string.eo_lbl_contactUs));
			page2.setButton1(getString(R.string.eo_lbl_callNow));
		}else{
			page2.setIcon(R.drawable.ic_call_eone);
			page2.setHeader(getString(R.string.eo_lbl_cardOtw));
			page2.setText1(getString(R.string.eo_lbl_willCall));
			page2.setIconWidth(275);
			page2.setIconHeight(275);
		}
		pages.add(page2);
		if(!TextUtils.isEmpty(ackPage.getUserId())) {
			UiAckVPContentBean page3 = new UiAckVPContentBean(pageKeyThree);
			page3.setIcon(R.drawable.ic_login);
			page3.setHeader(getString(R.string.eo_lbl_yourUserId));
			page3.setText1(getString(R.string.eo_lbl_onlineAccountCreated));
			page3.setText2(ackPage.getUserId());
			page3.setText3(getString(R.string.eo_lbl_logInNowDesc));
			page3.setShowLoginButton(true);
			pages.add(page3);
		}
		// The referral page's button opens ActEOCGCReferAFriend through onButtonClick, alongside
		// an OK button.
		if (ackPage.getReferralPromoFlag()) {
			if(ackPage.getApplicationSummary() != null){
				ackPage.getApplicationSummary().getAmountShare();
			}
			UiAckVPContentBean page4 = new UiAckVPContentBean(pageKeyFour);
			page4.setIcon(R.drawable.ic_money);
			page4.setHeader(getString(R.string.eone_cgc_lbl_ack_refer_fren_1));
			page4.setText3(getString(R.string.eone_cgc_lbl_ack_refer_fren_2));
			page4.setButton1(getString(R.string.eone_cgc_lbl_ack_refer_fren_3_button));
			page4.setShowOKButton(true);
			pages.add(page4);
		}
		return pages;
	}

	/**
	 * Without call permission on API 23 and above, it requests it with code 1339 and returns;
	 * onRequestPermissionsResult re-enters here once it is granted. Below API 23 it goes straight
	 * to ACTION_CALL. A missing officer number gives a bare tel: URI.
	 */
	private void callAccountOfficer() {
		if (!PermissionHelper.canCallPhone(FundAckActivity.this)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(PermissionHelper.CALL_PHONE_PERMS, 1339);
				return;
			}
		}
		Intent intent = new Intent(Intent.ACTION_CALL);
		String phoneNumber = TextUtils.isEmpty(ackPage.getAoPhoneNumber()) ? "" : ackPage.getAoPhoneNumber();
		intent.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(intent);
	}

	/**
	 * Builds a one-page dialog with seven description lines and no close cross, makes
	 * dialogContainer visible, then replaces whatever fragment that container holds.
	 */
	private void showTopUpDialog() {
		ArrayList<String> dialogContent = new ArrayList<>();
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc1));
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc2));
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc3));
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc4));
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc5));
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc6));
		dialogContent.add(getString(R.string.eo_lbl_ackTopUpDesc7));

		// This tag must match the case in onActionSelected, which resumes auto-scroll when the
		// dialog reports an action.
		TopUpDialogBean dialogBean = new TopUpDialogBean("key dialog how to top up");
		dialogBean.addPageContent(new TopUpBean(getString(R.string.eo_dialog_topUpTitle),
			getString(R.string.eo_dialog_topUpDesc), R.drawable.prima_logo, dialogContent));
		dialogBean.setHasCrossBtn(false);

		dialogContainer.setVisibility(View.VISIBLE);
		TopUpDialogFragment dialog = TopUpDialogFragment.newInstance(dialogBean);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(dialogContainer.getId(), dialog);
		ft.commit();
	}

	@Override
	public void onActionSelected(UIDialogBeanBase dialogBeanBase) {
		switch (dialogBeanBase.getTag()) {
			case "key dialog how to top up":
				pageCallbacks.startAutoScroll();
				clearDialogs();
				break;
			case "key dialog completion":
				switch (dialogBeanBase.getActionId()){
					case "key action thank you":
						pageCallbacks.startAutoScroll();
						clearDialogs();
						showCompletionDialog = false;
						break;
					case "key action learn more":
						clearDialogs();
						showCompletionDialog = false;
						openProductInfo(this, 2);
						break;
				}
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission is checked again rather than reading grantResults, so a denial ends here
		// without placing the call.
		if (requestCode == 1339 && PermissionHelper.canCallPhone(FundAckActivity.this)) {
			callAccountOfficer();
		}
	}

	@Override
	public String getModuleType() {
		return "fund ack";
	}
}
