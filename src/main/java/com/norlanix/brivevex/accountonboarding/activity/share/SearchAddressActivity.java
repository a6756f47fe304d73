/*
 * Lets the user pick one string from an AddressSearchBean's list using a live text filter, then
 * returns the bean to the caller. The bean arrives as an intent extra, or from saved state after
 * recreation. It supplies both the header title and the list, which goes directly to an
 * AddressSearchAdapter. The tapped row's text is written to the bean as the selected item, and the
 * bean is sent back with RESULT_OK under the key it came in with.
 */
package com.norlanix.brivevex.accountonboarding.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase_aob.shutil.SHTextWatchBase;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.adapter.AddressSearchAdapter;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.AddressSearchBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBEditText;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;

public class SearchAddressActivity extends BaseActivity{

	/**
	 * Set in setupData and read by setupLayout and the click handler, so it must be present in the
	 * launching intent or the title lookup in setupLayout throws.
	 */
	private AddressSearchBean addressSearchBean;

	@Override
	protected int setContentView() {
		return R.layout.ob_activity_search;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the bean across recreation; setupData reads it back with this key when
		// savedInstanceState is non-null.
		outState.putSerializable("key address search bean", addressSearchBean);
	}

	@Override
	protected void setupData() {
		if (savedInstanceState == null) {
			addressSearchBean = (AddressSearchBean) getIntent().getSerializableExtra("key address search bean");
		} else {
			addressSearchBean = (AddressSearchBean) savedInstanceState.getSerializable("key address search bean");
		}
	}

	@Override
	protected void setupLayout() {
		final GreatOBHeaderView headerView = findViewById(R.id.ghvTopbar);
		headerView.setTypeActionClick(UiObHeaderBean.TypeActionClick.BACK);
		headerView.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Back closes with no result set, which the caller sees as RESULT_CANCELED.
				finish();
			}
		});
		headerView.setTitle(this.addressSearchBean.getTitle());

		RecyclerView recyclerView = findViewById(R.id.rvSearch);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Unlike SearchActivity, the bean already holds plain strings, so no mapping from entries
		// to display values is needed.
		final AddressSearchAdapter adapter = new AddressSearchAdapter(this, addressSearchBean.getList());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		GreatOBEditText edtSearch = findViewById(R.id.getSearch);
		edtSearch.setSingleLine();
		edtSearch.addTextChangedListener(new SHTextWatchBase(){

			@Override
			public void afterTextChanged(Editable s) {
				// The whole current text is passed to the adapter's filter on every edit.
				adapter.getFilter().filter(s.toString());
			}
		});

		adapter.setItemClickListener(new AddressSearchAdapter.ItemClickListener() {
			@Override
			public void onItemClick(String string) {
				// The clicked text is stored exactly as shown in the list, with no lookup against
				// the list entries.
				addressSearchBean.setSelectedItem(string);
				Intent intent = new Intent();
				intent.putExtra("key address search bean", addressSearchBean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});


	}

	@Override
	public String getScreenTitle() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Lifecycle overrides report each event to the Dynatrace agent before the normal Android
		// handling.
		Callback.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		Callback.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Callback.onPause(this);
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		Callback.onPostCreate(this);
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		Callback.onPostResume(this);
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		Callback.onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Callback.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		Callback.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		Callback.onStop(this);
		super.onStop();
	}
}
