package com.brivevex.byon.kit.manager.analytic.model.key

/**
 * One ProviderKey per tracked screen visit. Each key is built once, when an EventKey is
 * constructed, and kept in a val, so the reference a getter returns never changes for the life of
 * that instance. A second EventKey builds its own keys, so a key read from one instance is a
 * different object from the same-named key of another.
 */
class EventKey {
  /**
   * Every key is made with the same no-argument ProviderKey() call, so nothing passed in here
   * tells them apart. Within this class each key is identified only by the field and getter it
   * sits behind. Renaming a field or getter changes what callers reach.
   */
  private val visitPreLoginUnbinded: ProviderKey = ProviderKey()
  private val visitPassportPreview: ProviderKey = ProviderKey()
  private val visitPassportBeneficialOwnerSuccess: ProviderKey = ProviderKey()
  private val visitPinTransaction: ProviderKey = ProviderKey()
  private val visitMutualFundsPinTransaction: ProviderKey = ProviderKey()
  private val visitPaymentPinTransaction: ProviderKey = ProviderKey()
  private val visitPreLoginBinded: ProviderKey = ProviderKey()
  private val visitMutualFundsTransactionAmount: ProviderKey = ProviderKey()
  private val visitPaymentTransactionAmount: ProviderKey = ProviderKey()
  private val visitMutualFundsTransactionSummary: ProviderKey = ProviderKey()
  private val visitPaymentTransactionSummary: ProviderKey = ProviderKey()
  private val visitNpwpForm: ProviderKey = ProviderKey()
  private val visitPersonalInfoForm: ProviderKey = ProviderKey()
  private val visitProductSelectionBond: ProviderKey = ProviderKey()
  private val visitProductDetailBond: ProviderKey = ProviderKey()
  private val visitProductSelectionMutualFunds: ProviderKey = ProviderKey()
  private val visitProductDetailMutualFunds: ProviderKey = ProviderKey()
  private val visitMutualFundsTnc: ProviderKey = ProviderKey()
  private val visitPromoList: ProviderKey = ProviderKey()
  private val visitMoneyRequestSuccess: ProviderKey = ProviderKey()
  private val visitPinTransactionEtbOnBoarding: ProviderKey = ProviderKey()
  private val visitMultiTransferSummary: ProviderKey = ProviderKey()
  private val visitMultiTransferList: ProviderKey = ProviderKey()
  private val visitMultiPaymentPurchaseSummary: ProviderKey = ProviderKey()
  private val visitMultiPaymentPurchaseList: ProviderKey = ProviderKey()
  private val visitPinLoanOnPhone: ProviderKey = ProviderKey()
  private val visitPinChangePinCreditCard: ProviderKey = ProviderKey()
  private val visitPinProxy: ProviderKey = ProviderKey()
  private val visitPinDebitForgotPassword: ProviderKey = ProviderKey()
  private val visitMutualFundsFinanceDetails: ProviderKey = ProviderKey()
  private val visitNtbApplyProduct: ProviderKey = ProviderKey()
  private val visitMenuInvestment: ProviderKey = ProviderKey()
  private val visitProductBancassurance: ProviderKey = ProviderKey()
  private val visitNewRecipientIdrScreen: ProviderKey = ProviderKey()
  private val visitNewRecipientValasScreen: ProviderKey = ProviderKey()
  private val visitNewRecipientProxyScreen: ProviderKey = ProviderKey()
  private val visitPinCCActivationOnline: ProviderKey = ProviderKey()
  private val visitPinCreatePINCC: ProviderKey = ProviderKey()
  private val visitPinCCActivationPhysical: ProviderKey = ProviderKey()

  /**
   * Each getter returns the stored object itself, not a fresh ProviderKey, so repeated calls give
   * the same reference. Because the fields are private, these getters are the only way in from
   * outside. A new screen key needs both a private val and a matching getter.
   */
  fun getVisitPreLoginUnbinded(): ProviderKey {
    return visitPreLoginUnbinded
  }

  fun getVisitPassportPreview(): ProviderKey {
    return visitPassportPreview
  }

  fun getVisitPassportBeneficialOwnerSuccess(): ProviderKey {
    return visitPassportBeneficialOwnerSuccess
  }

  fun getVisitPinTransaction(): ProviderKey {
    return visitPinTransaction
  }

  fun getVisitMutualFundsPinTransaction(): ProviderKey {
    return visitMutualFundsPinTransaction
  }

  fun getVisitPaymentPinTransaction(): ProviderKey {
    return visitPaymentPinTransaction
  }

