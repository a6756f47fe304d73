/*
 * Shows a modal whose body is a custom layout, and forwards its OK button tap to the hosting
 * activity. The host must implement the nested listener interface. onAttach casts the context to
 * it and throws otherwise, and onDetach clears it, so the button's click handler reaches the host
 * only while the fragment is attached.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;

public class AccountLimitsDialogFragment extends DialogFragment {

    private OnDialogFragmentListener mListener;

    public AccountLimitsDialogFragment() {}

    /**
     * Attaches an empty Bundle, so getArguments() is non-null but carries no values.
     */
    public static AccountLimitsDialogFragment newInstance() {
        Bundle args = new Bundle();
        AccountLimitsDialogFragment fragment = new AccountLimitsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The AlertDialog's whole body is the inflated layout, with no title or built-in buttons,
        // so the layout's own OK button is the only action offered.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.fragment_account_limits_dialog, null);

        builder.setView(dialogView);

        GreatMBButtonView gmbbSave = dialogView.findViewById(R.id.gobvOk);
        gmbbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss happens here; the listener decides whether and when the dialog
                // closes.
                mListener.onOkClickListener();
            }
        });

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateDialog in the fragment lifecycle, so mListener is set by
        // the time the button can be tapped.
        if (context instanceof OnDialogFragmentListener) {
            mListener = (OnDialogFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnDialogFragmentListener {
        void onOkClickListener();
    }
}
