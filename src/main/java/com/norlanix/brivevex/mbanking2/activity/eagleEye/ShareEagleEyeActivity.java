/*
 * Hosts a detail screen driven entirely by a serializable controller, which supplies the title,
 * the top bar colour, the back behaviour and the data for three stacked fragments. The controller
 * comes from the launching intent, or from the saved state after recreation. setupData must run
 * before setupLayout, because every layout step reads the controller. The top and detail fragments
 * are always added; the view-more fragment is added only when the controller returns a non-empty
 * view-more list. Touches on the detail list come back through interactionScroll, which folds an
 * open view-more panel.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment.EagDetailFragment;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment.EagTopUiFragment;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment.EagViewMoreFragment;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.BaseEagleEyePage;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.IEagleEyeController;

public class ShareEagleEyeActivity extends BaseTopbarActivity implements EagDetailFragment.OnFragmentInteractionListener {
    private IEagleEyeController iEagleEyeController;

    /**
     * The launching intent extra and the saved instance state both use this bundle key, so callers
     * starting this activity must put the controller under it.
     */
    public static final String KEY_CONTROLLER = "eagle eye key controller";

    @Override
    protected int innerContentId() {
        return R.layout.content_share_detail;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the controller to be a BaseEagleEyePage; any other IEagleEyeController
        // implementation fails here with a ClassCastException.
        outState.putSerializable(KEY_CONTROLLER, (BaseEagleEyePage) iEagleEyeController);
    }

    @Override
    protected void setupData() {
        // First launch reads the controller from the intent; after recreation the controller saved
        // in onSaveInstanceState is used instead of the intent's.
        if (savedInstanceState == null) {
            iEagleEyeController = (IEagleEyeController) getIntent().getSerializableExtra(KEY_CONTROLLER);
        } else
            iEagleEyeController = (IEagleEyeController) savedInstanceState.getSerializable(KEY_CONTROLLER);

        // The controller receives both the intent and the saved bundle, so it can initialise
        // itself from either source.
        iEagleEyeController.onCreate(this, getIntent(), savedInstanceState);
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller decides where back leads: either the account overview, or the
                // previous screen with a session refresh.
                if (iEagleEyeController.isBackToAccountOverview())
                    backToAccountOverview();
                else
                    backWithRefreshSession();
            }
        });
        showTitle(iEagleEyeController.getTitle(), false);
        if (iEagleEyeController.isWhiteTopbar())
            setTopbarWhite();

        FrameLayout frameTop = (FrameLayout) findViewById(R.id.flAccTopUiContainer);
        // Clears any minimum height from the layout so the container sizes to the top fragment's
        // content.
        frameTop.setMinimumHeight(0);
        EagTopUiFragment uiTopFragment = EagTopUiFragment.newInstance(iEagleEyeController);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameTop.getId(), uiTopFragment, EagTopUiFragment.class.getName());
        fragmentTransaction.commit();

        FrameLayout frameViewMore = (FrameLayout) findViewById(R.id.flAccViewMoreContainer);
        // For example, an empty view-more list adds no fragment here and sets the container to
        // GONE, so it takes no space on screen.
        if (iEagleEyeController.getViewMoreStyle().size() != 0) {
            EagViewMoreFragment uiViewMoreFragment = EagViewMoreFragment.newInstance(iEagleEyeController);
            FragmentTransaction fragmentTransactionVM = getSupportFragmentManager().beginTransaction();
            fragmentTransactionVM.replace(frameViewMore.getId(), uiViewMoreFragment, EagViewMoreFragment.class.getName());
            fragmentTransactionVM.commit();
        } else
            frameViewMore.setVisibility(View.GONE);

        FrameLayout frameDetailContainer = (FrameLayout) findViewById(R.id.flAccDetailContainer);
        EagDetailFragment uiDetailFragment = EagDetailFragment.newInstance(iEagleEyeController);
        FragmentTransaction fragmentTransactionAcc = getSupportFragmentManager().beginTransaction();
        fragmentTransactionAcc.replace(frameDetailContainer.getId(), uiDetailFragment, EagDetailFragment.class.getName());
        fragmentTransactionAcc.commit();

        initSwipe();
    }

    void initSwipe() {
        // Lookup SwipeRefreshLayout; pull-to-refresh stays disabled on this page
        final SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeContainer.setColorSchemeResources(R.color.colorRed8);
        swipeContainer.setEnabled(false);
    }

    @Override
    public void interactionScroll() {
        // This repeats the size check from setupLayout: with an empty view-more list no fragment
        // was ever added, so findFragmentById would return null and the calls below would fail.
        if (iEagleEyeController.getViewMoreStyle().size() != 0) {
            FrameLayout frameViewMore = (FrameLayout) findViewById(R.id.flAccViewMoreContainer);
            EagViewMoreFragment uiViewMoreFragment = (EagViewMoreFragment) getSupportFragmentManager().findFragmentById(frameViewMore.getId());
            // Only an expanded panel is toggled, so touching the detail list collapses the panel
            // but never opens it.
            if (uiViewMoreFragment.isViewMore())
                uiViewMoreFragment.showHideViewMore();
        }
    }

    @Override
    public void interactionRefreshHistory(int nextPage) {

    }
}
