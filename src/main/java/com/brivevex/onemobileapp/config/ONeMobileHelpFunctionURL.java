package com.brivevex.onemobileapp.config;

import com.lib.ocbcnispcore.config.ServiceName;

/**
 * Addresses of the help pages that the shell's screens open (HelpOneMobileCoreActivity's "key of
 * help function url"), in the app's language, on the help host or the server setting's host.
 * Creating one sets them for that language; English ("EN", any case) gets the English pages, every
 * other language the default ones.
 */
public class ONeMobileHelpFunctionURL {
    private static String helpCenter() {
        return ServiceName.onServer("https://help-center.example/help?module=");
    }

    public static String MODULE_LANDING = helpCenter() + "faq#landing";
    public static String MODULE_TRANSFER_MENU = helpCenter() + "faq#transfer";
    public static String MODULE_PAYMENT_AND_PURCHASE_MENU = helpCenter() + "faq#paymentpurchase";

    public ONeMobileHelpFunctionURL(String lang) {
        String faq = "EN".equalsIgnoreCase(lang) ? "en-faq" : "faq";
        MODULE_LANDING = helpCenter() + faq + "#landing";
        MODULE_TRANSFER_MENU = helpCenter() + faq + "#transfer";
        MODULE_PAYMENT_AND_PURCHASE_MENU = helpCenter() + faq + "#paymentpurchase";
    }
}
