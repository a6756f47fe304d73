/*
 * Drives the third onboarding step, where the user chooses source of funds, purpose, monthly
 * income and monthly spending, and can tick a credit-card opt-in. loadData copies the cached user
 * input into the financialInfo bean, and buildUi renders the fields from it. Choices come back
 * into financialInfo through popup menus, or through a search screen result for source of funds.
 * saveData then writes financialInfo to the cached GeneralInfoRB. After each change, onUiClick
 * enables continue only when all four field texts are non-empty. Continue saves, refreshes the
 * session and opens ObGPNMainActivity; back clears the cached financial fields and closes the
 * page.
 */
package com.norlanix.brivevex.accountonboarding.uiController.financial3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.GPN.ObGPNMainActivity;
import com.norlanix.brivevex.accountonboarding.bean.SearchBean;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveParams;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean.Ui1Action;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.value.FinancialInformationBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public class FinancialInfoController extends BaseUiController {

	/**
	 * Parameter lists from the product cache; they supply the options for source of fund, purpose,
	 * monthly salary and monthly spending.
	 */
	private SRetrieveParams params;
	/**
	 * Working copy of the user's answers. loadData fills it and saveData reads it back, so buildUi
	 * and every handler depend on loadData having run first.
	 */
	private FinancialInformationBean financialInfo;

	/**
	 * Each tag names a UiBean. They are final fields set from literals, which makes them constants
	 * that onUiChange can use as switch case labels and findBean can look beans up by, so each
	 * value must stay unique.
	 */
	private final String cancelTag = "btnCancel";
	private final String continueTag = "btnContinue";
	private final String checkboxTag = "checkbox";
	private final String headerTag = "header";
	private final String sourceOfFundTag = "sourceOfFund";
	private final String purposeTag = "purpose";
	private final String monthlyIncomeTag = "monthlyIncome";
	private final String monthlySpendingTag = "monthlySpending";

	public FinancialInfoController(Context context) {
		super(context);
	}

	@Override
	protected void loadData(Context context) {
		params = OnboardingCache.ProductCache.getParams(context);

		financialInfo = new FinancialInformationBean();
		// Restores earlier answers so a returning user sees prior choices; the cached credit-card
		// flag becomes the checkbox state.
		CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
		financialInfo.setCheck(cacheUserInputRequestBean.isCreditCardFlag());
		GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
		financialInfo.setSourceOfFund(generalInfoRB.getSourceOfFund());
		financialInfo.setPurpose(generalInfoRB.getPurpose());
		financialInfo.setMonthlyIncome(generalInfoRB.getMonthlyIncome());
		financialInfo.setMonthlySpending(generalInfoRB.getMonthlySpending());
	}

	@Override
	protected void buildUi(Context context) {
		// The header carries a BACK action and is marked CLICK so taps reach onUiChange under
		// headerTag.
		UiBean header = new UiBean<>(headerTag,
				new UiObHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps),
						context.getString(R.string.ob_lbl_three_of_three), true, UiObHeaderBean.TypeActionClick.BACK));
		header.setUiAction(Ui1Action.CLICK);
		addHeader(header);

		/* Sub header */
		addContent(new UiBean<>("ui tag none",
				new UiObSubHeaderBean(context.getString(R.string.ob_lbl_financial_info_caps))));

		// Each selection field shows the stored value passed through getValuePart, with a hint for
		// when it is blank, and is marked CLICK so taps are routed to onUiChange.
		UiBean uiSourceOfFund = new UiBean<>(sourceOfFundTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tanda_source_fund),
				getValuePart(financialInfo.getSourceOfFund()), context.getString(R.string.ob_hint_source_fund),
				R.drawable.ic_chevron_down_red));
		uiSourceOfFund.setUiAction(Ui1Action.CLICK);
		addContent(uiSourceOfFund);

		UiBean uiPurpose = new UiBean<>(purposeTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_tanda_purpose),
				getValuePart(financialInfo.getPurpose()), context.getString(R.string.ob_hint_select_purpose),
				R.drawable.ic_chevron_down_red));
		uiPurpose.setUiAction(Ui1Action.CLICK);
		addContent(uiPurpose);

		UiBean uiMonthlyIncome = new UiBean<>(monthlyIncomeTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_income),
				getValuePart(financialInfo.getMonthlyIncome()), context.getString(R.string.ob_hint_monthly_income),
				R.drawable.ic_chevron_down_red));
		uiMonthlyIncome.setUiAction(Ui1Action.CLICK);
		addContent(uiMonthlyIncome);

		UiBean uiMonthlySpending = new UiBean<>(monthlySpendingTag, new UiObTextLayoutBean(context.getString(R.string.ob_lbl_monthly_spending),
				getValuePart(financialInfo.getMonthlySpending()), context.getString(R.string.ob_hint_monthly_spending),
				R.drawable.ic_chevron_down_red));
		uiMonthlySpending.setUiAction(Ui1Action.CLICK);
		addContent(uiMonthlySpending);

		UiBean uiTextAktivasi = new UiBean<>("ui tag none",
				UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_activate_acc), Gravity.START));
		addContent(uiTextAktivasi);

		// The opt-in checkbox sits in the footer above the buttons, and its initial ticked state
		// comes from the loaded flag.
		UiBean uiCheckBox = new UiBean<>(checkboxTag, new UiObCheckBoxBean(context.getString(R.string.ob_lbl_like_cc)));
		uiCheckBox.setUiAction(Ui1Action.CLICK);
		uiCheckBox.setMargin(new Margin(6, 10, 6, 10));
		uiCheckBox.getUiObCheckBoxBean().setChecked(financialInfo.isCheck());
		addFooter(uiCheckBox);

		UiBean cancelBean = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
		cancelBean.setUiAction(Ui1Action.CLICK);

		UiBean continueBean = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
		addFooter(cancelBean, continueBean);
		// Runs the enablement check once at build time with no view groups, so continue starts
		// enabled only if all four restored values already give non-empty texts.
		onUiClick(null, null, context, continueBean, null);
	}

	@Override
	public void onUiClick(ViewGroup[] viewGroups, View mainView, Context context, UiBean bean, DialogResultListener dialogResultListener) {
		super.onUiClick(viewGroups, mainView, context, bean, dialogResultListener);
		// Whatever bean was clicked, the base handling runs first and then continue's enabled
		// state is recomputed from allFieldsFilled.
		setBeanEnabled(viewGroups, findBean(continueTag), allFieldsFilled());
	}

	@Override
	protected void saveData(Context context) {

		// Writes financialInfo back into the cached request's credit-card flag and general info,
		// then persists the whole request; the continue and cancel paths both call this before
		// leaving the page.
		CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
		cacheUserInputRequestBean.setCreditCardFlag(financialInfo.isCheck());
		GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
		generalInfoRB.setSourceOfFund(financialInfo.getSourceOfFund());
		generalInfoRB.setPurpose(financialInfo.getPurpose());
		generalInfoRB.setMonthlyIncome(financialInfo.getMonthlyIncome());
		generalInfoRB.setMonthlySpending(financialInfo.getMonthlySpending());

		OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
	}

	@Override
	public void onUiChange(final ViewGroup[] viewGroups, final View mainView, final Context context, final UiBean bean, DialogResultListener dialogResultListener) {
		switch (bean.getTag()) {
			case headerTag:
			{
				// Only the BACK action clears the cached financial answers before the activity
				// closes, so a later visit reloads the cleared values rather than the ones typed
				// here.
				if (bean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK))
				{
					clearFinancialInfo(context);
					((BaseActivity) context).finish();
				}
				break;
			}
			case continueTag: {
				// Saved before the network call, so the cache already holds the answers whatever
				// the session refresh returns.
				saveData(context);

				LoadingDialog.show(context);
				SetupWS setupWS = new SetupWS();

				// The loading dialog is dismissed and ObGPNMainActivity started only inside the
				// result callback, after the session refresh has answered.
				setupWS.accountOnBoardingRefreshSession(new SimpleSoapResult(context) {
					@Override
					public void taskEndResult(SoapShareBaseBean soapShareBaseBean) {
						onSessionRefreshed((SRefreshSession) soapShareBaseBean);
					}

					public void onSessionRefreshed(SRefreshSession soapShareBaseBean) {
						LoadingDialog.dismiss();

						Intent intent = new Intent(context, ObGPNMainActivity.class);
						startIntent((BaseActivity) context, intent);
					}
				});

				break;
			}

			case cancelTag: {
				// Saving first keeps the input if the user confirms quitting; the quit dialog is
				// handed to dialogResultListener, which must be non-null here, unlike the call
				// from buildUi.
				saveData(context);
				dialogResultListener.onResult(QuitDialogFactory.buildQuitDialog(context));
				break;
			}

			case checkboxTag: {
				// Flips the box, copies the new state into financialInfo, logs an event only when
				// it becomes checked, then rebuilds just that bean's view.
				bean.getUiObCheckBoxBean().setChecked(!bean.getUiObCheckBoxBean().isChecked());
				financialInfo.setCheck(bean.getUiObCheckBoxBean().isChecked());
				if (bean.getUiObCheckBoxBean().isChecked()) {
					InviteHelper helper = new InviteHelper(context);
					helper.logEvent2("Tanda360_wantcc");
				}
				uiListener.buildViews(viewGroups, bean);
				break;
			}

			case sourceOfFundTag: {
				// Source of fund opens a full search screen instead of a popup; 104 is the request
				// code that onActivityResult matches to route the picked item back to this field.
				openSearch(context, context.getString(R.string.ob_lbl_tanda_source_fund), params.getLsParamSourceOfFund().getMapPojo(), 104);
				break;
			}

			case purposeTag: {
				// The three remaining fields use a popup anchored on mainView, each fed its own
				// parameter list and passing its tag so the choice lands in the right field.
				showSelectionDialog(context, viewGroups, mainView, bean, params.getLsParamPurpose().getMapPojo(), purposeTag);
				break;
			}

			case monthlyIncomeTag: {
				showSelectionDialog(context, viewGroups, mainView, bean, params.getLsParamMonthlySalary().getMapPojo(), monthlyIncomeTag);
				break;
			}

			case monthlySpendingTag: {
				showSelectionDialog(context, viewGroups, mainView, bean, params.getLsParamMonthlySpending().getMapPojo(), monthlySpendingTag);
				break;
			}

			default:
				break;
		}
	}

	/**
	 * Shows the MapPojo options in a popup; fieldTag chooses which financialInfo field the
	 * selected item is written to.
	 */
	private void showSelectionDialog(final Context context, final ViewGroup[] viewGroups, final View mainView, final UiBean bean, ArrayList<MapPojo> list, final String fieldTag) {
		new PopupMenuHelper(context, mainView, list, new PopupMenuHelper.OnMapPojoSelectedListener() {
			@Override
			public void onItemSelected(int position, MapPojo item) {
				// The label takes the item's value and is redrawn before onUiClick reruns the
				// continue check. That check reads label texts, not financialInfo, so storing into
				// financialInfo afterwards does not change the outcome. For example, filling the
				// last empty field here enables continue.
				bean.getUiObTextLayoutBean().setText(item.getValue());
				uiListener.buildViews(viewGroups, bean);
				onUiClick(viewGroups, mainView, context, bean, null);

				// Any fieldTag other than these three leaves financialInfo unchanged; source of
				// fund never reaches this path because it goes through the search screen.
				switch (fieldTag) {
					case purposeTag: {
						financialInfo.setPurpose(toPipeString(item));
						break;
					}

					case monthlyIncomeTag: {
						financialInfo.setMonthlyIncome(toPipeString(item));
						break;
					}

					case monthlySpendingTag: {
						financialInfo.setMonthlySpending(toPipeString(item));
						break;
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(ViewGroup[] viewGroups, Context context, int requestCode, int resultCode, Intent data) {
		// Only successful results carrying the search bean extra are handled; any other result
		// leaves the field as it was.
		if (resultCode == Activity.RESULT_OK && data.hasExtra("key search bean")) {
			SearchBean bean = (SearchBean) data.getSerializableExtra("key search bean");
			switch (requestCode) {
				case 104: {
					// Mirrors the popup path for request 104: store the converted pojo in
					// financialInfo, show its value in the field, rebuild it, then recheck
					// continue without a main view.
					financialInfo.setSourceOfFund(toPipeString(bean.getMapPojo()));
					findBean(sourceOfFundTag).getUiObTextLayoutBean().setText(bean.getMapPojo().getValue());
					uiListener.buildViews(viewGroups, findBean(sourceOfFundTag));
					onUiClick(viewGroups, null, context, findBean(sourceOfFundTag), null);
					break;
				}
				default:
					break;
			}
		}
	}

	@Override
	public void dismissDialog(ViewGroup[] viewGroups, Context context, FrameLayout frameLayoutDialog,
							  UiDialogBaseBean dialog, String sourceTag) {
		// Hides the dialog frame, then lets UpdateUserInputData decide from the dialog and its
		// source tag whether the cached input is uploaded.
		frameLayoutDialog.setVisibility(View.GONE);
		UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, dialog, sourceTag);
	}

	@Override
	public String getPageName() {
		return "TFinancialI";
	}

	private boolean allFieldsFilled() {
		// Checks the displayed texts, not financialInfo, and the credit-card box plays no part.
		// For example, with source, purpose and income chosen but the spending text empty, the
		// result is false and continue stays disabled.
		boolean sourceOfFundFilled = !TextUtils.isEmpty(findBean(sourceOfFundTag).getUiObTextLayoutBean().getText());
		boolean purposeFilled = !TextUtils.isEmpty(findBean(purposeTag).getUiObTextLayoutBean().getText());
		boolean monthlyIncomeFilled = !TextUtils.isEmpty(findBean(monthlyIncomeTag).getUiObTextLayoutBean().getText());
		boolean monthlySpendingFilled = !TextUtils.isEmpty(findBean(monthlySpendingTag).getUiObTextLayoutBean().getText());

		return sourceOfFundFilled && purposeFilled && monthlyIncomeFilled && monthlySpendingFilled;
	}

	private void clearFinancialInfo(final Context context)
	{
		// Sets the cached credit-card flag to false and the four general-info fields to empty
		// strings, then saves; the rest of the cached input is left as it was.
		CacheUserInputRequestBean cacheUserInputRequestBean = OnboardingCache.UserInputCache.getUserInputCache(context);
		cacheUserInputRequestBean.setCreditCardFlag(false);
		GeneralInfoRB generalInfoRB = cacheUserInputRequestBean.getGeneralInfo();
		generalInfoRB.setSourceOfFund("");
		generalInfoRB.setPurpose("");
		generalInfoRB.setMonthlyIncome("");
		generalInfoRB.setMonthlySpending("");

		OnboardingCache.UserInputCache.saveUserInputCache(context, cacheUserInputRequestBean);
	}
}
