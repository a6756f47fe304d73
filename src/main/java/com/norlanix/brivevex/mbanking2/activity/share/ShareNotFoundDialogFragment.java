/*
 * Shows a one-button notice dialog whose title and message come from a serializable
 * ShareNotFoundBean. newInstance stores the bean in the fragment arguments. onCreateDialog reads
 * the bean back, from the saved state after recreation, then fills the inflated layout and wires
 * the OK button. onSaveInstanceState writes the bean under the same key so it survives recreation.
 * The OK button dismisses the dialog and then notifies the host only if the host implements
 * OnTransferAccountNotFoundFragmentCallback, which onAttach checks and onDetach clears.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class ShareNotFoundDialogFragment extends DialogFragment {

    /**
     * Bundle key used both by the arguments in newInstance and by the saved state, so either path
     * finds the bean under one name.
     */
    private static final String KEY_SHARE_NOT_FOUND_BEAN = "key share not found bean";

    /**
     * Assigned in onCreateDialog and written back in onSaveInstanceState, so a recreated dialog
     * shows the same text.
     */
    private ShareNotFoundBean shareNotFoundBean;

    /**
     * Stays null unless the attached context implements the callback, which is why the click
     * handler checks it before calling.
     */
    private OnTransferAccountNotFoundFragmentCallback mListener;

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window's own background transparent, so only what the inflated layout
        // draws is visible.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SHARE_NOT_FOUND_BEAN, shareNotFoundBean);
    }

    /**
     * Recreation goes through this no-argument constructor, which is why the bean travels in the
     * arguments Bundle rather than as a constructor parameter.
     */
    public ShareNotFoundDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param shareNotFoundBean Share Not Found bean.
     * @return A new instance of fragment ShareNotFoundDialog.
     */
    public static ShareNotFoundDialogFragment newInstance(ShareNotFoundBean shareNotFoundBean) {
        ShareNotFoundDialogFragment fragment = new ShareNotFoundDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHARE_NOT_FOUND_BEAN, shareNotFoundBean);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On first creation the bean comes from the arguments; after recreation the saved state is
        // used. The lines that fill the views dereference the bean, so it must have been passed
        // through newInstance.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                shareNotFoundBean = (ShareNotFoundBean) getArguments().getSerializable(KEY_SHARE_NOT_FOUND_BEAN);
            }
        } else {
            shareNotFoundBean = (ShareNotFoundBean) savedInstanceState.getSerializable(KEY_SHARE_NOT_FOUND_BEAN);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because none exists yet; setView below attaches the view to the
        // AlertDialog, hence the InflateParams suppression.
        View view = inflater.inflate(R.layout.fragment_share_not_found_dialog, null);

        ((GreatMBTextView) view.findViewById(R.id.dialogTitle)).setText(shareNotFoundBean.getTitle());
        ((GreatMBTextView) view.findViewById(R.id.dialogTitle)).setTypeface("TheSans-B8ExtraBold.otf");
        ((GreatMBTextView) view.findViewById(R.id.dialogMessage)).setText(shareNotFoundBean.getMessage());

        view.findViewById(R.id.gobvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the host is called, so it is already closing when
                // the host reacts.
                dismiss();
                if (mListener != null) {
                    mListener.buttonClicked();
                }
            }
        });

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the context passed here is checked, so a parent fragment that implements the
        // interface would not receive the click.
        if (context instanceof OnTransferAccountNotFoundFragmentCallback) {
            mListener = (OnTransferAccountNotFoundFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnTransferAccountNotFoundFragmentCallback {
        void buttonClicked();
    }

    /**
     * Text holder for the dialog; it is stored with putSerializable, so its fields must stay
     * serializable.
     */
    public static class ShareNotFoundBean extends BaseBean {
        private static final long serialVersionUID = 8624756362180539727L;

        private String title;
        private String message;
        private String buttonText;

        public ShareNotFoundBean(String title, String message, String buttonText) {
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
