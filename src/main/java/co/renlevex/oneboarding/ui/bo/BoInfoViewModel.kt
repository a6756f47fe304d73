/*
 * Backs a form step that collects birth place, birth date, nationality, gender and marital status.
 * The UI sends every input through onEvent, and the private handlers update the private fields and
 * answer with State values on one LiveData. On create, the option lists are fetched when none are
 * loaded yet, and then the values saved in boInfo are shown. Pickers return an index into the
 * matching _infoParams list. Next writes the fields back to boInfo and opens the occupation page.
 */
package co.renlevex.oneboarding.ui.bo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class BoInfoViewModel(val appRepository: BaseAppRepository) : BaseViewModel() {

    /**
     * These request codes tag which list an OpenSearch was built from. They come back in
     * OnSearchResult so the index is read from that same list.
     */
    companion object {
        const val RC_NATIONALITY = 1
        const val RC_GENDER = 2
        const val RC_MARITAL_STATUS = 3
    }

    //region constructor
    private var _birthPlace = ""
    private var _birthDate = ""
    private var _nationality = ""
    private var _gender = Option()
    /**
     * Starts as the shared GlobalOption.infoParam and is replaced only after a successful fetch in
     * requestParams.
     */
    private var _infoParams: InfoParams =  GlobalOption.infoParam
    private var _maritalStatus = ""

    /**
     * Every UI update goes through this single LiveData, wrapped in StateWrapper.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Each read and assignment of boInfo goes through the LocalCache delegate under the ".boInfo"
     * key, with an empty BoInfoData as the default.
     */
    private var boInfo by LocalCache(
        ".boInfo",
        BoInfoData()
    )
    //endregion

    fun onEvent(event: Event) {
        when (event) {
            Event.OnCreate -> handleOnCreate()
            Event.OnClickNext -> handleOnClickNext()
            is Event.OnChangedBirthPlace -> handleChangedBirthPlace(event.birthPlace)
            is Event.OnSearchResult -> handleSearchResult(event.requestCode, event.position)
            is Event.OnDateSet -> handleOnDateSet(event.day, event.month, event.year)
            Event.OnClickCitizenship -> handleClickField(RC_NATIONALITY)
            Event.OnClickGender -> handleClickField(RC_GENDER)
            Event.OnClickMaritalStatus -> handleClickField(RC_MARITAL_STATUS)
            Event.OnClickDate -> handleClickDate()
        }
    }

    private fun handleOnClickNext() {
        // copy keeps any other BoInfoData fields and overwrites only these five. Nothing is
        // validated here; the button's state comes from EnableNext.
        boInfo = boInfo.copy(
            dob = _birthDate,
            gender = _gender,
            birthPlace = _birthPlace,
            nationality = _nationality,
            maritalStatus = _maritalStatus
        )
        _state.value = StateWrapper(State.OpenOccupationPage)
    }

    /**
     * The fetch is awaited before showCacheBoInfo runs, so cached values appear after loading
     * ends. They are still shown if the fetch fails.
     */
    private fun handleOnCreate() = launch {
        // Only an empty nationality list triggers the fetch.
        if (_infoParams.listNationality.isEmpty())
            requestParams()
        showCacheBoInfo()
    }

    private fun handleClickDate() {
        _state.value = StateWrapper(State.ShowDialogDate(_birthDate))
    }

    private fun showCacheBoInfo() {
        _birthPlace = boInfo.birthPlace
        _nationality = boInfo.nationality
        _gender = boInfo.gender
        _maritalStatus = boInfo.maritalStatus
        _birthDate = boInfo.dob
        // setValue hands each value to active observers at once, but an inactive observer keeps
        // only the last one, ShowBirthDate. No EnableNext is sent here.
        _state.value = StateWrapper(State.ShowBirthPlace(_birthPlace))
        _state.value = StateWrapper(State.ShowCitizenship(_nationality))
        _state.value = StateWrapper(State.ShowGender(_gender.title))
        _state.value = StateWrapper(State.ShowMaritalStatus(_maritalStatus))
        _state.value = StateWrapper(State.ShowBirthDate(_birthDate))
    }

    private fun handleOnDateSet(day: Int, month: Int, year: Int) = launch {
        // The month arrives zero-based and is not zero-padded. For example, day 5, month 0, year
        // 1990 gives "5/1/1990".
        _birthDate = "$day/${month + 1}/$year"
        _state.value = StateWrapper(State.ShowBirthDate(_birthDate))

        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private fun handleChangedBirthPlace(birthPlace: String) {
        _birthPlace = birthPlace
        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private fun handleSearchResult(requestCode: Int, position: Int) = launch {
        // A position of -1 means nothing was picked, so the fields and the Next state stay as they
        // are.
        if (position == -1)
            return@launch

        // An unknown code changes no field but still sends EnableNext.
        when (requestCode) {
            RC_NATIONALITY -> {
                // Nationality and marital status keep only the title, while gender keeps the whole
                // Option.
                _nationality = _infoParams.listNationality[position].title
                _state.value = StateWrapper(State.ShowCitizenship(_nationality))
            }
            RC_GENDER -> {
                _gender = _infoParams.listGender[position]
                _state.value = StateWrapper(State.ShowGender(_gender.title))
            }
            RC_MARITAL_STATUS -> {
                _maritalStatus = _infoParams.listMaritalStatus[position].title
                _state.value = StateWrapper(State.ShowMaritalStatus(_maritalStatus))
            }
        }
        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private fun handleClickField(requestCode: Int) {
        // Any code other than nationality or gender falls through to the marital-status list.
        val items = when (requestCode) {
            RC_NATIONALITY -> _infoParams.listNationality.map {
                it.title
            }
            RC_GENDER -> _infoParams.listGender.map {
                it.title
            }
            else -> _infoParams.listMaritalStatus.map {
                it.title
            }
        }

        _state.value = StateWrapper(State.OpenSearch(requestCode, items))
    }

    /**
     * All five values must be non-blank, and whitespace counts as blank. A birth place of "  "
     * keeps Next disabled.
     */
    private fun isValidField() = !_birthPlace.isBlank() && !_nationality.isBlank() &&
            !_gender.title.isBlank() && !_birthDate.isBlank() && !_maritalStatus.isBlank()

    private suspend fun requestParams() {
        // Loading is switched on before the call and off after it, whatever the result.
        _state.value = StateWrapper(State.ShowLoading(true))
        val params = appRepository.requestRetrieveParams()
        _state.value = StateWrapper(State.ShowLoading(false))
        when (params) {
            is ResultCall.Success -> {
                // The global value is replaced first and then copied locally, so later screens
                // reuse it without fetching again.
                GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(params.data)
                _infoParams = GlobalOption.infoParam
            }
            is ResultCall.Failed -> _state.value = StateWrapper(State.ShowErrorGlobal(params.statusCode))
            is ResultCall.Error -> _state.value = StateWrapper(State.ShowErrorRequest(params.errorRequest))
        }
    }

    /**
     * These are the UI inputs, all dispatched through onEvent.
     */
    sealed class Event {
        object OnCreate : Event()
        data class OnChangedBirthPlace(val birthPlace: String) : Event()
        data class OnSearchResult(val requestCode: Int, val position: Int) : Event()
        data class OnDateSet(val day: Int, val month: Int, val year: Int) : Event()
        object OnClickCitizenship: Event()
        object OnClickGender : Event()
        object OnClickNext : Event()
        object OnClickMaritalStatus : Event()
        object OnClickDate : Event()
    }

    /**
     * These are the outputs the view renders from the state LiveData.
     */
    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowDialogDate(val selectedDate: String) : State()
        data class ShowBirthDate(val dob: String): State()
        data class ShowCitizenship(val citizenship: String) : State()
        data class ShowBirthPlace(val birthPlace: String) : State()
        data class EnableNext(val isEnable: Boolean) : State()
        data class OpenSearch(val requestCode: Int, val listAnswer: List<String>) : State()
        data class ShowGender(val gender: String) : State()
        data class ShowMaritalStatus(val maritalStatus: String) : State()
        object OpenOccupationPage : State()
        data class ShowErrorGlobal(val errorCode: String): State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest): State()
    }
}
