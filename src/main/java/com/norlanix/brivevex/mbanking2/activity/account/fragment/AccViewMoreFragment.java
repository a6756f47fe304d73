/*
 * Shows a collapsible "view more" section of an account page. The account controller arrives
 * serialized in the arguments, and onCreate restores it and creates a UIStyle.UIViewMore helper.
 * onViewCreated calls refresh, which fills the container from the controller's view-more beans,
 * wires the toggle label and collapses the section. showHideViewMore flips between the expanded
 * and collapsed styling, and isViewMore reports which one is showing.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class AccViewMoreFragment extends Fragment {
    private static final String KEY_ACC_CONTROLLER = "account controller";
    private IAccPageController iAccPageController;
    private GreatMBTextView gtvViewMore;
    private LinearLayout llViewMoreContainer;
    private UIStyle.UIViewMore uiViewMore;

    public static AccViewMoreFragment newInstance(IAccPageController controller){
        AccViewMoreFragment viewMore = new AccViewMoreFragment();
        Bundle bundle = new Bundle();
        // The controller is cast to BaseAccountPage so that it can be stored as a Serializable. A
        // controller of any other class throws ClassCastException here.
        bundle.putSerializable(KEY_ACC_CONTROLLER, (BaseAccountPage) controller);
        viewMore.setArguments(bundle);
        return viewMore;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            iAccPageController = (IAccPageController) getArguments().getSerializable(KEY_ACC_CONTROLLER);
        }
        // The helper is created here so that it exists before onViewCreated first calls refresh.
        uiViewMore = new UIStyle.UIViewMore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_account_view_more, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        refresh(iAccPageController);
    }

    /**
     * Public so the host can re-render the section with a new controller. It reads getView(), so
     * it must run after the view exists, and every call leaves the section collapsed.
     */
    public void refresh(IAccPageController iAccPageController){
        this.iAccPageController = iAccPageController;

        ArrayList<AccountViewMoreBean> arrayList = iAccPageController.getViewMoreStyle();
        llViewMoreContainer = getView().findViewById(R.id.llViewMoreContainer);

        // A null list leaves the container's current rows untouched. The toggle is still wired and
        // the section still collapses.
        if (arrayList != null){
            uiViewMore.refresh(llViewMoreContainer, arrayList);
        }

        gtvViewMore = getView().findViewById(R.id.gtvViewMore);
        gtvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHideViewMore();
            }
        });
        hideViewMore();
    }

    /**
     * Returns false until refresh has looked up the container, and false while the section is
     * collapsed.
     */
    public boolean isViewMore(){
        return llViewMoreContainer != null && llViewMoreContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Uses the views looked up in refresh, so refresh must have run first.
     */
    public void showHideViewMore(){
        if (llViewMoreContainer.getVisibility() == View.VISIBLE){
            hideViewMore();
        }else{
            llViewMoreContainer.setVisibility(View.VISIBLE);
            gtvViewMore.setText(getString(R.string.mb2_ao_lbl_viewLess));
            gtvViewMore.setTextColor(Color.WHITE);
            gtvViewMore.setTextSize(10);
            gtvViewMore.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray1));
            gtvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_arrow_white_top, 0, 0);
        }
    }

    /**
     * The collapsed style: the container is GONE, the "view more" text is black on a transparent
     * background, and a down arrow sits below the label.
     */
    private void hideViewMore(){
        llViewMoreContainer.setVisibility(View.GONE);
        gtvViewMore.setText(getString(R.string.mb2_ao_lbl_viewMore));
        gtvViewMore.setTextColor(Color.BLACK);
        gtvViewMore.setTypeface("TheSans-B6SemiBold.otf");
        gtvViewMore.setTextSize(10);
        gtvViewMore.setBackgroundColor(Color.TRANSPARENT);
        gtvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_arrow_red_down);
    }

}
