/*
 * Calls the repository's requestCacheChecking with a Boolean flag and returns its ResultCall of
 * SAccountOnBoardingCacheChecking.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCacheChecking

/**
 * The repository is private and typed as AppRepository rather than BaseAppRepository, so only an
 * AppRepository can be injected.
 */
class GetCacheCheckingUseCase (private val appRepository: AppRepository): UseCase<Boolean, SAccountOnBoardingCacheChecking>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: Boolean): ResultCall<SAccountOnBoardingCacheChecking> {
        return getCacheChecking(param)

    }

    /**
     * Get ResultCall of SAccountOnBoardingCacheChecking
     *
     * @param param Boolean
     */
    protected suspend fun getCacheChecking(param: Boolean): ResultCall<SAccountOnBoardingCacheChecking> {
        return appRepository.requestCacheChecking(param)

    }

}
