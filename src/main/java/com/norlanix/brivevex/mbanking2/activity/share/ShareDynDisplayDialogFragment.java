/*
 * Shows a dialog with a title, a subtitle header, one row for each key/value pair in an SMapPojo,
 * and a single button. Its content arrives as a ShareDynamicContainerBean that newInstance puts
 * into the arguments. onCreateDialog reads the bean from the arguments on first creation, or from
 * the saved state after a re-creation, and onSaveInstanceState stores it again under the same key.
 * Pressing the button dismisses the dialog and then notifies the callback. The callback comes from
 * the host context in onAttach when the host implements the interface, and onDetach clears it.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.component.GreatMBHeaderWithArrow;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

public class ShareDynDisplayDialogFragment extends DialogFragment {

    /**
     * Takes no arguments and only signals that the button was pressed. onAttach is the only place
     * here that sets it.
     */
    public interface OnDynamicFragmentCallback {
        void buttonClicked();
    }

    private static final String KEY_SHARE_DYNAMIC_BEAN = "key share dynamic bean";

    private OnDynamicFragmentCallback mListener;
    /**
     * Set in onCreateDialog. onSaveInstanceState writes whatever this holds, which is null if the
     * dialog was never created.
     */
    private ShareDynamicContainerBean shareDynamicContainerBean;

    /**
     * Passed through Bundle arguments and saved state, so it and its SMapPojo must stay
     * serializable.
     */
    public static class ShareDynamicContainerBean extends BaseBean {
        private static final long serialVersionUID = 8624756362180539727L;

        private String title;
        private String subTitle;
        /**
         * onCreateDialog needs this to be non-null. A null pair list inside it just yields no
         * rows.
         */
        private SMapPojo sMDynamic;
        private String buttonText;

        public ShareDynamicContainerBean(String title, String subTitle, SMapPojo sMDynamic, String buttonText) {
            this.title = title;
            this.subTitle = subTitle;
            this.sMDynamic = sMDynamic;
            this.buttonText = buttonText;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public SMapPojo getsMDynamic() {
            return sMDynamic;
        }

        public String getButtonText() {
            return buttonText;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the default dialog background so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SHARE_DYNAMIC_BEAN, shareDynamicContainerBean);
    }

    /**
     * Keeps the bean in the arguments, so a fragment re-created by the system rebuilds the same
     * dialog.
     */
    public static ShareDynDisplayDialogFragment newInstance(ShareDynamicContainerBean bean) {
        ShareDynDisplayDialogFragment fragment = new ShareDynDisplayDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY_SHARE_DYNAMIC_BEAN, bean);

        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // First creation reads the arguments; re-creation reads the Bundle written by
        // onSaveInstanceState. The title line below needs the bean to be non-null.
        if (savedInstanceState==null) {
            if (getArguments()!=null)
                shareDynamicContainerBean = (ShareDynamicContainerBean) getArguments().getSerializable(KEY_SHARE_DYNAMIC_BEAN);
        } else {
            shareDynamicContainerBean = (ShareDynamicContainerBean) savedInstanceState.getSerializable(KEY_SHARE_DYNAMIC_BEAN);
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_share_dynamic_dialog, null);

        ((GreatMBTextView) dialogView.findViewById(R.id.dialogTitle)).setText(shareDynamicContainerBean.getTitle());
        ((GreatMBTextView) dialogView.findViewById(R.id.dialogTitle)).setTypeface("TheSans-B8ExtraBold.otf");
        ((GreatMBHeaderWithArrow) dialogView.findViewById(R.id.ghwaSubTitle)).getGtvHeader().setText(shareDynamicContainerBean.getSubTitle());

        LinearLayout llDynamicContainer = dialogView.findViewById(R.id.llDynamicContainer);
        // Rows are added only when the pair list exists. An empty list also adds none, leaving
        // just the title, subtitle and button.
        if (shareDynamicContainerBean.getsMDynamic().getMapPojo()!=null) {

            for (MapPojo mp : shareDynamicContainerBean.getsMDynamic().getMapPojo()) {
                // Each row gets its own params, with 10-pixel margins and 10-pixel padding on
                // every side, and wraps its content in both directions.
                LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llParam.setMargins(10, 10, 10, 10);

                GreatMBTextView3T gtvTmp = new GreatMBTextView3T(getContext());
                // The key goes to the top text and the value to the middle text of the three-text
                // view. Rows keep the order of the list.
                gtvTmp.setTopText(mp.getKey());
                gtvTmp.setMiddleText(mp.getValue());
                gtvTmp.setLayoutParams(llParam);
                gtvTmp.setPadding(10, 10, 10, 10);

                llDynamicContainer.addView(gtvTmp);
            }
        }

        dialogView.findViewById(R.id.gobvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal is requested before the host is notified. Without a listener, the
                // button only closes the dialog.
                dismiss();
                if (mListener!=null)
                    mListener.buttonClicked();
            }
        });


        builder.setView(dialogView);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements the interface is wired. Any other host gets no
        // notification of the button press.
        if (context instanceof OnDynamicFragmentCallback) {
            mListener = (OnDynamicFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a button press after detaching does not call into the old host.
        mListener = null;
    }

}
