/*
 * Routes one request to one banking screen. It reads an AccDataPassingBean from the launching
 * intent, picks a target activity from the bean's module enum, checks module permission with
 * isAllowModule where a case asks for it, and starts the target with the same bean attached. The
 * routing runs from setupData only on a fresh start, and a null bean or a null module finishes the
 * activity at once. Static fields expose the current instance and a drawer to other code.
 * onNewIntent keeps the activity only when CallMethods.Dortaria.isGoToAccountOverviewWithStatus
 * accepts the new intent.
 */
package com.norlanix.brivevex.mbanking2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.atmLocator.ATMLocatorActivity;
import com.norlanix.brivevex.mbanking2.activity.account.PieChartActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageRewardPoint;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.BancaBrowseProductActivity;
import com.norlanix.brivevex.mbanking2.activity.cinema.CinemaChooseCityActivity;
import com.norlanix.brivevex.mbanking2.activity.customerGetCustomer.ActCGCReferAFriend;
import com.norlanix.brivevex.mbanking2.activity.eWalletTopup.EWalletStart;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.EagleEyeActivity;
import com.norlanix.brivevex.mbanking2.activity.forex.ForexGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.itr.ITRAllFilterActivity;
import com.norlanix.brivevex.mbanking2.activity.nti.NtiIntroductionActivity_Page1;
import com.norlanix.brivevex.mbanking2.activity.openAccount.OpenAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.payment.BillPymtGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.promo.PromoListingActivity;
import com.norlanix.brivevex.mbanking2.activity.purchase.PurchaseGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.qrispayment.QRISChooseSoFActivity;
import com.norlanix.brivevex.mbanking2.activity.qrispayment.QRISScanActivity;
import com.norlanix.brivevex.mbanking2.activity.qrpayment.QRPaymentAccountActivity;
import com.norlanix.brivevex.mbanking2.activity.qrpayment.QRPaymentActivity;
import com.norlanix.brivevex.mbanking2.activity.quickTransfer.QuickTransferActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondMainActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.SettingsMainActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.account.SettingsEnterPasscodeActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.notification.SettingEmailNotificationExternalActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.notification.SettingEmailNotificationInternalActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.profile.SettingsProfileActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.SettingScheduledTransferActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.SettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.activity.sunRetail.SunRetailIntroActivity;
import com.norlanix.brivevex.mbanking2.activity.telegraphicTransfer.TelegraphicTransferGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.TransferGetStartedActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustIntroActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.List;

/**
 * <h1 style="background-color:#FFB802;color:white;text-align:center;">
 *     C. ADD YOUR LAUNCHER MODULE IN THIS LANDING ACTIVITY HERE !
 *  </h1>
 * <p>
 *     Steps :
 *
 *     0. Check whether the submodule of your launcher module is allowed, or not.
 *          // sample code
 *          if (!isAllowModule(BaseTopbarActivity.ModuleEnum.FUND_TRANSFER))
 *          {
 *              return;
 *          }
 *
 *     1. define new module at {@link AccDataPassingBean.MBModules}.
 *          // sample code
 *          MBModuleAccountOverview,
 *
 *     2. add new module at this Landing activity.
 *          // sample code
 *          case MBModuleAccountOverview: intent = new Intent(this, AccountViewActivity.class);
 *          break;
 * </p>
 */

public class LandingMBActivity extends BaseTopbarActivity {

    /**
     * Set in setupData and cleared in onDestroy only while it still points at the instance being
     * destroyed.
     */
    public static Activity landingAct;
	public static Activity activityToBeClose;
	/**
	 * One key serves three uses: reading the incoming intent extra, saving instance state, and
	 * forwarding the bean to the target activity.
	 */
	public static final String KEY_ACCOUNT_DATA_PASSING_BEAN = "key_account_data_passing_bean";

	public static DrawerLayout oneMobileDrawer;

