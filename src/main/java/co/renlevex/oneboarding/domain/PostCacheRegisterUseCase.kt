/*
 * Sends the registration data held in a RequestCacheRegister to the repository's caching call and
 * returns the SCacheUserInfo ResultCall it produces.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestCacheRegister
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo

class PostCacheRegisterUseCase(val appRepository: AppRepository) :
    UseCase<RequestCacheRegister, SCacheUserInfo>() {
    /**
     * The request is unpacked into positional arguments in the order user info, promo code,
     * selected cards, and this order must match cacheUserInfoInput.
     */
    override suspend fun build(params: RequestCacheRegister): ResultCall<SCacheUserInfo> {
        return appRepository.cacheUserInfoInput(params.userInfo, params.promoCode, params.listSelectedCard)
    }
}
