/*
 * Shows the unit trust products the user does not own, grouped by category and searchable. Picking
 * one fetches its source-of-fund list and then its product detail, before opening SubSOFActivity.
 * setupData loads an SUTProductList from the intent or saved state. setupLayout uses that list for
 * the NAV-date footer and feeds makeAccount's category groups to the adapter. The two fetches are
 * nested, so the detail request starts only after the source-of-fund result arrives. Only then are
 * the detail fields copied into utSubscribeResultBean and the source-of-fund list passed on as an
 * extra.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.adapter.UnitTrustListAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubNotOwnedProdActivity extends BaseUTSubscribeActivity {

	public static final String KEY_DATA_NOT_OWN_PRODUCT_LIST = "key of not own product list data";

	private SUTProductList sutProductList;
	private UnitTrustListAdapter adpUTSubscribeNotOwnedProducts;

	@Override
	protected int innerContentId() {
		return R.layout.activity_subscribe_not_owned_product;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets setupData restore the list after recreation without needing the intent again.
		outState.putSerializable(KEY_DATA_NOT_OWN_PRODUCT_LIST, sutProductList);
	}

	@Override
	protected void setupData() {
		if (savedInstanceState == null) {
			sutProductList = (SUTProductList) getIntent().getSerializableExtra(KEY_DATA_NOT_OWN_PRODUCT_LIST);
		} else {
			sutProductList = (SUTProductList) savedInstanceState.getSerializable(KEY_DATA_NOT_OWN_PRODUCT_LIST);
		}
	}

	@Override
	protected void setupLayout() {
		showBack();
		setTopbarWhite();

		showTitle(getString(R.string.mb2_ut_lbl_subscribe));

		showRight(image(R.drawable.ic_search, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The header is hidden while the search filter is active and shown again in
				// onDismiss.
				findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
				normalFilter(getString(R.string.mb2_share_lbl_typeHereToSearchUT), adpUTSubscribeNotOwnedProducts.obtainFilter(), null, new BaseTopbarActivity.OnSearchDismiss() {
					@Override
					public void onDismiss() {
						findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
					}
				});
			}
		}));

		// Stays empty when the list is null or has no products, so the footer is formatted with an
		// empty date. Otherwise it takes the first product's NAV date.
		String navDate = "";

		if (sutProductList != null && sutProductList.getListUnitTrust().size() > 0) {
			navDate = sutProductList.getListUnitTrust().get(0).getNavDate();
		}

		((GreatMBTextView) findViewById(R.id.gtvFooter)).setText(getString(R.string.mb2_ut_lbl_sub_NAV_Date_footnote, navDate));

		// setup for all list of products unit trust
		RecyclerView rvAllProducts = findViewById(R.id.rvAllProducts);
		RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(this);

		// makeAccount returns an empty list for a null or empty product list, so the adapter
		// always gets a non-null list.
		adpUTSubscribeNotOwnedProducts = new UnitTrustListAdapter(this, this.makeAccount(sutProductList));

		rvAllProducts.setLayoutManager(rvLayoutManager);
		rvAllProducts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		rvAllProducts.setAdapter(adpUTSubscribeNotOwnedProducts);
		adpUTSubscribeNotOwnedProducts.setOnUnitTrustClickListener(new UnitTrustListAdapter.UnitTrustClickListener() {
			@Override
			public void onRecyclerClick(final SListUnitTrust sListUnitTrust) {
				// Each callback launches the next request, so the chain runs SOF, then detail,
				// then navigation. The SOF list is kept in scope for the final intent.
				new BaseUnitTrustActivity.FetchUnitTrustSOF(sListUnitTrust.getProductCode(), sListUnitTrust.getProductCurrency(), SubNotOwnedProdActivity.this) {
					@Override
					public void result(final SUTSourceOfFundList sutSourceOfFundList) {
						new BaseUnitTrustActivity.FetchProductDetail(sListUnitTrust.getProductUUID(), sListUnitTrust.getProductCode(), SubNotOwnedProdActivity.this) {
							@Override
							public void result(SUTProductDetail sutProductDetail) {
								utSubscribeResultBean.setProductName(sutProductDetail.getUnitTrustProductInfo().getProductName());
								utSubscribeResultBean.setProductCategory(sutProductDetail.getUnitTrustProductInfo().getProductCategory());
								utSubscribeResultBean.setProductCurrency(sutProductDetail.getUnitTrustProductInfo().getProductCurrency());
								utSubscribeResultBean.setNav(sutProductDetail.getUnitTrustProductInfo().getNav());
								utSubscribeResultBean.setProductRiskProfile(sutProductDetail.getUnitTrustProductInfo().getProductRiskProfile());
								utSubscribeResultBean.setMinSubAdd(sutProductDetail.getUnitTrustProductInfo().getMinSubsAdd());
								utSubscribeResultBean.setMinSubNew(sutProductDetail.getUnitTrustProductInfo().getMinSubsNew());
								utSubscribeResultBean.setProductUUID(sutProductDetail.getUnitTrustProductInfo().getProductUUID());
								utSubscribeResultBean.setProductCode(sutProductDetail.getUnitTrustProductInfo().getProductCode());
								utSubscribeResultBean.setRDB(sutProductDetail.getUnitTrustProductInfo().isRDB());
								// Always set to true here, whatever the product detail holds.
								utSubscribeResultBean.setSelectedOneTimeTopUp(true);
								utSubscribeResultBean.setEligibleInsurance(sutProductDetail.getUnitTrustProductInfo().isEligibleInsurance());
								utSubscribeResultBean.setMinRDBSubs(sutProductDetail.getUnitTrustProductInfo().getMinRDBSubs());

								Intent intent = new Intent(SubNotOwnedProdActivity.this, SubSOFActivity.class);
								// The source-of-fund list travels under this literal key.
								intent.putExtra("key of subscribe choose sof", sutSourceOfFundList);
								startActivity(intent);
							}
						};
					}
				};
			}
		});
	}

	/**
	 * The Gson round trip builds new SListUnitTrust objects from the JSON of the originals.
	 * Categories are collected case-insensitively, keeping the first spelling seen, and sorted in
	 * natural String order. Example: "Equity", "Bond", "EQUITY" yields ["Bond", "Equity"], and the
	 * Equity group holds both equity products.
	 */
	private List<UTSwitchFromAccountExpendBean> makeAccount(SUTProductList entryList) {
		if (entryList == null || entryList.getListUnitTrust().size() == 0) return new ArrayList<>();
		Gson gson = new Gson();
		
		ArrayList<SListUnitTrust> resultList = gson.fromJson(gson.toJson(entryList.getListUnitTrust()), new TypeToken<ArrayList<SListUnitTrust>>() {}.getType());
		List<UTSwitchFromAccountExpendBean> arrResult = new ArrayList<>();
		List<String> categoryList = new ArrayList<>();
		
		for (SListUnitTrust sListUnitTrust : resultList) {
			if (!containsIgnoreCase(categoryList, sListUnitTrust.getProductCategory())) {
				categoryList.add(sListUnitTrust.getProductCategory());
			}
		}
		
		Collections.sort(categoryList);
		for (String category : categoryList) {
			List<SListUnitTrust> listUnitTrust = new ArrayList<>();
			// Takes the spelling of the last matching product. In the example above, the Equity
			// group is labelled "EQUITY".
			String categoryPrint = "";
			for (SListUnitTrust sListUnitTrust : resultList) {
				if (category.equalsIgnoreCase(sListUnitTrust.getProductCategory())) {
					categoryPrint = sListUnitTrust.getProductCategory();
					listUnitTrust.add(sListUnitTrust);
				}
			}
			arrResult.add(new UTSwitchFromAccountExpendBean(categoryPrint, listUnitTrust));
		}
		
		return arrResult;
	}

	/**
	 * A null item matches only a null value. Any other item is compared with equalsIgnoreCase.
	 */
	private static boolean containsIgnoreCase(List<String> list, String value) {
		for (String item : list) {
			if (item == null ? value == null : item.equalsIgnoreCase(value)) return true;
		}
		return false;
	}

}
