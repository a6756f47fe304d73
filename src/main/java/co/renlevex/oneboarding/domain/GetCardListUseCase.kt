/*
 * Requests the card selection for a given checkId from the repository's requestCardSelection and
 * returns its ResultCall of SAccountOnBoardingCardSelection. build, the UseCase entry point,
 * forwards its String parameter to getCardList as the checkId.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCardSelection

class GetCardListUseCase(val appRepository: BaseAppRepository): UseCase<String, SAccountOnBoardingCardSelection>(){

    @Suppress("UNCHECKED_CAST")
    override suspend fun build(param: String): ResultCall<SAccountOnBoardingCardSelection> {
        return getCardList(param as String)

    }

    /**
     * check get card list ResultCall of SAccountOnBoardingCardSelection
     *
     * @param checkId String
     */
    protected suspend fun getCardList(checkId: String): ResultCall<SAccountOnBoardingCardSelection> {
        // The checkId is passed unchanged, and blank or empty ids are not filtered here.
        return appRepository.requestCardSelection(checkId)

    }
}
