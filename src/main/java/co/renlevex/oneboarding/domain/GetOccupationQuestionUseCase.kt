/*
 * Gets an occupation question by passing the last question code, last answer code and bio flag of
 * a RequestOccupationQuestion to the repository's requestOccupationQuestion, returning its
 * ResultCall of SAccountOnBoardingOccupationQuestion. build, the UseCase entry point, only
 * delegates to getOccupationQuestion.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestOccupationQuestion
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingOccupationQuestion

class GetOccupationQuestionUseCase(val appRepository: BaseAppRepository): UseCase<RequestOccupationQuestion, SAccountOnBoardingOccupationQuestion>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: RequestOccupationQuestion): ResultCall<SAccountOnBoardingOccupationQuestion> {
        return getOccupationQuestion(param as RequestOccupationQuestion)

    }

    /**
     * Get ResultCall of SAccountOnBoardingOccupationQuestion
     *
     * @param params request with last question code, last answer code and bio flag
     */
    protected suspend fun getOccupationQuestion(params: RequestOccupationQuestion): ResultCall<SAccountOnBoardingOccupationQuestion> {
        // The argument order is lastQuestionCode, lastAnswerCode, isBio, so swapping the two codes
        // would send each value under the other's parameter.
        return appRepository.requestOccupationQuestion(params.lastQuestionCode, params.lastAnswerCode, params.isBio)

    }
}
