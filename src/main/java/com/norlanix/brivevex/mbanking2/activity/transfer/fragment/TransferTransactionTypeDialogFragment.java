/*
 * Lets the user pick a transfer type from the list of services in a TransferTypeDialogValueBean. A
 * row starts checked when its service code matches a preselected code. newInstance stores the bean
 * and that code in the arguments. onCreateDialog restores both, or takes them from saved state
 * when there are no arguments, and builds one selection row per service. Tapping an available row
 * writes the chosen service back into the shared bean, passes that bean to the host through
 * OnTransferTypeFragmentCallback and dismisses the dialog. A help link starts
 * HelpOneMobileCoreActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferServiceDetails;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferTypeDialogValueBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBSelectionCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;

public class TransferTransactionTypeDialogFragment extends DialogFragment {
    public static final String KEY_TRAN_TRANSFER_TYPE_DLG_BEAN = "key transfer type dialog bean";
    /**
     * Key for the preselected service code, stored beside the bean in both the arguments and the
     * saved state.
     */
    public static final String KEY_TRAN_TRANSFER_TYPE_CODE = "key transfer type code";

    /**
     * Service code whose row starts checked; it is compared case-insensitively with each service's
     * code.
     */
    private String preSelectTransferTypeCode = "";
    /**
     * Holds the service list and, after a tap, the chosen service; this same instance is passed to
     * the host.
     */
    private TransferTypeDialogValueBean transferTypeDialogValueBean = null;
    private OnTransferTypeFragmentCallback mListener;

    public TransferTransactionTypeDialogFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TRAN_TRANSFER_TYPE_DLG_BEAN, transferTypeDialogValueBean);
        // The code is a String, so it is stored as a Serializable and read back with a cast.
        outState.putSerializable(KEY_TRAN_TRANSFER_TYPE_CODE, preSelectTransferTypeCode);
    }

    /**
     * Both values go into the arguments so a recreated fragment rebuilds the same list and the
     * same checked row.
     */
    public static TransferTransactionTypeDialogFragment newInstance
            (TransferTypeDialogValueBean transferTypeDialogValueBean, String transferTypeCode) {

        TransferTransactionTypeDialogFragment transferTypeDialogFragment = new TransferTransactionTypeDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_TRAN_TRANSFER_TYPE_DLG_BEAN, transferTypeDialogValueBean);
        bundle.putSerializable(KEY_TRAN_TRANSFER_TYPE_CODE, transferTypeCode);

        transferTypeDialogFragment.setArguments(bundle);
        return transferTypeDialogFragment;
    }

    @SuppressLint("InflateParams")
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Check if bundle exist
        if (getArguments() != null) {
            // Arguments take precedence; saved state is read only when no arguments were set.
            transferTypeDialogValueBean = (TransferTypeDialogValueBean) getArguments().getSerializable(KEY_TRAN_TRANSFER_TYPE_DLG_BEAN);
            preSelectTransferTypeCode = (String) getArguments().getSerializable(KEY_TRAN_TRANSFER_TYPE_CODE);
        } else {
            transferTypeDialogValueBean = (TransferTypeDialogValueBean) savedInstanceState.getSerializable(KEY_TRAN_TRANSFER_TYPE_DLG_BEAN);
            preSelectTransferTypeCode = (String) savedInstanceState.getSerializable(KEY_TRAN_TRANSFER_TYPE_CODE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_transfer_type_dialog, null);

        // With a null bean the bare layout is shown, with no rows, no title text and no help
        // listener.
        if (transferTypeDialogValueBean != null) {
            // Field
            GreatMBTextView dialogTitle = (GreatMBTextView) view.findViewById(R.id.dialogTitle);
            GreatMBTextView dialogMessage = (GreatMBTextView) view.findViewById(R.id.dialogMessage);

            // set data to display
            dialogTitle.setText(getString(R.string.mb2_transfer_lbl_transferType).toUpperCase());
            dialogMessage.setText(getString(R.string.mb2_transfer_lbl_pleaseChooseTransferType));

            // Font
            dialogTitle.setTypeface("TheSans-B8ExtraBold.otf");

            LinearLayout container = (LinearLayout) view.findViewById(R.id.llContainer);
            // Removes any children the layout already holds, so the container ends up with only
            // the generated rows, in service-list order.
            container.removeAllViews();

            GreatMBSelectionCheckBoxView greatMBSelectionCheckBoxView;
            // Each pass builds a new row, and its click listener captures this pass's service, so
            // every row reports its own service.
            for (STransferServiceDetails sTransferServiceDetails : transferTypeDialogValueBean.getsTransferServiceLists().getLsTransferServiceDetails()) {
                greatMBSelectionCheckBoxView = new GreatMBSelectionCheckBoxView(getContext());

                greatMBSelectionCheckBoxView.getGtvHeader().setText(
                        sTransferServiceDetails.getServiceName()
                );

                greatMBSelectionCheckBoxView.getGtvDescription().setText(
                        sTransferServiceDetails.getServiceDesc()
                );

                // Case-insensitive, so a preselected code "ab" checks a service whose code is
                // "AB". Only the checkbox state is set, and if codes repeat, every matching row is
                // checked.
                if (sTransferServiceDetails.getServiceCode().equalsIgnoreCase(preSelectTransferTypeCode)) {
                    // Check the item matching the preselected transfer type code
                    greatMBSelectionCheckBoxView.getCheckBox().setChecked(true);
                }

                // Unavailable services still appear, but they are disabled and have no click
                // listener, so they can't be chosen.
                if (sTransferServiceDetails.isAvailableFlag()) {
                    greatMBSelectionCheckBoxView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Overwrites whatever service the bean held before, and the host is
                            // notified before dismissal is requested.
                            transferTypeDialogValueBean.setsTransferServiceDetails(sTransferServiceDetails);
                            mListener.transferTypeDialogSelected(transferTypeDialogValueBean);
                            dismiss();
                        }
                    });
                } else {
                    greatMBSelectionCheckBoxView.setOnClickListener(null);
                    greatMBSelectionCheckBoxView.disableView();
                }

                container.addView(greatMBSelectionCheckBoxView);
            }

            GreatMBTextView gtvNeedHelp = (GreatMBTextView) view.findViewById(R.id.gtvNeedHelp);

            gtvNeedHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens help and passes the transfer help URL constant as an extra under the
                    // key "key of help function url".
                    Intent helpIntent = new Intent(getContext(), HelpOneMobileCoreActivity.class);
                    helpIntent.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTransferInterbank);
                    startActivity(helpIntent);
                }
            });

            gtvNeedHelp.setTypeface("TheSans-B7Bold.otf");

        }
        builder.setView(view);
        return builder.create();
    }

    // Create interface for dialog callback
    public interface OnTransferTypeFragmentCallback {
        /**
         * Called with the bean whose selected service is the row the user tapped.
         */
        void transferTypeDialogSelected(TransferTypeDialogValueBean transferTypeDialogValueBean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the callback interface fails when it attaches, not on the first row tap.
        if (context instanceof OnTransferTypeFragmentCallback) {
            mListener = (OnTransferTypeFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the fragment holds no activity after it detaches.
        mListener = null;
    }
}
