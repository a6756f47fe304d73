/*
 * Fetches the product list via the repository's argument-free requestRetrieveProduct and returns
 * its ResultCall of SAccountOnBoardingRetrieveProduct. Its input type is Unit, so no caller data
 * reaches the repository, and it depends on AppRepository rather than BaseAppRepository.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveProduct

class GetListProductUseCase(val appRepository: AppRepository): UseCase<Unit, SAccountOnBoardingRetrieveProduct>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: Unit): ResultCall<SAccountOnBoardingRetrieveProduct> {
        return getListProduct(param as Unit)

    }

    /**
     * Get ResultCall of SAccountOnBoardingRetrieveProduct
     *
     * @param param Unit
     */
    protected suspend fun getListProduct(param: Unit): ResultCall<SAccountOnBoardingRetrieveProduct> {
        return appRepository.requestRetrieveProduct()

    }

}
