/*
 * Lists the account entries held in AccountViewActivity.tempListData as promotion items in a
 * RecyclerView, with a search box that filters them. Tapping an item stores the chosen
 * SAccountListing in an Intent under "key account overview" and opens PromoDetailsActivity, which
 * reads that same key. Each change to the search text runs the adapter's Filter, and the adapter
 * is also registered as the search view's filterable listener.
 */
package com.norlanix.brivevex.mbanking2.activity.promo;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.adapter.AccountListingAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.component.GreatMBSearchView;

import java.io.Serializable;

public class PromoListingActivity extends BaseTopbarActivity {

    private GreatMBSearchView searchViewLocation;

    private RecyclerView rvPromo;
    private AccountListingAdapter adpPromoListing;

    @Override
    protected int innerContentId() {
        return R.layout.activity_promo_listing;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_promotion_lbl_promotion));
        showTopbarColor(ContextCompat.getColor(PromoListingActivity.this, R.color.colorGray4), Color.WHITE);

        searchViewLocation = (GreatMBSearchView) findViewById(R.id.svLocation);

        rvPromo = (RecyclerView) findViewById(R.id.rvPromo);
        rvPromo.setLayoutManager(new LinearLayoutManager(PromoListingActivity.this));

        // The items come from the static AccountViewActivity.tempListData as it stands when this
        // screen is laid out, not from anything in setupData.
        adpPromoListing = new AccountListingAdapter(PromoListingActivity.this, AccountViewActivity.tempListData.getAccountListing());
        adpPromoListing.setOnListingClickListener(new AccountListingAdapter.OnListingClickListener() {
            @Override
            public void onClick(SAccountListing sAccountListing) {
                Intent intent = new Intent(PromoListingActivity.this, PromoDetailsActivity.class);
                // The cast selects the Serializable overload of putExtra. The key string must
                // match the one PromoDetailsActivity reads, or the details screen gets no listing.
                intent.putExtra("key account overview", (Serializable) sAccountListing);
                nextWithRefreshSession(intent);
                // The toast with the product name is shown after the navigation has been
                // requested.
                Toast.makeText(PromoListingActivity.this, sAccountListing.getProductName(), Toast.LENGTH_SHORT).show();

            }
        });

        rvPromo.setAdapter(adpPromoListing);

        searchViewLocation.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false lets the SearchView handle submit in its default way, because
                // all filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filtering runs on every change to the text, including an empty query when the
                // box is cleared.
                adpPromoListing.getFilter().filter(s);

                return false;
            }
        });
        searchViewLocation.setFilterableListener(adpPromoListing);

    }
}
