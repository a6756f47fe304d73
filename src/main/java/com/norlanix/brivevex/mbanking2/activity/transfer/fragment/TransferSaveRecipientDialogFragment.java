/*
 * Asks the user whether to save a transfer recipient, showing a title, a message, the recipient's
 * name and account from a TransferSaveRecipientDialogValueBean, with Cancel and Continue buttons.
 * newInstance stores the bean in the arguments. onCreateDialog reads it back, or takes it from
 * saved state when there are no arguments, then fills the layout and wires both buttons. The host
 * activity must implement OnTransferSaveRecipientFragmentCallback, enforced in onAttach. Each
 * button dismisses the dialog and hands the same bean to the matching callback method.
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
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferSaveRecipientDialogValueBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class TransferSaveRecipientDialogFragment extends DialogFragment {
    /**
     * Key for the bean in both the creation arguments and the saved instance state.
     */
    public static final String KEY_TRAN_SAVE_REC_DLG_BEAN = "key transfer save recipient dialog bean";

    /**
     * Stays null if no bundle holds a bean; then no text is set and neither button gets a
     * listener, so both do nothing.
     */
    private TransferSaveRecipientDialogValueBean transferSaveRecipientDialogValueBean = null;
    /**
     * Host activity, assigned in onAttach and cleared in onDetach; only the two button handlers
     * use it.
     */
    private OnTransferSaveRecipientFragmentCallback mListener;

    public TransferSaveRecipientDialogFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the window's default background with transparent so only the layout's own
        // drawing is visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreateDialog can restore the bean when it has no arguments to read.
        outState.putSerializable(KEY_TRAN_SAVE_REC_DLG_BEAN, transferSaveRecipientDialogValueBean);
    }

    /**
     * Puts the bean into the arguments, so a fragment the framework recreates shows the same
     * recipient.
     */
    public static TransferSaveRecipientDialogFragment newInstance(TransferSaveRecipientDialogValueBean transferSaveRecipientDialogValueBean) {
        TransferSaveRecipientDialogFragment transferSaveRecipientDialogFragment = new TransferSaveRecipientDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TRAN_SAVE_REC_DLG_BEAN, transferSaveRecipientDialogValueBean);

        transferSaveRecipientDialogFragment.setArguments(bundle);
        return transferSaveRecipientDialogFragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Check if bundle exist
        if (getArguments() != null) {
            // Arguments take precedence, and a fragment built by newInstance always has them;
            // saved state is read only when no arguments were set.
            transferSaveRecipientDialogValueBean = (TransferSaveRecipientDialogValueBean) getArguments().getSerializable(KEY_TRAN_SAVE_REC_DLG_BEAN);
        } else {
            transferSaveRecipientDialogValueBean = (TransferSaveRecipientDialogValueBean) savedInstanceState.getSerializable(KEY_TRAN_SAVE_REC_DLG_BEAN);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_transfer_save_recipient_dialog, null);

        // Both buttons are looked up even when the bean is null, but they get listeners only
        // inside the bean check below.
        GreatMBButtonView gobvCancel = (GreatMBButtonView) view.findViewById(R.id.govCancelClick);
        GreatMBButtonView gobvContinue = (GreatMBButtonView) view.findViewById(R.id.gobvContinue);

        if (transferSaveRecipientDialogValueBean != null) {
            // Field
            GreatMBTextView dialogTitle = (GreatMBTextView) view.findViewById(R.id.dialogTitle);
            GreatMBTextView dialogMessage = (GreatMBTextView) view.findViewById(R.id.dialogMessage);

            GreatMBTextView dialogProductName = (GreatMBTextView) view.findViewById(R.id.dialogProductName);
            GreatMBTextView dialogAccountNumber = (GreatMBTextView) view.findViewById(R.id.dialogAccountNumber);

            // set data to display
            dialogTitle.setText(transferSaveRecipientDialogValueBean.getTitle());
            dialogMessage.setText(transferSaveRecipientDialogValueBean.getSubTitle());

            // The recipient's name and account come straight from the bean with no formatting.
            dialogProductName.setText(transferSaveRecipientDialogValueBean.getName());
            dialogAccountNumber.setText(transferSaveRecipientDialogValueBean.getAccount());

            // Font
            dialogTitle.setTypeface("TheSans-B8ExtraBold.otf");

            // Function
            gobvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal is requested before the host is told, and the host gets back the
                    // bean that was shown, so it knows which recipient was declined.
                    dismiss();
                    mListener.saveRecipientDialogCancel(transferSaveRecipientDialogValueBean);
                }
            });

            gobvContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same order as Cancel, but the host's continue method is called instead.
                    dismiss();
                    mListener.saveRecipientDialogContinue(transferSaveRecipientDialogValueBean);
                }
            });
        }

        builder.setView(view);
        return builder.create();
    }

    // Create interface for dialog callback
    public interface OnTransferSaveRecipientFragmentCallback {
        /**
         * Called when the user declines saving the recipient shown in the bean.
         */
        void saveRecipientDialogCancel(TransferSaveRecipientDialogValueBean transferSaveRecipientDialogValueBean);
        /**
         * Called when the user chooses to go on with the recipient shown in the bean.
         */
        void saveRecipientDialogContinue(TransferSaveRecipientDialogValueBean transferSaveRecipientDialogValueBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the callback interface fails at attach time instead of on a button press.
        if (context instanceof OnTransferSaveRecipientFragmentCallback) {
            mListener = (OnTransferSaveRecipientFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }
}
