/*
 * Lists the user's source-of-funds accounts grouped by group number and, when one is tapped,
 * fetches the registered billers for it before opening the cart screen. setupData restores the
 * account list from the intent or the saved bundle under KEY_DATA_SOF. setupLayout turns that list
 * into grouped adapter rows through makeAccount and wires the search and the row click. The
 * fetched biller list and the chosen account go to PurchaseCartActivity as extras, and the
 * biller-list key is the same string PurchaseChooseBillerActivity reads.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.PurchaseAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.pymtPurchase.PPSOFListBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPSOFList;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity for Purchase Choose SOF List
 */
public class PurchaseChooseSOfActivity extends BasePurchaseActivity
{
	private PurchaseAccountAdapter adpPurchaseChooseSOF;
	/**
	 * Stays null until setupData runs; makeAccount treats null as an empty account list.
	 */
	private SPPSOFList sPPSOFList;

	// data
	public static final String KEY_DATA_SOF = "key of data sof";

	/**
	 * overridden method to return innerContent layout id
	 *
	 * @return int
	 */
	@Override
	protected int innerContentId()
	{
		return R.layout.content_purchase_choose_sof;
	}

	/**
	 * overridden method to save the result to bundle
	 *
	 * @param outState Bundle
	 */
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key setupData reads, so recreation restores the list without the
		// intent.
		outState.putSerializable(KEY_DATA_SOF, sPPSOFList);
	}

	/**
	 * overridden method to set up the data
	 */
	@Override
	protected void setupData()
	{
		// A null bundle means a fresh start, so the intent is used; otherwise the list saved in
		// onSaveInstanceState is restored.
		if (savedInstanceState == null)
		{
			sPPSOFList = (SPPSOFList) getIntent().getSerializableExtra(KEY_DATA_SOF);
		}
		else
		{
			sPPSOFList = (SPPSOFList) savedInstanceState.getSerializable(KEY_DATA_SOF);
		}
	}

	/**
	 * overridden method to show layout
	 */
	@Override
	protected void setupLayout()
	{
		// Uses a red cross icon for back, with the cancel handler taken from the base activity.
		showBack(R.drawable.ic_cross_red, onCancelClick);

		setTopbarWhite();
		showTitle(getString(R.string.mb2_purchase_lbl_purchaseCaps));
		showRight(image(R.drawable.ic_search, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The header is hidden while the filter is open and shown again when the search is
				// dismissed.
				findViewById(R.id.gttChooseSOF).setVisibility(View.GONE);
				normalFilter(getString(R.string.mb2_share_lbl_type_here_to_search_sof),
						adpPurchaseChooseSOF.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss()
						{
							@Override
							public void onDismiss()
							{
								findViewById(R.id.gttChooseSOF).setVisibility(View.VISIBLE);
							}
						});
			}
		}));

		RecyclerView rvPurchaseSOFList = (RecyclerView) findViewById(R.id.rvPurchaseChooseSOF);
		RecyclerView.ItemAnimator itemAnimator = rvPurchaseSOFList.getItemAnimator();

		// Avoid some changes
		if (itemAnimator instanceof DefaultItemAnimator)
			((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Rows come from makeAccount, so each adapter entry is one account group rather than one
		// account.
		adpPurchaseChooseSOF = new PurchaseAccountAdapter(this, makeAccount(sPPSOFList));

		rvPurchaseSOFList.setLayoutManager(linearLayoutManager);
		rvPurchaseSOFList.addItemDecoration(new DividerItemDecoration(this,
				DividerItemDecoration.VERTICAL));
		rvPurchaseSOFList.setAdapter(adpPurchaseChooseSOF);

		adpPurchaseChooseSOF.setClickListener(new PurchaseAccountAdapter.OnPurchaseClickListener()
		{
			@Override
			public void onRecyclerClick(SPPObAcc sObAcc)
			{
				// A tap does not navigate directly; navigation happens only after the biller list
				// arrives.
				callSPPRegBillerListWs(sObAcc);
			}
		});
	}

	/**
	 * Make account from sppSOFListBean
	 *
	 * @param sppSOFListBean SPPSOFList
	 * @return Adapter Model
	 */
	public List<PPSOFListBean> makeAccount(SPPSOFList sppSOFListBean)
	{
		// A null or empty account list gives an empty adapter list. This assumes
		// getObAccountList() is non-null whenever the bean is.
		if (sppSOFListBean == null || sppSOFListBean.getObAccountList().size() == 0)
		{
			return new ArrayList<>();
		}

		// Deserialize SPPObAcc
		String sppObAccJson = new Gson().toJson(sppSOFListBean.getObAccountList());
		// The Gson round trip yields new SPPObAcc objects, separate from those held in
		// sppSOFListBean.
		ArrayList<SPPObAcc> sObAccs = new Gson().fromJson(sppObAccJson, new TypeToken<ArrayList<SPPObAcc>>()
		{
		}.getType());

		List<PPSOFListBean> accountBeans = new ArrayList<>();

		// Distinct the groupNumber
		List<Integer> distinctNumbers = new ArrayList<>();
		// Collects each group number once in first-seen order, then sorts them ascending. For
		// example, accounts with group numbers 3, 1, 3, 2 give [3, 1, 2], which sorts to [1, 2,
		// 3].
		for (SPPObAcc sObAcc : sObAccs)
		{
			if (!distinctNumbers.contains(sObAcc.getGroupNumber()))
			{
				distinctNumbers.add(sObAcc.getGroupNumber());
			}
		}
		Collections.sort(distinctNumbers);

		// get each SPPObAcc accordingly; Add into accountBeans
		for (int groupNumber : distinctNumbers)
		{
			List<SPPObAcc> sppObAccList = new ArrayList<>();
			String groupType = "";
			for (SPPObAcc sObAcc2 : sObAccs)
			{
				if (groupNumber == sObAcc2.getGroupNumber())
				{
					// When accounts in one group have different group types, the last matching
					// account wins; the empty default remains only if nothing matches, and every
					// number in distinctNumbers came from this list.
					groupType = sObAcc2.getGroupType();
					sppObAccList.add(sObAcc2);
				}
			}
			// Each group becomes one row, in ascending number order, with its accounts kept in
			// input order. With accounts A=3, B=1, D=3, group 3 holds [A, D].
			accountBeans.add(new PPSOFListBean(groupType, sppObAccList));
		}

		return accountBeans;
	}

	/**
	 * Web service call
	 */
	private void callSPPRegBillerListWs(final SPPObAcc sObAcc)
	{
		// The request starts when the object is constructed, and no further call is made on it;
		// the loading indicator is cancelled only when result arrives.
		Loading.showLoading(this);
		new FetchPaymentRegisteredBillerList(this)
		{
			@Override
			public void result(SPPUnregAndRegBillerList result)
			{
				// Pass to CartScreen
				Intent intent = new Intent(PurchaseChooseSOfActivity.this, PurchaseCartActivity.class);
				// sObAcc is final so the anonymous callback can capture it; the cast sends it as a
				// Serializable extra alongside the fetched biller list.
				intent.putExtra("key purchase from account", (Serializable) sObAcc);
				intent.putExtra("key purchase register biller list", result);
				startActivity(intent);
				Loading.cancelLoading();
			}
		};
	}

	// lifecycle callbacks reported to Dynatrace
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Every lifecycle override below reports to the monitoring callback before calling super,
		// so the framework behaviour stays the same.
		com.dynatrace.android.callback.Callback.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy()
	{
		com.dynatrace.android.callback.Callback.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		com.dynatrace.android.callback.Callback.onPause(this);
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		com.dynatrace.android.callback.Callback.onPostCreate(this);
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume()
	{
		com.dynatrace.android.callback.Callback.onPostResume(this);
		super.onPostResume();
	}

	@Override
	protected void onRestart()
	{
		com.dynatrace.android.callback.Callback.onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onResume()
	{
		com.dynatrace.android.callback.Callback.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart()
	{
		com.dynatrace.android.callback.Callback.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		com.dynatrace.android.callback.Callback.onStop(this);
		super.onStop();
	}

}
