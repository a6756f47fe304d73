/*
 * Shows a list of payment and purchase menu entries and opens the matching banking module when an
 * entry is tapped, but only while the shared flag DashboardView.statusDashboard is true. A
 * background thread polls that flag once a second and, once it turns true, swaps the progress bars
 * in some rows for chevrons on the UI thread. onCreate and onResume rebuild the list and restart
 * the poller, and onPause interrupts it. Results coming back from the opened modules either set a
 * dashboard reload flag or force a logout.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.NetworkUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.PaymentPurchaseMenuAdapter;
import com.brivevex.onemobileapp.app.Main.models.Menu;
import com.brivevex.onemobileapp.app.Main.views.DashboardView;
import com.brivevex.onemobileapp.app.Main.views.PaymentPurchaseMenuView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

public class PaymentPurchaseMenuActivity extends BaseActivity {

    /**
     * Set in setViewHolder and read by every other method to reach the views, so setViewHolder has
     * to run before any of them.
     */
    PaymentPurchaseMenuView paymentPurchaseMenuView;

    /**
     * Holds the poller started most recently, so that the next start or onPause can interrupt it.
     */
    private Thread dashboardPollingThread;

    @Override
    public void setViewHolder() {
        paymentPurchaseMenuView = ViewHolder(PaymentPurchaseMenuView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(paymentPurchaseMenuView.getIbtnBack());

        loadPaymentPurchaseMenu();

        callButtonHelpWv();
    }

    /**
     * Runs from onCreate and again on every onResume. Each run builds a new adapter and click
     * listener and starts a new polling thread in place of the previous one.
     */
    private void loadPaymentPurchaseMenu() {
        PaymentPurchaseMenuAdapter menuAdapter = new PaymentPurchaseMenuAdapter(this, Menu.PaymentPurchaseMenu(this));
        paymentPurchaseMenuView.getLvMenu().setAdapter(menuAdapter);
        paymentPurchaseMenuView.getLvMenu().setDivider(null);
        // The height is recomputed after the adapter is set, because it is measured from the rows
        // that adapter supplies.
        ListViewUtil.setListViewHeightBasedOnChildren(paymentPurchaseMenuView.getLvMenu());
        paymentPurchaseMenuView.getLvMenu().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long l) {
                processPurchase(adapterView, position);
            }
        });

        updateContentAfterDashboardSuccess();
    }

    /**
     * When online, the work is wrapped in Click.onlyOne. When offline, a retry dialog calls this
     * method again with the same view and position, so tapping retry repeats the online check.
     */
    private void processPurchase(final AdapterView<?> adapterView, final int position) {
        if (NetworkUtil.isOnline(PaymentPurchaseMenuActivity.this)) {
            Click.onlyOne(new Click.ClickListener() {
                @Override
                public void process() {
                    // The row's id string is mapped back to the menu enum, and ids that match none
                    // of the cases below do nothing.
                    Menu.PaymentPurchaseMenu menu = Menu.PaymentPurchaseMenu.fromString(((Menu) adapterView.getAdapter().getItem(position)).getId());

                    switch (menu) {
                        case BILL_PAYMENT:
                            // In every case a tap does nothing while the dashboard flag is false,
                            // so the entries stay inert until the poller has shown the chevrons.
                            // The session dialog timer is stopped before control passes to the
                            // module.
                            if (DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(PaymentPurchaseMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleBillPayment));
                            }
                            break;
                        case PURCHASE:
                            if (DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(PaymentPurchaseMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulePurchase));
                            }
                            break;
                        case MANAGE_RECIPIENT:
                            if (DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(PaymentPurchaseMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsRecipient));
                            }
                            break;
                        case MANAGE_SCHEDULE:
                            if (DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(PaymentPurchaseMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule));
                            }
                            break;
                    }
                }
            });
        } else {
            // The title and second-button text are empty because the dialog uses the one-button
            // type.
            DialogUtil.showAlertDialog(PaymentPurchaseMenuActivity.this, "", getString(R.string.no_internet_con_desc),
                    getString(R.string.core_retry), "", ONeDialog.Type.ONE_BUTTON, ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            processPurchase(adapterView, position);
                        }
                    });
        }
    }

    /**
     * Polls the dashboard flag once a second on a plain thread. The thread ends when the flag is
     * true, after one more update of the list, or when the thread is interrupted.
     */
    private void updateContentAfterDashboardSuccess() {
        // The previous poller stops at its next sleep or loop check, which keeps overlapping
        // pollers from piling up across resumes.
        if (dashboardPollingThread != null) {
            dashboardPollingThread.interrupt();
        }
        dashboardPollingThread = new Thread() {
            @Override
            public void run() {
                try {
                    // If the flag turns true 2.5 s after the start, the check posted at 1 s and
                    // the one at 2 s do nothing, and the one at 3 s updates the rows. The loop
                    // then exits and the update below runs again, which only repeats the same
                    // visibility changes.
                    while (!isInterrupted() && !DashboardView.statusDashboard) {
                        Thread.sleep(1000);
                        // Views may only be touched on the UI thread, so each check is posted
                        // there rather than run on the poller.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (DashboardView.statusDashboard) {
                                    updateListMenu();
                                }
                            }
                        });
                    }
                    // If the flag was already true when the thread started, the loop body never
                    // runs and this post is the only update.
                    if (!isInterrupted()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateListMenu();
                            }
                        });
                    }
                } catch (InterruptedException e) {}
            }
        };
        dashboardPollingThread.start();
    }

    /**
     * Only the rows at adapter positions 1, 2, 4 and 5 are switched. Rows 0 and 3 keep whatever
     * state the adapter gave them.
     */
    private void updateListMenu() {
        updateView(1);
        updateView(2);
        updateView(4);
        updateView(5);
    }

    private void updateView(int position) {
        // getChildAt indexes visible children, so the adapter position is shifted by the first
        // visible position. For example, position 4 with first visible 0 is child 4, and with
        // first visible 2 it is child 2. A row that is not on screen yields null and is skipped.
        View v =  paymentPurchaseMenuView.getLvMenu().getChildAt(position - paymentPurchaseMenuView.getLvMenu().getFirstVisiblePosition());
        if(v == null)
            return;
        ProgressBar progressSideBar = v.findViewById(R.id.progressSideBar);
        ImageView ivChevronRight = v.findViewById(R.id.ivChevronRight);
        progressSideBar.setVisibility(View.GONE);
        ivChevronRight.setVisibility(View.VISIBLE);
    }

    private void callButtonHelpWv() {
        paymentPurchaseMenuView.getBtnHelp().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentPurchaseMenuActivity.this, HelpOneMobileCoreActivity.class);
                // The help screen receives this module's help URL under this literal key.
                intent.putExtra("key of help function url", ONeMobileHelpFunctionURL.MODULE_PAYMENT_AND_PURCHASE_MENU);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onLanguage() {
        paymentPurchaseMenuView.getTvToolbarTitle().setText(toTranslate(R.string.payment_purchase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here restarts the poller that onPause interrupted and attaches a fresh
        // adapter.
        loadPaymentPurchaseMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Interrupting here stops the poller from posting list updates while the screen is not in
        // the foreground.
        if (dashboardPollingThread != null) {
            dashboardPollingThread.interrupt();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_payment_purchase_menu;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A REFRESH status only marks the dashboard for reloading, a LOGOUT status forces a
        // logout, and any other status is ignored.
        CallMethods.CallResultBean resultBean = CallMethods.onActivityResultV3(requestCode, resultCode, data);
        switch (resultBean.getTypeStatus()) {
            case  REFRESH:
                StaticDataApp.isLoadDashboard = true;
                break;
            case  LOGOUT:
                forceLogout(this);
                break;
        }
    }
}
