/*
 * Starts ringing for an incoming call by launching NotificationService, as a foreground service
 * from Android O onward. On its first broadcast it also registers a screen on/off receiver on the
 * application context. That receiver removes the call notification whenever the screen turns on or
 * off while the device is locked. The receiver is kept in a companion field, so later broadcasts
 * reuse it instead of registering another.
 */
package com.brivevex.vkyc.receiver

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.brivevex.vkyc.services.NotificationService
import com.brivevex.vkyc.ui.BaseCallActivity
import io.ktor.util.KtorExperimentalAPI
import kotlinx.coroutines.ExperimentalCoroutinesApi

@KtorExperimentalAPI @ExperimentalCoroutinesApi
class IncomingCallReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            // The companion field outlives each receiver instance, so registration happens once
            // per process; screen on/off broadcasts reach only receivers registered at runtime,
            // and the application context is used because a receiver's own context cannot register
            // receivers.
            if (screenReceiver == null) {
                val receiver = getScreenReceiver()
                context.applicationContext.registerReceiver(receiver, getIntentFilter())
                screenReceiver = receiver
            }
            // From Android O an app must use startForegroundService, and the service must then
            // call startForeground, which NotificationService does in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, Intent(context, NotificationService::class.java))
            } else {
                context.startService(Intent(context, NotificationService::class.java))
            }
        }
    }

    companion object {
        private var screenReceiver: BroadcastReceiver? = null
    }

    /**
     * Both screen actions share a single filter, so one receiver sees screen-on and screen-off
     * alike.
     */
    private fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        return filter
    }

    // Removes the call notification once the screen changes while the device is locked
    private fun getScreenReceiver(): BroadcastReceiver {
        return object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val inTent: String? = intent.action
                val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                // A null action fails both comparisons below, so nothing is removed.
                assert(inTent!=null)
                if (inTent == Intent.ACTION_SCREEN_OFF || inTent == Intent.ACTION_SCREEN_ON) {
                    // isDeviceLocked exists only from API 22, so older devices check the
                    // keyguard's restricted input mode instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (manager.inKeyguardRestrictedInputMode()) {
                            BaseCallActivity.removeNotification(context)
                        }
                    } else {
                        if (manager.isDeviceLocked) {
                            BaseCallActivity.removeNotification(context)
                        }
                    }
                }
            }
        }
    }
}
