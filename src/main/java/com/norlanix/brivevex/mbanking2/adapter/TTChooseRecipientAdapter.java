/*
 * Lists transfer recipients as child rows of an expandable RecyclerView grouped under
 * TTChooseRecipientBean titles, where a child flagged as "create" acts as an add-new-recipient
 * entry. Binding fills each row from an STTListBeneficiaryTT and from the source account that each
 * view holder reads from the hosting Activity's intent, and the source account's currency decides
 * which currency the row shows. Taps go to the RecipientClickListener: the create entry triggers
 * onRecyclerAddClick, and any other row passes its recipient. The keyword filter matches on
 * nickname or beneficiary name, rebuilds the groups and installs them in the inherited
 * expandableList before a full refresh.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.app.Activity;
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
import com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer.TTChooseRecipientBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBeneficiaryTT;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TTChooseRecipientAdapter extends ExpandableViewBaseAdapter implements Filterable {

    /**
     * Checked at tap time rather than bind time, so a listener set after rows are bound still
     * receives taps.
     */
    private RecipientClickListener listener;
    /**
     * Created once by obtainFilter and reused.
     */
    private RecipientFilter        filter;

    /**
     * Also handed to the superclass; obtainFilter passes it to the filter as its filtered list.
     */
    private List<? extends ExpandableGroup> groups;

    public TTChooseRecipientAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);

        this.groups = groups;
    }

    public void setListener(RecipientClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createRecipientViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Safe to cast because every child holder is created by createRecipientViewHolder.
        bindViewHolder((RecipientViewHolder) holder, flatPosition, group, childIndex);
    }

    public RecipientViewHolder createRecipientViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_telegraphic_transfer_choose_recipient, parent, false);

        return new RecipientViewHolder(view);
    }

    public void bindViewHolder(RecipientViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Declared final so the click listener below can capture the recipient bound to this row.
        final STTListBeneficiaryTT recipient = (STTListBeneficiaryTT) getChild(group, childIndex);

        // The create entry gets fixed strings, a "+" icon and no favourite star. Its top text is
        // cleared.
        if (recipient.isCreate()) {
            holder.cartView.setTopText("");
            holder.cartView.setMiddleText(context.getString(R.string.mb2_tt_lbl_addNewRecipient));
            holder.cartView.setBottomText(context.getString(R.string.mb2_tt_lbl_transferToNewReceipt));
            holder.cartView.setVisibilityFav(View.GONE);
            holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, R.color.circleRandomColor4));
            holder.cartView.getGmpLeftIcon().setText("+");
        } else {
            // The top line is the bank name and the bank id joined by a hyphen.
            holder.cartView.setTopText(recipient.getBankName() + "-" + recipient.getBankId());

            // With an IDR source account (compared ignoring case), the recipient's own account
            // currency is shown; otherwise the source account's currency is shown, so a USD source
            // produces "12345(USD)".
            if (holder.account.getCurrencyCode().equalsIgnoreCase("IDR")){
                recipient.getNegateCurrency();
                holder.cartView.setBottomText(recipient.getBeneAccountNo() + "(" + recipient.getBeneAccountCcy() + ")");
            } else {
                holder.cartView.setBottomText(recipient.getBeneAccountNo() + "(" + holder.account.getCurrencyCode() + ")");
            }

            // A non-empty nickname is preferred for the middle text and the icon, and the
            // beneficiary name is the fallback.
            if (!TextUtils.isEmpty(recipient.getNickName())) {
                holder.cartView.setMiddleText(recipient.getNickName());
                holder.cartView.getGmpLeftIcon().setText(recipient.getNickName());
                // The colour index is the trimmed text length minus one, so the nickname "Home"
                // (length 4) selects index 3, and names of equal length share a colour.
                holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(recipient.getNickName().trim().length() - 1)));
            } else {
                holder.cartView.setMiddleText(recipient.getBeneficiaryName());
                holder.cartView.getGmpLeftIcon().setText(recipient.getBeneficiaryName());
                holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(recipient.getBeneficiaryName().trim().length() - 1)));
            }
            // Both branches set the star's visibility because recycled rows would otherwise keep
            // the star from their previous binding.
            if (recipient.isFavFlag()) {
                holder.cartView.setVisibilityFav(View.VISIBLE);
                holder.cartView.setFavourite(recipient.isFavFlag());
            } else {
                holder.cartView.setVisibilityFav(View.GONE);
            }
        }

        // A new listener is set on every bind and replaces the previous one, so after recycling a
        // tap refers to the recipient currently bound to the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The create entry reports a tap without a recipient; every other row passes
                    // the recipient it shows.
                    if (recipient.isCreate()){
                        listener.onRecyclerAddClick();
                    } else {
                        listener.onRecyclerClick(recipient);
                    }
                }
            }
        });
    }

    public SHFilter obtainFilter() {
        // Built on the first call; the lists it holds are those present at that moment.
        if (filter == null)
            filter = new RecipientFilter(expandableList.groups, groups, this);

        return filter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Filter getFilter() {
        return obtainFilter();
    }

    public class RecipientViewHolder extends ChildViewHolder {

        private GreatMBCartCustomView cartView;
        private STTOBAccountList account;

        public RecipientViewHolder(View itemView) {
            super(itemView);

            cartView = itemView.findViewById(R.id.ItemGccvRecipient);
            // Requires the row's context to be an Activity whose intent extras contain a
            // parcelable source account under this key; it is read once per holder and then used
            // on every bind.
            account = ((Activity)itemView.getContext()).getIntent().getExtras().getParcelable("key sof account selected");
        }


    }

    private class RecipientFilter extends SHFilter<TTChooseRecipientBean> {

        public RecipientFilter(List originalList, List<? extends ExpandableGroup> filteredList, RecyclerView.Adapter adapter) {
            super(originalList, filteredList, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence targetKeywoard, FilterResults results, List<TTChooseRecipientBean> originalList) {
            boolean empty;

            List<TTChooseRecipientBean> resultList = new ArrayList<>();
            for (int j = 0; j < originalList.size(); j++) {
                TTChooseRecipientBean group = originalList.get(j);
                ArrayList<STTListBeneficiaryTT> childGroup = new ArrayList<>();

                empty = true;
                // the first child is skipped
                for (int i = 1; i < group.getItemCount(); i++) {
                    STTListBeneficiaryTT childBean = group.getItems().get(i);

                    if (!TextUtils.isEmpty(childBean.getNickName())) {
                        if (childBean.getNickName().toUpperCase().contains(targetKeywoard.toString().toUpperCase())) {
                            childGroup.add(childBean);
                            empty = false;
                        }
                    } else {
                        if (childBean.getBeneficiaryName().toUpperCase().contains(targetKeywoard.toString().toUpperCase())) {
                            childGroup.add(childBean);
                            empty = false;
                        }
                    }
                }

                if (!empty)
                    resultList.add(new TTChooseRecipientBean(group.getTitle(), childGroup));

            }

            // The count is the number of groups that still have at least one match.
            results.count = resultList.size();
            results.values = resultList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the filtered groups into the expandable list and refreshes every row, because
            // the group structure may be entirely different.
            TTChooseRecipientAdapter.this.expandableList.groups = (List<? extends ExpandableGroup>) results.values;
            TTChooseRecipientAdapter.this.notifyDataSetChanged();
        }

    }


    public interface RecipientClickListener {
        /**
         * Receives the tapped recipient for any row other than the create entry.
         */
        void onRecyclerClick(STTListBeneficiaryTT recipient);
        /**
         * Called with no argument when the create entry is tapped.
         */
        void onRecyclerAddClick();
    }

}
