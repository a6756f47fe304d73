/*
 * Lists the unit trust redemptions held in a cart, one row per RedeemCartBean. Each row shows the
 * category, product name and unit count of the wrapped UTRedeemResultBean. Only when readOnly is
 * false does a fee line appear, labelled as a penalty fee or an estimated redemption fee. Edit and
 * delete taps pass that inner bean to the RedeemCartListener set with setListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.RedeemCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class RedeemCartAdapter extends SHRecyclerArrayAdapter<RedeemCartBean, RecyclerView.ViewHolder> {

    public RedeemCartListener listener;
    /**
     * Set once in the constructor; when true the fee line is hidden on every bind.
     */
    private boolean readOnly;

    public void setListener(RedeemCartListener listener){
        this.listener = listener;
    }

    public RedeemCartAdapter(Context mContext, ArrayList<RedeemCartBean> mValues, boolean readOnly) {
        super(mContext, mValues);
        this.readOnly = readOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_redeem_cart_content, parent,
                false);
        return new CartViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Listener callbacks receive this inner result bean, not the cart bean around it.
        final UTRedeemResultBean bean = getItem(position).getUtRedeemResultBean();
        final CartViewHolder mHolder = (CartViewHolder) holder;
        mHolder.cartView.setTopText(bean.getProductCategory());
        mHolder.cartView.setMiddleText(bean.getProductName());
        // The unit count is formatted by SHFormatter and followed by the localised units label.
        mHolder.cartView.setAmount(SHFormatter.Amount.format(bean.getUserInputUnit(), true) + " " + mContext.getString(R.string.mb2_ut_lbl_unitsWithSpace));

        if(readOnly) {
            mHolder.feeText.setVisibility(View.GONE);
        } else {
            mHolder.feeText.setVisibility(View.VISIBLE);
            mHolder.feeText.setTextSize(12);
            // isRDB picks the penalty-fee label; any other bean gets the estimated redemption fee
            // label.
            String labelFee = mContext.getString(bean.isRDB() ? R.string.mb2_ut_lbl_penaltyFee :
                    R.string.mb2_ut_lbl_estimatedRedemptionFee);
            // A missing fee is shown as the literal 0.0 with no space after the currency, so the
            // text ends in "IDR0.0".
            if(bean.getFeeAmount() == null) {
                mHolder.feeText.setText(labelFee + " IDR" + 0.0);
            } else {
                mHolder.feeText.setText(labelFee + " IDR" + SHFormatter.Amount.format(bean.getFeeAmount()));
            }
        }
        mHolder.cartView.getGmpLeftIcon().setVisibility(View.GONE);
        // New click listeners are installed on each bind so that they capture the bean of the
        // row's current position.
        mHolder.cartView.setEditClick(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                listener.onEditClick(bean);
            }
        });
        mHolder.cartView.setDeleteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                listener.onDeleteClick(bean);
            }
        });
        if(!readOnly) {
            mHolder.cartView.setVisibilityEditDelete(View.GONE);
        }

    }

    /**
     * Looks up the cart view and the fee text view once, so binding does not search the layout
     * again.
     */
    private class CartViewHolder extends RecyclerView.ViewHolder{
        private GreatMBCartCustomView cartView;
        private GreatMBTextView feeText;

        public CartViewHolder(View itemView) {
            super(itemView);

            cartView = itemView.findViewById(R.id.gccvCartItem);
            feeText = itemView.findViewById(R.id.gtvRedeemTextBelowCart);
        }
    }

    public interface RedeemCartListener {
        public void onEditClick(UTRedeemResultBean bean);

        public void onDeleteClick(UTRedeemResultBean bean);
    }
}
