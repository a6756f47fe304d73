/*
 * Builds localized help-page links and publishes them through public static fields. Constructing
 * an instance resolves the base address once, then fills every field with the base plus a module
 * name and an anchor. English module names are used when the language is "EN" in any letter case,
 * and unprefixed module names otherwise. Because the fields are static, each construction
 * overwrites the links for all readers, so the last language used wins, and the fields stay null
 * until the first instance is built.
 */
package com.norlanix.brivevex.mbanking2.util;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.ServiceName;

public class MB2HelpFunctionURL {

    /**
     * Transfer and purchase links; both branches of init assign each of them, and nothing else in
     * this class writes them.
     */
    public static String MBModuleTelegraphicTransferDefault;
    public static String MBModuleTelegraphicTransferFaq;
    public static String MBModuleTransferDefault;
    public static String MBModuleTransferInterbank;
    public static String MBModuleTransferFaq;
    public static String MBModuleTransferOwnerAcc;
    public static String MBModulePurchaseDefault;
    public static String MBModulePurchasePhoneBuyData;
    public static String MBModulePurchaseElectricBuyToken;
    public static String MBModulePurchasePhoneBuyVoucher;
    public static String MBModulePurchaseFaq;

    /**
     * Payment links, one per biller category anchor, plus a shared FAQ link.
     */
    public static String MBModulePaymentDefault;
    public static String MBModulePaymentPhonePaybill;
    public static String MBModulePaymentElectricPaybill;
    public static String MBModulePaymentGojek;
    public static String MBModulePaymentTelkom;
    public static String MBModulePaymentCCKTA;
    public static String MBModulePaymentTv;
    public static String MBModulePaymentInsurance;
    public static String MBModulePaymentLoan;
    public static String MBModulePaymentFlight;
    public static String MBModulePaymentTrain;
    public static String MBModulePaymentWater;
    public static String MBModulePaymentZakat;
    public static String MBModulePaymentEducation;
    public static String MBModulePaymentVirtualAccount;
    public static String MBModulePaymentHousing;
    public static String MBModulePaymentGoverment;
    public static String MBModulePaymentTopay;
    public static String MBModulePaymentFaq;

    /**
     * Card and verification FAQ links.
     */
    public static String MBModuleCCInstallmentFaq;
    public static String MBModuleVerificationCode;
    public static String MBModuleCcChangePin;

    /**
     * Base address, on the server setting's host when set. Every link adds "?module=", a page name
     * and a "#" anchor.
     */
    private static String URL = "https://support-portal.example/";

    /**
     * Only init reads it; changing it later leaves the fields already built untouched.
     */
    private String language;

    /**
     * The annotation doesn't reject null at run time; init would throw a NullPointerException on a
     * null language.
     */
    public MB2HelpFunctionURL(@NonNull String language) {
        this.language = language;
        init();
    }

