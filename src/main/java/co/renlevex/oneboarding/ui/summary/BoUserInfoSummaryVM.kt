/*
 * Turns cached onboarding data into UI states for a summary screen and picks the next screen when
 * the user continues. OnCreate emits hide states that depend on BoType, then starts three loaders
 * that emit user info, additional info and address states. OnNextClick maps the Flow given to the
 * constructor to a navigation state. Every state goes through setState into the single state
 * LiveData. Each cached value is read through a LocalCache delegate, and the address loader writes
 * formatted KTP data back into boInfo.
 */
package co.renlevex.oneboarding.ui.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.model.BoInfoData
import co.renlevex.oneboarding.model.PhotoData
import co.renlevex.oneboarding.util.BoType
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

class BoUserInfoSummaryVM(private val flow: Flow) : BaseViewModel() {

    // local caches
    private var boKtpFilePath by LocalCache(".boKtpFile", PhotoData())
    private var passportFilePath by LocalCache(".passportFile", PhotoData())
    /**
     * The type of boInfo decides the Indonesian or other branch in handleOnCreate, loadBoInfo and
     * loadBoAddress.
     */
    private var boInfo by LocalCache(".boInfo", BoInfoData())

    /**
     * Only setState writes this, and observers get the read-only state below.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * process events
     * */
    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate()
            is Event.OnNextClick -> handleOnClickNext()
        }
    }

    /**
     * function definition section
     * */
    private fun handleOnCreate() = launch {
        // initialization
        if (boInfo.type == BoType.INDONESIA) {
            // Indonesian users get one hide state. Other users get three in a row, and each one
            // replaces the LiveData value.
            setState(State.HideCitizenship)
        } else {
            setState(State.HideMotherName)
            setState(State.HideReligion)
            setState(State.HideLastEducation)
        }

        // Each loader starts its own coroutine with launch, so the three are not chained to one
        // another.
        loadBoInfo()
        loadBoAdditionalInfo()
        loadBoAddress()
    }

    private fun loadBoInfo() = launch {
        // set new data
        if (boInfo.type == BoType.INDONESIA) {
            // On the Indonesian path, name, NIK and mother name come from the KTP cache. On the
            // other path, the name comes from boInfo and the id and mother name come from the
            // passport cache. Gender and birth date always come from boInfo.
            setState(State.ShowUserInfo(
                fullName = boKtpFilePath.fullName,
                nik = boKtpFilePath.idNumber,
                gender = boInfo.gender.displayTitle,
                motherName = boKtpFilePath.motherName,
                birthDate = boInfo.dob
            ))
        } else {
            setState(State.ShowUserInfo(
                fullName = boInfo.name,
                nik = passportFilePath.idNumber,
                gender = boInfo.gender.displayTitle,
                motherName = passportFilePath.motherName,
                birthDate = boInfo.dob
            ))
        }
    }

    private fun loadBoAdditionalInfo() = launch {
        // set new data
        setState(State.ShowAdditionalInfo(
            birthPlace = boInfo.birthPlace,
            citizenship = boInfo.nationality,
            maritalStatus = boInfo.maritalStatus,
            religion = boInfo.religion,
            lastEducation = boInfo.latestEducation
        ))
    }

    private fun loadBoAddress() = launch {
        // set new data
        var address = ""
        var postCode = ""

        if (boInfo.type == BoType.INDONESIA) {
            boInfo.fullAddress.run {
                // Builds the address from the KTP fields without the postal code. The post code is
                // kept apart so that the shared step below can append it.
                address = formatAddressWithoutPostalCode(
                    province = ktpProvince,
                    city = ktpCity,
                    district = ktpDistrict,
                    subdistrict = ktpSubDistrict,
                    street = ktpAddress,
                    rt = ktpRT,
                    rw = ktpRW
                )
                postCode = ktpPostCode
            }

            // keep the formatted KTP address in the cached info
            boInfo = boInfo.copy(
                address = address,
                zipCode = postCode
            )
        } else {
            // Non-Indonesian data is used as stored. If the stored address already ends with the
            // zip, the zip still gets appended again.
            address = boInfo.address
            postCode = boInfo.zipCode
        }

        // Runs for both branches. For example, address "A" with post code "12345" becomes "A,
        // 12345". An empty post code leaves the address as it is.
        if (postCode.isNotEmpty()) address += ", $postCode"
        
        setState(State.ShowBoAddress(address = address))
    }

    /**
     * process click
     * */
    private fun handleOnClickNext() {
        // SAVING opens occupation, CC opens signature, and KPM or KPR opens NPWP. Any other flow
        // emits nothing, so the click has no effect.
        when (flow) {
            Flow.SAVING -> setState(State.OpenBoDataOccupation)
            Flow.CC -> setState(State.OpenSignature)
            Flow.KPM, Flow.KPR -> setState(State.OpenNpwp)
            else -> {}
        }
    }

    /**
     * utility section
     * */
    private fun setState(state: State) {
        // setValue on LiveData must run on the main thread. A new StateWrapper is made for every
        // emission, even for a repeated state object.
        _state.value = StateWrapper(state)
    }

    /**
     * defined events handled by the vm
     * */
    sealed class Event {
        object OnCreate : Event()
        object OnNextClick : Event()
    }

    /**
     * defined state for vm state
     * */
    sealed class State {
        object OpenBoDataOccupation : State()
        object OpenSignature : State()
        object OpenNpwp : State()

        object HideMotherName : State()
        object HideReligion : State()
        object HideLastEducation : State()
        object HideCitizenship : State()

        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowUserInfo(
            val fullName: String, val nik: String, val gender: String,
            val motherName: String, val birthDate: String
        ) : State()

        data class ShowAdditionalInfo(
            val birthPlace: String, val citizenship: String, val maritalStatus: String,
            val religion: String, val lastEducation: String
        ) : State()

        data class ShowBoAddress(val address: String) : State()

        data class ShowErrorGlobal(
            val errorCode: String,
            val needRetry: Boolean,
            val isAdditionalInfo: Boolean
        ) : State()

        data class ShowErrorRequest(
            val errorRequest: ErrorRequest,
            val needRetry: Boolean,
            val isAdditionalInfo: Boolean
        ) : State()
    }
}
