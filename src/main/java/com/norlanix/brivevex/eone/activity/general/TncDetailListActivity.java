/*
 * Shows terms-and-conditions entries from an STAndC object as a divided vertical list. setupData
 * takes the object from saved state when present and otherwise from the launching intent.
 * onSaveInstanceState writes it back under the same key, so recreation reuses it. initViews
 * converts each STncValue into a TncDetailListBean and hands the list to TncDetailAdapter.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.adapter.TncDetailListBean;
import com.norlanix.brivevex.eone.adapter.TncDetailAdapter;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.bean.result.share.STncValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TncDetailListActivity extends BaseTopbarActivity {

    /**
     * Must be non-null by the time initViews runs, since getTnc is called on it without a check.
     */
    private STAndC tncData;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key tnc detail", tncData);
    }

    @Override
    protected void setupData() {
        if (savedState != null) {
            tncData = (STAndC) savedState.getSerializable("key tnc detail");
        } else {
            tncData = (STAndC) getIntent().getSerializableExtra("key tnc detail");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_tnc_detail;
    }

    @Override
    public void initViews() {
        showCrossButton();
        setTitle2(getString(R.string.eo_lbl_tnc_));

        // With a null or empty list the method returns before the RecyclerView gets a layout
        // manager or adapter, so only the title and close button are set up.
        if (tncData.getTnc() == null || tncData.getTnc().size() < 1) {
            return;
        }

        RecyclerView rvTncDetail = (RecyclerView) findViewById(R.id.rvContent);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        TncDetailAdapter tncDetailAdapter = new TncDetailAdapter(this, buildTncItems(tncData.getTnc()));

        rvTncDetail.setLayoutManager(llm);
        rvTncDetail.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvTncDetail.setAdapter(tncDetailAdapter);
    }

    /**
     * Keeps the input order and makes one entry per STncValue. The key becomes the first argument,
     * the value becomes the sole ContentBean, and the last argument is always false. For values
     * ("A","x") and ("B","y") it yields two entries, each with a one-element content list.
     * Arrays.asList gives fixed-size lists, so adding content to an entry later would throw.
     */
    private List<TncDetailListBean> buildTncItems(ArrayList<STncValue> items) {
        List<TncDetailListBean> tncItems = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            tncItems.add(new TncDetailListBean(items.get(i).getKey(),
                    Arrays.asList(new TncDetailListBean.ContentBean(items.get(i).getValue())),
                    false));
        }

        return tncItems;
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Same pattern as every lifecycle override here: the Callback hook runs first, then the
        // superclass.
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
