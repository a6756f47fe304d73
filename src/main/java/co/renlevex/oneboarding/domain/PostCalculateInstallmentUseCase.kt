/*
 * Forwards a RequestCalculateInstallment to the repository's installment calculation and returns
 * its ResultCall without changes.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestCalculateInstallment
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCalculateInstallment

class PostCalculateInstallmentUseCase(val appRepository: BaseAppRepository) :
    UseCase<RequestCalculateInstallment, SAccountOnBoardingCalculateInstallment>() {
    override suspend fun build(params: RequestCalculateInstallment): ResultCall<SAccountOnBoardingCalculateInstallment> {
        // Named arguments tie each request field to the parameter with the same name, so the call
        // stays correct if the repository reorders its parameters. A field added to the request
        // needs a matching argument here.
        return appRepository.requestCalculateInstallment(
            segment = params.segment, propertyType = params.propertyType, propertyCost = params.propertyCost,
            plafonRequested = params.plafonRequested, tenor = params.tenor
        )
    }
}
