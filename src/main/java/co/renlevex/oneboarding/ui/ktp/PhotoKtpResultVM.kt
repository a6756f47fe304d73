/*
 * Checks the KTP form for the current onboarding flow, asks the server to verify the NIK, maps the
 * reply into KtpData and then hands off to uploadImage. Control enters through onEventReceived,
 * goes through validateNik and requestInquiryCheckNik, and on success reaches onInquirySuccess;
 * failures go to handleErrorCode. _ktpData is the shared state: onInquirySuccess fills it, and
 * handleSuccess and showNextPage write it to localDataSource and pass it to the next page. The
 * results reach the view only through mutableState or postState as State values wrapped in
 * StateWrapper.
 */
package co.renlevex.oneboarding.ui.ktp

import co.renlevex.oneboarding.base.BasePhotoViewModel
import co.renlevex.oneboarding.domain.GetCreateAccountDLUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.PostInquiryCheckNikUseCase
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.DomicileInfo
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.model.KtpInfo
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.model.UserInfo
import co.renlevex.oneboarding.model.request.RequestCheckNik
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorKTP
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.Validator
import co.renlevex.oneboarding.web_service_sl.bean.result.SAccountOnBoardingInquiryCheckNIK
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import kotlinx.coroutines.launch

/**
 * The _flow passed in decides which form fields are required and which blank-field errors are
 * posted.
 */
