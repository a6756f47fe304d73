/*
 * Shows the NFC tap screen of a cardless withdrawal. While the activity is resumed it makes
 * CardService the preferred card-emulation service and registers the AID supplied by the data
 * manager. A broadcast receiver follows the NFC adapter state to show or hide the turn-on-NFC
 * dialog. ServiceManager events arrive over EventBus only between onStart and onStop, and a
 * finished event hands its randomID to the data manager's doTransaction. Cancel and back lead to
 * the amount screen, and the QR button, enabled only when the data manager's requestCamera is
 * true, opens the QR scanner.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.controllers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.brivevex.app.cardlesswithdrawal.R;
import com.brivevex.app.cardlesswithdrawal.gocash.data.models.dialog.DialogResponse;
import com.brivevex.app.cardlesswithdrawal.gocash.service.CardService;
import com.brivevex.app.cardlesswithdrawal.gocash.service.ServiceManager;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.base.controller.BaseController;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.scan.views.ScanNFCViewHolder;
import com.brivevex.app.cardlesswithdrawal.gocash.utils.listener.DialogListener;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanNFCController extends BaseController {
        
    /**
     * Guards the AID removal in onPause: unregisterAIDNFC runs there only while this flag is true,
     * and it starts false.
     */
    private boolean loadAIDFirstTime = false;

    ScanNFCViewHolder nfcViewHolder;

    /**
     * Listens for adapter state broadcasts once initViews registers it. STATE_OFF shows the
     * turn-on-NFC dialog and STATE_ON hides it, while the two transitional states do nothing.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                // A broadcast without the state extra falls back to STATE_OFF, so it is treated as
                // NFC off and the dialog is shown.
                final int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE,
                        NfcAdapter.STATE_OFF);
                switch (state) {
                    case NfcAdapter.STATE_OFF:
                        showTurnOnNFCDialog();
                        break;
                    case NfcAdapter.STATE_TURNING_OFF:
                        break;
                    case NfcAdapter.STATE_ON:
                        hideDialog();
                        break;
                    case NfcAdapter.STATE_TURNING_ON:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two-argument BaseController onCreate sets the layout, and it must run before
        // viewHolder binds views from that layout.
        onCreate(savedInstanceState, R.layout.gocashqrnfc_activity_scan_nfc);

        nfcViewHolder = viewHolder(ScanNFCViewHolder.class);

        initViews();
    }

    @Override
    protected void initViews() {
        IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        this.registerReceiver(mReceiver, intentFilter);

        // Uses nfcViewHolder, so it has to run after the holder is bound in onCreate.
        canDoQRTransaction();

        nfcViewHolder.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataManager().openAmountController(ScanNFCController.this);
            }
        });

        nfcViewHolder.getQr().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataManager().openScanningQRController(ScanNFCController.this);
            }
        });
    }

    /**
     * Makes CardService the foreground-preferred HCE service and routes this screen's AID to it
     * under CATEGORY_OTHER. On a device with no NFC adapter, getDefaultAdapter returns null and
     * nothing is registered. Any exception, including one from getAID, shows the generic API error
     * dialog, and dismissing that dialog does nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void registerAIDNFC() {
        try {
            String aid = getDataManager().getAID();
            ComponentName cn = new ComponentName(this, CardService.class);
            final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter != null) {
                final CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
                cardEmulation.setPreferredService(this, cn);
                // An empty AID skips the routing step, but CardService still stays the preferred
                // service.
                if(!"".equals(aid)) {
                    cardEmulation.registerAidsForService(cn, CardEmulation.CATEGORY_OTHER, Arrays.asList(aid));
                }
            }
        } catch (Exception ex) {
            showErrDialog(R.string.api_default_error, new DialogListener() {
                @Override
                public void onDismiss(boolean value, DialogResponse response) {

                }
            });
        }
    }

    /**
     * Reverses registerAIDNFC: it clears the preferred service and drops every AID registered for
     * CardService in CATEGORY_OTHER. Errors show the same generic dialog.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void unregisterAIDNFC() {
        try {
            final ComponentName cn = new ComponentName(this, CardService.class);
            final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (nfcAdapter != null) {
                CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
                cardEmulation.unsetPreferredService(this);
                cardEmulation.removeAidsForService(cn, CardEmulation.CATEGORY_OTHER);
            }
        } catch (Exception ex) {
            showErrDialog(R.string.api_default_error, new DialogListener() {
                @Override
                public void onDismiss(boolean value, DialogResponse response) {

                }
            });
        }
    }

    /**
     * Runs on the main thread because doTransaction receives this activity. A null event, or one
     * whose finish is false, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTapEvent(ServiceManager manager) {
        if(manager != null && manager.finish) {
            getDataManager().doTransaction(this, manager.randomID);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so tap events reach this screen only while it is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preferred-service setting only holds while the activity is in the foreground, so it
        // is made again on every resume.
        registerAIDNFC();

        // Checks NFC again on resume because the receiver only reports state changes, and the
        // adapter may have been turned off while the screen was away.
        showTurnOnNFCDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(loadAIDFirstTime) {
            unregisterAIDNFC();
        }
    }

    public void setQRButtonStatus(boolean status) {
        nfcViewHolder.getQr().setEnabled(status);
    }

    public void setUnregisterAID() {
        unregisterAIDNFC();
    }

    /**
     * Shows the NFC dialog only when BaseController's IsNFCActive returns false, so calling it
     * while NFC is on does nothing.
     */
    public void showTurnOnNFCDialog() {
        if (!IsNFCActive()) {
            showNFCDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        onBackButtonClick();
    }

    /**
     * Resets the selected amount to "0" before going back. The cancel button opens the amount
     * screen without this reset.
     */
    public void onBackButtonClick() {
        getDataManager().setSelectedMoney("0");
        getDataManager().openAmountController(ScanNFCController.this);
    }

    /**
     * Copies requestCamera's result straight into the QR button's enabled state.
     */
    public void canDoQRTransaction() {
        boolean requestCamera = getDataManager().requestCamera();

        if(requestCamera) {
            setQRButtonStatus(true);
        } else {
            setQRButtonStatus(false);
        }
    }
}
