/*
 * Shows a searchable single-choice list built from a SearchBean given by the caller, and hands the
 * bean back with the chosen entry. setupData takes the bean from the launching intent, or from
 * saved state after recreation. setupLayout then sets the header title from it and fills an
 * AddressSearchAdapter with each entry's value string. Typing filters the adapter, and tapping a
 * row stores the matching entry on the bean and finishes with RESULT_OK, returning the bean under
 * the key it arrived with.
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
import com.norlanix.brivevex.accountonboarding.bean.SearchBean;
import com.norlanix.brivevex.accountonboarding.bean.result.MapPojo;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBEditText;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity{

	/**
	 * Used by setupData, setupLayout and the click handler; it must be non-null before setupLayout
	 * runs, because the title and list are read from it directly.
	 */
	private SearchBean searchBean;

	@Override
	protected int setContentView() {
		return R.layout.ob_activity_search;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving under the intent's key lets setupData read the bean back the same way after the
		// activity is recreated.
		outState.putSerializable("key search bean", searchBean);
	}

	@Override
	protected void setupData() {
		if (savedInstanceState == null) {
			searchBean = (SearchBean) getIntent().getSerializableExtra("key search bean");
		} else {
			searchBean = (SearchBean) savedInstanceState.getSerializable("key search bean");
		}
	}

	@Override
	protected void setupLayout() {
		final GreatOBHeaderView headerView = findViewById(R.id.ghvTopbar);
		headerView.setTypeActionClick(UiObHeaderBean.TypeActionClick.BACK);
		headerView.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing without setResult leaves the caller with Android's default
				// RESULT_CANCELED and no bean.
				finish();
			}
		});
		headerView.setTitle(this.searchBean.getTitle());

		RecyclerView recyclerView = findViewById(R.id.rvSearch);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// The adapter only sees display strings, so the click handler has to map the clicked text
		// back to an entry.
		ArrayList<String> temp = new ArrayList<>();
		for(int i = 0; i < searchBean.getListItem().size(); i++){
			temp.add(searchBean.getListItem().get(i).getValue());
		}
		final AddressSearchAdapter adapter = new AddressSearchAdapter(this, temp);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

		GreatOBEditText edtSearch = findViewById(R.id.getSearch);
		edtSearch.setSingleLine();
		edtSearch.addTextChangedListener(new SHTextWatchBase(){

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit runs the adapter's filter again with the whole current text, not only
				// the changed part.
				adapter.getFilter().filter(s.toString());
			}
		});

		adapter.setItemClickListener(new AddressSearchAdapter.ItemClickListener() {
			@Override
			public void onItemClick(String string) {
				// Select the item whose value matches the clicked text
				for(int i = 0; i < searchBean.getListItem().size(); i++) {
					// The comparison ignores case, so "hanoi" matches a value of "Hanoi". The loop
					// does not stop at a hit, so with duplicate values the last match wins. With
					// no match the bean keeps its previous selection and RESULT_OK is still
					// returned.
					if(string.equalsIgnoreCase(searchBean.getListItem().get(i).getValue())) {
						searchBean.setMapPojo(searchBean.getListItem().get(i));
					}
				}
				Intent intent = new Intent();
				intent.putExtra("key search bean", searchBean);
				setResult(RESULT_OK, intent);
				finish();
			}
		});


	}

	@Override
	public String getScreenTitle() {
		// Returns null; the visible title comes from the bean in setupLayout.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports the event to the Dynatrace agent before running the
		// normal Android handling.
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