open class PhotoKtpResultVM(
        baseAppRepository: BaseAppRepository,
        baseLocalDataSource: BaseLocalDataSource,
        private val _flow: Flow
) : BasePhotoViewModel(GetCreateAccountDLUseCase(baseAppRepository),
        PostUploadDocumentUseCase(baseAppRepository),
        PostInquiryCheckNikUseCase(baseAppRepository),
        GetRetrieveParamsUseCase(baseAppRepository),
        baseLocalDataSource) {

    /**
     * Stays an empty KtpData until an inquiry succeeds, so showNextPage called earlier stores and
     * forwards that empty value.
     */
    internal var _ktpData: KtpData = KtpData()
    /**
     * Both lists start from GlobalOption.infoParam when the object is built. setListEducation and
     * setListReligion replace them later.
     */
    private var listEducation : List<Option> = GlobalOption.infoParam.listEducation
    private var listReligion : List<Option> = GlobalOption.infoParam.listReligion

    /**
     * Persisted through LocalCache under the ".boInfo" key, with BoInfoData() as the default. It
     * is read only for gender when documentType is not KTP.
     */
    private var boInfo by LocalCache(".boInfo", BoInfoData())

    public override val documentType: Type.Document = Type.Document.KTP

    override fun setListEducation(list: List<Option>) {
        listEducation = list
    }

    override fun getListEducation(): List<Option> = listEducation

    override fun setListReligion(list: List<Option>) {
        listReligion = list
    }

    override fun getListReligion(): List<Option> = listReligion

    /**
     * Only ValidateNik triggers any work here. OnSearchResult and any other event fall into the
     * empty else branch.
     */
    fun onEventReceived(event: Event) {
        when (event) {
            is Event.ValidateNik -> validateNik(event.nik, event.fullName,
                    event.motherName, event.religion, event.education, event.marital, event.gender, event.birthDate)
            else -> {}
        }
    }

    /**
     * Every check runs before the early return, so the view gets an error for each bad field in
     * one pass instead of stopping at the first.
     */
    private fun validateNik(nik: String, fullName: String,
                            motherName: String, religion: String,
                            education: String, marital: String, gender: String, birthDate: String) {
        // validate
        val isNikValid = Validator().validateNik(nik) { message ->
            mutableState.value = StateWrapper(State.ShowErrorNik(message))
        }

        val isMotherNameValid = Validator().validateName(motherName) {
            mutableState.value = StateWrapper(State.ShowErrorMotherName(it))
        }

        // In SAVING the name, gender and birth date must be filled. In other flows education is
        // always checked, religion is checked unless the flow is CC, and marital status only in
        // KPR.
        if (_flow != Flow.SAVING) {
            if (religion.isBlank() && _flow != Flow.CC) {
                postState(State.ShowErrorEmptyReligion)
            }

            if (education.isBlank()) {
                postState(State.ShowErrorEmptyEducation)
            }

            if (marital.isBlank() && _flow == Flow.KPR) {
                postState(State.ShowErrorEmptyMarital)
            }
        } else {
            if (fullName.isBlank()) {
                postState(State.ShowErrorEmptyFullName)
            }

            if (gender.isBlank()) {
                postState(State.ShowErrorEmptyGender)
            }

            if (birthDate.isBlank()) {
                postState(State.ShowErrorEmptyBirthDate)
            }
        }

        // Whether the inquiry goes ahead is decided by isFormValid, which a subclass may override,
        // and not by the error posts above.
        if (!isMotherNameValid || !isNikValid || !isFormValid(religion, education, marital, fullName, gender, birthDate)) {
            return
        }

        requestInquiryCheckNik(nik, fullName, birthDate, motherName)
    }

    /**
     * Returns the required-field result for each flow. For example, Flow.CC with education "S1"
     * and a blank religion returns true. Any flow not listed needs both religion and education.
     */
    protected open fun isFormValid(religion: String, education: String, marital: String,
                                   fullName: String, gender: String, birthDate: String): Boolean {
        return when (_flow) {
            Flow.SAVING -> fullName.isNotBlank() && gender.isNotBlank() && birthDate.isNotBlank()
            Flow.CC -> education.isNotBlank()
            Flow.KPR -> marital.isNotBlank()
            else -> religion.isNotBlank() && education.isNotBlank()
        }
    }

    /**
     * Runs as a coroutine started by launch. The loading indicator is turned on first and turned
     * off once execute returns, whatever the outcome.
     */
    private fun requestInquiryCheckNik(nik: String, fullName: String,
                                       birthDate: String, motherName: String) = launch {
        mutableState.value = StateWrapper(State.ShowLoading(true))

        var edBirthDate = birthDate
        // Turns slash dates into dashed dates, so "01/02/1990" becomes "01-02-1990". Strings
        // without "/" pass through unchanged.
        if (birthDate.contains("/")) {
            edBirthDate = birthDate.replace("/", "-")
        }

        // For KTP, gender comes from the cached userInfo. Any other document type reads it from
        // the persisted boInfo.
        val genderApi = if (documentType == Type.Document.KTP) localDataSource.userInfo.genderApiFormat else boInfo.getGenderApiFormat()

        // The arguments are positional. documentType.name sends the enum constant name, for
        // example "KTP". Education, religion and marital status always come from userInfo, not
        // from the form strings.
        val request = RequestCheckNik(
                nik,
                motherName,
                documentType.name,
                fullName,
                edBirthDate,
                genderApi,
                localDataSource.userInfo.educationApiFormat,
                localDataSource.userInfo.religionApiFormat,
                localDataSource.userInfo.maritalApiFormat
        )

        val call = checkNik.execute(request)
        mutableState.value = StateWrapper(State.ShowLoading(false))
        // Success leads on to mapping and upload. Failed carries a status code to handleErrorCode.
        // Error carries a request failure that is shown directly.
        when (call) {
            is ResultCall.Success -> {
                onInquirySuccess(call.data, nik, fullName, motherName)
            }
            is ResultCall.Failed -> {
                handleErrorCode(call.statusCode, call.statusMessage)
            }
            is ResultCall.Error -> mutableState.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
        }
    }

    /**
     * _ktpData must be assigned before uploadImage runs, because handleSuccess later reads it when
     * it persists the data and navigates.
     */
    protected open fun onInquirySuccess(data: SAccountOnBoardingInquiryCheckNIK, idNumber: String,
                                        fullName: String, motherName: String) {
        _ktpData = mapToKtpData(data)

        uploadImage(idNumber, fullName, motherName)
    }

    /**
     * Saves the uploaded photo and the mapped KtpData to the local data source before moving to
     * the next page.
     */
    override fun handleSuccess(photoData: PhotoData) {
        localDataSource.ktpFile = photoData
        localDataSource.userKtpInfo = _ktpData

        mutableState.value = StateWrapper(State.ShowNextPageKtp(_ktpData))
    }

    /**
     * Runs in its own coroutine. For every mapped code except DUKCAPIL_TIMEOUT,
     * accountDL.execute(Unit) finishes before the matching ErrorKTP state is posted. Unmatched
     * codes show a global error carrying the raw code and message.
     */
    override fun handleErrorCode(errorCode: String, statusMessage: String) = launch {
        when (errorCode) {
            // Two codes are grouped in a single branch here, and another two in the next branch.
            BLACK_LIST, DPN -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.Blacklist))
            }
            EXISTING_USER, EXISTING_USER2 -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.ExistingUser))
            }
            EXISTING_APPLIED_CC -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.ExistingAppliedCC))
            }
            EXISTING_APPLIED_KPR -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.ExistingAppliedKPR))
            }
            UNABLE_TO_CONNECT -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.UnableToConnect))
            }
            ERROR_QUOTA_FULL -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.QuotaFull))
            }
            KTP_NOT_MATCH -> {
                accountDL.execute(Unit)

                // The same server code produces a different error depending on whether the
                // document is a KTP.
                if (Type.Document.KTP == documentType) {
                    mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.KtpNotMatch))
                } else {
                    mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.BoKtpNotMatch))
                }
            }
            INVALID_KTP -> {
                accountDL.execute(Unit)

                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.InvalidKtp))
            }
            DUKCAPIL_TIMEOUT -> {
                mutableState.value = StateWrapper(State.ShowErrorKtp(ErrorKTP.DukcapilTimeout))
            }
            else -> {
                mutableState.value = StateWrapper(State.ShowErrorGlobal(errorCode, statusMessage))
            }
        }
    }

    /**
     * A null option leaves the stored gender unchanged, but the currently stored display title is
     * still posted. This keeps the view in step either way.
     */
    override fun setGender(gender: Option?) {
        gender?.let { option ->
            localDataSource.userInfo = localDataSource.userInfo.copy(gender = option)
        }

        postState(State.ShowGender(localDataSource.userInfo.gender.displayTitle))
    }

    /**
     * Works like setGender. A null value skips the update, and the stored birth date is posted
     * regardless.
     */
    override fun setBirthDate(birthDate: String?) {
        birthDate?.let {
            localDataSource.userInfo = localDataSource.userInfo.copy(birthDate = it)
        }

        postState(State.ShowBirthDate(localDataSource.userInfo.birthDate))
    }

    /**
     * Does the same as handleSuccess except that it does not store a photo. The next page receives
     * whatever _ktpData holds at the time.
     */
    override fun showNextPage() {
        localDataSource.userKtpInfo = _ktpData

        mutableState.value = StateWrapper(State.ShowNextPageKtp(_ktpData))
    }

    /**
     * Copies nine inquiry fields into KtpData by position, from the full name through to the
     * address, rt and rw.
     */
    private fun mapToKtpData(responseInquiryNik: SAccountOnBoardingInquiryCheckNIK): KtpData {
        return responseInquiryNik.mapResponseToData {
            KtpData(it.fullName, it.provinsiName, it.kabName,
                    it.kecamatanName, it.kelurahanName, it.kodePos,
                    it.alamat, it.rt, it.rw)
        }
    }

    /**
     * Applies the block to the receiver and returns its result. This is equivalent to the standard
     * let.
     */
    private fun <A, B> A.mapResponseToData(blockMap: (A) -> B): B {
        return blockMap(this)
    }

    /**
     * Returns the KTP photo stored by handleSuccess, or whatever the local data source currently
     * holds.
     */
    override fun getPhotoDataFromCache(): PhotoData {
        return localDataSource.ktpFile
    }

    /**
     * Clears the KTP photo, the KTP address and the domicile address, then partly resets userInfo.
     */
    override fun clearPhotoCache() {
        localDataSource.ktpFile = PhotoData()
        localDataSource.ktpAddress = KtpInfo()
        localDataSource.domicileAddress = DomicileInfo()

        // keeps the first three fields, resets the rest
        val userInfo: UserInfo = localDataSource.userInfo
        // Uses positional copy arguments. The first three component values are kept, and the rest
        // are set to two empty strings, false and four empty Option values, in declaration order.
        localDataSource.userInfo = userInfo.copy(userInfo.component1(), userInfo.component2(), userInfo.component3(),
                "", "", false, Option(), Option(), Option(), Option())
    }

    /**
     * Inputs the view sends to onEventReceived. ValidateNik carries the raw form strings
     * unchanged.
     */
    sealed class Event {
        data class ValidateNik(val nik: String, val fullName: String,
                               val motherName: String, val religion: String,
                               val education: String, val marital: String, val gender: String, val birthDate:String): Event()

        data class OnSearchResult(val requestCode: Int, val answerIndex: Int) : Event()
    }

    /**
     * Status codes from ResultCall.Failed are matched against these constants by exact string
     * equality in handleErrorCode.
     */
    companion object {
        private const val ERROR_QUOTA_FULL: String = "MIB.0000187"
        private const val EXISTING_APPLIED_CC: String = "MIB.0000139"
        private const val EXISTING_APPLIED_KPR: String = "MIB.0000140"
        private const val EXISTING_USER: String = "omni.09002"
        private const val INVALID_KTP: String = "omni.09001"
        private const val BLACK_LIST: String = "MIB.0000109"
        private const val EXISTING_USER2: String = "MIB.0000137"
        private const val UNABLE_TO_CONNECT: String = "MIB.0000185"
        private const val KTP_NOT_MATCH: String = "MIB.0000188"
        private const val DPN: String = "MIB.0000136"
        private const val DUKCAPIL_TIMEOUT: String = "omni.99212"
    }
}
