/*
 * Drives a screen where the user picks the address a card is delivered to, taking events through
 * onEvent and answering with a stream of State values. On create, it builds display strings for
 * the KTP, domicile and work addresses from the local data source and shows or hides each option
 * according to the flow. A click on an option stores the choice both in _addressType and in the
 * data source, so the choice is restored the next time the screen starts. On Next, the chosen
 * address is copied into the data source's mailAddress and sent with the emergency contact
 * request. A successful reply then picks the next page from the flow and the address type.
 */
package co.renlevex.oneboarding.ui.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.PostEmergencyContactUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.request.RequestEmergencyContact
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.shutil.Type
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeliveryAddressVM(private val flow: Flow,private val dataSource: BaseLocalDataSource,
                        private val emergency: PostEmergencyContactUseCase) : BaseViewModel() {
    /**
     * Screen commands are sent one at a time through this LiveData, so handlers set it several
     * times in a row and each value is a separate instruction.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Starts from the value saved in the data source, so a choice made earlier is shown again and
     * can enable Next.
     */
    private var _addressType: AddressDeliveryType = dataSource.addressType

    fun onEvent(event: Event) {
        when (event) {
            Event.OnCreate -> handleOnCreate()
            Event.OnNextClick -> handleNextClick()
            Event.OnClickDomicileAddress -> handleClickAddressType(AddressDeliveryType.DOMICILE_ADDRESS)
            Event.OnClickKtpAddress -> handleClickAddressType(AddressDeliveryType.KTP_ADDRESS)
            Event.OnClickWorkAddress -> handleClickAddressType(AddressDeliveryType.WORK_ADDRESS)
            Event.OnClickNewAddress -> handleClickAddressType(AddressDeliveryType.NEW_ADDRESS)
        }
    }

    /**
     * Shows loading and waits one second before building the strings. KTP and domicile are
     * formatted in the order province, city, district, subdistrict, post code, street, RT, RW.
     */
    private fun handleOnCreate() = launch {
        _state.value = StateWrapper(State.ShowLoading(true))
        delay(1000)
        val ktpAddress = formatAddressWithRtRw(
            dataSource.ktpAddress.ktpProvince, dataSource.ktpAddress.ktpCity,
            dataSource.ktpAddress.ktpDistrict, dataSource.ktpAddress.ktpSubDistrict,
            dataSource.ktpAddress.ktpPostCode, dataSource.ktpAddress.ktpAddress,
            dataSource.ktpAddress.ktpRT, dataSource.ktpAddress.ktpRW
        )

        val company = dataSource.personalInfo.company
        // The company name comes from occupationInfo, but the address parts come from
        // personalInfo.company. A name such as "Acme" becomes the line "Acme\n" above the
        // comma-joined address. A blank name adds nothing.
        val workAddress =
            if (dataSource.occupationInfo.getCompanyName().isNotBlank()) "${dataSource.occupationInfo.getCompanyName()}\n" else ""

        val workAddressModel =
            workAddress + "${company.companyAddress}, ${company.companySubDistrict}, ${company.companyDistrict}, " +
                    "${company.companyCity}, ${company.companyProvince}, ${company.companyPostCode}"

        val domicileAddress = formatAddressWithRtRw(
            dataSource.domicileAddress.domicileProvince, dataSource.domicileAddress.domicileCity,
            dataSource.domicileAddress.domicileDistrict, dataSource.domicileAddress.domicileSubDistrict,
            dataSource.domicileAddress.domicilePostCode, dataSource.domicileAddress.domicileAddress,
            dataSource.domicileAddress.domicileRT, dataSource.domicileAddress.domicileRW
        )

        // In SAVING, KTP is shown, the new address option is hidden, and domicile is shown only
        // when the user said the addresses differ. In CC, only domicile is shown. In every other
        // flow, only the new address option is shown.
        when (flow) {
            Flow.SAVING -> {
                _state.value = StateWrapper(State.ShowKtpAddress(true,ktpAddress))
                _state.value = StateWrapper(State.ShowNewAddress(false))
                _state.value = StateWrapper(State.ShowDomicileAddress(!dataSource.userInfo.isAddressSameAsDomicile,domicileAddress))
            }
            Flow.CC -> {
                _state.value = StateWrapper(State.ShowDomicileAddress(true,domicileAddress))
                _state.value = StateWrapper(State.ShowKtpAddress(false,ktpAddress))
                _state.value = StateWrapper(State.ShowNewAddress(false))
            }
            else -> {
                _state.value = StateWrapper(State.ShowKtpAddress(false,ktpAddress))
                _state.value = StateWrapper(State.ShowDomicileAddress(false,domicileAddress))
                _state.value = StateWrapper(State.ShowNewAddress(true))
            }
        }

        // The work option is hidden when the user has no occupation. The restored choice is then
        // highlighted, and Next is enabled unless nothing has been picked yet.
        _state.value = StateWrapper(State.ShowWorkAddress(!dataSource.noOccupation,workAddressModel))
        _state.value = StateWrapper(State.ShowLoading(false))
        _state.value = StateWrapper(State.ShowSelectedAddress(_addressType))
        _state.value = StateWrapper(State.EnableNext(_addressType != AddressDeliveryType.NONE))
    }

    /**
     * Each caller in onEvent passes a real option, never NONE, so EnableNext is always true from
     * here.
     */
    private fun handleClickAddressType(addressType: AddressDeliveryType) {
        _addressType = addressType
        dataSource.addressType = _addressType
        _state.value = StateWrapper(State.EnableNext(_addressType != AddressDeliveryType.NONE))
        _state.value = StateWrapper(State.ShowSelectedAddress(_addressType))
    }

    /**
     * Only KTP, WORK and DOMICILE overwrite mailAddress. For NEW_ADDRESS or NONE, mailAddress
     * keeps whatever it already held, and the request below is still sent. copy keeps every field
     * not named here.
     */
    private fun handleNextClick() {
        when {
            _addressType == AddressDeliveryType.KTP_ADDRESS -> {
                dataSource.mailAddress = dataSource.mailAddress.copy(
                    province = dataSource.ktpAddress.ktpProvince, city = dataSource.ktpAddress.ktpCity,
                    district = dataSource.ktpAddress.ktpDistrict, subdistrict = dataSource.ktpAddress.ktpSubDistrict,
                    postalCode = dataSource.ktpAddress.ktpPostCode, street = dataSource.ktpAddress.ktpAddress,
                    rt = dataSource.ktpAddress.ktpRT, rw = dataSource.ktpAddress.ktpRW,
                    addressType = Type.CardDeliveryLocation.ktp
                )
            }
            // Company data has no RT or RW, so rt and rw are cleared.
            _addressType == AddressDeliveryType.WORK_ADDRESS ->{
                // Uses the same company record that handleOnCreate used for the work address text.
                val company = dataSource.personalInfo.company
                dataSource.mailAddress = dataSource.mailAddress.copy(
                    province = company.companyProvince, city = company.companyCity,
                    district = company.companyDistrict, subdistrict = company.companySubDistrict,
                    postalCode = company.companyPostCode, street = company.companyAddress,
                    rt = "", rw = "",
                    addressType = Type.CardDeliveryLocation.work
                )
            }
            _addressType == AddressDeliveryType.DOMICILE_ADDRESS -> {
                val addressData = dataSource.domicileAddress
                // The same domicile data is tagged as mailing in the CC flow and as domicile in
                // all other flows.
                val typeAddress = if (flow == Flow.CC) Type.CardDeliveryLocation.mailing else Type.CardDeliveryLocation.domicile

                dataSource.mailAddress = dataSource.mailAddress.copy(
                    province = addressData.domicileProvince, city = addressData.domicileCity,
                    district = addressData.domicileDistrict, subdistrict = addressData.domicileSubDistrict,
                    postalCode = addressData.domicilePostCode, street = addressData.domicileAddress,
                    rt = addressData.domicileRT, rw = addressData.domicileRW,
                    addressType = typeAddress
                )
            }
        }

        // Loading is shown before the request and hidden before the result is read, so it goes off
        // on success, failure or error alike.
        launch {
            _state.value = StateWrapper(State.ShowLoading(true))
            // alreadyHaveCard is sent only in the SAVING flow. All other flows send false.
            val request = RequestEmergencyContact(dataSource.mailAddress, dataSource.personalInfo.emergency,
            dataSource.selectedCard, if (flow == Flow.SAVING) dataSource.alreadyHaveCard else false)
            val result = emergency.execute(request)
            _state.value = StateWrapper(State.ShowLoading(false))

            // Failed reports its status code as a global error. Error passes on the request error
            // object. Only Success moves to the next page.
            when (result) {
                is ResultCall.Success -> {
                    handleNextPage()
                }
                is ResultCall.Failed -> {
                    _state.value = StateWrapper(State.ShowErrorGlobal(result.statusCode))
                }
                is ResultCall.Error -> {
                    _state.value = StateWrapper(State.ShowErrorRequest(result.errorRequest))
                }
            }
        }
    }

    /**
     * After a successful request, flows other than SAVING and CC emit nothing, so the screen stays
     * where it is.
     */
    private fun handleNextPage(){
        when(flow){
            Flow.SAVING -> handlingNextPagesFlowSaving()
            Flow.CC -> handlingNextPagesFlowCC()
            else -> {}
        }
    }

    /**
     * The CC flow goes to the summary whichever address was chosen.
     */
    private fun handlingNextPagesFlowCC() {
        _state.value = StateWrapper(State.OpenSummaryPage)
    }

    /**
     * NEW_ADDRESS opens the page for entering a new address. Any other choice, including NONE,
     * goes straight to the emergency contact page.
     */
    private fun handlingNextPagesFlowSaving(){
        when(_addressType){
            AddressDeliveryType.NEW_ADDRESS -> _state.value = StateWrapper(State.OpenNewAddressPage)
            else -> _state.value = StateWrapper(State.OpenEmergencyContactPage)
        }
    }

    /**
     * Actions from the screen, each handled by onEvent. OnCreate is expected before the others so
     * that options and the saved choice are shown.
     */
    sealed class Event {
        object OnCreate : Event()
        object OnNextClick : Event()
        object OnClickDomicileAddress : Event()
        object OnClickKtpAddress : Event()
        object OnClickWorkAddress : Event()
        object OnClickNewAddress : Event()
    }

    /**
     * Commands for the screen. The Show and EnableNext values set visibility and content, the Open
     * values request navigation, and the two error values report a failed request.
     */
    sealed class State {
        data class ShowLoading(val isShow: Boolean) : State()
        data class ShowKtpAddress(val isShow: Boolean, val address: String) : State()
        data class ShowWorkAddress(val isShowWorkAddress: Boolean, val address: String) : State()
        data class ShowSelectedAddress(val deliveryType: AddressDeliveryType) : State()
        data class ShowDomicileAddress(val isShow: Boolean, val domicile: String) : State()
        data class ShowNewAddress(val isShow: Boolean) : State()
        data class EnableNext(val isEnable: Boolean) : State()
        object OpenNewAddressPage : State()
        object OpenEmergencyContactPage : State()
        object OpenSummaryPage : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
    }

    /**
     * NONE means no address has been chosen yet and is the only value that keeps Next disabled.
     */
    enum class AddressDeliveryType {
        KTP_ADDRESS, WORK_ADDRESS, DOMICILE_ADDRESS, NEW_ADDRESS, NONE
    }
}
