/*
 * Drives a screen where the user picks a citizenship and a relationship from option lists and,
 * when the citizenship is foreign, types a name. The view sends Event values to onEventReceived
 * and observes state, which carries State values. OnCreate first fetches the parameter lists
 * through the repository and replaces the shared GlobalOption lists. It then restores earlier
 * choices from the LocalCache-backed boInfoData and accountType. Picks and name edits update
 * private fields and recompute whether Next is enabled. Next writes the choices back to the cache
 * and asks the view to open the next page.
 */
package co.renlevex.oneboarding.ui.bo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.SimpleAnswer
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.BoType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import kotlinx.coroutines.launch

class BoViewModel(val appRepository: BaseAppRepository) : BaseViewModel() {
    companion object {
        /**
         * Request codes tag which list a search result belongs to, and INVALID_INDEX marks a
         * search that returned no selection.
         */
        private const val RC_CITIZEN = 1
        private const val RC_RELATION = 2
        private const val INVALID_INDEX = -1
        /**
         * A citizenship option whose key equals this value makes the user foreign.
         */
        private const val FOREIGN_CITIZENSHIP = "FR"
    }

    /**
     * Decides whether the name field is shown and required; it is set from the cached accountType
     * or from the latest citizenship pick.
     */
    private var isForeign: Boolean = false

    private var _citizen: Option = Option()
    private var _relation: Option = Option()
    private var _fullName: String = ""
    /**
     * Search positions index into these lists, so they must be the same lists that were shown when
     * the search opened.
     */
    private var citizenList: List<Option> = GlobalOption.infoParam.listCitizenStatus
    private var relationList: List<Option> = GlobalOption.infoParam.listBoRelationship
    /**
     * Reads and writes go through LocalCache under the given key, with the second argument as the
     * default value.
     */
    private var boInfoData: BoInfoData by LocalCache(".boInfo", BoInfoData())
    private var accountType: AccountType by LocalCache(
        ".accountType",
        AccountType.BO_INDONESIA
    )

    private var _state: MutableLiveData<StateWrapper<State>> = MutableLiveData()

    val state: LiveData<StateWrapper<State>> = _state

    fun onEventReceived(event: Event) {
        when(event) {
            is Event.OnCreate -> handleOnCreate()

            Event.OnNextClick -> handleNextClick()

            is Event.OnClickCitizen -> handleOnClickCitizen(hintTitle = event.hintTitle, hintField = event.hintField)

            is Event.OnClickRelations -> handleOnClickRelation(hintTitle = event.hintTitle, hintField = event.hintField)

            is Event.OnSearchResult -> {
                handleSearchResult(requestCode = event.requestCode, position = event.position)
            }

            is Event.OnChangedName -> handleOnChangeName(event.name)
        }
    }

    /**
     * showCacheBoInfo runs after loadInfoParams returns, whether the request succeeded or failed.
     */
    private fun handleOnCreate() = launch{
        loadInfoParams()
        showCacheBoInfo()
    }

