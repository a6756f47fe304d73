package rontermsheet

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.core.model.local.PurchaseSummaryData
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.BondsRonTermSheet
import com.brivevex.onemobileapp.R
import ronbonds.RonContract
import simplepage.SimpleDetailFragment

/** The RON's term sheet, section by section; agreeing goes on to the purchase summary. */
class RonTermSheetFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val termSheet = BundleCompat.getParcelable(args, ".bonds-asset-data", BondsRonTermSheet::class.java) ?: BondsRonTermSheet()
        val spec = BundleCompat.getParcelable(args, ".ron-bonds-data", BondsRonSpec::class.java) ?: BondsRonSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.term_sheet))
        show(
            spec.ron.productName,
            termSheet.descriptionListSections.flatMap { section -> listOf(section.title) + section.descriptions.map { "${it.title}: ${it.value}" } },
            getString(R.string.agree)
        ) { (requireActivity() as RonContract).openPurchaseSummary(PurchaseSummaryData(ronBondsData = spec)) }
    }
}
