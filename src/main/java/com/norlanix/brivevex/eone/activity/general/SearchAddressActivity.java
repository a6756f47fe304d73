/*
 * Shows the list from an AddressSearchBean, narrows it as the user types, and returns the bean
 * with the tapped entry set as the result. The bean comes from the intent, or from saved state
 * after recreation. It goes back to the caller under the same key with RESULT_OK.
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
import com.norlanix.brivevex.eone.bean.request.AddressSearchBean;
import com.norlanix.brivevex.eone.component.GreatEOEditText;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;

public class SearchAddressActivity extends BaseTopbarActivity
{
    /**
     * Carries the title, the entries to show and, once chosen, the selected item. It is the only
     * state kept across recreation.
     */
    private AddressSearchBean addressSearchBean;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putSerializable("key address search bean", addressSearchBean);
    }

    @Override
    protected void setupData()
    {
        // The intent and the saved bundle share one key. The result intent uses that key too.
        if (savedState == null)
        {
            addressSearchBean = (AddressSearchBean) getIntent().getSerializableExtra("key address search bean");
        }
        else
        {
            addressSearchBean = (AddressSearchBean) savedState.getSerializable("key address search bean");
        }
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.eo_activity_search;
    }

    @Override
    public void initViews()
    {
        showBackButton();
        // Needs a bean from the intent or the bundle. A missing bean makes this dereference fail.
        setTitle2(addressSearchBean.getTitle());

        RecyclerView recycler = findViewById(R.id.rvSearch);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        final SearchAddressAdapter adapter = new SearchAddressAdapter(this, addressSearchBean.getList()
        );

        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL);
        recycler.addItemDecoration(dividerItemDecoration);

        GreatEOEditText etSearch = findViewById(R.id.getSearch);
        etSearch.setSingleLine();
        etSearch.addTextChangedListener(new SHTextWatchBase()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Filtering runs on the full current text after every change, so deleting
                // characters widens the list again.
                adapter.getFilter().filter(s.toString());
            }
        });

        adapter.setListener(new SearchAddressAdapter.AddressSelectListener()
        {
            @Override
            public void onAddressSelected(String selected)
            {
                // The selection is written into the bean, which is returned whole. If the user
                // goes back instead, no result is set and the caller gets the default
                // RESULT_CANCELED.
                addressSearchBean.setSelectedItem(selected);
                Intent intent = new Intent();
                intent.putExtra("key address search bean", addressSearchBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public String getModuleType()
    {
        return null;
    }
}
