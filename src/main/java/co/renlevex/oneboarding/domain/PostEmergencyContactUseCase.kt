/*
 * Passes emergency contact details from a RequestEmergencyContact to the repository's caching
 * call. It returns an SCacheUserInfo ResultCall, the same result type the registration cache use
 * case returns.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestEmergencyContact
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class PostEmergencyContactUseCase(val appRepository: BaseAppRepository) :
    UseCase<RequestEmergencyContact, SCacheUserInfo>() {

    override suspend fun build(params: RequestEmergencyContact): ResultCall<SCacheUserInfo> {
        // The arguments are positional, so their order must match cacheUserInputEmergencyContact's
        // parameters.
        return appRepository.cacheUserInputEmergencyContact(
            params.mailAddress, params.emergencyInfo,
            params.listSelectedCard, params.alreadyHaveGPNCard
        )
    }
}
