/*
 * Signalling callbacks in WebRTC types: connection established, an offer or answer
 * SessionDescription, and each incoming IceCandidate.
 */
package com.brivevex.vkyc.interfaces

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

interface ISignallingClientEventListener {
    fun onConnectionEstablished()
    fun onOfferReceived(description: SessionDescription)
    fun onAnswerReceived(description: SessionDescription)
    fun onIceCandidateReceived(iceCandidate: IceCandidate)
}
