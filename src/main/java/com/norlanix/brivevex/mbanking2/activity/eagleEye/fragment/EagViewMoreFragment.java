/*
 * Shows the controller's extra view-more rows in a collapsible panel with a toggle label. As in
 * the other fragments, the controller comes through the arguments bundle and onViewCreated calls
 * refresh. refresh fills the panel through a UIViewMore helper, wires the label's click to
 * showHideViewMore and then toggles the panel once. The host activity also calls isViewMore and
 * showHideViewMore to fold the panel when the detail list is touched. isViewMore works even before
 * refresh has looked up the container.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.BaseEagleEyePage;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.IEagleEyeController;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EagViewMoreFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EagViewMoreFragment extends Fragment {
    private static final String KEY_EAG_CONTROLLER = "eagle eye controller";

    private IEagleEyeController iEagleEyeController;
    private UIStyle.UIViewMore uiViewMore;
    private LinearLayout llViewMoreContainer;
    private GreatMBTextView gtvViewMore;

    public EagViewMoreFragment() {
        // Required empty public constructor
    }

    public static EagViewMoreFragment newInstance(IEagleEyeController iEagleEyeController) {
        EagViewMoreFragment fragment = new EagViewMoreFragment();
        Bundle args = new Bundle();
        // The controller must be a BaseEagleEyePage so it can be stored as a Serializable
        // argument.
        args.putSerializable(KEY_EAG_CONTROLLER, (BaseEagleEyePage) iEagleEyeController);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            iEagleEyeController = (IEagleEyeController) getArguments().getSerializable(KEY_EAG_CONTROLLER);
        }

        // Built once here and reused by every refresh.
        uiViewMore = new UIStyle.UIViewMore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_account_view_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        refresh(iEagleEyeController);
    }

    public void refresh(final IEagleEyeController iEagleEyeController) {
        this.iEagleEyeController = iEagleEyeController;

        ArrayList<AccountViewMoreBean> uiViewMoreStyle = iEagleEyeController.getViewMoreStyle();
        // The container and label are kept in fields because isViewMore and showHideViewMore read
        // them later, outside refresh.
        llViewMoreContainer = (LinearLayout) getView().findViewById(R.id.llViewMoreContainer);
        if (uiViewMoreStyle != null)
            uiViewMore.refresh(llViewMoreContainer, uiViewMoreStyle);

        gtvViewMore = (GreatMBTextView) getView().findViewById(R.id.gtvViewMore);
        gtvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideViewMore();
            }
        });
        // Toggles once against the visibility the layout was inflated with; for example, a
        // container inflated as VISIBLE ends collapsed, with the view-detail label.
        showHideViewMore();
    }

    public boolean isViewMore() {
        // Returns false while the container has not been looked up yet, so the host can call this
        // before refresh without a null check.
        return (llViewMoreContainer != null && llViewMoreContainer.getVisibility() == View.VISIBLE);
    }

    /**
     * Only VISIBLE counts as open: a GONE or INVISIBLE container takes the else branch and is
     * shown.
     */
    public void showHideViewMore() {
        if (llViewMoreContainer.getVisibility() == View.VISIBLE) {
            llViewMoreContainer.setVisibility(View.GONE);
            // Collapsed look: black text on a transparent background, with a down arrow drawn
            // below the label.
            gtvViewMore.setText(getString(R.string.mb2_ee_lbl_viewDetail));
            gtvViewMore.setTextColor(0xff000000);
            gtvViewMore.setTypeface("TheSans-B6SemiBold.otf");
            gtvViewMore.setTextSize(10);
            gtvViewMore.setBackgroundColor(0x00000000);
            gtvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_red_down);
        } else {
            // Expanded look: white text on the gray colour resource, with an up arrow drawn above
            // the label.
            llViewMoreContainer.setVisibility(View.VISIBLE);
            gtvViewMore.setText(getString(R.string.mb2_ee_lbl_hideDetail));
            gtvViewMore.setTextColor(0xffffffff);
            gtvViewMore.setTextSize(10);
            gtvViewMore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray1));
            gtvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_white_top, 0, 0);
        }
    }

}
