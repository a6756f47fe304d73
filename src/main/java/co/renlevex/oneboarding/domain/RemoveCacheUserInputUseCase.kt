/*
 * Adapts the repository call that removes cached user input into a UseCase that takes no input and
 * returns the repository's ResultCall unchanged.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRemoveCacheUserInput

class RemoveCacheUserInputUseCase(val appRepository: BaseAppRepository) : UseCase<Unit, SAccountOnBoardingRemoveCacheUserInput>() {
    /**
     * The Unit parameter is ignored and exists only to fit the UseCase type.
     */
    override suspend fun build(param: Unit): ResultCall<SAccountOnBoardingRemoveCacheUserInput> = appRepository.removeCacheUserInput()
}
