/*
 * Returns the ResultCall of SAccountOnBoardingCheckAccStatus that the repository's
 * checkAccountCreation gives for the String passed in. build, the UseCase entry point, forwards
 * that String to checkAccountCreation unchanged.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCheckAccStatus

class CheckAccountCreationUseCase(val appRepository: BaseAppRepository): UseCase<String, SAccountOnBoardingCheckAccStatus>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: String): ResultCall<SAccountOnBoardingCheckAccStatus> {
        return checkAccountCreation(param as String)

    }

    /**
     * Get ResultCall of SAccountOnBoardingCheckAccStatus
     *
     * @param params String
     */
    protected suspend fun checkAccountCreation(params: String): ResultCall<SAccountOnBoardingCheckAccStatus> {
        // The String is not checked here, so an empty value still reaches the repository.
        return appRepository.checkAccountCreation(params)

    }
}
