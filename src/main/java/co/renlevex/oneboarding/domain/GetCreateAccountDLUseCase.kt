/*
 * Retrieves an SAccountOnBoardingCreateAccountDL through the repository's argument-free
 * requestCreateAccountDL and returns its ResultCall. Its input type is Unit, so callers pass Unit
 * and no caller data reaches the repository.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountDL

class GetCreateAccountDLUseCase(val appRepository: BaseAppRepository): UseCase<Unit, SAccountOnBoardingCreateAccountDL>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: Unit): ResultCall<SAccountOnBoardingCreateAccountDL> {
        return getCreateAccountDL(param as Unit)

    }

    /**
     * Get ResultCall of SAccountOnBoardingCreateAccountDL
     *
     */
    protected suspend fun getCreateAccountDL(param: Unit): ResultCall<SAccountOnBoardingCreateAccountDL> {
        return appRepository.requestCreateAccountDL()

    }
}