	/**
	 * Stays null when the intent carries no bean under the key, and setupData then finishes the
	 * activity.
	 */
	private AccDataPassingBean accDataPassingBean;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the bean under the same key used for the intent extra.
		outState.putSerializable(KEY_ACCOUNT_DATA_PASSING_BEAN, accDataPassingBean);
	}

	@Override
	protected void onDestroy() {
		// The identity check keeps a newer instance that has already replaced landingAct from
		// being cleared when an older instance is destroyed.
		if (landingAct == this) {
			landingAct = null;
		}
		super.onDestroy();
	}

	/**
	 * Left empty; the inner content comes from innerContentId instead.
	 */
	@Override
	protected void setupLayout() {
	}

	@Override
	protected int innerContentId() {
		return R.layout.activity_landing;
	}

	@Override
	protected void setupData() {
		// Assigned before routing, so the static reference is already set by the time the target
		// activity starts.
		landingAct = this;
		// The top bar is hidden on this routing screen.
		hideTopbar();
		// Routing runs only on first creation, so recreating the activity with saved state does
		// not launch the target screen a second time.
		if (savedInstanceState == null) {
			accDataPassingBean = (AccDataPassingBean) getIntent().getSerializableExtra(KEY_ACCOUNT_DATA_PASSING_BEAN);
			// With no bean there is nothing to route, so the activity closes.
			if (accDataPassingBean == null) {
				finish();
			} else {
				goTo(accDataPassingBean);
			}
		}

	}

	/**
	 * dialog Show
	 */
	private void dialogShow(UIDialogBeanBase bean, ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
		// The container is made visible before the dialog fragment is added into it.
		dialogFragment.setVisibility(View.VISIBLE);

		// Show dialog
		ShareDialogUiFragment fragmentShareDialog = ShareDialogUiFragment.newInstance(bean, callback);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The bean's tag becomes the fragment tag, so the dialog can later be found by that tag.
		ft.add(dialogFragment.getId(), fragmentShareDialog, bean.getTag());
		ft.commit();
	}


	/**
	 * dialog Dismiss
	 */
	private void dialogDismiss() {
		// Removes every fragment the manager holds, not only the dialog, and uses a separate
		// transaction for each one.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			}
		}

		// The container is hidden only after all the removals have been committed.
		dialogFragment.setVisibility(View.GONE);
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// If the check returns false the activity finishes; otherwise it stays open and the new
		// intent has no further effect here.
		if(!CallMethods.Dortaria.isGoToAccountOverviewWithStatus(intent,this)) {
			finish();
		}
    }

	/**
	 * your module menu click handler
	 *
	 * @param accDataPassingBean
	 *
	 * @implNote
	 * when you add new Module In LandingActivity, you should add your new module in this switch.
	 */
	private void goTo(final AccDataPassingBean accDataPassingBean) {
		// A null module skips the switch and finishes in the else branch at the end of the method.
		if (accDataPassingBean.getMbModules()!=null){
		Intent intent = null;
		// Each case picks a target screen. Some cases check a module first, and a denied check
		// returns at once, before the finish-or-start block, so nothing starts and the activity is
		// not finished. Example: MBModuleTransfer with FUND_TRANSFER allowed starts
		// TransferGetStartedActivity; with it denied, the method returns and the activity stays
		// open. The AccountOverview, ITR, Cinema, Points, Composition, QuickTransfer, NTI, CGC,
		// EWallet top-up, ATM locator and Promo cases start their screen with no check.
		switch (accDataPassingBean.getMbModules()) {
			case MBModuleAccountOverview:
				//Transaction Flow
				intent = new Intent(this, AccountViewActivity.class);
				break;
			case MBModuleITR:
				//Transaction Flow
				intent = new Intent(this, ITRAllFilterActivity.class);
				break;

			case MBModuleTransfer:
				if (!isAllowModule(ModuleEnum.FUND_TRANSFER))
				{
					return;
				}
				//Transaction Flow
				intent = new Intent(this, TransferGetStartedActivity.class);
				break;


			case MBModuleBillPayment:
				if (!isAllowModule(ModuleEnum.PAYMENT))
				{
					return;
				}
				//Transaction Flow
				intent = new Intent(this, BillPymtGetStartedActivity.class);
				break;

			case MBModulePurchase:
				if (!isAllowModule(ModuleEnum.PURCHASE))
				{
					return;
				}
				//Transaction Flow
				intent = new Intent(this, PurchaseGetStartedActivity.class);
				break;

			case MBModuleCinema:
				//Transaction Flow
				intent = new Intent(this, CinemaChooseCityActivity.class);
				break;
			case MBModuleUnitTrust:
				// Both branches of this case require UNIT_TRUST. The NTi check only chooses the
				// screen: NTi allowed leads to the NTI introduction, NTi denied leads to
				// UnitTrustIntroActivity, and UNIT_TRUST denied returns in either branch.
				boolean isNtiFlow = true;

				if (!isAllowModule(ModuleEnum.NTi, false))
				{
					isNtiFlow = false;
				}

				if (isNtiFlow)
				{
					if (!isAllowModule(ModuleEnum.UNIT_TRUST, true))
					{
						return;
					}

					//NTI Flow
					ISubject.getInstance().setNtiEntryFrom("U");
					intent = new Intent(this, NtiIntroductionActivity_Page1.class);
					break;
				}

				if (!isAllowModule(ModuleEnum.UNIT_TRUST, true))
				{
					return;
				}

				intent = new Intent(this, UnitTrustIntroActivity.class);

				break;
			case MBModuleSettings:
				if (!isAllowModule(ModuleEnum.SETTINGS))
				{
					return;
				}
				intent = new Intent(this, SettingsMainActivity.class);
				break;
			case MBModuleOpenAccount:
				if (!isAllowModule(ModuleEnum.OA_PRODUCT_LIST))
				{
					return;
				}
				intent = new Intent(this, OpenAccountActivity.class);
				break;
			case MBModulePoints:
				intent = new Intent(this, ShareDetailActivity.class);
				// The reward-point controller is built with this activity and passed to
				// ShareDetailActivity under the extra key "key controller".
				PageRewardPoint pageRewardPoint = new PageRewardPoint(this);
				intent.putExtra("key controller", pageRewardPoint);
				break;
			case MBModuleComposition:
				intent = new Intent(this, PieChartActivity.class);
				// Forwards the bean's isWhatIHave flag to the pie chart screen under its own extra
				// key.
				intent.putExtra("KEY_DATA_IS_WHAT_I_HAVE_FLAG", accDataPassingBean.isWhatIHave());
				break;
			case MBModuleEagleEye:
				if (!isAllowModule(ModuleEnum.INVESTMENT_PORTFOLIO))
				{
					return;
				}
				intent = new Intent(this, EagleEyeActivity.class);
				break;
			case MBModuleSettingsIBMB:
				if (!isAllowModule(ModuleEnum.SETTINGS_EDIT_PROFILE_INFORMATION))
				{
					return;
				}
				intent = new Intent(this, EditUserProfileActivity.class);
				break;
			case MBModuleSettingsChangePasscode:
				if (!isAllowModule(ModuleEnum.SETTINGS_CHANGE_PASSCODE))
				{
					return;
				}
				intent = new Intent(this, SettingsEnterPasscodeActivity.class);
				break;
			case MBModuleSettingsEmailNotificationExternal:
				if (!isAllowModule(ModuleEnum.SETTINGS_SMART_NOTIF))
				{
					return;
				}
				intent = new Intent(this, SettingEmailNotificationExternalActivity.class);
				break;
			case MBModuleSettingsEmailNotificationInternal:
				if (!isAllowModule(ModuleEnum.SETTINGS_SMART_NOTIF))
				{
					return;
				}
				intent = new Intent(this, SettingEmailNotificationInternalActivity.class);
				break;
			case MBModuleSettingsManageTransactionsSchedule:
				if (!isAllowModule(ModuleEnum.SETTINGS_MANAGE_SCHEDULE))
				{
					return;
				}
				intent = new Intent(this, SettingScheduledTransferActivity.class);
				break;
			case MBModuleSettingsManageTransactionsRecipient:
				if (!isAllowModule(ModuleEnum.SETTINGS_MANAGE_BENE_PAYEE))
				{
					return;
				}
				intent = new Intent(this, SettingManageRecipientActivity.class);
				break;
			case MBModuleSettingsProfile:
				if (!isAllowModule(ModuleEnum.SETTINGS_UPM))
				{
					return;
				}
				intent = new Intent(this, SettingsProfileActivity.class);
				break;

			case MBModuleTelegraphicTransfer:
				if (!isAllowModule(ModuleEnum.TELEGRAPHIC_TRANSFER))
				{
					return;
				}
				intent = new Intent(this, TelegraphicTransferGetStartedActivity.class);
				break;
			case MBModuleForex:
				if (!isAllowModule(ModuleEnum.FOREX))
				{
					return;
				}
				intent = new Intent(this, ForexGetStartedActivity.class);
				break;

			// QRIS takes priority over the plain QR module. Example: QRIS denied and QR allowed
			// opens QRPaymentActivity; QRIS allowed opens QRISScanActivity whatever the QR setting
			// is; both denied returns without starting anything.
			case MBModuleQRPayment:
				if (!isAllowModule(ModuleEnum.QRIS_PAYMENT))
				{
					if (!isAllowModule(ModuleEnum.QR_PAYMENT))
					{
						return;
					}

					intent = new Intent(this, QRPaymentActivity.class);
					break;
				}
				intent = new Intent(this, QRISScanActivity.class);
				break;

			case MBModuleQuickTransfer:
                intent = new Intent(this, QuickTransferActivity.class);
				break;

			case MBModuleQRPaymentAccount:
				// Same priority rule as MBModuleQRPayment: QRIS_PAYMENT_ACCOUNT opens the QRIS
				// source-of-funds screen, and QR_PAYMENT_ACCOUNT alone opens
				// QRPaymentAccountActivity.
				if (!isAllowModule(ModuleEnum.QRIS_PAYMENT_ACCOUNT))
				{
					if (!isAllowModule(ModuleEnum.QR_PAYMENT_ACCOUNT))
					{
						return;
					}

					intent = new Intent(this, QRPaymentAccountActivity.class);
					break;
				}
				intent = new Intent(this, QRISChooseSoFActivity.class);
				break;
			case MBModuleQRPay:
				// Checks only the plain QR account module, with no QRIS alternative.
				if (!isAllowModule(ModuleEnum.QR_PAYMENT_ACCOUNT))
				{
					return;
				}

				intent = new Intent(this, QRPaymentAccountActivity.class);
				break;
			case MBModuleSunRetail:
				if (!isAllowModule(ModuleEnum.SUN_RETAIL))
				{
					return;
				}
				intent = new Intent(this, SunRetailIntroActivity.class);
				break;
			case MBModulesNTI:
				//NTI Flow
				intent = new Intent(this, NtiIntroductionActivity_Page1.class);
				break;
			case MBModuleCgc:
				//CGC Flow
				intent = new Intent(this, ActCGCReferAFriend.class);
				break;
			case MBModuleSecondaryBond:
				if (!isAllowModule(ModuleEnum.SECONDARY_BOND))
				{
					return;
				}
				intent = new Intent(this, SecondaryBondMainActivity.class);
				break;
			case MBModulesBanca:
				if (!isAllowModule(ModuleEnum.BANCA))
				{
					return;
				}
				intent = new Intent(this, BancaBrowseProductActivity.class);
				break;
			case MBModulesEWalletTopUp:
				//EWallet
				intent = new Intent(this, EWalletStart.class);
				break;
			case MBModuleATMLocator:
				intent = new Intent(this, ATMLocatorActivity.class);
				break;
			case MBModulePromo:
				intent = new Intent(this, PromoListingActivity.class);
				break;
		}

		// Any module without a case leaves intent null. PAL, BancaQuickLink and PrivateBanking
		// skip this block entirely, so for them the activity neither finishes nor starts anything.
		// Every other unmatched module finishes below.
		if (!accDataPassingBean.getMbModules().equals(AccDataPassingBean.MBModules.MBModulePAL) && !accDataPassingBean.getMbModules().equals(AccDataPassingBean.MBModules.MBModulesBancaQuickLink) && !accDataPassingBean.getMbModules().equals(AccDataPassingBean.MBModules.MBModulePrivateBanking)) {
			if (intent == null) {
				finish();
			} else {
				// The target receives the same bean under the same key that this activity read it
				// from.
				intent.putExtra(KEY_ACCOUNT_DATA_PASSING_BEAN, accDataPassingBean);
				startActivity(intent);
			}
		}
		}else {
			// Reached only when the bean's module is null.
			finish();
		}
	}

}
