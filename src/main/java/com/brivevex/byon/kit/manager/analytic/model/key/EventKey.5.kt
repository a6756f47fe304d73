package com.brivevex.byon.kit.manager.analytic.model.key

// Analytics event keys, each exposed as a public read-only property.
class EventKey {
    // Beneficial Owner
    val hitBeneficialOwnerKtpTakeAPhoto: ProviderKey = ProviderKey()
    /**
     * Every property builds its own ProviderKey once, when EventKey is constructed, so separate
     * EventKey objects never share a key instance.
     */
    val hitBeneficialOwnerKtpFormNext: ProviderKey = ProviderKey()
    val hitBeneficialOwnerKtpFormPreviewSave: ProviderKey = ProviderKey()
    val hitBeneficialOwnerKtpSuccessOk: ProviderKey = ProviderKey()
    val hitBeneficialOwnerPassportTakeAPhoto: ProviderKey = ProviderKey()
    val hitBeneficialOwnerPassportPreviewSave: ProviderKey = ProviderKey()
    val hitBeneficialOwnerPassportSuccessOk: ProviderKey = ProviderKey()

    // Call Waiting Video Verification
    val hitCallWaitingVideoVerificationRetry: ProviderKey = ProviderKey()

    // Card Activation
    val hitCardActivationNext: ProviderKey = ProviderKey()
    val hitCardActivationSuccessOk: ProviderKey = ProviderKey()
    val hitCameraTakePicture: ProviderKey = ProviderKey()
    val hitBankAccountSelection: ProviderKey = ProviderKey()


    // Biometric Setup and City Selection
    val hitBiometricSetupSuccessDone: ProviderKey = ProviderKey()
    val hitCitySelection: ProviderKey = ProviderKey()


    val hitChangePinCreditCard: ProviderKey = ProviderKey()
    val hitChangePinCreditCardConfirm: ProviderKey = ProviderKey()
    val hitChangePinCreditCardSuccess: ProviderKey = ProviderKey()

    // Bonds
    val hitBondsFinanceDetailsConnect: ProviderKey = ProviderKey()

    /**
     * This key is not a Bonds key. Grouping and declaration order have no effect at runtime,
     * because each key is just a separate property.
     */
    val hitContinueOnBoarding: ProviderKey = ProviderKey()

    // Bonds
    val hitBondsTopUp: ProviderKey = ProviderKey()
    val hitBondsSell: ProviderKey = ProviderKey()
    val hitBondsInfo: ProviderKey = ProviderKey()

    // CCL
    val hitCclAbout: ProviderKey = ProviderKey()
    val hitCclTenorSelectionCalculate: ProviderKey = ProviderKey()
    val hitCclTenorSelectionContinue: ProviderKey = ProviderKey()
    val hitCclPersonalInfoContinue: ProviderKey = ProviderKey()
    val hitCclEmergencyInfoContinue: ProviderKey = ProviderKey()
    val hitCclSuccessOk: ProviderKey = ProviderKey()
    val hitCclTooltipAmount: ProviderKey = ProviderKey()

    // CC Online Activation
    val hitCCActiveOnlineSuccess: ProviderKey = ProviderKey()

    // CC Physical Activation
    val hitCCActivePhysicalSuccess: ProviderKey = ProviderKey()


    val hitConfirmCCCreatePINActivation: ProviderKey = ProviderKey()

    val hitBindingSecondaryDeviceSucceed: ProviderKey = ProviderKey()


    // Beyond Banking
    val hitBeyondBankingPackage: ProviderKey = ProviderKey()
    val hitBeyondBankingHistory: ProviderKey = ProviderKey()
    val hitBeyondBankingPickUpService: ProviderKey = ProviderKey()
    val hitBeyondBankingMedicalCheckUp: ProviderKey = ProviderKey()
}
