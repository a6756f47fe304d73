/*
 * Shows the detail rows of an account page in a RecyclerView. The rows and their behaviour come
 * from an IAccPageController passed in as a Serializable argument. The host activity must
 * implement OnFragmentInteractionListener. A touch on the list reports interactionScroll. When the
 * controller allows history refresh, scrolling to the last row asks the host for another page of
 * history, using a page counter that refresh resets. notifyChanged reloads the rows without
 * resetting that counter, and a notice block below the list is shown or hidden according to the
 * controller.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.adapter.AccountDetailAdapter;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class AccDetailFragment extends Fragment {

    /**
     * The same key is used to store the controller in newInstance and to read it back in onCreate.
     */
    private static final String KEY_ACC_CONTROLLER = "account controller";
    private OnFragmentInteractionListener mListener;
    //view
    private RecyclerView rvDetail;

    //class
    private IAccPageController iAccPageController;
    private AccountDetailAdapter adapter;

    /**
     * The next page number to request from the host. It starts at 1, increases after each request
     * and returns to 1 on refresh.
     */
    private int currentPage = 1;

    //obj
    private static final Integer lock = 0;

    /**
     * The host activity implements this interface. interactionRefreshHistory receives the page
     * number being requested.
     */
    public interface OnFragmentInteractionListener {
        void interactionScroll();

        void interactionRefreshHistory(int currentPage);
    }

    /**
     * The controller is cast to BaseAccountPage, so it must be that type to be stored as a
     * Serializable argument.
     */
    public static AccDetailFragment newInstance(IAccPageController param1) {
        AccDetailFragment fragment = new AccDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ACC_CONTROLLER, (BaseAccountPage) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the controller stays null, and onViewCreated would then fail when
            // it reads the rows.
            iAccPageController = (IAccPageController) getArguments().getSerializable(KEY_ACC_CONTROLLER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_account_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        rvDetail = view.findViewById(R.id.rvDetail);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new AccountDetailAdapter(getContext(), iAccPageController);

        rvDetail.setLayoutManager(layoutManager);
        rvDetail.setAdapter(adapter);

        // Order matters here: refresh needs both the adapter and rvDetail, which are set just
        // above, and checkHeight and showBottomText both read the view and the controller.
        refresh(iAccPageController);
        checkHeight();

        showBottomText();
    }

    /**
     * Replaces all rows with the controller's getDetailStyle list and resets paging to page 1. The
     * adapter must already exist, so this may only be called after onViewCreated.
     */
    public void refresh(IAccPageController iAccPageController) {
        this.iAccPageController = iAccPageController;
        ArrayList<AccountDetailBean> accountDetailBeans = iAccPageController.getDetailStyle();
        adapter.clear();
        adapter.addAll(accountDetailBeans);

        // A new touch listener replaces any earlier one on each refresh. Every touch notifies the
        // host through interactionScroll.
        rvDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mListener.interactionScroll();
                // Returning false leaves the touch unconsumed, so the list still scrolls normally.
                return false;
            }
        });

        adapter.notifyDataSetChanged();
        currentPage = 1;
    }

    /**
     * Same row reload as refresh, but it keeps currentPage and the touch listener, so later
     * scrolls continue from the current page.
     */
    public void notifyChanged(IAccPageController iAccPageController) {
        this.iAccPageController = iAccPageController;
        ArrayList<AccountDetailBean> accountDetailBeans = iAccPageController.getDetailStyle();
        adapter.clear();
        adapter.addAll(accountDetailBeans);

        adapter.notifyDataSetChanged();
    }

    private void checkHeight() {
        // canRefreshHistory is checked only once, from onViewCreated. A controller passed to
        // refresh later does not add or remove this listener.
        RecyclerView rv = getView().findViewById(R.id.rvDetail);
        if (iAccPageController.canRefreshHistory()) {
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);


                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // A request is sent only when the last adapter position is visible and no
                    // Loading dialog is showing. Each onScrolled event that meets both conditions
                    // asks for another page.
                    synchronized (lock) {
                        if (!Loading.isShowingLoading() && lastVisibleItem == totalItemCount - 1) {
                            // The current value is sent and then incremented. For example, with
                            // currentPage at 1 the host gets 1 and the next request will be 2.
                            mListener.interactionRefreshHistory(currentPage++);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
        }
    }

    /**
     * The title colour and font are set every time, but the notice block is visible only when the
     * controller asks for bottom text.
     */
    private void showBottomText() {
        LinearLayout llDescription = getView().findViewById(R.id.llNotice);
        GreatMBTextView gtvTitle = getView().findViewById(R.id.gtvTitle);
        GreatMBTextView gtvDesc = getView().findViewById(R.id.gtvDesc);

        gtvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        gtvTitle.setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));

        if (iAccPageController.isShowBottomText()) {
            llDescription.setVisibility(View.VISIBLE);
            // getBottomText is called separately for the title and the description.
            gtvTitle.setText(iAccPageController.getBottomText(getContext()).getTitle());
            gtvDesc.setText(iAccPageController.getBottomText(getContext()).getDescription());
        } else {
            llDescription.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the listener callbacks are valid only while the fragment is
        // attached.
        mListener = null;
    }
}
