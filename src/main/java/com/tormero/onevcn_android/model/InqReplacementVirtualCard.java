/*
 * Holds two string counters with getters only; the package-private fields can be set only from
 * this package, and otherwise both read null.
 */
package com.tormero.onevcn_android.model;

public class InqReplacementVirtualCard {

    String replacementCountThisMonth;
    String maxFreeReplacement;

    public String getReplacementCountThisMonth() {
        return replacementCountThisMonth;
    }

    public String getMaxFreeReplacement() {
        return maxFreeReplacement;
    }
}
