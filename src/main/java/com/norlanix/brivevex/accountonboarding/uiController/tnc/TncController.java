/*
 * Drives the terms and conditions page: it shows the cached terms text, one checkbox per cached
 * checkbox entry, and cancel and continue buttons. After every toggle, onUiClick rechecks the four
 * checkboxes tagged for sequence numbers 1 to 4, and continue is enabled only when all are
 * checked. Toggling box 3 or 4 writes six US status flags into the cached general info. Continue
 * sends the cached user input to the create-account call, caches the acknowledgement returned and
 * opens the acknowledgement activity.
 */
package com.norlanix.brivevex.accountonboarding.uiController.tnc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1NyalaIndividualActivity;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SNyalaBisnesTnc;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean.Ui1Action;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObWebViewBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class TncController extends BaseUiController {

	/**
	 * Tags naming each UiBean; they are constants, so onUiChange can switch on them and findBean
	 * can look beans up by them.
	 */
	private final String headerTag = "header";
	private final String continueTag = "btnContinue";
	private final String cancelTag = "btnCancel";
	private final String tncDescriptionTag = "tnc description";
	private final String checkBox1Tag = "ui tag check box 1";
	private final String checkBox2Tag = "ui tag check box 2";
	private final String checkBox3Tag = "ui tag check box 3";
	private final String checkBox4Tag = "ui tag check box 4";
	/**
	 * Terms content from the product cache; buildUi needs loadData to have set it.
	 */
	private SNyalaBisnesTnc tncBean;
	/**
	 * Product key captured at load time and used only by the continue branch; createAccount reads
	 * the key again from the cache.
	 */
	private String productKey;

	public TncController(Context context) {
		super(context);
	}

	@Override
	protected void loadData(Context context) {
		tncBean = OnboardingCache.ProductCache.getNyalaBisnesTnc(context);
		CacheUserInputRequestBean cacheRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);

		productKey = cacheRequestBean.getProductKey();
	}

	@Override
	protected void buildUi(Context context) {

		UiBean header = new UiBean<>(headerTag,
				new UiObHeaderBean(context.getString(R.string.ob_lbl_tnc_),
						"",
						false, UiObHeaderBean.TypeActionClick.CANCEL));
		header.setUiAction(Ui1Action.CLICK);
		addHeader(header);

		// The description web view is added only when the terms text is non-empty.
		if (!TextUtils.isEmpty(tncBean.getListTnC()))
		{
			UiBean tncDescription = new UiBean<>(tncDescriptionTag,
					new UiObWebViewBean(tncBean.getListTnC(), true));
			tncDescription.setUiAction(Ui1Action.CLICK); /* Set as click, so the content can be expanded or collapsed */
			addContent(tncDescription);
		}

		// Each checkbox entry takes its tag from its sequence number. "1" to "4" map to the four
		// fixed tags using a case-insensitive compare; any other value leaves the tag empty, so
		// that box matches no case in onUiChange.
		for(int x=0; x<tncBean.getTncCheckboxList().size(); x++)
		{
			String checkBoxTag = "";
			String seqNo = tncBean.getTncCheckboxList().get(x).getSeqNo();

			if (seqNo.equalsIgnoreCase("1"))
				checkBoxTag = checkBox1Tag;
			else if (seqNo.equalsIgnoreCase("2"))
				checkBoxTag = checkBox2Tag;
			else if (seqNo.equalsIgnoreCase("3"))
				checkBoxTag = checkBox3Tag;
			else if (seqNo.equalsIgnoreCase("4"))
				checkBoxTag = checkBox4Tag;

			UiBean checkBox = new UiBean<>(checkBoxTag, new UiObCheckBoxBean(tncBean.getTncCheckboxList().get(x).getContent())
					.setMargin(new Margin(0, 10, 0, 0)));
			addFooter(checkBox);
		}

		UiBean cancelBean = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
		cancelBean.setUiAction(Ui1Action.CLICK);

		UiBean continueBean = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
		addFooter(cancelBean, continueBean);
		// Sets continue's enabled state once at build time. allCheckBoxesChecked looks up all four
		// checkbox tags, so the terms list is expected to carry sequence numbers 1 to 4.
		onUiClick(null, null, context, continueBean, null);
	}

	@Override
	public void onUiClick(ViewGroup[] viewGroups, View mainView, Context context, UiBean bean,
						  DialogResultListener dialogResultListener) {
		super.onUiClick(viewGroups, mainView, context, bean, dialogResultListener);
		// After any click, continue is re-enabled or disabled from the state of all four boxes.
		setBeanEnabled(viewGroups, findBean(continueTag), allCheckBoxesChecked());
	}

	@Override
	public void onUiChange(ViewGroup[] viewGroups, View mainView, Context context, UiBean bean, DialogResultListener dialogResultListener) {
		switch (bean.getTag()) {
			case headerTag:
			{
				// The CANCEL header action closes the page directly, without saving or showing the
				// quit dialog.
				if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.CANCEL))
					((BaseActivity) context).finish();
				break;
			}

			case tncDescriptionTag:
			{
				// Flips the description between expanded and collapsed and redraws only that bean.
				bean.getUiObWebViewBean().setViewMore(!bean.getUiObWebViewBean().isViewMore());
				uiListener.buildViews(viewGroups, bean);
				break;
			}

			case checkBox1Tag: {
				bean.getUiObCheckBoxBean().setChecked(!bean.getUiObCheckBoxBean().isChecked());
				uiListener.buildViews(viewGroups, bean);
				onUiClick(viewGroups, mainView, context, bean, dialogResultListener); /* After changing, need to verify whether fields has been filled */
				break;
			}

			case checkBox2Tag: {
				bean.getUiObCheckBoxBean().setChecked(!bean.getUiObCheckBoxBean().isChecked());
				uiListener.buildViews(viewGroups, bean);
				onUiClick(viewGroups, mainView, context, bean, dialogResultListener); /* After changing, need to verify whether fields has been filled */
				break;
			}

			case checkBox3Tag: {
				bean.getUiObCheckBoxBean().setChecked(!bean.getUiObCheckBoxBean().isChecked());
				// Boxes 3 and 4 both write the same six flags, so the box toggled last decides
				// them. For example, checking 3 sets all six false, and then unchecking 4 sets
				// them all back to true.
				setUsStatusFlags(context, bean.getUiObCheckBoxBean().isChecked());
				uiListener.buildViews(viewGroups, bean);
				onUiClick(viewGroups, mainView, context, bean, dialogResultListener); /* After changing, need to verify whether fields has been filled */
				break;
			}

			case checkBox4Tag: {
				bean.getUiObCheckBoxBean().setChecked(!bean.getUiObCheckBoxBean().isChecked());
				setUsStatusFlags(context, bean.getUiObCheckBoxBean().isChecked());
				uiListener.buildViews(viewGroups, bean);
				onUiClick(viewGroups, mainView, context, bean, dialogResultListener); /* After changing, need to verify whether fields has been filled */
				break;
			}

			case continueTag: {

				// For the basic product, the flags are re-derived from box 4 alone just before
				// account creation, overriding whatever box 3 last wrote.
				if (productKey.equals("NYALABASIC_KEY"))
				{
					/* For the basic product, the US status flags follow checkbox 4 */
					UiBean UsCheckbox = findBean(checkBox4Tag);
					setUsStatusFlags(context, UsCheckbox.getUiObCheckBoxBean().isChecked());
				}

				createAccount(context);
				break;
			}

			case cancelTag:
			{
				// saveData stores nothing on this page; the quit dialog is passed to
				// dialogResultListener, which must be non-null here.
				saveData(context);
				dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
				break;
			}
		}
	}

	@Override
	public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout frameLayoutDialog,
							  UiDialogBaseBean dialog, String sourceTag) {
		frameLayoutDialog.setVisibility(View.GONE);
		// Hides the dialog frame, then lets UpdateUserInputData decide from the dialog and its
		// source tag whether to upload the cached input.
		UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialog, sourceTag);
	}

	@Override
	protected void saveData(Context context) {

	}

	@Override
	public String getPageName() {
		return "NYALAINDIVIDUALTNC";
	}

	private void createAccount(final Context context)
	{
		// Reads the key fresh from the cache rather than using the field set in loadData.
		String productKey = OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey();
		switch (productKey)
		{
			// Both branches show the loading dialog and send the whole cached user input. On the
			// result they dismiss the dialog, cache the response as the acknowledgement, then
			// start AckStyle1NyalaIndividualActivity.
			case "NYALABASIC_KEY":
			{
				LoadingDialog.show(context);
				SetupWS setupWS = new SetupWS();

				setupWS.accountOnBoardingCreateAccountFNTD(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
					@Override
					public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
						onAccountCreated((SCacheAndCreateAccountFN) soapShareBaseBean);
					}

					public void onAccountCreated(SCacheAndCreateAccountFN soapShareBaseBean) {
						LoadingDialog.dismiss();
						OnboardingCache.ProductCache.saveCacheAcknowledgement(context, soapShareBaseBean);

						Intent intent = new Intent(context, AckStyle1NyalaIndividualActivity.class);
						context.startActivity(intent);
					}
				});

				break;
			}

			default:
			{
				LoadingDialog.show(context);
				SetupWS setupWS = new SetupWS();

				setupWS.accountOnBoardingCreateAccountFNTD(OnboardingCache.UserInputCache.getUserInputCache(context), new SimpleSoapResult(context) {
					@Override
					public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
						onAccountCreated((SCacheAndCreateAccountFN) soapShareBaseBean);
					}

					public void onAccountCreated(SCacheAndCreateAccountFN soapShareBaseBean) {
						LoadingDialog.dismiss();
						OnboardingCache.ProductCache.saveCacheAcknowledgement(context, soapShareBaseBean);

						Intent intent = new Intent(context, AckStyle1NyalaIndividualActivity.class);
						context.startActivity(intent);
					}
				});

				break;
			}
		}
	}

	private boolean allCheckBoxesChecked()
	{
		// All four boxes must be checked; the && chain stops at the first unchecked one.
		return findBean(checkBox1Tag).getUiObCheckBoxBean().isChecked()
				&& findBean(checkBox2Tag).getUiObCheckBoxBean().isChecked()
				&& findBean(checkBox3Tag).getUiObCheckBoxBean().isChecked()
				&& findBean(checkBox4Tag).getUiObCheckBoxBean().isChecked();
	}

	/**
	 * Inverts the checkbox state: checked gives false for all six US flags, unchecked gives true.
	 * The whole cached request is then saved at once, so the flags persist without saveData.
	 */
	private void setUsStatusFlags(final Context context, boolean checked)
	{
		/* if checked = true, it means the TNC is agreed, means US status is false */
		CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
		GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();

		boolean status = !checked;
		generalInfoRB.setUSGreenCard(status);
		generalInfoRB.setBirthInUS(status);
		generalInfoRB.setUSResidence(status);
		generalInfoRB.setStandingInstructionUS(status);
		generalInfoRB.setHoldMailInUS(status);
		generalInfoRB.setUsAttorney(status);

		OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
	}

}
