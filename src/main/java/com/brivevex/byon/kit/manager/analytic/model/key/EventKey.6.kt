package com.brivevex.byon.kit.manager.analytic.model.key

// Analytics event keys, each exposed as a read-only property.
class EventKey {

    // region Internet Banking
    val hitInternetBankingPreloginMenu             = ProviderKey()
    // endregion

    // region Onboarding
    val hitInvestorOverviewStart                   = ProviderKey()
    /**
     * No argument is passed to ProviderKey, so nothing here ties a key to its property name or
     * text; renaming a property changes only the Kotlin identifier.
     */
    val hitKtpFormGenderSelect                     = ProviderKey()
    val hitKtpAddressFormProvinceSelect            = ProviderKey()
    val hitKtpAddressFormCitySelect                = ProviderKey()
    val hitKtpAddressFormDistrictSelect            = ProviderKey()
    val hitKtpAddressFormSubDistrictSelect         = ProviderKey()
    val hitKtpAddressFormZipCodeSelect             = ProviderKey()
    val hitInvestorRegisterSuccessDone             = ProviderKey()
    //endregion

    // region Password
    val hitInputPassword                           = ProviderKey()
    // endregion

    // region Investment
    val hitInvestmentMenuItem                      = ProviderKey()
    // endregion

    // region Biometric intro
    val hitIntroBiometricSetupLater                = ProviderKey()
    /**
     * A new event needs its own property and its own ProviderKey call.
     */
    val hitIntroBiometricSetupNow                  = ProviderKey()
    // endregion

    // region Loan on phone
    val hitLoanOnPhoneNext                         = ProviderKey()
    // endregion

    // region KPR
    val hitKprApply                                = ProviderKey()
    // endregion

    // region Life Goal
    val hitLifeGoalTransactionAmount               = ProviderKey()
    val hitLifeGoalBondsFinanceDetails             = ProviderKey()
    // endregion

    //region Learn
    val hitLearnCcl                                = ProviderKey()
    //endregion

    // region IdrCheck
    val hitIdrCheckDestinationTapped               = ProviderKey()
    // endregion

    // region Credit Card
    val hitItemCreditCardSettingScreen             = ProviderKey()
    // endregion

    // region Pegadaian
    val hitGoldSellInfoWidget                      = ProviderKey()
    /**
     * Each property holds a reference that cannot be reassigned, but callers get the same
     * ProviderKey object on every read from one EventKey instance.
     */
    val hitGoldSellWidget                          = ProviderKey()
    val hitGoldSeeMorePriceWidget                  = ProviderKey()
    val hitGoldPickUpMenu                          = ProviderKey()
    val hitGoldStatusMenu                          = ProviderKey()
    // endregion

    // region Gold NTI
    val hitGoldNTIStartLater                       = ProviderKey()
    /**
     * Each EventKey instance runs all of these constructors once, so two EventKey instances hold
     * separate ProviderKey objects for the same property.
     */
    val hitGoldNTIStartVerify                      = ProviderKey()
    val hitGoldNTITaskListKTP                      = ProviderKey()
    val hitGoldNTITaskListSelfie                   = ProviderKey()
    val hitGoldNTITaskListBranch                   = ProviderKey()
    val hitGoldNTITakeKTPCamera                    = ProviderKey()
    val hitGoldNTITakeSelfieCamera                 = ProviderKey()
    val hitGoldNTIReviewSelfieRetry                = ProviderKey()
    val hitGoldNTIReviewSelfieSave                 = ProviderKey()
    val hitGoldNTIPegadaianBranchSave              = ProviderKey()
    val hitGoldNTISuccessPrimary                   = ProviderKey()
    val hitGoldNTIInProgressScreen                 = ProviderKey()
    // endregion
}
