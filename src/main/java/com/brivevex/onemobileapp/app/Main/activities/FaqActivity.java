/*
 * FAQ list screen: BaseActivity hooks supply the layout and the FaqView holder, and the
 * no-argument onCreate wires back navigation, pull-to-refresh, search and item taps around
 * loadListFAQ. That method queries DeviceUtilitiesServices with the lowercased app language and a
 * search key, then either fills the list and search suggestions or shows the no-record view.
 * Search submits reload with the typed query, refresh reloads with an empty key, and a tapped
 * entry with an id opens FaqDetailActivity. Each lifecycle override reports to the Dynatrace
 * callback before calling super.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.FaqAdapter;
import com.brivevex.onemobileapp.app.Main.models.DeviceUtilities;
import com.brivevex.onemobileapp.app.Main.models.Faq;
import com.brivevex.onemobileapp.app.Main.views.FaqView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.services.DeviceUtilitiesServices;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.ArrayList;

public class FaqActivity extends BaseActivity {
    FaqView faqViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override // com.brivevex.onemobileapp.commons.BaseActivity
    public int setLayout() {
        return R.layout.onemobile_faq;
    }

    @Override // com.brivevex.onemobileapp.commons.BaseActivity
    public void setViewHolder() {
        // faqViews stays null until this runs, and every other method here dereferences it.
        this.faqViews = ViewHolder(FaqView.class);
    }

    @Override // com.brivevex.onemobileapp.commons.BaseActivity
    public void onCreate() {
        // Starts with an empty search key, the same key pull-to-refresh uses.
        loadListFAQ("");
        btnBackPressed(this.faqViews.getIbtnBack());
        swipeRefreshLayoutListener();
        searchEventListener();
        listViewOnClick();
    }

    private void listViewOnClick() {
        this.faqViews.getLvFaq().setOnItemClickListener((adapterView, view, i, j) -> Click.onlyOne(() -> {
            Faq detail = (Faq) adapterView.getAdapter().getItem(i);
            // Items whose FAQ id is null open nothing; others pass the id to the detail screen as
            // the "idFaq" extra.
            if (detail.getFaqId() != null) {
                Intent intent = new Intent(FaqActivity.this, FaqDetailActivity.class);
                intent.putExtra("idFaq", detail.getFaqId());
                FaqActivity.this.startActivity(intent);
            }
        }));
    }

    private void searchEventListener() {
        this.faqViews.getIbtnSearch().setOnClickListener(view -> {
            FaqActivity.this.faqViews.getMsvFAQ().showSearch();
            // Suggestions are the titles from the latest successful load; before one succeeds,
            // whatever FaqView starts with is shown.
            FaqActivity.this.faqViews.getMsvFAQ().setSuggestions(FaqActivity.this.faqViews.sugestion);
        });
        // Tapping a suggestion submits it, so it goes through onQueryTextSubmit just like a typed
        // query.
        this.faqViews.getMsvFAQ().setSubmitOnClick(true);
        this.faqViews.getMsvFAQ().setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override // com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener
            public boolean onQueryTextSubmit(String query) {
                // Each submitted query replaces the list with the server's results for that key.
                FaqActivity.this.loadListFAQ(query);
                return false;
            }

            @Override // com.miguelcatalan.materialsearchview.MaterialSearchView.OnQueryTextListener
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        this.faqViews.getSvFaq().getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Pull-to-refresh is enabled only at the very top: at scrollY 0 a downward drag
            // refreshes, while at scrollY 40 the swipe layout is disabled.
            if (FaqActivity.this.faqViews.getSvFaq().getScrollY() == 0) {
                FaqActivity.this.faqViews.getSrlFaq().setEnabled(true);
            } else {
                FaqActivity.this.faqViews.getSrlFaq().setEnabled(false);
            }
        });
    }

    private void swipeRefreshLayoutListener() {
        this.faqViews.getSrlFaq().setColorSchemeResources(R.color.colorPrimary);
        this.faqViews.getSrlFaq().setOnRefreshListener(() -> FaqActivity.this.loadListFAQ(""));
    }

    private void loadListFAQ(String searchKey) {
        Loading.showLoading(this);
        // Clearing the adapter first keeps the old rows from showing while the request runs.
        this.faqViews.getLvFaq().setAdapter(null);
        DeviceUtilities utilitiesModel = new DeviceUtilities();
        // The language is sent lowercased, so "EN" goes out as "en".
        utilitiesModel.setLang(getLanguage().toLowerCase());
        utilitiesModel.setSearchKey(searchKey);
        DeviceUtilitiesServices.listFaq(this, utilitiesModel, (success, response) -> {
            Loading.cancelLoading();
            if (success) {
                // Suggestion titles keep the server order of the raw list, while the adapter gets
                // the list returned by sortAndAddSection.
                String[] titles = new String[response.getResponseBody().getListFaq().size()];
                for (int i = 0; i < response.getResponseBody().getListFaq().size(); i++) {
                    titles[i] = response.getResponseBody().getListFaq().get(i).getTitle();
                }
                FaqActivity.this.faqViews.sugestion = titles;
                ArrayList<Faq> faqList = Faq.sortAndAddSection(response.getResponseBody().getListFaq());
                FaqAdapter adapter = new FaqAdapter(this, faqList);
                FaqActivity.this.faqViews.getLvFaq().setAdapter(adapter);
                // Sizing must follow setAdapter so the height is measured from the new rows.
                ListViewUtil.setListViewHeightBasedOnChildren(FaqActivity.this.faqViews.getLvFaq());
                // Exactly one of the list or the no-record view shows.
                FaqActivity.this.faqViews.getSvFaq().setVisibility(View.VISIBLE);
                FaqActivity.this.faqViews.getLlNoRecordFound().setVisibility(View.GONE);
                // Refreshing is cleared on both the success and failure paths so the spinner
                // always stops.
                FaqActivity.this.faqViews.getSrlFaq().setRefreshing(false);
                return;
            }
            FaqActivity.this.faqViews.getSvFaq().setVisibility(View.GONE);
            FaqActivity.this.faqViews.getLlNoRecordFound().setVisibility(View.VISIBLE);
            FaqActivity.this.faqViews.getSrlFaq().setRefreshing(false);
            // An error code of "001" only shows the no-record view; any other code is also passed
            // to onError.
            if (!response.getErrorCode().equalsIgnoreCase("001")) {
                onError(this, response);
            }
        });
    }

    @Override // com.brivevex.onemobileapp.commons.BaseActivity
    public boolean onSessionFinished() {
        return false;
    }

    @Override // com.brivevex.onemobileapp.commons.BaseActivity
    public void onLanguage() {
        // Reapplies the saved locale, then re-translates just the two no-record texts.
        LocaleHelper.setLocale(this, LocaleHelper.getLanguage(this));
        this.faqViews.getTvNoRecordFoundTitle().setText(toTranslate(R.string.no_record_found));
        this.faqViews.getTvTitleNoRecordFoundDesc().setText(toTranslate(R.string.no_record_found_dec));
    }

}
