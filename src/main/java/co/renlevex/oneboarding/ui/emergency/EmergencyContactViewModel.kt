/*
 * The view model runs an emergency-contact form. The screen sends Event values to onEventReceived,
 * which hands each one to a private handler, and the handlers publish State values wrapped in
 * StateWrapper through the state LiveData. OnCreate reloads the saved contact from localDataSource
 * and fetches relation options when the cached list is empty. OnClickNext validates the input,
 * writes the contact back into localDataSource.personalInfo, and then either opens the next page
 * or submits the contact through PostEmergencyContactUseCase. OnCreate, OnResultRelations and
 * SetRelation all overwrite the chosen relationship, so whichever of them runs last wins.
 */
package co.renlevex.oneboarding.ui.emergency

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.InfoParams
import co.renlevex.oneboarding.model.Option
import co.renlevex.oneboarding.model.request.RequestEmergencyContact
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorName
import co.renlevex.oneboarding.util.ErrorPhone
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.PageType
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.Validator
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams

import kotlinx.coroutines.launch

class EmergencyContactViewModel(
    private val appRepository: AppRepository,
    private val emergency: PostEmergencyContactUseCase,
    private val localDataSource: BaseLocalDataSource,
    private val flow : Flow
) : BaseViewModel() {

    /**
     * Remembered so that Retry can rerun handleOnCreate with the same page type, and so that
     * validateField can choose between advancing and submitting.
     */
    private var _pageType = PageType.CREATE
    private var _state: MutableLiveData<StateWrapper<State>> = MutableLiveData()
    val state: LiveData<StateWrapper<State>> = _state

    private var _relationshipValue = ""
    /**
     * Starts from the shared GlobalOption list and may be empty until requestRelations replaces
     * it.
     */
    private var _relations: List<Option> =
        GlobalOption.infoParam.listEmergencyRelations

    fun onEventReceived(event: Event) {
        when(event) {
            is Event.OnCreate -> handleOnCreate(event.pageType)
            Event.Retry -> handleOnCreate(_pageType)
            Event.OnClickRelations -> _state.value = StateWrapper(State.OpenSearchRelations(_relations))
            is Event.OnClickNext -> validateField(event.name, event.phoneNumber, event.address)
            is Event.OnGetContact -> setNameAndPhone(event.name, event.phoneNumber)
            is Event.OnResultRelations -> handleResultRelations(event.position)
            is Event.SetRelation -> handleSetRelation(event.relation)
        }
    }

    private fun handleSetRelation(relation: String) {
        _relationshipValue = relation
    }

    /**
     * A position of -1 means nothing was picked and leaves the relationship unchanged; any other
     * position is indexed directly into _relations, so it must lie within that list.
     */
    private fun handleResultRelations(position: Int) {
        if (position == -1) return

        val option = _relations[position]
        _relationshipValue = option.displayTitle
        _state.value = StateWrapper(State.ShowRelations(option.displayTitle))
    }

    private fun handleOnCreate(pageType: PageType) = launch {
        _pageType = pageType

        // requestRelations starts its own coroutine, so the saved data below is set without
        // waiting for the options to arrive.
        if (_relations.isEmpty()) {
            requestRelations()
        }

        val emergencyInfo = localDataSource.personalInfo.emergency
        _relationshipValue = emergencyInfo.emergencyRelationship

        setState(
            State.SetInitialData(
                emergencyInfo.emergencyFullname,
                emergencyInfo.emergencyPhoneNumber,
                emergencyInfo.emergencyRelationship,
                emergencyInfo.emergencyAddress,
            )
        )
        // The address field is shown only in the KPR flow.
        setState(State.IsShowAddress(flow == Flow.KPR))
    }

    private fun setNameAndPhone(name: String, phoneNumber: String) {
        setState(State.ShowContactData(name, convertPhoneNumberFormat(phoneNumber)))
    }

    /**
     * Every check runs, and no check stops the others, so the name, phone and relationship errors
     * can all be shown from one tap.
     */
    private fun validateField(name: String, phoneNumber: String, address: String) {

        val validateName = Validator().validateName(name) {
            setState(State.ShowErrorName(it))
        }

        // The number fails when it equals the user's own phone, even if its format passes; the
        // comparison uses the raw input, so the same number with a different format is not caught.
        val isPhoneNumberValid = Validator().validatePhone(phoneNumber) {
            setState(State.ShowErrorPhoneNumber(it))
        } && localDataSource.userInfo.phone != phoneNumber

        // This is set after any format error from the validator, so for the user's own number the
        // SamePhoneNumber error is the state that remains.
        if (localDataSource.userInfo.phone == phoneNumber) {
            setState(State.ShowErrorPhoneNumber(ErrorPhone.SamePhoneNumber))
        }

        if (_relationshipValue.isBlank()) {
            setState(State.ShowErrorRelationship)
        }

        // The contact is stored locally before any request, so a failed submission keeps the
        // entered data for the next attempt.
        if (validateName && isPhoneNumberValid && _relationshipValue.isNotBlank()) {
            localDataSource.personalInfo =
                localDataSource.personalInfo.copy(emergency = localDataSource.personalInfo.emergency.copy(
                    emergencyFullname = name,
                    emergencyPhoneNumber = phoneNumber,
                    emergencyRelationship = _relationshipValue,
                    emergencyAddress = address
                ))

            // In the CREATE page type with a non-KPR flow the form only advances; in the KPR flow,
            // or in any other page type, the contact is sent to the server first.
            when(_pageType) {
                PageType.CREATE -> {
                    if (flow == Flow.KPR) handleCacheEmergencyContact()
                    else setState(State.OpenNextPage)
                }
                else -> {
                    handleCacheEmergencyContact()
                }
            }
        }
    }

    /**
     * The loading state is switched on before the request and off after it. On success the KPR
     * flow goes to the summary page and other flows go to the next page.
     */
    private fun handleCacheEmergencyContact() = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val result = emergency.execute(
            RequestEmergencyContact(
                localDataSource.mailAddress,
                localDataSource.personalInfo.emergency,
                localDataSource.selectedCard,
                localDataSource.alreadyHaveCard
            )
        )
        _state.value = StateWrapper(State.ShowLoading(false))
        when (result) {
            is ResultCall.Success -> {
                if (flow == Flow.KPR) {
                    setState(State.OpenSummaryPage)
                } else {
                    setState(State.OpenNextPage)
                }
            }
            is ResultCall.Failed -> setState(State.ShowErrorGlobal(result.statusCode))
            is ResultCall.Error -> setState(State.ShowErrorRequest(result.errorRequest))
        }
    }

    /**
     * Spaces, pipes and hyphens are removed, and then a leading +62 or 62 is replaced by 0. For
     * example, "+62 812-345" becomes "+62812345" and then "0812345", and "62812" becomes "0812".
     */
    private fun convertPhoneNumberFormat(phoneNumber: String): String {
        val deletedFormat = phoneNumber.replace("([ |\\-])".toRegex(), "")
        return when {
            deletedFormat.startsWith("+62") -> "0" + deletedFormat.substring(3)
            deletedFormat.startsWith("62") -> "0" + deletedFormat.substring(2)
            else -> deletedFormat
        }
    }

    /**
     * A failure leaves _relations empty, so Retry, which reruns handleOnCreate, asks for the
     * options again.
     */
    private fun requestRelations() = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        val result = appRepository.requestRetrieveParams()
        _state.value = StateWrapper(State.ShowLoading(false))
        when (result) {
            is ResultCall.Success -> handleSuccessParams(result.data as SRetrieveParams)
            is ResultCall.Failed -> _state.value = StateWrapper(State.ShowErrorGlobal(result.statusCode))
            is ResultCall.Error -> _state.value = StateWrapper(State.ShowErrorRequest(result.errorRequest))
        }
    }

    private fun handleSuccessParams(data: SRetrieveParams) {
        // Replacing the shared GlobalOption value also gives the fetched options to other code
        // that reads it.
        GlobalOption.infoParam = InfoParams().mapFromSlparamsToInfoParams(data)
        _relations = GlobalOption.infoParam.listEmergencyRelations
    }

    private fun setState(state: State) {
        _state.value = StateWrapper(state)
    }

    /**
     * These are the inputs from the screen, and onEventReceived handles each one.
     */
    sealed class Event {
        data class OnCreate(val pageType: PageType): Event()
        object Retry : Event()
        object OnClickRelations : Event()
        data class OnClickNext(
            val name: String,
            val phoneNumber: String,
            val address: String
        ) : Event()
        data class OnGetContact(val name: String, val phoneNumber: String) : Event()
        data class OnResultRelations(val position: Int) : Event()
        data class SetRelation(val relation: String) : Event()
    }

    /**
     * These are the outputs to the screen. Each one is delivered once per StateWrapper, and that
     * includes the navigation targets OpenNextPage and OpenSummaryPage.
     */
    sealed class State {
        data class ShowErrorName(val errorName: ErrorName) : State()
        data class ShowContactData(val name: String, val phoneNumber: String) : State()
        data class ShowErrorPhoneNumber(val errorPhone: ErrorPhone) : State()
        object ShowErrorRelationship : State()
        data class ShowErrorGlobal(val errorCode: String): State()
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowRelations(val relationName: String) : State()
        data class OpenSearchRelations(val listOption: List<Option>) : State()
        object OpenNextPage: State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        object OpenSummaryPage: State()
        data class SetInitialData(
            val name: String,
            val phoneNumber: String,
            val relationship: String,
            val address: String
        ) : State()
        data class IsShowAddress(val isShow: Boolean) : State()
    }
}
