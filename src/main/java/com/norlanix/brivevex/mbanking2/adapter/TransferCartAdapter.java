/*
 * Lays out a flat list of transfer cart rows: headers, one "from" account row type and one "to"
 * recipient row type, picked by each bean's content type. The editable flag, fixed at
 * construction, chooses the data source: editable mode reads the source account and the pending
 * TransferResultBean and shows edit and delete buttons wired to the listener, while read-only mode
 * reads the STransferResult and hides them. Recipient rows draw a coloured initial circle, a bank
 * name, an account number with currency, and a formatted amount. No filtering is offered, as
 * getFilter returns null.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.TransferCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferResult;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.MB2Util;

import java.util.ArrayList;

public class TransferCartAdapter extends SHRecyclerArrayAdapter<TransferCartBean, RecyclerView.ViewHolder> implements Filterable {
    /**
     * Kept to resolve colour resources during binding.
     */
    private Context context;
    /**
     * Chooses which bean fields every "from" and "to" row reads, and whether edit and delete are
     * shown.
     */
    private boolean editable;

    /**
     * Called by the edit and delete buttons; only the editable binding path attaches those
     * handlers.
     */
    public OnCartActionListener listener;

    public void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }

    public interface OnCartActionListener {
        void onEditClick(TransferCartBean bean);
        void onDeleteClick(TransferCartBean bean);
    }

    public TransferCartAdapter(Context context, ArrayList<TransferCartBean> objects, boolean editable) {
        super(context, objects);
        this.context = context;
        this.editable = editable;
    }

    @Override
    public int getItemViewType(int position) {
        // The content type's value doubles as the view type, which onCreateViewHolder compares
        // against the same enum values.
        return getItem(position).getContentType().getValue();
    }

    @Override
    public SHFilter getFilter() {
        // Returns no filter, so callers cannot filter this list.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TransferCartBean.ContentType.HEADER.getValue()) {
            View view = inflater.inflate(R.layout.list_item_transfer_cart_header, parent, false);
            holder = new HeaderViewHolder(view);

        } else {
            // Cart and confirm "from" rows share one layout; every type that is neither header nor
            // one of these gets the "to" layout.
            if (viewType == TransferCartBean.ContentType.CONTENT_CART_FROM.getValue()
                    || viewType == TransferCartBean.ContentType.CONTENT_CONFIRM_FROM.getValue()) {
                View view = inflater.inflate(R.layout.list_item_transfer_cart_content_1, parent, false);
                holder = new CartFromViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.list_item_transfer_cart_content_2, parent, false);
                holder = new CartToViewHolder(view);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TransferCartBean bean = getItem(position);
        // Each cast matches the holder that onCreateViewHolder built for the same content type, so
        // the switch and the layout choice must stay in step.
        switch (bean.getContentType()) {
            case HEADER:
                bindHeader((HeaderViewHolder) holder, bean);
                break;

            case CONTENT_CART_FROM:
            case CONTENT_CONFIRM_FROM:
                bindCartFrom((CartFromViewHolder) holder, bean);
                break;

            case CONTENT_CART_TO:
            case CONTENT_CONFIRM_TO:
                bindCartTo((CartToViewHolder) holder, bean);
                break;

        }
    }

    private void bindHeader(HeaderViewHolder holder, TransferCartBean bean) {
        holder.headerView.getGtvHeader().setText(bean.getHeader());
    }

    private void bindCartFrom(CartFromViewHolder holder, TransferCartBean bean) {
        // Editable rows show the chosen source account's balance; read-only rows show the debit
        // account and balance from the transfer result.
        if (editable) {
            STransferAcc sTransferAcc = bean.getsTransferAcc();
            holder.accountView.setMiddleText(sTransferAcc.getProductName());
            holder.accountView.setBottomText(sTransferAcc.getAccountNumber());
            holder.accountView.setAmount(sTransferAcc.getCurrencyCode() + " " + sTransferAcc.getAvailableBalances());
        } else {
            STransferResult sTransferResult = bean.getsTransferResult();
            holder.accountView.setMiddleText(sTransferResult.getProductName());
            holder.accountView.setBottomText(sTransferResult.getDebitAccountNo());
            holder.accountView.setAmount(sTransferResult.getDebitAccountCcy() + " " + sTransferResult.getAvailableBalance());
        }
    }

    private void bindCartTo(CartToViewHolder holder, TransferCartBean bean) {
        if (editable) {
            // Edit and delete appear only in editable mode, where their click handlers are
            // attached in bindTransferResultBean.
            holder.cartView.setVisibilityEditDelete(View.VISIBLE);

            bindTransferResultBean(holder, bean);

        } else {
            holder.cartView.setVisibilityEditDelete(View.GONE);

            bindSTransferResult(holder, bean);
        }
    }

    private void bindTransferResultBean(CartToViewHolder holder, final TransferCartBean bean) {
        // Without a TransferResultBean the method returns before setting any text or handler.
        if (bean.getTransferResultBean() == null)
            return;

        TransferResultBean transferResultBean = bean.getTransferResultBean();
        String accountNo = transferResultBean.getAccNo();
        // Only a bene bank key of "999" formats the number as a saving account; any other key
        // shows it as given.
        if (!TextUtils.isEmpty(transferResultBean.getBeneBank().getKey()) && transferResultBean.getBeneBank().getKey().equals("999")) {
            accountNo = Formatter.Account.format(accountNo, SAccountListing.AccountType.SAVING_ACCOUNT);
        }
        String beneName = "";
        // A non-empty alias wins over the beneficiary name for both the circle and the middle
        // text.
        if (!TextUtils.isEmpty(transferResultBean.getAlias())) {
            beneName = transferResultBean.getAlias();
        } else {
            beneName = transferResultBean.getBeneName();
        }

        // The colour index is the trimmed name length minus one, so "Ali" gives 2.
        holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(beneName.trim().length() - 1)));
        holder.cartView.getGmpLeftIcon().setImageResource(0);
        holder.cartView.getGmpLeftIcon().setText(beneName);

        holder.cartView.setTopText(transferResultBean.getBeneBank().getValue());
        holder.cartView.setMiddleText(beneName);
        // No space is inserted before the bracket, so "12345" and "USD" give "12345(USD)".
        holder.cartView.setBottomText(accountNo + "(" + transferResultBean.getAccCurrency() + ")");
        holder.cartView.setAmount(transferResultBean.getAmountCcy() + " " + SHFormatter.Amount.format(transferResultBean.getAmount()));

        // Set on every bind so the callbacks receive the bean shown in this row.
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

    private void bindSTransferResult(CartToViewHolder holder, final TransferCartBean bean) {
        STransferResult sTransferResult = bean.getsTransferResult();
        String accountNo = sTransferResult.getBeneAccountNo();
        // Same rule as the editable path, but keyed on the beneficiary bank code of the transfer
        // result.
        if (!TextUtils.isEmpty(sTransferResult.getBeneficiaryBankCode()) && sTransferResult.getBeneficiaryBankCode().equals("999")) {
            accountNo = Formatter.Account.format(accountNo, SAccountListing.AccountType.SAVING_ACCOUNT);
        }
        String beneName = "";
        // Falls back from nickname to beneficiary name to account name, taking the first one that
        // is not empty.
        if (!TextUtils.isEmpty(sTransferResult.getBeneNickName())) {
            beneName = sTransferResult.getBeneNickName();
        } else if (!TextUtils.isEmpty(sTransferResult.getBeneName())) {
            beneName = sTransferResult.getBeneName();
        } else {
            beneName = sTransferResult.getBeneAccountName();
        }

        holder.cartView.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(context, MB2Util.circleRandomColor(beneName.trim().length() - 1)));
        holder.cartView.getGmpLeftIcon().setImageResource(0);
        holder.cartView.getGmpLeftIcon().setText(beneName);

        holder.cartView.setTopText(sTransferResult.getBeneficiaryBankName());
        holder.cartView.setMiddleText(beneName);
        holder.cartView.setBottomText(accountNo + "(" + sTransferResult.getBeneAccountCcy() + ")");
        holder.cartView.setAmount(sTransferResult.getAmountCcy() + " " + SHFormatter.Amount.format(sTransferResult.getAmount()));

        // Read-only rows carry no edit or delete handlers.
        holder.cartView.setEditClick(null);
        holder.cartView.setDeleteClick(null);
    }

    /**
     * Holds only the header text view; bindHeader sets its text from the bean.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private GreatMBHeaderWithArrow headerView;

        public HeaderViewHolder(View view) {
            super(view);

            headerView = view.findViewById(R.id.ItemGhwaHeader);
        }
    }

    public class CartFromViewHolder extends RecyclerView.ViewHolder {
        GreatMBAccountCustomView accountView;

        public CartFromViewHolder(View view) {
            super(view);
            accountView = view.findViewById(R.id.gacvTransferFrom);
        }
    }

    public class CartToViewHolder extends RecyclerView.ViewHolder {
        GreatMBCartCustomView cartView;

        public CartToViewHolder(View view) {
            super(view);
            cartView = view.findViewById(R.id.gccvTransferTo);
        }
    }
}
