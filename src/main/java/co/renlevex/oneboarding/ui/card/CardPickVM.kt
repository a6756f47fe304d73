/*
 * Runs the card-selection screen: each UI event becomes a StateWrapper state posted on one
 * LiveData. OnCreate and Retry fetch the card list for the product key stored at construction. The
 * cards are sorted, mapped to CardData and shown, and the next button is enabled when a card is
 * pre-checked. Checkbox events update the button and an "already have card" flag. On next, that
 * flag and the chosen cards are written to the local data source before the flow and cached promo
 * code pick the next screen.
 */
package co.renlevex.oneboarding.ui.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.domain.GetCardListUseCase
import co.renlevex.oneboarding.domain.ProductLocalDataSource
import co.renlevex.oneboarding.domain.local.BaseLocalDataSource
import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.LocalCache
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.util.notNull
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingCardSelection
import kotlinx.coroutines.launch

class CardPickVM constructor(
    private val cardListUseCase: GetCardListUseCase,
    productLocalDataSource: ProductLocalDataSource,
    private val flow: Flow,
    private val localDataSource: BaseLocalDataSource
) : BaseViewModel() {

    /**
     * Set only by handleCheckAlreadyHaveCard and cleared by handleCheckSelectedCard; its value at
     * next-click is what gets persisted.
     */
    private var _alreadyHaveCard: Boolean = false

    private var _state = MutableLiveData<StateWrapper<State>>()
    val state: LiveData<StateWrapper<State>> = _state

    /**
     * Read once when the view model is built, so a Retry requests the same key.
     */
    private var packageKey: String = productLocalDataSource.getProductKey()

    private var _promoCode: String by LocalCache(".promoCode", "")

    /**
     * Matched with contains, so the prefix may appear anywhere in the promo code, not only at its
     * start.
     */
    private var MSA_PROMO_CODE: String = "MSA-"
    private var DS_PROMO_CODE: String = "DS-"

    /**
     * Compared ignoring case, so "gpnc" also matches.
     */
    private val PRODUCT_GPNC = "GPNC"

    sealed class Event {
        object OnCreate : Event()
        object Retry : Event()
        data class OnClickNext(val listCardData: List<CardData>) : Event()
        data class OnValidation(val listSelectedCardData: List<CardData>) : Event()
        data class OnCheckAlreadyHaveCard(val isHaveCard: Boolean, val list: List<CardData>) :
            Event()
        data class OnCheckSelectedGPN(val list: List<CardData>) : Event()
    }

    sealed class State {
        data class ShowCardSelection(val listCardData: List<CardData>) : State()
        data class ShowErrorGlobal(val errorCode: String) : State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest) : State()
        data class ShowLoading(val isShow: Boolean) : State()
        object OpenLandingPromoCode : State()
        object OpenAddressDelivery : State()
        object OpenEmergencyContact : State()
        data class EnableButton(val isEnable: Boolean) : State()
        data class ShowAlreadyHaveCard(val isHaveCard: Boolean) : State()
        object ShowTitleCC : State()
        object ShowTitleSaving : State()
        object ResetGPNSelect : State()
    }

    fun onEventReceived(event: Event) {
        when (event) {
            Event.OnCreate, Event.Retry -> handleOnCreate()
            is Event.OnClickNext -> handleClickNext(event.listCardData)
            is Event.OnValidation -> handleValidation(event.listSelectedCardData)
            is Event.OnCheckAlreadyHaveCard -> handleCheckAlreadyHaveCard(
                event.isHaveCard,
                event.list
            )
            is Event.OnCheckSelectedGPN -> {
                when {
                    // Outside the SAVING flow this event is ignored.
                    flow == Flow.SAVING -> handleCheckSelectedCard(event.list)
                    else -> {}
                }
            }
        }
    }

    /**
     * Example: a list holding a card with productKey "gpnc" gives ShowAlreadyHaveCard(false),
     * ResetGPNSelect, then EnableButton(true); a list without it gives ShowAlreadyHaveCard(true)
     * and a disabled button. An empty list only hides the already-have-card option and leaves the
     * button as it was.
     */
    private fun handleCheckSelectedCard(list: List<CardData>) {
        _alreadyHaveCard = false
        if(list.isEmpty()){
            _state.value = StateWrapper(State.ShowAlreadyHaveCard(false))
            return
        }
        val data = list.firstOrNull { it.productKey.equals(PRODUCT_GPNC, true) }
        _state.value = StateWrapper(State.ShowAlreadyHaveCard(!data.notNull()))
        // Set right after the previous value; setValue delivers to active observers synchronously,
        // so on the main thread both states reach the screen.
        _state.value = StateWrapper(State.ResetGPNSelect)
        handleValidateButton(!data.notNull())
    }

    /**
     * The button is enabled as soon as at least one card is selected.
     */
    private fun handleValidation(listSelectedCardData: List<CardData>) {
        _state.value = StateWrapper(State.EnableButton(listSelectedCardData.isNotEmpty()))
    }

    /**
     * Inverted: true disables the button, false enables it.
     */
    private fun handleValidateButton(isShow: Boolean) {
        if (isShow) {
            _state.value = StateWrapper(State.EnableButton(false))
        } else {
            _state.value = StateWrapper(State.EnableButton(true))
        }
    }

    /**
     * Does nothing unless the list contains a debit card; then the checkbox value both becomes the
     * flag and sets the button state.
     */
    private fun handleCheckAlreadyHaveCard(isCheck: Boolean, list: List<CardData>) {
        val data = list.firstOrNull { it.isDebitCard }
        if (data.notNull()) {
            _alreadyHaveCard = isCheck
            if (isCheck) {
                _state.value = StateWrapper(State.EnableButton(true))
            } else {
                _state.value = StateWrapper(State.EnableButton(false))
            }
        }
    }

    private fun handleClickNext(listCardData: List<CardData>) {
        // Stored before navigating so the following screens can read the selection and the flag.
        localDataSource.selectedCard = listCardData
        localDataSource.alreadyHaveCard = _alreadyHaveCard
        when (flow) {
            Flow.SAVING -> {
                // In SAVING, a promo code containing either prefix skips address delivery and goes
                // to emergency contact.
                if (_promoCode.contains(MSA_PROMO_CODE) || _promoCode.contains(DS_PROMO_CODE)) {
                    _state.value = StateWrapper(State.OpenEmergencyContact)
                } else {
                    _state.value = StateWrapper(State.OpenAddressDelivery)
                }
            }
            Flow.CC -> {
                _state.value = StateWrapper(State.OpenLandingPromoCode)
            }
            else -> {}
        }
    }

    private fun handleOnCreate() {
        getCards()
    }

    private fun handleTitleByFlow() {
        when (flow) {
            Flow.SAVING -> {
                _state.value = StateWrapper(State.ShowTitleSaving)
            }
            Flow.CC -> {
                _state.value = StateWrapper(State.ShowTitleCC)
            }
            else -> {}
        }
    }

    /**
     * The title is set and loading shown before the request, and loading is hidden before the
     * result is examined. A ResultCall of any other kind only hides the loader.
     */
    private fun getCards() = launch {
        handleTitleByFlow()
        _state.value = StateWrapper(State.ShowLoading(true))
        val call = cardListUseCase.execute(packageKey)
        _state.value = StateWrapper(State.ShowLoading(false))
        if (call is ResultCall.Success) {
            handleSuccess(call.data)
        } else if (call is ResultCall.Failed) {
            _state.value = StateWrapper(State.ShowErrorGlobal(call.statusCode))
        } else if (call is ResultCall.Error) {
            _state.value = StateWrapper(State.ShowErrorRequest(call.errorRequest))
        }
    }

    /**
     * Cards are ordered by ascending seq, and a missing description or product URL becomes an
     * empty string.
     */
    private fun handleSuccess(cards: SAccountOnBoardingCardSelection) = launch {
        val listCardData = cards.lsCardInfo.sortedBy { it.seq }.map {
            CardData(
                title = it.cardType,
                description = it.cardDesc ?: "",
                selected = it.isAutocheck,
                urlLearn = it.productUrl ?: "",
                imageString = it.cardImage,
                isMandatory = it.isMandatory,
                productKey = it.productKey,
                isDebitCard = it.isDebitCard
            )
        }

        _state.value = StateWrapper(State.ShowCardSelection(listCardData))

        // The auto-checked flag from the response decides whether next starts enabled.
        val selected = listCardData.firstOrNull { it.selected }
        _state.value = StateWrapper(State.EnableButton(selected.notNull()))
    }
}
