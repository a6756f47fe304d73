/*
 * Shows the unit-trust products the user owns that can be switched from, grouped into sections by
 * product category, and opens the input screen for the product the user taps. setupData reads the
 * SUTSwitchFromList from the launching intent. setupLayout then relies on sutSwitchFromList
 * already being set, because makeAccount groups it for the adapter. The search icon hides the
 * choose-product header while the adapter's filter is in use and shows it again when the search is
 * dismissed. A tapped row's SListUnitTrust is passed on as a Parcelable extra.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

import android.content.Intent;
import android.os.Bundle;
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
import com.norlanix.brivevex.mbanking2.adapter.SwitchFromUnitTrustAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchFromChooseProductActivity extends SecondaryBondBaseActivity{
    /**
     * Intent extra key under which the launching screen must put the SUTSwitchFromList as a
     * Serializable.
     */
    public static final String KEY_DATA_SB_SWITCH_FROM_OWN_PRODUCT_LIST = "KEY_DATA_SB_SWITCH_FROM_OWN_PRODUCT_LIST";

    /**
     * Stays null if the extra is missing, and makeAccount then yields an empty list.
     */
    private SUTSwitchFromList sutSwitchFromList;
    private SwitchFromUnitTrustAdapter adpUTSwitchFrom;

    @Override
    protected int innerContentId() {
        return R.layout.activity_switch_from_choose_product;
    }

    @Override
    protected void setupData() {
        // The list comes from the intent extra, both on a fresh launch and after recreation.
        if (savedInstanceState == null)
            sutSwitchFromList= (SUTSwitchFromList) getIntent().getSerializableExtra(KEY_DATA_SB_SWITCH_FROM_OWN_PRODUCT_LIST);
        else
            sutSwitchFromList = (SUTSwitchFromList) getIntent().getSerializableExtra(KEY_DATA_SB_SWITCH_FROM_OWN_PRODUCT_LIST);
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_switch_from_choose_product_lbl_switch));
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is hidden only while the search bar is open, and onDismiss below
                // restores it.
                findViewById(R.id.gttChooseProduct).setVisibility(View.GONE);
                // The adapter's own filter narrows the rows as the user types, so adpUTSwitchFrom
                // must already be built. It is assigned further down in this method, before the
                // user can tap the icon.
                normalFilter(getString(R.string.mb2_sb_share_lbl_search_hint),
                        adpUTSwitchFrom.getOrCreateFilter(), null,
                        new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttChooseProduct).setVisibility(View.VISIBLE);
                            }
                        });
            }
        }));
        GreatMBTextView gtvFooter = (GreatMBTextView) findViewById(R.id.gtvFooter);
        gtvFooter.setText(getString(R.string.mb2_sb_buy_choose_product_lbl_nav_date,"June 25, 1995 09:45PM"));

        RecyclerView rvOwnedProdutList = (RecyclerView) findViewById(R.id.rvOwnedProductList);
        RecyclerView.ItemAnimator itemAnimatorSettlement = rvOwnedProdutList.getItemAnimator();
        // Turning off change animations lets a changed row rebind in place without the default
        // cross-fade.
        if (itemAnimatorSettlement instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimatorSettlement).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager layoutManagerResult = new LinearLayoutManager(this);
        rvOwnedProdutList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter gets the category groups from makeAccount, not the flat product list.
        adpUTSwitchFrom = new SwitchFromUnitTrustAdapter(this, makeAccount(sutSwitchFromList));
        rvOwnedProdutList.setLayoutManager(layoutManagerResult);
        rvOwnedProdutList.setAdapter(adpUTSwitchFrom);
        adpUTSwitchFrom.setClickListener(new SwitchFromUnitTrustAdapter.OnSwitchFromUnitTrustClickListener() {
            @Override
            public void onRecyclerClick(SListUnitTrust dataSell) {
                Intent intent = new Intent(SwitchFromChooseProductActivity.this, SwitchFromInputActivity.class);
                // The key belongs to SwitchFromInputConfirmActivity, and SwitchFromInputActivity
                // reads it with getParcelableExtra. The cast throws ClassCastException unless
                // SListUnitTrust implements Parcelable.
                intent.putExtra(SwitchFromInputConfirmActivity.KEY_DATA_SB_SWITCH_FROM_PRODUCT, (android.os.Parcelable) dataSell);
                nextWithRefreshSession(intent);
            }
        });
    }

    // Groups the owned products by category, with categories sorted alphabetically
    private List<UTSwitchFromAccountExpendBean> makeAccount(SUTSwitchFromList dataSell) {
        // A null list or a list with no products gives an empty group list, so the screen shows no
        // rows.
        if (dataSell == null || dataSell.getListUnitTrust().size() == 0) {
            return new ArrayList<>();
        }else {
            // Serialising to JSON and parsing it back builds new SListUnitTrust objects, so
            // grouping works on copies rather than on the objects held in the intent extra.
            ArrayList<SListUnitTrust> listData = new Gson().fromJson(new Gson().toJson(dataSell.getListUnitTrust()),
                    new TypeToken<ArrayList<SListUnitTrust>>() {}.getType());
            List<UTSwitchFromAccountExpendBean> list = new ArrayList<>();
            List<String> listCategory = new ArrayList<>();
            // Collects each category once, in the order it first appears.
            for (SListUnitTrust pos : listData) {
                if (!listCategory.contains(pos.getProductCategory())) {
                    listCategory.add(pos.getProductCategory());
                }
            }
            // String.compareTo orders by character code, so an uppercase name such as "Zeta" sorts
            // before a lowercase one such as "alpha".
            Collections.sort(listCategory);
            // Each category rescans the whole list, so products keep their original order inside
            // their group. For example, categories [B, A, B] become groups A = [2nd] and B = [1st,
            // 3rd].
            for (String categ : listCategory) {
                List<SListUnitTrust> mList = new ArrayList<>();
                // Every sorted category came from some product, so at least one product matches it
                // and parentName always ends up equal to categ.
                String parentName = "";
                for (SListUnitTrust pos : listData) {
                    if (categ.equals(pos.getProductCategory())) {
                        parentName = pos.getProductCategory();
                        mList.add(pos);
                    }
                }
                UTSwitchFromAccountExpendBean ltReports = new UTSwitchFromAccountExpendBean(parentName, mList);
                list.add(ltReports);
            }
            return list;
        }
    }
}
