/*
 * Runs the repository's info-input registration from a RequestRegister. createParam builds that
 * request from three strings, so callers can pass its result into the use case.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestRegister
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SInfoInput

class PostRegisterUseCase(val appRepository: AppRepository) : UseCase<RequestRegister, SInfoInput>() {
    override suspend fun build(params: RequestRegister): ResultCall<SInfoInput> {
        return appRepository.requestInfoInput(params.name, params.email, params.phoneNumber)
    }

    /**
     * The arguments go to RequestRegister by position in the order name, email, phone number, the
     * same order build reads them back out.
     */
    fun createParam(name: String, email: String, phoneNumber: String): RequestRegister {
        return RequestRegister(name, email, phoneNumber)
    }
}
