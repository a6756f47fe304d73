/*
 * Lets the user pick currencies for a giro account and stores the chosen ones in the shared
 * oaGiroResultBean before moving on. setupLayout builds the currency rows from the setup data's
 * currency list and hands them to an AdpChooseCcy adapter. On every adapter change it recolours
 * the continue button according to whether more than two rows are checked. A continue tap copies
 * the checked rows into the result bean and marks IDR as base currency when IDR is among them. It
 * then moves to OAGiroPersonalFinancialInfoActivity through nextWithRefreshSession only when at
 * least three rows are chosen, and the footer text comes from the IDR entry of the product list.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.ListGiroProd;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class OAGiroPersonalChooseCcyActivity extends BaseOAGiroActivity {

    private GreatMBButtonView gobvContinue;
    private GreatMBTextView gtvFooterDescription;
    /**
     * The adapter is created once in setupLayout. isMinimum3Ccy and the continue handler both read
     * its current list, so neither can run before it exists.
     */
    private AdpChooseCcy adapter;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_giro_personal_choose_ccy;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_giroChooseCurrencies));
        setTopbarWhite();

        // Description
        GreatMBTextView gttChooseSOF = (GreatMBTextView) findViewById(R.id.gttChooseSOF);
        gttChooseSOF.setText(getString(R.string.mb2_oa_lbl_giroChooseCcyDesc));

        gtvFooterDescription = (GreatMBTextView) findViewById(R.id.gtvDesc);

        // RV
        RecyclerView rv = (RecyclerView) findViewById(R.id.rvCcy);
        rv.addItemDecoration(new SHDividerItemDecoration(this, SHUtils.applyDimensionDp(this, 68)));
        // The change listener reads gobvContinue, which is only assigned a few lines below. This
        // works as long as the adapter does not call onChange while it is being constructed.
        adapter = new AdpChooseCcy(this, makeCcy(), new AdpChooseCcy.ChangeListener() {
            @Override
            public void onChange() {
                gobvContinue.updateEnabledColor(isMinimum3Ccy());
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        // This sets the button's starting colour from the rows exactly as makeCcy built them,
        // before any tap.
        gobvContinue.updateEnabledColor(isMinimum3Ccy());
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is rebuilt on every tap, so the bean always holds the rows that
                // are checked at the moment of the tap.
                makeSelectedList(adapter.getList());

                // This applies the same threshold as isMinimum3Ccy, checked again on the stored
                // list. With three rows checked the flow proceeds; with two it stays on this
                // screen, although the list has already been written to the bean.
                if (oaGiroResultBean.getSelectedCurrencyList().size() > 2) {
                    Intent financialInfo = new Intent(OAGiroPersonalChooseCcyActivity.this, OAGiroPersonalFinancialInfoActivity.class);
                    nextWithRefreshSession(financialInfo);
                }
            }
        });
        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

        /** Set Data */
        setFooterDescription();
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This hook follows the same pattern as the other lifecycle hooks: report to Dynatrace
        // first, then call super.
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

    private void setFooterDescription() {
        // The loop uses the first product whose currency code equals IDR, ignoring case, and stops
        // there. If no product matches, the footer keeps whatever text the layout gives it.
        for (ListGiroProd item : oaGiroResultBean.getsGiroSetup1().getListGiroProd()) {
            if (item.getCcyCode().equalsIgnoreCase("IDR")) {
                // The format string takes the currency code and the formatted minimum amount, both
                // wrapped in b tags by boldText. Html.fromHtml then turns those tags into bold
                // spans.
                gtvFooterDescription.setText(Html.fromHtml(getString(R.string.mb2_oa_lbl_giroChooseCurrencyFooterDesc,
                        boldText(item.getCcyCode()),
                        boldText(SHFormatter.Amount.format(item.getMinimumAmount())))));
                gtvFooterDescription.setTypeface("TheSans-B5Plain.otf");
                break;
            }
        }
    }

    private ArrayList<AdpChooseCcy.ChooseCcyBean> makeCcy() {
        ArrayList<AdpChooseCcy.ChooseCcyBean> result = new ArrayList<>();
        // Rows keep the order of the setup currency list. IDR or Rp, in any letter case, becomes a
        // base-currency row and every other code becomes an unfocused row. Example: IDR, USD, SGD
        // gives one base row followed by two unfocused rows.
        for (int i = 0; i < oaGiroResultBean.getsGiroSetup1().getListCurrency().size(); i++) {
            String datum = oaGiroResultBean.getsGiroSetup1().getListCurrency().get(i);
            if (datum.equalsIgnoreCase("IDR") || datum.equalsIgnoreCase("Rp")) {
                result.add(AdpChooseCcy.ChooseCcyBean.createBaseCurrency(datum));
            } else {
                result.add(AdpChooseCcy.ChooseCcyBean.createUnfocused(datum, true));
            }
        }
        return result;
    }

    private void makeSelectedList(ArrayList<AdpChooseCcy.ChooseCcyBean> list) {
        Gson gson = new Gson();

        // Serialising to JSON and parsing back with Gson creates new bean objects. As a result,
        // the stored list shares no objects with the adapter, and later taps in the list do not
        // change it.
        ArrayList<AdpChooseCcy.ChooseCcyBean> result = gson.fromJson(gson.toJson(list), new TypeToken<ArrayList<AdpChooseCcy.ChooseCcyBean>>() {}.getType());
        ArrayList<AdpChooseCcy.ChooseCcyBean> res = new ArrayList<>();
        for (AdpChooseCcy.ChooseCcyBean datum : result) {
            if (datum.isChecked()) {
                res.add(datum);
            }
        }

        // Only IDR sets the base currency, so a checked Rp row does not. When IDR is absent, the
        // bean's previous base currency is left as it was.
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).getCurrency().equalsIgnoreCase("IDR")) {
                oaGiroResultBean.setBaseCurrency("IDR");
                break;
            }
        }

        // This replaces any earlier selection with only the checked rows.
        oaGiroResultBean.setSelectedCurrencyList(res);
    }

    /**
     * The method counts the checked rows in the adapter and returns count > 2, which means at
     * least three. Example: two checked rows return false and three return true.
     */
    private boolean isMinimum3Ccy() {
        int count = 0;
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getItem(i).isChecked()) {
                count++;
            }
        }
        return count > 2;
    }

    /**
     * Null or empty input returns an empty string, so no empty pair of b tags is emitted.
     */
    private String boldText(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        return "<b>" + s + "</b>";
    }

}
