package retaildetail

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.brivevex.byon.domain.model.SbnRetailOrderProduct
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionActivity.TransactionType
import com.brivevex.byon.ui.product.primarybonds.transaction.SbnRetailTransactionCallbacks
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import simplepage.SimpleDetailFragment

/** An SBN series: its coupon, order limits and quota, and its terms; the button orders it (or redeems it early). */
class SbnRetailDetailFragment : SimpleDetailFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val product = BundleCompat.getParcelable(args, ".sbnOrderDetail", SbnRetailOrderProduct::class.java) ?: SbnRetailOrderProduct()
        val type = args.getSerializable(".sbnRetailTransactionType") as? TransactionType ?: TransactionType.BUY
        val currency = product.currencyCode.ifEmpty { "IDR" }
        toolbarActivity.setToolbarTitle(product.securityNumber)
        show(
            product.securityNumber,
            listOf(
                getString(R.string.sbn_coupon, product.couponRate.stripTrailingZeros().toPlainString()),
                getString(R.string.sbn_order_limits, AmountFormatter.formatCurrency(currency, product.minOrder.toDouble()), AmountFormatter.formatCurrency(currency, product.maxOrder.toDouble())),
                getString(R.string.sbn_quota, AmountFormatter.formatCurrency(currency, product.remainingInvestorQuota.toDouble()))
            ) + product.descriptions.map { "${it.title}: ${it.value}" } + product.footnote,
            getString(if (type == TransactionType.BUY) R.string.sbn_buy else R.string.sbn_early_redeem)
        ) {
            (requireActivity() as SbnRetailTransactionCallbacks).showSbnRetailForm(product, type)
        }
    }
}
