/*
 * Backs the signature-confirmation screen by storing the signature image path, uploading it and
 * telling the view where to go next through wrapped State values. onEvent dispatches incoming
 * events, and the shared CcDataSource.signatureFile connects the steps. OnCreate must arrive
 * before uploadSignatureImage, because the upload and the later rename both read that path. A
 * successful upload renames the file, updates the stored path and emits OpenNextPage, while
 * failures become error states.
 */
package co.renlevex.oneboarding.ui.signature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.local.CcDataSource
import co.renlevex.oneboarding.model.request.RequestUploadDocument
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch

class SignatureSuccessVM constructor(
        private val uploadDocument: PostUploadDocumentUseCase,
        private val dataSource: CcDataSource
) : BaseViewModel() {

    /**
     * Serves both as the upload's document type and, lowercased, as the base name the file is
     * renamed to.
     */
    private val documentType = Type.Document.SIGN

    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()

        object OpenNextPage : State()

        data class ShowImageSignature(val imagePath: String) : State()
    }

    sealed class Event {
        data class OnTickTnC(val isCheck: Boolean) : Event()
        data class OnCreate(val pathFile: String) : Event()
        data class uploadSignatureImage(val number: String) : Event()
        object OnClickNext : Event()

        object RetryLastRequest : Event()
    }

    /**
     * Each emission is wrapped in a new StateWrapper, so repeated identical states are still
     * delivered as separate values.
     */
    private var _state: MutableLiveData<StateWrapper<State>> = MutableLiveData()
    val state: LiveData<StateWrapper<State>> = _state

    fun onEventReceived(event: Event) {
        when(event){
            Event.RetryLastRequest -> Unit
            else -> {}
        }
    }


    fun onEvent(event : Event){
        when(event){
            is Event.OnCreate ->{
                dataSource.signatureFile = event.pathFile
                setState(State.ShowImageSignature(dataSource.signatureFile))
            }
            is Event.uploadSignatureImage -> uploadSignatureImage(event.number)
            Event.OnClickNext -> setState(State.OpenNextPage)
            else -> {}
        }
    }

    /**
     * Loading is switched on before the call and off after it whatever the outcome, and only then
     * is the result branched on.
     */
    private fun uploadSignatureImage(number: String) = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val result = uploadDocument.execute(
                RequestUploadDocument(dataSource.signatureFile, documentType, "")
        )
        _state.value = StateWrapper(State.ShowLoading(false))
        when (result) {
            is ResultCall.Success -> {
                // Only a successful upload renames the file and moves on to the next page.
                renamePhotoFileAndCreateCache()
            }
            is ResultCall.Failed -> {
                handleErrorCode(result.statusCode)
            }
            is ResultCall.Error -> {
                _state.value = StateWrapper(State.ShowErrorRequest(result.errorRequest))
            }
        }
    }

    private fun renamePhotoFileAndCreateCache() {
        val actionToStep = documentType.name.lowercase(Locale.getDefault())
        // For "/a/b/tmp1.jpg" this gives "tmp1.jpg", and the next line yields "/a/b/" with the
        // trailing separator kept; with no separator at all, fileName is the whole string and path
        // is empty.
        val fileName = dataSource.signatureFile.substringAfterLast(File.separator)
        val path =
                dataSource.signatureFile.substring(
                        0, dataSource.signatureFile.length - fileName.length
                )
        val newFileName = "${actionToStep}.jpg"
        // If the file already has the target name, for example on a second upload, no rename
        // happens and only OpenNextPage is emitted.
        if (newFileName != fileName) {
            val oldFile = File(path, fileName)
            val newFile = File(path, newFileName)
            oldFile.renameTo(newFile)
            // Keeps the stored path in step with the new name, so later readers of signatureFile
            // see "/a/b/sign.jpg" in the example above.
            dataSource.signatureFile = path.plus(newFileName)
        }
        _state.value = StateWrapper(State.OpenNextPage)
    }

    fun handleErrorCode(errorCode: String) = launch {
        _state.value = StateWrapper(State.ShowErrorGlobal(errorCode))
    }


    private fun setState(state : State){
        _state.value = StateWrapper(state)
    }
}
