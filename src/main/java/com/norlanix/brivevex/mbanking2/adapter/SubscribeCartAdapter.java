/*
 * Renders a subscription cart as a flat list of three row kinds, chosen by each
 * SubscribeCartBean's content type: a header, a source-of-funds account row and product rows.
 * getItemViewType exposes that type's value, onCreateViewHolder inflates the matching layout from
 * it, and onBindViewHolder switches on the same type to cast the holder and fill it, so all three
 * must agree. The editMode flag, fixed at construction, picks the product rows' data source. In
 * edit mode it is the pending UTSubscribeResultBean, with edit and delete controls. Otherwise it
 * is the SListUnitTrustValue result, with a transaction fee line. Edit and delete taps reach the
 * listener with the row's bean.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.SubscribeCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class SubscribeCartAdapter extends SHRecyclerArrayAdapter<SubscribeCartBean, RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Receives edit and delete taps from product rows; the click handlers read this field when the
     * tap happens, not when the row is bound.
     */
    public SubscribeCartActionListener listener;
    /**
     * Decides for every product row which bean supplies the text and whether edit/delete or the
     * fee line is shown; there is no setter, so it stays as given to the constructor.
     */
    private boolean editMode;

    public interface SubscribeCartActionListener {
        void onDeleteClick(SubscribeCartBean subscribeCartBean);
        void onEditClick(SubscribeCartBean subscribeCartBean);
    }

    public void setOnCartActionListener (SubscribeCartActionListener clickListener) {
        this.listener = clickListener;
    }

    public SubscribeCartAdapter(Context context, ArrayList<SubscribeCartBean> subscribeCartBeanArrayList, boolean editMode) {
        super(context, subscribeCartBeanArrayList);
        this.context = context;
        this.editMode = editMode;
    }

    @Override
    public int getItemViewType(int position) {
        SubscribeCartBean bean = getItem(position);
        // The enum's numeric value doubles as the RecyclerView view type, so onCreateViewHolder
        // can map it back to a layout.
        return bean.getContentType().getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only HEADER and CONTENT_1 are tested; any other value, CONTENT_2 included, gets the cart
        // product layout.
        if(viewType == SubscribeCartBean.ContentType.HEADER.getValue()) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_subscribe_cart_header, parent, false));
        } else if (viewType == SubscribeCartBean.ContentType.CONTENT_1.getValue()) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_subscribe_cart_content1, parent, false));
        } else {
            return new CartViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_subscribe_cart_content2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscribeCartBean bean = getItem(position);
        // Switches on the same content type that produced the view type, so each cast matches the
        // holder onCreateViewHolder built; any other type leaves the row unbound.
        switch (bean.getContentType()) {
            case HEADER:
                bindHeaderViewHolder((HeaderViewHolder) holder, bean);
                break;
            case CONTENT_1:
                bindAccountViewHolder((AccountViewHolder) holder, bean);
                break;
            case CONTENT_2:
                bindCartViewHolder((CartViewHolder) holder, bean);
                break;
            default:
        }
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, final SubscribeCartBean bean) {
        // Header rows show only the bean's header text.
        holder.headerView.getGtvHeader().setText(bean.getHeader());
    }

    private void bindAccountViewHolder(AccountViewHolder holder, SubscribeCartBean bean) {
        // The account row shows the source of funds selected in the pending subscription: product
        // name, account number and available balance.
        SListAccountBean selectedSOF = bean.getUtSubscribeResultBean().getSelectedSOF();
        holder.accountView.setMiddleText(selectedSOF.getProductName());
        holder.accountView.setBottomText(selectedSOF.getAccountNumber());
        // Currency code, a space, then the available balance formatted by SHFormatter.Amount.
        holder.accountView.setAmount(selectedSOF.getCurrencyCode() + " " + SHFormatter.Amount.format(selectedSOF.getAvailableBalance()));
    }

    private void bindCartViewHolder(CartViewHolder holder, final SubscribeCartBean bean) {
        // Both branches set the left icon, edit/delete, fee line and tenure visibility explicitly,
        // so a recycled holder keeps nothing from its previous binding.
        if (editMode) {
            UTSubscribeResultBean utSubscribeResultBean = bean.getUtSubscribeResultBean();
            holder.cartView.getGmpLeftIcon().setVisibility(View.GONE);
            holder.cartView.setTopText(utSubscribeResultBean.getProductCategory());
            holder.cartView.setMiddleText(utSubscribeResultBean.getProductName());
            // Edit mode shows the chosen subscription amount, prefixed by the product currency and
            // a space.
            holder.cartView.setAmount(utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(utSubscribeResultBean.getSubscriptionAmount()));
            holder.feeText.setVisibility(View.GONE);
            holder.cartView.setVisibilityEditDelete(View.VISIBLE);
            if (utSubscribeResultBean.isInsuranceIncluded()) {
                holder.cartView.setBottomText(context.getString(R.string.mb2_ut_lbl_sub_with_insurance));
            } else {
                holder.cartView.setBottomText(context.getString(R.string.mb2_ut_lbl_sub_no_insurance));
            }
            // Runs after the insurance text, so a one-time top-up, matched case-insensitively
            // against the localized label, ends with an empty bottom line instead.
            if (utSubscribeResultBean.getTransactionType().equalsIgnoreCase(context.getString(R.string.mb2_ut_lbl_oneTimeTopUp))) {
                holder.cartView.setBottomText("");
            }
            // Tenure shows only when it is non-empty and not "0". For example, tenure "12" with
            // type 'W' formats the weekly tenure string with "12", and any type other than D, W or
            // M falls back to the monthly wording.
            if (!TextUtils.isEmpty(utSubscribeResultBean.getTenure()) && !utSubscribeResultBean.getTenure().equalsIgnoreCase("0")) {
                holder.cartView.setVisibilityGtvTenure(View.VISIBLE);
                switch (utSubscribeResultBean.getSubscriptionType()) {
                    case 'D':
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_daily_tenure, utSubscribeResultBean.getTenure()));
                        break;
                    case 'W':
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_weekly_tenure, utSubscribeResultBean.getTenure()));
                        break;
                    case 'M':
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_monthly_tenure, utSubscribeResultBean.getTenure()));
                        break;
                    default:
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_monthly_tenure, utSubscribeResultBean.getTenure()));
                        break;
                }
            } else {
                holder.cartView.setVisibilityGtvTenure(View.GONE);
            }
        } else {
            SListUnitTrustValue sListUnitTrustValue = bean.getsListUnitTrustValue();
            holder.cartView.getGmpLeftIcon().setVisibility(View.GONE);
            holder.cartView.setTopText(sListUnitTrustValue.getProductCategory());
            holder.cartView.setMiddleText(sListUnitTrustValue.getProductName());
            // Review mode shows the total amount from the unit trust value, prefixed by the
            // product currency and a space.
            holder.cartView.setAmount(sListUnitTrustValue.getProductCurrency() + " " + SHFormatter.Amount.format(sListUnitTrustValue.getTotalAmount()));
            holder.cartView.setVisibilityEditDelete(View.GONE);
            holder.feeText.setVisibility(View.VISIBLE);
            holder.feeText.setTextSize(12);
            // Default fee line: the general fee label, then " IDR" and the formatted fee with no
            // space between them; periodic subscriptions overwrite it below.
            holder.feeText.setText(context.getString(R.string.mb2_ut_lbl_subscribeTransactionFee) + " IDR" + SHFormatter.Amount.format(sListUnitTrustValue.getFeeAmount()));
            // A null value, or any value other than "YES" ignoring case, shows the no-insurance
            // text.
            if (sListUnitTrustValue.getWithInsurance() != null) {
                if (sListUnitTrustValue.getWithInsurance().equalsIgnoreCase("YES")) {
                    holder.cartView.setBottomText(context.getString(R.string.mb2_ut_lbl_sub_with_insurance));
                } else {
                    holder.cartView.setBottomText(context.getString(R.string.mb2_ut_lbl_sub_no_insurance));
                }
            } else {
                holder.cartView.setBottomText(context.getString(R.string.mb2_ut_lbl_sub_no_insurance));
            }
            if (sListUnitTrustValue.isRDB()) {
                holder.cartView.setVisibilityGtvTenure(View.VISIBLE);
                // Only the first non-blank character of the subscription type is used, so "
                // Monthly" selects 'M'.
                char subscriptionType = sListUnitTrustValue.getSubscriptionType().trim().charAt(0);
                // Each case sets both the tenure text and a fee label for that period; unknown
                // letters get the monthly texts, as in edit mode.
                switch (subscriptionType) {
                    case 'D':
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_daily_tenure, sListUnitTrustValue.getTenor()));
                        holder.feeText.setText(context.getString(R.string.mb2_ut_lbl_sub_daily_transaction_fee) + " IDR" + SHFormatter.Amount.format(sListUnitTrustValue.getFeeAmount()));

                        break;
                    case 'W':
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_weekly_tenure, sListUnitTrustValue.getTenor()));
                        holder.feeText.setText(context.getString(R.string.mb2_ut_lbl_sub_weekly_transaction_fee) + " IDR" + SHFormatter.Amount.format(sListUnitTrustValue.getFeeAmount()));
                        break;
                    case 'M':
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_monthly_tenure, sListUnitTrustValue.getTenor()));
                        holder.feeText.setText(context.getString(R.string.mb2_ut_lbl_sub_monthly_transaction_fee) + " IDR" + SHFormatter.Amount.format(sListUnitTrustValue.getFeeAmount()));
                        break;
                    default:
                        holder.cartView.setTenure(context.getString(R.string.mb2_ut_lbl_sub_subscribe_monthly_tenure, sListUnitTrustValue.getTenor()));
                        holder.feeText.setText(context.getString(R.string.mb2_ut_lbl_sub_monthly_transaction_fee) + " IDR" + SHFormatter.Amount.format(sListUnitTrustValue.getFeeAmount()));
                        break;
                }
            } else {
                // Non-RDB rows hide the tenure, reset the fee line to the general label and clear
                // the bottom text set by the insurance check above.
                holder.cartView.setVisibilityGtvTenure(View.GONE);
                holder.feeText.setText(context.getString(R.string.mb2_ut_lbl_subscribeTransactionFee) + " IDR" + SHFormatter.Amount.format(sListUnitTrustValue.getFeeAmount()));
                holder.cartView.setBottomText("");
            }
        }

        // Click handlers are attached again on every bind so they capture this row's bean; because
        // holders are recycled, handlers left over from an earlier bind would report a previous
        // item.
        holder.cartView.setEditClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEditClick(bean);
            }
        });

        holder.cartView.setDeleteClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(bean);
            }
        });
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private GreatMBHeaderWithArrow headerView;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (GreatMBHeaderWithArrow) itemView.findViewById(R.id.ItemGhwaHeader);
        }
    }

    private class AccountViewHolder extends RecyclerView.ViewHolder {

        private GreatMBAccountCustomView accountView;

        private AccountViewHolder(View itemView) {
            super(itemView);
            accountView = (GreatMBAccountCustomView) itemView.findViewById(R.id.ItemGacvProfile);
        }
    }

    private class CartViewHolder extends RecyclerView.ViewHolder {

        private GreatMBCartCustomView cartView;
        private GreatMBTextView feeText;

        private CartViewHolder(View itemView) {
            super(itemView);
            cartView = (GreatMBCartCustomView) itemView.findViewById(R.id.ItemGccvCart);
            feeText = (GreatMBTextView) itemView.findViewById(R.id.gtvSubscribeTextBelowCart);
        }
    }
}
