/*
 * Lists accounts as flat cards showing product name and account number, and narrows them by a text
 * query. At construction a separate copy of the data is made and later given to the filter as its
 * copy list, with the adapter's own list from getList() as the list it works on. A tap on a card's
 * container passes the account at that row's current position to the click listener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.List;

public class AccountListingAdapter extends SHRecyclerArrayAdapter<SAccountListing, RecyclerView.ViewHolder> implements Filterable {

    /**
     * Built once in the constructor; later changes to the adapter's own list are not reflected
     * here.
     */
    private List<SAccountListing> listingCopy;
    private AccountListingFilter listingFilter;

    private OnListingClickListener clickListener;

    public interface OnListingClickListener {
        void onClick(SAccountListing posAcc);
    }

    public void setOnListingClickListener(OnListingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AccountListingAdapter(Context context, ArrayList<SAccountListing> data) {
        super(context, data);
        // deep copy through Gson so the filter source is independent of the displayed list
        listingCopy = new Gson().fromJson(new Gson().toJson(data),
                new TypeToken<ArrayList<SAccountListing>>(){}.getType());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountListingAdapter.PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promo_listing, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountListingAdapter.PromoViewHolder viewHolder = (AccountListingAdapter.PromoViewHolder) holder;
        // Every row gets the same gray star icon; only the two texts come from the item.
        viewHolder.promoIcon.setImageResource(R.drawable.ic_svg_star_gray);
        viewHolder.titleView.setText(getItem(position).getProductName());
        viewHolder.subtitleView.setText(getItem(position).getAccountNo());
    }

    @Override
    public SHFilter getFilter() {
        if (listingFilter == null) {
            // Created on first call and reused, so the copy list it holds stays the one built in
            // the constructor.
            listingFilter = new AccountListingAdapter.AccountListingFilter(getList(), listingCopy, this);
        }
        return listingFilter;
    }

    private class AccountListingFilter extends SHFilter<SAccountListing> {

        public AccountListingFilter(List<SAccountListing> listData, List<SAccountListing> listDataCopy, RecyclerView.Adapter adapter) {
            super(listData, listDataCopy, adapter);
        }

        @Override
        public Filter.FilterResults filtering(CharSequence charSequence, Filter.FilterResults filterResults, List<SAccountListing> listDataCopy) {
            List<SAccountListing> filteredList = new ArrayList<>();
            for (int x = 0; x < listDataCopy.size(); x++) {
                SAccountListing listing = listDataCopy.get(x);
                if (listing.getProductName().toUpperCase().contains(charSequence.toString().toUpperCase())
                        || listing.getAccountNo().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                    filteredList.add(listing);
                }
            }
            // No publishResults override here, so how these results reach the displayed list is
            // left to SHFilter.
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }
    }

    /**
     * Holds the views of the row_promo_listing layout used for each account card.
     */
    private class PromoViewHolder extends RecyclerView.ViewHolder {
        private CardView container;
        private ImageView promoIcon;
        private GreatMBTextView subtitleView;
        private GreatMBTextView titleView;

        public PromoViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.ItemcvContainer);
            promoIcon = itemView.findViewById(R.id.ItemIvPromo);
            subtitleView = itemView.findViewById(R.id.ItemGtvPromo);
            titleView = itemView.findViewById(R.id.ItemGtvTitle);

            // Only the container card is clickable; the item is looked up at tap time, so it
            // matches the row's current position after filtering.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }
}
