/*
 * Shows the controller's detail rows in a vertical RecyclerView and tells the hosting activity
 * when the list is touched. The controller reaches the fragment through its arguments bundle.
 * onViewCreated builds the adapter from the controller and then calls refresh, which loads the
 * rows and installs the touch forwarding. refresh and notifyChanged can later be called with a
 * newer controller to replace the rows, but only after the view exists, because both use the
 * adapter created in onViewCreated. The host must implement OnFragmentInteractionListener, which
 * onAttach enforces.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.BaseEagleEyePage;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.IEagleEyeController;
import com.norlanix.brivevex.mbanking2.adapter.AccountDetailAdapter2;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EagDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EagDetailFragment extends Fragment {
	private static final String KEY_EAG_CONTROLLER = "eagle eye controller";

	private OnFragmentInteractionListener mListener;
	private IEagleEyeController iEagleEyeController;
	private RecyclerView rvDetail;
	private AccountDetailAdapter2 adapter;
	private int currentPage = 1;

	public EagDetailFragment() {
		// Required empty public constructor
	}

	public static EagDetailFragment newInstance(IEagleEyeController iEagleEyeController) {
		EagDetailFragment fragment = new EagDetailFragment();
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

		// Without arguments the controller stays null, so the fragment has to be created through
		// newInstance rather than the empty constructor.
		if (getArguments() != null) {
			iEagleEyeController = (IEagleEyeController) getArguments().getSerializable(KEY_EAG_CONTROLLER);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fr_account_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		rvDetail = (RecyclerView) view.findViewById(R.id.rvDetail);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		// The adapter also holds the controller; refresh fills it, so refresh is called only after
		// the layout manager and adapter are attached.
		adapter = new AccountDetailAdapter2(getContext(), iEagleEyeController);
		rvDetail.setLayoutManager(layoutManager);
		rvDetail.setAdapter(adapter);
		refresh(iEagleEyeController);
	}

	/**
	 * Stores the new controller, swaps the adapter contents for its detail rows and sets a new
	 * touch listener that replaces any previous one.
	 */
	public void refresh(final IEagleEyeController iEagleEyeController) {
		this.iEagleEyeController = iEagleEyeController;
		ArrayList<AccountDetailBean> detailStyle = iEagleEyeController.getDetailStyle();
		adapter.clear();
		adapter.addAll(detailStyle);
		rvDetail.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch event on the list is forwarded, not only scrolls; the host uses it
				// to collapse the view-more panel.
				mListener.interactionScroll();
				// Returning false leaves the event unconsumed, so the RecyclerView still scrolls
				// and handles clicks itself.
				return false;
			}
		});
		adapter.notifyDataSetChanged();
	}

	/**
	 * Performs the same row replacement as refresh but leaves the touch listener as it is, for
	 * data updates once forwarding is already in place.
	 */
	public void notifyChanged(final IEagleEyeController iEagleEyeController) {
		this.iEagleEyeController = iEagleEyeController;
		ArrayList<AccountDetailBean> detailStyle = iEagleEyeController.getDetailStyle();
		adapter.clear();
		adapter.addAll(detailStyle);
		adapter.notifyDataSetChanged();
	}

	private void checkHeight() {
		RecyclerView list = (RecyclerView) getView().findViewById(R.id.rvDetail);
		if (iEagleEyeController.canRefreshHistory())
			list.addOnScrollListener(new RecyclerView.OnScrollListener() {
				private final Integer lock = 0;

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				}

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
					int counter = lm.getItemCount();
					int last = lm.findLastVisibleItemPosition();
					synchronized (lock) {
						if (!Loading.isShowingLoading()) {
							if (last == --counter) {
								mListener.interactionRefreshHistory(currentPage++);
							}
						}
					}
				}
			});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement the interface fails at attach time instead of on the
		// first touch.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnTransferSaveRecipientFragmentCallback");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment keeps no reference to the activity after detach.
		mListener = null;
	}

	/**
	 * Callbacks the hosting activity receives: interactionScroll when the list is touched, and
	 * interactionRefreshHistory with the number of the next page to load.
	 */
	public interface OnFragmentInteractionListener {
		void interactionScroll();

		void interactionRefreshHistory(int nextPage);
	}
}
