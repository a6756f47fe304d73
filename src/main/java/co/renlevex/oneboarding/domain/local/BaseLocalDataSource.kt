/*
 * Declares the mutable state an onboarding flow keeps locally: page path, account type, personal
 * and address data, employment and income documents, product and loan calculation choices, terms
 * agreements, card choices and photos. Every property is a non-null var, so an implementation must
 * yield a value even before anything has been stored. deleteAllCache, the only method, receives a
 * Flow.
 */
package co.renlevex.oneboarding.domain.local

import co.renlevex.oneboarding.model.Address
import co.renlevex.oneboarding.model.Agreement
import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.model.CustomerAccount
import co.renlevex.oneboarding.model.DocumentInfo
import co.renlevex.oneboarding.model.DomicileInfo
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.model.IncomeDocument
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.LoanInfoData
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.model.PersonalInfo
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.model.SubProductMonoline
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.ui.card.CardDeliveryVM
import co.renlevex.oneboarding.ui.card.DeliveryAddressVM
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.Flow

interface BaseLocalDataSource {
    var pagePath: String
    fun deleteAllCache(flow: Flow)

    var accountType: AccountType

    // Personal Info
    var userInfo: UserInfo
    var personalInfo: PersonalInfo
    var mailAddress: Address
    var domicileAddress: DomicileInfo
    var ktpAddress: KtpInfo
    var userKtpInfo: KtpData

    // Employment Info
    var occupationInfo: OccupationInfo
    var userFinanceInfoData: FinanceInfoData
    var incomeDocumentType: DocumentInfo
    var incomeDocumentList: List<IncomeDocument>

    // Product Info
    var packageKey: String
    var subProductKPRList: List<SubProductMonoline>
    /**
     * The chosen sub product is held apart from the list it was picked from, so the two can be set
     * separately.
     */
    var subProductKPR: SubProductMonoline
    var promoCode: String

    // Calculate Loan Info
    var loanCalculator: LoanCalculator
    var summaryLoanCalculator: LoanInfoData

    var tncKey: String
    var tncAgreement: List<Agreement>

    // CC
    var addressType: DeliveryAddressVM.AddressDeliveryType
    /**
     * These delivery types are nested in view-model classes, so this data layer depends on those
     * UI classes.
     */
    var cardDeliveryType: CardDeliveryVM.CardDeliveryType
    var alreadyHaveCard: Boolean
    var selectedCard: List<CardData>

    var ktpFile: PhotoData
    var noOccupation: Boolean
    var npwpFile: PhotoData
    var customerAccount: CustomerAccount
}
