/*
 * Builds the top section of an account page from the beans supplied by an IAccPageController,
 * using UIStyle.UITop. The controller arrives as a Serializable argument. onCreate wires three
 * click listeners that pass button and text view taps to the controller's onClick overloads. After
 * each refresh, once layout has run, the fragment reports the container's height and the
 * controller to the host through TopUiInteractionListener. The host must implement that interface
 * or onAttach throws.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment;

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
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

import java.util.ArrayList;

public class AccTopUiFragment extends Fragment {

    private static final String KEY_ACC_CONTROLLER = "account controller";
    private TopUiInteractionListener mListener;
    /**
     * Built once in onCreate and reused by every refresh to fill llContainer.
     */
    private UIStyle.UITop uiTop;

    //class
    private IAccPageController iAccPageController;

    public interface TopUiInteractionListener {
        void onTopUiInteraction(int height, IAccPageController iAccPageController);
    }

    public AccTopUiFragment() {
        // Required empty public constructor
    }

    /**
     * The controller must be a BaseAccountPage, because it is cast to that type before being
     * stored as a Serializable argument.
     */
    public static AccTopUiFragment newInstance(IAccPageController param1) {
        AccTopUiFragment fragment = new AccTopUiFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ACC_CONTROLLER, (BaseAccountPage) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
            // Without arguments the controller stays null, and the click listeners and refresh
            // would then fail.
            iAccPageController = (IAccPageController) getArguments().getSerializable(KEY_ACC_CONTROLLER);
        }

        // These listeners read the iAccPageController field when a click happens. After refresh is
        // given a new controller, clicks go to that new controller.
        UIStyle.UITop.OnButtonClickListener buttonClickListener = new UIStyle.UITop.OnButtonClickListener() {
            @Override
            public void onClick(TopUiButtonBean currentButtonBean) {
                iAccPageController.onClick(getContext(), currentButtonBean.getText(), currentButtonBean);
            }
        };

        UIStyle.UITop.OnGTVClickListener gtvClickListener = new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB gtvb) {
                iAccPageController.onClick(getContext(), gtvb);
            }
        };

        UIStyle.UITop.OnGTV2ClickListener gtv2ClickListener = new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC gtvc) {
                iAccPageController.onClick(getContext(), gtvc);
            }
        };

        // Built in onCreate because it needs a Context, which is available once onAttach has run.
        uiTop = new UIStyle.UITop(getContext(), buttonClickListener, gtvClickListener, gtv2ClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_account_top_ui, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first refresh runs here because refresh needs getView() to be non-null.
        refresh(iAccPageController);
    }

    /**
     * Rebuilds the top section from the controller's getTopUiStyle and then reports the resulting
     * height. This may only be called while the fragment's view exists.
     */
    public void refresh(IAccPageController iAccPageController) {
        this.iAccPageController = iAccPageController;
        ArrayList<AccountTopUiBean> accountTopUiBeans = iAccPageController.getTopUiStyle();
        LinearLayout llContainer = getView().findViewById(R.id.llContainer);

        // A null bean list leaves the existing views unchanged, but the height is still reported
        // below.
        if (accountTopUiBeans != null)
            uiTop.refresh(llContainer, accountTopUiBeans);

        // The height is read only after layout, because before that llContainer.getHeight() would
        // not reflect the new content.
        llContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first layout pass, so each refresh reports
                // the height exactly once.
                llContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mListener.onTopUiInteraction(llContainer.getHeight(), iAccPageController);
            }
        });
    }

}
