/*
 * Displays a payment review list that mixes header, account and cart rows in one RecyclerView,
 * choosing the row kind from each bean's content type. getItemViewType passes that type's integer
 * value to RecyclerView. onCreateViewHolder inflates the matching layout from that value, and
 * onBindViewHolder casts the holder back by the same type before filling it. The accountMode flag
 * given to the constructor decides, for the whole list, which bean fields feed account and cart
 * rows. Edit and delete taps on cart rows go to the EditDeleteListener registered through
 * setListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.PaymentAddNewBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.PymtResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPSelectedDebitAcc;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;

import java.util.ArrayList;

public class BillPaymentAddNewAdapter extends SHRecyclerArrayAdapter<PaymentAddNewBean, RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime. When true, rows read SPPObAcc and PymtResultBean from each
     * bean. When false, rows read SPPSelectedDebitAcc and SPPListTransResult, and cart rows also
     * hide their edit and delete controls.
     */
    private boolean accountMode;

    public EditDeleteListener listener;
    public void setListener(EditDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean of the cart row whose edit or delete control was tapped. bindCart's click
     * handlers call it directly, so it has to be set before a cart row is tapped.
     */
    public interface EditDeleteListener{
        void onEditClick(PaymentAddNewBean bean);
        void onDeleteClick(PaymentAddNewBean bean);
    }

    public BillPaymentAddNewAdapter(@NonNull Context context, @NonNull ArrayList<PaymentAddNewBean> objects, boolean accountMode) {
        super(context, objects);
        this.accountMode = accountMode;
    }

    @Override
    public int getItemViewType(int position) {
        // The content type's integer value doubles as the view type, which onCreateViewHolder
        // compares against HEADER and CONTENT_1 to pick a layout.
        return getItem(position).getContentType().getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only HEADER and CONTENT_1 are tested here, so CONTENT_2 and any other value fall through
        // to the cart layout.
        if (viewType == PaymentAddNewBean.ContentType.HEADER.getValue()) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bill_payment_add_new_header, parent, false));
        } else if (viewType == PaymentAddNewBean.ContentType.CONTENT_1.getValue()) {
            return new AccountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bill_payment_add_new_content1, parent, false));
        }
        return new CartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bill_payment_add_new_content_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final PaymentAddNewBean bean = getItem(position);

        // Each cast matches the holder that onCreateViewHolder built for this same content type
        // value; the default case leaves the row unbound.
        switch (bean.getContentType()) {
            case HEADER:
                bindHeader((HeaderViewHolder) holder, bean);
                break;
            case CONTENT_1:
                bindAccount((AccountViewHolder) holder, bean);
                break;
            case CONTENT_2:
                bindCart((CartViewHolder) holder, bean);
                break;
            default:
                break;
        }
    }

    private void bindHeader(HeaderViewHolder holder, PaymentAddNewBean bean) {
        holder.headerView.getGtvHeader().setText(bean.getHeader());
    }

    /**
     * Both branches fill the same three slots (product name, account number and formatted balance)
     * and differ only in which account object the bean supplies.
     */
    private void bindAccount(AccountViewHolder holder, PaymentAddNewBean bean) {

        if (accountMode) {
            SPPObAcc sppObAcc = bean.getSppObAcc();
            holder.accountView.setMiddleText(sppObAcc.getProductName());
            holder.accountView.setBottomText(sppObAcc.getAccountNumber());
            holder.accountView.setAmount(sppObAcc.getFormattedBalance());
        } else {
            SPPSelectedDebitAcc sppSelectedDebitAcc = bean.getSelectedDebitAccount();
            holder.accountView.setMiddleText(sppSelectedDebitAcc.getProductName());
            holder.accountView.setBottomText(sppSelectedDebitAcc.getAccountNumber());
            holder.accountView.setAmount(sppSelectedDebitAcc.getFormattedBalance());
        }
    }

    private void bindCart(CartViewHolder holder, PaymentAddNewBean bean) {

        if (accountMode) {
            // Customer ID and formatted amount are set the same way for new and saved billers;
            // only the top and middle texts differ below.
            PymtResultBean cartBean = bean.getPymtResultBean();

            holder.cartView.setBottomText(cartBean.getCustomerID());
            holder.cartView.setAmount(cartBean.getFormattedAmount());

            // A new biller takes its group name from the inquiry response's payment purchase
            // transaction. A non-empty alias overrides the biller name for both the middle text
            // and the left icon text: an alias "Home" shows "Home" in both, while an empty or null
            // alias shows the biller name.
            if (cartBean.isNewBiller()) {
                holder.cartView.setTopText(cartBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());
                if (TextUtils.isEmpty(cartBean.getAlias())) {
                    holder.cartView.setMiddleText(cartBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
                    holder.cartView.getGmpLeftIcon().setText(cartBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
                } else {
                    holder.cartView.setMiddleText(cartBean.getAlias());
                    holder.cartView.getGmpLeftIcon().setText(cartBean.getAlias());
                }
            } else {
                // Saved billers carry the group name and nickname directly on the result bean, so
                // the inquiry response is not consulted.
                holder.cartView.setTopText(cartBean.getBillerGroupName());
                holder.cartView.setMiddleText(cartBean.getCustNickAkaBillerName());
                holder.cartView.getGmpLeftIcon().setText(cartBean.getCustNickAkaBillerName());
            }
        } else {
            SPPListTransResult cartBean = bean.getSppListTransResult();

            holder.cartView.setTopText(cartBean.getBillerGroupName());
            holder.cartView.setMiddleText(cartBean.getCustNickAkaBillerName());
            holder.cartView.getGmpLeftIcon().setText(cartBean.getCustNickAkaBillerName());
            holder.cartView.setBottomText(cartBean.getBillerCustId());
            // The amount text is the currency code, one space, then SHFormatter's rendering of the
            // raw amount.
            holder.cartView.setAmount(cartBean.getAmountCcy() + " " + SHFormatter.Amount.format(cartBean.getAmount()));

            // Only this mode hides edit and delete; the click handlers set below are still
            // attached to the hidden controls.
            holder.cartView.setVisibilityEditDelete(View.GONE);
        }

        // The final bean is captured, so each tap reports the bean bound at that time, and
        // rebinding a recycled holder replaces both handlers with ones for the new bean.
        holder.cartView.setEditClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditClick(bean);
            }
        });

        holder.cartView.setDeleteClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(bean);
            }
        });
    }

    /**
     * Each holder looks up its custom view by id once, so every later bind reuses that reference
     * instead of searching the row again.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private GreatMBHeaderWithArrow headerView;

        private HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.ItemGhwaHeader);
        }
    }

    private class AccountViewHolder extends RecyclerView.ViewHolder {

        private GreatMBAccountCustomView accountView;

        private AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.ItemGacvProfile);
        }
    }

    private class CartViewHolder extends RecyclerView.ViewHolder {

        private GreatMBCartCustomView cartView;

        private CartViewHolder(@NonNull View itemView) {
            super(itemView);
            cartView = itemView.findViewById(R.id.ItemGccvCart);
        }
    }
}
