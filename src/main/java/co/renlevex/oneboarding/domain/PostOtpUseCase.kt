/*
 * Wraps OTP handling around the repository. build validates an entered code and returns the
 * validation ResultCall, while requestResendOtp asks for a new code.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SResendValidationCode
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SValidatePasscode

class PostOtpUseCase(val appRepository: AppRepository) : UseCase<String, SValidatePasscode>() {
    override suspend fun build(params: String): ResultCall<SValidatePasscode> {
        return appRepository.requestValidateOtp(params)
    }

    /**
     * This sits outside UseCase's build path, so callers invoke it directly. It takes no input and
     * returns its own result type.
     */
    suspend fun requestResendOtp(): ResultCall<SResendValidationCode> {
        return appRepository.requestResendOtp()
    }
}
