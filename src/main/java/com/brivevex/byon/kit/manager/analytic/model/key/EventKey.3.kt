package com.brivevex.byon.kit.manager.analytic.model.key

/**
 * Holds the analytics event keys, each a ProviderKey created with default values.
 */
class EventKey {
  /**
   * Every key in this class is its own ProviderKey built with the no-argument constructor. All are
   * created eagerly when an EventKey is constructed, so each EventKey instance holds its own set
   * rather than sharing keys with other instances.
   */
  private val hitTimeDepositFormNext = ProviderKey()
	private val hitCreateUserIdNext = ProviderKey()
	private val hitTempPasswordNext = ProviderKey()
	private val hitCreateNewPasswordNext = ProviderKey()
	
	private val hitEtbOnBoardingSuccessOk = ProviderKey()
	
	private val hitMultiTransferSummaryAddMore = ProviderKey()
	private val hitMultiTransferSummaryConfirm = ProviderKey()
	private val hitMultiTransferListDetail = ProviderKey()
	private val hitMultiTransferListBack = ProviderKey()
	private val hitMultiPaymentPurchaseSummaryAddOther = ProviderKey()
	private val hitMultiPaymentPurchaseSummaryConfirm = ProviderKey()
	private val hitMultiPaymentPurchaseListDetail = ProviderKey()
  private val hitMultiPaymentPurchaseListBack = ProviderKey()
	
	private val hitChangePinCreditCard = ProviderKey()
	private val hitChangePinCreditCardConfirm = ProviderKey()
	private val hitChangePinCreditCardSuccess = ProviderKey()
  
  private val hitCreditCardLimitIncrease = ProviderKey()
  private val hitCreditCardLimitIncreasePurpose = ProviderKey()
  private val hitCreditCardLimitIncreaseDuration = ProviderKey()
	private val hitCreditCardLimitIncreaseConfirm = ProviderKey()
	private val hitCreditCardLimitIncreaseSuccess = ProviderKey()
	
  private val hitLoanOnPhoneNext = ProviderKey()
  private val hitTenorLoanOnPhoneSelection = ProviderKey()
  private val hitTenorLoanOnPhoneNext = ProviderKey()
  private val hitLoanOnPhoneSuccess = ProviderKey()
	
	private val hitCreditCardInstallment = ProviderKey()
	private val hitCreditCardInstallmentTenorSelection = ProviderKey()
	private val hitCreditCardInstallmentTenorNext = ProviderKey()
	private val hitCreditCardInstallmentSuccess = ProviderKey()
  
  /**
   * The "start" keys are constructed exactly like the "hit" and "visit" keys. Nothing in their
   * construction tells them apart; only the property name does.
   */
  private val startValidatePinTransaction = ProviderKey()
  private val startInquiryTransferSavedRecipient = ProviderKey()
	private val startLoginBiometricCompleted = ProviderKey()
	private val startLoginBiometricError = ProviderKey()
	private val startInquiryQrSuccessHandler = ProviderKey()
	private val startCreditCardLimitIncreaseValidate = ProviderKey()
  private val startLoanOnPhoneValidate = ProviderKey()
  private val startTenorLoanOnPhoneValidate = ProviderKey()
	private val startCreditCardInstallmentTenorValidate = ProviderKey()
  private val startTncValidate = ProviderKey()
  
