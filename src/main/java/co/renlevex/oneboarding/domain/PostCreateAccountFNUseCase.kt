/*
 * Issues the repository's create-account request for a single String input and returns its
 * ResultCall as received.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCreateAccountFN

class PostCreateAccountFNUseCase(val appRepository: BaseAppRepository) :
    UseCase<String, SAccountOnBoardingCreateAccountFN>() {

    /**
     * The String goes straight through, and nothing here checks for an empty or blank value.
     */
    override suspend fun build(params: String): ResultCall<SAccountOnBoardingCreateAccountFN> {
        return appRepository.requestCreateAccountFN(params)
    }
}
