/*
 * Shows expandable portfolio groups whose children are drawn from an EagPortfolioUiStyleBean that
 * can fill up to six rows of paired text views. Binding first hides every row and then reveals
 * only the rows that have data in the style bean. A lazily built PortfolioFilter, returned by
 * getFilter, rebuilds the visible groups from the original list by a case-insensitive match on
 * each product's med level, then swaps them into expandableList.groups. A tap on the first row
 * reaches the OnPortfolioClickListener only when that row shows its right arrow.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioListBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioResultBean;
import com.norlanix.brivevex.mbanking2.bean.expandable.eag.EagPortfolioUiStyleBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EagPortfolioAdapter
        extends ExpandableViewBaseAdapter<ExpandableViewBaseAdapter.HeaderViewHolder, ChildViewHolder,
                EagPortfolioListBean, EagPortfolioResultBean> {
    /**
     * Optional; while it is null, taps on row 1 do nothing.
     */
    private OnPortfolioClickListener recyclerClickListener;
    /**
     * Created on the first getFilter or getPortfolioFilter call and reused after that.
     */
    private PortfolioFilter portfolioFilter;
    /**
     * Keeps the constructor's list as the unfiltered source for filtering; publishing results
     * replaces expandableList.groups but never this reference, so every new query starts from the
     * full data.
     */
    private List<? extends ExpandableGroup> groupList;

    @Override
    public Filter getFilter() {
        // This is the Filterable entry point, and it returns the same cached filter instance as
        // getPortfolioFilter.
        return getPortfolioFilter();
    }

    public EagPortfolioAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(context, groups);
        groupList = groups;
    }

    public void setRecyclerClickListener(OnPortfolioClickListener listener) {
        this.recyclerClickListener = listener;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Every child uses one layout, whatever viewType is passed.
        return new PortfolioViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_eag_portfolio_content, parent, false));
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int i, ExpandableGroup group, int i1) {
        // i1 is the child's index within its group; the flat position i is not used here.
        final EagPortfolioResultBean portfolioResultBean = getChild(group, i1);
        final PortfolioViewHolder productHolder = (PortfolioViewHolder) holder;

        // Holders are recycled, so all rows are hidden first; a row left visible by an earlier
        // child with more data would otherwise show stale text. Each block below can only make
        // rows visible again.
        productHolder.row1Parent.setVisibility(View.GONE);
        productHolder.row2Color.setVisibility(View.GONE);
        productHolder.row3Parent.setVisibility(View.GONE);
        productHolder.row4Parent.setVisibility(View.GONE);
        productHolder.row5Parent.setVisibility(View.GONE);
        productHolder.row6Parent.setVisibility(View.GONE);

        EagPortfolioUiStyleBean eagPortfolioUiStyleBean = portfolioResultBean.getEagPortfolioUiStyleBean();

        // Row 1 puts the top value in the middle slot and the bottom value in the bottom slot.
        // Rows 2 to 6 use the top and middle slots instead.
        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow1() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row1 = eagPortfolioUiStyleBean.getEagPortfolioUiRow1();
            productHolder.row1Parent.setVisibility(View.VISIBLE);
            productHolder.row1Left.setMiddleText(row1.getTopValue());
            productHolder.row1Left.setBottomText(row1.getBottomValue());
        }

        // The arrow flag is checked separately from row 1's data. When the flag is set, row 1 gets
        // the theme's selectableItemBackground as touch feedback, which matches the condition the
        // click listener checks. Otherwise the background is cleared and the arrow is hidden.
        if (eagPortfolioUiStyleBean.isShowArrowRightRow1()) {
            productHolder.row1Right.setVisibility(View.VISIBLE);

            int[] attrs = new int[]{R.attr.selectableItemBackground};

            // The TypedArray is read once and recycled right away. getResourceId returns 0 if the
            // theme lacks the attribute.
            TypedArray typedArray = context.obtainStyledAttributes(attrs);
            productHolder.row1Parent.setBackgroundResource(typedArray.getResourceId(0, 0));
            typedArray.recycle();
        } else {
            productHolder.row1Parent.setBackgroundColor(Color.TRANSPARENT);
            productHolder.row1Right.setVisibility(View.GONE);
        }

        // Row 2 is a single view whose background color comes from the row bean.
        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow2() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row2 = eagPortfolioUiStyleBean.getEagPortfolioUiRow2();
            productHolder.row2Color.setVisibility(View.VISIBLE);
            productHolder.row2Color.setTopText(row2.getTopValue());
            productHolder.row2Color.setMiddleText(row2.getBottomValue());
            productHolder.row2Color.setBackgroundColor(row2.getColor());
        }

        // The left and right halves of rows 3 to 6 share one parent, so either half being present
        // makes the whole row visible.
        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow3Left() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row3Left = eagPortfolioUiStyleBean.getEagPortfolioUiRow3Left();
            productHolder.row3Parent.setVisibility(View.VISIBLE);
            productHolder.row3Left.setTopText(row3Left.getTopValue());
            productHolder.row3Left.setMiddleText(row3Left.getBottomValue());
        }

        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow3Right() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row3Right = eagPortfolioUiStyleBean.getEagPortfolioUiRow3Right();
            productHolder.row3Parent.setVisibility(View.VISIBLE);
            productHolder.row3Right.setTopText(row3Right.getTopValue());
            productHolder.row3Right.setMiddleText(row3Right.getBottomValue());
        }

        // Same left/right pattern as row 3.
        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow4Left() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row4Left = eagPortfolioUiStyleBean.getEagPortfolioUiRow4Left();
            productHolder.row4Parent.setVisibility(View.VISIBLE);
            productHolder.row4Left.setTopText(row4Left.getTopValue());
            productHolder.row4Left.setMiddleText(row4Left.getBottomValue());
        }

        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow4Right() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row4Right = eagPortfolioUiStyleBean.getEagPortfolioUiRow4Right();
            productHolder.row4Parent.setVisibility(View.VISIBLE);
            productHolder.row4Right.setTopText(row4Right.getTopValue());
            productHolder.row4Right.setMiddleText(row4Right.getBottomValue());
        }

        // Same left/right pattern as row 3.
        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow5Left() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row5Left = eagPortfolioUiStyleBean.getEagPortfolioUiRow5Left();
            productHolder.row5Parent.setVisibility(View.VISIBLE);
            productHolder.row5Left.setTopText(row5Left.getTopValue());
            productHolder.row5Left.setMiddleText(row5Left.getBottomValue());
        }

        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow5Right() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row5Right = eagPortfolioUiStyleBean.getEagPortfolioUiRow5Right();
            productHolder.row5Parent.setVisibility(View.VISIBLE);
            productHolder.row5Right.setTopText(row5Right.getTopValue());
            productHolder.row5Right.setMiddleText(row5Right.getBottomValue());
        }

        // Same left/right pattern as row 3.
        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow6Left() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row6Left = eagPortfolioUiStyleBean.getEagPortfolioUiRow6Left();
            productHolder.row6Parent.setVisibility(View.VISIBLE);
            productHolder.row6Left.setTopText(row6Left.getTopValue());
            productHolder.row6Left.setMiddleText(row6Left.getBottomValue());
        }

        if (eagPortfolioUiStyleBean.getEagPortfolioUiRow6Right() != null) {
            EagPortfolioUiStyleBean.EagPortfolioUiRowBean row6Right = eagPortfolioUiStyleBean.getEagPortfolioUiRow6Right();
            productHolder.row6Parent.setVisibility(View.VISIBLE);
            productHolder.row6Right.setTopText(row6Right.getTopValue());
            productHolder.row6Right.setMiddleText(row6Right.getBottomValue());
        }
    }

    /**
     * The filter is given the currently shown groups, the original groupList and this adapter. It
     * is built once, so it keeps the groupList reference from the first call.
     */
    public SHFilter getPortfolioFilter() {
        if (portfolioFilter == null) {
            portfolioFilter = new PortfolioFilter(expandableList.groups, groupList, this);
        }
        return portfolioFilter;
    }

    /**
     * Caches the views of all six rows so binding does no lookups.
     */
    private class PortfolioViewHolder extends ChildViewHolder {
        private RelativeLayout row1Parent;
        private GreatMBTextView3T row1Left;
        private ImageView row1Right;
        private GreatMBTextView3T row2Color;
        private LinearLayout row3Parent;
        private GreatMBTextView3T row3Left;
        private GreatMBTextView3T row3Right;
        private LinearLayout row4Parent;
        private GreatMBTextView3T row4Left;
        private GreatMBTextView3T row4Right;
        private LinearLayout row5Parent;
        private GreatMBTextView3T row5Left;
        private GreatMBTextView3T row5Right;
        private LinearLayout row6Parent;
        private GreatMBTextView3T row6Left;
        private GreatMBTextView3T row6Right;

        public PortfolioViewHolder(View itemView) {
            super(itemView);
            row1Parent = itemView.findViewById(R.id.ItemRlRow1Parent);
            row1Left = itemView.findViewById(R.id.ItemGtv3TRow1Left);
            row1Right = itemView.findViewById(R.id.ItemIvRow1Right);
            row2Color = itemView.findViewById(R.id.ItemGtv3TRow2Color);
            row3Parent = itemView.findViewById(R.id.ItemLlRow3Parent);
            row3Left = itemView.findViewById(R.id.ItemGtv3TRow3Left);
            row3Right = itemView.findViewById(R.id.ItemGtv3TRow3Right);
            row4Parent = itemView.findViewById(R.id.ItemLlRow4Parent);
            row4Left = itemView.findViewById(R.id.ItemGtv3TRow4Left);
            row4Right = itemView.findViewById(R.id.ItemGtv3TRow4Right);
            row5Parent = itemView.findViewById(R.id.ItemLlRow5Parent);
            row5Left = itemView.findViewById(R.id.ItemGtv3TRow5Left);
            row5Right = itemView.findViewById(R.id.ItemGtv3TRow5Right);
            row6Parent = itemView.findViewById(R.id.ItemLlRow6Parent);
            row6Left = itemView.findViewById(R.id.ItemGtv3TRow6Left);
            row6Right = itemView.findViewById(R.id.ItemGtv3TRow6Right);

            // The position is resolved when the tap happens, not captured at bind time, so it
            // stays correct after recycling or filtering. The unflattened position gives the group
            // and the child index within it.
            row1Parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExpandableListPosition expandableListPosition = expandableList.getUnflattenedPosition(getAdapterPosition());
                    ExpandableGroup expandableGroup = expandableList.getExpandableGroup(expandableListPosition);
                    EagPortfolioResultBean product = getChild(expandableGroup, expandableListPosition.childPos);

                    // The tap is forwarded only when the arrow is shown and a listener is set, the
                    // same condition that gives row 1 its touch feedback.
                    if (product.getEagPortfolioUiStyleBean().isShowArrowRightRow1() && recyclerClickListener != null) {
                        recyclerClickListener.onRecyclerClick(product);
                    }
                }
            });
        }
    }

    /**
     * Filters the group list by the typed text and redraws the adapter with the groups that match.
     */
    private class PortfolioFilter extends SHFilter<EagPortfolioListBean> {

        public PortfolioFilter(List groups, List originalGroups, RecyclerView.Adapter adapter) {
            super(groups, originalGroups, adapter);
        }

        @Override
        public FilterResults filtering(CharSequence charSequence, FilterResults filterResults, List originalGroups) {
            List<EagPortfolioListBean> searchResult = new ArrayList<>();

            for (int i = 0; i < originalGroups.size(); i++) {
                EagPortfolioListBean group = (EagPortfolioListBean) originalGroups.get(i);
                ArrayList<EagPortfolioResultBean> searchItems = new ArrayList<>();
                // Stays true until at least one child matches; groups with no match are left out
                // of the results.
                boolean noResult = true;

                for (int j = 0; j < group.getItemCount(); j++) {
                    EagPortfolioResultBean productList = group.getItems().get(j);
                    if (productList.getsEagFilterBean().getProductMedLevel().toUpperCase().contains(charSequence.toString().toUpperCase())) {
                        searchItems.add(productList);
                        noResult = false;
                    }
                }

                if (!noResult) {
                    // Each matching group is rebuilt as a new EagPortfolioListBean with the same
                    // title and expand state, so the original groups keep all their children.
                    searchResult.add(new EagPortfolioListBean(group.getTitle(), searchItems, group.isExpand()));
                }
            }
            // The count and values are written into the FilterResults object passed in, and the
            // same object is returned.
            filterResults.count = searchResult.size();
            filterResults.values = searchResult;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps in the filtered groups that the expandable list reads and redraws every row.
            expandableList.groups = (List) filterResults.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped child bean when its row 1 shows the arrow.
     */
    public interface OnPortfolioClickListener {
        void onRecyclerClick(EagPortfolioResultBean portfolioResultBean);
    }
}
