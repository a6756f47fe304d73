/*
 * Groups a segment string with a LoanCalculator request and a LoanInfoData summary in one request
 * model.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.LoanInfoData

data class RequestCacheLoanInfo(
    val segment: String,
    val loanRequest: LoanCalculator,
    val loanSummary: LoanInfoData
)
