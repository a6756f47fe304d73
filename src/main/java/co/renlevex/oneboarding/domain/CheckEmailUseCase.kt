/*
 * Passes an email String to the repository's requestCheckEmail and returns its ResultCall of
 * SAccountOnBoardingValidateEmail. It depends on AppRepository rather than the BaseAppRepository
 * type most other use cases here take.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingValidateEmail

class CheckEmailUseCase(val appRepository: AppRepository): UseCase<String, SAccountOnBoardingValidateEmail>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: String): ResultCall<SAccountOnBoardingValidateEmail> {
        return checkEmail(param as String)

    }

    /**
     * Get ResultCall of SAccountOnBoardingValidateEmail
     *
     * @param email String
     */
    protected suspend fun checkEmail(email: String): ResultCall<SAccountOnBoardingValidateEmail> {
        // The String reaches the repository exactly as given, with no format check in this class.
        return appRepository.requestCheckEmail(email)

    }
}
