/*
 * Shows transfer beneficiaries as an expandable list of titled groups, plus a special row for
 * starting a transfer to a new recipient. The displayMode given at construction decides both each
 * row's middle text and what the filter matches against, so the two stay in step. Mode 0 uses
 * nickname or beneficiary name and shows the favourite mark; any other mode uses the product name.
 * Filtering swaps the shown groups in expandableList.groups. Each bound row carries a click
 * handler that looks its child up again and passes it to the listener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ForexAccBeneListBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.account.AccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ForexBeneficiaryExpandableAdapter extends ExpandableViewBaseAdapter implements Filterable {

	/**
	 * Handed to the filter as its reference list of groups.
	 */
	private List<? extends ExpandableGroup> groupList;
	private BeneficiaryClickListener clickListener;
	private BeneficiaryFilter filter;
	// Display Mode
	// 0: beneficiary names and favourites are shown
	// otherwise: product names are shown
	private int displayMode;


	public ForexBeneficiaryExpandableAdapter(int displayMode, Context context, List<? extends ExpandableGroup> groups) {
		super(context, groups);
		groupList = groups;
		this.displayMode = displayMode;
	}

	public void setClickListener(BeneficiaryClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		return createChildViewHolder(parent, viewType);
	}

	@Override
	public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
		bindChildViewHolder((BeneficiaryChildViewHolder) holder, flatPosition, group, childIndex);
	}

	public BeneficiaryChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_transfer_choose_recipient, parent, false);

		return new BeneficiaryChildViewHolder(v);
	}

	public void bindChildViewHolder(BeneficiaryChildViewHolder holder, final int flatPosition, ExpandableGroup group, int childIndex) {

		final SForexTransferBeneAccBean accountBean = (SForexTransferBeneAccBean) getChild(group, childIndex);

		// The left icon's image and text are cleared first because a recycled holder may still
		// show the previous row's icon.
		holder.cartView.getGmpLeftIcon().setImageResource(0);
		holder.cartView.getGmpLeftIcon().setText(null);
		/**
		 * Set recipient display properties
		 *
		 */
		if (isNewRecipient(accountBean)) {
			/**
			 * Recipient is new
			 * Display option of "Transfer to new Recipient"
			 *
			 */
			holder.cartView.setTopText("");
			holder.cartView.setMiddleText(context.getString(R.string.mb2_transfer_lbl_transferToNewRecipient));
			holder.cartView.setBottomText(context.getString(R.string.mb2_transfer_lbl_tapHereToTransferToNewRecipient));

			holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
			holder.cartView.getGmpLeftIcon().setText("+");
			holder.cartView.setVisibilityFav(View.GONE);
		} else {
			/**
			 * Recipient already exist
			 * formatting account no, according to account type
			 *
			 */
			String mFinalAccountNo = accountBean.getBeneAccountNo();
			// Account number format: an explicit account type wins; with none, IFT or OAT transfer
			// groups are formatted as saving accounts; any other group shows the number as
			// received.
			if (!TextUtils.isEmpty(accountBean.getBeneAccountType())) {
				mFinalAccountNo = Formatter.Account.format(accountBean.getBeneAccountNo(), SAccountListing.AccountType.fromString(accountBean.getBeneAccountType()));
			} else if (accountBean.getTransferServiceGrp().equalsIgnoreCase("IFT") ||
			           accountBean.getTransferServiceGrp().equalsIgnoreCase("OAT")) {
				mFinalAccountNo = Formatter.Account.format(accountBean.getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT);
			}
			String mCharacterSource = "";
			String mTempMiddleText = "";
			// In mode 0 both texts stay empty unless the service group description is set. The
			// ternary binds only the nickname case: with a nickname the text reads nickname, a
			// dash and the description, as in "Ana - Transfer"; without one it is just the
			// beneficiary name.
			if (displayMode == 0) {
				if (!TextUtils.isEmpty(accountBean.getTransferServiceGrpDesc())) {
					mTempMiddleText = TextUtils.isEmpty(accountBean.getNickName()) ? accountBean.getBeneficiaryName() :
							accountBean.getNickName() + " - " + accountBean.getTransferServiceGrpDesc();
					// The icon colour key uses the bare nickname or beneficiary name, without the
					// description.
					mCharacterSource = TextUtils.isEmpty(accountBean.getNickName()) ? accountBean.getBeneficiaryName() : accountBean.getNickName();
				}
			} else {
				mTempMiddleText = accountBean.getProductName();
				mCharacterSource = accountBean.getProductName();
			}
			holder.cartView.setTopText(accountBean.getBankName());
			holder.cartView.setMiddleText(mTempMiddleText);
			holder.cartView.setBottomText(mFinalAccountNo + " (" + accountBean.getBeneAccountCcy() + ")");

			holder.cartView.getGmpLeftIcon().setText(mTempMiddleText);
			// The colour index is the trimmed name length minus one, so a five-letter name passes
			// 4 and an empty source passes -1.
			holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(mCharacterSource.trim().length() - 1)));
			/**
			 * Check favourite value
			 *
			 */
			if (displayMode == 0) {

				holder.cartView.setFavourite(accountBean.getFavourite());
				if (accountBean.getFavourite())
					holder.cartView.setVisibilityFav(View.VISIBLE);
				else
					holder.cartView.setVisibilityFav(View.GONE);
			}
		}

		/**
		 * Assigning onClick event for holder {@link GreatMBCartCustomView}
		 *
		 */
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flatPosition captured at bind time is unflattened to a group and child
				// index, and the child is fetched from the current groups rather than reusing the
				// bound accountBean.
				ExpandableListPosition position = expandableList.getUnflattenedPosition(flatPosition);
				ExpandableGroup expandableGroup = expandableList.getExpandableGroup(position);
				clickListener.onRecyclerClick((SForexTransferBeneAccBean) getChild(expandableGroup, position.childPos));
			}
		});
	}

	/**
	 * A bean flagged by isCreate stands for the "transfer to new recipient" row rather than a
	 * stored beneficiary.
	 */
	private boolean isNewRecipient(SForexTransferBeneAccBean bean) {
		return bean.isCreate();
	}

	@Override
	public Filter getFilter() {
		return getBeneficiaryFilter();
	}

	public SHFilter getBeneficiaryFilter() {
		// Built on first use only; later calls return the same filter, tied to the groups shown at
		// that moment and to groupList.
		if (filter == null) {
			filter = new BeneficiaryFilter(expandableList.groups, groupList, this);
		}

		return filter;
	}

	private class BeneficiaryFilter extends SHFilter<AccountListBean> {

		public BeneficiaryFilter(List displayGroups, List refGroups, RecyclerView.Adapter relateViewAdapter) {
			super(displayGroups, refGroups, relateViewAdapter);
		}

		@Override
		public FilterResults filtering(CharSequence charSequence, FilterResults filterResults, List tmpList) {
			List<ForexAccBeneListBean> tempList = new ArrayList<>();
			for (int i = 0; i < tmpList.size(); i++) {
				ForexAccBeneListBean group = (ForexAccBeneListBean) tmpList.get(i);
				ArrayList<SForexTransferBeneAccBean> tmpAccountList = new ArrayList<>();

				boolean emptyGroup = true;
				for (int j = 0; j < group.getItemCount(); j++) {
					SForexTransferBeneAccBean originAcc = group.getItems().get(j);
					String mOriginalName = "";
					// Builds the same text the row shows for this displayMode, so a search matches
					// what the user sees. In mode 0 a missing service group description leaves the
					// name empty, and such a bean matches only an empty query.
					if (displayMode == 0) {
						if (!TextUtils.isEmpty(originAcc.getTransferServiceGrpDesc())) {
							mOriginalName = TextUtils.isEmpty(originAcc.getNickName()) ? originAcc.getBeneficiaryName() :
									originAcc.getNickName() + " - " + originAcc.getTransferServiceGrpDesc();
						}
					} else {
						mOriginalName = originAcc.getProductName();
					}
					if (mOriginalName.toUpperCase().contains(charSequence.toString().toUpperCase())) {
						emptyGroup = false;
						tmpAccountList.add(originAcc);
					}
				}
				// Groups without a match are dropped; matches are regrouped under the original
				// title in new group objects.
				if (!emptyGroup)
					tempList.add(new ForexAccBeneListBean(group.getTitle(), tmpAccountList));
			}

			filterResults.count = tempList.size();
			filterResults.values = tempList;


			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
			// Replacing the shown groups and calling notifyDataSetChanged redraws the list from
			// the filtered result.
			expandableList.groups = (List<AccountListBean>) filterResults.values;
			notifyDataSetChanged();
		}
	}

	public interface BeneficiaryClickListener {

		void onRecyclerClick(SForexTransferBeneAccBean accountBean);
	}

	public static class BeneficiaryChildViewHolder extends ChildViewHolder {

		private GreatMBCartCustomView cartView;

		public BeneficiaryChildViewHolder(View itemView) {
			super(itemView);
			cartView = (GreatMBCartCustomView) itemView.findViewById(R.id.gccvRecipient);
		}
	}
}
