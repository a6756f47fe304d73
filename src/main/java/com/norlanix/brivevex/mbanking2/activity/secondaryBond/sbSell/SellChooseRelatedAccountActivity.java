/*
 * Lets the user pick which of their accounts is used when selling the chosen bond, showing only
 * accounts whose currency matches the selected product's currency. It builds its list from the
 * selected product and account listing kept in the shared secondaryBondResultBean, which the
 * product screen fills before starting this one. Tapping an account stores it in that bean and
 * requests the product's transaction list by secId. The result is passed to SellInputActivity as
 * the "KEY_DATA_SB_SELL_TRANSACTION_LIST" extra.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.adapter.SwitchSourceOfFundAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBSourceOfFundExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductTransactionList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SellChooseRelatedAccountActivity extends SecondaryBondBaseActivity {
	private SwitchSourceOfFundAdapter adpSBSourceOfFund;
	
	@Override
	protected int innerContentId() {
		return R.layout.activity_sell_choose_related_account;
	}
	
	/**
	 * Nothing to load here; every input comes from secondaryBondResultBean.
	 */
	@Override
	protected void setupData() {
	
	}
	
	@Override
	protected void setupLayout() {
		showBack();
		setTopbarWhite();
		showTitle(getString(R.string.mb2_sb_sell_choose_related_account_lbl_sell));
		showRight(image(R.drawable.ic_search, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The header is hidden while the account search is open and shown again when it is
				// dismissed.
				searchShowHide(false);
				normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof), adpSBSourceOfFund.getAccountFilter(), null,
					new BaseTopbarActivity.OnSearchDismiss() {
						@Override
						public void onDismiss() {
							searchShowHide(true);
						}
					});
			}
		}));
		
		RecyclerView rvSellSOF = findViewById(R.id.rvSellSOF);
		RecyclerView.ItemAnimator anim = rvSellSOF.getItemAnimator();
		if (anim instanceof DefaultItemAnimator) ((DefaultItemAnimator) anim).setSupportsChangeAnimations(false);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		// makeAccount needs both the account listing and the selected product to already be in the
		// bean, or the grouping below cannot run.
		adpSBSourceOfFund = new SwitchSourceOfFundAdapter(this, makeAccount(secondaryBondResultBean.getsSecondaryBondAccountListing()));
		rvSellSOF.setLayoutManager(layoutManager);
		rvSellSOF.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		rvSellSOF.setAdapter(adpSBSourceOfFund);
		adpSBSourceOfFund.setListener(new SwitchSourceOfFundAdapter.OnAccountClickListener() {
			@Override
			public void onRecyclerClick(SListAccount sListAccount) {
				// The chosen account is stored before the request so that later screens can read
				// it from the bean.
				secondaryBondResultBean.setSelectedAccount(sListAccount);
				Loading.showLoading(SellChooseRelatedAccountActivity.this);
				new SetupWS().secondaryBondProductTransactionList(secondaryBondResultBean.getSelectedProduct().getSecId(),
					new SimpleSoapResult<SSecondaryBondProductTransactionList>(SellChooseRelatedAccountActivity.this) {
						@Override
						public void taskEndResult(SSecondaryBondProductTransactionList o) {
							Loading.cancelLoading();
							Intent intent = new Intent(SellChooseRelatedAccountActivity.this, SellInputActivity.class);
							// The transaction list travels as an intent extra, unlike the account
							// and product, which stay in the shared bean.
							intent.putExtra("KEY_DATA_SB_SELL_TRANSACTION_LIST", o);
							startActivity(intent);
						}
					});
			}
		});
	}
	
	/**
	 * Groups accounts by currency code, keeping only accounts in the selected product's currency.
	 * A null or empty account list yields an empty list.
	 */
	private List<SBSourceOfFundExpandBean> makeAccount(SSecondaryBondAccountListing sSecondaryBondAccountListing) {
		if (sSecondaryBondAccountListing.getListAccount() != null) {
			if (sSecondaryBondAccountListing.getListAccount().size() != 0) {
				// A Gson round trip builds new SListAccount objects, so the grouping works on
				// copies instead of the listing's own entries.
				ArrayList<SListAccount> tempAccount = new Gson().fromJson(new Gson().toJson(sSecondaryBondAccountListing.getListAccount()),
					new TypeToken<ArrayList<SListAccount>>() {
					}.getType());
				List<SBSourceOfFundExpandBean> listGroup = new ArrayList<>();
				// The case-insensitive TreeSet collects each currency code once, so "usd" and
				// "USD" count as one, and walks the codes in sorted order.
				Set<String> filterCurrCode = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
				for (SListAccount account : tempAccount) {
					if (!filterCurrCode.contains(account.getCurrencyCode())) filterCurrCode.add(account.getCurrencyCode());
				}
				
				for (String code : filterCurrCode) {
					List<SListAccount> childAccount = new ArrayList<>();
					String currencyCode = "";
					for (SListAccount account : tempAccount) {
						// An account is added only if its code matches both the current code and
						// the product's currency, so at most one group is filled. For example,
						// with accounts in IDR, USD and USD and a USD product, only the USD pass
						// collects two accounts. The group label takes the spelling of the last
						// matching account's code.
						if (code.equalsIgnoreCase(account.getCurrencyCode()) && code.equalsIgnoreCase(secondaryBondResultBean.getSelectedProduct().getSecCcy())) {
							currencyCode = account.getCurrencyCode();
							childAccount.add(account);
						}
					}
					// Codes that matched no account, which is every code other than the product's
					// currency, add no group.
					if (childAccount.size() > 0)
						listGroup.add(new SBSourceOfFundExpandBean(currencyCode, childAccount));
				}
				
				return listGroup;
			} else {
				return new ArrayList<>();
			}
		} else {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Hides or shows the choose-account header while the search filter is active.
	 */
	private void searchShowHide(boolean show) {
		if (show) findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
		else findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
	}
}
