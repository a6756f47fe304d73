/*
 * Shows transfer recipients, or accounts when mode is not 0, as children of an expandable grouped
 * list, each child drawn into a cart view with bank, name, formatted account number and a coloured
 * initial circle. A child whose create flag is set becomes a "transfer to new recipient" row, and
 * tapping it goes to a separate listener callback. getFilter lazily builds one BeneficiaryFilter
 * that holds both the displayed group list and the constructor's original groups. Each filter run
 * matches children by display name against the original groups, then swaps the displayed groups
 * and redraws. The mode value steers naming, favourite markers and which children the filter may
 * return.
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
import com.norlanix.brivevex.mbanking2.bean.FTAccBeneListBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.account.AccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferBeneAccBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryExpandableAdapter extends ExpandableViewBaseAdapter implements Filterable {
    /**
     * Built on the first getFilter or beneficiaryFilter call and reused after that, so every query
     * goes through the same instance.
     */
    private BeneficiaryFilter filter;
    /**
     * The list given to the constructor, kept unchanged so that each filter run starts from the
     * full set rather than from the last result.
     */
    private List<? extends ExpandableGroup> groups;
    /**
     * Also decides whether favourites are shown and whether the filter skips each group's first
     * child.
     */
    private int mode;//0 = beneficiary, other = account

    /**
     * May stay null; only the new-recipient branch of the click handler checks for that.
     */
    private OnBeneficiaryClickListener listener;

    public void setListener(OnBeneficiaryClickListener listener) {
        this.listener = listener;
    }

    public interface OnBeneficiaryClickListener {
        void onRecyclerClick(STransferBeneAccBean bean);

        void onRecyclerAddClick();
    }

    /**
     * The mode is fixed here for the adapter's lifetime; the base adapter receives the same group
     * list.
     */
    public BeneficiaryExpandableAdapter(int mode, Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        this.groups = groups;
        this.mode = mode;
    }

    public BeneficiaryChildViewHolder createBeneficiaryViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_transfer_choose_recipient, parent, false);
        return new BeneficiaryChildViewHolder(view);
    }

    /**
     * The left icon's image and text are cleared first because holders are recycled, so a "+" or
     * name from an earlier row does not carry over.
     */
    public void bindBeneficiaryChild(BeneficiaryChildViewHolder holder, int groupPosition, ExpandableGroup group, int childPosition) {
        final STransferBeneAccBean bean = (STransferBeneAccBean) getChild(group, childPosition);
        holder.cartView.getGmpLeftIcon().setImageResource(0);
        holder.cartView.getGmpLeftIcon().setText(null);

        if (isNewRecipient(bean)) {
            holder.cartView.setTopText("");
            holder.cartView.setMiddleText(context.getString(R.string.mb2_transfer_lbl_transferToNewRecipient));
            holder.cartView.setBottomText(context.getString(R.string.mb2_transfer_lbl_tapHereToTransferToNewRecipient));
            holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.cartView.getGmpLeftIcon().setText("+");
            // Outside mode 0 the favourite marker is left as it is.
            if (mode == 0) {
                holder.cartView.setFavourite(false);
                holder.cartView.setVisibilityFav(View.GONE);
            }
        } else {
            // With an account type, the number is formatted for that type; without one, only the
            // IFT and OAT service groups are formatted as saving accounts, and any other group
            // shows the raw number.
            String beneAccountNo = bean.getBeneAccountNo();
            if (!TextUtils.isEmpty(bean.getBeneAccountType())) {
                beneAccountNo = Formatter.Account.format(bean.getBeneAccountNo(), SAccountListing.AccountType.fromString(bean.getBeneAccountType()));
            } else {
                if (bean.getTransferServiceGrp().equalsIgnoreCase("IFT") || bean.getTransferServiceGrp().equalsIgnoreCase("OAT")) {
                    beneAccountNo = Formatter.Account.format(bean.getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT);
                }
            }

            // In mode 0 both strings stay empty when the service group description is empty; for
            // example a nickname "Mum" with description "IFT" gives the name "Mum - IFT" and the
            // circle text "Mum".
            String beneName = "";
            String circleText = "";
            if (mode == 0) {
                if (!TextUtils.isEmpty(bean.getTransferServiceGrpDesc())) {
                    if (TextUtils.isEmpty(bean.getNickName())) {
                        beneName = bean.getBeneficiaryName();
                    } else {
                        beneName = bean.getNickName() + " - " + bean.getTransferServiceGrpDesc();
                    }

                    circleText = TextUtils.isEmpty(bean.getNickName()) ? bean.getBeneficiaryName() : bean.getNickName();
                }
            } else {
                beneName = bean.getProductName();
                circleText = bean.getProductName();
            }

            holder.cartView.setTopText(bean.getBankName());
            holder.cartView.setMiddleText(beneName);
            holder.cartView.setBottomText(beneAccountNo + " (" + bean.getBeneAccountCcy() + ")");

            holder.cartView.getGmpLeftIcon().setText(beneName);
            // The colour index is the trimmed circle text length minus one: "Mum" gives 2, and an
            // empty circle text passes -1.
            holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(circleText.trim().length() - 1)));

            // Only mode 0 shows the favourite star, and only for beans flagged as favourite.
            if (mode == 0) {
                holder.cartView.setFavourite(bean.getFavourite());
                if (bean.getFavourite()) {
                    holder.cartView.setVisibilityFav(View.VISIBLE);
                } else {
                    holder.cartView.setVisibilityFav(View.GONE);
                }
            }
        }

        // The handler is set again on each bind so that it captures the bean of the row now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // New-recipient rows call onRecyclerAddClick when a listener is set; otherwise the
                // bound bean goes to onRecyclerClick.
                if (isNewRecipient(bean) && listener != null) {
                    listener.onRecyclerAddClick();
                } else {
                    listener.onRecyclerClick(bean);
                }
            }
        });
    }

    private boolean isNewRecipient(STransferBeneAccBean bean) {
        return bean.isCreate();
    }

    @Override
    public Filter getFilter() {
        beneficiaryFilter();

        return filter;
    }

    public SHFilter beneficiaryFilter() {
        if (filter == null) {
            // The first list is what the base adapter currently shows; the second is the full
            // original list that filtering reads from.
            filter = new BeneficiaryFilter(expandableList.groups, groups, this);
        }
        return filter;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The flat position fills the groupPosition parameter, which the bind method does not
        // read.
        bindBeneficiaryChild((BeneficiaryChildViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createBeneficiaryViewHolder(parent, viewType);
    }

    public static class BeneficiaryChildViewHolder extends ChildViewHolder {
        private GreatMBCartCustomView cartView;

        public BeneficiaryChildViewHolder(View itemView) {
            super(itemView);

            cartView = itemView.findViewById(R.id.gccvRecipient);
        }
    }

    private class BeneficiaryFilter extends SHFilter<AccountListBean> {

        public BeneficiaryFilter(List groups, List originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence constraint, FilterResults filterResults, List originalGroups) {
            List<FTAccBeneListBean> filteredGroupList = new ArrayList<>();
            for (int i = 0; i < originalGroups.size(); i++) {
                FTAccBeneListBean originalGroup = (FTAccBeneListBean) originalGroups.get(i);
                List<STransferBeneAccBean> filteredItemList = new ArrayList<>();
                boolean anyMatch = false;
                // in beneficiary mode the first item of each group is skipped
                for (int j = (mode == 0) ? 1 : 0; j < originalGroup.getItemCount(); j++) {
                    STransferBeneAccBean sTransferBeneAccBean = originalGroup.getItems().get(j);
                    String beneName = "";
                    // The name is built the same way as in bindBeneficiaryChild, so the filter
                    // matches what the row displays; in mode 0 an empty service description leaves
                    // it empty.
                    if (mode == 0) {
                        if (!TextUtils.isEmpty(sTransferBeneAccBean.getTransferServiceGrpDesc())) {
                            if (TextUtils.isEmpty(sTransferBeneAccBean.getNickName())) {
                                beneName = sTransferBeneAccBean.getBeneficiaryName();
                            } else {
                                beneName = sTransferBeneAccBean.getNickName() + " - " + sTransferBeneAccBean.getTransferServiceGrpDesc();
                            }
                        }
                    } else {
                        beneName = sTransferBeneAccBean.getProductName();
                    }

                    // Case-insensitive substring test, so an empty query matches every child the
                    // loop visits, and an empty name matches only an empty query.
                    if (beneName.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItemList.add(sTransferBeneAccBean);
                        anyMatch = true;
                    }
                }

                // Groups left with no matching child are dropped entirely rather than shown empty.
                if (!anyMatch) continue;
                filteredGroupList.add(new FTAccBeneListBean(originalGroup.getTitle(), filteredItemList));
            }
            // The count is the number of groups kept, not the number of children.
            filterResults.count = filteredGroupList.size();
            filterResults.values = filteredGroupList;
            return filterResults;
        }

        /**
         * Replaces the displayed groups with the filtered ones
         *
         * @param charSequence char sequence from filter input
         * @param filterResults filter result data
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            expandableList.groups = (List<FTAccBeneListBean>) filterResults.values;
            // Needed because replacing the group list changes every flat position, so all rows
            // must be rebound.
            notifyDataSetChanged();
        }
    }
}
