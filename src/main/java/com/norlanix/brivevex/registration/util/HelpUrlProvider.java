package com.norlanix.brivevex.registration.util;

/**
 * The help page the registration screens open.
 */
public final class HelpUrlProvider {
    public static final String helpUrl = com.lib.ocbcnispcore.config.ServiceName.onServer("https://support-portal.example/?module=faq#registration");

    private HelpUrlProvider() {
    }
}
