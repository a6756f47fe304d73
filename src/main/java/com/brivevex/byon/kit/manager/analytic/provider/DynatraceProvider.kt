/*
 * Applies events to the agent's pending user action instead of sending separate events: the action
 * is renamed to the dynatrace key's name and each mapped parameter is attached to it as a child
 * event. Nothing happens unless the event has a dynatrace key, CurrencyUtil.started is set and a
 * pending action exists. Closed actions, and for parameters also actions past their grace period,
 * are left unchanged, with a debug log when CurrencyUtil.debugEnabled is set.
 */
package com.brivevex.byon.kit.manager.analytic.provider

import agent.AgentApi
import agent.ApplySummaryFragment
import agent.CurrencyUtil
import agent.UserActionImpl
import agent.UserActionProxy
import com.brivevex.byon.kit.manager.analytic.Provider
import com.brivevex.byon.kit.manager.analytic.model.Config
import com.brivevex.byon.kit.manager.analytic.model.Event
import ext.get
import logging.AgentLog

class DynatraceProvider : Provider {

    override fun initialization(config: Config) {

    }

    override fun setUserId(userId: String) {

    }

    override fun trackEvent(event: Event) {
        if (event.name.dynatrace == null) return
        modifyPendingAction(event)
    }

    override fun trackScreen(event: Event) {

    }

    private fun modifyPendingAction(
        event: Event
    ) {
        val apiTag = AgentApi.TAG
        // Both the started flag and a pending action are required; otherwise the event is dropped,
        // with a log only in the missing-action case.
        if (CurrencyUtil.started.get()) {
            val logTag = ApplySummaryFragment.TAG
            val action = UserActionImpl.pending
            if (action == null) {
                if (CurrencyUtil.debugEnabled) {
                    AgentLog.debug(logTag, "Cannot modify UserAction since there is none pending")
                }
            } else {
                applyEventToAction(event, UserActionProxy(action))
            }
        }
    }

    /**
     * Public, so callers must pass an event whose dynatrace key is non-null, or the !! below
     * throws.
     */
    fun applyEventToAction(event: Event, `object`: UserActionProxy) {
        val actionName = event.name.dynatrace!!.name
        if (actionName.isNotEmpty()) {
            val closed = if (`object`.action.isClosed) {
                if (CurrencyUtil.debugEnabled) {
                    AgentLog.debug(UserActionProxy.TAG, "The action cannot be modified since it is already closed")
                }
                true
            } else {
                false
            }
            if (!closed) {
                val action = `object`.action
                val previousName = action.actionName
                if (CurrencyUtil.debugEnabled) {
                    val message = "changing the action name from '$previousName' to '$actionName'"
                    AgentLog.debug(UserActionImpl.TAG, message)
                }
                action.updateName(actionName)
                // nameChanged is raised only when updateName actually altered the name, so
                // renaming to the current name leaves the flag as it was.
                if (action.actionName != previousName) {
                    action.nameChanged = true
                }
            }
        } else if (CurrencyUtil.debugEnabled) {
            AgentLog.debug(UserActionProxy.TAG, "The action name cannot be changed to an empty String or null")
        }

        for ((key, value) in event.params) {
            val tagKey = event.name.dynatrace?.parameterMap?.get(key, null)
            if (tagKey.isNullOrEmpty()) continue

            // Closed state is re-read for each parameter, so once the action closes a debug line
            // is logged for every mapped parameter.
            val closed = if (`object`.action.isClosed) {
                if (CurrencyUtil.debugEnabled) {
                    AgentLog.debug(UserActionProxy.TAG, "The action cannot be modified since it is already closed")
                }
                true
            } else {
                false
            }
            val modifiable = if (!closed) {
                if (!`object`.action.gracePeriodPassed) {
                    true
                } else {
                    if (CurrencyUtil.debugEnabled) {
                        AgentLog.debug(UserActionProxy.TAG, "The action cannot be modified since its grace time passed")
                    }
                    false
                }
            } else {
                false
            }
            if (modifiable) {
                val action = `object`.action
                val values = arrayOf(value)
                // An action that cannot report skips only this parameter; the loop moves on to the
                // next one.
                if (!action.canReport()) continue

                // Each parameter value becomes a one-element array; createEvent may return null,
                // in which case nothing is added.
                val actionEvent = ApplySummaryFragment.createEvent(
                    tagKey,
                    8,
                    action.parentActionId,
                    null,
                    action.session,
                    action.serverId,
                    values
                )
                if (actionEvent != null) {
                    action.addEvent(actionEvent)
                }
            }
        }
    }
}