  fun getVisitPreLoginBinded(): ProviderKey {
    return visitPreLoginBinded
  }

  fun getVisitMutualFundsTransactionAmount(): ProviderKey {
    return visitMutualFundsTransactionAmount
  }

  fun getVisitPaymentTransactionAmount(): ProviderKey {
    return visitPaymentTransactionAmount
  }

  fun getVisitMutualFundsTransactionSummary(): ProviderKey {
    return visitMutualFundsTransactionSummary
  }

  fun getVisitPaymentTransactionSummary(): ProviderKey {
    return visitPaymentTransactionSummary
  }

  fun getVisitNpwpForm(): ProviderKey {
    return visitNpwpForm
  }

  fun getVisitPersonalInfoForm(): ProviderKey {
    return visitPersonalInfoForm
  }

  fun getVisitProductSelectionBond(): ProviderKey {
    return visitProductSelectionBond
  }

  fun getVisitProductDetailBond(): ProviderKey {
    return visitProductDetailBond
  }

  fun getVisitProductSelectionMutualFunds(): ProviderKey {
    return visitProductSelectionMutualFunds
  }

  fun getVisitProductDetailMutualFunds(): ProviderKey {
    return visitProductDetailMutualFunds
  }

  fun getVisitMutualFundsTnc(): ProviderKey {
    return visitMutualFundsTnc
  }

  fun getVisitPromoList(): ProviderKey {
    return visitPromoList
  }

  fun getVisitMoneyRequestSuccess(): ProviderKey {
    return visitMoneyRequestSuccess
  }

  fun getVisitPinTransactionEtbOnBoarding(): ProviderKey {
    return visitPinTransactionEtbOnBoarding
  }

  fun getVisitMultiTransferSummary(): ProviderKey {
    return visitMultiTransferSummary
  }

  fun getVisitMultiTransferList(): ProviderKey {
    return visitMultiTransferList
  }

  fun getVisitMultiPaymentPurchaseSummary(): ProviderKey {
    return visitMultiPaymentPurchaseSummary
  }

  fun getVisitMultiPaymentPurchaseList(): ProviderKey {
    return visitMultiPaymentPurchaseList
  }

  fun getVisitPinLoanOnPhone(): ProviderKey {
    return visitPinLoanOnPhone
  }

  fun getVisitPinChangePinCreditCard(): ProviderKey {
    return visitPinChangePinCreditCard
  }

  fun getVisitPinProxy(): ProviderKey {
    return visitPinProxy
  }

  fun getVisitPinDebitForgotPassword(): ProviderKey {
    return visitPinDebitForgotPassword
  }

  fun getVisitMutualFundsFinanceDetails(): ProviderKey {
    return visitMutualFundsFinanceDetails
  }

  fun getVisitNtbApplyProduct(): ProviderKey {
    return visitNtbApplyProduct
  }

  fun getVisitMenuInvestment(): ProviderKey {
    return visitMenuInvestment
  }

  fun getVisitProductBancassurance(): ProviderKey {
    return visitProductBancassurance
  }

  fun getVisitNewRecipientIdrScreen(): ProviderKey {
    return visitNewRecipientIdrScreen
  }

  fun getVisitNewRecipientValasScreen(): ProviderKey {
    return visitNewRecipientValasScreen
  }

  fun getVisitNewRecipientProxyScreen(): ProviderKey {
    return visitNewRecipientProxyScreen
  }

  fun getVisitPinCCActivationOnline(): ProviderKey {
    return visitPinCCActivationOnline
  }

  fun getVisitPinCreatePINCC(): ProviderKey {
    return visitPinCreatePINCC
  }

  fun getVisitPinCCActivationPhysical(): ProviderKey {
    return visitPinCCActivationPhysical
  }

  fun getVisitPromoDetail(): ProviderKey {
    return visitPromoDetail
  }

  fun getVisitPropoBenefit(): ProviderKey {
    return visitPropoBenefit
  }

  fun getVisitProxyAbout(): ProviderKey {
    return visitProxyAbout
  }

  fun getVisitProxyBlock(): ProviderKey {
    return visitProxyBlock
  }

  fun getVisitProxyChangeDetails(): ProviderKey {
    return visitProxyChangeDetails
  }

  fun getVisitProxyDelete(): ProviderKey {
    return visitProxyDelete
  }

  fun getVisitProxyDetails(): ProviderKey {
    return visitProxyDetails
  }

  fun getVisitProxyPorting(): ProviderKey {
    return visitProxyPorting
  }

  fun getVisitProxySetting(): ProviderKey {
    return visitProxySetting
  }

