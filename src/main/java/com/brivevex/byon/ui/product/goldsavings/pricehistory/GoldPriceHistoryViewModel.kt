package com.brivevex.byon.ui.product.goldsavings.pricehistory

import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.widget.OneTableView
import com.brivevex.byon.data.repository.InvestmentRepository
import com.brivevex.byon.remote.api.ApiException
import com.brivevex.onemobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.AmountFormatter
import resource.Resource

/** The gold price over the chosen period (week, month, year): one table row a date, buy and sell. */
class GoldPriceHistoryViewModel(private val repository: InvestmentRepository) : ViewModel() {

    sealed class Action {
        class PeriodSelected(val period: String) : Action()
        object Reload : Action()
    }

    sealed class GoldPriceHistoryState {
        object LoadingState : GoldPriceHistoryState()
        class TableDataState(val rows: List<OneTableView.Params.Content>) : GoldPriceHistoryState()
        object EmptyTableState : GoldPriceHistoryState()
        class HeaderDateState(val date: String) : GoldPriceHistoryState()
        class ErrorState(val message: String) : GoldPriceHistoryState()
        class ToastState(val message: String) : GoldPriceHistoryState()
    }

    private val mutableState = MutableLiveData<Resource<GoldPriceHistoryState>>()
    val state: LiveData<Resource<GoldPriceHistoryState>> = mutableState

    private var period = ""

    fun onAction(action: Action) {
        when (action) {
            is Action.PeriodSelected -> load(action.period)
            Action.Reload -> load(period)
        }
    }

    private fun load(selected: String) {
        period = selected
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { repository.goldPriceHistory(selected) } }
                .onSuccess { history ->
                    emit(GoldPriceHistoryState.HeaderDateState(history.date))
                    emit(
                        if (history.prices.isEmpty()) GoldPriceHistoryState.EmptyTableState
                        else GoldPriceHistoryState.TableDataState(history.prices.map { price ->
                            OneTableView.Params.Content(
                                listOf(
                                    OneTableView.Text(price.date, Gravity.START, R.style.MiniText_Regular_Black),
                                    OneTableView.Text(AmountFormatter.formatAmount(price.buyPrice.toDouble()), Gravity.END, R.style.MiniText_Regular_Black),
                                    OneTableView.Text(AmountFormatter.formatAmount(price.sellPrice.toDouble()), Gravity.END, R.style.MiniText_Regular_Black)
                                )
                            )
                        })
                    )
                }
                .onFailure {
                    emit(GoldPriceHistoryState.EmptyTableState)
                    emit(GoldPriceHistoryState.ErrorState(if (it is ApiException) it.error.message else it.message.orEmpty()))
                }
        }
    }

    private fun emit(state: GoldPriceHistoryState) {
        mutableState.value = Resource(state)
    }
}
