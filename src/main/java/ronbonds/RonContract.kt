package ronbonds

import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.BondsRonTermSheet

/** What the RON (repo of bonds) steps ask of their screen (RonActivity). */
interface RonContract {
    fun openOverview()
    fun openTermSheet(dataRonBonds: BondsRonSpec, data: BondsRonTermSheet)
    fun openPurchaseSummary(data: PurchaseSummaryData)
}
