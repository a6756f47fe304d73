/*
 * Janus events keyed by a nullable BigInteger handle id rather than a JanusHandle: publisher
 * joined, publisher or subscriber remote JSON, and leaving.
 */
package com.brivevex.vkyc.interfaces

import java.math.BigInteger
import org.json.JSONObject

interface IJanusRTCEventListener {

    fun onPublisherJoined(handleId: BigInteger?)

    fun onPublisherRemoteJsonObject(
        handleId: BigInteger?,
        jsonObject: JSONObject?
    )

    fun subscriberHandleRemoteJsonObject(
        handleId: BigInteger?,
        jsonObject: JSONObject?
    )

    fun onLeaving(handleId: BigInteger?)

}
