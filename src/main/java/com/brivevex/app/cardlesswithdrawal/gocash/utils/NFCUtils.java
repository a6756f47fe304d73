package com.brivevex.app.cardlesswithdrawal.gocash.utils;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NFCUtils {

    /**
     * False both when NFC is switched off and when the device has no NFC hardware.
     */
    public static boolean isNFCOn(Context context) {
        // No adapter on devices without NFC hardware
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
