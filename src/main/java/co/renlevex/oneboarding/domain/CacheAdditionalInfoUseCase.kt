/*
 * Sends the user info and KTP info from one RequestCacheAdditionalInfo to the repository's
 * requestCacheAdditionalInfo and hands back its ResultCall of SCacheUserInfo. build is the UseCase
 * entry point and only forwards to cacheAdditionalInfo, which unpacks the request.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestCacheAdditionalInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class CacheAdditionalInfoUseCase(val appRepository: BaseAppRepository): UseCase<RequestCacheAdditionalInfo, SCacheUserInfo>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: RequestCacheAdditionalInfo): ResultCall<SCacheUserInfo> {
        return cacheAdditionalInfo(param as RequestCacheAdditionalInfo)

    }

    /**
     * Get ResultCall of SCacheUserInfo
     *
     * @param params request with user info and KTP info
     */
    protected suspend fun cacheAdditionalInfo(params: RequestCacheAdditionalInfo): ResultCall<SCacheUserInfo> {
        // The repository's ResultCall is returned unchanged, so any success or failure wrapping
        // comes from the repository.
        return appRepository.requestCacheAdditionalInfo(params.userInfo, params.ktpInfo)

    }
}
