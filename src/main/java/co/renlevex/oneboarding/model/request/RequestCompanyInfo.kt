/*
 * Pairs a CompanyInfo with an OccupationInfo in one request; neither may be null.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.model.CompanyInfo
import co.renlevex.oneboarding.model.OccupationInfo

data class RequestCompanyInfo(
    val companyInfo: CompanyInfo,
    val occupationInfo: OccupationInfo
)
