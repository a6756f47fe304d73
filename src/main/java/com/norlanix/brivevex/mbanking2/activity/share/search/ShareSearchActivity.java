/*
 * Shows a searchable list of MapPojo items described by a ShareSearchValue and returns the tapped
 * item to the caller as the activity result. setupData takes the value from the launching intent
 * on first start, or from the saved bundle after recreation, and setupLayout then builds the top
 * bar, subtitle, header and list from it, so setupData has to run first. The search icon hides the
 * subtitle and list while a filter runs over the adapter, and dismissing the search shows them
 * again.
 */
package com.norlanix.brivevex.mbanking2.activity.share.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.adapter.ShareSearchAdapter;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareSearchActivity extends BaseTopbarActivity {

    /**
     * Key for the incoming ShareSearchValue, used both as the intent extra and as the saved-state
     * entry.
     */
    public static final String KEY_SEARCH_DATA = "key search data";
    /**
     * Key under which the chosen MapPojo is put in the result intent.
     */
    public static final String KEY_SEARCH_RESULT = "key search result";

    private ShareSearchValue shareSearchValue;
    private ShareSearchAdapter adpShareSearch;

    @Override
    protected int innerContentId() {
        return R.layout.content_share_search;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the value under the same key that setupData reads back from savedInstanceState
        // when the activity is recreated.
        outState.putSerializable(KEY_SEARCH_DATA, shareSearchValue);
    }

    @Override
    protected void setupData() {
        // With no saved state this is a fresh start, so the value comes from the intent; otherwise
        // it comes from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            shareSearchValue = (ShareSearchValue) getIntent().getSerializableExtra(KEY_SEARCH_DATA);
        } else {
            shareSearchValue = (ShareSearchValue) savedInstanceState.getSerializable(KEY_SEARCH_DATA);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(shareSearchValue.getTitle());
        setTopbarWhite();
        // The search icon hides the subtitle and list, then filters the adapter using the value's
        // search hint as the prompt.
        showRight(image(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideList(false);
                normalFilter(shareSearchValue.getSearchHint(), adpShareSearch.getFilter(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int i) {
                        // A match count of zero hides the list container so no empty list is
                        // shown; any other count makes it visible again.
                        if (i == 0) {
                            findViewById(R.id.llList).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.llList).setVisibility(View.VISIBLE);
                        }
                    }
                }, new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        // Closing the search restores both the subtitle and the list.
                        showHideList(true);
                    }
                });
            }
        }));

        GreatMBTopText gttSubtitle = findViewById(R.id.gttSubtitle);
        gttSubtitle.setText(shareSearchValue.getSubtitle());
        // The text is set first and the view is hidden only when the subtitle is null or empty, so
        // a missing subtitle takes up no space.
        if (TextUtils.isEmpty(shareSearchValue.getSubtitle())) {
            gttSubtitle.setVisibility(View.GONE);
        }

        GreatMBHeaderWithArrow ghwHeader = findViewById(R.id.ghwaHeader);
        ghwHeader.getGtvHeader().setText(shareSearchValue.getHeader());
        // The header follows the same rule as the subtitle: hidden when its text is null or empty.
        if (TextUtils.isEmpty(shareSearchValue.getHeader())) {
            ghwHeader.setVisibility(View.GONE);
        }

        RecyclerView rvShareSearch = findViewById(R.id.rvShareSearch);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        // The adapter is kept in a field because the search icon's listener filters through its
        // getFilter.
        adpShareSearch = new ShareSearchAdapter(this, shareSearchValue.getMapPojos());
        rvShareSearch.setLayoutManager(llManager);
        rvShareSearch.setAdapter(adpShareSearch);
        // Tapping an item ends the screen: the MapPojo goes back under KEY_SEARCH_RESULT with
        // RESULT_OK. The cast to Serializable throws ClassCastException if the runtime object is
        // not serializable.
        adpShareSearch.setListener(new ShareSearchAdapter.ShareClickListener() {
            @Override
            public void onClick(MapPojo mapPojo) {
                Intent result = new Intent();
                result.putExtra(KEY_SEARCH_RESULT, (Serializable) mapPojo);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private void showHideList(boolean isShow) {
        if (isShow) {
            findViewById(R.id.gttSubtitle).setVisibility(View.VISIBLE);
            findViewById(R.id.llList).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.gttSubtitle).setVisibility(View.GONE);
            findViewById(R.id.llList).setVisibility(View.GONE);
        }
    }

    /**
     * Everything the screen shows: title, optional subtitle and header, search hint and the item
     * list. It travels through intents and saved state as a Serializable, so every field must stay
     * serializable.
     */
    public static class ShareSearchValue extends BaseBean {
        /**
         * Fixed version id, so saved instances still deserialize after compatible changes to the
         * class.
         */
        private static final long serialVersionUID = 7342443741917036335L;
        private String title;
        private String subtitle;
        private String header;
        private String searchHint;
        private ArrayList<MapPojo> mapPojos;

        public ShareSearchValue(String title, String subtitle, String header, String searchHint, ArrayList<MapPojo> pojos) {
            this.title = title;
            this.subtitle = subtitle;
            this.header = header;
            this.searchHint = searchHint;
            mapPojos = pojos;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getHeader() {
            return header;
        }

        public String getSearchHint() {
            return searchHint;
        }

        public ArrayList<MapPojo> getMapPojos() {
            return mapPojos;
        }
    }
}