  fun getVisitProxyUnblock(): ProviderKey {
    return visitProxyUnblock
  }

  fun getVisitPurchaseLanding(): ProviderKey {
    return visitPurchaseLanding
  }

  fun getVisitQrScanner(): ProviderKey {
    return visitQrScanner
  }

  fun getVisitQrisPinTransaction(): ProviderKey {
    return visitQrisPinTransaction
  }

  fun getVisitQrisTransactionAmount(): ProviderKey {
    return visitQrisTransactionAmount
  }

  fun getVisitQrisTransactionSummary(): ProviderKey {
    return visitQrisTransactionSummary
  }

  fun getVisitRecreatePassword(): ProviderKey {
    return visitRecreatePassword
  }

  fun getVisitRecreatePasswordSuccess(): ProviderKey {
    return visitRecreatePasswordSuccess
  }

  fun getVisitRegistrationEtbOnBoarding(): ProviderKey {
    return visitRegistrationEtbOnBoarding
  }

  fun getVisitRemitterInfo(): ProviderKey {
    return visitRemitterInfo
  }

  fun getVisitRequestMoneyAmount(): ProviderKey {
    return visitRequestMoneyAmount
  }

  fun getVisitRequestMoneyQr(): ProviderKey {
    return visitRequestMoneyQr
  }

  fun getVisitRequestMoneySocmed(): ProviderKey {
    return visitRequestMoneySocmed
  }

  fun getVisitRequestTransferTransactionAmount(): ProviderKey {
    return visitRequestTransferTransactionAmount
  }

  fun getVisitRiskProfileOverview(): ProviderKey {
    return visitRiskProfileOverview
  }

  fun getVisitRiskProfileResult(): ProviderKey {
    return visitRiskProfileResult
  }

  fun getVisitRiskProfileSurvey(): ProviderKey {
    return visitRiskProfileSurvey
  }

  fun getVisitSetting(): ProviderKey {
    return visitSetting
  }

  fun getVisitSettingCreditCardDetail(): ProviderKey {
    return visitSettingCreditCardDetail
  }

  fun getVisitSettingSecurity(): ProviderKey {
    return visitSettingSecurity
  }

  fun getVisitSidPin(): ProviderKey {
    return visitSidPin
  }

  fun getVisitSidTncList(): ProviderKey {
    return visitSidTncList
  }

  fun getVisitSocmedTransactionAmount(): ProviderKey {
    return visitSocmedTransactionAmount
  }

  fun getVisitSplashScreen(): ProviderKey {
    return visitSplashScreen
  }

  fun getVisitStartActivateDormantScreen(): ProviderKey {
    return visitStartActivateDormantScreen
  }

  fun getVisitSuccessCCActivationOnline(): ProviderKey {
    return visitSuccessCCActivationOnline
  }

  fun getVisitSuccessCCActivationPhysical(): ProviderKey {
    return visitSuccessCCActivationPhysical
  }

  fun getVisitSuccessChangePinCreditCard(): ProviderKey {
    return visitSuccessChangePinCreditCard
  }

  fun getVisitSuccessCreatePINCC(): ProviderKey {
    return visitSuccessCreatePINCC
  }

  fun getVisitSwiftBankDetail(): ProviderKey {
    return visitSwiftBankDetail
  }

  fun getVisitSwiftBankSelection(): ProviderKey {
    return visitSwiftBankSelection
  }

  fun getVisitTakaBungaFirstDeposit(): ProviderKey {
    return visitTakaBungaFirstDeposit
  }

  fun getVisitTakaBungaForm(): ProviderKey {
    return visitTakaBungaForm
  }

  fun getVisitTakaBungaOverview(): ProviderKey {
    return visitTakaBungaOverview
  }

  fun getVisitTakaBungaPinTransaction(): ProviderKey {
    return visitTakaBungaPinTransaction
  }

  fun getVisitTakaBungaTnc(): ProviderKey {
    return visitTakaBungaTnc
  }

  fun getVisitTakaBungaTncList(): ProviderKey {
    return visitTakaBungaTncList
  }

  fun getVisitTakaBungaTransactionSummary(): ProviderKey {
    return visitTakaBungaTransactionSummary
  }

  fun getVisitTakaCashbackForm(): ProviderKey {
    return visitTakaCashbackForm
  }

  fun getVisitTakaCashbackOverview(): ProviderKey {
    return visitTakaCashbackOverview
  }

  fun getVisitTakaCashbackPackageList(): ProviderKey {
    return visitTakaCashbackPackageList
  }

  fun getVisitTakaCashbackPinTransaction(): ProviderKey {
    return visitTakaCashbackPinTransaction
  }

