package navigation

import com.brivevex.byon.core.model.local.BancassuranceData
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.TncAgreement
import dk.PageType
import dx.NextAction
import eazyprolife.FooterDefaults

/** EazyProLife's screen (BancassuranceEazyProLifeActivity): its steps ask it for the next one. */
interface EazyProLifeNavigator {
    fun navigateToDisclaimer(disclaimer: List<TncAgreement>)
    fun navigateToChurningQuestion(pageData: BancassuranceData, actionNext: FooterDefaults)
    fun navigateToTncPage(pageType: PageType, pageData: TncAgreement, pageTitle: String, actionNext: NextAction)
    fun navigateToPurchaseSummary(data: PurchaseSummaryData)
    fun navigateToSourceOfFund()
}
