/*
 * Mutable holder pairing a Janus handle id and feed id with a display name and that handle's event
 * listener; every field starts null.
 */
package com.brivevex.vkyc.model

import com.brivevex.vkyc.interfaces.IJanusHandleEventListener
import java.math.BigInteger

open class JanusHandle {

    var handleId: BigInteger? = null
    var feedId: BigInteger? = null
    var display: String? = null
    var handleListenerI: IJanusHandleEventListener? = null
}
