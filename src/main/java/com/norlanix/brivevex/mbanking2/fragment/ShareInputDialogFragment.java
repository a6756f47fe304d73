/*
 * Shows a confirm dialog built from a serializable bean. The dialog has a title, a description,
 * two gray lines and an alias input; in display-only mode a three-line text block replaces the
 * input. newInstance puts the bean in the arguments, and onCreateDialog reads it back, fills the
 * views and wires both buttons to the listener set with setListener, passing the same bean back.
 * The bean is also written to saved state under the same key, which onCreateDialog falls back to
 * when no arguments exist. onStart clears the window background so only the inflated layout shows.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

/**
 * <h1>ShareInputDialogFragment</h1>
 * A {@link androidx.fragment.app.DialogFragment} implementation
 */

public class ShareInputDialogFragment extends DialogFragment {

    /**
     * Receives button callbacks and must be set before a button is pressed, since both click
     * handlers call it directly.
     */
    private ShareInputDialogListener listener;
    private ShareInputDialogBean bean;

    /**
     * Alias input row; hidden when the bean is display-only.
     */
    private GreatMBInputLayout inputLayout;

    public void setListener(ShareInputDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the arguments, so onCreateDialog can read the bean from either
        // bundle.
        outState.putSerializable("kye share input dialog bean", bean);
    }

    /**
     * Create Instance
     * @param bean ShareInputDialogBean as data to show Dialog
     * @return ShareInputDialogFragment
     */
    public static ShareInputDialogFragment newInstance(ShareInputDialogBean bean) {
        ShareInputDialogFragment instance = new ShareInputDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("kye share input dialog bean", bean);
        instance.setArguments(args);
        return instance;
    }


    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments win over saved state. newInstance always sets arguments, so the saved-state
        // branch is reached only by an instance created another way.
        if (getArguments() != null) {
            bean = (ShareInputDialogBean) getArguments().getSerializable("kye share input dialog bean");
        } else {
            bean = (ShareInputDialogBean) savedInstanceState.getSerializable("kye share input dialog bean");
        }

        // Inflated with no parent because AlertDialog supplies the container, which is why the
        // inflate lint warning is suppressed.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_share_input_dialog, null);

        GreatMBButtonView govCancelClick = view.findViewById(R.id.govCancelClick);
        GreatMBButtonView gobvSave = view.findViewById(R.id.gobvSave);
        inputLayout = view.findViewById(R.id.dialogAlias);

        // Without a bean the layout shows its default texts and the buttons get no click handlers.
        if (bean != null) {
            GreatMBTextView gtvTitle = view.findViewById(R.id.dialogTitle);
            GreatMBTextView gtvDescription = view.findViewById(R.id.dialogMessage);
            GreatMBTextView gtvTop = view.findViewById(R.id.dialogName);
            GreatMBTextView gtvBottom = view.findViewById(R.id.dialogAccountNumber);
            gtvTitle.setText(bean.getTitle());
            gtvDescription.setText(bean.getDesc());
            gtvTop.setText(bean.getGrayTop());
            gtvBottom.setText(bean.getGrayBottom());
            // Pre-fills the input with the bean's alias. Text the user types is not copied back
            // into the bean that the callbacks receive.
            inputLayout.getContentInput().setText(bean.getAlias());

            // Display-only swaps the input for the three-line view, whose top and middle lines
            // come from the white texts.
            if (bean.isDisplayOnly()) {
                GreatMBTextView3T gmb3tv = view.findViewById(R.id.dialogContent3T);
                gmb3tv.setTopText(bean.getWhiteTop());
                gmb3tv.setMiddleText(bean.getWhiteBottom());
                gmb3tv.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
            }

            // Cancel closes the dialog before notifying the listener.
            govCancelClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.onNegativeClick(bean);
                }
            });

            // Save does not dismiss the dialog; the listener decides whether to close it.
            gobvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPositiveClick(bean);
                }
            });

            // Keeps the layout's default button label when the bean gives none. create passes an
            // empty string, so beans made there always keep the default.
            if (!TextUtils.isEmpty(bean.getButtonPositive())) {
                gobvSave.setText(bean.getButtonPositive());
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();

    }

    @Override
    public void onStart() {
        super.onStart();

        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * This object is consisted of the data that required by the Dialog
     */
    public static class ShareInputDialogBean extends BaseBean {

        private static final long serialVersionUID = -788454442629253118L;
        private String title;
        private String desc;
        private String grayTop;
        private String grayBottom;
        private String whiteTop;
        private String whiteBottom;
        private String alias;
        /**
         * True hides the alias input and shows the white texts instead.
         */
        private boolean isDisplayOnly;
        private String buttonPositive;

        /**
         * Create Instance
         *
         * @param whiteTop String Top Text color White
         * @param grayTop String Top Text color Gray
         * @param grayBottom String Bottom Text color Gray
         * @return ShareInputDialogBean
         */
        public static ShareInputDialogBean create(String title,
                                                  String desc,
                                                  String grayTop,
                                                  String grayBottom,
                                                  String whiteTop,
                                                  String whiteBottom
        ) {
            // Builds a display-only bean with an empty alias and an empty button label, so the
            // dialog keeps its default positive text.
            return new ShareInputDialogBean(title, desc, grayTop, grayBottom, whiteTop, whiteBottom, "", true, "");
        }

        /**
         * Constructor for ShareInputDialogBean.
         *
         * @param grayTop String Top Text color Gray
         * @param grayBottom String Bottom Text color Gray
         * @param whiteTop String Top Text color White
         */
        private ShareInputDialogBean(String title,
                                     String desc,
                                     String grayTop,
                                     String grayBottom,
                                     String whiteTop,
                                     String whiteBottom,
                                     String alias,
                                     boolean isDisplayOnly,
                                     String buttonPositive) {
            this.title = title;
            this.desc = desc;
            this.grayTop = grayTop;
            this.grayBottom = grayBottom;
            this.whiteTop = whiteTop;
            this.whiteBottom = whiteBottom;
            this.alias = alias;
            this.isDisplayOnly = isDisplayOnly;
            this.buttonPositive = buttonPositive;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getGrayTop() {
            return grayTop;
        }

        public String getGrayBottom() {
            return grayBottom;
        }

        public String getWhiteTop() {
            return whiteTop;
        }

        public String getWhiteBottom() {
            return whiteBottom;
        }

        public String getAlias() {
            return alias;
        }

        public boolean isDisplayOnly() {
            return isDisplayOnly;
        }

        public String getButtonPositive() {
            return buttonPositive;
        }
    }

    /**
     * This interface is the callback sent to the Parent
     */
    public interface ShareInputDialogListener {
        /**
         * Callback after choosing No / Negative button
         *
         * @param dialogBean ShareInputDialogBean as the data pass from calling class
         */
        void onNegativeClick(ShareInputDialogBean dialogBean);

        /**
         * Callback after choosing Yes / Positive button
         *
         * @param dialogBean ShareInputDialogBean as the data pass from calling class
         */
        void onPositiveClick(ShareInputDialogBean dialogBean);
    }
}
