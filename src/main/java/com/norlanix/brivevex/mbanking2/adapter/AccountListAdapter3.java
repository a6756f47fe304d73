/*
 * Binds the child rows of an expandable account list, where each child SAccountListing becomes
 * either an account row or an add-new row. getChildViewType picks the row kind from the child's
 * isCreateNew flag, onCreateChildViewHolder inflates the matching layout and onBindChildViewHolder
 * fills it, so all three must agree on the two view-type ids. Each holder turns a tap back into a
 * group and child through the inherited expandableList. It then passes that child to the optional
 * OnAccountClickListener: account rows go to onRecyclerClick and add-new rows to
 * onRecyclerNewClick.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.account.AccountListBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewA;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class AccountListAdapter3 extends ExpandableViewBaseAdapter<ExpandableViewBaseAdapter.HeaderViewHolder, ChildViewHolder, AccountListBean, SAccountListing> {
    /**
     * Child view-type ids shared by getChildViewType, onCreateChildViewHolder,
     * onBindChildViewHolder and isChild. They can serve as switch case labels only because they
     * are final ints initialised with constants.
     */
    private final int viewTypeAccount = 3;
    private final int viewTypeAddNew = 4;
    /**
     * Stays null until setClickListener is called; both click handlers check for null, so taps
     * before then do nothing.
     */
    private OnAccountClickListener clickListener;

    public AccountListAdapter3(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
    }

    public void setClickListener(OnAccountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Any id other than the two child types falls through to the exception below, so a new
        // child type needs a case here as well as in isChild.
        switch (viewType) {
            case viewTypeAccount:
                return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_acc_content, parent, false));
            case viewTypeAddNew:
                View viAdd = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_acc_content_add, parent, false);
                return new AddNewViewHolder(viAdd);
        }
        throw new IllegalArgumentException("Invalid viewType");
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The type is taken from the flat position, and the casts below assume it names the same
        // type the holder was created for.
        final int viewType = getItemViewType(flatPosition);
        SAccountListing data = getChild(group, childIndex);
        switch (viewType) {
            case viewTypeAccount:
                String productNo;
                // Credit-card entries show the card number; every other account type shows the
                // account number.
                if (data.getAccountType().equals(SAccountListing.AccountType.CREDIT_CARD)){
                    productNo = data.getCcNumber();
                }else{
                    productNo = data.getAccountNo();
                }
                AccountViewHolder viHolder = (AccountViewHolder) holder;

                viHolder.amountView.setText(SHUtils.convertCurrencyAmount(data.getAccountCcy(), data.getAvailableBalance()));
                viHolder.productNameView.setHeader(data.getProductName());
                // TextUtils.isEmpty is true for null as well as for a zero-length string, so a
                // missing number becomes a single space.
                viHolder.productNameView.setRightText(TextUtils.isEmpty(productNo) ? " " : productNo);
                // Holders are recycled, so the label is hidden explicitly for non-structured
                // products. Without that, a row bound earlier to a structured product would keep
                // showing it.
                if(data.isStructured()) {
                    viHolder.structuredView.setVisibility(View.VISIBLE);
                    viHolder.structuredView.setText(context.getString(R.string.mb2_ao_lbl_timeDepositProductStructure));
                }else {
                    viHolder.structuredView.setVisibility(View.GONE);
                }
                break;
            case viewTypeAddNew:
                AddNewViewHolder viHolderAdd = (AddNewViewHolder) holder;
                viHolderAdd.applyView.setHeader(data.getAddNewTitle());
                viHolderAdd.applyView.setRightText(data.getAddNewDescription());
                break;
        }
    }

    @Override
    public int getChildViewType(int flatPosition, ExpandableGroup group, int childIndex) {
        final SAccountListing list = getChild(group, childIndex);
        // Only children flagged isCreateNew get the add-new layout; every other child is treated
        // as an account.
        if (list.isCreateNew()) return viewTypeAddNew;
        return viewTypeAccount;
    }

    @Override
    public boolean isChild(int viewType) {
        return viewType == viewTypeAddNew || viewType == viewTypeAccount;
    }

    /**
     * Fonts and the left size are applied once when the holder is built, so binding only has to
     * set texts and visibility.
     */
    private class AccountViewHolder extends ChildViewHolder {
        private ImageView iconView;
        private GreatMBTextViewA productNameView;
        private GreatMBTextView amountView;
        private GreatMBTextView structuredView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ItemIvIcon);
            productNameView = itemView.findViewById(R.id.ItemGtvProductName);
            productNameView.setLeftSize(16);
            productNameView.setHeaderTypeface("TheSans-B7Bold.otf");
            productNameView.setRightTypeface("TheSans-B4SemiLight.otf");
            amountView = itemView.findViewById(R.id.ItemGtvAmount);
            amountView.setTypeface("TheSans-B6SemiBold.otf");
            structuredView = itemView.findViewById(R.id.gtvStructuredProduct);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is a flat index over headers and visible children, and
                    // getUnflattenedPosition maps it back to a group and child. For example, if
                    // group 0 is expanded with two children, flat 0 to 2 are its header and
                    // children, 3 is group 1's header and 4 is group 1's child 0.
                    ExpandableListPosition clickedItem = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup expandable = expandableList.getExpandableGroup(clickedItem);
                    if (clickListener != null) {
                        clickListener.onRecyclerClick(getChild(expandable, clickedItem.childPos));
                    }
                }
            });
        }
    }


    /**
     * Resolves the tapped child the same way as account rows, but reports it through
     * onRecyclerNewClick.
     */
    private class AddNewViewHolder extends ChildViewHolder {
        private GreatMBTextViewA applyView;

        private AddNewViewHolder(View itemView) {
            super(itemView);
            applyView = itemView.findViewById(R.id.ItemGtvApply);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpandableListPosition clickedItem = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup expandable = expandableList.getExpandableGroup(clickedItem);
                    if (clickListener != null) {
                        clickListener.onRecyclerNewClick(getChild(expandable, clickedItem.childPos));
                    }
                }
            });
        }
    }

    /**
     * Which callback fires depends only on the row's view type; both receive the SAccountListing
     * behind the tapped row.
     */
    public interface OnAccountClickListener {
        void onRecyclerClick(SAccountListing data);

        void onRecyclerNewClick(SAccountListing data);
    }
}
