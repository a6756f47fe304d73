/*
 * Turns an optional result callback into a non-null function that forwards each ActivityResult
 * only when a callback exists.
 */
package com.brivevex.byon.ui.auth.login

import androidx.activity.result.ActivityResult

class ResultCallback(private val callback: ((ActivityResult) -> Unit)?) : (ActivityResult) -> Unit {

    override fun invoke(it: ActivityResult) {
        if (callback != null) {
            callback.invoke(it)
        }
    }

}
