/*
 * Success and error callbacks for a transaction, each receiving a JSONObject.
 */
package com.brivevex.vkyc.interfaces

import org.json.JSONObject

interface IJanusTransactionEventListener {
    fun success(jsonObject: JSONObject)
    fun error(jsonObject: JSONObject)
}
