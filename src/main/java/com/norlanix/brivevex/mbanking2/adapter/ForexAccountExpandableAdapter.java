/*
 * Shows forex accounts as an expandable list of titled groups, each child row giving product name,
 * account number, and currency with formatted available balance. The overridden child callbacks
 * delegate to the public createChildViewHolder and bindChildViewHolder methods. A lazily built
 * filter narrows the groups by product name, swaps the result into expandableList.groups and
 * refreshes the list. Taps are mapped from the flat adapter position back to a group and child
 * index before reaching the listener set with setClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.FTAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.FTForexAccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ForexAccountExpandableAdapter extends ExpandableViewBaseAdapter implements Filterable {

	/**
	 * The groups given at construction, handed to the filter as its reference list, while
	 * expandableList.groups holds what is currently shown.
	 */
	private List<? extends ExpandableGroup> groupList;
	/**
	 * May stay null; taps are then ignored by the holder's click handler.
	 */
	private AccountClickListener clickListener;
	private AccountFilter filter;


	public ForexAccountExpandableAdapter(Context context, List<? extends ExpandableGroup> groups) {
		super(context, groups);
		groupList = groups;
	}

	public void setClickListener(AccountClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		return createChildViewHolder(parent, viewType);
	}

	@Override
	public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
		bindChildViewHolder((AccountChildViewHolder) holder, flatPosition, group, childIndex);
	}

	public AccountChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_transfer_csof_content, parent, false);

		return new AccountChildViewHolder(v);
	}

	public void bindChildViewHolder(AccountChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

		// The child at childIndex is cast to SForexAcc, so every group bound here must hold
		// SForexAcc items.
		SForexAcc accountBean = (SForexAcc) getChild(group, childIndex);
		holder.accountView.setMiddleText(accountBean.getProductName());
		holder.accountView.setBottomText(accountBean.getAccountNumber());
		// The amount line joins the currency code and the formatted available balance with a
		// single space.
		holder.accountView.setAmount(accountBean.getCurrencyCode() + " " + SHFormatter.Amount.format(accountBean.getAvailableBalances()));
	}

	@Override
	public Filter getFilter() {
		return getAccountFilter();
	}

	public SHFilter getAccountFilter() {
		// Built on first use only; later calls return the same filter, tied to the groups shown at
		// that moment and to groupList.
		if (filter == null) {
			filter = new AccountFilter(expandableList.groups, groupList, this);
		}

		return filter;
	}

	private class AccountFilter extends SHFilter<FTAccountListBean> {

		public AccountFilter(List displayGroups, List refGroups, RecyclerView.Adapter relateViewAdapter) {
			super(displayGroups, refGroups, relateViewAdapter);
		}

		@Override
		public FilterResults filtering(CharSequence charSequence, FilterResults filterResults, List tmpList) {
			// The check is on the list object itself: if it is an FTAccountListBean its entries
			// are read as FTAccountListBean groups of STransferAcc, otherwise as
			// FTForexAccountListBean groups of SForexAcc.
			if (tmpList instanceof FTAccountListBean) {
				List<FTAccountListBean> tempList = new ArrayList<>();
				for (int i = 0; i < tmpList.size(); i++) {
					FTAccountListBean group = (FTAccountListBean) tmpList.get(i);
					ArrayList<STransferAcc> tmpAccountList = new ArrayList<>();

					boolean emptyGroup = true;
					for (int j = 0; j < group.getItemCount(); j++) {
						STransferAcc originAcc = group.getItems().get(j);
						// Case-insensitive substring match on the product name; an empty query
						// matches every account.
						if (originAcc.getProductName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
							emptyGroup = false;
							tmpAccountList.add(originAcc);
						}
					}
					// Groups with no match are left out, and a matching group is rebuilt under its
					// original title with only its matching accounts, leaving the source groups as
					// they were.
					if (!emptyGroup)
						tempList.add(new FTAccountListBean(group.getTitle(), tmpAccountList));
				}
				filterResults.count = tempList.size();
				filterResults.values = tempList;
			} else {
				List<FTForexAccountListBean> tempList = new ArrayList<>();
				for (int i = 0; i < tmpList.size(); i++) {
					FTForexAccountListBean group = (FTForexAccountListBean) tmpList.get(i);
					ArrayList<SForexAcc> tmpAccountList = new ArrayList<>();

					boolean emptyGroup = true;
					for (int j = 0; j < group.getItemCount(); j++) {
						SForexAcc originAcc = group.getItems().get(j);
						if (originAcc.getProductName().toUpperCase().contains(charSequence.toString().toUpperCase())) {
							emptyGroup = false;
							tmpAccountList.add(originAcc);
						}
					}
					if (!emptyGroup)
						tempList.add(new FTForexAccountListBean(group.getTitle(), tmpAccountList));
				}
				filterResults.count = tempList.size();
				filterResults.values = tempList;
			}

			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
			// Replacing the shown groups and calling notifyDataSetChanged redraws the whole list
			// from the filtered groups.
			expandableList.groups = (List<FTAccountListBean>) filterResults.values;
			notifyDataSetChanged();
		}
	}

	public interface AccountClickListener {

		void onRecyclerClick(int pos, SForexAcc accountBean);
	}

	public class AccountChildViewHolder extends ChildViewHolder {

		private GreatMBAccountCustomView accountView;

		public AccountChildViewHolder(View itemView) {
			super(itemView);
			accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.gacvTransfer);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The adapter position is a flat index over headers and children; unflattening
					// gives the group and the child index inside it, and that child index is what
					// the listener receives as pos.
					ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
					ExpandableGroup group = expandableList.getExpandableGroup(position);
					if (clickListener != null)
						clickListener.onRecyclerClick(position.childPos, (SForexAcc) getChild(group, position.childPos));
				}
			});
		}
	}
}
