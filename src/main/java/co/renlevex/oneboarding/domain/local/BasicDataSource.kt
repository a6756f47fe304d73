/*
 * Keeps the onboarding form state for one flow in a key-value cache. Each property delegates to
 * LocalCache under a key made of a fixed dotted prefix plus a suffix that LocalKey.getPagePathKey
 * derives from the flow, so two flows never share an entry. deleteAllCache removes those entries
 * by rebuilding the same key strings by hand. Its list must therefore stay in step with the
 * delegates: a key left off it survives a clear.
 */
package co.renlevex.oneboarding.domain.local

import co.renlevex.oneboarding.model.Address
import co.renlevex.oneboarding.model.Agreement
import co.renlevex.oneboarding.model.BoInfoData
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
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PersonalInfo
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.model.SubProductMonoline
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.ui.card.CardDeliveryVM
import co.renlevex.oneboarding.ui.card.DeliveryAddressVM
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.LocalKey
import co.renlevex.oneboarding.web_service_sl.shutil.Type

/**
 * Every overridden property reads and writes through the cache, so a new instance built for the
 * same flow sees the values an earlier instance stored.
 */
class BasicDataSource(val flow: Flow): BaseLocalDataSource, BoDataSource {

    // Suffix that keeps each flow's cache entries apart
    private val postFixName: String = LocalKey.getPagePathKey(flow)

    /**
     * The key prefix does not always match the property name. Here pagePath is stored as
     * ".breadCrumb", and deleteAllCache has to use that prefix.
     */
    override var pagePath: String by LocalCache(".breadCrumb$postFixName", "")
    override var userInfo: UserInfo by LocalCache(".userInfo$postFixName", UserInfo())
    override var occupationInfo: OccupationInfo by LocalCache(".occupationInfo$postFixName", OccupationInfo())
    override var userFinanceInfoData: FinanceInfoData by LocalCache(".userFinanceInfo$postFixName", FinanceInfoData())
    override var userKtpInfo: KtpData by LocalCache(".userKtpInfo$postFixName", KtpData())
    override var accountType: AccountType by LocalCache(".accountType$postFixName", AccountType.USER_OWN)
    override var personalInfo: PersonalInfo by LocalCache(".personalInfo$postFixName", PersonalInfo())
    /**
     * The starting address carries the ktp value of Type.CardDeliveryLocation as its address type,
     * not an empty address.
     */
    override var mailAddress: Address by LocalCache(".mailAddress$postFixName", Address(addressType = Type.CardDeliveryLocation.ktp))
    override var promoCode: String by LocalCache(".promoCode$postFixName", "")
    override var packageKey: String by LocalCache(".packageKey$postFixName", "")
    override var noOccupation: Boolean by LocalCache(".noOccupation$postFixName", false)
    override var npwpFile: PhotoData by LocalCache(".npwpFile$postFixName", PhotoData())
    override var ktpFile: PhotoData by LocalCache(".ktpFile$postFixName", PhotoData())
    override var addressType: DeliveryAddressVM.AddressDeliveryType by LocalCache(".addressType$postFixName", DeliveryAddressVM.AddressDeliveryType.NONE)
    override var cardDeliveryType: CardDeliveryVM.CardDeliveryType by LocalCache(".cardDeliveryType$postFixName", CardDeliveryVM.CardDeliveryType.COURIER)
    override var selectedCard: List<CardData> by LocalCache(".selectedCard$postFixName", listOf())
    override var alreadyHaveCard: Boolean by LocalCache(".alreadyHaveCard$postFixName", false)
    /**
     * CustomerAccount has no no-argument form here, so the starting value passes eight empty
     * strings.
     */
    override var customerAccount: CustomerAccount by LocalCache(".customerAccount$postFixName", CustomerAccount("", "", "", "", "", "", "", ""))
    override var tncKey: String by LocalCache(".tncKey$postFixName", "")
    override var tncAgreement: List<Agreement> by LocalCache(".tncAgreement$postFixName", listOf())
    override var domicileAddress: DomicileInfo by LocalCache(".domicileAddress$postFixName", DomicileInfo())
    override var ktpAddress: KtpInfo by LocalCache(".ktpAddress$postFixName", KtpInfo())
    override var incomeDocumentType: DocumentInfo by LocalCache(".incomeDocumentType$postFixName", DocumentInfo())
    /**
     * The starting value is an ArrayList, but the property is typed as a read-only List, so
     * callers replace the whole list rather than change it in place.
     */
    override var incomeDocumentList: List<IncomeDocument> by LocalCache(".incomeDocumentList$postFixName", arrayListOf())
    /**
     * Stored under ".subProductSelect", not a name built from subProductKPR. Only a KPR clear
     * removes this entry.
     */
    override var subProductKPR: SubProductMonoline by LocalCache(".subProductSelect$postFixName", SubProductMonoline("", "", "", "", "", emptyList<Option>(), emptyList<Option>()))
    override var subProductKPRList: List<SubProductMonoline> by LocalCache(".subProductList$postFixName", arrayListOf())
    override var loanCalculator: LoanCalculator by LocalCache(".loanCalculator$postFixName", LoanCalculator())
    /**
     * Stored under ".summaryCalculator". LoanInfoData is given five empty strings as its starting
     * value.
     */
    override var summaryLoanCalculator: LoanInfoData by LocalCache(".summaryCalculator$postFixName", LoanInfoData("", "", "", "", ""))
    /**
     * The bo fields reuse the user model types under their own keys, so the two sets of data are
     * kept apart.
     */
    override var boOccupationInfo: OccupationInfo by LocalCache(".boOccupationInfo$postFixName", OccupationInfo())
    override var boKtpInfo: KtpData by LocalCache(".boKtpInfo$postFixName", KtpData())
    override var boFinanceInfo: FinanceInfoData by LocalCache(".boFinanceInfo$postFixName", FinanceInfoData())
    override var boInfoData: BoInfoData by LocalCache(".boInfo$postFixName", BoInfoData())
    override var boKtpFile: PhotoData by LocalCache(".boKtpFile$postFixName", PhotoData())
    override var passportFile: PhotoData by LocalCache(".passportFile$postFixName", PhotoData())

