/*
 * Renders the controller's top summary section into a LinearLayout and reports the section's
 * measured height back to the host activity. The controller arrives through the arguments bundle,
 * a UITop helper built in onCreate does the drawing, and onViewCreated triggers the first refresh.
 * refresh waits for the next global layout pass before reading the height, because the container
 * has no real height until it has been laid out. The host must implement TopUiInteractionListener.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.BaseEagleEyePage;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.IEagleEyeController;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EagTopUiFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EagTopUiFragment extends Fragment {
    private static final String KEY_EAG_CONTROLLER = "eagle eye controller";

    private TopUiInteractionListener mListener;
    private IEagleEyeController iEagleEyeController;
    private UIStyle.UITop uiTop;

    public EagTopUiFragment() {
        // Required empty public constructor
    }

    public static EagTopUiFragment newInstance(IEagleEyeController iEagleEyeController) {
        EagTopUiFragment fragment = new EagTopUiFragment();
        Bundle args = new Bundle();
        // The controller must be a BaseEagleEyePage so it can be stored as a Serializable
        // argument.
        args.putSerializable(KEY_EAG_CONTROLLER, (BaseEagleEyePage) iEagleEyeController);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException when the host lacks the callback, so
        // onTopUiInteraction can later be called without checks.
        if (context instanceof TopUiInteractionListener) {
            mListener = (TopUiInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement TopUiInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            iEagleEyeController = (IEagleEyeController) getArguments().getSerializable(KEY_EAG_CONTROLLER);
        }

        // Built once per fragment instance and reused by every refresh.
        uiTop = new UIStyle.UITop(getContext(), null, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fr_account_top_ui, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        refresh(iEagleEyeController);
    }

    public void refresh(final IEagleEyeController iEagleEyeController) {
        this.iEagleEyeController = iEagleEyeController;

        ArrayList<AccountTopUiBean> uiTopStyle = iEagleEyeController.getTopUiStyle();
        // getView() returns a view only after onCreateView, so refresh may be called from
        // onViewCreated onward.
        final LinearLayout llContainer = (LinearLayout) getView().findViewById(R.id.llContainer);
        // A null style list leaves the container as inflated, but its height is still reported
        // below.
        if (uiTopStyle != null)
            uiTop.refresh(llContainer, uiTopStyle);

        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so each refresh reports the
                // height once instead of on every later layout pass.
                llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The controller passed back is the one handed to this refresh.
                mListener.onTopUiInteraction(llContainer.getHeight(),iEagleEyeController);
            }
        });
    }

    public interface TopUiInteractionListener {
        void onTopUiInteraction(int height, IEagleEyeController iEagleEyeController);
    }
}
