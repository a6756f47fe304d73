/*
 * Shows the saved recipients in four tabbed pages (all, transfers, payment, purchase) and sends
 * taps on them to edit or add screens. The beneficiary list is fetched through SetupWS and kept in
 * a field. It is saved into the instance state and pushed to every page by reloadUi, and
 * onNewIntent fetches it again when the refresh extra is set. reloadUi builds one action listener
 * shared by all pages: tapping an item loads its details (or uses the item itself), and tapping
 * add picks or asks for a recipient type, then fetches what the next screen lists. Each result is
 * placed in the inherited settingMRResultBean before the next screen is started with a plain
 * Intent.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewListActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew.SettingMRNewSwiftCodeActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditFTActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditITActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.edit.SettingMREditPPActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.fragment.SettingRecipientFragment;
import com.norlanix.brivevex.mbanking2.adapter.RecipientAdapter;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.SettingRecipientItemBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewBene;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneViewPayee;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SSetManRecBeneficiaryList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferBankList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBVPNoSwipe;
import com.norlanix.brivevex.mbanking2.fragment.ShareSelectionDialogFragment;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SettingManageRecipientActivity extends BaseSettingManageRecipientActivity {

	/**
	 * Bundle key under which the fetched list is saved, so a recreated activity can reuse it
	 * instead of calling the service again.
	 */
	private final String KEY_DATA_MANAGE_BENEFICIARY_LIST = "key data manage beneficiary list";

	private SectionsPagerAdapter sectionsPagerAdapter;
	private ViewPager viewPager;
	/**
	 * Null until the first fetch completes or a saved copy is restored; setupData and setupLayout
	 * both branch on this.
	 */
	private SSetManRecBeneficiaryList sSetManRecBeneficiaryList;

	@Override
	protected int innerContentId() {
		return R.layout.content_setting_manage_recipient;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		// Storing the list here is what lets setupData skip the network call after a rotation or
		// process restore.
		outState.putSerializable(KEY_DATA_MANAGE_BENEFICIARY_LIST, sSetManRecBeneficiaryList);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A null intent, or one without the refresh extra set to true, leaves the current list
		// untouched; only an explicit refresh request refetches.
		if (intent != null) {
			if (!intent.getBooleanExtra("key setting is refresh list", false)) {
				return;
			}

			fetchBeneficiaryList();
		}
	}

	@Override
	protected void setupData() {
		// Restores the list saved by onSaveInstanceState; if nothing was saved, the field stays
		// null and the fetch below runs.
		if (savedInstanceState != null) {
			sSetManRecBeneficiaryList = (SSetManRecBeneficiaryList) savedInstanceState.getSerializable(KEY_DATA_MANAGE_BENEFICIARY_LIST);
		}

		// Fetches only when no list exists yet, so a restored list is shown as is until a refresh
		// intent arrives.
		if (sSetManRecBeneficiaryList == null) {
			fetchBeneficiaryList();
		}
	}

	@Override
	protected void setupLayout() {
		showBack(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backToAccountOverview();
			}
		});

		showTitle(getString(R.string.mb2_settings_lbl_titleRecipient));
		setTopbarWhite();

		// The search icon hides the tabs and filters only the page that is currently selected; the
		// other pages keep their full lists.
		showRight(image(R.drawable.ic_search, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final LinearLayout llNoResultFound = (LinearLayout) findViewById(R.id.llNoResultFound);
				llNoResultFound.setVisibility(View.VISIBLE);
				findViewById(R.id.tabs).setVisibility(View.GONE);

				// getItem returns the fragment the pager actually shows, because instantiateItem
				// replaces the stored references with the restored instances.
				final SettingRecipientFragment settingRecipientFragment = sectionsPagerAdapter.getItem(viewPager.getCurrentItem());
				// Groups are expanded before filtering, after each filter pass and on dismiss, so
				// matches inside collapsed groups stay visible.
				settingRecipientFragment.getAdapter().expandAll();
				normalFilter(
					getString(R.string.mb2_settings_lbl_recipientTypeHereToSearchRecipient),
					settingRecipientFragment.getFilter(),
					new Filter.FilterListener() {
						@Override
						public void onFilterComplete(int count) {
							settingRecipientFragment.getAdapter().expandAll();
							// A filter result of zero rows shows the no-result panel; any positive
							// count hides it again.
							if (count == 0) {
								llNoResultFound.setVisibility(View.VISIBLE);
							}
							else {
								llNoResultFound.setVisibility(View.GONE);
							}
						}
					},
					new BaseTopbarActivity.OnSearchDismiss() {
						@Override
						public void onDismiss() {
							// Closing the search restores the pager and tabs that the search click
							// hid.
							settingRecipientFragment.getAdapter().expandAll();
							llNoResultFound.setVisibility(View.GONE);
							findViewById(R.id.container).setVisibility(View.VISIBLE);
							findViewById(R.id.tabs).setVisibility(View.VISIBLE);
						}
					}
				);
			}
		}));

		sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
		viewPager = (GreatMBVPNoSwipe) findViewById(R.id.container);
		viewPager.setAdapter(sectionsPagerAdapter);

		GreatMBTabLayout tabLayout = (GreatMBTabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		// With the limit equal to the page count (four), every page stays attached, so reloadUi
		// and the search handler can reach fragments that are not on screen.
		viewPager.setOffscreenPageLimit(sectionsPagerAdapter.getCount());

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Tab positions match the fragment order in SectionsPagerAdapter, for example
				// position 2 is the PAYMENT page.
				tabSelectionBeneType = tab.getPosition();
				triggerSearchBackClick();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// The inherited selection uses -1 for no choice yet, which falls back to the first page,
		// ALL.
		if (tabSelectionBeneType == -1) {
			tabSelectionBeneType = 0;
		}
		viewPager.setCurrentItem(tabSelectionBeneType);

		// A list restored from the saved state is shown once the pager has attached its pages.
		if (sSetManRecBeneficiaryList != null) {
			viewPager.post(new Runnable() {
				@Override
				public void run() {
					reloadUi();
				}
			});
		}
	}

	private void reloadUi() {
		// One listener instance is shared by all four pages; the beneType passed in tells it which
		// branch to take.
		RecipientAdapter.RecipientActionListener recipientActionListener = new RecipientAdapter.RecipientActionListener() {
			@Override
			public void onRecyclerClick(final SSetManRecBeneficiary.BeneType beneType, SettingRecipientItemBean settingRecipientItemBean) {
				switch (beneType) {
					// Group types have no detail screen of their own, so taps on them are ignored.
					case ALL:
						break;
					case ALL_TRANSFERS:
						break;
					case PAYMENT:
					case PURCHASE:
							Loading.showLoading(SettingManageRecipientActivity.this);
							// Payee details are loaded by the item's payee id; the loading
							// indicator is cancelled inside the success callback before the edit
							// screen starts.
							new SetupWS().manageBeneficiaryViewPayee(settingRecipientItemBean.getSetManRecBeneficiary().getPayeeId(),
								new SimpleSoapResult<SManageBeneViewPayee>(SettingManageRecipientActivity.this) {
									@Override
									public void taskEndResult(SManageBeneViewPayee payee) {
										Loading.cancelLoading();

										settingMRResultBean = new SettingMRResultBean(beneType);
										settingMRResultBean.getPaymentPurchaseInstance().setFav(payee.isFavFlag());
										settingMRResultBean.getPaymentPurchaseInstance().setsManageBeneViewPayee(payee);

										startActivity(new Intent(SettingManageRecipientActivity.this, SettingMREditPPActivity.class));
									}
								});
						break;
					case TRANSFER:
						Loading.showLoading(SettingManageRecipientActivity.this);
						// Transfer recipients are loaded by beneficiary id rather than payee id,
						// and open the domestic transfer edit screen.
						new SetupWS().manageBeneficiaryViewBeneficiary(settingRecipientItemBean.getSetManRecBeneficiary().getBeneficiaryId(),
							new SimpleSoapResult<SManageBeneViewBene>(SettingManageRecipientActivity.this) {
								@Override
								public void taskEndResult(SManageBeneViewBene bene) {
									Loading.cancelLoading();

									settingMRResultBean = new SettingMRResultBean(beneType);
									settingMRResultBean.getTransferInstance().setFav(bene.isFavFlag());
									settingMRResultBean.getTransferInstance().setsManageBeneViewBene(bene);

									startActivity(new Intent(SettingManageRecipientActivity.this, SettingMREditFTActivity.class));
								}
							});
						break;
					case INTERNATIONAL_TRANSFER:
						// International recipients need no service call: the list item itself is
						// handed to the edit screen through the result bean.
						settingMRResultBean = new SettingMRResultBean(beneType);
						settingMRResultBean.getTransferInstance().setsManageRecBene(settingRecipientItemBean.getSetManRecBeneficiary());

						startActivity(new Intent(SettingManageRecipientActivity.this, SettingMREditITActivity.class));
						break;
				}
			}

			@Override
			public void onAddClick(final SSetManRecBeneficiary.BeneType beneType, final SettingRecipientItemBean settingRecipientItemBean) {
				switch (beneType) {
					// The add choice for the transfers page is a dialog with two options; the
					// chosen option calls onAddClick again with the concrete type, so the real
					// work happens in the TRANSFER or INTERNATIONAL_TRANSFER branch.
					case ALL_TRANSFERS:
						ArrayList<ShareSelectionDialogFragment.ShareSelectionDialogBean> list1 = new ArrayList<>();
						list1.add(new ShareSelectionDialogFragment.ShareSelectionDialogBean(getString(R.string.mb2_settings_lbl_domesticRecipient).toUpperCase()));
						list1.add(new ShareSelectionDialogFragment.ShareSelectionDialogBean(getString(R.string.mb2_settings_lbl_InternationalRecipient).toUpperCase()));

						final ShareSelectionDialogFragment fragment1 = ShareSelectionDialogFragment.newInstance(getString(R.string.mb2_settings_lbl_recipientAddNewRecipientCaps), list1);
						fragment1.show(getSupportFragmentManager(), ShareSelectionDialogFragment.class.getName());
						fragment1.setListener(new ShareSelectionDialogFragment.ShareSelectionListener() {
							@Override
							public void onButtonClickListener(ShareSelectionDialogFragment.ShareSelectionDialogBean model) {
								// Dialog labels were uppercased when the list was built, so they
								// are compared ignoring case against the original string
								// resources.
								if (model.getValue().equalsIgnoreCase(getString(R.string.mb2_settings_lbl_domesticRecipient))) {
									onAddClick(SSetManRecBeneficiary.BeneType.TRANSFER, settingRecipientItemBean);
								}
								else if (model.getValue().equalsIgnoreCase(getString(R.string.mb2_settings_lbl_InternationalRecipient))) {
									onAddClick(SSetManRecBeneficiary.BeneType.INTERNATIONAL_TRANSFER, settingRecipientItemBean);
								}

								fragment1.dismiss();
							}
						});
						break;
					// The ALL page offers all four types; any value not matching the first three
					// labels falls to the final branch and is treated as PURCHASE.
					case ALL:
						ArrayList<ShareSelectionDialogFragment.ShareSelectionDialogBean> list2 = new ArrayList<>();
						list2.add(new ShareSelectionDialogFragment.ShareSelectionDialogBean(getString(R.string.mb2_settings_lbl_domesticRecipient).toUpperCase()));
						list2.add(new ShareSelectionDialogFragment.ShareSelectionDialogBean(getString(R.string.mb2_settings_lbl_InternationalRecipient).toUpperCase()));
						list2.add(new ShareSelectionDialogFragment.ShareSelectionDialogBean(getString(R.string.mb2_settings_lbl_payment).toUpperCase()));
						list2.add(new ShareSelectionDialogFragment.ShareSelectionDialogBean(getString(R.string.mb2_settings_lbl_purchase).toUpperCase()));

						final ShareSelectionDialogFragment fragment2 = ShareSelectionDialogFragment.newInstance(getString(R.string.mb2_settings_lbl_recipientAddNewRecipientCaps), list2);
						fragment2.show(getSupportFragmentManager(), ShareSelectionDialogFragment.class.getName());
						fragment2.setListener(new ShareSelectionDialogFragment.ShareSelectionListener() {
							@Override
							public void onButtonClickListener(ShareSelectionDialogFragment.ShareSelectionDialogBean model) {
								if (model.getValue().equalsIgnoreCase(getString(R.string.mb2_settings_lbl_domesticRecipient))) {
									onAddClick(SSetManRecBeneficiary.BeneType.TRANSFER, settingRecipientItemBean);
								}
								else if (model.getValue().equalsIgnoreCase(getString(R.string.mb2_settings_lbl_InternationalRecipient))) {
									onAddClick(SSetManRecBeneficiary.BeneType.INTERNATIONAL_TRANSFER, settingRecipientItemBean);
								}
								else if (model.getValue().equalsIgnoreCase(getString(R.string.mb2_settings_lbl_payment))) {
									onAddClick(SSetManRecBeneficiary.BeneType.PAYMENT, settingRecipientItemBean);
								}
								else {
									onAddClick(SSetManRecBeneficiary.BeneType.PURCHASE, settingRecipientItemBean);
								}

								fragment2.dismiss();
							}
						});
						break;
					case PAYMENT:
						Loading.showLoading(SettingManageRecipientActivity.this);
						// Payment and purchase both load a biller list from their own service call
						// and open the same list screen; only the beneType stored in the result
						// bean tells them apart.
						new SetupWS().paymentUnregisteredBillerListPayment(new SimpleSoapResult<SPPUnregAndRegBillerList>(SettingManageRecipientActivity.this) {
							@Override
							public void taskEndResult(SPPUnregAndRegBillerList sppUnregAndRegBillerList) {
								Loading.cancelLoading();

								settingMRResultBean = new SettingMRResultBean(beneType);
								settingMRResultBean.getPaymentPurchaseInstance().setSppUnregAndRegBillerList(sppUnregAndRegBillerList);

								startActivity(new Intent(SettingManageRecipientActivity.this, SettingMRNewListActivity.class));
							}
						});
						break;
					case PURCHASE:
						Loading.showLoading(SettingManageRecipientActivity.this);
						new SetupWS().paymentUnregisteredBillerListPurchase(new SimpleSoapResult<SPPUnregAndRegBillerList>(SettingManageRecipientActivity.this) {
							@Override
							public void taskEndResult(SPPUnregAndRegBillerList sppUnregAndRegBillerList) {
								Loading.cancelLoading();

								settingMRResultBean = new SettingMRResultBean(beneType);
								settingMRResultBean.getPaymentPurchaseInstance().setSppUnregAndRegBillerList(sppUnregAndRegBillerList);

								startActivity(new Intent(SettingManageRecipientActivity.this, SettingMRNewListActivity.class));
							}
						});
						break;
					case INTERNATIONAL_TRANSFER:
						// No service call is made here, so the loading indicator is shown and
						// cancelled around a single startActivity.
						Loading.showLoading(SettingManageRecipientActivity.this);
						startActivity(new Intent(SettingManageRecipientActivity.this, SettingMRNewSwiftCodeActivity.class));
						Loading.cancelLoading();
						break;
					case TRANSFER:
						Loading.showLoading(SettingManageRecipientActivity.this);
						// The bank list is requested with the currency code "IDR" and shown in the
						// same list screen used for payment and purchase.
						new SetupWS().fundTransferBankList("IDR", new SimpleSoapResult<STransferBankList>(SettingManageRecipientActivity.this) {
							@Override
							public void taskEndResult(STransferBankList sTransferBankList) {
								Loading.cancelLoading();

								settingMRResultBean = new SettingMRResultBean(beneType);
								settingMRResultBean.getTransferInstance().setsTransferBankList(sTransferBankList);
								startActivity(new Intent(SettingManageRecipientActivity.this, SettingMRNewListActivity.class));
							}
						});
						break;
				}
			}
		};

		// Pushes the same list and listener to every page; each fragment was created with its own
		// BeneType, by which it presumably picks its entries.
		for (int i=0; i<sectionsPagerAdapter.getCount(); i++) {
			sectionsPagerAdapter.getItem(i).reloadUi(sSetManRecBeneficiaryList, recipientActionListener);
		}
	}

	private void fetchBeneficiaryList() {
		// The list is stored before reloadUi runs, so the pages and any later onSaveInstanceState
		// see the new data; the loading indicator is closed only after the pages are reloaded.
		Loading.showLoading(SettingManageRecipientActivity.this);
		new SetupWS().manageBeneficiaryGetList(new SimpleSoapResult<SSetManRecBeneficiaryList>(SettingManageRecipientActivity.this) {
			@Override
			public void taskEndResult(SSetManRecBeneficiaryList objResult) {
				sSetManRecBeneficiaryList = objResult;
				reloadUi();
				Loading.cancelLoading();
			}
		});
	}

	/**
	 * Pager adapter over a fixed set of four recipient pages whose order defines the tab positions
	 * and titles.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The same fragment instances are returned on every getItem call. instantiateItem swaps in
		 * the pages the pager restores after recreation, so reloadUi and the search handler reach
		 * the pages actually shown.
		 */
		private ArrayList<SettingRecipientFragment> fragments;

		SectionsPagerAdapter(FragmentManager fm) {
			super(fm);

			fragments = new ArrayList<>();

			// The order here must match the titles in getPageTitle and the position stored by the
			// tab listener: 0 ALL, 1 ALL_TRANSFERS, 2 PAYMENT, 3 PURCHASE.
			fragments.add(SettingRecipientFragment.newInstance(SSetManRecBeneficiary.BeneType.ALL));
			fragments.add(SettingRecipientFragment.newInstance(SSetManRecBeneficiary.BeneType.ALL_TRANSFERS));
			fragments.add(SettingRecipientFragment.newInstance(SSetManRecBeneficiary.BeneType.PAYMENT));
			fragments.add(SettingRecipientFragment.newInstance(SSetManRecBeneficiary.BeneType.PURCHASE));
		}

		@Override
		public SettingRecipientFragment getItem(int position) {
			return fragments.get(position);
		}

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup container, int position) {
			// On recreation the superclass returns the fragment the FragmentManager restored, not
			// the new instance built in the constructor.
			SettingRecipientFragment fragment = (SettingRecipientFragment) super.instantiateItem(container, position);
			fragments.set(position, fragment);
			return fragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Position 1 is titled with the transfer label but holds the ALL_TRANSFERS page; any
			// position outside 0 to 3 gets no title.
			switch (position) {
				case 0:
					return getString(R.string.mb2_settings_lbl_all).toUpperCase();
				case 1:
					return getString(R.string.mb2_settings_lbl_transfer).toUpperCase();
				case 2:
					return getString(R.string.mb2_settings_lbl_payment).toUpperCase();
				case 3:
					return getString(R.string.mb2_settings_lbl_purchase).toUpperCase();
			}
			return null;
		}
	}
}
