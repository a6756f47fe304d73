package com.brivevex.byon.kit.manager.analytic.model.key

// Analytics event keys for login, onboarding, activation, transaction, product,
// settings and credit card screens, each created as a default ProviderKey.
class EventKey {

    /**
     * Each property builds its own ProviderKey with no arguments, so two keys never share one
     * instance even though they are created the same way. Only the property name tells them apart.
     * Renaming a property therefore changes which event it stands for, and a new event needs a new
     * property.
     */
    private val successLogin = ProviderKey()
    private val successAccountOnboarding = ProviderKey()
    private val successAccountActivation = ProviderKey()
    private val visitPreLoginUnbinded = ProviderKey()
    private val visitDashboardTaskListWidget = ProviderKey()
    private val visitTaskListKtpBeneficialOwner = ProviderKey()
    private val visitKtpForm = ProviderKey()
    private val visitKtpFormPreview = ProviderKey()
    private val visitKtpBeneficialOwnerSuccess = ProviderKey()
    private val visitTaskListPassportBeneficialOwner = ProviderKey()
    private val visitPassportPreview = ProviderKey()
    private val visitPassportBeneficialOwnerSuccess = ProviderKey()
    private val visitError = ProviderKey()
    private val visitCallWaitingVideoVerification = ProviderKey()
    private val visitVideoVerificationSuccess = ProviderKey()
    private val visitVideoVerificationScheduleDate = ProviderKey()
    private val visitVideoVerificationScheduleTime = ProviderKey()
    private val visitVideoVerificationScheduleSuccess = ProviderKey()
    private val visitFirstDeposit = ProviderKey()
    private val visitTaskListCardActivation = ProviderKey()
    /**
     * This is the generic PIN key. The keys that follow repeat it once per product, so a product
     * added here should also appear in the amount, summary and account selection groups below if
     * it uses those screens.
     */
    private val visitPinTransaction = ProviderKey()
    private val visitMutualFundsPinTransaction = ProviderKey()
    private val visitBondsPinTransaction = ProviderKey()
    private val visitDepositoPinTransaction = ProviderKey()
    private val visitTakaFixPinTransaction = ProviderKey()
    private val visitTakaBungaPinTransaction = ProviderKey()
    private val visitTakaCashbackPinTransaction = ProviderKey()
    private val visitForexPinTransaction = ProviderKey()
    private val visitPaymentPinTransaction = ProviderKey()
    private val visitTransferPinTransaction = ProviderKey()
    /**
     * visitSidPin lacks the PinTransaction suffix its neighbours share. Keep the name as it is
     * when searching for or grouping PIN keys.
     */
    private val visitSidPin = ProviderKey()
    private val visitQrisPinTransaction = ProviderKey()
    private val visitCardActivationSuccess = ProviderKey()
    private val visitPreLoginBinded = ProviderKey()
    private val visitLoginPassword = ProviderKey()
    /**
     * hit* keys stand apart from visit* keys by prefix alone. The three keys here cover menus
     * reached before login.
     */
    private val hitInternetBankingPreloginMenu = ProviderKey()
    private val hitQrPayPreloginMenu = ProviderKey()
    private val hitWithdrawalPreloginMenu = ProviderKey()
    private val visitLoginBiometric = ProviderKey()
    private val visitDashboard = ProviderKey()
    private val visitTransferLanding = ProviderKey()
    /**
     * This is the generic amount key, followed by one key per flow. Requests and social media each
     * get their own amount key.
     */
    private val visitTransactionAmount = ProviderKey()
    private val visitMutualFundsTransactionAmount = ProviderKey()
    private val visitBondsTransactionAmount = ProviderKey()
    private val visitTransferTransactionAmount = ProviderKey()
    private val visitPaymentTransactionAmount = ProviderKey()
    private val visitQrisTransactionAmount = ProviderKey()
    private val visitRequestTransferTransactionAmount = ProviderKey()
    private val visitSocmedTransactionAmount = ProviderKey()
    /**
     * This is the generic summary key, followed by one key per product. Multi-transfer,
     * multi-payment and loan-on-phone summaries are declared further down rather than in this
     * group.
     */
    private val visitTransactionSummary = ProviderKey()
    private val visitMutualFundsTransactionSummary = ProviderKey()
    private val visitBondsTransactionSummary = ProviderKey()
    private val visitDepositoTransactionSummary = ProviderKey()
    private val visitTakaFixTransactionSummary = ProviderKey()
    private val visitTakaBungaTransactionSummary = ProviderKey()
    private val visitTakaCashbackTransactionSummary = ProviderKey()
    private val visitForexTransactionSummary = ProviderKey()
    private val visitPaymentTransactionSummary = ProviderKey()
    private val visitTransferTransactionSummary = ProviderKey()
    private val visitQrisTransactionSummary = ProviderKey()
    private val visitTransactionReceipt = ProviderKey()
    private val visitMenu = ProviderKey()
    private val visitInvestorOverview = ProviderKey()
    private val visitDocumentTaskList = ProviderKey()
    private val visitCamera = ProviderKey()
    private val visitKtpAddressForm = ProviderKey()
    private val visitNpwpForm = ProviderKey()
    private val visitPersonalInfoForm = ProviderKey()
    private val visitRiskProfileOverview = ProviderKey()
    private val visitRiskProfileSurvey = ProviderKey()
    private val visitRiskProfileResult = ProviderKey()
    /**
     * This is the generic account selection key, followed by one key per product.
     * visitBankAccountsLoanOnPhone sits outside this group and uses a different naming pattern.
     */
    private val visitBankAccountSelection = ProviderKey()
    private val visitBankAccountSelectionBonds = ProviderKey()
    private val visitBankAccountSelectionTransfer = ProviderKey()
    private val visitBankAccountSelectionMutualFunds = ProviderKey()
    private val visitBankAccountSelectionDeposito = ProviderKey()
    private val visitBankAccountSelectionTakaFix = ProviderKey()
    private val visitBankAccountSelectionTakaBunga = ProviderKey()
    private val visitBankAccountSelectionTakaCashback = ProviderKey()
    private val visitBankAccountSelectionForex = ProviderKey()
    private val visitBankAccountSelectionPayment = ProviderKey()
    private val visitBankAccountSelectionSid = ProviderKey()
    private val visitBankAccountSelectionQris = ProviderKey()
    /**
     * Term lists (*TncList) and single term screens (*Tnc) are separate groups with different
     * product coverage. For example, Bonds and Sid have only a list key, while Forex, MutualFunds
     * and Biometrics have only a single screen key.
     */
    private val visitTncList = ProviderKey()
    private val visitBondsTncList = ProviderKey()
    private val visitTakaFixTncList = ProviderKey()
    private val visitTakaBungaTncList = ProviderKey()
    private val visitTakaCashbackTncList = ProviderKey()
    private val visitDepositoTncList = ProviderKey()
    private val visitSidTncList = ProviderKey()
    private val visitInvestorRegisterSuccess = ProviderKey()
    private val visitProductSelectionBond = ProviderKey()
    private val visitProductDetailBond = ProviderKey()
    private val visitProductSelectionMutualFunds = ProviderKey()
    private val visitProductDetailMutualFunds = ProviderKey()
    private val visitTnc = ProviderKey()
    private val visitForexTnc = ProviderKey()
    private val visitMutualFundsTnc = ProviderKey()
    private val visitTakaFixTnc = ProviderKey()
    private val visitTakaBungaTnc = ProviderKey()
    private val visitTakaCashbackTnc = ProviderKey()
    private val visitDepositoTnc = ProviderKey()
    private val visitBiometricsTnc = ProviderKey()
    private val visitApplyProductCategory = ProviderKey()
    private val visitTakaFixOverview = ProviderKey()
    private val visitTakaFixForm = ProviderKey()
    private val visitTimeDepositOverview = ProviderKey()
    private val visitTimeDepositForm = ProviderKey()
    private val visitPurchaseLanding = ProviderKey()
    private val visitPromoList = ProviderKey()
    private val visitPromoDetail = ProviderKey()
    private val visitForex = ProviderKey()
    private val visitForexPurchase = ProviderKey()
    private val visitSetting = ProviderKey()
    private val visitSettingSecurity = ProviderKey()
    private val visitInputPasswordBiometricSetting = ProviderKey()
    private val visitInputPasswordBiometricRegistration = ProviderKey()
    private val visitBiometricSettingSetupSuccess = ProviderKey()
    private val visitBiometricRegistrationSetupSuccess = ProviderKey()
    private val visitIntroBiometricSetup = ProviderKey()
    private val visitRequestMoneyQr = ProviderKey()
    private val visitRequestMoneySocmed = ProviderKey()
    private val visitRequestMoneyAmount = ProviderKey()
    private val visitMoneyRequestSuccess = ProviderKey()
    /**
     * hitUploadQrPay is a hit* key placed among visit* keys. Its prefix, not its position, groups
     * it with the pre-login hit* keys above.
     */
    private val hitUploadQrPay = ProviderKey()
    private val visitQrScanner = ProviderKey()
    private val visitTakaBungaOverview = ProviderKey()
    private val visitTakaBungaFirstDeposit = ProviderKey()
    private val visitTakaBungaForm = ProviderKey()
    private val visitTakaCashbackOverview = ProviderKey()
    private val visitTakaCashbackPackageList = ProviderKey()
    private val visitTakaCashbackForm = ProviderKey()
    private val visitCountrySelection = ProviderKey()
    private val visitCitySelection = ProviderKey()
    private val visitSwiftBankSelection = ProviderKey()
    private val visitSwiftBankDetail = ProviderKey()
    private val visitTelegraphicRecipient = ProviderKey()
    private val visitDestinationCurrencySelection = ProviderKey()
    private val visitRemitterInfo = ProviderKey()
    private val visitRegistrationEtbOnBoarding = ProviderKey()
    private val visitPinTransactionEtbOnBoarding = ProviderKey()
    private val visitCreateNewPassword = ProviderKey()
    private val visitEtbOnBoardingSuccess = ProviderKey()
    private val visitMultiTransferSummary = ProviderKey()
    private val visitMultiTransferList = ProviderKey()
    private val visitMultiPaymentPurchaseSummary = ProviderKey()
    private val visitMultiPaymentPurchaseList = ProviderKey()
    private val visitCreateUserId = ProviderKey()
    private val visitTempPassword = ProviderKey()
    /**
     * The credit card and loan-on-phone keys below are not sorted by flow. Each flow's TnC, PIN
     * and success keys are spread across this block.
     */
    private val visitCreditCardInstallmentPin = ProviderKey()
    private val visitCreditCardInstallmentSuccess = ProviderKey()
    private val visitLoanOnPhoneTnC = ProviderKey()
    private val visitPinLoanOnPhone = ProviderKey()
    private val visitLoanOnPhoneSuccess = ProviderKey()
    private val visitCreditCardInstallmentTenor = ProviderKey()
    private val visitFinanceCreditCardDetail = ProviderKey()
    private val visitSettingCreditCardDetail = ProviderKey()
    private val visitTransactionSummaryLoanOnPhone = ProviderKey()
    private val visitBankAccountsLoanOnPhone = ProviderKey()
    private val visitTenorLoanOnPhone = ProviderKey()
    private val visitPinChangePinCreditCard = ProviderKey()
    private val visitSuccessChangePinCreditCard = ProviderKey()
    private val visitCreditCardLimitIncreaseTnC = ProviderKey()
    private val visitCreditCardLimitIncreasePin = ProviderKey()
    private val visitCreditCardLimitIncreaseSuccess = ProviderKey()
    private val visitLoanOnPhone = ProviderKey()
    private val visitCreditCardLimitIncrease = ProviderKey()
    private val visitChangePinCreditCard = ProviderKey()
    private val visitFinancial = ProviderKey()
    private val visitCclPinTransaction = ProviderKey()
}