    private void init() {
        // This local shadows the static URL field, so every link below uses the resolved base
        // rather than the raw constant.
        String URL = ServiceName.onServer(MB2HelpFunctionURL.URL);
        // Case-insensitive: "en" and "En" also choose English; any other value falls through to
        // the unprefixed modules.
        if (language.equalsIgnoreCase("EN")) {
            // With base B, this yields B + "?module=en-transfer#international"; the other branch
            // gives B + "?module=transfer#international" for the same field.
            MBModuleTelegraphicTransferDefault = URL + "?module=en-transfer#international";
            MBModuleTelegraphicTransferFaq = URL + "?module=en-faq#transaction";
            MBModuleTransferDefault = URL + "?module=en-transfer#ocbcaccount";
            MBModuleTransferOwnerAcc = URL + "?module=en-transfer#ownaccount";
            MBModuleTransferInterbank = URL + "?module=en-transfer#otherbank";
            // Transfer FAQ uses the "transactional" anchor, while the telegraphic, purchase and
            // payment FAQ links share "transaction".
            MBModuleTransferFaq = URL + "?module=en-faq#transactional";
            // The purchase default points at the same gojek anchor as MBModulePaymentGojek.
            MBModulePurchaseDefault = URL + "?module=en-payment-purchase#gojek";
            MBModulePurchaseElectricBuyToken = URL + "?module=en-payment-purchase#electricity-buy-token";
            MBModulePurchasePhoneBuyData = URL + "?module=en-payment-purchase#phone-buy-data";
            MBModulePurchasePhoneBuyVoucher = URL + "?module=en-payment-purchase#phone-buy-voucher";
            MBModulePurchaseFaq = URL + "?module=en-faq#transaction";

            // Payment default uses the "other" anchor rather than any specific biller.
            MBModulePaymentDefault = URL + "?module=en-payment-purchase#other";
            MBModulePaymentPhonePaybill = URL + "?module=en-payment-purchase#phone-pay-bill";
            MBModulePaymentElectricPaybill = URL + "?module=en-payment-purchase#electricity-pay-bill";
            MBModulePaymentGojek = URL + "?module=en-payment-purchase#gojek";
            MBModulePaymentTelkom = URL + "?module=en-payment-purchase#telkom";
            MBModulePaymentCCKTA = URL + "?module=en-payment-purchase#cckta";
            MBModulePaymentTv = URL + "?module=en-payment-purchase#tv";
            MBModulePaymentInsurance = URL + "?module=en-payment-purchase#insurance";
            MBModulePaymentLoan = URL + "?module=en-payment-purchase#loan";
            MBModulePaymentFlight = URL + "?module=en-payment-purchase#flight-pay";
            MBModulePaymentTrain = URL + "?module=en-payment-purchase#train-pay";
            MBModulePaymentWater = URL + "?module=en-payment-purchase#water";
            MBModulePaymentZakat = URL + "?module=en-payment-purchase#zakat";
            MBModulePaymentEducation = URL + "?module=en-payment-purchase#education";
            MBModulePaymentVirtualAccount = URL + "?module=en-payment-purchase#virtualaccount";
            MBModulePaymentHousing = URL + "?module=en-payment-purchase#housing";
            MBModulePaymentGoverment = URL + "?module=en-payment-purchase#goverment";
            MBModulePaymentTopay = URL + "?module=en-payment-purchase#toppay";
            MBModulePaymentFaq = URL + "?module=en-faq#transaction";

            // These three go to the FAQ module with their own anchors instead of a transaction
            // page.
            MBModuleCCInstallmentFaq = URL + "?module=en-faq#ccinstall";
            MBModuleVerificationCode = URL + "?module=en-faq#verificationcode";
            MBModuleCcChangePin = URL + "?module=en-faq#ccpin";

        } else {
            // Mirrors the English branch field for field, using the same anchors with the "en-"
            // prefix removed from each module name.
            MBModuleTelegraphicTransferDefault = URL + "?module=transfer#international";
            MBModuleTelegraphicTransferFaq = URL + "?module=faq#transaction";
            MBModuleTransferDefault = URL + "?module=transfer#ocbcaccount";
            MBModuleTransferOwnerAcc = URL + "?module=transfer#ownaccount";
            MBModuleTransferInterbank = URL + "?module=transfer#otherbank";
            MBModuleTransferFaq = URL + "?module=faq#transactional";
            // As in English, the purchase default shares the gojek anchor.
            MBModulePurchaseDefault = URL + "?module=payment-purchase#gojek";
            MBModulePurchaseElectricBuyToken = URL + "?module=payment-purchase#electricity-buy-token";
            MBModulePurchasePhoneBuyData = URL + "?module=payment-purchase#phone-buy-data";
            MBModulePurchasePhoneBuyVoucher = URL + "?module=payment-purchase#phone-buy-voucher";
            MBModulePurchaseFaq = URL + "?module=faq#transaction";

            MBModulePaymentDefault = URL + "?module=payment-purchase#other";
            MBModulePaymentPhonePaybill = URL + "?module=payment-purchase#phone-pay-bill";
            MBModulePaymentElectricPaybill = URL + "?module=payment-purchase#electricity-pay-bill";
            MBModulePaymentGojek = URL + "?module=payment-purchase#gojek";
            MBModulePaymentTelkom = URL + "?module=payment-purchase#telkom";
            MBModulePaymentCCKTA = URL + "?module=payment-purchase#cckta";
            MBModulePaymentTv = URL + "?module=payment-purchase#tv";
            MBModulePaymentInsurance = URL + "?module=payment-purchase#insurance";
            MBModulePaymentLoan = URL + "?module=payment-purchase#loan";
            MBModulePaymentFlight = URL + "?module=payment-purchase#flight-pay";
            MBModulePaymentTrain = URL + "?module=payment-purchase#train-pay";
            MBModulePaymentWater = URL + "?module=payment-purchase#water";
            MBModulePaymentZakat = URL + "?module=payment-purchase#zakat";
            MBModulePaymentEducation = URL + "?module=payment-purchase#education";
            MBModulePaymentVirtualAccount = URL + "?module=payment-purchase#virtualaccount";
            MBModulePaymentHousing = URL + "?module=payment-purchase#housing";
            MBModulePaymentGoverment = URL + "?module=payment-purchase#goverment";
            MBModulePaymentTopay = URL + "?module=payment-purchase#toppay";
            MBModulePaymentFaq = URL + "?module=faq#transaction";

            MBModuleCCInstallmentFaq = URL + "?module=faq#ccinstall";
            MBModuleVerificationCode = URL + "?module=faq#verificationcode";
            MBModuleCcChangePin = URL + "?module=faq#ccpin";
        }
    }
}
