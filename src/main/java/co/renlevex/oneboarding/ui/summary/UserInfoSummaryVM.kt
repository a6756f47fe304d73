/*
 * Drives the onboarding summary screen. It reads the user's stored details from the local data
 * source, turns them into screen states, and on Next saves them through two caching use cases.
 * After a successful save it tells the view which screen to open. The view sends Event objects
 * into onEvent and observes state, where each State arrives wrapped in a StateWrapper. The
 * isAddressSameAsDomicile flag in userInfo steers both paths: when true, the domicile section is
 * hidden and only additional info is saved; otherwise the domicile address is saved first, and
 * additional info is saved only after that succeeds.
 */
package co.renlevex.oneboarding.ui.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.CacheAdditionalInfoUseCase
import co.renlevex.oneboarding.domain.CacheDomicileAddressUseCase
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.request.RequestCacheAdditionalInfo
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.StateWrapper

import kotlinx.coroutines.launch

/**
 * flow picks the screen opened after a successful save, and localDataSource supplies every value
 * that is shown or sent.
 */
class UserInfoSummaryVM(
        private val flow: Flow,
        private val localDataSource: BaseLocalDataSource,
        private val cacheAdditionalInfoUseCase: CacheAdditionalInfoUseCase,
        private val cacheDomicileAddressUseCase: CacheDomicileAddressUseCase
): BaseViewModel() {
    /**
     * Only this class writes states, and the view reads them through the read-only state below; an
     * observer that is inactive while several states are set in a row receives only the last one.
     */
    private val _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Each Event maps to exactly one handler.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.OnCreate -> handleOnCreate()
            is Event.OnNextClick -> handleOnClickNext()
            is Event.RetrySubmitCacheAdditionalInfo -> retrySubmitCacheAdditionalInfo()
            is Event.RetrySubmitCacheDomicileInfo -> retrySubmitCacheDomicileInfo()
        }
    }

    /**
     * On Create
     */
    private fun handleOnCreate() = launch {
        // Each load step calls launch itself, so this coroutine only starts them in this order and
        // does not wait for them to finish; each one posts its own state.
        loadUserInfo()
        loadAdditionalInfo()
        loadKtpAddress()
        // Same flag as in handleOnClickNext: when true, HideDomicileAddress is posted instead of
        // loading the domicile address.
        if (localDataSource.userInfo.isAddressSameAsDomicile) {
            _state.value = StateWrapper(State.HideDomicileAddress)
        } else {
            loadDomicileAddress()
        }
    }

    private fun loadUserInfo() = launch {
        _state.value = StateWrapper(
            State.ShowUserInfo(
                localDataSource.ktpFile.fullName,
                localDataSource.ktpFile.idNumber,
                localDataSource.userInfo.gender.displayTitle,
                localDataSource.ktpFile.motherName,
                localDataSource.userInfo.birthDate
            )
        )
    }

    private fun loadAdditionalInfo() = launch {
        _state.value = StateWrapper(
            State.ShowAdditionalInfo(
                localDataSource.userInfo.birthPlace,
                localDataSource.userInfo.marital.displayTitle,
                localDataSource.userInfo.religion.displayTitle,
                localDataSource.userInfo.education.displayTitle
            )
        )
    }

    private fun loadKtpAddress() = launch {
        val ktpAddress = localDataSource.ktpAddress

        // The eight KTP fields are passed in the same order as the domicile fields in
        // loadDomicileAddress, so both addresses go through formatAddressWithRtRw the same way.
        val formattedAddress = formatAddressWithRtRw(
            ktpAddress.ktpProvince,
            ktpAddress.ktpCity,
            ktpAddress.ktpDistrict,
            ktpAddress.ktpSubDistrict,
            ktpAddress.ktpPostCode,
            ktpAddress.ktpAddress,
            ktpAddress.ktpRT,
            ktpAddress.ktpRW
        )

        _state.value = StateWrapper(State.ShowKtpAddress(formattedAddress))
    }

    private fun loadDomicileAddress() = launch {
        val domicileAddress = localDataSource.domicileAddress
        val formattedAddress = formatAddressWithRtRw(
            domicileAddress.domicileProvince,
            domicileAddress.domicileCity,
            domicileAddress.domicileDistrict,
            domicileAddress.domicileSubDistrict,
            domicileAddress.domicilePostCode,
            domicileAddress.domicileAddress,
            domicileAddress.domicileRT,
            domicileAddress.domicileRW
        )

        _state.value = StateWrapper(State.ShowDomicileAddress(formattedAddress))
    }

    /**
     * On Click Next
     */
    private fun handleOnClickNext() {
        // When the flag is true, only additional info is saved; when false, the domicile address
        // is saved first, and requestSaveCacheDomicile chains to the additional-info save on
        // success.
        if (localDataSource.userInfo.isAddressSameAsDomicile) {
            requestSaveCacheAdditionalInfo()
        } else {
            requestSaveCacheDomicile()
        }
    }

    /**
     * On Click Retry Submit Cache
     */
    private fun retrySubmitCacheAdditionalInfo() {
        requestSaveCacheAdditionalInfo()
    }

    /**
     * Retrying the domicile save reruns the whole chain, so additional info is saved again if the
     * domicile save now succeeds.
     */
    private fun retrySubmitCacheDomicileInfo() {
        requestSaveCacheDomicile()
    }

    private fun requestSaveCacheAdditionalInfo() = launch {
        // Loading is switched off before the result is checked, so every outcome leaves it hidden;
        // in the domicile chain the sequence is true, false, true, false.
        setState(State.ShowLoading(true))

        // The request pairs userInfo with the KTP address, never with the domicile address.
        val input = RequestCacheAdditionalInfo(localDataSource.userInfo, localDataSource.ktpAddress)
        val result = cacheAdditionalInfoUseCase.execute(input)
        setState(State.ShowLoading(false))

        when (result) {
            is ResultCall.Success -> {
                handleOnAfterSubmitCache()
            }
            is ResultCall.Failed -> {
                // Failed carries a status code and is posted with needRetry true; isAdditionalInfo
                // true marks the failure as coming from this save, which
                // RetrySubmitCacheAdditionalInfo repeats.
                _state.value = StateWrapper(
                    State.ShowErrorGlobal(
                        errorCode = result.statusCode,
                        needRetry = true,
                        isAdditionalInfo = true
                    )
                )
            }
            is ResultCall.Error -> {
                // Error carries an ErrorRequest and, unlike Failed, is posted with needRetry
                // false.
                _state.value = StateWrapper(
                    State.ShowErrorRequest(
                        errorRequest = result.errorRequest,
                        needRetry = false,
                        isAdditionalInfo = true
                    )
                )
            }
        }
    }

    private fun requestSaveCacheDomicile() = launch {
        setState(State.ShowLoading(true))

        val result = cacheDomicileAddressUseCase.execute(localDataSource.domicileAddress)
        setState(State.ShowLoading(false))

        when (result) {
            is ResultCall.Success -> {
                // Additional info is saved only after the domicile save succeeds; a Failed or
                // Error result here stops the chain, so additional info is not sent.
                requestSaveCacheAdditionalInfo()
            }
            is ResultCall.Failed -> {
                // isAdditionalInfo false marks this failure as coming from the domicile save,
                // which RetrySubmitCacheDomicileInfo repeats from the start.
                _state.value = StateWrapper(
                    State.ShowErrorGlobal(
                        errorCode = result.statusCode,
                        needRetry = true,
                        isAdditionalInfo = false
                    )
                )
            }
            is ResultCall.Error -> {
                _state.value = StateWrapper(
                    State.ShowErrorRequest(
                        errorRequest = result.errorRequest,
                        needRetry = false,
                        isAdditionalInfo = false
                    )
                )
            }
        }
    }

    /*
    Handle After Submit Cache
     */
    private fun handleOnAfterSubmitCache() {
        // The next screen depends only on the flow given at construction; any other Flow value
        // posts no state, so nothing opens after a successful save.
        when (flow) {
            Flow.SAVING -> {
                setState(State.OpenInputDataOccupation)
            }
            Flow.CC -> {
                // Open screen signature without npwp
                setState(State.OpenSignature)
            }
            Flow.KPM,
            Flow.KPR -> {
                setState(State.OpenNpwp)
            }
            else -> { }
        }
    }

    /**
     * Wraps a State and posts it, with the same effect as the direct assignments to _state
     * elsewhere in this class.
     */
    private fun setState(state: State) {
        _state.value = StateWrapper(state)
    }

    /**
     * Inputs from the view; each is a singleton object that carries no data.
     */
    sealed class Event {
        object OnCreate: Event()
        object OnNextClick: Event()
        object RetrySubmitCacheAdditionalInfo: Event()
        object RetrySubmitCacheDomicileInfo: Event()
    }

    /**
     * Outputs to the view. Show states fill in content, Open states are posted only after a
     * successful save, and the two error states carry needRetry and isAdditionalInfo so the view
     * can tell whether a retry is offered and which save failed.
     */
    sealed class State {
        // Default States
        data class ShowLoading(val isShow: Boolean): State()

        // Screen States
        data class ShowUserInfo(
            val fullName: String,
            val nik: String,
            val gender: String,
            val motherName: String,
            val birthDate: String
        ): State()
        data class ShowAdditionalInfo(
            val birthPlace: String,
            val maritalStatus: String,
            val religion: String,
            val lastEducation: String
        ): State()
        /**
         * Holds the address string already produced by formatAddressWithRtRw.
         */
        data class ShowKtpAddress(val address: String): State()
        data class ShowDomicileAddress(val address: String): State()

        // Default States
        data class ShowErrorGlobal(
            val errorCode: String,
            val needRetry: Boolean,
            val isAdditionalInfo: Boolean,
        ): State()
        data class ShowErrorRequest(
            val errorRequest: ErrorRequest,
            val needRetry: Boolean,
            val isAdditionalInfo: Boolean,
        ): State()

        // Screen States
        object HideDomicileAddress: State()
        object OpenInputDataOccupation: State()
        /**
         * The CC flow comes here directly, while only KPM and KPR reach OpenNpwp.
         */
        object OpenSignature: State()
        object OpenNpwp: State()
    }
}
