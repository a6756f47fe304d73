/*
 * Shows bank accounts grouped under expandable headers and lets the user search them by product
 * name. Each child row inflates one layout and shows the product name, the account number
 * formatted by account type, and the available balance prefixed with its currency code. Tapping a
 * child maps its flat adapter position back to a group and child index and hands that account bean
 * to the registered listener. The filter, created on first request, rebuilds the visible groups so
 * each keeps only accounts whose product name contains the query, ignoring case.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASavingPlanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.unitTrust.UTSwitchSourceOfFundExpendBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter untuk Recycler List Source of fund masuk Banca Activity
 */

public class AdpTravelFirstChooseAccount extends ExpandableViewBaseAdapter<ExpandableViewBaseAdapter.HeaderViewHolder,
		AdpTravelFirstChooseAccount.ContentViewHolder, UTSwitchSourceOfFundExpendBean, SListAccountBean> {
	private OnRecyclerClick onRecyclerClick;
	private ValueFilter valueFilter;
	/**
	 * Groups given at construction, passed to the filter next to the currently shown groups.
	 */
	private List<? extends ExpandableGroup> fullList;

	public AdpTravelFirstChooseAccount(Context ctx, List<? extends ExpandableGroup> groups) {
		super(ctx, groups);
		this.fullList = groups;
	}

	@Override
	public ContentViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		return new ContentViewHolder(
				LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_saving_plan_csof_content, parent, false));
	}

	@Override
	public void onBindChildViewHolder(ContentViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
		final SListAccountBean data = getChild(group, childIndex);
		holder.itemGcvProfile.setMiddleText(data.getProductName());
		holder.itemGcvProfile.setBottomText(Formatter.Account.format(data.getAccountNumber(), data.getAccountType()));
		holder.itemGcvProfile.setAmount(data.getCurrencyCode() + " " + SHFormatter.Amount.format(data.getAvailableBalance()));
	}

	@Override
	public SHFilter getFilter() {
		// Built once on the first call and reused, so it stays bound to the group list that was
		// shown at that moment.
		if (valueFilter == null)
			valueFilter = new ValueFilter(expandableList.groups, fullList, this);
		return valueFilter;
	}

	@Override
	public boolean disableCategoryClick(UTSwitchSourceOfFundExpendBean bean) {
		// Answers true for every group bean, whatever its content.
		return true;
	}


	private class ValueFilter extends SHFilter<OASavingPlanExpandBean> {

		public ValueFilter(List filteredGroups, List expandableList, RecyclerView.Adapter adapter) {
			super(filteredGroups, expandableList, adapter);
		}

		@Override
		public Filter.FilterResults filtering(CharSequence constraint, Filter.FilterResults results, List groups) {

			List filterList = new ArrayList<>();

			for (int i = 0; i < groups.size(); i++) {

				UTSwitchSourceOfFundExpendBean expendBean = (UTSwitchSourceOfFundExpendBean) groups.get(i);
				ArrayList<SListAccountBean> arrayList = new ArrayList<>();

				// Starts true and is cleared once any child matches, so a false value means the
				// group has at least one hit.
				boolean isMatch = true;
				for (int x = 0; x < expendBean.getItemCount(); x++) {
					// Both sides are upper-cased, and an empty query matches every name because
					// contains("") is true. For example, "sav" keeps "Savings" and drops
					// "Current".
					if (expendBean.getItems().get(x).getProductName().toUpperCase().contains(constraint.toString().toUpperCase())) {
						arrayList.add(expendBean.getItems().get(x));
						isMatch = false;
					}
				}

				if (!isMatch)
					filterList.add(new UTSwitchSourceOfFundExpendBean(expendBean.getTitle(), arrayList));

			}

			// Counts groups, not accounts.
			results.count = filterList.size();
			results.values = filterList;
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
			// Replaces the adapter's visible groups with the filtered list, then redraws
			// everything.
			expandableList.groups = (List) results.values;
			notifyDataSetChanged();
		}
	}

	public class ContentViewHolder extends ChildViewHolder {
		private GreatMBAccountCustomView itemGcvProfile;

		public ContentViewHolder(View itemView) {
			super(itemView);
			itemGcvProfile = itemView.findViewById(R.id.ItemGacvProfile);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition counts header rows too; unflattening turns it into a
					// group plus a child index within that group.
					final ExpandableListPosition position = expandableList.getUnflattenedPosition(getAdapterPosition());
					ExpandableGroup group = expandableList.getExpandableGroup(position);

					// Without a listener, taps are ignored.
					if (onRecyclerClick != null)
						onRecyclerClick.onRecyclerClick(getChild(group, position.childPos));
				}
			});
		}
	}


	public void setOnRecyclerClick(OnRecyclerClick onRecyclerClick) {
		this.onRecyclerClick = onRecyclerClick;
	}

	public interface OnRecyclerClick {
		void onRecyclerClick(SListAccountBean data);
	}

}
