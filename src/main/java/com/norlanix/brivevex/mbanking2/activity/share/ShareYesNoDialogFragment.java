/*
 * Shows a two-button confirmation dialog built from a serializable ShareYesNoBean. newInstance
 * puts the bean in the arguments. onCreateDialog restores the bean from the arguments, or from the
 * saved state, then fills the layout. onSaveInstanceState keeps the bean across recreation. Each
 * button dismisses the dialog and then reports the choice, with the bean's tag, to the host
 * activity if it implements OnYesNoFragmentCallback, so one host can tell several dialogs apart by
 * tag.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class ShareYesNoDialogFragment extends DialogFragment {

    /**
     * Shared by newInstance, onSaveInstanceState and onCreateDialog, so all three store and read
     * the bean under one name.
     */
    private static final String KEY_SHARE_YES_NO_BEAN = "key share yes no bean";

    private ShareYesNoBean shareYesNoBean;

    /**
     * Null unless the attached context implements OnYesNoFragmentCallback. Both button handlers
     * check it, so a host without the interface gets no callback.
     */
    private OnYesNoFragmentCallback mListener;

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window's default background transparent, so only the inflated layout's own
        // drawing shows.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SHARE_YES_NO_BEAN, shareYesNoBean);
    }

    /**
     * Used on recreation, which is why the bean is passed through arguments and saved state, not
     * through constructor parameters.
     */
    public ShareYesNoDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param shareYesNoBean Share yes/no bean.
     * @return A new instance of fragment ShareYesNoDialog.
     */
    public static ShareYesNoDialogFragment newInstance(ShareYesNoBean shareYesNoBean) {
        ShareYesNoDialogFragment fragment = new ShareYesNoDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHARE_YES_NO_BEAN, shareYesNoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved state wins after recreation, and the arguments are used on first creation. The
        // view setup below dereferences the bean, so it must come in through newInstance.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                shareYesNoBean = (ShareYesNoBean) getArguments().getSerializable(KEY_SHARE_YES_NO_BEAN);
            }
        } else {
            shareYesNoBean = (ShareYesNoBean) savedInstanceState.getSerializable(KEY_SHARE_YES_NO_BEAN);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent exists at inflation time; setView attaches the view to the AlertDialog.
        View view = inflater.inflate(R.layout.fragment_share_yes_no_dialog, null);

        ((GreatMBTextView) view.findViewById(R.id.dialogTitle)).setText(shareYesNoBean.getTitle());
        ((GreatMBTextView) view.findViewById(R.id.dialogMessage)).setText(shareYesNoBean.getMessage());

        GreatMBButtonView gbvNo = view.findViewById(R.id.gbvNo);
        // TextUtils.isEmpty is true for both null and "", so a bean built without button texts
        // keeps the layout's own label; the Yes button below follows the same rule.
        if (!TextUtils.isEmpty(shareYesNoBean.getNegativeText())) {
            gbvNo.setText(shareYesNoBean.getNegativeText());
        }
        gbvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the host reacts with the dialog already closing.
                dismiss();
                if (mListener != null) {
                    // The tag is "" rather than null when the bean was built by a constructor
                    // without a tag.
                    mListener.noClicked(shareYesNoBean.getTag());
                }
            }
        });

        GreatMBButtonView gbvYes = view.findViewById(R.id.gbvYes);
        if (!TextUtils.isEmpty(shareYesNoBean.getPositiveText())) {
            gbvYes.setText(shareYesNoBean.getPositiveText());
        }
        gbvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListener != null) {
                    mListener.yesClicked(shareYesNoBean.getTag());
                }
            }
        });

        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the host context is checked; a parent fragment implementing the interface is not
        // picked up.
        if (context instanceof OnYesNoFragmentCallback) {
            mListener = (OnYesNoFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnYesNoFragmentCallback {
        void noClicked(String tag);
        void yesClicked(String tag);
    }

    /**
     * Four constructors cover the combinations of an optional tag and optional button texts. Title
     * and message are always set.
     */
    public static class ShareYesNoBean extends BaseBean {
        private static final long serialVersionUID = 8624756362180539727L;

        /**
         * Defaults to an empty string, so callbacks from beans built without a tag receive "" and
         * not null.
         */
        private String tag = "";
        private String title;
        private String message;
        /**
         * Left null by the two- and three-argument constructors, which keeps the layout's default
         * button labels.
         */
        private String negativeText;
        private String positiveText;

        public ShareYesNoBean(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public ShareYesNoBean(String tag, String title, String message) {
            this.tag = tag;
            this.title = title;
            this.message = message;
        }

        public ShareYesNoBean(String title, String message, String negativeText, String positiveText) {
            this.title = title;
            this.message = message;
            this.negativeText = negativeText;
            this.positiveText = positiveText;
        }

        public ShareYesNoBean(String tag, String title, String message, String negativeText, String positiveText) {
            this.tag = tag;
            this.title = title;
            this.message = message;
            this.negativeText = negativeText;
            this.positiveText = positiveText;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public String getPositiveText() {
            return positiveText;
        }
    }
}
