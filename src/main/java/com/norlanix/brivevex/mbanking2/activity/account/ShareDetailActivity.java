/*
 * Shows one account's detail screen, with all account-specific behaviour handed to a serializable
 * page controller that comes from the launching intent or, after recreation, from the saved state.
 * setupLayout builds the top bar and up to three fragments from that controller: a top summary, an
 * optional view-more panel and the detail list. Later redraws find those fragments again by their
 * class-name tags. A pull-to-refresh or an intent flagged with KEY_REFRESH runs one of three
 * web-service calls, picked by account kind, then resets the controller with the reply and
 * redraws. Paging, dialog clicks, checkbox changes, permission results and activity results are
 * all passed on to the controller.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccDetailFragment;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccTopUiFragment;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccViewMoreFragment;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageMultiCurrency;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountTraxHistory;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SRetrieveMultiCurrencyAccount;
import com.norlanix.brivevex.mbanking2.component.CbUpdateListener;
import com.norlanix.brivevex.mbanking2.component.bean.UiDialogBaseBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;
import com.norlanix.brivevex.mbanking2.fragment.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopUpRiskProfileExpired2;

import java.util.ArrayList;

public class ShareDetailActivity extends BaseTopbarActivity implements AccDetailFragment.OnFragmentInteractionListener, CbUpdateListener, BaseDialogFragment.DialogInteractionListener {

    /**
     * Key for the controller, used both as an intent extra and as a saved-state entry. The
     * controller must be a BaseAccountPage, because onSaveInstanceState casts it to that type.
     */
    public static final String KEY_CONTROLLER = "key controller";
    /**
     * Intent flags read in onNewIntent. When both are true, KEY_REFRESH wins and the update is
     * skipped.
     */
    public static final String KEY_UPDATE = "key update";
    public static final String KEY_REFRESH = "key refresh";

    /**
     * Set in setupData and replaced by every refreshDetail call. The other methods use it without
     * a null check, so they rely on setupData having run first.
     */
    private IAccPageController iAccPageController;

    @Override
    protected int innerContentId() {
        return R.layout.content_share_detail;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This cast throws ClassCastException if the controller implements IAccPageController
        // without extending BaseAccountPage.
        outState.putSerializable(KEY_CONTROLLER, (BaseAccountPage) iAccPageController);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isRefresh = intent.getBooleanExtra(KEY_REFRESH, false);
            boolean isUpdate = intent.getBooleanExtra(KEY_UPDATE, false);

            if (isRefresh) {
                doRefresh();
            } else if (isUpdate) {
                doUpdate(intent);
            }
        }
    }

    /**
     * Does nothing when no controller is set. Each branch shows the loading overlay, and its
     * taskEndResult clears the page, loads the reply into the controller, redraws every fragment
     * through refreshDetail and only then dismisses the overlay.
     */
    private void doRefresh() {
        if (iAccPageController != null) {
            Loading.showLoading(this);
            if (iAccPageController.isUnitTrust()) {
                new SetupWS().retrieveUnitTrustAccountListByCurrency(iAccPageController.getAccountListing().getAccountCcy(),
                        new SimpleSoapResult<SRetrieveMultiCurrencyAccount>(this) {
                            @Override
                            public void taskEndResult(SRetrieveMultiCurrencyAccount result) {
                                iAccPageController.clearPage();
                                iAccPageController.resetData(result,ShareDetailActivity.this);
                                refreshDetail(iAccPageController);
                                Loading.cancelLoading();
                            }
                        });
            } else {
                // This branch needs both a PageMultiCurrency controller and a local listing of
                // type MULTI_CURRENCY_ACCOUNT. A PageMultiCurrency with any other account type
                // falls through to the transaction-history call.
                if (iAccPageController instanceof PageMultiCurrency && ((PageMultiCurrency) iAccPageController).getLocalSAccountListing().getAccountType() == SAccountListing.AccountType.MULTI_CURRENCY_ACCOUNT) {
                    new SetupWS().retrieveMultiCurrencyAccountListByCurrency(((PageMultiCurrency) iAccPageController).getLocalSAccountListing().getAccountNo(), ((PageMultiCurrency) iAccPageController).getLocalSAccountListing().getAccountCcy(), new SimpleSoapResult<SRetrieveMultiCurrencyAccount>(this) {
                        @Override
                        public void taskEndResult(SRetrieveMultiCurrencyAccount result) {
                            iAccPageController.clearPage();
                            iAccPageController.resetData(result,ShareDetailActivity.this);
                            refreshDetail(iAccPageController);
                            Loading.cancelLoading();
                        }
                    });
                } else {
                    // The fourth argument is the page number, since interactionRefreshHistory
                    // passes currentPage + 1 in the same place. A refresh therefore always reloads
                    // from page "1".
                    new SetupWS().retrieveAccountTransactionHistory(iAccPageController.getIndex(), "", "", "1", "30", new SimpleSoapResult<SAccountDetail>(this) {
                        @Override
                        public void taskEndResult(SAccountDetail result) {
                            iAccPageController.clearPage();
                            iAccPageController.resetData(result,ShareDetailActivity.this);
                            refreshDetail(iAccPageController);
                            Loading.cancelLoading();
                        }
                    });
                }
            }
         }
    }

    /**
     * The controller takes in the new intent's extras itself, and then all fragments are redrawn
     * from its updated state.
     */
    private void doUpdate(Intent intent) {
        if (iAccPageController != null) {
            iAccPageController.onNewIntent(intent,this);
            refreshDetail(iAccPageController);
        }
    }

    @Override
    protected void setupData() {
        // savedInstanceState comes from the base activity. A fresh launch reads the controller
        // from the intent, and a recreated activity reads it from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            iAccPageController = (IAccPageController) getIntent().getSerializableExtra(KEY_CONTROLLER);
        } else {
            iAccPageController = (IAccPageController) savedInstanceState.getSerializable(KEY_CONTROLLER);
        }

        // The controller is dereferenced here without a null check, so the launching intent must
        // carry one under KEY_CONTROLLER.
        iAccPageController.onCreate(this,getIntent(),savedInstanceState);
    }

    /**
     * Adds one clickable image to the top bar for each drawable id the controller returns, and
     * adds nothing when the list is empty. A click hands the drawable id back to the controller so
     * it can tell the buttons apart.
     */
    private void showRight() {
         ArrayList<Integer> sRightDrawables = iAccPageController.getRightDrawable();
        if(sRightDrawables.size() == 0)return;
        final int sz = sRightDrawables.size();
        View[] views = new View[sz];
        for (int i = 0; i < sRightDrawables.size(); i++) {
            // A final copy so each listener reports its own id, not the last one in the loop.
            final Integer drawableId = sRightDrawables.get(i);
            views[i] = image(drawableId, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iAccPageController.onClickRight(ShareDetailActivity.this,view,drawableId);
                }
            });
        }
        showRight(views);
    }

    @Override
    protected synchronized void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller decides at click time whether back goes to the account overview
                // or back with a session refresh.
                if(iAccPageController.isBackToAccountOverview()) backToAccountOverview(); else backWithRefreshSession();
            }
        });
        showTitle(iAccPageController.getTitle());
        showRight();

        FrameLayout flAccDetailTop = findViewById(R.id.flAccTopUiContainer);
        AccTopUiFragment accTopUiFragment = AccTopUiFragment.newInstance(iAccPageController);
        FragmentTransaction accTopFragmentManager = getSupportFragmentManager().beginTransaction();
        // Each fragment is added under its class name as the tag, and refreshDetail and
        // interactionRefreshHistory depend on that tag to find it again.
        accTopFragmentManager.replace(flAccDetailTop.getId(), accTopUiFragment, AccTopUiFragment.class.getName());
        accTopFragmentManager.commit();

        FrameLayout flAccViewMore = findViewById(R.id.flAccViewMoreContainer);
        // The view-more fragment is only created when the controller defines view-more styles.
        // Otherwise its container is hidden, and refreshDetail never looks that fragment up.
        if (iAccPageController.getViewMoreStyle().size() != 0) {
            AccViewMoreFragment accViewMoreFragment = AccViewMoreFragment.newInstance(iAccPageController);
            FragmentTransaction accViewMoreFragmentManager = getSupportFragmentManager().beginTransaction();
            accViewMoreFragmentManager.replace(flAccViewMore.getId(), accViewMoreFragment, AccViewMoreFragment.class.getName());
            accViewMoreFragmentManager.commit();
        } else
            flAccViewMore.setVisibility(View.GONE);

        FrameLayout flAccDetail = findViewById(R.id.flAccDetailContainer);
        AccDetailFragment accDetailFragment = AccDetailFragment.newInstance(iAccPageController);
        FragmentTransaction accDetailFragmentManager = getSupportFragmentManager().beginTransaction();
        accDetailFragmentManager.replace(flAccDetail.getId(), accDetailFragment, AccDetailFragment.class.getName());
        accDetailFragmentManager.commit();

        // In white-title mode the top summary fragment is still added, but its container is
        // hidden.
        if(iAccPageController.isShowWhiteTitle()){
            setTopbarWhite();
            flAccDetailTop.setVisibility(View.GONE);
        }

        initSwipe();
    }

    /**
     * The spinner is switched off as soon as doRefresh starts the request. From then on, progress
     * shows only through the loading overlay.
     */
    void initSwipe(){
        final SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

// Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(R.color.colorRed8);

        swipeRefreshLayout.setOnRefreshListener(
            ()-> {
                      doRefresh();
            swipeRefreshLayout.setRefreshing(false);
        }

        );
    }


    @Override
    public void interactionScroll() {
        // If the view-more panel is expanded when the detail list scrolls, it gets collapsed. Here
        // the fragment is found by container id, not by tag.
        if (iAccPageController.getViewMoreStyle().size() != 0) {
            FrameLayout flAccViewMore = findViewById(R.id.flAccViewMoreContainer);
            AccViewMoreFragment accViewMoreFragment = (AccViewMoreFragment) getSupportFragmentManager().findFragmentById(flAccViewMore.getId());
            if (accViewMoreFragment.isViewMore())
                accViewMoreFragment.showHideViewMore();
        }
    }

    @Override
    public void interactionRefreshHistory(final int currentPage) {
        // Does nothing when the detail has no total page count.
        if(iAccPageController.getAccountDetail().getTotalPage() == null)return;
        // If the count can't be parsed, it falls back to 1. With the usual currentPage of 1 or
        // more, the check below then stops paging.
        int totalPage = 1;
        try{
            totalPage = Integer.parseInt(iAccPageController.getAccountDetail().getTotalPage());
        } catch (NumberFormatException ex){
            ex.printStackTrace();
        }

        // Example: with currentPage 2 and totalPage "5", page 3 is requested. With currentPage 5,
        // nothing more is fetched.
        if (currentPage >= totalPage) return;

        Loading.showLoading(this, getString(R.string.mb2_common_alert_loading));

        // The reward and history branches ask for the next page and append it through the
        // three-argument refreshHistory. The unit-trust branch fetches the whole currency listing
        // again with no page number and uses the two-argument overload.
        if (iAccPageController.isPageReward()) {
            new SetupWS().retrieveAccountPoint(currentPage + 1, "10", new SimpleSoapResult<SAccountDetail>(this) {
                @Override
                public void taskEndResult(SAccountDetail result) {
                    iAccPageController.refreshHistory(ShareDetailActivity.this, result, currentPage + 1);
                    AccDetailFragment accDetailFragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
                    accDetailFragment.notifyChanged(iAccPageController);
                    Loading.cancelLoading();
                }
            });
        } else if (iAccPageController.isUnitTrust()) {
                new SetupWS().retrieveUnitTrustAccountListByCurrency(iAccPageController.getAccountListing().getAccountCcy(), new SimpleSoapResult<SRetrieveMultiCurrencyAccount>(this) {

                    @Override
                    public void taskEndResult(SRetrieveMultiCurrencyAccount result) {
                        iAccPageController.refreshHistory(ShareDetailActivity.this, result);
                        // The detail list is only told to redraw after the controller has merged
                        // the new data.
                        AccDetailFragment accDetailFragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
                        accDetailFragment.notifyChanged(iAccPageController);
                        Loading.cancelLoading();
                    }
                });
            } else {
                new SetupWS().retrieveAccountTransactionHistory(iAccPageController.getIndex(), "", "", "" + (currentPage + 1), "30", new SimpleSoapResult<SAccountDetail>(this) {
                    @Override
                    public void taskEndResult(SAccountDetail result) {
                        iAccPageController.refreshHistory(ShareDetailActivity.this, result, currentPage + 1);
                        AccDetailFragment accDetailFragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
                        accDetailFragment.notifyChanged(iAccPageController);
                        Loading.cancelLoading();
                    }
                });
            }
    }

    /**
     * Adopts the given controller as the current one, then pushes it to each fragment. The
     * fragments must already have been added by setupLayout, because the lookups below are not
     * null-checked.
     */
    public void refreshDetail(IAccPageController iAccPageController) {
        this.iAccPageController = iAccPageController;
        // update top
        AccTopUiFragment accTopUiFragment = (AccTopUiFragment) getSupportFragmentManager().findFragmentByTag(AccTopUiFragment.class.getName());
        accTopUiFragment.refresh(iAccPageController);
        FrameLayout flAccViewMore = findViewById(R.id.flAccViewMoreContainer);
        if (iAccPageController.getViewMoreStyle().size() != 0) {
            AccViewMoreFragment accViewMoreFragment = (AccViewMoreFragment) getSupportFragmentManager().findFragmentByTag(AccViewMoreFragment.class.getName());
            accViewMoreFragment.refresh(iAccPageController);
        } else
            flAccViewMore.setVisibility(View.GONE);
        AccDetailFragment accDetailFragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
        accDetailFragment.refresh(iAccPageController);

    }

    /**
     * Shows the dialog in the shared container from the base activity. onFragmentInteraction hides
     * that container again and passes the dialog id and instance key to the controller.
     */
    public void showJoDialogFragment(UiDialogBaseBean bean) {
        flDialogContainer.setVisibility(View.VISIBLE);
        BaseDialogFragment baseDialogFragment = BaseDialogFragment.newInstance(bean);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(flDialogContainer.getId(), baseDialogFragment);
        fragmentTransaction.commit();

    }

    public void showReceiptDialogFragment(String currency,Context context, SAccountTraxHistory transHis) {
    }

    @Override
    public void onFragmentInteraction(UiDialogBaseBean bean, String dialogInstanceKey) {
        // The container is hidden before the controller runs, so the controller can show it again
        // through the view it is given.
        flDialogContainer.setVisibility(View.GONE);
        iAccPageController.onDialogClick(this,bean.getDialogId(),dialogInstanceKey,flDialogContainer);
    }

    @Override
    public void onCbUpdateListener(UiSelectionCheckBoxBean uiSelectionCheckBoxBean) {
        iAccPageController.onCbUpdateListener(this,uiSelectionCheckBoxBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go straight to the controller, without calling the superclass.
        iAccPageController.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A true return means the controller consumed the result. Then the detail list redraws and
        // any loading overlay is dismissed.
        if(iAccPageController.onActivityResult(this,requestCode,resultCode,data)){
            AccDetailFragment accDetailFragment = (AccDetailFragment) getSupportFragmentManager().findFragmentByTag(AccDetailFragment.class.getName());
            accDetailFragment.notifyChanged(iAccPageController);
            Loading.cancelLoading();
        } else {


            // Results the controller doesn't handle go to the risk-profile popup only for server
            // types PRO, vUAT and UAT. Other server types drop them.
            switch (NetProperty.getInstance().getServerType()) {
                case PRO:
                case vUAT:
                case UAT:
                    PopUpRiskProfileExpired2.callUATPRO(this,requestCode,resultCode,data);
                    break;
                default:
                    break;
            }
        }
    }

    private void updatePageController() {
    }
}
