/*
 * Retrieves the source-of-fund data for a checkId from the repository's requestSourceFund and
 * returns its ResultCall of SAccountOnBoardingRetrieveSourceOfFund. build, the UseCase entry
 * point, forwards its String parameter to getFinanceRetrieveSource.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveSourceOfFund

class GetFinanceRetrieveSourceUseCase(val appRepository: BaseAppRepository): UseCase<String, SAccountOnBoardingRetrieveSourceOfFund>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: String): ResultCall<SAccountOnBoardingRetrieveSourceOfFund> {
        return getFinanceRetrieveSource(param as String)

    }

    /**
     * Get ResultCall of SAccountOnBoardingRetrieveSourceOfFund
     *
     * @param checkId String
     */
    protected suspend fun getFinanceRetrieveSource(checkId: String): ResultCall<SAccountOnBoardingRetrieveSourceOfFund> {
        // The checkId String goes to the repository unchanged, and the result is not mapped.
        return appRepository.requestSourceFund(checkId)

    }
}
