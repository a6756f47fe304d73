/*
 * Holds a fixed set of on/off switches as one immutable value, one Boolean per feature, so callers
 * read a single snapshot of which features are enabled instead of querying each flag separately.
 */
package com.brivevex.byon.kit.manager.featureflag.model

/**
 * None of the 33 parameters has a default, so every construction must supply all of them. A data
 * class compares by value across every flag, and copy(flag = true) yields a changed snapshot.
 * Adding or reordering parameters shifts positional constructor arguments and componentN
 * destructuring.
 */
data class Features(
    val deleteAccountTemporary: Boolean,
    val deleteAccountPermanently: Boolean,
    val dynamicQrisTransferAvailability: Boolean,
    val qrisCashIn: Boolean,
    val liveChat: Boolean,
    val ewallet: Boolean,
    val repo: Boolean,
    val creditCardPendingTransaction: Boolean,
    val debitCardEcommerceLimit: Boolean,
    val showZakatToggle: Boolean,
    val newDebitCard: Boolean,
    val replaceDebitCard: Boolean,
    val financialAssetHoldAmount: Boolean,
    val newDebitInstant: Boolean,
    val historyDebitCard: Boolean,
    val forexChart: Boolean,
    val qrisPayCC: Boolean,
    val debitPrimaryAccount: Boolean,
    val qrisPointSeru: Boolean,
    val travelMilesTransaction: Boolean,
    val mandatoryQrisFee: Boolean,
    val newFilterSourceItr: Boolean,
    val financialCheckUp: Boolean,
    val migrationForgotPassword: Boolean,
    val forexPreBookValidation: Boolean,
    val dashboardInitialInfo: Boolean,
    val qualtrics: Boolean,
    val wealthValidate: Boolean,
    val forexAlert: Boolean,
    val updateDataSetting: Boolean,
    val newRiskProfileResult: Boolean,
    val bondsBypassNti: Boolean,
    val bondsUpdateDate: Boolean
)
