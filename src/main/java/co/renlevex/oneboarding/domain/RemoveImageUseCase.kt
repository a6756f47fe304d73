/*
 * Adapts the repository's remove-image request into a UseCase whose list of strings is passed
 * straight to the repository, returning its ResultCall as is.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRemoveImage
import java.util.ArrayList

class RemoveImageUseCase(val appRepository: BaseAppRepository) : UseCase<ArrayList<String>, SAccountOnBoardingRemoveImage>() {
    override suspend fun build(param: ArrayList<String>): ResultCall<SAccountOnBoardingRemoveImage> = appRepository.requestRemoveImage(param)
}
