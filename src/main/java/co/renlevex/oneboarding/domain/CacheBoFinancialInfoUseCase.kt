/*
 * Forwards the BO info and BO finance info of a RequestBoFinancialInfo to the repository's
 * cacheBoFinancialInfo and returns its ResultCall of SCacheUserInfo unchanged. build, the UseCase
 * entry point, only delegates to cacheBoFinancialInfo, which splits the request into the two
 * arguments.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestBoFinancialInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class CacheBoFinancialInfoUseCase(val appRepository: BaseAppRepository): UseCase<RequestBoFinancialInfo, SCacheUserInfo>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: RequestBoFinancialInfo): ResultCall<SCacheUserInfo> {
        return cacheBoFinancialInfo(param as RequestBoFinancialInfo)

    }

    /**
     * Get ResultCall of SCacheUserInfo
     *
     * @param params request with BO info and BO finance info
     */
    protected suspend fun cacheBoFinancialInfo(params: RequestBoFinancialInfo): ResultCall<SCacheUserInfo> {
        // boInfoData goes first and boFinanceInfoData second, in the repository call's parameter
        // order.
        return appRepository.cacheBoFinancialInfo(params.boInfoData, params.boFinanceInfoData)

    }
}
