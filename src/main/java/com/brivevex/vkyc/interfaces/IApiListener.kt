/*
 * Callback that delivers a response string together with a success flag.
 */
package com.brivevex.vkyc.interfaces

interface IApiListener {
    fun onSuccess(planResponse: String, isSuccess: Boolean)
}
