/*
 * Uploads every pending income document for the selected type one at a time, then reports the
 * collected request errors. It also refreshes the document list, all between showing and hiding
 * the loading state.
 */
package co.renlevex.oneboarding.ui.document

import co.renlevex.oneboarding.model.IncomeDocument
import co.renlevex.oneboarding.model.request.RequestUploadDocument
import co.renlevex.oneboarding.network.ResultCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun DocumentUploadVM.uploadDocument(scope: CoroutineScope) {
    // Returns before the loading state is shown when no type is selected or there are no
    // documents.
    if (selectedDocumentInfo.docType.isEmpty()) return
    val listIncomeDocument = listIncomeDocument ?: return
    if (listIncomeDocument.isNullOrEmpty()) return
    
    setState(DocumentUploadVM.State.ShowLoading(true))
    // Only this run's failures are reported.
    listOfErrorRequest = listOf()
    
    val incomeDocumentResponse: MutableList<IncomeDocument> = mutableListOf()
    
    val docTypeApiFormat = handleDocumentType(selectedDocumentInfo.docType)
    
    listIncomeDocument.forEachIndexed { index, items ->
        
        val deferredUploadDocument = scope.async {
            
            postUpload.execute(
                RequestUploadDocument(
                    filePath = items.documentPath,
                    documentType = docTypeApiFormat,
                    number = items.documentName
                )
            )
        }
        
        // Awaiting straight after async runs the uploads one after another in list order, not in
        // parallel.
        val response = deferredUploadDocument.await()
        
        if (response is ResultCall.Error) {
            // Errors are added to the list rather than replacing it.
            listOfErrorRequest = listOfErrorRequest + response.errorRequest
        }
        
        // Every item yields a result, failed or not, so the response list matches the input list
        // one to one.
        val result = handleResultUpload(
            response,
            index,
            items
        )
        incomeDocumentResponse.add(result)
        
    }
    
    handleErrorRequest()
    
    updateDocumentListData(incomeDocumentResponse)
    setState(DocumentUploadVM.State.ShowLoading(false))
}
