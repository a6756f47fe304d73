package specdetail

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.ProductTenor
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleListFragment
import tandahadiah.TandaHoldHadiahListener

/** The gift's holds: each term with the amount held for it; the one tapped goes on in the hold's spec. */
class SpecDetailsFragment : SimpleListFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", Tanda360HoldSpec::class.java) ?: Tanda360HoldSpec()
        val gift = spec.selectedProductPackage
        toolbarActivity.setToolbarTitle(gift.title)
        showList(gift.productTenors.map(::describe)) {
            (requireActivity() as TandaHoldHadiahListener)
                .onSpecDetailsSelected(spec.copy(selectedProductPackage = gift.copy(selectedProductTenor = gift.productTenors[it])))
        }
    }

    private fun describe(tenor: ProductTenor) =
        getString(R.string.hold_months, tenor.tenor) + "\n" +
            AmountFormatter.formatCurrency(tenor.amount.currency.code, tenor.amount.value.toDouble())
}
