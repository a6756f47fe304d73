package com.brivevex.byon.kit.manager.analytic.model.key

/**
 * EventKey
 * Constant value key for analytic event tracking
 * */
class EventKey {

    /**
     * Each property is its own ProviderKey() call, run once per EventKey construction in
     * declaration order, so every key is a distinct object by identity. Whether equals also tells
     * two keys apart is decided by ProviderKey itself.
     */
    val hitApplyProduct                             = ProviderKey()
    val hitApplyProductCategory                     = ProviderKey()
    /**
     * "Shorcut" is part of the public property name as written; correcting the spelling renames
     * the member every caller refers to.
     */
    val hitAppShorcutTransfer                       = ProviderKey()
    val hitAppShorcutQrisPay                        = ProviderKey()
    val hitBackOnSourceAccountPrivateTransfer       = ProviderKey()
    val hitAgreedTncCreatePinSetup                  = ProviderKey()

    /**
     * These two keys are named for app mode changes rather than a hit or visit, and are kept as
     * separate keys for entering each mode.
     */
    val enterForegroundMode                         = ProviderKey()
    val enterBackgroundMode                         = ProviderKey()

    val hitLearnCcl                         = ProviderKey()
    val hitCclAbout                         = ProviderKey()
    val hitDepositoFinanceDetailsCcl        = ProviderKey()
    val hitCclTenorSelectionCalculate       = ProviderKey()
    val hitCclTenorSelectionContinue        = ProviderKey()
    val hitCclPersonalInfoContinue          = ProviderKey()
    val hitCclEmergencyInfoContinue         = ProviderKey()
    val hitCclSuccessOk                     = ProviderKey()
    val hitCclTooltipAmount                 = ProviderKey()

    val hitNavigationBarInformationTab      = ProviderKey()
    val hitNavigationBarTransactionTab      = ProviderKey()
    val hitNavigationBarTravelMiles         = ProviderKey()
    val hitNavigationBarVoyageMiles         = ProviderKey()
    val hitNavigationBarDragonPass          = ProviderKey()
    val hitNavigationBarTravelNotice        = ProviderKey()
    val hitNavigationBarCreditLimitIncrease = ProviderKey()

    val hitTransferLandingNewRecipient      = ProviderKey()
    val visitNewRecipientIdrScreen          = ProviderKey()
    val hitNewRecipientIdrCheckTapped       = ProviderKey()
    val hitIdrCheckDestinationTapped        = ProviderKey()
    val visitNewRecipientValasScreen        = ProviderKey()
    val hitNewRecipientValasCheckTapped     = ProviderKey()
    val hitValasCheckDestinationTapped      = ProviderKey()
    val hitNewRecipientValasSearchTapped    = ProviderKey()
    val visitNewRecipientProxyScreen        = ProviderKey()
    val hitNewRecipientProxyCheckTapped     = ProviderKey()
    val hitProxyCheckDestinationTapped      = ProviderKey()

    val hitFinancialItem                               = ProviderKey()
    val visitCreditCardSettingScreen                   = ProviderKey()
    val hitItemCreditCardSettingScreen                 = ProviderKey()

    val visitCCActivationScreen                        = ProviderKey()
    val hitActivateCreditCardActivationScreen                 = ProviderKey()
    val hitActivateNowCCFinanceDetail                         = ProviderKey()
    val visitCCActivationOnlineTnc                     = ProviderKey()
    val visitPinCCActivationOnline                     = ProviderKey()
    val visitSuccessCCActivationOnline                 = ProviderKey()
    val visitSuccessCCActivationPhysical               = ProviderKey()
    val hitCCActiveOnlineSuccess                       = ProviderKey()
    val hitCCActivePhysicalSuccess                     = ProviderKey()

    val visitCCCreatePinActivationScreen                = ProviderKey()
    val hitConfirmCCCreatePINActivation                 = ProviderKey()
    val visitPinCreatePINCC                             = ProviderKey()
    val visitSuccessCreatePINCC                         = ProviderKey()
    val hitCreatePINCCSuccess                           = ProviderKey()

    val visitCCActivationPhysicalTnc           = ProviderKey()
    val visitPinCCActivationPhysical           = ProviderKey()

    val successFirstDeposit             = ProviderKey()

    val visitFirstInstallation                         = ProviderKey()
    val hitBindingSecondaryDeviceSucceed               = ProviderKey()
    val hitUnbindingSecondaryDeviceSucceed             = ProviderKey()
    val visitLoginError                                = ProviderKey()

    val visitDashboardGold                  = ProviderKey()
    val hitGoldCalculationWidget            = ProviderKey()
    val hitGoldLearnWidget                  = ProviderKey()
    val hitGoldBuyInfoWidget                = ProviderKey()
    val hitGoldSellInfoWidget                = ProviderKey()
    val hitGoldBuyWidget                    = ProviderKey()
    val hitGoldSellWidget                   = ProviderKey()
    val hitGoldSeeMorePriceWidget           = ProviderKey()
    val hitGoldLifeGoalsWidget              = ProviderKey()
    val hitGoldPickUpMenu                   = ProviderKey()
    val hitGoldStatusMenu                   = ProviderKey()

    val visitGoldNTIStartScreen             = ProviderKey()
    val hitGoldNTIStartLater                = ProviderKey()
    val hitGoldNTIStartVerify               = ProviderKey()

