/*
 * Lists customer-service menu entries and routes each tap to another screen or module, while a
 * background thread waits for the dashboard to finish loading and then updates one row of the
 * list. loadCustomerServiceMenu builds the list and starts the polling thread, both from onCreate
 * and again on every resume, and onPause interrupts the thread. The location permission requested
 * for the branch locator is answered in onRequestPermissionsResult. Results from modules started
 * through CallMethods come back in onActivityResult. The static DashboardView.statusDashboard flag
 * gates both the ITR entry and the row update.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.lib.ocbcnispcore.util.Click;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.activities.LocatorInitActivity;
import com.brivevex.onemobileapp.app.Main.adapters.BarMenuAdapter;
import com.brivevex.onemobileapp.app.Main.models.Menu;
import com.brivevex.onemobileapp.app.Main.views.CustomerServiceView;
import com.brivevex.onemobileapp.app.Main.views.DashboardView;
import com.brivevex.onemobileapp.app.Rates.activities.RatesLandingActivity;
import com.brivevex.onemobileapp.app.WebView.WebviewController;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

public class CustomerServiceActivity extends BaseActivity {

    CustomerServiceView customerServiceView;

    /**
     * Holds the current polling thread; each load interrupts the previous one before replacing it.
     */
    private Thread dashboardPollThread;

    @Override
    public int setLayout() { return R.layout.onemobile_customer_service; }

    @Override
    public void setViewHolder() { customerServiceView = ViewHolder(CustomerServiceView.class); }

    @Override
    public void onCreate() {
        btnBackPressed(customerServiceView.getIbtnBack());
        loadCustomerServiceMenu();
    }

    private void loadCustomerServiceMenu(){

        // A new adapter is built on every call, so each resume shows the menu items as
        // Menu.CustomerServiceMenu returns them at that moment.
        final BarMenuAdapter barMenuAdapter = new BarMenuAdapter(this, Menu.CustomerServiceMenu(this));
        customerServiceView.getLvMoreFeature().setAdapter(barMenuAdapter);
        customerServiceView.getLvMoreFeature().setDivider(null);
        // Runs after the adapter is set, because the height is computed from the list's child
        // rows.
        ListViewUtil.setListViewHeightBasedOnChildren(customerServiceView.getLvMoreFeature());

        customerServiceView.getLvMoreFeature().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                // Handling is wrapped in Click.onlyOne; parent and position are final so the inner
                // class can read them.
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {

                        Menu menu = (Menu) parent.getAdapter().getItem(position);
                        // The item's string id is mapped to an enum constant for the switch; a
                        // constant with no case below falls through without any action.
                        Menu.CustomerService menuEnums = Menu.CustomerService.fromString(menu.getId());
                        switch (menuEnums) {
                            case ATM_BRANCH:

                                // Permission is requested only when neither fine nor coarse
                                // location is granted; if either one is already granted the
                                // locator opens directly.
                                if (ActivityCompat.checkSelfPermission(CustomerServiceActivity.this,
                                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                        ActivityCompat.checkSelfPermission(CustomerServiceActivity.this,
                                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                                    // Request code 115 must match the case in
                                    // onRequestPermissionsResult, which opens the locator once the
                                    // user grants access.
                                    ActivityCompat.requestPermissions(CustomerServiceActivity.this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION
                                                    , Manifest.permission.ACCESS_COARSE_LOCATION}, 115);
                                } else {

                                    Intent intent = new Intent(CustomerServiceActivity.this,
                                            LocatorInitActivity.class);
                                    startActivity(intent);
                                }

                                break;
                            case FAQ:
                                startActivity(new Intent(CustomerServiceActivity.this, FaqActivity.class));
                                break;
                            case BLOCK_UNBLOCK:
                                startActivity(new Intent(CustomerServiceActivity.this, CardSystemActivity.class));
                                break;
                            case SETTING:
                                startActivity(new Intent(CustomerServiceActivity.this, SettingActivity.class));
                                break;
                            case ITR:
                                // ITR opens only once the dashboard has loaded, and otherwise the
                                // tap does nothing; the session dialog timer is stopped before
                                // leaving for the module, whose result returns through
                                // onActivityResult.
                                if (DashboardView.statusDashboard) {
                                    SessionTimer.stopDialogTimer();
                                    CallMethods.goModule(CustomerServiceActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleITR));
                                }
                                break;
                            case RATES:
                                startActivity(new Intent(CustomerServiceActivity.this, RatesLandingActivity.class));
                                break;
                            case FEEDBACK:
                                startActivity(new Intent(CustomerServiceActivity.this, FeedbackActivity.class));
                                break;
                            case PRODUCT:
                                // The web view is told to show the "Product" content with
                                // loginStatus set to true.
                                Intent intent = new Intent(CustomerServiceActivity.this, WebviewController.class);
                                intent.putExtra("type","Product");
                                intent.putExtra("loginStatus",true);
                                startActivity(intent);

                                break;
                        }
                    }
                });
            }
        });

        // Polling starts after the list is built, so the row views exist when an update is posted.
        updateContentAfterDashboardSuccess();
    }

    private void updateContentAfterDashboardSuccess(){
        // Poll until the dashboard has loaded, then refresh the menu row
        if (dashboardPollThread != null) {
            // Interrupting the old thread keeps repeated loads, such as one per resume, from
            // leaving several pollers running.
            dashboardPollThread.interrupt();
        }
        dashboardPollThread = new Thread() {
            public void run() {
                try {
                    // isInterrupted is the thread's own method because this is an anonymous Thread
                    // subclass; the flag is checked once per second, and an interrupt during sleep
                    // throws InterruptedException, which the empty catch turns into a quiet exit.
                    while(!isInterrupted() && !DashboardView.statusDashboard){
                        Thread.sleep(1000);

                        // Views may only be changed on the main thread, so the check is posted
                        // there, and it re-reads the flag because it may have changed since the
                        // loop test.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (DashboardView.statusDashboard){
                                    updateListMenu();
                                }
                            }
                        });
                    }
                    // This covers a flag that was already true at start, when the loop body never
                    // runs, so the row updates at once; if the flag turns true mid-loop the update
                    // can run twice, which only sets the same visibility again.
                    if (!isInterrupted() && DashboardView.statusDashboard) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateListMenu();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        dashboardPollThread.start();
    }

    private void updateListMenu(){
        // Updates the row at adapter position 6.
        updateView(6);
    }

    private void updateView(int index){
        {

            // getChildAt indexes only the rows on screen, so the adapter position is offset by the
            // first visible one; position 6 with row 2 first visible gives child 4.
            View v = customerServiceView.getLvMoreFeature().getChildAt(index -
                    customerServiceView.getLvMoreFeature().getFirstVisiblePosition());

            // The child is null when that row is not currently laid out, and nothing is changed
            // then.
            if(v == null)
                return;

            ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressSideBar);
            ImageView imageAVIcon = (ImageView) v.findViewById(R.id.ivChevronRight);

            // Replaces the row's progress spinner with its chevron icon.
            progressBar.setVisibility(View.GONE);
            imageAVIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLanguage() {
        customerServiceView.getTvToolbarSubTitle().setText(toTranslate(R.string.customer_service));
        customerServiceView.getTvToolbarTitle().setText(toTranslate(R.string.customer_service));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is in the background; the thread ends at its next check
        // or during its sleep.
        if (dashboardPollThread != null) {
            dashboardPollThread.interrupt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list and restarts polling each time the screen returns.
        loadCustomerServiceMenu();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        switch (requestCode) {
            // Grant results follow the order of the request, so index 0 is fine location and index
            // 1 is coarse location; the length check guards the read of index 1.
            case 115: {
                // Either fine or coarse location being granted is enough.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                    Intent intent = new Intent(CustomerServiceActivity.this,
                            LocatorInitActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this , "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CallMethods turns the module's result into a bean. REFRESH sets the shared
        // StaticDataApp.isLoadDashboard flag, LOGOUT forces a logout, and every other status is
        // ignored.
        CallMethods.CallResultBean bean = CallMethods.onActivityResultV3(requestCode, resultCode, data);
        switch (bean.getTypeStatus()) {
            case REFRESH:
                StaticDataApp.isLoadDashboard = true;
                break;

            case LOGOUT:
                forceLogout(this);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

}
