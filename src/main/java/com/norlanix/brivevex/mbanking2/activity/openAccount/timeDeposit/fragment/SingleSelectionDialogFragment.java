/*
 * Shows a dialog listing time-deposit maturities, one checkbox row per maturity, and reports the
 * row the user taps back to the hosting activity before closing. newInstance packs the title,
 * description, maturity list and selected code into the fragment arguments, and onCreateDialog
 * reads them back and builds the rows. onAttach requires the host context to implement
 * DialogFragmentCallback and onDetach clears it, so tap results are delivered only while the
 * fragment is attached.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.norlanix.brivevex.mbanking2.component.GreatMBSelectionCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class SingleSelectionDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance and onCreateDialog, so the writer and reader must use
     * these same constants.
     */
    public static final String KEY_TITLE = "key title";
    public static final String KEY_DESCRIPTION = "key description";
    public static final String KEY_MAP_POJO = "key map pojo";
    public static final String KEY_SELECTED = "key selected";
    private String title;
    private String description;
    public ArrayList<TimeDepositMaturity> maturities;
    private String selected;
    private DialogFragmentCallback mListener;

    /**
     * Stores all four values as fragment arguments rather than fields, so they survive the
     * framework recreating the fragment through its no-argument constructor; the strings are
     * stored with putSerializable and read back with getString, which works because String is
     * serializable.
     */
    public static SingleSelectionDialogFragment newInstance(String title, String description, ArrayList<TimeDepositMaturity> maturities, String selected) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_TITLE, title);
        arguments.putSerializable(KEY_DESCRIPTION, description);
        arguments.putSerializable(KEY_MAP_POJO, maturities);
        arguments.putSerializable(KEY_SELECTED, selected);

        SingleSelectionDialogFragment fragment = new SingleSelectionDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        Window window = getDialog().getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Arguments set by newInstance are the normal source; otherwise the same four keys are
        // read from the saved state bundle.
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            description = getArguments().getString(KEY_DESCRIPTION);
            selected = getArguments().getString(KEY_SELECTED);
            maturities = (ArrayList<TimeDepositMaturity>) getArguments().getSerializable(KEY_MAP_POJO);
        }
        else {
            title = savedInstanceState.getString(KEY_TITLE);
            description = savedInstanceState.getString(KEY_DESCRIPTION);
            selected = savedInstanceState.getString(KEY_SELECTED);
            maturities = (ArrayList<TimeDepositMaturity>) savedInstanceState.getSerializable(KEY_MAP_POJO);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The root is null because AlertDialog.Builder.setView supplies the parent later.
        View view = inflater.inflate(R.layout.fragment_single_selection_dialog, null);

        GreatMBTextView gtvTitle = view.findViewById(R.id.dialogTitle);
        GreatMBTextView gtvDescription = view.findViewById(R.id.dialogMessage);
        LinearLayout llContainer = view.findViewById(R.id.llContainer);

        // A null or empty title or description is shown as an empty string.
        gtvTitle.setText(!TextUtils.isEmpty(title) ? title : "");
        gtvDescription.setText(!TextUtils.isEmpty(description) ? description : "");
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");

        if (maturities != null) {
            // Removes any children already in the container, so it ends up with exactly one row
            // per maturity.
            llContainer.removeAllViews();

            for (final TimeDepositMaturity maturity : maturities) {

                GreatMBSelectionCheckBoxView view1 = new GreatMBSelectionCheckBoxView(getContext());
                view1.getGtvHeader().setText(maturity.getMaturityValue());
                view1.getGtvDescription().setText(maturity.getMaturityDesc());
                // The match is against the maturity code, not the displayed value: with three
                // maturities and selected equal to the second one's code, only the second row
                // starts checked. If no code matches, no row is checked, and duplicate codes would
                // check every matching row.
                if (selected.equals(maturity.getMaturityCode())) {
                    view1.getCheckBox().setChecked(true);
                }

                // A tap anywhere on the row reports that row's maturity and closes the dialog; the
                // checkbox state is never read, so the tapped row is the selection.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.singleSelectionDialogSelected(maturity);

                        dismiss();
                    }
                });

                llContainer.addView(view1);
            }
        }

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Contract the host activity implements to receive the chosen maturity.
     */
    public interface DialogFragmentCallback {
        void singleSelectionDialogSelected(TimeDepositMaturity interest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attaching context is checked, so a parent fragment cannot serve as the
        // listener; a context that does not implement the interface fails at attach time with a
        // RuntimeException.
        if (context instanceof DialogFragmentCallback) {
            mListener = (DialogFragmentCallback) context;
        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding onto the detached activity.
        mListener = null;
    }
}
