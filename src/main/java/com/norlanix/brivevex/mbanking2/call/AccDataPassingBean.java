/*
 * Serializable carrier of the choices a caller passes when it opens a module through the landing
 * screen: which module, the isOwe or isWhatIHave flag, and an optional currency and available
 * balance as strings. Instances come only from the static newInstance factories, because both
 * constructors are private. Once built, the fields are never changed, since the class has getters
 * and no setters.
 */
package com.norlanix.brivevex.mbanking2.call;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public final class AccDataPassingBean
    extends BaseBean {
  private static final long serialVersionUID = -308711271147488497L;
  private MBModules mbModules;
  private boolean isOwe;
  private boolean isWhatIHave;
  private String currency;
  private String availableBalance;

  /**
   * Only this factory sets currency and availableBalance. isWhatIHave is left false.
   */
  public static AccDataPassingBean newInstance(MBModules mbModules, boolean isOwe, String currency, String availableBalance) {
    return new AccDataPassingBean(mbModules, isOwe, currency, availableBalance);
  }

  public static AccDataPassingBean newInstance(MBModules mbModules) {
    // Same as the four-argument factory with isOwe false. getCurrency and getAvailableBalance then
    // return null, not "".
    return new AccDataPassingBean(mbModules, false,null,null);
  }

  /**
   * The flag goes into isWhatIHave, not isOwe. isOwe stays false and currency and balance stay
   * null, so a bean from this factory never carries both flags.
   */
  public static AccDataPassingBean newInstance(MBModules mbModules, boolean revampOpenAccountEnable) {
    return new AccDataPassingBean(mbModules, revampOpenAccountEnable);
  }

  private AccDataPassingBean(MBModules mbModules, boolean isOwe, String currency, String availableBalance) {
    this.mbModules = mbModules;
    this.isOwe = isOwe;
    this.currency = currency;
    this.availableBalance = availableBalance;
  }

  private AccDataPassingBean(MBModules mbModules, boolean whatIHave) {
    this.mbModules = mbModules;
    this.isWhatIHave = whatIHave;
  }


  public MBModules getMbModules() {
    return mbModules;
  }

  public boolean isOwe() {
    return isOwe;
  }

  public boolean isWhatIHave() {
    return isWhatIHave;
  }

  public String getCurrency() {
    return currency;
  }

  public String getAvailableBalance() {
    return availableBalance;
  }

  /**
   * Tells the landing screen which module the bean is for. It is stored in the bean and read back
   * through getMbModules.
   */
  public enum MBModules {
    MBModuleAccountOverview,
    MBModuleITR,
    MBModuleGoSettings,
    MBModuleTransfer,
    MBModuleBillPayment,
    MBModulePurchase,
    MBModuleCinema,
    MBModulePromo,
    MBModuleUnitTrust,
    MBModuleATMLocator,
    MBModuleSettings,
    MBModuleRates,
    MBModuleOpenAccount,
    MBModulePoints,
    MBModuleComposition,
    MBModuleEagleEye,
    MBModuleSettingsIBMB,
    MBModuleSettingsChangePasscode,
    MBModuleSettingsEmailNotificationExternal,
    MBModuleSettingsEmailNotificationInternal,
    MBModuleSettingsManageTransactionsSchedule,
    MBModuleSettingsManageTransactionsRecipient,
    MBModuleSettingsProfile,
    MBModuleTelegraphicTransfer,
    MBModuleForex,
    MBModulePAL,
    MBModuleQRPayment,
    MBModuleQRPaymentAccount,
    MBModuleSunRetail,
    MBModulesNTI,
    MBModuleCgc,
    MBModuleSecondaryBond,
    MBModulesBanca,
  MBModulesBancaQuickLink,
    MBModulesDashBoard2,
    MBModulesEWalletTopUp,
    MBModuleQRPay,
    MBModulePrivateBanking,
    MBModuleQuickTransfer,
    MBModulesFirstDepositOTP,
    MBModulesBancaPrivateBanking,
    MBModulesBancaBranchOTP
  }

}
