/*
 * Sends the identity data in a RequestCheckNik to the repository's NIK inquiry and returns that
 * ResultCall unchanged.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestCheckNik
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.SAccountOnBoardingInquiryCheckNIK

class PostInquiryCheckNikUseCase(val appRepository: BaseAppRepository) :
    UseCase<RequestCheckNik, SAccountOnBoardingInquiryCheckNIK>() {

    override suspend fun build(params: RequestCheckNik): ResultCall<SAccountOnBoardingInquiryCheckNIK> {
        // The nine fields are passed by position in exactly this order. If two neighbouring
        // parameters share a type, swapping them still compiles but sends each value to the wrong
        // field.
        return appRepository.requestInquiryCheckNik(
                params.nik,
                params.motherMaiden ,
                params.ktpType,
                params.fullName,
                params.dateOfBirth,
                params.genderType,
                params.education ,
                params.religion ,
                params.maritalStatus
        )
    }
}
