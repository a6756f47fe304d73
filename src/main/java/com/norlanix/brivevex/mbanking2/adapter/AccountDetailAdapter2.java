/*
 * Shows a list of AccountDetailBean rows in a RecyclerView and hands view creation and binding to
 * a UIStyle.UIDetail helper, keyed by each item's UiType. The UiType's integer value serves as the
 * RecyclerView view type and is turned back into a UiType when holders are created. Clicks reach
 * the IEagleEyeController by two routes: whole-row clicks for items marked clickable, and
 * card-item clicks forwarded from UIDetail.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.IEagleEyeController;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;

public class AccountDetailAdapter2 extends SHRecyclerArrayAdapter<AccountDetailBean, RecyclerView.ViewHolder> {
    private UIStyle.UIDetail uiDetail;
    private IEagleEyeController controller;

    public AccountDetailAdapter2(final Context context, IEagleEyeController controller) {
        super(context);
        this.controller = controller;
        // The callback captures the constructor's context, so card clicks always report that
        // context, while row clicks use mContext.
        uiDetail = new UIStyle.UIDetail(context, new UIStyle.UIDetail.OnCardViewItemClick() {
            @Override
            public void onClick(AccountDetailBean item) {
                AccountDetailAdapter2.this.controller.onCardViewItemClick(context, item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return uiDetail.onCreateViewHolder(AccountDetailBean.UiType.fromInteger(viewType), viewGroup);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the UiType's integer value, which onCreateViewHolder maps back with
        // fromInteger, so the two mappings must stay consistent.
        return getItem(position).getUiType().getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final AccountDetailBean item = getItem(i);
        // The listener is set or cleared on every bind because holders are recycled; a
        // non-clickable item bound to a holder that was used by a clickable item would otherwise
        // keep its old listener.
        if (item.isClickableItem())
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onRecyclerClick(mContext, item);
                }
            });
        else
            viewHolder.itemView.setOnClickListener(null);

        // Padding is only touched when the item carries a margin.
        if (item.getMargin() != null) {
            // apply margin;
            applyMargin(mContext, viewHolder.itemView, item.getMargin());
        }

        uiDetail.onBindViewHolder(viewHolder, item);
    }

    /**
     * Each GMargin side goes through SHUtils.applyDimensionDp, and the results are applied as the
     * item view's padding rather than as layout margins.
     */
    private static void applyMargin(Context context, View v, GMargin margin) {
        if (margin != null) {
            int paddingLeft = SHUtils.applyDimensionDp(context, margin.getLeft());
            int paddingTop = SHUtils.applyDimensionDp(context, margin.getTop());
            int paddingRight = SHUtils.applyDimensionDp(context, margin.getRight());
            int paddingBottom = SHUtils.applyDimensionDp(context, margin.getBottom());
            v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
}
