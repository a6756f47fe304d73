package bondlisting

import android.content.Context
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.onemobileapp.R
import resource.AmountFormatter

/** A bond as the catalog lists it: its name, then its coupon, price and maturity. */
fun BondsTransactionCapability.describe(context: Context) = "$productName\n" + context.getString(
    R.string.bond_line, couponRate.stripTrailingZeros().toPlainString(), AmountFormatter.formatAmount(navAmount.toDouble(), true), maturityDateInIso
)
