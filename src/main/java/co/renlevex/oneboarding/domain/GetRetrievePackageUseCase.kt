/*
 * Wraps the repository's retrieve-package request as a use case with no input, so callers pass
 * Unit and get the repository's ResultCall back unchanged.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrievePackage

class GetRetrievePackageUseCase(val appRepository: BaseAppRepository) :
    UseCase<Unit, SAccountOnBoardingRetrievePackage>() {

    /**
     * The Unit params value is never read, so no input reaches the request.
     */
    override suspend fun build(params: Unit): ResultCall<SAccountOnBoardingRetrievePackage> {
        return appRepository.requestRetrievePackage()
    }
}
