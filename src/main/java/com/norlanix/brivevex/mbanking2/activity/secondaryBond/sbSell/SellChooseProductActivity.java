/*
 * Lets the user pick one of their own secondary-bond products to sell, shown grouped by risk
 * profile and filtered through a search box in the top bar. The product list arrives as an intent
 * extra and is kept across recreation through the saved-state bundle. A footer shows the as-of
 * date from the shared step-1 header, reformatted from "dd-MM-yyyy hh:mm" to "MMMM dd, yyyy
 * hh:mma". Tapping a usable product stores it in the shared secondaryBondResultBean, runs the
 * product details inquiry and then the source-of-fund fetch, stores the account listing and opens
 * SellChooseRelatedAccountActivity, which reads both from that bean.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.adapter.AllProductsAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.secondaryBond.SBProductsExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductDetails;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductRiskCategory;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductDetailsInquiry;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class SellChooseProductActivity extends SecondaryBondBaseActivity {
	/**
	 * Used as the key for both the incoming intent extra and the saved-state bundle, so a
	 * recreated activity finds the list under the same name.
	 */
	public static final String KEY_DATA_SB_SELL_OWN_PRODUCT_LIST = "KEY_DATA_SB_SELL_OWN_PRODUCT_LIST";
	private SSecondaryBondProductListInquiry sSecondaryBondProductListInquiry;
	private AllProductsAdapter adpSBSellProduct;
	
	@Override
	protected int innerContentId() {
		return R.layout.activity_sell_choose_product;
	}

	@Override
	protected void setupData() {
		// On a fresh start the list comes from the launching intent; after recreation it comes
		// from the bundle written in onSaveInstanceState. makeAccount reads this field, so it must
		// be set before setupLayout builds the adapter.
		if (savedInstanceState == null) {
			sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry) getIntent()
				.getSerializableExtra(KEY_DATA_SB_SELL_OWN_PRODUCT_LIST);
		} else {
			sSecondaryBondProductListInquiry = (SSecondaryBondProductListInquiry) savedInstanceState
				.getSerializable(KEY_DATA_SB_SELL_OWN_PRODUCT_LIST);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_DATA_SB_SELL_OWN_PRODUCT_LIST, sSecondaryBondProductListInquiry);
	}

	@Override
	protected void setupLayout() {
		showBack();
		setTopbarWhite();
		showTitle(getString(R.string.mb2_sb_sell_choose_product_lbl_sell));
		// While the search filter is open the header is hidden, and the dismiss callback shows it
		// again.
		showRight(image(R.drawable.ic_search, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				searchShowHide(false);
				normalFilter(getString(R.string.mb2_sb_share_lbl_search_hint), adpSBSellProduct.getProductFilter(), null,
					new BaseTopbarActivity.OnSearchDismiss() {
						@Override
						public void onDismiss() {
							searchShowHide(true);
						}
					});
			}
		}));
		
		((GreatMBTextView) findViewById(R.id.gtvFooter)).setText(getString(R.string.mb2_sb_buy_choose_product_lbl_nav_date,
			SHDateTime.Formatter.fromValueToValue(secondaryBondResultBean.getsSecondaryBondStep1().getObHeader().getOriginalAsOfDate(),
				"dd-MM-yyyy hh:mm", "MMMM dd, yyyy hh:mma")));
		
		RecyclerView rvOwnedProductList = findViewById(R.id.rvOwnedProductList);
		RecyclerView.ItemAnimator anim = rvOwnedProductList.getItemAnimator();
		// Turning off change animations stops the default cross-fade when an item is redrawn in
		// place.
		if (anim instanceof DefaultItemAnimator) ((DefaultItemAnimator) anim).setSupportsChangeAnimations(false);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
		rvOwnedProductList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		adpSBSellProduct = new AllProductsAdapter(this, makeAccount());
		rvOwnedProductList.setLayoutManager(layoutManager);
		rvOwnedProductList.setAdapter(adpSBSellProduct);
		adpSBSellProduct.setListener(new AllProductsAdapter.OnProductClickListener() {
			@Override
			public void onRecyclerClick(SProductDetails sProductDetails) {
				// A product is selectable only when its error code is empty (compared ignoring
				// case); otherwise its error message is shown and nothing is stored.
				if (sProductDetails.getErrCode().equalsIgnoreCase("")) {
					// Products past their cut-off time show the cut-off message instead of
					// continuing.
					if (sProductDetails.isCutOffFlag()) {
						showCutOfTimeDialog(sProductDetails.getCutOffMsg());
					} else {
						// The selection is stored before the requests start because the next
						// screen reads its secId and currency from the shared bean.
						secondaryBondResultBean.setSelectedProduct(sProductDetails);
						Loading.showLoading(SellChooseProductActivity.this);
						// The two requests run one after the other: the source-of-fund fetch
						// starts only once the details inquiry has returned, and the loading
						// indicator stays up until the second one finishes.
						new SetupWS().secondaryBondProductDetailsInquiry("SO", sProductDetails.getSecId(),
							new SimpleSoapResult<SSecondaryBondProductDetailsInquiry>(SellChooseProductActivity.this) {
								@Override
								public void taskEndResult(SSecondaryBondProductDetailsInquiry o) {
									new FetchSBSourceOfFund(SellChooseProductActivity.this) {
										@Override
										public void result(SSecondaryBondAccountListing sSecondaryBondAccountListing) {
											// The account listing is stored in the shared bean,
											// which the related-account screen reads to build its
											// list.
											secondaryBondResultBean.setsSecondaryBondAccountListing(sSecondaryBondAccountListing);
											Loading.cancelLoading();
											Intent intent = new Intent(SellChooseProductActivity.this, SellChooseRelatedAccountActivity.class);
											startActivity(intent);
										}
									};
								}
							});
					}
				} else {
					showErrorProductDialog(sProductDetails.getErrMsg());
				}
			}
		});
		
	}
	
	/**
	 * Builds one group per risk category, in the order received, each labelled with its risk
	 * profile and holding that category's products. For example, two categories give two groups. A
	 * null or empty category list gives an empty list, so the adapter starts with no rows.
	 */
	private List<SBProductsExpandBean> makeAccount() {
		if (sSecondaryBondProductListInquiry.getProductRiskCategory() != null) {
			if (sSecondaryBondProductListInquiry.getProductRiskCategory().size() != 0) {
				List<SBProductsExpandBean> sbProductsExpandBeanList = new ArrayList<>();
				for (SProductRiskCategory sProductRiskCategory : sSecondaryBondProductListInquiry.getProductRiskCategory()) {
					sbProductsExpandBeanList.add(new SBProductsExpandBean(sProductRiskCategory.getRiskProfile(), sProductRiskCategory.getProductList()));
				}
				return sbProductsExpandBeanList;
			} else {
				return new ArrayList<>();
			}
		} else {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Hides or shows the choose-product header while the search filter is active.
	 */
	private void searchShowHide(boolean show) {
		if (show) findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
		else findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
	}
}
