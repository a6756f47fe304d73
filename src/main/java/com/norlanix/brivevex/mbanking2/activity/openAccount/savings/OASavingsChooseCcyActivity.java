/*
 * Lets the user pick one or more currencies for the savings account from the step-one currency
 * list held in oaSavingResultBean. On Continue, the checked entries are copied into the bean's
 * selected-currency list. With more than one, the flow goes to OASavingsBaseCcyActivity to choose
 * a base; with one, that currency becomes both the base currency and the source of the selected
 * product, and the flow skips to the financial-info step.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.ListTanda360Prod;

import java.util.ArrayList;

public class OASavingsChooseCcyActivity extends BaseOASavingsActivity {
    @Override
    protected int innerContentId() {
        return R.layout.content_oa_savings_choose_ccy;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_td360Currencies));
        setTopbarWhite();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCcy);
        // The 68dp inset is converted to pixels before the divider is built.
        SHDividerItemDecoration dividerItemDecoration = new SHDividerItemDecoration(OASavingsChooseCcyActivity.this, SHUtils.applyDimensionDp(OASavingsChooseCcyActivity.this, 68));
        recyclerView.addItemDecoration(dividerItemDecoration);

        final AdpChooseCcy adapter = new AdpChooseCcy(OASavingsChooseCcyActivity.this, makeCcy());
        recyclerView.setLayoutManager(new LinearLayoutManager(OASavingsChooseCcyActivity.this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                makeSelectedList(adapter.getList());

                // The count comes from the list just stored by makeSelectedList. The else branch
                // reads index 0, so it relies on at least one currency being checked.
                if (oaSavingResultBean.getSelectedCurrencyList().size() > 1) {

                    Intent intent = new Intent(OASavingsChooseCcyActivity.this, OASavingsBaseCcyActivity.class);
                    nextWithRefreshSession(intent);

                } else {

                    // With a single currency there is no base-currency screen, so the product
                    // lookup and the base currency that screen would set are done here.
                    setSelectedAccount(oaSavingResultBean.getSelectedCurrencyList().get(0).getCurrency());
                    oaSavingResultBean.setBaseCurrency(oaSavingResultBean.getSelectedCurrencyList().get(0).getCurrency());

                    Intent intent = new Intent(OASavingsChooseCcyActivity.this, OASavingsFinancialInfoActivity.class);
                    nextWithRefreshSession(intent);
                }

            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
    }

    @Override
    protected void setupData() {

    }

    private void setSelectedAccount(String codeCcy) {
        // Stores the first step-one product whose code equals the given currency. If none matches,
        // selectedCcy keeps its earlier value.
        for (ListTanda360Prod item : oaSavingResultBean.getsTd360Step1().getListTanda360Prod()) {
            if (item.getCcyCode().equals(codeCcy)) {
                oaSavingResultBean.setSelectedCcy(item);
                break;
            }
        }
    }

    private ArrayList<AdpChooseCcy.ChooseCcyBean> makeCcy() {
        ArrayList<AdpChooseCcy.ChooseCcyBean> result = new ArrayList<>();

        // Rows follow the order of the step-one currency list. "IDR" or "Rp", in any case, gives a
        // focused row, and every other code gives an unfocused row. For [idr, USD] the result is a
        // focused idr row followed by an unfocused USD row.
        for (int i = 0; i < oaSavingResultBean.getsTd360Step1().getListCurrency().size(); i++) {
            String item = oaSavingResultBean.getsTd360Step1().getListCurrency().get(i);

            if (item.equalsIgnoreCase("IDR") || item.equalsIgnoreCase("Rp")) {
                result.add(AdpChooseCcy.ChooseCcyBean.createFocused(item));
            } else {
                result.add(AdpChooseCcy.ChooseCcyBean.createUnfocused(item, true));
            }
        }

        return result;
    }

    private void makeSelectedList(ArrayList<AdpChooseCcy.ChooseCcyBean> list) {
        Gson gson = new Gson();
        // The JSON round trip through Gson builds new bean objects, so the list stored in the bean
        // shares no instances with the adapter's list, and later changes in the adapter do not
        // alter the stored selection.
        ArrayList<AdpChooseCcy.ChooseCcyBean> listCcy = gson.fromJson(gson.toJson(list), new TypeToken<ArrayList<AdpChooseCcy.ChooseCcyBean>>() {
        }.getType());
        ArrayList<AdpChooseCcy.ChooseCcyBean> selected = new ArrayList<>();

        // Keeps only the checked beans, in list order.
        for (AdpChooseCcy.ChooseCcyBean item : listCcy) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        oaSavingResultBean.setSelectedCurrencyList(selected);

        if (oaSavingResultBean.getSelectedCurrencyList().size() > 1) {
            // When several currencies are checked, the first one becomes the default base. For a
            // checked list [USD, IDR] the base is USD until the base-currency screen replaces it
            // with the row the user selects.
            oaSavingResultBean.setBaseCurrency(oaSavingResultBean.getSelectedCurrencyList().get(0).getCurrency());
        }
    }

    /* DT */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override here reports the event to the monitoring callback before calling
        // the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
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
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
    /* END DT */
}
