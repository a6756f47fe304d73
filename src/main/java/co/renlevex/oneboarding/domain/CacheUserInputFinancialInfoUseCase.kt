/*
 * Hands a user-entered FinanceInfoData as-is to the repository's cacheUserInputFinancialInfo and
 * returns that call's ResultCall of SCacheUserInfo. build, invoked through UseCase, delegates to
 * cacheUserInputFinancialInfo.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.FinanceInfoData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class CacheUserInputFinancialInfoUseCase(val appRepository: BaseAppRepository): UseCase<FinanceInfoData, SCacheUserInfo>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: FinanceInfoData): ResultCall<SCacheUserInfo> {
        return cacheUserInputFinancialInfo(param as FinanceInfoData)

    }

    /**
     * Get ResultCall of SCacheUserInfo
     *
     * @param params financial info entered by the user
     */
    protected suspend fun cacheUserInputFinancialInfo(params: FinanceInfoData): ResultCall<SCacheUserInfo> {
        // The whole model is the parameter, so no request wrapper is unpacked, and the repository
        // result passes back unchanged.
        return appRepository.cacheUserInputFinancialInfo(params)

    }
}
