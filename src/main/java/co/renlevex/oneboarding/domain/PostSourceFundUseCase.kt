/*
 * Fetches source-of-fund data for one String input through the repository and returns its
 * ResultCall as it is.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveSourceOfFund

class PostSourceFundUseCase(val appRepository: BaseAppRepository) :
    UseCase<String, SAccountOnBoardingRetrieveSourceOfFund>() {

    /**
     * The input is forwarded untouched, and this class does no handling for an empty string.
     */
    override suspend fun build(params: String): ResultCall<SAccountOnBoardingRetrieveSourceOfFund> {
        return appRepository.requestSourceFund(params)
    }
}
