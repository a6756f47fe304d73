/*
 * Uploads a document by passing the file path, document type and number from a
 * RequestUploadDocument to the repository's image-store call.
 */
package co.renlevex.oneboarding.domain

import co.renlevex.oneboarding.base.UseCase
import co.renlevex.oneboarding.model.request.RequestUploadDocument
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingStoreImage

class PostUploadDocumentUseCase(val appRepository: BaseAppRepository) :
    UseCase<RequestUploadDocument, SAccountOnBoardingStoreImage>() {
    override suspend fun build(params: RequestUploadDocument): ResultCall<SAccountOnBoardingStoreImage> {
        // Nothing here checks the file path. Whatever the request holds is sent by position in
        // this order.
        return appRepository.requestStoreImage(
            params.filePath,
            params.documentType,
            params.number
        )
    }
}
