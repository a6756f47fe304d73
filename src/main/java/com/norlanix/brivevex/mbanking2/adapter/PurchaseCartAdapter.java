/*
 * Renders a purchase cart, or its confirmation, as a list mixing header rows, source-account rows
 * and destination-biller rows, with each item's content type choosing the row kind. The
 * isConfirmMode flag fixed at construction decides which bean fields feed the rows: SPPObAcc and
 * PurchaseResultBean in confirm mode, SPPSelectedDebitAcc and SPPListTransResult otherwise. Only
 * confirm-mode destination rows wire their edit and delete buttons to the action listener; in the
 * other mode those buttons are hidden.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.PurchaseCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PurchaseResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPSelectedDebitAcc;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;

import java.util.ArrayList;

public class PurchaseCartAdapter extends SHRecyclerArrayAdapter<PurchaseCartBean, RecyclerView.ViewHolder> implements Filterable {

    public interface CartActionListener {
        void onEditClick(PurchaseCartBean result);
        void onDeleteClick(PurchaseCartBean result);
    }
    /**
     * Public and also settable through setActionListener; used only by the edit and delete clicks
     * of confirm-mode destination rows.
     */
    public CartActionListener actionListener;
    /**
     * Set once in the constructor. The bind methods branch on this flag, not on the content type,
     * so a CONTENT_CART_FROM item in confirm mode still reads getSppObAcc.
     */
    private boolean isConfirmMode;

    public void setActionListener(CartActionListener mActionListener) {
        this.actionListener = mActionListener;
    }

    public PurchaseCartAdapter(Context context, ArrayList<PurchaseCartBean> data, boolean isConfirmMode) {
        super(context, data);
        this.isConfirmMode = isConfirmMode;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the integer value of the item's ContentType, so onCreateViewHolder
        // compares against the same values.
        return getItem(position).getContentType().getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both source types share the content_1 layout; every other value falls to the content_2
        // layout with a ToCartViewHolder. Example: CONTENT_CONFIRM_TO and CONTENT_CART_TO both get
        // a ToCartViewHolder.
        if (viewType == PurchaseCartBean.ContentType.HEADER.getValue()) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_purchase_cart_header, parent, false));
        } else if (viewType == PurchaseCartBean.ContentType.CONTENT_CART_FROM.getValue()) {
            return new FromAccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_purchase_cart_content_1, parent, false));
        } else if (viewType == PurchaseCartBean.ContentType.CONTENT_CONFIRM_FROM.getValue()) {
            return new FromAccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_purchase_cart_content_1, parent, false));
        } else {
            return new ToCartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_purchase_cart_content_2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PurchaseCartBean bean = getItem(position);

        // Each cast matches the holder created for that content type in onCreateViewHolder; a
        // content type not listed here leaves its row unbound.
        switch (bean.getContentType()) {
            case HEADER:
                bindHeader((HeaderViewHolder) holder, bean);
                break;
            case CONTENT_CART_FROM:
                bindFromAccount((FromAccountViewHolder) holder, bean);
                break;
            case CONTENT_CART_TO:
                bindToCart((ToCartViewHolder) holder, bean);
                break;
            case CONTENT_CONFIRM_FROM:
                bindFromAccount((FromAccountViewHolder) holder, bean);
                break;
            case CONTENT_CONFIRM_TO:
                bindToCart((ToCartViewHolder) holder, bean);
                break;
        }
    }

    private void bindHeader(HeaderViewHolder holder, PurchaseCartBean bean) {
        // Only the header text is set; the arrow of the header view is left as laid out.
        holder.headerView.getGtvHeader().setText(bean.getHeader());
    }

    private void bindFromAccount(FromAccountViewHolder holder, PurchaseCartBean bean) {
        // Both branches fill the same three fields and format the available balance with
        // SHFormatter.Amount behind an "IDR " prefix; only the source bean differs.
        if (isConfirmMode) {
            SPPObAcc fromConfirm = bean.getSppObAcc();
            holder.accountView.setMiddleText(fromConfirm.getProductName());
            holder.accountView.setBottomText(fromConfirm.getAccountNumber());
            holder.accountView.setAmount("IDR " + SHFormatter.Amount.format(fromConfirm.getAvailableBalances()));
        } else {
            SPPSelectedDebitAcc fromCart = bean.getSelectedDebitAcc();
            holder.accountView.setMiddleText(fromCart.getProductName());
            holder.accountView.setBottomText(fromCart.getAccountNumber());
            holder.accountView.setAmount("IDR " + SHFormatter.Amount.format(fromCart.getAvailableBalances()));
        }
    }

    private void bindToCart(ToCartViewHolder holder, PurchaseCartBean bean) {
        // The group name, display name, customer id and amount come from a PurchaseResultBean in
        // confirm mode and from an SPPListTransResult otherwise; the icon text uses the same
        // display name as the middle line.
        if (isConfirmMode) {
            PurchaseResultBean toConfirm = bean.getPurchaseResultBean();
            holder.cartView.setTopText(toConfirm.getBillerGrpName());
            holder.cartView.setMiddleText(toConfirm.getCustNickAkaBillerName());
            holder.cartView.setBottomText(toConfirm.getBillerCustId());
            holder.cartView.setAmount("IDR " + SHFormatter.Amount.format(toConfirm.getAmount()));
            holder.cartView.getGmpLeftIcon().setText(toConfirm.getCustNickAkaBillerName());
            // Fresh listeners are set on each bind and capture this row's bean, so a recycled view
            // reports the item it currently shows.
            holder.cartView.setEditClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onEditClick(bean);
                }
            });
            holder.cartView.setDeleteClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onDeleteClick(bean);
                }
            });
        } else {
            SPPListTransResult toCart = bean.getSppListTransResult();
            holder.cartView.setTopText(toCart.getBillerGroupName());
            holder.cartView.setMiddleText(toCart.getCustNickAkaBillerName());
            holder.cartView.setBottomText(toCart.getBillerCustId());
            holder.cartView.setAmount("IDR " + SHFormatter.Amount.format(toCart.getAmount()));
            holder.cartView.getGmpLeftIcon().setText(toCart.getCustNickAkaBillerName());
            // In cart mode the row is read-only: edit and delete are hidden and removed from the
            // layout.
            holder.cartView.setVisibilityEditDelete(View.GONE);
        }
    }

    @Override
    public SHFilter getFilter() {
        return null;
    }

    /**
     * Holds the header view from list_item_purchase_cart_header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private GreatMBHeaderWithArrow headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.ItemGhwaHeader);
        }
    }

    /**
     * Used for both CONTENT_CART_FROM and CONTENT_CONFIRM_FROM rows.
     */
    public class FromAccountViewHolder extends RecyclerView.ViewHolder {
        GreatMBAccountCustomView accountView;

        public FromAccountViewHolder(View itemView) {
            super(itemView);

            accountView = itemView.findViewById(R.id.gacvPurchaseFrom);
        }
    }

    /**
     * Used for both destination content types and any other view type.
     */
    public class ToCartViewHolder extends RecyclerView.ViewHolder {
        GreatMBCartCustomView cartView;

        public ToCartViewHolder(View itemView) {
            super(itemView);

            cartView = itemView.findViewById(R.id.gccvPurchaseTo);
        }
    }
}
