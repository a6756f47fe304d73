/*
 * Runs the passport step of the photo flow: screen events arrive through onEventReceived, and a
 * ValidateData event checks that the ID number, gender and birth date are all filled in before
 * calling the base class's uploadImage. The base class then calls back into the overrides here.
 * handleSuccess stores the returned photo and moves to the next page, and handleErrorCode shows a
 * global error. Gender and birth date picks are kept in boInfo, and the photo in passportFilePath,
 * both through LocalCache. clearPhotoCache resets the photo and the personal fields together.
 */
package co.renlevex.oneboarding.ui.photo

import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.domain.GetCreateAccountDLUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.PostInquiryCheckNikUseCase
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.ErrorNik
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import kotlinx.coroutines.launch

class PassportPhotoResultVm(
    baseAppRepository: BaseAppRepository,
    localDataSource: BaseLocalDataSource,
) : BasePhotoViewModel(
    accountDL = GetCreateAccountDLUseCase(baseAppRepository),
    uploadDocument = PostUploadDocumentUseCase(baseAppRepository),
    checkNik = PostInquiryCheckNikUseCase(baseAppRepository),
    retrieveParam = GetRetrieveParamsUseCase(baseAppRepository),
    localDataSource = localDataSource
) {

    override val documentType: Type.Document
        get() = Type.Document.PASSPORT

    /**
     * Read and written through the LocalCache delegate under this key, with an empty BoInfoData as
     * the default.
     */
    private var boInfo: BoInfoData by LocalCache(".boInfo", BoInfoData())
    private var passportFilePath: PhotoData by LocalCache(".passportFile", PhotoData())


    fun onEventReceived(event: Event) {
        when (event) {
            Event.RetryLastRequest -> Unit
            is Event.ValidateData -> {
                validateDataPassport(
                    event.idNumber,
                    event.gender,
                    event.birthDate
                )
            }
        }
    }

    /**
     * Storing the photo first lets getPhotoDataFromCache return it once the next page asks for it.
     */
    override fun handleSuccess(photoData: PhotoData) {
        passportFilePath = photoData
        mutableState.value = StateWrapper(State.ShowNextPage)
    }

    sealed class Event {
        data class ValidateData(
            val idNumber: String,
            val gender: String,
            val birthDate: String
        ) : Event()

        object RetryLastRequest : Event()
    }

    /**
     * A null pick leaves the stored gender unchanged, but the state is still posted, so the screen
     * always shows the stored gender's displayTitle.
     */
    override fun setGender(gender: Option?) {
        if (gender != null) {
            boInfo = boInfo.copy(gender = gender)
        }
        postState(State.ShowGender(boInfo.gender.displayTitle))
    }

    /**
     * Same pattern as setGender: null keeps the stored dob, which is still posted back to the
     * screen.
     */
    override fun setBirthDate(birthDate: String?) {
        if (birthDate != null) {
            boInfo = boInfo.copy(dob = birthDate)
        }
        postState(State.ShowBirthDate(boInfo.dob))
    }

    override fun showNextPage() {
        mutableState.value = StateWrapper(State.ShowNextPage)
    }

    /**
     * launch is called on this object, so the error state is set inside a coroutine rather than
     * directly in the caller.
     */
    override fun handleErrorCode(errorCode: String, statusMessage: String) = launch {
        mutableState.value = StateWrapper(
            State.ShowErrorGlobal(
                errorCode = errorCode, statusMessage = statusMessage
            )
        )
    }

    override fun getPhotoDataFromCache(): PhotoData {
        return passportFilePath
    }

    /**
     * copy clears only the identity fields listed here, and every other field of boInfo keeps its
     * value.
     */
    override fun clearPhotoCache() {
        this.passportFilePath = PhotoData()
        this.boInfo = boInfo.copy(
            name = "",
            dob = "",
            birthPlace = "",
            gender = Option(),
            address = "",
            religion = "",
            maritalStatus = "",

            fullAddress = KtpInfo()
        )
    }

    private fun validateDataPassport(
        idNumber: String,
        gender: String,
        birthDate: String
    ) {
        // No early return, so every blank field sets its own error. Each check writes the same
        // mutableState, so the last failing check sets the final value: with gender and birth date
        // both blank, the value ends as ShowErrorEmptyBirthDate.
        var isValid = true
        if (idNumber.isBlank()) {
            mutableState.value = StateWrapper(State.ShowErrorNik(ErrorNik.Empty))
            isValid = false
        }
        if (gender.isBlank()) {
            mutableState.value = StateWrapper(State.ShowErrorEmptyGender)
            isValid = false
        }
        if (birthDate.isBlank()) {
            mutableState.value = StateWrapper(State.ShowErrorEmptyBirthDate)
            isValid = false
        }
        if (isValid) {
            // Only the ID number goes to the upload. Gender and birth date are only checked for
            // being non-blank here.
            uploadImage(idNumber)
        }
    }
}
