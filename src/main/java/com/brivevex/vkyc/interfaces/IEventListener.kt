/*
 * getGuid takes a Context and an IApiListener that receives the result.
 */
package com.brivevex.vkyc.interfaces

import android.content.Context

interface IEventListener {
    fun getGuid(context: Context, listener: IApiListener)
}
