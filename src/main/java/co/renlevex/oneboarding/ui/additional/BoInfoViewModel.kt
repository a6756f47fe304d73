/*
 * Drives a personal-info form. The view sends Event values to onEvent, and the view model answers
 * by posting StateWrapper-wrapped State values to one LiveData. Field values are kept in private
 * strings until Next, when they are copied into the cached boInfo record and the next page opens
 * for its type. Pick lists come from _infoParams, which is loaded on create when its nationality
 * list is empty and then shared through GlobalOption. Which fields are required depends on whether
 * boInfo.type is INDONESIA.
 */
package co.renlevex.oneboarding.ui.additional

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.BoType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class BoInfoViewModel(val appRepository: BaseAppRepository) : BaseViewModel() {

    /**
     * Request codes tag each search, so handleSearchResult knows which list the returned position
     * indexes.
     */
    companion object {
        const val RC_MARITAL_STATUS = 1
        const val RC_RELIGION = 2
        const val RC_EDUCATION = 3
        const val RC_NATIONALITY = 4
    }

    /**
     * Handlers often set several values in a row. Each setValue is dispatched to active observers
     * before the next one, so the order of these calls is the order the view applies them.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    private var _birthPlace = ""
    private var _citizenship = ""
    private var _latestEducation = ""
    private var _religion = ""
    private var _maritalStatus = ""
    /**
     * Taken from GlobalOption at construction. It is replaced only after a successful
     * requestParams.
     */
    private var _infoParams = GlobalOption.infoParam

    sealed class Event {
        object OnCreate : Event()
        data class OnChangedBirthPlace(val birthPlace: String) : Event()
        data class OnSearchResult(val requestCode: Int, val position: Int) : Event()

        object OnClickNext : Event()
        object OnClickCitizenship : Event()
        object OnClickMaritalStatus : Event()
        object OnClickReligion : Event()
        object OnClickEducation : Event()
    }

    sealed class State {
        data class OpenSearch(val requestCode: Int, val listAnswer: List<String>) : State()
        data class OpenNextPage(val type: BoType) : State()
        data class EnableNext(val isEnable: Boolean) : State()
        object HideCitizenship : State()
        object HideReligion : State()
        object HideEducation : State()
        data class ShowBirthPlace(val birthPlace: String) : State()
        data class ShowCitizenship(val citizenship: String) : State()
        data class ShowMaritalStatus(val maritalStatus: String) : State()
        data class ShowReligion(val religion: String) : State()
        data class ShowEducation(val education: String) : State()

        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowLoading(val isShow: Boolean) : State()
    }

    /**
     * Delegated property, so every read and every assignment goes through LocalCache under the key
     * ".boInfo", with BoInfoData() as the default.
     */
    private var boInfo: BoInfoData by LocalCache(".boInfo", BoInfoData())

    fun onEvent(event: Event) {
        when (event) {
            Event.OnCreate -> handleOnCreate()
            Event.OnClickNext -> handleOnClickNext()
            is Event.OnChangedBirthPlace -> handleChangedBirthPlace(event.birthPlace)
            is Event.OnSearchResult -> handleSearchResult(event.requestCode, event.position)
            Event.OnClickMaritalStatus -> handleClickField(RC_MARITAL_STATUS)
            Event.OnClickReligion -> handleClickField(RC_RELIGION)
            Event.OnClickEducation -> handleClickField(RC_EDUCATION)
            Event.OnClickCitizenship -> handleClickField(RC_NATIONALITY)
        }
    }

    private fun handleOnClickNext() {
        // copy keeps fields not listed here, such as type. All five strings are saved, including
        // the ones hidden for the current type.
        boInfo = boInfo.copy(
            birthPlace = _birthPlace,
            religion = _religion,
            latestEducation = _latestEducation,
            nationality = _citizenship,
            maritalStatus = _maritalStatus
        )

        _state.value = StateWrapper(State.OpenNextPage(boInfo.type))
    }

    /**
     * requestParams suspends this coroutine, so the hide and show states are posted only after
     * loading ends, whether or not it succeeded.
     */
    private fun handleOnCreate() = launch {
        if (_infoParams.listNationality.isEmpty()) requestParams()

        if (boInfo.type == BoType.INDONESIA) {
            _state.value = StateWrapper(State.HideCitizenship)
        } else {
            // Non-INDONESIA records hide both religion and education, posted one after the other.
            _state.value = StateWrapper(State.HideReligion)
            _state.value = StateWrapper(State.HideEducation)
        }

        showCacheBoInfo()
    }

    /**
     * Loads the cached values into the working fields so that isValidField and Next see them. A
     * Show state is posted for all five fields, even hidden ones.
     */
    private fun showCacheBoInfo() {
        _birthPlace = boInfo.birthPlace
        _citizenship = boInfo.nationality
        _maritalStatus = boInfo.maritalStatus
        _religion = boInfo.religion
        _latestEducation = boInfo.latestEducation

        _state.value = StateWrapper(State.ShowBirthPlace(_birthPlace))
        _state.value = StateWrapper(State.ShowCitizenship(_citizenship))
        _state.value = StateWrapper(State.ShowMaritalStatus(_maritalStatus))
        _state.value = StateWrapper(State.ShowReligion(_religion))
        _state.value = StateWrapper(State.ShowEducation(_latestEducation))
    }

    private fun handleChangedBirthPlace(birthPlace: String) {
        // Example: for a non-INDONESIA record with citizenship and marital status set, typing
        // "Bandung" enables Next, and clearing the text to "" disables it again.
        _birthPlace = birthPlace
        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private fun handleSearchResult(requestCode: Int, position: Int) = launch {
        // -1 means nothing was picked. The coroutine returns before any field changes and before
        // EnableNext is posted.
        if (position == -1) return@launch

        when (requestCode) {
            RC_MARITAL_STATUS -> {
                // position indexes the same list handleClickField sent for this code. For example,
                // RC_RELIGION with position 2 takes listReligion[2].title. A position out of range
                // throws.
                _maritalStatus = _infoParams.listMaritalStatus[position].title
                _state.value = StateWrapper(State.ShowMaritalStatus(_maritalStatus))
            }

            RC_RELIGION -> {
                _religion = _infoParams.listReligion[position].title
                _state.value = StateWrapper(State.ShowReligion(_religion))
            }

            RC_EDUCATION -> {
                _latestEducation = _infoParams.listEducation[position].title
                _state.value = StateWrapper(State.ShowEducation(_latestEducation))
            }

            RC_NATIONALITY -> {
                _citizenship = _infoParams.listNationality[position].title
                _state.value = StateWrapper(State.ShowCitizenship(_citizenship))
            }
        }

        // Recomputed after every non-cancelled result, including request codes that match no
        // branch.
        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private fun handleClickField(requestCode: Int) {
        // The else branch covers RC_NATIONALITY and any other code, which all open the nationality
        // list.
        val list = when (requestCode) {
            RC_MARITAL_STATUS -> _infoParams.listMaritalStatus.map { it.title }
            RC_RELIGION -> _infoParams.listReligion.map { it.title }
            RC_EDUCATION -> _infoParams.listEducation.map { it.title }
            else -> _infoParams.listNationality.map { it.title }
        }

        _state.value = StateWrapper(State.OpenSearch(requestCode, list))
    }

    private fun isValidField(): Boolean {
        // Example: an INDONESIA record with birth place, religion and marital status set but a
        // blank education returns false. Citizenship is ignored for this type.
        return if (boInfo.type == BoType.INDONESIA) {
            _birthPlace.isNotBlank() && _religion.isNotBlank()
                    && _latestEducation.isNotBlank() && _maritalStatus.isNotBlank()
        } else {
            _birthPlace.isNotBlank() && _citizenship.isNotBlank()
                    && _maritalStatus.isNotBlank()
        }
    }

    /**
     * The loading indicator is turned off before the result is checked, so it is hidden on failure
     * too. On Failed or Error, _infoParams keeps its previous lists, so the next OnCreate requests
     * again if the nationality list is still empty.
     */
    internal suspend fun requestParams() {
        _state.value = StateWrapper(State.ShowLoading(true))

        val call = appRepository.requestRetrieveParams()
        _state.value = StateWrapper(State.ShowLoading(false))

        when (call) {
            is ResultCall.Success -> {
                // Stored in GlobalOption so later instances start with filled lists and skip the
                // request.
                GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(call.data)
                _infoParams = GlobalOption.infoParam
            }
            is ResultCall.Failed -> _state.value = StateWrapper(State.ShowErrorGlobal(call.statusCode))
            is ResultCall.Error -> _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
        }
    }
}
