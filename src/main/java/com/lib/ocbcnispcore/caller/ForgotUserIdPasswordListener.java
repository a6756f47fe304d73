/*
 * Supplies a link string on request through a single getter.
 */
package com.lib.ocbcnispcore.caller;

public interface ForgotUserIdPasswordListener {
    public String getAzureLink();
}
