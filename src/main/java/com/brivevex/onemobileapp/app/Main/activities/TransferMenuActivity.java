/*
 * Shows the transfer menu as a list and opens the matching banking module when a row is tapped.
 * loadTransferMenu builds the adapter, wires the click listener and starts a background poll. It
 * runs from both onCreate and onResume, and onPause stops the poll. Rows stay locked until
 * DashboardView.statusDashboard is true: taps do nothing before then, and the poll swaps each
 * row's progress bar for its chevron once the flag turns. The flags in StaticDataApp and
 * DashboardView are static, so their values carry across screens rather than belonging to this
 * activity.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import com.brivevex.onemobileapp.app.Main.adapters.TransferMenuAdapter;
import com.brivevex.onemobileapp.app.Main.models.Menu;
import com.brivevex.onemobileapp.app.Main.views.DashboardView;
import com.brivevex.onemobileapp.app.Main.views.TransferMenuView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.ONeMobileHelpFunctionURL;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

public class TransferMenuActivity extends BaseActivity {

    //region ::::::::::::::::::::::::::::::::: Properties
    TransferMenuView menuView;
    /**
     * Holds the current poll thread, or null when none runs. It is kept so that a new load or
     * onPause can interrupt it before another starts.
     */
    private Thread pollingThread;
    //endregion

    //region ::::::::::::::::::::::::::::::::: Override method
    @Override
    public void setViewHolder() {
        menuView = ViewHolder(TransferMenuView.class);
    }

    @Override
    public int setLayout() {
        return R.layout.onemobile_transfer_menu;
    }

    @Override
    public void onCreate() {
        btnBackAction();
        loadTransferMenu();
        callButtonHelpWv();
    }

    @Override
    public void onLanguage() {
        menuView.getTvToolbarTitle().setText(toTranslate(R.string.transfer));
    }
    //endregion

    //region ::::::::::::::::::::::::::::::::: Process View
    private void loadTransferMenu() {
        // When the screen was not opened from the dashboard, the dashboard flag is forced true
        // here. The rows are then unlocked at once, and the poll below ends on its first check
        // without sleeping.
        if(!StaticDataApp.isfromDashbord){
            StaticDataApp.statusDashboard = false;
            DashboardView.statusDashboard = true;
        }

        // A new adapter is built on every call, including each onResume, and it replaces the rows
        // shown before.
        TransferMenuAdapter transferMenuAdapter = new TransferMenuAdapter(this, Menu.TransferMenu(this));
        menuView.getLvMenu().setAdapter(transferMenuAdapter);
        menuView.getLvMenu().setDivider(null);
        ListViewUtil.setListViewHeightBasedOnChildren(menuView.getLvMenu());
        menuView.getLvMenu().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                processTransfer(adapterView, position);
            }
        });

        // Started last, after the adapter is set, because the poll looks up row views of this
        // list.
        updateContentAfterDashboardSuccess();
    }

    /**
     * Parameters are final so that both the click body and the retry dialog callback can capture
     * them. When offline, the retry button runs this method again with the same row, so the
     * network check repeats on each retry.
     */
    private void processTransfer(final AdapterView<?> adapterView, final int position){
        if(NetworkUtil.isOnline(this)){
            Click.onlyOne(new Click.ClickListener() {
                @Override
                public void process() {
                    // Get clicked item from adapter transfer menu using position
                    ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
                    Menu clickedItem = (Menu) listAdapter.getItem(position);
                    // The row id is turned into the enum. A value not among the four cases below
                    // leaves the switch with no action.
                    Menu.TransferMenu transfer = Menu.TransferMenu.fromString(clickedItem.getId());
                    switch (transfer){
                        case DOMESTIC:
                            // Each case opens its module only when the dashboard flag is true;
                            // before that a tap is ignored with no feedback. The dialog timer is
                            // stopped first, before control passes to the other module.
                            if(DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(TransferMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleTransfer));
                            }
                            break;
                        case OVERSEAS:
                            if(DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(TransferMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleTelegraphicTransfer));
                            }
                            break;
                        case MANAGE_RECIPIENT:
                            if(DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(TransferMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsRecipient));
                            }
                            break;
                        case MANAGE_SCHEDULE:
                            if(DashboardView.statusDashboard) {
                                SessionTimer.stopDialogTimer();
                                CallMethods.goModule(TransferMenuActivity.this, AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule));
                            }
                            break;
                    }
                }
            });
        }else{
            // Show no internet connection dialog with retry
            DialogUtil.showAlertDialog(TransferMenuActivity.this,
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
                            processTransfer(adapterView,position);
                        }
                    });
        }
    }

    private void callButtonHelpWv(){
        menuView.getBtnHelp().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TransferMenuActivity.this, HelpOneMobileCoreActivity.class);
                // The transfer menu's help page address is passed under this exact key string.
                intent.putExtra("key of help function url", ONeMobileHelpFunctionURL.MODULE_TRANSFER_MENU);
                startActivity(intent);
            }
        });
    }

    /**
     * Polls the dashboard flag once a second on a background thread. The loop ends on the first
     * check that finds the flag true, then updates the rows once more, or on interrupt, which is
     * swallowed.
     */
    private void updateContentAfterDashboardSuccess(){
        // Interrupting any earlier poll first means repeated loads from onResume do not pile up
        // running threads.
        stopPollingThread();
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // this.isInterrupted reads the flag of this poll thread itself, because run
                    // belongs to the Thread subclass.
                    while (!this.isInterrupted() && !DashboardView.statusDashboard) {
                        Thread.sleep(1000);
                        // Each tick posts its check to the main thread, where view changes must
                        // run. If the flag turned true during the sleep, the rows are updated here
                        // and again after the loop. That is harmless, since updateListMenu only
                        // sets visibilities.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(DashboardView.statusDashboard) {
                                    updateListMenu();
                                }
                            }
                        });
                    }
                    if (!this.isInterrupted()) {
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
        // The field is set before start so that stopPollingThread can reach this thread as soon as
        // it runs.
        pollingThread = thread;
        thread.start();
    }

    private void stopPollingThread() {
        if (pollingThread != null) {
            pollingThread.interrupt();
            pollingThread = null;
        }
    }

    /**
     * Only adapter positions 1, 2, 4 and 5 get their progress bar swapped for the chevron.
     * Positions 0 and 3, and any after 5, are left as they are.
     */
    private void updateListMenu() {

        updateView(1);
        updateView(2);
        updateView(4);
        updateView(5);
    }

    private void updateView(int index) {
        // getChildAt counts only the row views on screen, so the adapter position is shifted by
        // the first visible one. For example, with first visible position 2, position 4 maps to
        // child 2. A row not on screen gives null and is skipped.
        View view = menuView.getLvMenu().getChildAt(index -  menuView.getLvMenu().getFirstVisiblePosition());
        if(view == null)
            return;

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressSideBar);
        ImageView ivChevronRight = (ImageView) view.findViewById(R.id.ivChevronRight);

        progressBar.setVisibility(View.GONE);
        ivChevronRight.setVisibility(View.VISIBLE);

    }

    private void btnBackAction(){
        menuView.getIbtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches finish. The only difference is that leaving a screen not opened
                // from the dashboard also clears the reload request set by a REFRESH result.
                if(!StaticDataApp.isfromDashbord && StaticDataApp.isLoadDashboard){
                    StaticDataApp.isLoadDashboard = false;
                    finish();
                }else{
                    finish();
                }
            }
        });
    }
    //endregion

    //region ::::::::::::::::::::::::::::::::: Call MUI
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading rebuilds the list and restarts the poll stopped in onPause, so the rows are
        // checked again after returning from a module.
        loadTransferMenu();
    }

    @Override
    protected void onPause() {
        // Stopped before super so no poll thread outlives the visible screen; onResume starts a
        // new one.
        stopPollingThread();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CallMethods decodes the module's result. REFRESH marks the dashboard for reloading,
        // which the back handlers clear when this screen was not opened from the dashboard. LOGOUT
        // ends the session, and other status types are ignored.
        CallMethods.CallResultBean callResultBean = CallMethods.onActivityResultV3(requestCode, resultCode, data);

        switch (callResultBean.getTypeStatus()) {
            case REFRESH:
                StaticDataApp.isLoadDashboard = true;
                break;

            case LOGOUT:
                forceLogout(this);
                break;
        }
    }
    //endregion

    //region ::::::::::::::::::::::::::::::::: Event listener
    @Override
    public void onBackPressed() {
        // Mirrors the toolbar back button, so both exits handle the reload flag alike.
        if(!StaticDataApp.isfromDashbord && StaticDataApp.isLoadDashboard){
            StaticDataApp.isLoadDashboard = false;
            finish();
        }else{
            finish();
        }
    }
    //endregion

    /**
     * Opened after the login: an idle session ends here with a logout.
     */
    @Override
    public boolean onSessionFinished() {
        return true;
    }
}
