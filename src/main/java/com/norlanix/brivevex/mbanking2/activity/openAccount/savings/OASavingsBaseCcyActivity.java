/*
 * Runs the base-currency step of the savings opening flow, shown when more than one currency was
 * chosen on the previous screen. setupLayout builds the list from the shared oaSavingResultBean's
 * selected currencies and preselects IDR. Tapping a row looks up the matching product, stores it
 * as the selected product and rewrites the footer with its code and minimum amount. Continue saves
 * the selected row's code as the base currency and moves to the financial-info step with a session
 * refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHDividerItemDecoration;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.ShareYesNoDialogFragment;
import com.norlanix.brivevex.mbanking2.adapter.AdpBaseCcy;
import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn.ListTanda360Prod;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class OASavingsBaseCcyActivity extends BaseOASavingsActivity implements ShareYesNoDialogFragment.OnYesNoFragmentCallback {

    private GreatMBTextView gtvFooterDescription;

    @Override
    protected int innerContentId() {
        return R.layout.content_oa_savings_base_ccy;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_oa_lbl_td360BaseCurrency));
        setTopbarWhite();

        // The 68dp passed to the divider is converted to pixels by SHUtils before use.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCcy);
        SHDividerItemDecoration dividerItemDecoration = new SHDividerItemDecoration(OASavingsBaseCcyActivity.this, SHUtils.applyDimensionDp(OASavingsBaseCcyActivity.this, 68), false);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // This must be assigned before makeCcy runs, because makeCcy calls setFooterDescription,
        // which writes to this view.
        gtvFooterDescription = (GreatMBTextView) findViewById(R.id.gtvDesc);

        final AdpBaseCcy adapter = new AdpBaseCcy(OASavingsBaseCcyActivity.this, makeCcy());
        recyclerView.setLayoutManager(new LinearLayoutManager(OASavingsBaseCcyActivity.this));
        recyclerView.setAdapter(adapter);
        // A row tap updates only the footer and selectedCcy here; the base currency is read from
        // the adapter's selection flags when Continue is pressed.
        adapter.setListener(new AdpBaseCcy.RecyclerClickListener() {
            @Override
            public void onRecyclerClick(AdpBaseCcy.BaseCcyBean ccy) {
                setFooterDescription(ccy.getCode());
            }
        });

        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If no row is selected, the base currency keeps whatever the previous screen
                // stored.
                makeSelectedBase(adapter.getList());

                Intent intent = new Intent(OASavingsBaseCcyActivity.this, OASavingsFinancialInfoActivity.class);
                nextWithRefreshSession(intent);
            }
        });

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

    }

    @Override
    public void yesClicked(String tag) {
        Toast.makeText(this, "halo", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void noClicked(String tag) {

    }

    private void setFooterDescription(String codeCcy) {
        // Looks up the product with the given currency code among the step-one products and stops
        // at the first match. Each product's code must be non-null for equals to run. If no code
        // matches, neither selectedCcy nor the footer changes.
        for (ListTanda360Prod item : oaSavingResultBean.getsTd360Step1().getListTanda360Prod()) {
            if (item.getCcyCode().equals(codeCcy)) {
                oaSavingResultBean.setSelectedCcy(item);

                // The string resource takes two format arguments, the code and the formatted
                // minimum amount, each wrapped in bold tags, and Html.fromHtml renders the tags as
                // bold text.
                gtvFooterDescription.setText(Html.fromHtml(getString(R.string.mb2_oa_lbl_td360ChooseCurrencyFooterDesc,
                        boldText(item.getCcyCode()),
                        boldText(SHFormatter.Amount.format(item.getMinimumAmount())))
                ));

                gtvFooterDescription.setTypeface("TheSans-B5Plain.otf");
                break;
            }
        }
    }

    private ArrayList<AdpBaseCcy.BaseCcyBean> makeCcy() {
        ArrayList<AdpBaseCcy.BaseCcyBean> result = new ArrayList<>();

        // The list always starts with three fixed rows: a header, a footer note and a second
        // header, with the currency rows after them. For selected currencies [USD, IDR] it holds
        // five rows, and only the IDR row is selected.
        result.add(AdpBaseCcy.BaseCcyBean.createHeader(getString(R.string.mb2_oa_lbl_td360WatBaseCurrency)));
        result.add(AdpBaseCcy.BaseCcyBean.createFooter(getString(R.string.mb2_oa_lbl_td360BaseAdminFees)));
        result.add(AdpBaseCcy.BaseCcyBean.createHeader(getString(R.string.mb2_oa_lbl_td360CurrenciesHeader)));

        for (AdpChooseCcy.ChooseCcyBean chooseCcy : oaSavingResultBean.getSelectedCurrencyList()) {
            boolean isSelected = false;
            // The match is case-sensitive and exact, so only the code "IDR" is preselected, and
            // the footer is filled for it while the list is still being built.
            if (chooseCcy.getCurrency().equals("IDR")) {
                isSelected = true;
                setFooterDescription(chooseCcy.getCurrency());
            }
            result.add(AdpBaseCcy.BaseCcyBean.createContent(chooseCcy.getCurrency(), isSelected));
        }

        return result;
    }

    private void makeSelectedBase(ArrayList<AdpBaseCcy.BaseCcyBean> ccies) {
        // The first selected row in adapter order wins.
        for (AdpBaseCcy.BaseCcyBean item : ccies) {
            if (item.isSelected()) {
                oaSavingResultBean.setBaseCurrency(item.getCode());
                break;
            }
        }
    }

    private String boldText(String text) {
        // Empty or null text gives an empty string, so no empty bold tags reach Html.fromHtml.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return "<b>" + text + "</b>";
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
