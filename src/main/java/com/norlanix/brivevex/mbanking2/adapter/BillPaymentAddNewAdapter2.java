/*
 * Renders a mixed list of PaymentAddNewBean rows in a RecyclerView, where each row is a header, an
 * account card or a cart card according to its content type. getItemViewType turns the bean's
 * content type into its int value. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts that holder back and fills it. The isAccountMode flag, fixed at
 * construction, picks which bean fields the account and cart rows read. Edit and delete taps on a
 * cart row hand that row's bean to the registered BillPaymentActionListener.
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

public class BillPaymentAddNewAdapter2 extends SHRecyclerArrayAdapter<PaymentAddNewBean, RecyclerView.ViewHolder> {

    /**
     * Receives edit and delete taps; it must be set through setActionListener before any cart row
     * can be tapped, since the click handlers call it without a null check.
     */
    private BillPaymentActionListener actionListener;

    /**
     * Chosen once in the constructor. True makes rows read SPPObAcc and PymtResultBean data; false
     * makes them read the selected debit account and SPPListTransResult data and hide some row
     * controls.
     */
    private boolean isAccountMode;

    public void setActionListener(BillPaymentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public BillPaymentAddNewAdapter2(Context context, ArrayList<PaymentAddNewBean> items, boolean isAccountMode) {
        super(context, items);
        this.isAccountMode = isAccountMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only HEADER and CONTENT_1 are tested by value; every other view type, including
        // CONTENT_2, falls through to the cart layout.
        if (viewType == PaymentAddNewBean.ContentType.HEADER.getValue()) {
            LayoutInflater inflaterHeader = LayoutInflater.from(parent.getContext());
            View vHeader = inflaterHeader.inflate(R.layout.list_item_bill_payment_add_new_header, parent, false);

            return new HeaderViewHolder(vHeader);
        } else if (viewType == PaymentAddNewBean.ContentType.CONTENT_1.getValue()) {
            LayoutInflater inflaterAccount = LayoutInflater.from(parent.getContext());
            View vAccount = inflaterAccount.inflate(R.layout.list_item_bill_payment_add_new_content1, parent, false);

            return new AccountViewHolder(vAccount);
        } else {
            LayoutInflater inflaterCart = LayoutInflater.from(parent.getContext());
            View vCart = inflaterCart.inflate(R.layout.list_item_bill_payment_add_new_content_2, parent, false);

            return new CartViewHolder(vCart);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts in the switch hold because getItemViewType reports the same content type that
        // onCreateViewHolder used to build this holder; a content type outside the three cases
        // leaves the holder unbound.
        PaymentAddNewBean bean = getItem(position);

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
        }
    }

    private void bindHeader(HeaderViewHolder holder, PaymentAddNewBean bean) {
        holder.headerView.getGtvHeader().setText(bean.getHeader());
    }

    private void bindAccount(AccountViewHolder holder, PaymentAddNewBean bean) {
        // Both branches fill the same three fields (product name, account number and formatted
        // balance), but from different beans; only the non-account branch hides the left icon.
        if (isAccountMode) {
            SPPObAcc obAcc = bean.getSppObAcc();
            holder.accountView.setMiddleText(obAcc.getProductName());
            holder.accountView.setBottomText(obAcc.getAccountNumber());
            holder.accountView.setAmount(obAcc.getFormattedBalance());
        } else {
            SPPSelectedDebitAcc selectedDebitAcc = bean.getSelectedDebitAccount();
            holder.accountView.setMiddleText(selectedDebitAcc.getProductName());
            holder.accountView.setBottomText(selectedDebitAcc.getAccountNumber());
            holder.accountView.setAmount(selectedDebitAcc.getFormattedBalance());
            holder.accountView.setVisibilityLeftIcon(View.GONE);
        }
    }

    private void bindCart(CartViewHolder holder, PaymentAddNewBean bean) {
        if (isAccountMode) {
            PymtResultBean pymtResultBean = bean.getPymtResultBean();

            holder.cartView.setBottomText(pymtResultBean.getCustomerID());
            holder.cartView.setAmount(pymtResultBean.getFormattedAmount());

            // For a new biller, the group name and biller name are read through the inquiry
            // response's payment purchase transaction, and a non-empty alias replaces the biller
            // name. A saved biller uses its own group name and nickname-or-name field.
            if (pymtResultBean.isNewBiller()) {
                holder.cartView.setTopText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerGroupName());
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // biller name for both the middle text and the icon text.
                if (TextUtils.isEmpty(pymtResultBean.getAlias())) {
                    holder.cartView.setMiddleText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
                    holder.cartView.getGmpLeftIcon().setText(pymtResultBean.getSppInquiryBiller().getObInquiryBillInfoResponse().getPaymentPurchaseTransaction().getBillerName());
                } else {
                    holder.cartView.setMiddleText(pymtResultBean.getAlias());
                    holder.cartView.getGmpLeftIcon().setText(pymtResultBean.getAlias());
                }
            } else {
                holder.cartView.setTopText(pymtResultBean.getBillerGroupName());
                holder.cartView.setMiddleText(pymtResultBean.getCustNickAkaBillerName());
                holder.cartView.getGmpLeftIcon().setText(pymtResultBean.getCustNickAkaBillerName());
            }
        } else {
            SPPListTransResult sppListTransResult = bean.getSppListTransResult();

            holder.cartView.setTopText(sppListTransResult.getBillerGroupName());
            holder.cartView.setMiddleText(sppListTransResult.getCustNickAkaBillerName());
            holder.cartView.getGmpLeftIcon().setText(sppListTransResult.getCustNickAkaBillerName());
            holder.cartView.setBottomText(sppListTransResult.getBillerCustId());
            // The amount text is the currency field, one space, then SHFormatter.Amount's
            // formatting of the raw amount; for example, a currency of USD gives a string starting
            // with "USD ".
            holder.cartView.setAmount(sppListTransResult.getAmountCcy() + " " + SHFormatter.Amount.format(sppListTransResult.getAmount()));
            // Outside account mode the edit and delete controls are hidden, but the click handlers
            // below are still attached.
            holder.cartView.setVisibilityEditDelete(View.GONE);
        }

        // Handlers are reattached on every bind, so a recycled holder always reports the bean it
        // now shows rather than the one it was first bound to.
        holder.cartView.setEditClick(v -> {
            onEditClicked(bean, v);
        });

        holder.cartView.setDeleteClick(v -> {
            onDeleteClicked(bean, v);
        });
    }

    private void onEditClicked(PaymentAddNewBean paymentAddNewBean, View v) {
        actionListener.onEditClick(paymentAddNewBean);
    }

    private void onDeleteClicked(PaymentAddNewBean paymentAddNewBean, View v) {
        actionListener.onDeleteClick(paymentAddNewBean);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the content type's int value, which onCreateViewHolder compares against HEADER
        // and CONTENT_1.
        return getItem(position).getContentType().getValue();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private GreatMBHeaderWithArrow headerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.ItemGhwaHeader);
        }
    }

    private class AccountViewHolder extends RecyclerView.ViewHolder {

        private GreatMBAccountCustomView accountView;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            accountView = itemView.findViewById(R.id.ItemGacvProfile);
        }
    }

    private class CartViewHolder extends RecyclerView.ViewHolder {

        private GreatMBCartCustomView cartView;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            cartView = itemView.findViewById(R.id.ItemGccvCart);
        }
    }

    /**
     * Callbacks for cart-row edit and delete taps; each one receives the whole bean for the tapped
     * row.
     */
    public interface BillPaymentActionListener {
        void onEditClick(PaymentAddNewBean paymentAddNewBean);

        void onDeleteClick(PaymentAddNewBean paymentAddNewBean);
    }
}
