/*
 * Hosts one dialog inside a fragment. The dialog bean travels in the arguments bundle and in saved
 * state, and onCreate restores it. onCreateView builds the shared frame with an optional cross
 * button, then onViewCreated picks a DialogViewFactory builder by the bean's concrete type and
 * adds the built view to the middle container. The callback comes from newInstance or, when that
 * is absent, from the host context in onAttach, and it is cleared on detach. dismissDialog removes
 * whichever fragment is registered under the bean's tag.
 */
package com.norlanix.brivevex.eone.activity.general.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardViewUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CompletionUiBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.FeeAndRateDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.InputUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

public class ShareDialogFragment extends Fragment {

    /**
     * Middle slot that receives the type-specific dialog view; it stays null until onCreateView
     * runs.
     */
    private LinearLayout container;

    // Receives the dialog's actions, including the cross button's "_exit"
    private ShareDialogCallback callback;

    private UIDialogBeanBase dialogBean;

    /**
     * The callback is kept in a field rather than in the bundle, so it does not survive
     * recreation, and onAttach then falls back to the host context.
     */
    public static ShareDialogFragment newInstance(UIDialogBeanBase dialogBean, ShareDialogCallback callback) {
        SHLog.i("ShareDialogUiFragment newInstance");
        Bundle args = new Bundle();
        args.putSerializable("key_dialog", dialogBean);
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.callback = callback;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the arguments, so onCreate reads it the same way from
        // either bundle.
        outState.putSerializable("key_dialog", dialogBean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win whenever present, and saved state is read only when there are none; in
        // that case savedInstanceState must be non-null.
        if (getArguments() != null) {
            dialogBean = (UIDialogBeanBase) getArguments().getSerializable("key_dialog");
        } else {
            dialogBean = (UIDialogBeanBase) savedInstanceState.getSerializable("key_dialog");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eo_fragment_base, container, false);

        ImageView cancel = view.findViewById(R.id.ivCancel);
        this.container = view.findViewById(R.id.llMiddleContainer);

        // Relies on dialogBean having been set by onCreate.
        if (dialogBean.hasCrossBtn()) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a cross action, the bean is tagged "_exit" and handed to the callback
                    // to handle; without one, the fragment removes itself.
                    if (dialogBean.hasCrossAction()) {
                        dialogBean.setActionId("_exit");
                        callback.onActionSelected(dialogBean);
                    } else {
                        dismissDialog();
                    }
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
            cancel.setOnClickListener(null);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first matching type wins. Only CompletionUiBean gets bottom alignment instead of the
        // dialog style, and a bean matching none of these leaves the container empty.
        if (dialogBean instanceof NormalUiDialogBean) {
            DialogViewFactory.applyDialogStyle(getContext(), container);
            container.addView(DialogViewFactory.inflateNormalDialog(getActivity(), (NormalUiDialogBean) dialogBean, callback));
        } else if (dialogBean instanceof InputUiDialogBean) {
            DialogViewFactory.applyDialogStyle(getContext(), container);
            container.addView(DialogViewFactory.inflateInputDialog(getActivity(), (InputUiDialogBean) dialogBean, callback));
        } else if (dialogBean instanceof CardUiDialogBean) {
            DialogViewFactory.applyDialogStyle(getContext(), container);
            container.addView(DialogViewFactory.inflateCardDialog(getActivity(), (CardUiDialogBean) dialogBean, callback));
        } else if (dialogBean instanceof CompletionUiBean) {
            DialogViewFactory.applyBottomAlignment(getContext(), container);
            container.addView(DialogViewFactory.inflateCompletionDialog(getActivity(), (CompletionUiBean) dialogBean, callback));
        } else if (dialogBean instanceof FeeAndRateDialogBean) {
            DialogViewFactory.applyDialogStyle(getContext(), container);
            container.addView(DialogViewFactory.inflateFeeAndRateDialog(getActivity(), (FeeAndRateDialogBean) dialogBean, callback));
        } else if (dialogBean instanceof PicTypeUiDialogBean) {
            DialogViewFactory.applyDialogStyle(getContext(), container);
            container.addView(DialogViewFactory.inflatePicTypeDialog(getActivity(), (PicTypeUiDialogBean) dialogBean, callback));
        } else if (dialogBean instanceof CardViewUiDialogBean) {
            DialogViewFactory.applyDialogStyle(getContext(), container);
            container.addView(DialogViewFactory.inflateCardViewDialog(getActivity(), (CardViewUiDialogBean) dialogBean, callback));
        }
    }

    public void dismissDialog() {
        // Only works if the fragment was added under dialogBean.getTag(), and it needs an attached
        // activity; if no fragment has that tag, nothing is removed.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(dialogBean.getTag());
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    public LinearLayout getContainer() {
        return container;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback passed to newInstance takes priority. Only when it is missing must the host
        // context implement the interface, otherwise attaching throws a RuntimeException.
        if (callback == null) {
            if (context instanceof ShareDialogCallback) {
                callback = (ShareDialogCallback) context;
            } else
                throw new RuntimeException(context.toString() + " must implement OnShareDialogFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the field is null, so a later attach takes the callback from the new
        // context.
        callback = null;
    }

    public interface ShareDialogCallback {
        void onActionSelected(UIDialogBeanBase object);
    }
}
