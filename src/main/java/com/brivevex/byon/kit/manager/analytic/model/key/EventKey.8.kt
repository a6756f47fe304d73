package com.brivevex.byon.kit.manager.analytic.model.key

/**
 * One non-null ProviderKey per event. Each property gets its own ProviderKey() when EventKey is
 * built, so no two properties and no two EventKey instances share an object. The vals cannot be
 * reassigned, so any change has to be made inside the ProviderKey itself. EventKey is a plain
 * class, not a data class, so two instances compare equal only when they are the same object.
 */
class EventKey {
    val successLogin: ProviderKey = ProviderKey()
    val successAccountOnboarding: ProviderKey = ProviderKey()
    val successAccountActivation: ProviderKey = ProviderKey()
    val visitBankAccountSelection: ProviderKey = ProviderKey()
    val visitBankAccountSelectionBonds: ProviderKey = ProviderKey()
    val visitBankAccountSelectionTransfer: ProviderKey = ProviderKey()
    val visitBankAccountSelectionMutualFunds: ProviderKey = ProviderKey()
    val visitBankAccountSelectionDeposito: ProviderKey = ProviderKey()
    val visitBankAccountSelectionTakaFix: ProviderKey = ProviderKey()
    val visitBankAccountSelectionTakaBunga: ProviderKey = ProviderKey()
    val visitBankAccountSelectionTakaCashback: ProviderKey = ProviderKey()
    val visitBankAccountSelectionForex: ProviderKey = ProviderKey()
    val visitBankAccountSelectionPayment: ProviderKey = ProviderKey()
    val visitBankAccountSelectionSid: ProviderKey = ProviderKey()
    val visitBankAccountSelectionQris: ProviderKey = ProviderKey()
    val visitApplyProductCategory: ProviderKey = ProviderKey()
    val visitBankAccountSelectionCcl: ProviderKey = ProviderKey()
    val startValidatePinTransaction: ProviderKey = ProviderKey()
    val startInquiryTransferSavedRecipient: ProviderKey = ProviderKey()
    val startLoginBiometricCompleted: ProviderKey = ProviderKey()
    val startLoginBiometricError: ProviderKey = ProviderKey()
    val startInquiryQrSuccessHandler: ProviderKey = ProviderKey()
    val startLoanOnPhoneValidate: ProviderKey = ProviderKey()
    val startTenorLoanOnPhoneValidate: ProviderKey = ProviderKey()
    val startTncValidate: ProviderKey = ProviderKey()
    val visitBankAccountSelectionProxy: ProviderKey = ProviderKey()
    val startProxySettingValidate: ProviderKey = ProviderKey()
    val startValidateTransactionAmount: ProviderKey = ProviderKey()
    val startTakaFixFormLifeGoals: ProviderKey = ProviderKey()
    val startTakaBungaFormLifeGoals: ProviderKey = ProviderKey()
    val startTakaCashbackFormLifeGoals: ProviderKey = ProviderKey()
    val startTimeDepositFormLifeGoals: ProviderKey = ProviderKey()
    val startTimeDepositIBFormLifeGoals: ProviderKey = ProviderKey()
    val successLoginNtb: ProviderKey = ProviderKey()
    val successFirstDeposit: ProviderKey = ProviderKey()
    val visitBancaProductDetailScreen: ProviderKey = ProviderKey()
    val visitBancaProlifePolicyHolder: ProviderKey = ProviderKey()
    val visitApplyProductEtbScreen: ProviderKey = ProviderKey()

}
