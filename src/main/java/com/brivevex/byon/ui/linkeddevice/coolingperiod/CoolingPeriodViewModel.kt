package com.brivevex.byon.ui.linkeddevice.coolingperiod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource

/**
 * The cooling period a new device waits before it may transact: a countdown of the seconds left,
 * then the end.
 */
class CoolingPeriodViewModel : ViewModel() {

    sealed class Event {
        class StartCountDown(val seconds: Int) : Event()
    }

    sealed class CoolingPeriodState {
        class CountingDownState(val hour: String, val minute: String, val second: String) : CoolingPeriodState()
        object FinishedState : CoolingPeriodState()
    }

    private val mutableState = MutableLiveData<Resource<CoolingPeriodState>>()
    val state: LiveData<Resource<CoolingPeriodState>> = mutableState

    private var countDown: Job? = null

    fun run(event: Event) {
        when (event) {
            is Event.StartCountDown -> start(event.seconds)
        }
    }

    private fun start(seconds: Int) {
        countDown?.cancel()
        countDown = viewModelScope.launch {
            for (left in seconds downTo 1) {
                mutableState.value = Resource(
                    CoolingPeriodState.CountingDownState(
                        two(left / 3600), two(left / 60 % 60), two(left % 60)
                    )
                )
                delay(1000L)
            }
            mutableState.value = Resource(CoolingPeriodState.FinishedState)
        }
    }

    private fun two(value: Int) = value.toString().padStart(2, '0')
}