  private val hitProxySetting = ProviderKey()
	private val visitProxySetting = ProviderKey()
	private val visitProxyAbout = ProviderKey()
	private val hitProxyAbout = ProviderKey()
	private val hitProxySettingItem = ProviderKey()
	private val visitProxyPorting = ProviderKey()
  private val hitProxyPortingAccount = ProviderKey()
  private val hitProxyPortingConfirm = ProviderKey()
	private val visitProxyDelete = ProviderKey()
  private val hitProxyDeleteConfirm = ProviderKey()
  private val hitProxyDeleteCancel = ProviderKey()
	private val visitProxyDetails = ProviderKey()
  private val visitProxyBlock = ProviderKey()
  private val hitProxyBlockConfirm = ProviderKey()
	private val hitProxyBlockCancel = ProviderKey()
	private val visitProxyUnblock = ProviderKey()
	private val hitProxyUnblockConfirm = ProviderKey()
	private val hitProxyUnblockCancel = ProviderKey()
	private val hitProxyDetailsPorting = ProviderKey()
	private val visitProxyChangeDetails = ProviderKey()
	private val hitProxyChangeDetailsAccount = ProviderKey()
	private val hitProxyChangeDetailsConfirm = ProviderKey()
	private val visitBankAccountSelectionProxy = ProviderKey()
  private val visitTncProxy = ProviderKey()
  private val visitPinProxy = ProviderKey()
  
  private val hitDashboardPropo = ProviderKey()
  private val hitSettingPropo = ProviderKey()
	private val visitPropoBenefit = ProviderKey()
	/**
	 * This "start" key is grouped with the proxy-setting keys rather than with the other "start"
	 * keys above.
	 */
	private val startProxySettingValidate = ProviderKey()

	private val hitDashboardPoinseru = ProviderKey()
	private val hitAppShorcutTransfer = ProviderKey()
	private val hitAppShorcutQrisPay = ProviderKey()

	private val hitBackOnSourceAccountPrivateTransfer = ProviderKey()
	
	private val hitKprApply = ProviderKey()
	
	private val visitLoginUserId = ProviderKey()
	private val hitForgotUserId = ProviderKey()
	private val hitLoginUserId = ProviderKey()
	private val hitDashboardFinancial = ProviderKey()
	private val hitDashboardNotification = ProviderKey()
	
	private val visitValidateDataForgotUser = ProviderKey()
	private val hitValidateDataForgotUser = ProviderKey()
	
	private val visitDebitForgotUser = ProviderKey()
	private val hitPinDebitForgot = ProviderKey()
	
	private val visitForgotUserSuccess = ProviderKey()
	private val hitUserSuccessLogin = ProviderKey()
	private val hitDashboardSeeAllPromo = ProviderKey()
	
	private val hitForgotPassword = ProviderKey()
	private val visitValidateDataForgotPassword = ProviderKey()
	private val hitValidateDataForgotPassword = ProviderKey()
	private val visitPinDebitForgotPassword = ProviderKey()

	private val visitTemporaryPasswordSuccess = ProviderKey()
	private val hitTemporaryPasswordSuccess = ProviderKey()
	
	private val visitRecreatePassword = ProviderKey()
	private val hitRecreatePassword = ProviderKey()
	
	private val visitRecreatePasswordSuccess = ProviderKey()
	private val hitRecreatePasswordSuccess = ProviderKey()
	
	private val hitLifeGoalTransactionAmount = ProviderKey()
	private val startValidateTransactionAmount = ProviderKey()
	
	private val hitLifeGoalBondsFinanceDetails = ProviderKey()
	private val visitBondsFinanceDetails = ProviderKey()
	private val hitBondsFinanceDetailsConnect = ProviderKey()
	
	private val visitMutualFundsFinanceDetails = ProviderKey()
	private val hitMutualFundsFinanceDetailsLifeGoal = ProviderKey()
	private val hitMutualFundsFinanceConnect = ProviderKey()
	
	private val hitNavigationBarStatement = ProviderKey()
	private val hitNavigationBarDetail = ProviderKey()
	private val hitNavigationBarPay = ProviderKey()
	private val hitNavigationBarLoanOnPhone = ProviderKey()
	private val hitNavigationBarSetting = ProviderKey()

