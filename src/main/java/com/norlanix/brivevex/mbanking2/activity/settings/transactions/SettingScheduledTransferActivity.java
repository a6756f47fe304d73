/*
 * Shows a user's scheduled transfers and scheduled payments in two tabs, each with its own
 * RecyclerView and adapter. On setup the transfer list is fetched at once, while the payment list
 * is fetched on a later tab selection. Each web-service reply is stored in a field, turned into
 * titled groups of future and recurring items, and wrapped in a new adapter. Tapping an item
 * fetches its detail and opens a detail screen for a result, and an OK result reloads the matching
 * list. Search filters the current tab's adapter and restores the top view and empty state when
 * dismissed.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.adapter.ScheduleTransferAdapter;
import com.norlanix.brivevex.mbanking2.bean.SFTBeanList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFTBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFutureDatedPymt;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SFuturePymtDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.SRecurringPymtDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTGetRecurrinngScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft.SFTLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetFutureScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPGetRecurringScheduledTrxnDetail;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnpp.SPPLoadScheduledTrxnList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTabLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

/**
 * The first list load is started from setupLayout, not from setupData, which is empty.
 */
public class SettingScheduledTransferActivity extends BaseSettingsActivity {

    @Override
    protected int innerContentId () {
        return R.layout.content_scheduled_transfer_list;
    }

