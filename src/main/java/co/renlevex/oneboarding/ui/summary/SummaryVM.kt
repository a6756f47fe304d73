/*
 * Builds the summary screen from stored onboarding data in the local data source, pushing one
 * display or navigation state at a time into a single LiveData stream. The view drives it through
 * onEvent. OnCreate fills every section, then hides or shows parts according to the flow and the
 * stored noOccupation flag. The two click events choose the next screen. Every state shares the
 * one _state holder, so the view must treat each State as a separate command, not as a full
 * snapshot of the screen.
 */
package co.renlevex.oneboarding.ui.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.LoanCalculator
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper
import kotlinx.coroutines.launch

/**
 * flow and localDataSource are only read here. A flow that no when branch matches gets no
 * flow-specific hiding and no navigation on Next.
 */
class SummaryVM(private val flow: Flow,
                private val localDataSource: BaseLocalDataSource
) : BaseViewModel() {

    /**
     * LiveData keeps only its latest value, so an observer that is inactive while several states
     * are set in a row sees just the last one.
     */
    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> onCreate()
            is Event.OnClickFinanceInfo -> onClickFinanceInfo()
            is Event.OnNextClick -> onClickNext()
        }
    }

    /**
     * Picks the next screen by flow: KPR emits OpenTnc and SAVING emits OpenSelectPlan. For CC,
     * noOccupation true gives OpenTnc and false gives OpenIncomeDocument. Any other flow emits
     * nothing, so the click has no effect.
     */
    private fun onClickNext() {
        when (flow) {
            Flow.KPR -> {_state.value = StateWrapper(State.OpenTnc)}
            Flow.SAVING -> {_state.value = StateWrapper(State.OpenSelectPlan)}
            Flow.CC -> {
                // Users without an occupation skip the income document step
                if (localDataSource.noOccupation) _state.value = StateWrapper(State.OpenTnc)
                else _state.value = StateWrapper(State.OpenIncomeDocument)
            }
            else -> {}
        }
    }

    /**
     * Runs in a coroutine launched from the view model, unlike onClickNext, which sets state
     * directly. The noOccupation flag chooses which finance screen opens.
     */
    private fun onClickFinanceInfo() = launch {
        if (localDataSource.noOccupation) _state.value = StateWrapper(State.OpenNoOccupationFinanceInfo)
        else _state.value = StateWrapper(State.OpenUserFinanceInfo)
    }

    /**
     * The dream house section starts hidden for every flow and is shown again only in the KPR
     * branch. loadUserInfo, loadEmContact and loadEmAddressData each launch their own coroutine
     * and are not awaited, so their states are not guaranteed to arrive before the ones set later
     * here.
     */
    private fun onCreate() = launch {
        _state.value = StateWrapper(State.HideDreamHouse(true))

        loadUserInfo()
        loadEmContact()
        loadPreviousOccupationData()
        loadFinanceInfoData()
        loadEmAddressData()
        // Without an occupation there is no company to show, so its address is hidden and
        // occupation editing is turned off instead of loading it.
        if (localDataSource.noOccupation){
            _state.value = StateWrapper(State.HideCompanyAddress)
            _state.value = StateWrapper(State.DisableEditOccupation)
        } else loadCompanyAddressData()

        // CC and KPR both hide the finance section that loadFinanceInfoData has just filled. CC
        // also hides the emergency contact and its address when there is no occupation. KPR always
        // hides that address, then shows and fills the dream house.
        when (flow) {
            Flow.CC -> {
                _state.value = StateWrapper(State.HideFinanceInfo)
                if (localDataSource.noOccupation){
                    _state.value = StateWrapper(State.HideEmc)
                    _state.value = StateWrapper(State.HideEmcAddress)
                }
            }
            Flow.KPR -> {
                _state.value = StateWrapper(State.HideFinanceInfo)
                _state.value = StateWrapper(State.HideEmcAddress)

                _state.value = StateWrapper(State.HideDreamHouse(false))
                loadDreamhouseData()
            }
            else -> {}
        }
    }

    private fun loadDreamhouseData() {
        val loanCalculator = localDataSource.loanCalculator
        _state.value = StateWrapper(State.SetDreamHouseData(loanCalculator))
    }

    /**
     * Passes seven company fields, from province down to phone number, through formatAddress and
     * emits the result as one string.
     */
    private fun loadCompanyAddressData() {
        val data = localDataSource.personalInfo
        val address = formatAddress(
                data.company.companyProvince,
                data.company.companyCity,
                data.company.companyDistrict,
                data.company.companySubDistrict,
                data.company.companyPostCode,
                data.company.companyAddress,
                data.company.companyPhoneNumber
        )
        _state.value = StateWrapper(State.ShowCompanyAddress(address))
    }

    private fun loadFinanceInfoData() {
        val data = localDataSource.userFinanceInfoData
        // Only income is blanked for users without an occupation; source, purpose and spending are
        // read from the stored data either way.
        val income = if (localDataSource.noOccupation) "" else data.income.title

        // Named arguments are needed because the order here differs from the ShowFinanceInfo
        // constructor, where income comes before purpose.
        _state.value = StateWrapper(State.ShowFinanceInfo(
                source = data.sourceFund.value,
                purpose = data.purpose.title,
                income = income,
                monthlyTransaction = data.spending.title
        ))

    }

    private fun loadPreviousOccupationData() {
        val occInfoData = localDataSource.occupationInfo
        _state.value = StateWrapper(State.ShowOccupationInfo(occInfoData))
    }

    /**
     * Marital status is shown only for KPR. Other flows get an empty value with isShow false, so
     * the view can hide the field.
     */
    private fun loadUserInfo() = launch {
        _state.value = StateWrapper(State.ShowUserInfo(
                name = localDataSource.userInfo.name,
                email = localDataSource.userInfo.email,
                phone = localDataSource.userInfo.phone
        ))
        if (flow == Flow.KPR) _state.value = StateWrapper(State.SetMaritalStatus(localDataSource.userInfo.marital.displayTitle, true))
        else _state.value = StateWrapper(State.SetMaritalStatus("", false))
    }

    /**
     * For KPR, ShowEmAddressKpr carries only the street line of the emergency address. Other flows
     * get an empty string and isShow false.
     */
    private fun loadEmContact() = launch {
        val data = localDataSource.personalInfo
        _state.value = StateWrapper(State.ShowEmContact(
                name = data.emergency.emergencyFullname,
                phone = data.emergency.emergencyPhoneNumber,
                relationship = data.emergency.emergencyRelationship
        ))
        if (flow == Flow.KPR) _state.value = StateWrapper(
                State.ShowEmAddressKpr(localDataSource.personalInfo.emergency.emergencyAddress, true)
        )
        else _state.value = StateWrapper(State.ShowEmAddressKpr("", false))
    }

    private fun loadEmAddressData() = launch {
        val data = localDataSource.personalInfo
        // Joins six parts with ", " in the order street, sub-district, district, city, province,
        // post code. Empty parts keep their separators, so an empty district yields "street, sub,
        // , city, province, code".
        val address = "${data.emergency.emergencyAddress}, ${data.emergency.emergencySubDistrict}, ${data.emergency.emergencyDistrict}, ${data.emergency.emergencyCity}, ${data.emergency.emergencyProvince}, ${data.emergency.emergencyPostCode}"
        _state.value = StateWrapper(State.ShowEmContactAddress(address))

    }

    /**
     * Show and Set states carry data for the view, Hide and Disable states change visibility or
     * editing, and Open states ask the view to navigate.
     */
    sealed class State {
        data class ShowLoading(val isShow: Boolean): State()
        data class ShowUserInfo(
            val name: String,
            val email: String,
            val phone: String
        ) : State()
        data class ShowEmContact (
                val name: String,
                val phone: String,
                val relationship: String
        ): State()
        data class ShowEmAddressKpr(
                val address: String,
                val isShow: Boolean
        ): State()
        data class ShowEmContactAddress(
                val address: String
        ): State()
        data class ShowOccupationInfo(val occupationInfo: OccupationInfo): State()
        data class ShowFinanceInfo(
            val source: String,
            val income: String,
            val purpose: String,
            val monthlyTransaction: String
        ) : State()
        data class ShowCompanyAddress(
                val address: String
        ): State()
        object HideCompanyAddress: State()
        object DisableEditOccupation: State()
        object OpenUserFinanceInfo: State()
        object OpenNoOccupationFinanceInfo: State()
        object OpenIncomeDocument: State()
        object OpenTnc: State()
        object OpenSelectPlan: State()
        object HideFinanceInfo: State()
        object HideEmc: State()
        object HideEmcAddress: State()
        /**
         * onCreate sends true for every flow and, for KPR only, false afterwards.
         */
        data class HideDreamHouse(val isHide: Boolean): State()
        data class SetDreamHouseData(val loan: LoanCalculator): State()
        data class SetMaritalStatus(val value: String, val isShow: Boolean): State()
    }

    sealed class Event {
        object OnCreate : Event()
        object OnClickFinanceInfo : Event()
        object OnNextClick: Event()
    }
}
