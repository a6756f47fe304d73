/*
 * Looks up postal-code data by passing the four address levels in a RequestSearchAddress to the
 * repository, and returns the SSearchPostalCode ResultCall.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestSearchAddress
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SSearchPostalCode

class PostSearchAddressUseCase(val appRepository: BaseAppRepository) :
    UseCase<RequestSearchAddress, SSearchPostalCode>() {

    override suspend fun build(params: RequestSearchAddress): ResultCall<SSearchPostalCode> {
        // The values are passed by position from province down to sub-district, so this order must
        // match requestSearchAddress.
        return appRepository.requestSearchAddress(
            params.province, params.city,
            params.district, params.subDistrict
        )
    }
}
