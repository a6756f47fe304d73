/*
 * Lets the user pick the unit trust to switch into, from a list grouped by product category.
 * setupData reads the switch-to list from the intent or saved state. When a source unit trust is
 * also supplied, setupData calls initUnitTrustSwitchResultBean and stores the source and its
 * minimum redemption in unitTrustSwitchBean. setupLayout sets up the top bar with a search action
 * and fills a RecyclerView through makeAccount. A tap records the chosen target in the same bean,
 * fetches its sources of fund and opens SwitchChooseSourceOfFundActivity with them.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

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
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.adapter.UnitTrustSwitchToAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchToAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustOther;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSourceOfFundList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchToActivity extends BaseUTSwitchActivity {
    public static final String KEY_DATA_UNIT_TRUST_SWITCH_TO = "key of unit trust switch to";
    /**
     * Key for the source SListUnitTrust; only when it is present does setupData record the source
     * in unitTrustSwitchBean.
     */
    public static final String KEY_DATA_UNIT_TRUST_SWITCH_TO_SECOND_ENTRY = "key of unit trust switch to second entry";

    private UnitTrustSwitchToAdapter adpUTSwitchTo;
    private SUTSwitchToList sutSwitchToList;
    /**
     * Stays null unless a source unit trust was supplied, and then the setters below run.
     */
    SListUnitTrust sListUnitTrust = null;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_switch_to;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_UNIT_TRUST_SWITCH_TO, sutSwitchToList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sutSwitchToList = (SUTSwitchToList) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_SWITCH_TO);
            sListUnitTrust = (SListUnitTrust) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_SWITCH_TO_SECOND_ENTRY);
        } else {
            sutSwitchToList = (SUTSwitchToList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SWITCH_TO);
            sListUnitTrust = (SListUnitTrust) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SWITCH_TO_SECOND_ENTRY);
        }
        if (sListUnitTrust != null) {
            // initUnitTrustSwitchResultBean runs before the setters, so they act on the bean after
            // that call; without a source the bean is left untouched.
            initUnitTrustSwitchResultBean();
            unitTrustSwitchBean.setSelectedFrom(sListUnitTrust);
            unitTrustSwitchBean.setMinRedemptNom(sListUnitTrust.getUnitTrustProductInfo().getMinRedemptNom());
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_switch));
        // Searching hides gttSwitchTo while the filter is open and shows it again on dismiss. The
        // filter comes from adpUTSwitchTo, which is assigned later in this method, before the icon
        // can be tapped.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.gttSwitchTo).setVisibility(View.GONE);
                normalFilter(getString(R.string.mb2_share_lbl_typeHereToSearchUT), adpUTSwitchTo.obtainFilter(), null,
                        new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttSwitchTo).setVisibility(View.VISIBLE);
                            }
                        });
            }
        }));
        RecyclerView rvSwitchTo = findViewById(R.id.rvSwitchTo);
        RecyclerView.ItemAnimator animator = rvSwitchTo.getItemAnimator();
        // Change animations are switched off only when the default animator is in use; any other
        // animator is left as it is.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        adpUTSwitchTo = new UnitTrustSwitchToAdapter(this, makeAccount(sutSwitchToList));
        rvSwitchTo.setLayoutManager(layoutManager);
        rvSwitchTo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSwitchTo.setAdapter(adpUTSwitchTo);

        adpUTSwitchTo.setClickListener(new UnitTrustSwitchToAdapter.UnitTrustSwitchClickListener() {
            @Override
            public void onRecyclerClick(SListUnitTrustOther listUnitTrustOther) {
                // The target is stored before the source-of-fund fetch starts, so it is already
                // set whatever the fetch returns.
                unitTrustSwitchBean.setSelectedTo(listUnitTrustOther);
                new BaseUnitTrustActivity.FetchUnitTrustSOF(listUnitTrustOther.getProductCode(),
                        listUnitTrustOther.getProductCurrency(),
                        SwitchToActivity.this) {
                    @Override
                    public void result(SUTSourceOfFundList result) {
                        // The fetched SUTSourceOfFundList goes to the next screen under a plain
                        // string key, and the receiving activity must read that same key.
                        Intent intent = new Intent(SwitchToActivity.this, SwitchChooseSourceOfFundActivity.class);
                        intent.putExtra("key of unit trust switch choose source of fund", result);
                        SwitchToActivity.this.startActivity(intent);
                    }
                };
            }
        });
    }

    /**
     * Groups targets by product category, ignoring case; a null list or an empty one gives an
     * empty result. A Gson round trip copies the items first, so grouping works on new objects
     * rather than those inside sutSwitchToList.
     */
    private List<UTSwitchToAccountExpendBean> makeAccount(SUTSwitchToList sutSwitchToList) {
        if (sutSwitchToList == null || sutSwitchToList.getListUnitTrustOther().size() == 0) {
            return new ArrayList<UTSwitchToAccountExpendBean>();
        }
        Gson gson = new Gson();
        ArrayList<SListUnitTrustOther> sListUnitTrustOthers = gson.fromJson(gson.toJson(sutSwitchToList.getListUnitTrustOther()), new TypeToken<ArrayList<SListUnitTrustOther>>() {
        }.getType());

        List<UTSwitchToAccountExpendBean> listAccount = new ArrayList<>();
        List<String> listCat = new ArrayList<>();
        // Collects each distinct category string once, ignoring case as the grouping below does.
        for (SListUnitTrustOther listUnitTrustOther : sListUnitTrustOthers) {
            boolean known = false;
            for (String cat : listCat) known |= cat.equalsIgnoreCase(listUnitTrustOther.getProductCategory());
            if (!known)
                listCat.add(listUnitTrustOther.getProductCategory());
        }
        // Collections.sort on strings is case-sensitive, so for example "bond" sorts after
        // "Equity".
        Collections.sort(listCat);
        for (String productCategory : listCat) {
            List<SListUnitTrustOther> listUTSwitchTo = new ArrayList<>();
            String subTitle = "";
            for (SListUnitTrustOther listUnitTrustOther : sListUnitTrustOthers) {
                if (productCategory.equalsIgnoreCase(listUnitTrustOther.getProductCategory())) {
                    // The group header takes the spelling of the last matching item, e.g. items
                    // "Equity" then "EQUITY" form one group titled "EQUITY".
                    subTitle = listUnitTrustOther.getProductCategory();
                    listUTSwitchTo.add(listUnitTrustOther);
                }
            }
            UTSwitchToAccountExpendBean listUTSwitchToBean = new UTSwitchToAccountExpendBean(subTitle, listUTSwitchTo);
            listAccount.add(listUTSwitchToBean);
        }

        return listAccount;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each of the nine lifecycle overrides calls Callback with this activity before calling
        // super.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
