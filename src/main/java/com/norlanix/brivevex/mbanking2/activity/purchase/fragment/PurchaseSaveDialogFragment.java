/*
 * Asks the user to confirm saving a purchase, showing the meter number passed to newInstance above
 * an alias input that switches the continue button's enabled colour. The number arrives as an
 * argument, is copied into meterNumber in onCreateDialog, and is written back out in
 * onSaveInstanceState. Cancel and continue taps go straight to the host. The host must implement
 * the nested callback interface: onAttach enforces this with a RuntimeException, and onDetach
 * drops the reference.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class PurchaseSaveDialogFragment extends DialogFragment {

    private OnPurchaseSaveFragmentCallback mListener;
    private String meterNumber;

    public static final String KEY_DIALOG = "key_dialog";
    public static final String KEY_METER_NUMBER = "meter_number";

    public PurchaseSaveDialogFragment() {
    }

    public static PurchaseSaveDialogFragment newInstance(String meterNumber) {
        Bundle args = new Bundle();
        args.putString(KEY_METER_NUMBER, meterNumber);
        PurchaseSaveDialogFragment fragment = new PurchaseSaveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key newInstance uses, so either bundle source can be read back with
        // an identical lookup.
        outState.putString(KEY_METER_NUMBER, meterNumber);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence; savedInstanceState is consulted only when no argument Bundle
        // exists.
        if (getArguments() != null) {
            meterNumber = getArguments().getString(KEY_METER_NUMBER);
        } else {
            meterNumber = savedInstanceState.getString(KEY_METER_NUMBER);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.fragment_purchase_save_dialog, null);

        builder.setView(dialogView);

        final GreatMBButtonView gmbbSave = dialogView.findViewById(R.id.gobvContinue);
        GreatMBTextView tvAccountNumber = dialogView.findViewById(R.id.gtvAccountNumber);
        tvAccountNumber.setText(meterNumber);
        GreatMBInputLayout gmilAlias = dialogView.findViewById(R.id.gilAlias);

        // After each edit, empty text gives updateEnabledColor(false) and any other text gives
        // true. For example, typing "a" switches it on and deleting it switches it back. Only the
        // colour state is set here, and nothing runs until the first change, so the starting look
        // comes from the layout.
        gmilAlias.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    gmbbSave.updateEnabledColor(false);
                } else {
                    gmbbSave.updateEnabledColor(true);
                }
            }
        });

        // Neither click handler dismisses the dialog; closing it after cancel or save is left to
        // the host.
        dialogView.findViewById(R.id.gobvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onCancelClickListener();
            }
        });

        // This looks up gobvContinue again, the same view held in gmbbSave. onSaveClickListener
        // takes no arguments, so the alias text is not passed along by this call.
        dialogView.findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onSaveClickListener();
            }
        });

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPurchaseSaveFragmentCallback) {
            mListener = (OnPurchaseSaveFragmentCallback) context;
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

    public interface OnPurchaseSaveFragmentCallback {
        void onCancelClickListener();
        void onSaveClickListener();
    }
}
