/*
 * Runs the logic for a form where the user picks a country and enters a TIN. The form can add a
 * new entry to a list or edit an existing entry in that list. View events arrive through onEvent.
 * The handlers update private fields and publish State values through LiveData, each wrapped in a
 * StateWrapper. The country list comes from GlobalOption.infoParam and is fetched through the use
 * case only when it is empty. OnSetupForm should come before OnClickNext, because until then the
 * page type is CREATE and the index is -1, so saving appends.
 */
package co.renlevex.oneboarding.ui.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetRetrieveParamsUseCase
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorCountry
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply the backing list and decide how it is saved.
 */
abstract class InputTinVm constructor(private val useCase: GetRetrieveParamsUseCase): BaseViewModel() {
    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Passed as the request code with ShowCountryPage. The view returns the chosen position
     * through OnSearchCountryResult.
     */
    val RC_SEARCH_COUNTRY: Int = 1

    sealed class State {
        data class ShowLoading(val isShow: Boolean): State()
        data class ShowCountryPage(val hintTitle: String, val hintField: String, val listCountry: List<Option>, val requestCode: Int): State()
        data class ShowCountryName(val name: String) : State()
        data class ShowTinNumber(val tinNumber: String) : State()
        data class ShowErrorGlobal(val errorCode: String, val needRetry: Boolean): State()
        data class ShowErrorRequest(val errorMessage: ErrorRequest, val needRetry: Boolean): State()
        data class ShowErrorCountry(val errorCountry: ErrorCountry): State()
        object OpenNextPage: State()
    }

    sealed class Event {
        data class OnSetupForm(val pageType: PageType, val currentIndexTinData: Int): Event()
        object OnCreate: Event()
        data class OnClickCountry(val hintTitle: String, val hintField: String): Event()
        data class OnSearchCountryResult(val indexCountry: Int): Event()
        data class OnChangeTin(val tinNumber: String): Event()
        object OnClickNext: Event()
    }

    /**
     * addOrUpdateData changes this list in place, then passes it to saveTinData.
     */
    abstract val tinData: MutableList<TinData>

    abstract fun saveTinData(listTinData: MutableList<TinData>)

    private var _country: Option = Option()
    private var _tinNumber: String = ""

    /**
     * Read once when the view model is created. It is replaced only after a successful fetch in
     * handleSuccessRequestCountry.
     */
    private var _listCountry = GlobalOption.infoParam.listCountry
    /**
     * -1 means no existing entry is being edited.
     */
    private var _currentIndexTinData = -1
    private var _pageType = PageType.CREATE

    fun onEvent(event: Event) {
        when(event) {
            is Event.OnClickCountry -> handleClickCountry(event.hintTitle, event.hintField)
            is Event.OnSearchCountryResult -> handleChangeCountry(event.indexCountry)
            Event.OnClickNext -> handleOnClickNext()
            Event.OnCreate -> handleOnCreate()
            is Event.OnSetupForm -> handleSetupForm(event.pageType, event.currentIndexTinData)
            is Event.OnChangeTin -> _tinNumber = event.tinNumber
        }
    }

    private fun handleSetupForm(pageType: PageType, currentIndexTinData: Int) {
        _pageType = pageType
        _currentIndexTinData = currentIndexTinData

        // In EDIT mode the index is read from tinData without a bounds check, so it must be a
        // valid position in that list.
        if (_currentIndexTinData > -1 && _pageType == PageType.EDIT) {
            val selectedTinData = tinData[_currentIndexTinData]

            _country = selectedTinData.country
            processExistingData(selectedTinData)
        }
    }

    /**
     * Fills the form with the stored entry, emitting the country name first and then the TIN.
     */
    private fun processExistingData(existingData: TinData) = launch {
        setState(State.ShowCountryName(existingData.country.title))
        setState(State.ShowTinNumber(existingData.tinNumber))
    }

    private fun handleChangeCountry(indexCountry: Int) {
        // The index must be a position in _listCountry, which is the list sent with
        // ShowCountryPage.
        _country = _listCountry[indexCountry]
        setState(State.ShowCountryName(_country.title))
    }

    private fun handleClickCountry(hintTitle: String, hintField: String) {
        setState(State.ShowCountryPage(hintTitle, hintField, _listCountry, RC_SEARCH_COUNTRY))
    }

    /**
     * When a list is already loaded, the coroutine returns at once and emits no loading state at
     * all.
     */
    private fun handleOnCreate() = launch {
        // Only get data if listCountry is empty
        if (_listCountry.isNotEmpty()) return@launch

        setState(State.ShowLoading(true))

        val call = useCase.execute(Unit)
        when(call) {
            is ResultCall.Success -> handleSuccessRequestCountry(call.data)
            is ResultCall.Failed -> setState(State.ShowErrorGlobal(call.statusCode, true))
            is ResultCall.Error -> setState(State.ShowErrorRequest(call.errorRequest, true))
        }

        // Reached after every branch of the result, so the loader is hidden on success, failure
        // and error alike.
        setState(State.ShowLoading(false))
    }

    private fun handleSuccessRequestCountry(data: SRetrieveParams) {
        // Writing back to the global means later instances start with a non-empty list and skip
        // the fetch.
        GlobalOption.infoParam = GlobalOption.infoParam.mapFromSlparamsToInfoParams(data)
        _listCountry = GlobalOption.infoParam.listCountry
    }

    private fun handleOnClickNext() {
        // A country with an empty key counts as nothing selected.
        if (_country.key.isEmpty()) {
            setState(State.ShowErrorCountry(ErrorCountry.Empty))
            return
        }

        // Rejects a country that is already used by a different entry in the list.
        if (checkIsCountryExist(_country)) {
            setState(State.ShowErrorCountry(ErrorCountry.Exist))
            return
        }

        addOrUpdateData(TinData(_country, _tinNumber))
        setState(State.OpenNextPage)
    }

    private fun addOrUpdateData(tinData: TinData) {
        val listTinData: MutableList<TinData> = this.tinData

        // Example: in EDIT mode with index 1 and a list of size 3, element 1 is replaced. In
        // CREATE mode, or with index -1, the entry is appended and the size becomes 4.
        if (_pageType == PageType.EDIT && _currentIndexTinData > -1 && _currentIndexTinData < listTinData.size) {
            listTinData[_currentIndexTinData] = tinData
        } else {
            listTinData.add(tinData)
        }

        saveTinData(listTinData)
    }

    private fun checkIsCountryExist(country: Option): Boolean {
        // indexOf finds the first match. Re-saving an edited entry with its own country therefore
        // passes, because the match equals the current index. In CREATE mode the index is -1, so
        // any match counts as a duplicate.
        if (tinData.map { it.country.key }.contains(country.key)
            && tinData.map { it.country.key }.indexOf(country.key) != _currentIndexTinData) {
            return true
        }

        return false
    }

    private fun setState(state: State) {
        // Assigns the value directly, which LiveData only allows on the main thread.
        _state.value = StateWrapper(state)
    }
}
