/*
 * Shows a list of wealth-management menu entries and opens the module or web screen for the tapped
 * entry. The BaseActivity callbacks setLayout, setViewHolder, onCreate and onLanguage build the
 * screen. onCreate and every onResume rebuild the list through loadWealthManagementMenu, which
 * also restarts a background thread. That thread polls DashboardView.statusDashboard and, once it
 * turns true, swaps the progress spinner in the first two rows for a chevron. Taps go through
 * processWealthManagement, which needs a network connection and, for every entry except
 * ONE_WEALTH, that same flag. onPause interrupts the polling thread, and onActivityResult turns a
 * module's result into a forced logout or a dashboard reload.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.BarMenuAdapter;
import com.brivevex.onemobileapp.app.Main.models.Menu;
import com.brivevex.onemobileapp.app.Main.views.DashboardView;
import com.brivevex.onemobileapp.app.Main.views.WealthManagementView;
import com.brivevex.onemobileapp.app.WebView.WebviewController;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

public class WealthManagementActivity extends BaseActivity {

    /**
     * Widget holder for the layout; it stays null until setViewHolder assigns it, and every other
     * method reads widgets through it.
     */
    WealthManagementView views;

    /**
     * The current polling thread; it is replaced on each menu load and cleared in onPause, so at
     * most one poller is referenced at a time.
     */
    private Thread dashboardPollingThread;

    @Override
    public int setLayout() {
        return R.layout.onemobile_wealth_management;
    }

    @Override
    public void setViewHolder() {
        views = ViewHolder(WealthManagementView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(views.getIbtnBack());
        loadWealthManagementMenu();
    }

    private void loadWealthManagementMenu() {
        // A new adapter is built on every call, so each resume reloads the rows from
        // Menu.WealthManagementMenu and rebinds their loading state.
        BarMenuAdapter adapter = new BarMenuAdapter(this, Menu.WealthManagementMenu(this));
        views.getLvMenu().setAdapter(adapter);
        views.getLvMenu().setDivider(null);

        // Runs after setAdapter because the height is measured from the adapter's rows.
        ListViewUtil.setListViewHeightBasedOnChildren(views.getLvMenu());
        // Click.onlyOne wraps the handler, which passes the list and the tapped position on to
        // processWealthManagement.
        views.getLvMenu().setOnItemClickListener((parent, view, position, id) -> Click.onlyOne(() ->
                processWealthManagement(parent, position)));

        // Starts a poller, interrupting any earlier one, so rows bound while the dashboard flag
        // was false lose their spinner once the flag turns true.
        updateContentAfterDashboardSuccess();
    }

    /**
     * Reads the tapped Menu from the adapter, maps its id with WealthManagement.fromString, and
     * acts on the result; when offline it shows a retry dialog instead.
     */
    private void processWealthManagement(AdapterView<?> parent, int position) {
        if (NetworkUtil.isOnline(this)) {
            Menu menu = (Menu) parent.getAdapter().getItem(position);
            Menu.WealthManagement management = Menu.WealthManagement.fromString(menu.getId());
            // Module entries do nothing while DashboardView.statusDashboard is false, and each one
            // stops the session dialog timer before calling CallMethods.goModule; ONE_WEALTH opens
            // whatever the flag holds.
            switch (management) {
                case BONDS:
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();
                        CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSecondaryBond));
                    }
                    break;
                case ONE_WEALTH:
                    // Opens WebviewController with a type extra and loginStatus set to true.
                    Intent intentOneWealth = new Intent(this, WebviewController.class);
                    intentOneWealth.putExtra("type", "ONeWealth");
                    intentOneWealth.putExtra("loginStatus", true);
                    startActivity(intentOneWealth);
                    break;
                case PRIMARY_BONDS:
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();
                        CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSunRetail));
                    }
                    break;
                case  INVESTMENT_PORTFOLIO :
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();
                        CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleEagleEye));
                    }
                    break;
                case  UNIT_TRUST :
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();
                        // Only the unit trust entry hands this activity to
                        // LandingMBActivity.activityToBeClose before its module starts.
                        LandingMBActivity.activityToBeClose = this;
                        CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleUnitTrust));
                    }
                    break;
                case INSURANCE:
                    if (DashboardView.statusDashboard) {
                        SessionTimer.stopDialogTimer();
                        CallMethods.goModule(this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModulesBanca));
                    }
                    break;
            }
        } else {
            // The empty title and the empty second-button label pair with Type.ONE_BUTTON, so the
            // dialog shows the message and one retry button.
            DialogUtil.showAlertDialog(this,
                    "",
                    getString(R.string.no_internet_con_desc),
                    getString(R.string.core_retry),
                    "",
                    ONeDialog.Type.ONE_BUTTON,
                    ONeDialog.ImageType.NO_INTERNET_CONNECTION,
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            // Retry re-enters with the same list and position, so the network
                            // check runs again and the dialog reappears until the device is
                            // online.
                            processWealthManagement(parent,position);
                        }
                    });
        }
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start, onCreate and onResume both load; the second load interrupts the poller
        // started by the first. After a pause, this call restarts the poller that onPause stopped.
        loadWealthManagementMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field after the interrupt means the next load starts a new poller without
        // interrupting a finished thread again.
        if (dashboardPollingThread != null) {
            dashboardPollingThread.interrupt();
            dashboardPollingThread = null;
        }
    }

    @Override
    public void onLanguage() {
        views.getTvToolbarTitle().setText(toTranslate(R.string.wealth_management));
        views.getTvToolbarSubTitle().setText(toTranslate(R.string.wealth_management));
    }

    /**
     * Method to update view when dashboard is success
     */
    private void updateContentAfterDashboardSuccess() {
        // Checks DashboardView.statusDashboard once per second (1000 ms) and stops when the flag
        // is true, then updates the rows once more, or when the thread is interrupted.
        if (dashboardPollingThread != null) {
            // The old poller is interrupted before the field is overwritten, so only the newest
            // thread goes on updating the rows.
            dashboardPollingThread.interrupt();
        }
        dashboardPollingThread = new Thread() {
            @Override
            public void run() {
                try {
                    // If the flag is already true when the thread starts, the loop body never runs
                    // and only the final update is posted.
                    while (!isInterrupted() && !DashboardView.statusDashboard) {
                        // An interrupt during sleep throws InterruptedException, which the catch
                        // absorbs, ending the thread without the final update.
                        sleep(1000);
                        // Each post re-checks the flag on the main thread, so a tick that sees it
                        // true updates the rows and the loop then exits.
                        runOnUiThread(() -> {
                            if (DashboardView.statusDashboard) updateListMenu();
                        });
                    }
                    // This is skipped when the loop ended because of an interrupt rather than the
                    // flag.
                    if (!isInterrupted()) runOnUiThread(() -> updateListMenu());
                } catch (InterruptedException e) {
                    // Polling stops when interrupted
                }
            }
        };
        dashboardPollingThread.start();
    }

    /**
     * Method to update list menu
     */
    private void updateListMenu() {
        // Only adapter positions 0 and 1 are changed; all other rows keep the state the adapter
        // bound.
        updateView(0);
        updateView(1);
    }

    /**
     * Method to update view by this position
     */
    private void updateView(int menuPosition) {
        // getChildAt takes an index among the visible children, so the position is shifted by the
        // first visible one. For example, with first visible position 1, position 1 maps to child
        // 0 and position 0 maps to child -1, which returns null.
        View v = views.getLvMenu().getChildAt(menuPosition - views.getLvMenu().getFirstVisiblePosition());
        // Rows scrolled out of view have no child and are skipped.
        if (v == null) return;
        ProgressBar progress = v.findViewById(R.id.progressSideBar);
        ImageView imageView = v.findViewById(R.id.ivChevronRight);
        // Gives the same end state as BarMenuAdapter.showLoading(false): spinner gone, chevron
        // shown.
        progress.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onActivityResultV3 turns the result into a CallResultBean; only LOGOUT and REFRESH are
        // acted on, and any other status does nothing here.
        CallMethods.CallResultBean obj = CallMethods.onActivityResultV3(requestCode, resultCode, data);

        switch (obj.getTypeStatus()) {
            case LOGOUT:
                forceLogout(this);
                break;
            case REFRESH:
                // The flag is set before finish, so it is already in place before any screen below
                // this one resumes.
                StaticDataApp.isLoadDashboard = true;
                finish();
                break;
        }
    }
}