    @Override
    protected void setupLayout () {
        showBack (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                backToAccountOverview ();
            }
        });
        showTitle (getString (R.string.mb2_settings_lbl_scheduleCap));
        setTopbarWhite ();

        showRight (image (R.drawable.ic_search, new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                // Does nothing until the current tab's list has loaded, because each adapter field
                // stays null until its first web-service reply arrives. For the payment tab, this
                // means until that load has returned.
                if ((tabLayout.getSelectedTabPosition () == TAB_TRANSFER ? adpSettingsScheduleTransfer : adpSettingsSchedulePayment) == null)
                    return;
                // While searching, the top view and the no-record view are hidden; the dismiss
                // callback below shows them again.
                searchShowHide (false);
                emptyListShowHide (false);

                // On dismiss, calls expandAll on both adapters again, shows the top view and
                // re-applies the stored empty flag of whichever tab is selected at that moment.
                BaseTopbarActivity.OnSearchDismiss onSearchDismiss = new BaseTopbarActivity.OnSearchDismiss () {
                    @Override
                    public void onDismiss () {
                        if (adpSettingsScheduleTransfer != null)
                            adpSettingsScheduleTransfer.expandAll ();
                        if (adpSettingsSchedulePayment != null)
                            adpSettingsSchedulePayment.expandAll ();

                        searchShowHide (true);

                        if (tabLayout.getSelectedTabPosition () == TAB_TRANSFER)
                            emptyListShowHide (isTransferEmpty);
                        else
                            emptyListShowHide (isPaymentEmpty);
                    }
                };

                // expandAll is called on every adapter that exists, not only on the one about to
                // be filtered.
                if (adpSettingsScheduleTransfer != null)
                    adpSettingsScheduleTransfer.expandAll ();
                if (adpSettingsSchedulePayment != null)
                    adpSettingsSchedulePayment.expandAll ();

                // Uses the filter of the visible tab's adapter; the null check above guarantees
                // that adapter exists here.
                if (tabLayout.getSelectedTabPosition () == TAB_TRANSFER) {
                    normalFilter (
                        getString (R.string.mb2_settings_lbl_searchTransferSchedule),
                        adpSettingsScheduleTransfer.getScheduleFilter (),
                        null,
                        onSearchDismiss
                    );
                } else {
                    normalFilter (
                        getString (R.string.mb2_settings_lbl_searchPymtSchedule),
                        adpSettingsSchedulePayment.getScheduleFilter (),
                        null,
                        onSearchDismiss
                    );
                }
            }
        }));

        // Both RecyclerViews must be looked up and configured before showHideRecycler runs below,
        // because it sets the visibility of both fields.
        initTransferAdapter ();
        initPaymentAdapter ();

        tabLayout = (GreatMBTabLayout) findViewById (R.id.tabLayout);

        // Tab order fixes the positions: transfer is 0 and payment is 1, matching TAB_TRANSFER and
        // TAB_PAYMENT. The listener is added after both tabs, so the automatic selection of the
        // first tab when it is added does not reach it and does not start a payment load.
        tabLayout.addTab (tabLayout.createTitledTab (getString (R.string.mb2_settings_lbl_transferCap)));
        tabLayout.addTab (tabLayout.createTitledTab (getString (R.string.mb2_settings_lbl_paymentCap)));

        //on tab changed
        tabLayout.addOnTabSelectedListener (new TabLayout.OnTabSelectedListener () {
            @Override
            public void onTabReselected (TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected (TabLayout.Tab tab) {}

            // Selecting either tab loads the payment list while no payment reply is stored;
            // normally this happens on the first switch to the payment tab. A null reply leaves
            // the field null, so the next selection loads again. The search back action runs
            // before the lists are swapped.
            @Override
            public void onTabSelected (TabLayout.Tab tab) {
                if (sppLoadScheduledTrxnList == null)
                    callPpLoadScheduledTrxnListWs ();

                triggerSearchBackClick ();
                showHideRecycler (tab.getPosition ());
            }
        });

        // setup view
        showHideRecycler (TAB_TRANSFER);

        // setup data
        callFtLoadScheduledTrxnListWs (); // call transfer first for first load
    }

    @Override
    protected void setupData () {
    }

    /* Params & Result */

    public static final int TAB_TRANSFER = 0;

    /**
     * Must equal the position of the second tab added in setupLayout; showHideRecycler ignores any
     * other value.
     */
    private final int TAB_PAYMENT = 1;
    /**
     * REQUEST_CODE_TRANSFER serves both transfer detail screens and REQUEST_CODE_PAYMENT both
     * payment detail screens; onActivityResult uses them to pick which list to reload.
     */
    private final int REQUEST_CODE_TRANSFER = 1200;
    private final int REQUEST_CODE_PAYMENT = 1202;

    private GreatMBTabLayout tabLayout;

    /* Main Views */

    private RecyclerView rvScheduleTransferList;
    private RecyclerView rvSchedulePaymentList;
    /**
     * Each adapter stays null until the matching list reply arrives, and every reload replaces it
     * with a new instance.
     */
    private ScheduleTransferAdapter adpSettingsScheduleTransfer;
    private ScheduleTransferAdapter adpSettingsSchedulePayment;
    /**
     * Written by makeFTList and makePPList. Both start false, so no no-record view is shown before
     * data arrives.
     */
    private boolean isTransferEmpty;
    private boolean isPaymentEmpty;

    /**
     * Only configures the transfer RecyclerView; its adapter is attached later by
     * refreshTransferAdapter when the list reply arrives.
     */
    private void initTransferAdapter () {
        rvScheduleTransferList = (RecyclerView) findViewById (R.id.rvScheduleTransferList);

        RecyclerView.ItemAnimator itemAnimator = rvScheduleTransferList.getItemAnimator ();
        // Turning off change animations on the default animator stops rows from cross-fading when
        // an item is updated in place; any other animator type is left untouched.
        if (itemAnimator instanceof DefaultItemAnimator) {
            //Stop animating when data changed
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations (false);
        }

        rvScheduleTransferList.addItemDecoration (new DividerItemDecoration (this, DividerItemDecoration.VERTICAL));

        LinearLayoutManager llm = new LinearLayoutManager (this);
        rvScheduleTransferList.setLayoutManager (llm);
    }

    /**
     * Same setup as initTransferAdapter, applied to the payment RecyclerView.
     */
    private void initPaymentAdapter () {
        rvSchedulePaymentList = (RecyclerView) findViewById (R.id.rvSchedulePaymentList);

        RecyclerView.ItemAnimator itemAnimator = rvSchedulePaymentList.getItemAnimator ();
        if (itemAnimator instanceof DefaultItemAnimator) {
            //Stop animating when data changed
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations (false);
        }

        rvSchedulePaymentList.addItemDecoration (new DividerItemDecoration (this, DividerItemDecoration.VERTICAL));

        LinearLayoutManager llm = new LinearLayoutManager (this);
        rvSchedulePaymentList.setLayoutManager (llm);
    }

    /* Adapter Helpers */

    private void refreshTransferAdapter () {
        // Builds a new adapter from the last stored transfer reply on every load, replacing the
        // previous adapter along with its filter and listener.
        adpSettingsScheduleTransfer = new ScheduleTransferAdapter (this, makeFTList (sftLoadScheduledTrxnList));
        // Item taps fetch details by id: a future item uses its payment id, and a recurring item
        // uses its recurring id.
        adpSettingsScheduleTransfer.setDatedPymtClickListener (new ScheduleTransferAdapter.DatedPymtClickListener () {
            @Override
            public void onFutureClick (final SFutureDatedPymt futureDatedPymt) {
                callFtGetFutureScheduledTrxnDetailWs (futureDatedPymt.getPaymentId ());
            }

            @Override
            public void onRecurringClick (final SRecurringDetail recurringDetail) {
                callFtGetRecurringScheduledTrxnDetailWs (recurringDetail.getDetailRecurringId ());
            }
        });
        rvScheduleTransferList.setAdapter (adpSettingsScheduleTransfer);
    }

    private void refreshPaymentAdapter () {
        // Payment counterpart built from the stored payment reply; a future item is fetched by its
        // payment purchase id and a recurring item by its recurring id.
        adpSettingsSchedulePayment = new ScheduleTransferAdapter (this, makePPList (sppLoadScheduledTrxnList));
        adpSettingsSchedulePayment.setPymtDetailClickListener (new ScheduleTransferAdapter.PymtDetailClickListener () {
            @Override
            public void onFutureClick (final SFuturePymtDetail futurePymtDetail) {
                callPpGetFutureScheduledTrxnDetailWs (futurePymtDetail.getPaymentPurchaseId ());
            }

            @Override
            public void onRecurringClick (final SRecurringPymtDetail recurringPymtDetail) {
                callPpGetRecurringScheduledTrxnDetailWs (recurringPymtDetail.getDetailRecurringId ());
            }
        });
        rvSchedulePaymentList.setAdapter (adpSettingsSchedulePayment);
    }

    /* List Helpers */

    //recycler based on tab selected
    private void showHideRecycler (int position) {
        // Shows one list, hides the other and applies that tab's own empty flag, so the no-record
        // view follows the visible tab. A position other than TAB_TRANSFER or TAB_PAYMENT changes
        // nothing.
        if (position == TAB_TRANSFER) {
            rvScheduleTransferList.setVisibility (View.VISIBLE);
            rvSchedulePaymentList.setVisibility (View.GONE);

            emptyListShowHide (isTransferEmpty);

        } else if (position == TAB_PAYMENT) {
            rvScheduleTransferList.setVisibility (View.GONE);
            rvSchedulePaymentList.setVisibility (View.VISIBLE);

            emptyListShowHide (isPaymentEmpty);
        }
    }

    //make object with header, future list and recurring list
    private List<SFTBeanList> makeFTList (SFTLoadScheduledTrxnList detail) {
        // Builds up to two groups, future first and then recurring, each with its caption and one
        // SFTBean per item. A null reply, or a null or empty sub-list, adds no group for it.
        // Example: 2 future and 0 recurring items give one group with the future-transfer caption
        // holding 2 beans, so isTransferEmpty becomes false.
        List<SFTBeanList> list = new ArrayList<> ();

        if (detail != null && detail.getListFutureDatedPayment () != null && detail.getListFutureDatedPayment ().size () > 0) {

            // Round-trips the list through JSON with a TypeToken, so the result is a new ArrayList
            // whose elements are parsed as SFutureDatedPymt whatever runtime type the reply's list
            // holds.
            List<SFutureDatedPymt> listFutureDatedPayment = new Gson ().fromJson (
                    new Gson ().toJson (detail.getListFutureDatedPayment ()),
                    new TypeToken<ArrayList<SFutureDatedPymt>> () {
                    }.getType ()
            );

            List<SFTBean> listMenuSetting = new ArrayList<> ();

            for (SFutureDatedPymt sFutureDatedPymt : listFutureDatedPayment) {
                listMenuSetting.add (new SFTBean (sFutureDatedPymt));
            }

            list.add (new SFTBeanList (getString (R.string.mb2_settings_lbl_futureTransferCap), listMenuSetting));
        }

        if (detail != null && detail.getListRecurringDetails () != null && detail.getListRecurringDetails ().size () > 0) {
            List<SRecurringDetail> listSRecurringDetail = new Gson ().fromJson (
                    new Gson ().toJson (detail.getListRecurringDetails ()),
                    new TypeToken<ArrayList<SRecurringDetail>> () {
                    }.getType ()
            );

            List<SFTBean> listMenuSetting = new ArrayList<> ();

            for (SRecurringDetail sRecurringDetail : listSRecurringDetail) {
                listMenuSetting.add (new SFTBean (sRecurringDetail));
            }

            list.add (new SFTBeanList (getString (R.string.mb2_settings_lbl_recurringTransferCap), listMenuSetting));
        }

        // The flag is kept for later tab switches and search dismissal. The no-record view is also
        // updated from it right away, whichever tab is visible.
        isTransferEmpty = list.size () == 0;
        emptyListShowHide (isTransferEmpty);

        return list;
    }

    private List<SFTBeanList> makePPList (SPPLoadScheduledTrxnList detail) {
        // Same grouping as makeFTList, applied to the payment reply with payment captions and
        // payment element types; it sets isPaymentEmpty.
        List<SFTBeanList> list = new ArrayList<> ();

        if (detail != null && detail.getLsFuturePayment () != null && detail.getLsFuturePayment ().size () > 0) {

            List<SFuturePymtDetail> lsFuturePayment = new Gson ().fromJson (
                    new Gson ().toJson (detail.getLsFuturePayment ()),
                    new TypeToken<ArrayList<SFuturePymtDetail>> () {
                    }.getType ()
            );

            List<SFTBean> listMenuSetting = new ArrayList<> ();

            for (SFuturePymtDetail sFuturePymtDetail : lsFuturePayment) {
                listMenuSetting.add (new SFTBean (sFuturePymtDetail));
            }

            list.add (new SFTBeanList (getString (R.string.mb2_settings_lbl_futurePaymentCap), listMenuSetting));
        }

        if (detail != null && detail.getLsRecurringPayment () != null && detail.getLsRecurringPayment ().size () > 0) {
            List<SRecurringPymtDetail> lsRecurringPayment = new Gson ().fromJson (
                    new Gson ().toJson (detail.getLsRecurringPayment ()),
                    new TypeToken<ArrayList<SRecurringPymtDetail>> () {
                    }.getType ()
            );

            List<SFTBean> listMenuSetting = new ArrayList<> ();

            for (SRecurringPymtDetail sRecurringPymtDetail : lsRecurringPayment) {
                listMenuSetting.add (new SFTBean (sRecurringPymtDetail));
            }

            list.add (new SFTBeanList (getString (R.string.mb2_settings_lbl_recurringPaymentCap), listMenuSetting));
        }

        isPaymentEmpty = list.size () == 0;
        emptyListShowHide (isPaymentEmpty);

        return list;
    }

    //global search
    private void searchShowHide (boolean isShow) {
        // Toggles the top view above the lists; it is hidden while a search is open.
        if (isShow)
            findViewById (R.id.llTopView).setVisibility (View.VISIBLE);
        else
            findViewById (R.id.llTopView).setVisibility (View.GONE);
    }

    private void emptyListShowHide (boolean isShow) {
        // Toggles the single no-record view shared by both tabs; callers pass the flag of the tab
        // concerned.
        if (isShow)
            findViewById (R.id.llNoRecordFound).setVisibility (View.VISIBLE);
        else
            findViewById (R.id.llNoRecordFound).setVisibility (View.GONE);
    }

    /* Data Helpers */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Any result other than RESULT_OK changes nothing. An OK result reloads only the list that
        // the request code belongs to.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == REQUEST_CODE_TRANSFER) {
            callFtLoadScheduledTrxnListWs ();
        } else if (requestCode == REQUEST_CODE_PAYMENT) {
            callPpLoadScheduledTrxnListWs ();
        }
    }

    //call load Transfer/Payment
    private SFTLoadScheduledTrxnList sftLoadScheduledTrxnList;
    /**
     * Last replies from the two list web services; each is null until its reply arrives. A null
     * payment reply makes every tab selection retry the payment load.
     */
    private SPPLoadScheduledTrxnList sppLoadScheduledTrxnList;

    private void callFtLoadScheduledTrxnListWs () {
        // The loading indicator is shown before the request and cancelled inside taskEndResult
        // once the adapter has been rebuilt.
        Loading.showLoading (this);
        new SetupWS ().ftLoadScheduledTrxnList (new SimpleSoapResult<SFTLoadScheduledTrxnList> (this) {
            @Override
            public void taskEndResult (SFTLoadScheduledTrxnList result) {
                // The field is set before refreshTransferAdapter because the adapter is built from
                // this field, not from the parameter.
                sftLoadScheduledTrxnList = result;
                refreshTransferAdapter ();

                Loading.cancelLoading ();
            }
        });
    }

    private void callPpLoadScheduledTrxnListWs () {
        // Payment counterpart of callFtLoadScheduledTrxnListWs; it rebuilds the payment adapter
        // from the stored reply.
        Loading.showLoading (this);
        new SetupWS ().ppLoadScheduledTrxnList (new SimpleSoapResult<SPPLoadScheduledTrxnList> (this) {
            @Override
            public void taskEndResult (SPPLoadScheduledTrxnList result) {
                sppLoadScheduledTrxnList = result;
                refreshPaymentAdapter ();

                Loading.cancelLoading ();
            }
        });
    }

    //call get Transfer/Payment
    private void callFtGetFutureScheduledTrxnDetailWs (String transferId) {
        // Fetches one future transfer's detail and opens SettingManageDetailTrfFuture with the
        // result as an extra. The loading indicator is cancelled before that screen starts, and
        // REQUEST_CODE_TRANSFER makes an OK result reload the transfer list.
        Loading.showLoading (this);
        new SetupWS ().ftGetFutureScheduledTrxnDetail (transferId, new SimpleSoapResult<SFTGetFutureScheduledTrxnDetail> (this) {
            @Override
            public void taskEndResult (SFTGetFutureScheduledTrxnDetail result) {
                Intent intentSettingManageDetail = new Intent (SettingScheduledTransferActivity.this, SettingManageDetailTrfFuture.class);
                intentSettingManageDetail.putExtra ("key setting future transfer", result);
                Loading.cancelLoading ();
                startActivityForResult (intentSettingManageDetail, REQUEST_CODE_TRANSFER);
            }
        });
    }

    private void callFtGetRecurringScheduledTrxnDetailWs (String recurringId) {
        // Same flow for a recurring transfer: it opens SettingManageDetailTrfRecurring, with the
        // result under its own extra key and the same transfer request code.
        Loading.showLoading (this);
        new SetupWS ().ftGetRecurringScheduledTrxnDetail (recurringId, new SimpleSoapResult<SFTGetRecurrinngScheduledTrxnDetail> (this) {
            @Override
            public void taskEndResult (SFTGetRecurrinngScheduledTrxnDetail result) {
                Intent intentSettingManageDetail = new Intent (SettingScheduledTransferActivity.this, SettingManageDetailTrfRecurring.class);
                intentSettingManageDetail.putExtra ("key setting recurring transfer", result);
                Loading.cancelLoading ();
                startActivityForResult (intentSettingManageDetail, REQUEST_CODE_TRANSFER);
            }
        });
    }

    private void callPpGetFutureScheduledTrxnDetailWs (String futureId) {
        // Fetches a future payment's detail and opens SettingManageDetailPymtFuture under
        // REQUEST_CODE_PAYMENT, so an OK result reloads the payment list rather than the transfer
        // list.
        Loading.showLoading (this);
        new SetupWS ().ppGetFutureScheduledTrxnDetail (futureId, new SimpleSoapResult<SPPGetFutureScheduledTrxnDetail> (this) {
            @Override
            public void taskEndResult (SPPGetFutureScheduledTrxnDetail result) {
                Intent intentSettingManageDetail = new Intent (SettingScheduledTransferActivity.this, SettingManageDetailPymtFuture.class);
                intentSettingManageDetail.putExtra ("key setting future payment", result);
                Loading.cancelLoading ();
                startActivityForResult (intentSettingManageDetail, REQUEST_CODE_PAYMENT);
            }
        });
    }

    private void callPpGetRecurringScheduledTrxnDetailWs (String recurringId) {
        // Recurring payment counterpart: it opens SettingManageDetailPymtRecurring with the result
        // under its own extra key and the payment request code.
        Loading.showLoading (this);
        new SetupWS ().ppGetRecurringScheduledTrxnDetail (recurringId, new SimpleSoapResult<SPPGetRecurringScheduledTrxnDetail> (this) {
            @Override
            public void taskEndResult (SPPGetRecurringScheduledTrxnDetail result) {
                Intent intentSettingManageDetail = new Intent (SettingScheduledTransferActivity.this, SettingManageDetailPymtRecurring.class);
                intentSettingManageDetail.putExtra ("key setting recurring payment", result);
                Loading.cancelLoading ();
                startActivityForResult (intentSettingManageDetail, REQUEST_CODE_PAYMENT);
            }
        });
    }

}