	/**
	 * The life-goal form keys come in hit/start pairs built the same way, so a pair differs only
	 * by name.
	 */
	private val hitTakaFixFormLifeGoals= ProviderKey()
	private val startTakaFixFormLifeGoals = ProviderKey()
	private val hitTakaBungaFormLifeGoals= ProviderKey()
	private val startTakaBungaFormLifeGoals = ProviderKey()
	private val hitTakaCashbackFormLifeGoals= ProviderKey()
	private val startTakaCashbackFormLifeGoals = ProviderKey()
	private val hitTimeDepositFormLifeGoals= ProviderKey()
	private val startTimeDepositFormLifeGoals = ProviderKey()
	/**
	 * The start key for this form is declared further down, beside visitTimeDepositIBForm, rather
	 * than next to it.
	 */
	private val hitTimeDepositIBFormLifeGoals= ProviderKey()
	private val hitTimeDepositIBZakat = ProviderKey()
	private val visitTakaFinanceDetail = ProviderKey()
	private val hitTakaFinanceDetailLifeGoals = ProviderKey()
	private val hitTakaFinanceDetailConnectLifeGoals = ProviderKey()

	private val visitTimeDepositoFinanceDetail = ProviderKey()
	private val hitTimeDepositoFinanceDetailLifeGoals = ProviderKey()
	private val hitTimeDepositoFinanceDetailConnectLifeGoals = ProviderKey()

	private val visitTimeDepositoIBFinanceDetail = ProviderKey()
	private val hitTimeDepositoIBFinanceDetailLifeGoals = ProviderKey()
	private val hitTimeDepositoIBFinanceDetailConnectLifeGoals = ProviderKey()

	private val hitPreloginVerificationVideo = ProviderKey()

  /**
   * This is the start partner of hitTimeDepositIBFormLifeGoals, declared apart from it. Keep the
   * two together in mind when renaming either.
   */
  private val startTimeDepositIBFormLifeGoals = ProviderKey()
  private val visitTimeDepositIBForm = ProviderKey()
  private val hitContinueOnBoarding = ProviderKey()
	private val hitCreateAccount = ProviderKey()
	private val hitOnboardingApplyKTA = ProviderKey()
	private val hitOnboardingApplyCC = ProviderKey()
	private val hitOnboardingApplyKPR = ProviderKey()
	private val hitSuccessCreatePersonalNumber = ProviderKey()
	private val hitAgreedTncCreatePinSetup = ProviderKey()
	
	private val visitForgotPassTempPass = ProviderKey()
	private val hitForgotPassTempPass = ProviderKey()

	private val hitMenuTopUpEMoney = ProviderKey()
  private val hitMenuPaymentPurchase = ProviderKey()
  private val hitMenuInvestment = ProviderKey()
  private val hitMenuLifeGoals = ProviderKey()
  private val hitMenuRaf = ProviderKey()

  private val visitNtbApplyProduct = ProviderKey()
  private val hitNtbApplyProduct = ProviderKey()

	private val hitBondsTopUp = ProviderKey()
	private val hitBondsSell = ProviderKey()
	private val hitBondsInfo= ProviderKey()
	private val hitMutualFundsTopUp = ProviderKey()
	private val hitMutualFundsSell = ProviderKey()
	private val hitMutualFundsSwitch = ProviderKey()
	private val hitMutualFundsInfo = ProviderKey()
	private val visitMenuInvestment = ProviderKey()
	
	private val visitProductBancassurance = ProviderKey()
	private val hitProductBancassurance = ProviderKey()
	
	private val hitDashboardWithdraw = ProviderKey()
  private val hitDashboardForex = ProviderKey()

  private val successLoginNtb = ProviderKey()

  private val hitPurchaseLandingOfferingContinue = ProviderKey()
  private val hitPurchaseLandingOfferingClose = ProviderKey()

  private val hitTransactionAmountSchedule = ProviderKey()
  private val hitTransactionAmountNow = ProviderKey()

	/**
	 * These keys are declared as val, so after construction no code can point them at a different
	 * ProviderKey.
	 */
	private val visitSplashScreen = ProviderKey()
	private val enterForegroundMode = ProviderKey()
	private val enterBackgroundMode = ProviderKey()
	private val methodExecution = ProviderKey()
}
