/*
 * Displays a list of AccountDetailBean rows in a RecyclerView and hands row layout creation and
 * binding to a UIStyle.UIDetail helper. Each bean's UI type also serves as the RecyclerView view
 * type, so getItemViewType and onCreateViewHolder convert between the enum and its integer.
 * Binding attaches a click handler that forwards to the page controller, but only for clickable
 * beans. It then applies the bean's optional spacing as padding before UIDetail fills the row.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;

public class AccountDetailAdapter extends SHRecyclerArrayAdapter<AccountDetailBean, RecyclerView.ViewHolder>{

    private IAccPageController presenter;

    private UIStyle.UIDetail uiDetail;

    public AccountDetailAdapter(Context context, IAccPageController presenter) {
        super(context);

        this.presenter = presenter;

        // Row clicks reach the presenter through the listener set in onBindViewHolder, not through
        // this callback, whose body is empty.
        uiDetail = new UIStyle.UIDetail(context, new UIStyle.UIDetail.OnCardViewItemClick() {
            @Override
            public void onClick(AccountDetailBean detail) {

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return uiDetail.onCreateViewHolder(AccountDetailBean.UiType.fromInteger(viewType), parent);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder receives this integer as viewType and turns it back into a UiType
        // with fromInteger, so the two mappings must stay inverse.
        return getItem(position).getUiType().getValue();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AccountDetailBean bean = getItem(position);



        // Holders are recycled, so a non-clickable row must clear the listener explicitly;
        // otherwise it would keep the click handler of the bean it showed before.
        if (bean.isClickableItem())
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onRecyclerClick(mContext, bean);
                }
            });
        else
            holder.itemView.setOnClickListener(null);

        if (bean.getMargin()!= null)
            applyMargin(mContext, holder.itemView, bean.getMargin());

        uiDetail.onBindViewHolder(holder, bean);
    }

    /**
     * Converts each side from dp to pixels with SHUtils and sets it as the view's padding; the
     * null check repeats the caller's check.
     */
    private static void applyMargin(Context context, View v, GMargin margin) {
        if (margin != null)
            v.setPadding(SHUtils.applyDimensionDp(context, margin.getLeft()),
                    SHUtils.applyDimensionDp(context, margin.getTop()),
                    SHUtils.applyDimensionDp(context, margin.getRight()),
                    SHUtils.applyDimensionDp(context, margin.getBottom()));
    }

}