    private fun showCacheBoInfo() {
        _citizen = boInfoData.citizenship
        _relation = boInfoData.relationship

        // setValue is called several times in a row here; an observer that is not active at that
        // moment receives only the last value.
        _state.value = StateWrapper(State.ShowCitizen(_citizen.title))
        _state.value = StateWrapper(State.ShowRelations(_relation.title))

        // isForeign is only ever set to true here. A cached Indonesian account leaves it at its
        // current value.
        if (accountType == AccountType.BO_FOREIGN) {
            isForeign = true
            _fullName = boInfoData.name
            _state.value = StateWrapper(State.ShowBoField(true))
            _state.value = StateWrapper(State.ShowBoName(boInfoData.name))
        }

        // For example, a fresh cache with empty titles emits EnableNext(false).
        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private fun handleSearchResult(requestCode: Int, position: Int) =
        launch{
            // Returning here emits nothing, so the current fields and button state stay as they
            // were.
            if (position == INVALID_INDEX) {
                return@launch
            }

            when (requestCode) {

                RC_CITIZEN -> {
                    // position must be a valid index into citizenList.
                    _citizen = citizenList[position]
                    // Picking an option with the foreign key sets isForeign to true. Any other key
                    // sets it back to false, which hides the name field and drops the name
                    // requirement.
                    isForeign = citizenList[position].key == FOREIGN_CITIZENSHIP
                    _state.value = StateWrapper(State.ShowCitizen(_citizen.title))
                }

                RC_RELATION -> {
                    _relation = relationList[position]
                    _state.value = StateWrapper(State.ShowRelations(_relation.title))
                }
            }

            _state.value = StateWrapper(State.EnableNext(isValidField()))

            // Emitted after either kind of pick, so a relationship pick also re-sends the current
            // visibility of the name field.
            _state.value = StateWrapper(State.ShowBoField(isForeign))

        }

    /**
     * Only titles are sent to the search screen. The chosen position comes back through
     * OnSearchResult.
     */
    private fun handleOnClickCitizen(hintTitle: String, hintField: String) {
        _state.value =
                StateWrapper(State.OpenSearch(
                    requestCode = RC_CITIZEN,
                    hintTitle = hintTitle,
                    hintField = hintField,
                    list = citizenList.map { SimpleAnswer(it.title) }
                ))
    }

    private fun handleOnClickRelation(hintTitle: String, hintField: String) {
        _state.value =
                StateWrapper(State.OpenSearch(
                    requestCode = RC_RELATION,
                    hintTitle = hintTitle,
                    hintField = hintField,
                    list = relationList.map { SimpleAnswer(it.title) }
                ))
    }

    private fun handleNextClick() {
        val type = if (isForeign) BoType.FOREIGN else BoType.INDONESIA
        // A name typed while a foreign citizenship was selected is cleared so it is not saved for
        // an Indonesian account.
        if (!isForeign) _fullName = ""
        boInfoData = boInfoData.copy(
            name = _fullName,
            citizenship = _citizen,
            relationship = _relation,
            type = type
        )
        // The saved accountType is what showCacheBoInfo later uses to restore the foreign state.
        accountType = if (isForeign) AccountType.BO_FOREIGN else AccountType.BO_INDONESIA
        _state.value = StateWrapper(State.OpenNextPage(accountType))
    }

    private fun handleOnChangeName(name: String) {
        _fullName = name
        _state.value = StateWrapper(State.EnableNext(isValidField()))
    }

    private suspend fun loadInfoParams() {
        // Loading is hidden before the result is inspected, so every outcome ends with
        // ShowLoading(false).
        _state.value = StateWrapper(State.ShowLoading(true))
        val call = appRepository.requestRetrieveParams()
        _state.value = StateWrapper(State.ShowLoading(false))

        when(call) {
            is ResultCall.Success -> handleSuccessInfoParams(call.data as SRetrieveParams)
            is ResultCall.Failed -> _state.value = StateWrapper(State.ShowErrorGlobal(call.statusCode))
            is ResultCall.Error -> _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
        }
    }

    private fun handleSuccessInfoParams(data: SRetrieveParams) {
        // GlobalOption is shared, so the local lists are rebound to the new values.
        GlobalOption.infoParam = (InfoParams().mapFromSlparamsToInfoParams(data))
        citizenList = GlobalOption.infoParam.listCitizenStatus
        relationList = GlobalOption.infoParam.listBoRelationship
    }

    /**
     * Citizenship and relationship titles must both be non-blank. The name counts only when
     * foreign, so a blank name blocks Next only in that case.
     */
    private fun isValidField() =
        _citizen.title.isNotBlank() &&
                _relation.title.isNotBlank() &&
                (if (isForeign) _fullName.isNotBlank() else true)

    /**
     * Inputs from the view, all handled by onEventReceived.
     */
    sealed class Event {
        object OnCreate : Event()
        object OnNextClick : Event()
        data class OnClickCitizen(val hintTitle: String, val hintField: String) : Event()
        data class OnClickRelations(val hintTitle: String, val hintField: String) : Event()
        data class OnSearchResult(val requestCode: Int, val position: Int) : Event()
        data class OnChangedName(val name: String) : Event()
    }

    /**
     * Outputs pushed through state for the view to render or act on.
     */
    sealed class State {
        data class OpenSearch(
            val requestCode: Int,
            val hintTitle: String,
            val hintField: String,
            val list: List<SimpleAnswer>
        ) : State()

        data class ShowBoField(val isShow: Boolean) : State()
        data class ShowLoading(val isShow: Boolean) : State()

        data class ShowCitizen(val name: String) : State()
        data class ShowRelations(val relations: String) : State()
        data class ShowBoName(val name: String) : State()

        data class EnableNext(val isEnable: Boolean) : State()
        data class OpenNextPage(val accountType: AccountType) : State()

        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
    }
}
