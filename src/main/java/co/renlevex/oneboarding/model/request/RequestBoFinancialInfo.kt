/*
 * Pairs a BoInfoData and a FinanceInfoData into one immutable request model, and both are
 * required.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.FinanceInfoData

data class RequestBoFinancialInfo(
    val boInfoData: BoInfoData,
    val boFinanceInfoData: FinanceInfoData
)
