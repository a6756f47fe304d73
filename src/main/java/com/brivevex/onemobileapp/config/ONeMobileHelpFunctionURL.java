package com.brivevex.onemobileapp.config;

/**
 * Addresses of the help pages that the shell's screens open (HelpOneMobileCoreActivity's "key of
 * help function url"), in the app's language. Creating one sets them for that language; English
 * ("EN", any case) gets the English pages, every other language the default ones.
 */
public class ONeMobileHelpFunctionURL {
    private static final String HELP_CENTER = "https://help-center.example/?module=";

    public static String MODULE_LANDING = HELP_CENTER + "faq#landing";
    public static String MODULE_TRANSFER_MENU = HELP_CENTER + "faq#transfer";
    public static String MODULE_PAYMENT_AND_PURCHASE_MENU = HELP_CENTER + "faq#paymentpurchase";

    public ONeMobileHelpFunctionURL(String lang) {
        String faq = "EN".equalsIgnoreCase(lang) ? "en-faq" : "faq";
        MODULE_LANDING = HELP_CENTER + faq + "#landing";
        MODULE_TRANSFER_MENU = HELP_CENTER + faq + "#transfer";
        MODULE_PAYMENT_AND_PURCHASE_MENU = HELP_CENTER + faq + "#paymentpurchase";
    }
}