  fun getVisitTakaCashbackTnc(): ProviderKey {
    return visitTakaCashbackTnc
  }

  fun getVisitTakaCashbackTncList(): ProviderKey {
    return visitTakaCashbackTncList
  }

  fun getVisitTakaCashbackTransactionSummary(): ProviderKey {
    return visitTakaCashbackTransactionSummary
  }

  fun getVisitTakaFinanceDetail(): ProviderKey {
    return visitTakaFinanceDetail
  }

  fun getVisitTakaFixForm(): ProviderKey {
    return visitTakaFixForm
  }

  fun getVisitTakaFixOverview(): ProviderKey {
    return visitTakaFixOverview
  }

  fun getVisitTakaFixPinTransaction(): ProviderKey {
    return visitTakaFixPinTransaction
  }

  fun getVisitTakaFixTnc(): ProviderKey {
    return visitTakaFixTnc
  }

  fun getVisitTakaFixTncList(): ProviderKey {
    return visitTakaFixTncList
  }

  fun getVisitTakaFixTransactionSummary(): ProviderKey {
    return visitTakaFixTransactionSummary
  }

  fun getVisitTaskListCardActivation(): ProviderKey {
    return visitTaskListCardActivation
  }

  fun getVisitTaskListKtpBeneficialOwner(): ProviderKey {
    return visitTaskListKtpBeneficialOwner
  }

  fun getVisitTaskListPassportBeneficialOwner(): ProviderKey {
    return visitTaskListPassportBeneficialOwner
  }

  fun getVisitTelegraphicRecipient(): ProviderKey {
    return visitTelegraphicRecipient
  }

  fun getVisitTempPassword(): ProviderKey {
    return visitTempPassword
  }

  fun getVisitTemporaryPasswordSuccess(): ProviderKey {
    return visitTemporaryPasswordSuccess
  }

  fun getVisitTenorLoanOnPhone(): ProviderKey {
    return visitTenorLoanOnPhone
  }

  fun getVisitTimeDepositForm(): ProviderKey {
    return visitTimeDepositForm
  }

  fun getVisitTimeDepositIBForm(): ProviderKey {
    return visitTimeDepositIBForm
  }

  fun getVisitTimeDepositOverview(): ProviderKey {
    return visitTimeDepositOverview
  }

  fun getVisitTimeDepositoFinanceDetail(): ProviderKey {
    return visitTimeDepositoFinanceDetail
  }

  fun getVisitTimeDepositoIBFinanceDetail(): ProviderKey {
    return visitTimeDepositoIBFinanceDetail
  }

  fun getVisitTnc(): ProviderKey {
    return visitTnc
  }

  fun getVisitTncList(): ProviderKey {
    return visitTncList
  }

  fun getVisitTncProxy(): ProviderKey {
    return visitTncProxy
  }

  fun getVisitTransactionAmount(): ProviderKey {
    return visitTransactionAmount
  }

  fun getVisitTransactionReceipt(): ProviderKey {
    return visitTransactionReceipt
  }

  fun getVisitTransactionSummary(): ProviderKey {
    return visitTransactionSummary
  }

  fun getVisitTransactionSummaryCcl(): ProviderKey {
    return visitTransactionSummaryCcl
  }

  fun getVisitTransactionSummaryLoanOnPhone(): ProviderKey {
    return visitTransactionSummaryLoanOnPhone
  }

  fun getVisitTransferLanding(): ProviderKey {
    return visitTransferLanding
  }

  fun getVisitTransferPinTransaction(): ProviderKey {
    return visitTransferPinTransaction
  }

  fun getVisitTransferTransactionAmount(): ProviderKey {
    return visitTransferTransactionAmount
  }

  fun getVisitTransferTransactionSummary(): ProviderKey {
    return visitTransferTransactionSummary
  }

  fun getVisitValidateDataForgotPassword(): ProviderKey {
    return visitValidateDataForgotPassword
  }

  fun getVisitValidateDataForgotUser(): ProviderKey {
    return visitValidateDataForgotUser
  }

  fun getVisitVideoVerificationScheduleDate(): ProviderKey {
    return visitVideoVerificationScheduleDate
  }

  fun getVisitVideoVerificationScheduleSuccess(): ProviderKey {
    return visitVideoVerificationScheduleSuccess
  }

  fun getVisitVideoVerificationScheduleTime(): ProviderKey {
    return visitVideoVerificationScheduleTime
  }

  fun getVisitVideoVerificationSuccess(): ProviderKey {
    return visitVideoVerificationSuccess
  }
}