    val visitGoldNTITaskListScreen          = ProviderKey()
    val hitGoldNTITaskListKTP               = ProviderKey()
    val hitGoldNTITaskListSelfie            = ProviderKey()
    val hitGoldNTITaskListBranch            = ProviderKey()

    val visitGoldNTITakeKTPScreen           = ProviderKey()
    val hitGoldNTITakeKTPCamera             = ProviderKey()
    val visitGoldNTIFormKTPScreen           = ProviderKey()
    val hitGoldNTIFormKTPSave               = ProviderKey()

    val visitGoldNTITakeSelfieScreen        = ProviderKey()
    val hitGoldNTITakeSelfieCamera          = ProviderKey()
    val visitGoldNTIReviewSelfieScreen      = ProviderKey()
    val hitGoldNTIReviewSelfieRetry         = ProviderKey()
    val hitGoldNTIReviewSelfieSave          = ProviderKey()

    val visitGoldNTIPegadaianBranchScreen   = ProviderKey()
    val hitGoldNTIPegadaianBranchSave       = ProviderKey()

    val visitGoldNTITnCListScreen           = ProviderKey()
    val visitGoldNTIPINScreen               = ProviderKey()

    val visitGoldNTISuccessScreen           = ProviderKey()
    val hitGoldNTISuccessPrimary            = ProviderKey()

    val visitGoldNTIInProgressScreen        = ProviderKey()
    val hitGoldNTIInProgressScreen          = ProviderKey()

    val visitGoldNTIFailedScreen            = ProviderKey()
    val hitGoldNTIFailedLater               = ProviderKey()
    val hitGoldNTIFailedRetry               = ProviderKey()

    val hitCreditCardOnlineActivation       = ProviderKey()
    val hitCreditCardPhysicalActivation     = ProviderKey()

    val visitBancaProductDetailScreen       = ProviderKey()
    val hitBancaProductDetail                       = ProviderKey()

    val visitBancaProlifePolicyHolder       = ProviderKey()
    val hitBancaProlifePolicyHolder                 = ProviderKey()

    val hitDashboardDormant                 = ProviderKey()
    val hitFinancialActivateDormant         = ProviderKey()

    val visitStartActivateDormantScreen     = ProviderKey()
    val hitStartActivateDormantTransfer     = ProviderKey()
    val hitStartActivateDormantPayment      = ProviderKey()
    val hitStartActivateDormantCashWithdrawal  = ProviderKey()
    val hitStartActivateDormantLater        = ProviderKey()

    val hitPreloginFinancialCheckUp         = ProviderKey()
    val hitSettingEditProfile               = ProviderKey()
    val hitSettingRecipientItem             = ProviderKey()
    val hitSettingMainSOFItem               = ProviderKey()
    val hitSettingTransactionHistoryItem    = ProviderKey()
    val hitSettingTransactionScheduleItem   = ProviderKey()
    val hitSettingCardManagementItem        = ProviderKey()
    val hitSettingFinancialReportItem       = ProviderKey()
    val hitSettingDeviceLanguageItem        = ProviderKey()
    val hitSettingCustomerServiceItem       = ProviderKey()
    val hitSettingRateItem                  = ProviderKey()
    val hitSettingLogout                    = ProviderKey()

    /**
     * "Caraousel" is part of both public property names; changing the spelling renames these
     * members for all callers.
     */
    val hitPreloginBindedCaraouselLinkTapped  = ProviderKey()
    val hitPreloginUnbindedCaraouselLinkTapped  = ProviderKey()

    val hitDashboardRecommTapped            = ProviderKey()
    val hitDashboardRecommAllTapped         = ProviderKey()

    val hitFinancialPreSelectedTapped       = ProviderKey()

    val visitApplyProductEtbScreen          = ProviderKey()
    val hitApplyProductEtbCheckWobTapped            = ProviderKey()
    val hitApplyProductEtbUpgradeTapped             = ProviderKey()
    val hitApplyProductEtbItemTapped                = ProviderKey()

    val visitDebitCardManagement            = ProviderKey()
    val hitDebitCardDetailTapped            = ProviderKey()
    val hitDebitCardTransactionHistoryTapped = ProviderKey()
    val hitDebitCardConnectedAccTapped      = ProviderKey()
    val hitDebitCardChangePINTapped         = ProviderKey()
    val hitDebitCardChangeLimitTapped       = ProviderKey()
    val hitDebitCardEcommerceTapped         = ProviderKey()
    val hitDebitCardContactlessTapped       = ProviderKey()
    val hitDebitCardReplaceCardTapped       = ProviderKey()
    val hitDebitCardBlockCardTapped         = ProviderKey()

    val visitBeyondBanking                  = ProviderKey()
    val hitBeyondBankingPackage             = ProviderKey()
    val hitBeyondBankingHistory             = ProviderKey()
    val hitBeyondBankingPickUpService       = ProviderKey()
    val hitBeyondBankingMedicalCheckUp      = ProviderKey()

    /**
     * Every property added here is one more object allocated each time an EventKey is constructed.
     */
    val hitPropoBenefitBeyondBanking        = ProviderKey()
    val hitPropoBenefitPremierBankingManager = ProviderKey()
}
