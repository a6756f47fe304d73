/*
 * Persists the selected Flow by its ordinal in private shared preferences and reads it back,
 * defaulting to SAVING when unset; reordering Flow's constants changes what a stored value means.
 */
package co.renlevex.oneboarding.util

import android.content.Context
import android.content.SharedPreferences

class FlowHelper(val context: Context) {

    private val pref: SharedPreferences = context.getSharedPreferences("oneboardingPref", Context.MODE_PRIVATE)
    private val FLOW_KEY = ".flowKey"

    fun saveCurrentFlow(flow: Flow) = pref.edit()
        .putInt(FLOW_KEY, flow.ordinal)
        .apply()

    fun getCurrentFlow(): Flow {
        val index = pref.getInt(FLOW_KEY, Flow.SAVING.ordinal)
        return Flow.values()[index]
    }
}
