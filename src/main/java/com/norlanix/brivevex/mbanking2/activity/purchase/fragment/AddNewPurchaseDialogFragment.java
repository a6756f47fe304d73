/*
 * Presents a full-screen list with one tappable row per biller group taken from the list passed to
 * newInstance. Tapping a row reports that group to the listener and dismisses the dialog. The list
 * travels as a Serializable argument, is read back in onCreateDialog, and each group is then
 * inflated into a row inside llPurchase. A listener can be given through the setter, but onAttach
 * assigns the field from the host context, overwriting any earlier value, and throws if the host
 * does not implement the interface.
 */
package com.norlanix.brivevex.mbanking2.activity.purchase.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn.SPPUnregAndRegBillerList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AddNewPurchaseDialogFragment extends DialogFragment {

    private OnDialogFragmentListener onDialogFragmentListener;
    private LinearLayout llPurchase;
    private ImageView ivCancel;
    private SPPUnregAndRegBillerList sppUnregAndRegBillerList;
    /**
     * Bundle key for the serialized biller list, used by both newInstance and onCreateDialog.
     */
    public static final String KEY_PPBillerList = "key_biller_list";

    public void setOnDialogFragmentListener (OnDialogFragmentListener onDialogFragmentListener){

        this.onDialogFragmentListener = onDialogFragmentListener;
    }

    public AddNewPurchaseDialogFragment() {
    }

    public static AddNewPurchaseDialogFragment newInstance(SPPUnregAndRegBillerList sppUnregAndRegBillerList) {
        Bundle bundle = new Bundle();
        AddNewPurchaseDialogFragment addNewPurchaseDialogFragment = new AddNewPurchaseDialogFragment();
        bundle.putSerializable(KEY_PPBillerList, sppUnregAndRegBillerList);
        addNewPurchaseDialogFragment.setArguments(bundle);
        return addNewPurchaseDialogFragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Any instance built through newInstance always has arguments, so this branch is the
        // normal path; the else branch looks up the same key in savedInstanceState.
        if (getArguments() != null){

            sppUnregAndRegBillerList = (SPPUnregAndRegBillerList) getArguments().getSerializable(KEY_PPBillerList);
        } else {

            sppUnregAndRegBillerList = (SPPUnregAndRegBillerList) savedInstanceState.getSerializable(KEY_PPBillerList);
        }

        // A plain Dialog with a custom theme and no title bar, sized to fill the window through
        // setLayout with MATCH_PARENT in both directions.
        Dialog dialog = new Dialog(getActivity(), R.style.dialogCustomDimDisabledTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.fragment_purchase_add_new_dialog);
        // Both touches outside and cancel requests are turned off on the Dialog itself, leaving
        // the cancel icon and the row taps as the ways this code closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        llPurchase = dialog.findViewById(R.id.llPurchase);
        GreatMBTextView textAdd = dialog.findViewById(R.id.gtvAddNewPurchase);
        textAdd.setTypeface("TheSans-B8ExtraBold.otf");
        ivCancel = dialog.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        // Rows are added each time the dialog is created, but into the llPurchase of the freshly
        // set content view, so a recreated dialog starts from an empty container.
        refreshList(sppUnregAndRegBillerList.getLsBillerGroup());

        return dialog;
    }

    /**
     * Appends rows in list order; for example, three groups give three rows in the same order, and
     * an empty list leaves only the heading and cancel icon.
     */
    private void refreshList(ArrayList<SPPBillerGroupBean> billerGroupBeans) {

        for (SPPBillerGroupBean billerGroupBean : billerGroupBeans) {

            llPurchase.addView(buttonStyle2(billerGroupBean));
        }
    }

    /**
     * Inflates one row per group from button_left_drawable with no parent, then labels it with the
     * group name in the bold typeface used for the heading.
     */
    private View buttonStyle2(final SPPBillerGroupBean sppBillerGroupBean) {

        final LayoutInflater vi = LayoutInflater.from(getContext());
        final LinearLayout containerLayout = (LinearLayout) vi.inflate(R.layout.button_left_drawable, null);

        GreatMBTextView tvBtnName = containerLayout.findViewById(R.id.gtvTitle);
        tvBtnName.setText(sppBillerGroupBean.getBillerGrpName());
        tvBtnName.setTypeface("TheSans-B8ExtraBold.otf");

        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The final bean captured by this closure identifies the tapped row. The listener
                // is told before dismiss() so the host receives the choice while the dialog is
                // still showing.
                onDialogFragmentListener.onButtonClickListener(sppBillerGroupBean);
                dismiss();
            }
        });

        return containerLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogFragmentListener) {
            onDialogFragmentListener = (OnDialogFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDialogFragmentListener = null;
    }

    public interface OnDialogFragmentListener {

        void onButtonClickListener(SPPBillerGroupBean sppBillerGroupBean);
    }
}
