/*
 * Checks a username through the repository's validation request, taking the username as a plain
 * String and returning its ResultCall.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateUsername

class PostValidateUsernameUseCase(val appRepository: BaseAppRepository) :
    UseCase<String, SAccountOnBoardingValidateUsername>() {

    /**
     * No trimming or format check happens before the call.
     */
    override suspend fun build(params: String): ResultCall<SAccountOnBoardingValidateUsername> {
        return appRepository.requestValidateUserName(params)
    }
}
