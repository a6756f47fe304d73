/*
 * Four UI state switches: loading, video, incoming call and error.
 */
package com.brivevex.vkyc.interfaces

interface IViewListener {
    fun showLoading()
    fun showVideo()
    fun showIncomingCall()
    fun showError()
}
