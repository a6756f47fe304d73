package ronpurchase

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.BondsRonSpec
import com.brivevex.byon.domain.model.BondsRonTermSheet
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.DescriptionListSection
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import ronbonds.RonContract
import simplepage.SimpleDetailFragment

/**
 * RON's first step: the bond that is pledged and the repo the bank offers on it (amount, rate,
 * tenor); going on shows its term sheet.
 */
class RonPurchaseFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val capability = BundleCompat.getParcelable(args, ".bonds-asset-data", BondsTransactionCapability::class.java)
            ?: BondsTransactionCapability()
        val spec = BundleCompat.getParcelable(args, ".ron-bonds-data", BondsRonSpec::class.java) ?: BondsRonSpec()
        val ron = spec.ron
        val currency = ron.currency.ifEmpty { capability.productCurrency }
        toolbarActivity.setToolbarTitle(getString(R.string.ron))
        show(
            capability.productName.ifEmpty { ron.productName },
            listOf(
                capability.securityNumber.ifEmpty { ron.securityNumber },
                AmountFormatter.formatCurrency(currency, ron.amount.toDouble(), true),
                "${ron.repoInterest.toPlainString()} %",
                ron.maturityDateInIso
            ) + ron.descriptions.map { "${it.title}: ${it.value}" },
            getString(R.string.continue_text)
        ) {
            // The term sheet sets out the repo's own lines, the bond first.
            val termSheet = BondsRonTermSheet(
                listOf(DescriptionListSection(ron.productName.ifEmpty { capability.productName }, ron.descriptions + spec.summaryNotes))
            )
            (requireActivity() as RonContract).openTermSheet(spec, termSheet)
        }
    }
}
