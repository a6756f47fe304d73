package fundcatalog

import com.brivevex.byon.domain.model.MutualFundDetail
import com.brivevex.onemobileapp.R
import resource.AmountFormatter
import android.content.Context

/** A fund as the catalog lists it: its name, then its category, NAV and minimum purchase. */
fun MutualFundDetail.describe(context: Context) = "${wealthAsset.productName}\n" + context.getString(
    R.string.fund_line,
    wealthAsset.productCategory,
    AmountFormatter.formatAmount(navAmount.toDouble(), true),
    AmountFormatter.formatCurrency(wealthAsset.productCurrency, minLumpsump.toDouble())
)
