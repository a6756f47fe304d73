package com.brivevex.byon.kit.manager.analytic.model.key

/**
 * Holds one ProviderKey per tap event. Every property builds its own instance when an EventKey is
 * created, so two EventKey objects never share a key, and each val stays bound to the same key for
 * the object's life.
 */
class EventKey {
    /**
     * Add a separate val for each new event; pointing two events at one property would make them
     * share one ProviderKey.
     */
    val hitQrPayPreloginMenu = ProviderKey()
    val hitRegister = ProviderKey()
    val hitRiskProfileOverviewStart = ProviderKey()
    val hitRecheckRiskProfile = ProviderKey()
    val hitSettingItem = ProviderKey()
    val hitSettingSecurityBiometrics = ProviderKey()
    val hitPurchaseLandingCategorySelect = ProviderKey()
    val hitRequestMoneySocmed = ProviderKey()
    val hitRequestSwitchAccount = ProviderKey()
    val hitTakaBungaFirstDepositNext = ProviderKey()
    val hitSwiftBankSelection = ProviderKey()
    val hitSwiftBankDetailNext = ProviderKey()
    val hitRemitterInfoNext = ProviderKey()
    val hitRegistrationEtbOnBoarding = ProviderKey()
    val hitProxySettingItem = ProviderKey()
    val hitProxyUnblockConfirm = ProviderKey()
    val hitProxyUnblockCancel = ProviderKey()
    val hitSettingPropo = ProviderKey()
    val hitRecreatePassword = ProviderKey()
    val hitRecreatePasswordSuccess = ProviderKey()
    val hitSuccessCreatePersonalNumber = ProviderKey()
    val hitPurchaseLandingOfferingContinue = ProviderKey()
    val hitPurchaseLandingOfferingClose = ProviderKey()
    val hitStartActivateDormantTransfer = ProviderKey()
    val hitStartActivateDormantPayment = ProviderKey()
    val hitStartActivateDormantCashWithdrawal = ProviderKey()
    val hitStartActivateDormantLater = ProviderKey()
    val hitSettingEditProfile = ProviderKey()
    val hitSettingRecipientItem = ProviderKey()
    val hitSettingMainSOFItem = ProviderKey()
    val hitSettingTransactionHistoryItem = ProviderKey()
    val hitSettingTransactionScheduleItem = ProviderKey()
    val hitSettingCardManagementItem = ProviderKey()
    val hitSettingFinancialReportItem = ProviderKey()
    val hitSettingDeviceLanguageItem = ProviderKey()
    val hitSettingCustomerServiceItem = ProviderKey()
    val hitSettingRateItem = ProviderKey()
    val hitSettingLogout = ProviderKey()

}
