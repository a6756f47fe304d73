/*
 * Shows a dialog with an account's daily transaction limit and its minimum and maximum
 * per-transaction amounts, all taken from a TransferAccountLimitsDialogValueBean. Callers create
 * it with newInstance, which puts the bean into the arguments. onCreateDialog reads the bean back,
 * falling back to saved state when there are no arguments, then fills the inflated layout and
 * wires the OK button. The host activity must implement OnTransferAccountLimitsFragmentCallback,
 * which onAttach checks, and it receives the displayed bean when OK is pressed.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferAccountLimitsDialogValueBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class TransferAccountLimitsDialogFragment extends DialogFragment {
    /**
     * Bundle key used both for the creation arguments and for the saved instance state.
     */
    public static final String KEY_TRAN_ACC_LIMITS_DLG_BEAN = "key transfer save recipient dialog bean";

    /**
     * Set in onCreateDialog and stays null if neither bundle carries a bean.
     */
    private TransferAccountLimitsDialogValueBean transferAccountLimitsDialogValueBean = null;
    /**
     * Host activity, set in onAttach and cleared in onDetach; only the OK click handler uses it.
     */
    private OnTransferAccountLimitsFragmentCallback mListener;

    public TransferAccountLimitsDialogFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background means only the inflated layout's own drawing shows
        // around the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current bean so onCreateDialog can recover it through its saved-state branch.
        outState.putSerializable(KEY_TRAN_ACC_LIMITS_DLG_BEAN, transferAccountLimitsDialogValueBean);

    }

    /**
     * The no-argument constructor sets no data, so this is the way to supply one; the bean travels
     * in the arguments so a recreated fragment shows the same content.
     */
    public static TransferAccountLimitsDialogFragment newInstance(TransferAccountLimitsDialogValueBean transferAccountLimitsDialogValueBean) {
        TransferAccountLimitsDialogFragment transferAccountLimitsDialogFragment = new TransferAccountLimitsDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TRAN_ACC_LIMITS_DLG_BEAN, transferAccountLimitsDialogValueBean);

        transferAccountLimitsDialogFragment.setArguments(bundle);
        return transferAccountLimitsDialogFragment;
    }

    @SuppressLint("InflateParams")
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Check if bundle exist
        if (getArguments() != null) {
            // Arguments win over saved state, because a fragment made through newInstance always
            // has arguments; the saved-state branch runs only when none were set.
            transferAccountLimitsDialogValueBean = (TransferAccountLimitsDialogValueBean) getArguments().getSerializable(KEY_TRAN_ACC_LIMITS_DLG_BEAN);
        } else {
            transferAccountLimitsDialogValueBean = (TransferAccountLimitsDialogValueBean) savedInstanceState.getSerializable(KEY_TRAN_ACC_LIMITS_DLG_BEAN);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_transfer_account_limits_dialog, null);

        GreatMBButtonView gobvOk = (GreatMBButtonView) view.findViewById(R.id.gobvOk);

        // With a null bean no text is set and OK gets no click listener, so pressing it does
        // nothing.
        if (transferAccountLimitsDialogValueBean != null) {
            // Field
            GreatMBTextView gtvDailyTransactionLimit = (GreatMBTextView) view.findViewById(R.id.gtvDailyTransactionLimit);

            GreatMBTextView3T gtvMinTransactionAmount = (GreatMBTextView3T) view.findViewById(R.id.gtvMinTransactionAmount);
            GreatMBTextView3T gtvMaxTransactionAmount = (GreatMBTextView3T) view.findViewById(R.id.gtvMaxTransactionAmount);

            // set data to display
            gtvDailyTransactionLimit.setText(transferAccountLimitsDialogValueBean.getDailyTransactionLimit());

            // Each three-line view takes a fixed label from resources as its top text and the
            // bean's amount as its middle text.
            gtvMinTransactionAmount.setTopText(getResources().getString(R.string.mb2_transfer_lbl_limintsMinTransAmt));
            gtvMinTransactionAmount.setMiddleText(transferAccountLimitsDialogValueBean.getMinTransactionLimit());

            gtvMaxTransactionAmount.setTopText(getResources().getString(R.string.mb2_transfer_lbl_limintsMaxTransAmt));
            gtvMaxTransactionAmount.setMiddleText(transferAccountLimitsDialogValueBean.getMaxTransactionLimit());

            // Function
            gobvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal is requested first, and then the host is handed the same bean that
                    // was displayed.
                    dismiss();
                    mListener.AccountLimitsDialogOk(transferAccountLimitsDialogValueBean);
                }
            });
        }

        builder.setView(view);
        return builder.create();
    }

    // Create interface for dialog callback
    public interface OnTransferAccountLimitsFragmentCallback {
        /**
         * Called on the host when the user confirms with OK.
         */
        void AccountLimitsDialogOk(TransferAccountLimitsDialogValueBean transferAccountLimitsDialogValueBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that can't receive the callback fails here at attach time, not later when OK is
        // clicked.
        if (context instanceof OnTransferAccountLimitsFragmentCallback) {
            mListener = (OnTransferAccountLimitsFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment keeps no activity after it detaches.
        mListener = null;
    }
}
