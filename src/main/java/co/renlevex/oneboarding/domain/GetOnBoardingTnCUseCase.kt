/*
 * Fetches the onboarding TnC as an SAccountOnBoardingTnC ResultCall from the repository's
 * argument-free requestAccountOnBoardingTnC. With Unit as input, build only delegates to
 * getOnBoardingTnC, and no caller data reaches the repository.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingTnC

class GetOnBoardingTnCUseCase(val appRepository: BaseAppRepository): UseCase<Unit, SAccountOnBoardingTnC>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: Unit): ResultCall<SAccountOnBoardingTnC> {
        return getOnBoardingTnC(param as Unit)

    }

    /**
     * get onboarding TnC SAccountOnBoardingTnC
     *
     */
    protected suspend fun getOnBoardingTnC(param: Unit): ResultCall<SAccountOnBoardingTnC> {
        return appRepository.requestAccountOnBoardingTnC()

    }
}
