/*
 * Single callback that reports whether the incoming call was rejected.
 */
package com.brivevex.vkyc.interfaces

interface INotificationListener {
    fun onReject(isReject: Boolean)
}
