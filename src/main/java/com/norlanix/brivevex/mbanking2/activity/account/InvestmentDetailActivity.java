/*
 * Shows the detail screen of one investment account, driven by an IAccPageController read from the
 * launching intent or from saved state. setupLayout fills three containers with fragments (top
 * info, an optional "view more" panel, and the detail list), and tags each one with its class
 * name. Later calls find those fragments by tag and pass them the controller again. A swipe, or a
 * new intent carrying KEY_REFRESH, reloads page 1 of the history and rebuilds the controller's
 * data. The detail fragment asks for further pages through interactionRefreshHistory, which
 * appends them and notifies that fragment. setupLayout and the other handlers read the controller
 * that setupData stores.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccDetailFragment;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccTopUiFragment;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccViewMoreFragment;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopUpRiskProfileExpired;

import java.util.ArrayList;

public class InvestmentDetailActivity extends BaseTopbarActivity implements AccDetailFragment.OnFragmentInteractionListener {
    /**
     * One key serves both as the intent extra the caller puts the controller under and as the
     * saved-state key, so both paths in setupData read the same name.
     */
    public static final String KEY_CONTROLLER = "investmentDetailActivity";
    private IAccPageController iAccPageController;

    /**
     * Boolean extra checked in onNewIntent; only a value of true starts a reload.
     */
    public static final String KEY_REFRESH = "key refresh";

    @Override
    protected int innerContentId() {
        return R.layout.content_share_detail;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller is stored as a Serializable through a cast to BaseAccountPage, so any
        // controller passed in must be a BaseAccountPage or saving state throws
        // ClassCastException.
        outState.putSerializable(KEY_CONTROLLER, (BaseAccountPage) iAccPageController);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent, or one without the extra (which defaults to false), leaves the screen as
        // it is.
        if (intent != null && intent.getBooleanExtra(KEY_REFRESH, false)) {
            doRefresh();
        }
    }

    private void doRefresh() {
        // With no controller there is no account index to request, so nothing happens and no
        // loading indicator is shown.
        if (iAccPageController != null) {
            Loading.showLoading(this);
            SetupWS ws = new SetupWS();
            // Asks for page "1" with a page size of "30", the same size interactionRefreshHistory
            // uses, so page numbers stay consistent across both calls.
            ws.retrieveAccountTransactionHistory(iAccPageController.getIndex(), "", "", "1", "30",
                    new SimpleSoapResult<SAccountDetail>(this) {
                        @Override
                        public void taskEndResult(SAccountDetail sAccountDetail) {
                            // The controller drops its existing page state before the fresh first
                            // page is loaded into it. Then refreshDetail hands that same
                            // controller to every attached fragment.
                            iAccPageController.clearPage();
                            iAccPageController.resetData(sAccountDetail, InvestmentDetailActivity.this);
                            refreshDetail(iAccPageController);
                            Loading.cancelLoading();
                        }
                    });
        }
    }

    @Override
    protected void setupData() {
        // savedInstanceState comes from the base activity; it is null on a first launch, so the
        // controller comes from the intent, and after recreation it comes from
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            iAccPageController = (IAccPageController) getIntent().getSerializableExtra(KEY_CONTROLLER);
        } else {
            iAccPageController = (IAccPageController) savedInstanceState.getSerializable(KEY_CONTROLLER);
        }
    }

    private void showRight() {
        ArrayList<Integer> right = iAccPageController.getRightDrawable();
        // An empty list means the top bar gets no right-hand icons.
        if (right.size() == 0) {
            return;
        } else {
            View[] views = new View[right.size()];
            //show right drawable
            for (int i = 0; i < right.size(); i++) {
                // Each icon's drawable value is copied into a final local, so the lambda reports
                // that icon's own value to onClickRight.
                final Integer value = right.get(i);
                views[i] = image(value, v -> iAccPageController.onClickRight(InvestmentDetailActivity.this, v, value));
            }
            showRight(views);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        // The title and the right-hand icons both come from the controller, so the same activity
        // serves any account type the controller describes.
        showTitle(iAccPageController.getTitle());
        showRight();

        //top
        FrameLayout accTopUi = findViewById(R.id.flAccTopUiContainer);
        //attach top fragment
        AccTopUiFragment accTopUiFragment = AccTopUiFragment.newInstance(iAccPageController);
        // The tag is the fragment's class name; refreshDetail and interactionRefreshHistory look
        // fragments up by this exact tag, so changing it breaks those lookups.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(accTopUi.getId(), accTopUiFragment, AccTopUiFragment.class.getName());
        transaction.commit();

        //view more
        FrameLayout accViewMore = findViewById(R.id.flAccViewMoreContainer);

        // The view-more fragment is attached only when the controller lists view-more styles;
        // otherwise its container is hidden. interactionScroll and refreshDetail test the same
        // condition before touching that fragment.
        if (iAccPageController.getViewMoreStyle().size() != 0) {
            //attach view more fragment
            AccViewMoreFragment accViewMoreFragment = AccViewMoreFragment.newInstance(iAccPageController);
            FragmentTransaction viewMoreTransaction = getSupportFragmentManager().beginTransaction();
            viewMoreTransaction.replace(accViewMore.getId(), accViewMoreFragment, AccViewMoreFragment.class.getName());
            viewMoreTransaction.commit();
        } else {
            accViewMore.setVisibility(View.GONE);
        }

        //detail
        FrameLayout accDetail = findViewById(R.id.flAccDetailContainer);
        AccDetailFragment accDetailFragment = AccDetailFragment.newInstance(iAccPageController);
        FragmentTransaction detailTransaction = getSupportFragmentManager().beginTransaction();
        detailTransaction.replace(accDetail.getId(), accDetailFragment, AccDetailFragment.class.getName());
        detailTransaction.commit();

        initSwipe();
    }

    void initSwipe(){
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorRed8);
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    //refresh
                    doRefresh();

                    // The swipe spinner is stopped as soon as the request starts; the Loading
                    // indicator shown by doRefresh covers the wait instead.
                    swipeRefreshLayout.setRefreshing(false);
                }
        );
    }

    @Override
    public void interactionScroll() {
        // When the detail list scrolls, an expanded view-more panel is collapsed. Here the
        // fragment is found by container id, not by tag.
        if (iAccPageController.getViewMoreStyle().size() != 0) {
            FrameLayout accViewMore = findViewById(R.id.flAccViewMoreContainer);
            AccViewMoreFragment accViewMoreFragment = (AccViewMoreFragment) getSupportFragmentManager().findFragmentById(accViewMore.getId());
            if (accViewMoreFragment.isViewMore()) {
                accViewMoreFragment.showHideViewMore();
            }
        }
    }

    @Override
    public void interactionRefreshHistory(int currentPage) {
        // Without a total page count there is no way to know whether more pages exist, so no
        // request is made.
        if(iAccPageController.getAccountDetail().getTotalPage() == null){
            return;
        }

        // If the total cannot be parsed, it falls back to 1, so any currentPage of 1 or more stops
        // paging. Example: total "3" and currentPage 2 requests page "3"; currentPage 3 returns at
        // once.
        int totalPage = 1;
        try{
            totalPage = Integer.parseInt(iAccPageController.getAccountDetail().getTotalPage());
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if(currentPage >= totalPage){
            return;
        }

        Loading.showLoading(this, getString(R.string.mb2_common_alert_loading));
        SetupWS ws = new SetupWS();
        ws.retrieveAccountTransactionHistory(iAccPageController.getIndex(), "", "", (currentPage + 1) + "", "30",
                new SimpleSoapResult<SAccountDetail>(this) {
                    @Override
                    public void taskEndResult(SAccountDetail sAccountDetail) {
                        // The new page number is currentPage + 1, so the controller can track
                        // which page it holds. Then the tagged detail fragment is told to redraw
                        // from the controller.
                        iAccPageController.refreshHistory(InvestmentDetailActivity.this, sAccountDetail, currentPage + 1);
                        AccDetailFragment fragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
                        fragment.notifyChanged(iAccPageController);
                        Loading.cancelLoading();
                    }
                });
    }

    /**
     * Replaces the stored controller and pushes it to the top, view-more and detail fragments,
     * which must already be attached under their class-name tags.
     */
    public void refreshDetail(IAccPageController iAccPageController){
        this.iAccPageController = iAccPageController;

        //top info
        AccTopUiFragment accTopUiFragment = (AccTopUiFragment) getSupportFragmentManager().findFragmentByTag(AccTopUiFragment.class.getName());
        accTopUiFragment.refresh(iAccPageController);

        //view more
        FrameLayout accViewMore = findViewById(R.id.flAccViewMoreContainer);
        if (iAccPageController.getViewMoreStyle().size() != 0) {
            //view more fragment
            AccViewMoreFragment accViewMoreFragment = (AccViewMoreFragment) getSupportFragmentManager().findFragmentByTag(AccViewMoreFragment.class.getName());
            accViewMoreFragment.refresh(iAccPageController);
        } else {
            accViewMore.setVisibility(View.GONE);
        }

        //detail
        AccDetailFragment accDetailFragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
        accDetailFragment.refresh(iAccPageController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to PopUpRiskProfileExpired.callUATPRO only when the configured
        // server type is UAT, vUAT or PRO; for any other type the result is ignored after super.
        SHEServerType mbHost = NetProperty.getInstance().getServerType();
        switch (mbHost){
            case UAT:
            case vUAT:
            case PRO:
                PopUpRiskProfileExpired.callUATPRO(this, requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Each lifecycle override passes the activity to the matching Callback hook first and then
     * runs the framework method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
