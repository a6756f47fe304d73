/*
 * Lets the user pick one entry from a list carried in a SearchBean2 and hands the bean back as the
 * activity result. setupData restores the bean from saved state or from the launching intent.
 * initViews shows each item's value in a filterable list and uses the bean's key as the title. A
 * tap on a row writes the matching item into the bean and returns it with RESULT_OK. The bean uses
 * the same extra key in the intent, in the result and in onSaveInstanceState, so the caller reads
 * the choice from the extra it supplied.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.adapter.SearchAddressAdapter;
import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

import java.util.ArrayList;

public class ShareSearchActivity extends BaseTopbarActivity {

    /**
     * Set by setupData and read by initViews and the selection listener, both of which dereference
     * it, so the launching intent must carry a SearchBean2 under "key search bean".
     */
    private SearchBean2 searchBean;

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_search;
    }

    @Override
    public void initViews() {
        showBackButton();
        setTitle2(this.searchBean.getKey());

        RecyclerView rvSearch = (RecyclerView) findViewById(R.id.rvSearch);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Only the display strings go to the adapter, so the selection listener has to map a
        // tapped string back to its MapPojo.
        ArrayList<String> values = new ArrayList<>();

        for (int i = 0; i < this.searchBean.getItems().size(); i++) {
            values.add(this.searchBean.getItems().get(i).getValue());
        }

        final SearchAddressAdapter addressAdapter = new SearchAddressAdapter(this, values);

        rvSearch.setLayoutManager(llm);
        rvSearch.setAdapter(addressAdapter);
        rvSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        GreatEOEditText getSearch = (GreatEOEditText) findViewById(R.id.getSearch);
        getSearch.setSingleLine();
        getSearch.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit passes the whole current text to the adapter's filter, not just the
                // changed characters.
                addressAdapter.getFilter().filter(editable.toString());
            }
        });
        addressAdapter.setListener(new SearchAddressAdapter.AddressSelectListener() {
            @Override
            public void onAddressSelected(String item) {
                // Matching ignores case and does not stop at the first hit. With values "Bandung"
                // and "BANDUNG", tapping either one selects the second, which is the last match.
                // If nothing matches, selectedItem keeps what it held before and the bean is still
                // returned.
                for (int i = 0; i < searchBean.getItems().size(); i++) {
                    if (item.equalsIgnoreCase(searchBean.getItems().get(i).getValue())) {
                        searchBean.setSelectedItem(searchBean.getItems().get(i));
                    }
                }
                Intent intentResult = new Intent();
                intentResult.putExtra("key search bean", searchBean);

                setResult(RESULT_OK, intentResult);
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the bean, including any selection already made, so it survives recreation of the
        // activity.
        outState.putSerializable("key search bean", searchBean);
    }

    @Override
    protected void setupData() {
        // A restored bean wins over the intent extra, so a selection made before recreation is not
        // replaced by the caller's original bean.
        if (savedState == null) {
            searchBean = (SearchBean2) getIntent().getSerializableExtra("key search bean");
        } else {
            searchBean = (SearchBean2) savedState.getSerializable("key search bean");
        }
    }

    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // This override and each lifecycle override below call the matching Callback hook first
        // and then the superclass, so the hook runs before the base activity handles the event.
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

    /**
     * Carries a title key, the candidate items and the chosen item. It is stored in Bundles
     * through putSerializable, so every field must stay serializable. getItems returns the held
     * list itself, so callers share it with the bean.
     */
    public static class SearchBean2 extends BaseBean {
        private String key;
        private ArrayList<MapPojo> items;

        private MapPojo selectedItem;

        public SearchBean2(String key, ArrayList<MapPojo> items) {
            this.key = key;
            this.items = items;
        }

        public String getKey() {
            return key;
        }

        public ArrayList<MapPojo> getItems() {
            return items;
        }

        public MapPojo getSelectedItem() {
            return selectedItem;
        }

        public void setSelectedItem(MapPojo selectedItem) {
            this.selectedItem = selectedItem;
        }
    }
}
