package com.brivevex.app.cardlesswithdrawal.gocash.service;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Card emulation for the ATM's contactless reader. The reader first selects the AID that the
 * scanning screen registered (from the inquiry), then sends its transaction number as ASCII digits
 * in the data of the next command; the number goes to the scanning screen as a ServiceManager
 * event. Every command is answered 90 00, a malformed one 6A 80.
 */
public class CardService extends HostApduService {

    private static final byte[] SW_OK = {(byte) 0x90, 0x00};
    private static final byte[] SW_WRONG_DATA = {0x6A, (byte) 0x80};
    private static final byte INS_SELECT = (byte) 0xA4;

    private boolean selected = false;

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        // CLA INS P1 P2 Lc data
        if (commandApdu == null || commandApdu.length < 5 || commandApdu.length < 5 + (commandApdu[4] & 0xFF)) {
            return SW_WRONG_DATA;
        }
        if (commandApdu[1] == INS_SELECT) {
            selected = true;
            return SW_OK;
        }
        String randomID = new String(Arrays.copyOfRange(commandApdu, 5, 5 + (commandApdu[4] & 0xFF)), StandardCharsets.US_ASCII);
        if (!selected || !randomID.matches("[0-9]+")) {
            return SW_WRONG_DATA;
        }
        EventBus.getDefault().post(new ServiceManager(true, randomID));
        return SW_OK;
    }

    @Override
    public void onDeactivated(int reason) {
        selected = false;
    }
}
