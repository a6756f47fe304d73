/*
 * Passes a DomicileInfo straight to the repository's requestCacheDomicileAddress and returns the
 * resulting ResultCall of SCacheUserInfo. build, called through UseCase, delegates to
 * cacheDomicileAddress without changing the value.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.DomicileInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class CacheDomicileAddressUseCase(val appRepository: BaseAppRepository): UseCase<DomicileInfo, SCacheUserInfo>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: DomicileInfo): ResultCall<SCacheUserInfo> {
        return cacheDomicileAddress(param as DomicileInfo)

    }

    /**
     * Get ResultCall of SCacheUserInfo
     *
     * @param params domicile info
     */
    protected suspend fun cacheDomicileAddress(params: DomicileInfo): ResultCall<SCacheUserInfo> {
        // The model object itself is the parameter, unlike the request-wrapper use cases, so no
        // fields are unpacked here.
        return appRepository.requestCacheDomicileAddress(params)

    }
}