    /**
     * The suffix comes from the flow argument, not from this instance's flow, so one instance can
     * clear the entries of any flow. For example, calling deleteAllCache(Flow.KPR) on a CC
     * instance removes the KPR keys.
     */
    override fun deleteAllCache(flow: Flow) {
        // This must match the suffix that postFixName produces, or the removals miss the stored
        // entries.
        val postFixNameBase = LocalKey.getPagePathKey(flow)

        // The order of removals does not matter, because each call drops one independent key.
        LocalCache.removeData(".breadCrumb$postFixNameBase")
        LocalCache.removeData(".userInfo$postFixNameBase")
        LocalCache.removeData(".occupationInfo$postFixNameBase")
        LocalCache.removeData(".userFinanceInfo$postFixNameBase")
        LocalCache.removeData(".userKtpInfo$postFixNameBase")
        LocalCache.removeData(".accountType$postFixNameBase")
        LocalCache.removeData(".personalInfo$postFixNameBase")
        LocalCache.removeData(".mailAddress$postFixNameBase")
        LocalCache.removeData(".promoCode$postFixNameBase")
        LocalCache.removeData(".packageKey$postFixNameBase")
        LocalCache.removeData(".noOccupation$postFixNameBase")
        LocalCache.removeData(".npwpFile$postFixNameBase")
        LocalCache.removeData(".ktpFile$postFixNameBase")
        LocalCache.removeData(".addressType$postFixNameBase")
        LocalCache.removeData(".cardDeliveryType$postFixNameBase")
        LocalCache.removeData(".selectedCard$postFixNameBase")
        LocalCache.removeData(".alreadyHaveCard$postFixNameBase")
        LocalCache.removeData(".customerAccount$postFixNameBase")
        LocalCache.removeData(".tncKey$postFixNameBase")
        LocalCache.removeData(".tncAgreement$postFixNameBase")
        LocalCache.removeData(".domicileAddress$postFixNameBase")
        LocalCache.removeData(".ktpAddress$postFixNameBase")
        LocalCache.removeData(".incomeDocumentType$postFixNameBase")
        LocalCache.removeData(".incomeDocumentList$postFixNameBase")

        // The bo entries are removed for every flow, like the user entries above.
        LocalCache.removeData(".boOccupationInfo$postFixNameBase")
        LocalCache.removeData(".boKtpInfo$postFixNameBase")
        LocalCache.removeData(".boFinanceInfo$postFixNameBase")
        LocalCache.removeData(".boInfo$postFixNameBase")
        LocalCache.removeData(".boKtpFile$postFixNameBase")
        LocalCache.removeData(".passportFile$postFixNameBase")

        // ".signatureFile" has no flow suffix, so all flows share it. It is removed only when CC
        // is cleared.
        if (flow == Flow.CC){
            LocalCache.removeData(".signatureFile")
        }

        // The four loan keys are removed only for KPR. Clearing any other flow leaves whatever is
        // stored under these keys with that flow's suffix.
        if (flow == Flow.KPR){
            LocalCache.removeData(".subProductSelect$postFixNameBase")
            LocalCache.removeData(".subProductList$postFixNameBase")
            LocalCache.removeData(".loanCalculator$postFixNameBase")
            LocalCache.removeData(".summaryCalculator$postFixNameBase")
        }
    }
}
