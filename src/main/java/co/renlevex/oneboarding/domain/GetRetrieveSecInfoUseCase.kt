/*
 * Turns the repository's secure-info retrieval into a use case with no parameters that returns its
 * ResultCall directly.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveSecure

/**
 * Typed to AppRepository, unlike the use cases built on BaseAppRepository.
 */
class GetRetrieveSecInfoUseCase(private val appRepository: AppRepository) :
    UseCase<Unit, SRetrieveSecure>() {

    override suspend fun build(params: Unit): ResultCall<SRetrieveSecure> {
        return appRepository.retrieveSecInfo()
    }
}
