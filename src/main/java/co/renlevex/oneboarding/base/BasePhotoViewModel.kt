/*
 * Shared base view-model for screens that photograph an identity document, upload it and collect
 * personal fields around it. The screen sends Event objects into onEvent, which routes each one to
 * a handler, and every handler reports back by posting State values, wrapped in StateWrapper, to a
 * LiveData the screen observes. On create it picks either the freshly captured file or the cached
 * photo, prefills fields from the local data source and, except for NPWP, fetches option lists
 * from the server. Subclasses supply the document type, caching, gender and birth-date handling,
 * error handling and navigation. Upload runs only for a new photo, after which the file is renamed
 * after the document type before handleSuccess receives it.
 */
package co.renlevex.oneboarding.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.domain.GetCreateAccountDLUseCase
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.domain.PostInquiryCheckNikUseCase
import co.renlevex.oneboarding.domain.PostUploadDocumentUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.model.request.RequestUploadDocument
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorKTP
import co.renlevex.oneboarding.util.ErrorName
import co.renlevex.oneboarding.util.ErrorNik
import co.renlevex.oneboarding.util.ErrorNpwp
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BasePhotoViewModel(
    val accountDL: GetCreateAccountDLUseCase,
    private val uploadDocument: PostUploadDocumentUseCase,
    val checkNik: PostInquiryCheckNikUseCase,
    internal val retrieveParam: GetRetrieveParamsUseCase,
    val localDataSource: BaseLocalDataSource
) : BaseViewModel() {

    /**
     * Set to true only in handleOnCreate when an existing file path is passed in; uploadImage
     * uploads only when this is true and otherwise goes straight to the next page.
     */
    private var isNewPhoto = false
    /**
     * Full path of the photo being shown; renamePhotoFileAndCreateCache rewrites it after a
     * successful rename.
     */
    private var filePath = ""

    /**
     * Seeded from the global snapshot at construction and replaced by handleInfoParam once the
     * server answers; a search result index is looked up in whichever list is held at that moment.
     */
    private var listEducation = GlobalOption.infoParam.listEducation
    private var listReligion = GlobalOption.infoParam.listReligion
    private var listMarital = GlobalOption.infoParam.listMaritalStatus
    private var listGender = GlobalOption.infoParam.listGender

    /**
     * state below was assigned from this initial object, so observers of state only see values set
     * on the object held at construction, even if setMutableState later swaps it.
     */
    @JvmField protected var mutableState = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = mutableState

    abstract val documentType: Type.Document

    /**
     * The open getters and setters let subclasses supply or intercept the option lists used for
     * search dialogs and result lookups.
     */
    protected open fun setListEducation(listEducation: List<Option>) {
        this.listEducation = listEducation
    }

    protected open fun getListEducation() = listEducation

    protected open fun setListReligion(listReligion: List<Option>) {
        this.listReligion = listReligion
    }

    protected open fun getListReligion() = listReligion

    protected open fun setListMarital(listMarital: List<Option>) {
        this.listMarital = listMarital
    }

    protected open fun getListMarital() = listMarital

    protected open fun setListGender(listGender: List<Option>) {
        this.listGender = listGender
    }

    protected open fun getListGender() = listGender

    protected fun setMutableState(data: MutableLiveData<StateWrapper<State>>) {
        mutableState = data
    }

    protected fun getMutableState() = mutableState

    /**
     * Assigns value directly rather than posting, which LiveData only allows on the main thread.
     */
    protected fun postState(state: State) {
        mutableState.value = StateWrapper(state)
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate(event.path)
            is Event.StartUploadImage -> uploadImage(event.number)
            Event.ClearCache -> clearPhotoCache()
            is Event.OnClickDate -> handleClickDate(event.selectedDate)
            is Event.OnClickEducation -> {
                // The request code travels with OpenSearch so the later OnSearchResult can say
                // which list its index belongs to; the same pattern holds for the other three
                // pickers.
                postState(State.OpenSearch(event.hintTitle, event.hintField, getListEducation(), RC_EDUCATION))
            }
            is Event.OnClickReligion -> {
                postState(State.OpenSearch(event.hintTitle, event.hintField, getListReligion(), RC_RELIGION))
            }
            is Event.OnClickGender -> {
                postState(State.OpenSearch(event.hintTitle, event.hintField, getListGender(), RC_GENDER))
            }
            is Event.OnSearchResult -> handleSearchResult(event.requestCode, event.indexAnswer)
            is Event.OnClickMarital -> {
                postState(State.OpenSearch(event.hintTitle, event.hintField, getListMarital(), RC_MARITAL))
            }
            is Event.OnDateSet -> handleOnDateSet(event.day, event.month, event.year)
        }
    }

    private fun handleClickDate(selectedDate: String) {
        getMutableState().value = StateWrapper(State.ShowDialogDate(selectedDate))
    }

    /**
     * Zero-pads day and month into dd/MM/yyyy; for example day 5, month 0, year 1990 gives
     * "05/01/1990", which goes to the subclass through setBirthDate.
     */
    private fun handleOnDateSet(day: Int, month: Int, year: Int) = launch {
        val dayStr = if (day < 10) "0$day" else "$day"
        // month arrives zero-based
        val monthStr = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"

        val birthDate = "$dayStr/$monthStr/$year"
        setBirthDate(birthDate)
    }

    /**
     * When reached through StartUploadImage, fullName and motherName stay empty. Loading is shown
     * before the call and hidden after it whatever the outcome.
     */
    fun uploadImage(number: String, fullName: String = "", motherName: String = "") = launch {
        if (isNewPhoto) {
            getMutableState().value = StateWrapper(State.ShowLoading(true))
            val request = RequestUploadDocument(filePath, documentType, number)
            val result = uploadDocument.execute(request)
            getMutableState().value = StateWrapper(State.ShowLoading(false))
            when (result) {
                is ResultCall.Success -> {
                    // Only a successful upload leads on to the rename and to handleSuccess; a
                    // failed status goes to the subclass and a request error is posted as-is.
                    renamePhotoFileAndCreateCache(number, fullName, motherName)
                }
                is ResultCall.Failed -> {
                    handleErrorCode(result.statusCode, result.statusMessage)
                }
                is ResultCall.Error -> {
                    getMutableState().value = StateWrapper(State.ShowErrorRequest(result.errorRequest))
                }
            }
        } else {
            showNextPage()
        }
    }

    private fun renamePhotoFileAndCreateCache(
        number: String,
        fullName: String,
        motherName: String
    ) {
        // The target name comes from the document type, for example KTP gives "ktp.jpg". With
        // filePath "/data/x/IMG_1.jpg", oldFileName is "IMG_1.jpg" and path is "/data/x/".
        val fileName = documentType.name.lowercase(Locale.getDefault())
        // If filePath holds no separator, the whole string is the old name and path becomes empty,
        // so the file is resolved relative to the working directory.
        val oldFileName = filePath.substringAfterLast(File.separator)
        val path = filePath.substring(0, filePath.length - oldFileName.length)
        val newFileName = "$fileName.jpg"
        // When the file already carries the target name, no rename happens and filePath is kept.
        if (newFileName != oldFileName) {
            val oldFile = File(path, oldFileName)
            val newFile = File(path, newFileName)
            // The Boolean result of renameTo is not checked; filePath is rewritten either way.
            oldFile.renameTo(newFile)

            filePath = "$path$newFileName"
        }
        val photoData = PhotoData(filePath, number, fullName, motherName)
        handleSuccess(photoData)
    }

    abstract fun handleSuccess(photoData: PhotoData)
    abstract fun getPhotoDataFromCache(): PhotoData
    abstract fun setGender(gender: Option? = null)
    abstract fun setBirthDate(birthDate: String? = null)
    abstract fun handleErrorCode(errorCode: String, statusMessage: String): Job
    abstract fun clearPhotoCache()
    abstract fun showNextPage()

    /**
     * Reads the cached photo data first; the passed path wins only if it is non-empty and the file
     * exists, which also marks the photo as new.
     */
    private fun handleOnCreate(path: String) = launch {
        val photoData = getPhotoDataFromCache()

        if (path.isNotEmpty() && isExistFile(path)) {
            filePath = path
            isNewPhoto = true
        } else {
            photoData.path.let {
                filePath = it
            }
        }
        // For KTP a blank cached name falls back to the name stored in the user info; other
        // document types use the cached name as-is.
        val fullName = when (documentType == Type.Document.KTP) {
            true -> {
                if (photoData.fullName.isBlank()) {
                    localDataSource.userInfo.name
                } else {
                    photoData.fullName
                }
            }
            false -> photoData.fullName
        }

        getMutableState().value =
            StateWrapper(
                State.ShowImageAndExistingData(
                    filePath,
                    photoData.idNumber,
                    fullName,
                    photoData.motherName
                )
            )

        // Education, religion and marital status are shown from the stored user info; gender and
        // birth date go to the subclass with their null defaults.
        postState(State.ShowEducation(localDataSource.userInfo.education.displayTitle))
        postState(State.ShowReligion(localDataSource.userInfo.religion.displayTitle))
        postState(State.ShowMarital(localDataSource.userInfo.marital.displayTitle))
        setGender()
        setBirthDate()
        // Starts its own coroutine, so the option lists may arrive after the fields above are
        // already shown.
        checkNeedRequestParam()
    }

    private fun checkNeedRequestParam() = launch {
        // NPWP screens never fetch the option lists and keep the global snapshot taken at
        // construction.
        if (documentType == Type.Document.NPWP) return@launch

        postState(State.ShowLoading(true))
        val res = retrieveParam.execute(Unit)
        postState(State.ShowLoading(false))
        when (res) {
            is ResultCall.Success -> handleInfoParam(res.data)
            is ResultCall.Failed -> postState(State.ShowErrorGlobal(res.statusCode, res.statusMessage))
            is ResultCall.Error -> postState(State.ShowErrorRequest(res.errorRequest))
        }
    }

    private fun isExistFile(path: String) = File(path).exists()

    /**
     * Stores the mapped parameters globally, so view-models built later start with these lists,
     * then updates this instance's lists through the open setters.
     */
    private fun handleInfoParam(retrieveParam: SRetrieveParams) {
        val infoParam = InfoParams().mapFromSlparamsToInfoParams(retrieveParam)
        GlobalOption.infoParam = infoParam

        setListEducation(GlobalOption.infoParam.listEducation)
        setListReligion(GlobalOption.infoParam.listReligion)
        setListMarital(GlobalOption.infoParam.listMaritalStatus)
        setListGender(GlobalOption.infoParam.listGender)
    }

    private fun handleSearchResult(requestCode: Int, indexAnswer: Int) {
        // A negative index means nothing was picked, so the stored values stay unchanged.
        if (indexAnswer < 0) return

        // An index past the end of the matching list would throw when the list is read.
        when (requestCode) {
            RC_EDUCATION -> {
                localDataSource.userInfo =
                    localDataSource.userInfo.copy(education = getListEducation()[indexAnswer])
                postState(State.ShowEducation(localDataSource.userInfo.education.displayTitle))
            }
            RC_RELIGION -> {
                localDataSource.userInfo =
                    localDataSource.userInfo.copy(religion = getListReligion()[indexAnswer])
                postState(State.ShowReligion(localDataSource.userInfo.religion.displayTitle))
            }
            RC_MARITAL -> {
                localDataSource.userInfo =
                    localDataSource.userInfo.copy(marital = getListMarital()[indexAnswer])
                postState(State.ShowMarital(localDataSource.userInfo.marital.displayTitle))
            }
            // Gender is handed to the subclass, whereas the other three choices are written into
            // the user info here and shown at once.
            RC_GENDER -> setGender(getListGender()[indexAnswer])
        }
    }

    /**
     * Inputs from the screen, each handled in onEvent.
     */
    sealed class Event {
        data class OnCreate(val path: String) : Event()
        object ClearCache : Event()
        data class OnClickDate(val selectedDate: String) : Event()
        data class StartUploadImage(val number: String) : Event()
        data class OnClickEducation(val hintTitle: String, val hintField: String) : Event()
        data class OnClickReligion(val hintTitle: String, val hintField: String) : Event()
        data class OnClickMarital(val hintTitle: String, val hintField: String) : Event()
        data class OnClickGender(val hintTitle: String, val hintField: String) : Event()
        data class OnSearchResult(val requestCode: Int, val indexAnswer: Int) : Event()
        data class OnDateSet(val day: Int, val month: Int, val year: Int) : Event()
    }

    /**
     * Outputs to the screen; several cases, such as the empty-field errors and ShowNextPageKtp,
     * are posted only by subclasses.
     */
    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowNextPageKtp(val ktpData: KtpData) : State()
        object ShowNextPage : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String, val statusMessage: String) : State()
        data class ShowErrorKtp(val errorKtp: ErrorKTP) : State()
        object ShowErrorEmptyFullName : State()
        object ShowErrorEmptyGender : State()
        object ShowErrorEmptyBirthDate : State()
        data class ShowErrorNik(val errorNik: ErrorNik) : State()
        data class ShowErrorNpwp(val errorNpwp: ErrorNpwp) : State()
        data class ShowErrorMotherName(val errorName: ErrorName) : State()
        data class ShowDialogDate(val selectedDate: String) : State()
        data class OpenSearch(val hintTitle: String, val hintField: String, val listOption: List<Option>, val requestCode: Int) : State()
        data class ShowImageAndExistingData(val path: String, val number: String, val fullName: String, val motherName: String) : State()
        data class ShowEducation(val education: String) : State()
        data class ShowReligion(val religion: String) : State()
        data class ShowMarital(val marital: String) : State()
        data class ShowGender(val gender: String) : State()
        data class ShowBirthDate(val birthDate: String) : State()
        object ShowOccupation : State()
        object ShowErrorEmptyReligion : State()
        object ShowErrorEmptyEducation : State()
        object ShowErrorEmptyMarital : State()
        object HideReligion : State()
    }

    /**
     * Distinct codes that tie a search result back to the list it was opened with; only their
     * distinctness matters to handleSearchResult.
     */
    companion object {
        private const val RC_RELIGION = 2
        private const val RC_EDUCATION = 1
        private const val RC_MARITAL = 3
        private const val RC_GENDER = 4
    }
}
