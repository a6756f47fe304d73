/*
 * View model for the NPWP photo result step. It validates the typed NPWP number and, if the number
 * is valid, hands it to the base class's uploadImage. After a successful upload, the photo is
 * stored in localDataSource.npwpFile and navigation then depends on flow. Validation failures and
 * server error codes are sent to the UI as State values in mutableState.
 */
package co.renlevex.oneboarding.ui.photo

import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.domain.GetCreateAccountDLUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.PostInquiryCheckNikUseCase
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.ErrorNpwp
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.Validator
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NpwpPhotoResultVm(
    baseAppRepository: BaseAppRepository,
    localDataSource: BaseLocalDataSource,
    val flow: Flow
) : BasePhotoViewModel(
    GetCreateAccountDLUseCase(baseAppRepository),
    PostUploadDocumentUseCase(baseAppRepository),
    PostInquiryCheckNikUseCase(baseAppRepository),
    GetRetrieveParamsUseCase(baseAppRepository),
    localDataSource
) {

    override fun setGender(gender: Option?) {
    }

    override fun setBirthDate(birthDate: String?) {
    }

    override val documentType: Type.Document
        get() = Type.Document.NPWP

    fun onEventReceived(event: Event) {
        when (event) {
            is Event.ValidateNpwp -> {
                validateNpwp(event.number)
            }
            Event.RetryLastRequest -> {

            }
        }
    }

    private fun validateNpwp(number: String) {
        // Validator reports any failure through this callback, which posts ShowErrorNpwp; the
        // upload starts only when validateNpwp returns true.
        val isValid = Validator().validateNpwp(number) { error: ErrorNpwp ->
            mutableState.value =
                StateWrapper(State.ShowErrorNpwp(error))
        }
        if (isValid) {
            uploadImage(number)
        }
    }

    override fun handleSuccess(photoData: PhotoData) {
        // The photo is cached before navigating, so getPhotoDataFromCache returns this upload
        // afterwards.
        localDataSource.npwpFile = photoData
        handleNextPageByFlow()
    }

    override fun showNextPage() {
        handleNextPageByFlow()
    }

    private fun handleNextPageByFlow() {
        // Both a fresh upload and showNextPage end here: the KPR flow goes to the occupation
        // screen and every other flow goes to the generic next page.
        when (flow) {
            Flow.KPR -> {
                mutableState.value =
                    StateWrapper(State.ShowOccupation)
            }
            else -> {
                mutableState.value =
                    StateWrapper(State.ShowNextPage)
            }
        }
    }

    /**
     * The code and message are passed to the UI unchanged, and the launched Job is returned to the
     * caller.
     */
    override fun handleErrorCode(errorCode: String, statusMessage: String): Job = launch {
        mutableState.value =
            StateWrapper(State.ShowErrorGlobal(errorCode, statusMessage))
    }

    override fun getPhotoDataFromCache(): PhotoData {
        return localDataSource.npwpFile
    }

    override fun clearPhotoCache() {
        // The cache is reset to an empty PhotoData rather than null.
        localDataSource.npwpFile = PhotoData()
    }

    sealed class Event {
        data class ValidateNpwp(val number: String) : Event()
        object RetryLastRequest : Event()
    }

}
