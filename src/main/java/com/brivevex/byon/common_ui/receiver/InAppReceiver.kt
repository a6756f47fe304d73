package com.brivevex.byon.common_ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity

/**
 * A screen's receiver of in-app messages: a broadcast within the app (sent with the app's
 * IN_APP_RECEIVER permission) whose text the screen shows in its message bar.
 */
class InAppReceiver(val context: BaseActivity) : BroadcastReceiver() {

    val intentFilter = IntentFilter(ACTION_IN_APP_MESSAGE)

    override fun onReceive(receiverContext: Context, intent: Intent) {
        val message = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()
        if (message.isNotEmpty()) {
            context.showMessage(message, BaseToolbarActivity.MessageType.SUCCESS)
        }
    }

    companion object {
        const val ACTION_IN_APP_MESSAGE = "com.brivevex.byon.IN_APP_MESSAGE"
        const val EXTRA_MESSAGE = ".message"
    }
}
