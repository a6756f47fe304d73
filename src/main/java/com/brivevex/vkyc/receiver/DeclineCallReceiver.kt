/*
 * Handles a decline broadcast by clearing the shared call data, reporting the rejection through
 * the notification listener, and then removing the call notification.
 */
package com.brivevex.vkyc.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivevex.vkyc.constant.KycStaticData
import com.brivevex.vkyc.ui.BaseCallActivity
import io.ktor.util.KtorExperimentalAPI
import kotlinx.coroutines.ExperimentalCoroutinesApi

@KtorExperimentalAPI @ExperimentalCoroutinesApi
class DeclineCallReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        KycStaticData.resetData()
        KycStaticData.notificationListener.onReject(true)
        // A null context throws here, after the reset and onReject have already run.
        BaseCallActivity.removeNotification(context!!)
    }
}
