/*
 * Per-JanusHandle callbacks for joining, receiving a remote JSEP as a JSONObject, and leaving.
 */
package com.brivevex.vkyc.interfaces

import com.brivevex.vkyc.model.JanusHandle
import org.json.JSONObject

interface IJanusHandleEventListener {

    fun onJoined(janusHandle: JanusHandle)

    fun onRemoteJsep(
        janusHandle: JanusHandle,
        jsonObject: JSONObject
    )

    fun onLeaving(janusHandle: JanusHandle)
}
