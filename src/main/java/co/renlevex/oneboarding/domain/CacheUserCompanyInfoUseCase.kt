/*
 * Forwards the company info and occupation info of a RequestCompanyInfo to the repository's
 * cacheUserCompanyInfo and returns the ResultCall of SCacheUserInfo it produces. build, the
 * UseCase entry point, only calls cacheUserCompanyInfo, which unpacks the request.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestCompanyInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class CacheUserCompanyInfoUseCase(val appRepository: BaseAppRepository): UseCase<RequestCompanyInfo, SCacheUserInfo>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: RequestCompanyInfo): ResultCall<SCacheUserInfo> {
        return cacheUserCompanyInfo(param as RequestCompanyInfo)

    }

    /**
     * Get ResultCall of SCacheUserInfo
     *
     * @param params request with company info and occupation info
     */
    protected suspend fun cacheUserCompanyInfo(params: RequestCompanyInfo): ResultCall<SCacheUserInfo> {
        // companyInfo is passed before occupationInfo, and nothing here catches or maps the
        // outcome.
        return appRepository.cacheUserCompanyInfo(params.companyInfo, params.occupationInfo)

    }
}
