package com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice

import androidx.lifecycle.LiveData
import resource.Resource

/**
 * The states a travel notice's view model tells its screen, each one delivered: those told
 * before the screen observes wait for it, in order (a plain LiveData would keep only the last).
 */
class StateQueue<T> : LiveData<Resource<T>>() {

    private val pending = ArrayDeque<T>()

    fun emit(state: T) {
        pending.addLast(state)
        drain()
    }

    override fun onActive() = drain()

    private fun drain() {
        while (hasActiveObservers() && pending.isNotEmpty()) value = Resource(pending.removeFirst())
    }
}
