/*
 * Exposes the repository's retrieve-params request as a use case that takes no input and returns
 * its ResultCall as it is.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams

class GetRetrieveParamsUseCase(val appRepository: BaseAppRepository) :
    UseCase<Unit, SRetrieveParams>() {

    /**
     * The params argument is ignored because the request takes no arguments.
     */
    override suspend fun build(params: Unit): ResultCall<SRetrieveParams> {
        return appRepository.requestRetrieveParams()
    }
}
