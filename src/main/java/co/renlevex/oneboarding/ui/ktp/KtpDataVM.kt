/*
 * Turns KtpData and user events into a sequence of State values for a screen to observe. onEvent
 * is the only entry point. OnCreate stores the data, emits the name and a joined address, and may
 * offer a domicile checkbox. OnClickNext routes by Flow: a ticked checkbox copies the stored
 * address into the data source's domicile address and sends it through the use case, with loading
 * states around the call, while an unticked one clears it. OnClickNext relies on OnCreate having
 * run first, since otherwise it works on the default empty KtpData().
 */
package co.renlevex.oneboarding.ui.ktp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheDomicileAddressUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.DomicileInfo
import co.renlevex.oneboarding.model.KtpData
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.notNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class KtpDataVM(
    private val flow: Flow,
    val dataSource: BaseLocalDataSource,
    private val cacheDomicileAddressUseCase: CacheDomicileAddressUseCase
) : BaseViewModel() {

    private val _state = MutableLiveData<StateWrapper<State>>()

    val state : LiveData<StateWrapper<State>>
        get() = _state

    /**
     * Holds the data from the last accepted OnCreate and is read later by handleOnNextCc.
     */
    private var _ktpData : KtpData = KtpData()

    fun onEvent(event: Event){
        when(event){
            is Event.OnCreate -> handleOnCreate(event.ktpData)
            is Event.OnClickNext ->{
                handleOnClickNext(event.isChecked)
            }
        }
    }

    private fun handleOnCreate(ktpData:KtpData) = launch {
        // Invalid input returns before anything is stored or emitted, so the previous _ktpData
        // stays in place.
        if(!ktpData.notNull())return@launch
        _ktpData = ktpData
        setState(State.ShowName( ktpData.name))
        setState(State.ShowAddress(formattedAddress(ktpData)))
        // The checkbox is never offered in SAVING, where handleOnClickNext also ignores isChecked.
        if(flow != Flow.SAVING){
            if(validateShowCheckBoxDomicile(ktpData)){
                setState(State.ShowCheckBoxDomicile)
            }
        }

    }

    /**
     * Every address field must be non-empty, and the postal code must also pass
     * validatePostalCode.
     */
    private fun validateShowCheckBoxDomicile(ktpData: KtpData) : Boolean{
        return ktpData.address.isNotEmpty()
                && ktpData.city.isNotEmpty()
                && ktpData.district.isNotEmpty()
                && ktpData.province.isNotEmpty()
                && ktpData.subdistrict.isNotEmpty() && ktpData.postalCode.isNotEmpty() && validatePostalCode(ktpData.postalCode)
    }

    // Rejects short postal codes and the placeholder values "0" and "99999"
    private fun validatePostalCode(postalCode:String):Boolean{
        // For example, "12345" passes (length 5), while "1234" fails on length.
        return postalCode.length > 4 && !postalCode.equals("0", true) && !postalCode.equals("99999", true)
    }



    private fun requestSaveCacheDomicile(ktpData: KtpData) = launch{

        // copy keeps any fields of the existing domicile address that are not set here.
        dataSource.domicileAddress = dataSource.domicileAddress.copy(domicileAddress = ktpData.address ,
                domicileRT = ktpData.rt,
                domicileRW =  ktpData.rw,
                domicileDistrict = ktpData.district,
                domicileSubDistrict = ktpData.subdistrict,
                domicilePostCode = ktpData.postalCode,
                domicileProvince = ktpData.province,
                domicileCity = ktpData.city
            )

        // The loading flag is cleared before the result is checked, so it turns off on every
        // outcome.
        setState(State.ShowLoading(true))

        val result = cacheDomicileAddressUseCase.execute(dataSource.domicileAddress)

        setState(State.ShowLoading(false))

        // Only Success moves on; Failed and Error each emit their own error state.
        when(result){
            is ResultCall.Success -> handleOnNext()
            is ResultCall.Failed -> setState(State.ShowErrorGlobal(result.statusCode, result.statusMessage))
            is ResultCall.Error -> setState(State.ShowErrorRequest(result.errorRequest))
        }
    }


    private fun handleOnNext(){
        // CC goes to signature, and every other flow, KPR included, goes to Npwp.
        if(flow == Flow.CC){
            setState(State.OpenSignature)
        }else {
            setState(State.OpenNpwp)
        }
    }

    private fun handleOnClickNext(isChecked: Boolean) {
        when(flow){
            Flow.SAVING -> setState(State.OpenInputDataOccupation)
            Flow.CC -> handleOnNextCc(isChecked)
            // KPR shares the CC domicile handling, and flows not listed here do nothing.
            Flow.KPR -> handleOnNextCc(isChecked)
            else -> {}
        }

    }


    private fun formattedAddress(ktpData: KtpData) : String{
        // Fields are joined in a fixed order, so "A", "B", "C", "D", "E", "12345" gives "A, B, C,
        // D, E, 12345". An empty field leaves an empty gap between commas.
        return "${ktpData.address}, ${ktpData.subdistrict}, ${ktpData.district}, ${ktpData.city}, ${ktpData.province}, ${ktpData.postalCode}"
    }

    private fun handleOnNextCc(isChecked: Boolean){

        if(isChecked){
            requestSaveCacheDomicile(_ktpData)
        }else{
            // Resets any earlier domicile data before the user enters it by hand.
            dataSource.domicileAddress = DomicileInfo()
            setState(State.OpenDomicileAddress)
        }

    }


    private fun setState(state :State){
        _state.value = StateWrapper(state)
    }

    sealed class Event{
        data class OnCreate(val ktpData : KtpData) : Event()
        data class OnClickNext(val isChecked : Boolean) : Event()
    }

    sealed class State{
        object OpenNpwp : State()
        object OpenInputDataOccupation : State()
        object OpenDomicileAddress: State()
        object OpenSignature : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowErrorGlobal(val errorCode: String, val statusMessage: String): State()
        data class ShowAddress(val address:String): State()
        data class ShowName(val name: String): State()
        object ShowCheckBoxDomicile : State()

        data class ShowLoading(val isLoading : Boolean) : State()
    }

}
