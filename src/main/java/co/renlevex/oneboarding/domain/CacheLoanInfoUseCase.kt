/*
 * Sends the segment, loan request and loan summary held in a RequestCacheLoanInfo to the
 * repository's cacheLoanInfo and returns its ResultCall of SCacheUserInfo. build is the UseCase
 * entry point and simply delegates to cacheLoanInfo.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestCacheLoanInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class CacheLoanInfoUseCase(val appRepository: BaseAppRepository): UseCase<RequestCacheLoanInfo, SCacheUserInfo>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: RequestCacheLoanInfo): ResultCall<SCacheUserInfo> {
        return cacheLoanInfo(param as RequestCacheLoanInfo)

    }

    /**
     * Get ResultCall of SCacheUserInfo
     *
     * @param params request with segment, loan request and loan summary
     */
    protected suspend fun cacheLoanInfo(params: RequestCacheLoanInfo): ResultCall<SCacheUserInfo> {
        // The argument order is segment, loanRequest, loanSummary, and the repository result is
        // neither inspected nor mapped.
        return appRepository.cacheLoanInfo(params.segment, params.loanRequest, params.loanSummary)

    }
}
