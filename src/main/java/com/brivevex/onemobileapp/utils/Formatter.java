package com.brivevex.onemobileapp.utils;

import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;

/**
 * Text formats of the shell's screens.
 */
public class Formatter {
    /**
     * The phone number masked between the two indexes, e.g. "0812****78901".
     */
    public static String phoneNumber(String phoneNumber, int startLength, int endLength) {
        return SHFormatter.Mask.phoneNumber(phoneNumber, startLength, endLength);
    }
}
