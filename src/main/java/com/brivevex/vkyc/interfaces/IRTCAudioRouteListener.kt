/*
 * Notified when the current audio route changes or the route list changes.
 */
package com.brivevex.vkyc.interfaces

import com.brivevex.vkyc.utility.RTCAudioManager.AudioRoute

interface IRTCAudioRouteListener {
    fun currentAudioRouteChanged(newAudioRoute: AudioRoute)
    fun audioRoutesChanged(audioRouteList: List<AudioRoute>)
}
