/*
 * Fetches occupation questions as an SAllQuestions ResultCall from the repository's
 * requestAllOccupationQuestion. build forwards the RequestAllOccupationQuestion to
 * getAllOccupationQuestion, which reads a single field from it.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestAllOccupationQuestion
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAllQuestions

class GetAllOccupationQuestionUseCase(val appRepository: BaseAppRepository): UseCase<RequestAllOccupationQuestion, SAllQuestions>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: RequestAllOccupationQuestion): ResultCall<SAllQuestions> {
        return getAllOccupationQuestion(param as RequestAllOccupationQuestion)

    }

    /**
     * Get ResultCall of SAllQuestions
     *
     * @param param RequestAllOccupationQuestion
     */
    protected suspend fun getAllOccupationQuestion(param: RequestAllOccupationQuestion): ResultCall<SAllQuestions> {

        // Only isBio is read from the request, so it alone decides what the repository is asked
        // for.
        return appRepository.requestAllOccupationQuestion(param.isBio)

    }
}
