/*
 * Runs the additional-info form step by turning view Events into States that it posts through a
 * LiveData, each wrapped in a StateWrapper. On OnCreate it loads the option lists from the
 * repository when any cached list is empty, then shows the cached user info. A picker click opens
 * a search with the matching list and request code. The chosen index then selects an Option, which
 * is written into localDataSource.userInfo. OnClickNext checks the four fields and posts either
 * per-field errors or ShowNextPage.
 */
package co.renlevex.oneboarding.ui.additional

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.ui.additional.AdditionalInfoVM.Event.*
import co.renlevex.oneboarding.ui.additional.AdditionalInfoVM.State.*
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.StateWrapper

import kotlinx.coroutines.launch

class AdditionalInfoVM(private val appRepository: BaseAppRepository,
                       private val localDataSource: BaseLocalDataSource
) : BaseViewModel() {

    /**
     * Each OpenSearch carries one of these codes, and OnSearchResult hands it back so
     * handleSearchResult knows which list the returned index refers to.
     */
    companion object {
        private const val RC_EDUCATION = 1
        private const val RC_RELIGION = 2
        private const val RC_MARITAL = 3
    }

    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>>
        get() = _state

    /**
     * These start from the lists already held in GlobalOption, and requestParams replaces all
     * three at once after a successful fetch.
     */
    private var listEducation = GlobalOption.infoParam.listEducation
    private var listReligion = GlobalOption.infoParam.listReligion
    private var listMarital = GlobalOption.infoParam.listMaritalStatus


    /**
     * OnCreate, picker clicks, search results and Next each map to exactly one handler or state.
     */
    fun onEventReceived(event: Event) {
        when (event) {
            OnCreate -> handleOnCreate()
            is OnClickEducation -> setState(OpenSearch(event.hintTitle, event.hintField, listEducation, RC_EDUCATION))
            is OnClickReligion -> setState(OpenSearch(event.hintTitle, event.hintField, listReligion, RC_RELIGION))
            is OnClickMarital -> setState(OpenSearch(event.hintTitle, event.hintField, listMarital, RC_MARITAL))
            is OnSearchResult -> handleSearchResult(event.requestCode, event.indexAnswer)
            is OnClickNext -> validateAdditionalInfo(event.birthplace, event.marital, event.religion, event.latestEducation)
        }
    }

    /**
     * The fetch runs when at least one list is empty and finishes before the cached info is
     * posted, so ShowCacheUserInfo follows the loading states whether the fetch succeeded or not.
     */
    private fun handleOnCreate() = launch {

        if (listEducation.isEmpty() || listMarital.isEmpty() || listReligion.isEmpty())
            requestParams()

        setState(ShowCacheUserInfo(
            localDataSource.userInfo.birthPlace,
            localDataSource.userInfo.marital.displayTitle,
            localDataSource.userInfo.religion.displayTitle,
            localDataSource.userInfo.education.displayTitle)
        )
    }

    /**
     * Each blank field posts its own error, so a blank birthplace and religion post
     * ShowErrorEmptyBirthPlace and then ShowErrorEmptyReligion. Only when all four fields are
     * non-blank does it go on to save and navigate.
     */
    private fun validateAdditionalInfo(birthPlace: String,
                                       maritalStatus: String,
                                       religion: String,
                                       latestEducation: String
    ) {
        if (birthPlace.isBlank())
            setState(ShowErrorEmptyBirthPlace)

        if (maritalStatus.isBlank())
            setState(ShowErrorEmptyMarital)

        if (religion.isBlank())
            setState(ShowErrorEmptyReligion)

        if (latestEducation.isBlank())
            setState(ShowErrorEmptyEducation)

        if (!birthPlace.isBlank() && !maritalStatus.isBlank() && !religion.isBlank() && !latestEducation.isBlank())
            handleUserInfoCache(birthPlace)
    }

    private fun handleSearchResult(requestCode: Int, indexAnswer: Int) {
        // A negative index is treated as no selection and leaves userInfo and the view unchanged.
        if (indexAnswer < 0)
            return

        // An unknown request code matches no branch, so nothing happens.
        when (requestCode) {
            RC_EDUCATION -> {
                // userInfo is replaced with a copy rather than mutated, and the title shown is
                // read back from the stored value.
                localDataSource.userInfo = localDataSource.userInfo.copy(education = listEducation[indexAnswer])
                setState(ShowEducation(localDataSource.userInfo.education.displayTitle))
            }
            RC_RELIGION -> {
                localDataSource.userInfo = localDataSource.userInfo.copy(religion = listReligion[indexAnswer])
                setState(ShowReligion(localDataSource.userInfo.religion.displayTitle))
            }
            RC_MARITAL -> {
                localDataSource.userInfo = localDataSource.userInfo.copy(marital = listMarital[indexAnswer])
                setState(ShowMarital(localDataSource.userInfo.marital.displayTitle))
            }

        }
    }

    /**
     * Only the birthplace is written here because marital status, religion and education were
     * already stored when picked. The display strings passed to validation are used only for the
     * blank checks.
     */
    private fun handleUserInfoCache(birthPlace: String) {
        // The write is skipped when the typed birthplace equals the cached one.
        if (isBirthPlaceChanged(birthPlace))
            setNewUserInfoCache(birthPlace)

        setState(ShowNextPage)
    }

    private fun setNewUserInfoCache(birthPlace: String) {
        localDataSource.userInfo = localDataSource.userInfo.copy(birthPlace = birthPlace)
    }

    private fun isBirthPlaceChanged(currentBirthPlace: String) = localDataSource.userInfo.birthPlace != currentBirthPlace

    //Remote Data Source Calling request
    suspend fun requestParams() {
        // Loading is shown before the call and hidden right after it, before the result is
        // examined, so every outcome ends with loading off.
        _state.value = StateWrapper(ShowLoading(true))

        val call = appRepository.requestRetrieveParams()

        _state.value = StateWrapper(ShowLoading(false))

        when (call) {
            is ResultCall.Success -> {
                // On success, the new InfoParams becomes the global copy and the three local lists
                // are re-read from it.
                GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(call.data)
                listEducation = GlobalOption.infoParam.listEducation
                listReligion = GlobalOption.infoParam.listReligion
                listMarital = GlobalOption.infoParam.listMaritalStatus
            }
            is ResultCall.Failed -> {
                // Failed and Error leave the lists as they were, which may still be empty.
                _state.value = StateWrapper(ShowErrorGlobal(call.statusCode))
            }
            is ResultCall.Error -> {
                _state.value = StateWrapper(ShowErrorRequest(call.errorRequest))
            }
        }
    }

    /**
     * Every state, including repeated ones, gets a new StateWrapper.
     */
    private fun setState(state: State) {
        _state.value = StateWrapper(state)
    }

    //Local data and navigation state
    sealed class State {
        data class ShowCacheUserInfo(val birthPlace: String,
                                     val maritalStatus: String,
                                     val religion: String,
                                     val latestEducation: String
        ) : State()

        data class ShowEducation(val education: String) : State()

        data class ShowReligion(val religion: String) : State()

        data class ShowMarital(val marital: String) : State()

        data class ShowErrorGlobal(val errorCode: String) : State()

        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()

        object ShowErrorEmptyBirthPlace : State()

        object ShowErrorEmptyMarital : State()

        object ShowErrorEmptyReligion : State()

        object ShowErrorEmptyEducation : State()

        object ShowNextPage : State()

        /**
         * listOption is the list whose positions OnSearchResult.indexAnswer refers to.
         */
        data class OpenSearch(
            val hintTitle: String,
            val hintField: String,
            val listOption: List<Option>,
            val requestCode: Int)
            : State()

        data class ShowLoading(val isShow: Boolean) : State()
    }

    //View Action event
    sealed class Event {
        object OnCreate : Event()
        data class OnClickEducation(val hintTitle: String,
                                    val hintField: String
        ) : Event()

        data class OnClickReligion(val hintTitle: String,
                                   val hintField: String
        ) : Event()

        data class OnClickMarital(val hintTitle: String,
                                  val hintField: String
        ) : Event()

        /**
         * indexAnswer is a position in the list sent with the matching OpenSearch, and a negative
         * value means nothing was chosen.
         */
        data class OnSearchResult(val requestCode: Int, val indexAnswer: Int) : Event()
        /**
         * These are the raw field texts, which validateAdditionalInfo checks for blanks.
         */
        data class OnClickNext(
            val birthplace: String,
            val marital: String,
            val religion: String,
            val latestEducation: String
        ) : Event()

    }

}
