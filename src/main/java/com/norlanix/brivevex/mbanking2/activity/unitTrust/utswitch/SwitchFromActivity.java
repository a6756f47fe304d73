/*
 * Lists the unit trust holdings that can be switched out of, grouped by product category, and
 * starts a switch when one is tapped. The holdings list arrives through the intent or the saved
 * bundle under KEY_DATA_UNIT_TRUST_SWITCH_FROM and is written back in onSaveInstanceState.
 * setupLayout calls initUnitTrustSwitchResultBean, wires a search button that filters the adapter,
 * and builds the grouped list with makeAccount. Tapping a holding records it as the source in the
 * bean and requests the target list for its client ID. It then opens SwitchToActivity with that
 * list.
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
import com.norlanix.brivevex.mbanking2.adapter.SwitchFromUnitTrustAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchFromAccountExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrust;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchFromList;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchToList;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwitchFromActivity extends BaseUTSwitchActivity {

    public static final String KEY_DATA_UNIT_TRUST_SWITCH_FROM = "key of unit trust switch from";

    private SUTSwitchFromList sutSwitchFromList;
    private SwitchFromUnitTrustAdapter  adpUTSwitchFrom;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_switch_from;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list means that on recreation setupData reads it from the bundle instead of
        // the intent.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_SWITCH_FROM,sutSwitchFromList);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sutSwitchFromList = (SUTSwitchFromList) getIntent().getSerializableExtra(KEY_DATA_UNIT_TRUST_SWITCH_FROM);

        } else {
            sutSwitchFromList = (SUTSwitchFromList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SWITCH_FROM);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_switch));

        initUnitTrustSwitchResultBean();

        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The header is hidden while the search bar is shown and made visible again in
                // onDismiss.
                findViewById(R.id.gttSwitchFrom).setVisibility(View.GONE);

                normalFilter(getString(R.string.mb2_share_lbl_typeHereToSearchUT),
                        adpUTSwitchFrom.getOrCreateFilter(),
                        null, new BaseTopbarActivity.OnSearchDismiss() {
                            @Override
                            public void onDismiss() {
                                findViewById(R.id.gttSwitchFrom).setVisibility(View.VISIBLE);
                            }
                        }
                );
            }
        }));

        RecyclerView rvSwitchFrom = findViewById(R.id.rvSwitchFrom);
        RecyclerView.ItemAnimator itemAnimator = rvSwitchFrom.getItemAnimator();
        // Change animations are turned off only when the default animator is in use, so item
        // changes redraw in place without the cross-fade.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        LinearLayoutManager llm = new LinearLayoutManager(SwitchFromActivity.this);
        adpUTSwitchFrom = new SwitchFromUnitTrustAdapter(SwitchFromActivity.this, makeAccount(sutSwitchFromList));
        rvSwitchFrom.setLayoutManager(llm);
        rvSwitchFrom.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvSwitchFrom.setAdapter(adpUTSwitchFrom);
        adpUTSwitchFrom.setClickListener(new SwitchFromUnitTrustAdapter.OnSwitchFromUnitTrustClickListener() {
            @Override
            public void onRecyclerClick(SListUnitTrust model) {
                Loading.showLoading(SwitchFromActivity.this);
                unitTrustSwitchBean.setSelectedFrom(model);
                // The minimum redemption nominal is copied from the tapped product's info onto the
                // switch bean together with the selected source.
                unitTrustSwitchBean.setMinRedemptNom(model.getUnitTrustProductInfo().getMinRedemptNom());
                new SetupWS().unitTrustSwitchToList(unitTrustSwitchBean.getSelectedFrom().getClientID(),new SimpleSoapResult<SUTSwitchToList>(SwitchFromActivity.this) {
                    @Override
                    public void taskEndResult(SUTSwitchToList sutSwitchToList) {
                        Intent i = new Intent(SwitchFromActivity.this,SwitchToActivity.class);
                        // The target list travels under this literal key, which SwitchToActivity
                        // must read with the same string.
                        i.putExtra("key of unit trust switch to",sutSwitchToList);
                        startActivity(i);
                        // Loading is cancelled after the next screen is started; this callback
                        // covers only the result path.
                        Loading.cancelLoading();
                    }
                });
            }
        });
    }

    /**
     * Groups holdings by category and returns an empty list for a null or empty input. Categories
     * are collected case-insensitively, keeping the first spelling seen, and then sorted. Each
     * group keeps its items in their input order. For example, categories "Equity", "bond" and
     * "EQUITY" give two distinct entries, "Equity" and "bond". These sort as "Equity" then "bond"
     * because uppercase sorts first. The Equity group gets two items and is labelled "EQUITY".
     */
    private List<UTSwitchFromAccountExpendBean> makeAccount(SUTSwitchFromList sutSwitchFromList) {
        List<UTSwitchFromAccountExpendBean> list = new ArrayList<>();


        if (sutSwitchFromList == null || sutSwitchFromList.getListUnitTrust().size() == 0) {
            return list;
        }


        // The Gson round trip builds new SListUnitTrust objects, so the adapter and the click
        // listener work on copies rather than the instances held in sutSwitchFromList.
        ArrayList<SListUnitTrust> listUnitTrust = new Gson().fromJson(new Gson().toJson(sutSwitchFromList.getListUnitTrust()),
                new TypeToken< ArrayList <SListUnitTrust> >(){}.getType());

        List<String> temp = new ArrayList<>();

        // Collects the distinct categories, matching them ignoring case.
        for (SListUnitTrust model : listUnitTrust) {
            boolean found = false;
            for (String t : temp) {
                if (t.equalsIgnoreCase(model.getProductCategory())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                temp.add(model.getProductCategory());
            }
        }

        // Natural String order is case-sensitive, so any category starting with an uppercase
        // letter comes before one starting with a lowercase letter.
        Collections.sort(temp);

        for (String s: temp) {
            String productCategory = "";
            List<SListUnitTrust> temp2 = new ArrayList<>();
            for (SListUnitTrust model: listUnitTrust) {
                if (s.equalsIgnoreCase(model.getProductCategory())) {
                    // The label is overwritten on every match, so a group is labelled with the
                    // spelling of its last matching item, not the one kept in temp.
                    productCategory =   model.getProductCategory();
                    temp2.add(model);
                }
            }
            list.add(new UTSwitchFromAccountExpendBean(productCategory,temp2));
        }

        return list;
    }
}
