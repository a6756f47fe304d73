/*
 * Callbacks reporting registration, cancellation, no-agent and reconnect outcomes as boolean
 * flags.
 */
package com.brivevex.vkyc.interfaces

interface IConnectionListener {
    fun onRegistered(isRegistered: Boolean)
    fun onCancel(isCancel: Boolean)
    fun onNoAgent(isNoAgent: Boolean)
    fun onReconnect(isReconnect: Boolean, listener: IApiListener)
}
