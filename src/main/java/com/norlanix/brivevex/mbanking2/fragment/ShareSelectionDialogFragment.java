/*
 * Shows a titled dialog listing one tappable row per bean and reports the tapped bean to a
 * listener. newInstance stores the title and the bean list in the arguments. onCreateDialog reads
 * them, inflates the layout and adds a row for each bean in list order. Tapping a row calls the
 * listener but does not close the dialog.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;
import java.util.List;

public class ShareSelectionDialogFragment extends DialogFragment {

    /**
     * Set with setListener before the dialog is shown; each row's click handler calls it directly.
     */
    private ShareSelectionListener listener;
    private LinearLayout selectionList;

    public void setListener(ShareSelectionListener listener) {
        this.listener = listener;
    }

    public static ShareSelectionDialogFragment newInstance(String title, ArrayList<ShareSelectionDialogBean> value) {
        Bundle args = new Bundle();
        ShareSelectionDialogFragment fragment = new ShareSelectionDialogFragment();
        args.putSerializable("key share selection dialog bean", value);
        args.putString("key share selection dialog title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments these defaults give an empty list and an empty title, so the dialog
        // shows no rows.
        List<ShareSelectionDialogBean> beans = new ArrayList<>();
        String title = "";
        if (getArguments() != null) {
            // Unchecked cast; the arguments hold the ArrayList passed to newInstance.
            beans = (List<ShareSelectionDialogBean>) getArguments().getSerializable("key share selection dialog bean");
            title = getArguments().getString("key share selection dialog title");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_share_selection_dialog, null);
        selectionList = view.findViewById(R.id.llShareSelectionList);
        GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
        // The title and each row use the same font file.
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvTitle.setText(title);
        addSelectionViews(beans);
        builder.setView(view);
        return builder.create();
    }

    /**
     * Appends rows in list order to the container found in onCreateDialog, so it must run after
     * that lookup.
     */
    private void addSelectionViews(List<ShareSelectionDialogBean> beans) {
        for (ShareSelectionDialogBean bean : beans) {
            selectionList.addView(createSelectionView(bean));
        }
    }

    private View createSelectionView(final ShareSelectionDialogBean bean) {
        // Inflated without a parent; addSelectionViews attaches the row.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.button_left_drawable, null);
        GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
        gtvTitle.setText(bean.getValue());
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onButtonClickListener(bean);
            }
        });

        return view;
    }

    public static class ShareSelectionDialogBean extends BaseBean {

        private static final long serialVersionUID = -9092426970478095439L;
        /**
         * Text shown on the row for this bean.
         */
        private String value;
        private Object objectReturn;

        public ShareSelectionDialogBean(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public interface ShareSelectionListener {
        void onButtonClickListener(ShareSelectionDialogBean bean);
    }
}
