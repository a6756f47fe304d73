package com.brivevex.byon.data.repository

import com.brivevex.byon.core.model.remote.mutual_fund.unit.MutualFundUnitData
import com.brivevex.byon.remote.model.requests.mutualfund.RequestUnitApply
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.remote.model.RemoteBondsRonInquiry
import com.brivevex.byon.remote.model.RemoteBondsRonSpec
import com.brivevex.byon.domain.model.BondsOrderCheck
import com.brivevex.byon.remote.model.RemoteBondsOrderCheck
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.core.model.remote.investment.InvestmentData
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.InvestmentApplyInquiry
import com.brivevex.byon.domain.model.MutualFundApply
import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.byon.domain.model.Investor
import com.brivevex.byon.domain.model.Npwp
import com.brivevex.byon.domain.model.RiskProfile
import com.brivevex.byon.domain.model.SbnRetail
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.remote.api.ApiClient

/**
 * The investor's registration (the documents the investment account needs, the risk profile) and
 * the overview pages of the investment products.
 */
class InvestorRepository(private val api: ApiClient) {

    /** What an overview page (REGISTER, REGISTERGOLD, REGISTERINVESTOR, RISKPROFILE) shows. */
    class Overview(
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
    )

    fun overview(code: String): Overview = api.post("/investment/overview", CodeRequest(code))

    /** The registration so far: its documents with what is approved, the addresses, the tax card. */
    class ApplyInquiry(val inquiry: InvestmentApplyInquiry = InvestmentApplyInquiry(), val npwp: Npwp = Npwp())

    fun applyInquiry(): ApplyInquiry = api.post("/investment/apply/inquiry", null)

    /** Gives the registration [referenceNumber] its section [code] (KTP, NPWP, PERSONALINFORMATION, SOF) as [value]. */
    fun submitSection(referenceNumber: String, code: String, value: String): ApplyInquiry =
        api.post("/investment/apply/section", SectionRequest(referenceNumber, code, value))

    /** The risk profile questionnaire, one question a page. */
    fun riskQuestions(referenceNumber: String): List<Question> =
        api.post<QuestionList>("/investment/riskprofile/questions", ReferenceRequest(referenceNumber)).questions

    /** The risk profile that the chosen answers (question code to answer code) give. */
    fun riskResult(referenceNumber: String, answers: Map<String, String>): RiskProfile =
        api.post("/investment/riskprofile/result", AnswerRequest(referenceNumber, answers))

    /** Records [profileCode] as the customer's risk profile. */
    fun submitRiskProfile(profileCode: String) {
        api.post<Any>("/investment/riskprofile/submit", CodeRequest(profileCode))
    }

    /** One transaction of an investment's history. */
    class HistoryLine(val id: String = "", val date: String = "", val description: String = "", val currency: String = "", val amount: java.math.BigDecimal = java.math.BigDecimal.ZERO) {
        fun describe() = "$date  $description\n${resource.AmountFormatter.formatCurrency(currency, amount.toDouble(), showFraction = true)}"
    }

    /** The transactions of the investment [code] of the kind [type] (MUTUAL_FUND, SBN_RETAIL, BONDS, GOLD), newest first. */
    fun history(type: String, code: String, page: Int = 1): List<HistoryLine> =
        api.post<HistoryList>("/investment/history", HistoryRequest(type, code, page)).transactions

    /** A history's categories (for gold: all, buy, sell). */
    class Category(val id: String? = null, val title: String? = null)

    fun historyCategories(type: String): List<Category> =
        api.post<CategoryList>("/investment/history/categories", HistoryRequest(type, "", 1)).categories

    /** The bank's mutual funds, and whether the customer may buy them (an approved investor). */
    class FundCatalog(val funds: List<MutualFundDetail> = emptyList(), val isInvestmentApproved: Boolean = false)

    fun funds(): FundCatalog = api.post("/investment/funds", null)

    /** What buying the fund [productCode] offers besides a single purchase: its regular purchase's frequencies. */
    fun fundApply(productCode: String): MutualFundApply = api.post("/investment/funds/apply", CodeRequest(productCode))

    /** The funds the customer holds, each at today's NAV. */
    fun ownedFunds(): InvestmentData = api.post("/investment/funds/owned", null)

    /** The bonds the bank trades on the secondary market, and whether the customer may trade them. */
    class BondCatalog(val bonds: List<BondsTransactionCapability> = emptyList(), val isInvestmentApproved: Boolean = false)

    fun bonds(): BondCatalog = api.post("/investment/bonds", null)

    /** Whether the bank takes an order of [amount] of the bond [productCode]; a refused one fails with the bank's reason. */
    fun checkBondOrder(productCode: String, amount: java.math.BigDecimal): BondsOrderCheck =
        api.post<RemoteBondsOrderCheck>("/investment/bonds/order/check", RemoteBondsOrderCheck(productCode, amount)).toEntity().toModel()

    /** The repo (RON) the bank offers on the held bond [productCode]: the amount it lends, its rate and tenor. */
    fun ronInquiry(productCode: String, productName: String): BondsRonSpec =
        api.post<RemoteBondsRonSpec>("/investment/bonds/ron/inquiry", RemoteBondsRonInquiry(securityNumber = productCode, productName = productName, productCode = productCode))
            .toEntity().toModel()

    /** The units of the held fund [productCode] the customer may sell or switch ([actionCode]), and the funds to switch into. */
    fun fundUnits(actionCode: String, productCode: String): MutualFundUnitData =
        api.post("/investment/funds/units", RequestUnitApply(actionCode = actionCode, productCode = productCode))

    /** The secondary-market bonds the customer holds, each at today's price. */
    fun ownedBonds(): InvestmentData = api.post("/investment/bonds/owned", null)

    /** The customer's government retail bonds (SBN): the investor, the series held, those on offer. */
    class SbnPortfolio(
        val investor: Investor = Investor(),
        val isInvestorRegistered: Boolean = false,
        val owned: List<SbnRetail> = emptyList(),
        val offers: List<SbnRetailOrderProduct> = emptyList(),
    )

    fun sbnPortfolio(): SbnPortfolio = api.post("/sbn/portfolio", null)

    /** Registers the customer as an SBN investor paying from and into [accountNumber]. */
    fun registerSbnInvestor(accountNumber: String): SbnPortfolio =
        api.post("/sbn/investor/register", AccountRequest(accountNumber))

    private class AccountRequest(val accountNumber: String)
    private class HistoryRequest(val type: String, val code: String, val page: Int)
    private class CategoryList(val categories: List<Category> = emptyList())
    private class HistoryList(val transactions: List<HistoryLine> = emptyList())
    private class CodeRequest(val code: String)
    private class ReferenceRequest(val referenceNumber: String)
    private class SectionRequest(val referenceNumber: String, val code: String, val value: String)
    private class AnswerRequest(val referenceNumber: String, val answers: Map<String, String>)
    private class QuestionList(val questions: List<Question> = emptyList())
}
