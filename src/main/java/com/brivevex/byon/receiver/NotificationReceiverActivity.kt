/*
 * Takes a tapped notification, reads its action and meta extras, routes the meta deep link to the
 * dashboard or the splash screen, and then finishes itself. The routing runs in onResume, and when
 * the action extra is not NOTHING the activity only finishes. A stored access token picks the
 * route. The dashboard path leaves the link in DeepLinkHolder and sets the pending flag in
 * AppConfig. The splash path carries the link as the intent data instead.
 */
package com.brivevex.byon.receiver

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivevex.byon.core.model.remote.push_notification.Meta
import com.brivevex.byon.ui.dashboard.DashboardActivity
import com.brivevex.byon.ui.splashscreen.SplashScreenActivity
import config.AppConfig
import databinding.ReceiverLayoutBinding
import extensions.getParcelable
import extensions.getSerializable
import deeplink.DeepLinkHolder

class NotificationReceiverActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ReceiverLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        val actionButton = intent?.getSerializable(".keyAction", ActionType::class.java)
        if (actionButton == ActionType.NOTHING) {
            val meta = intent?.getParcelable(".keyMeta", Meta::class.java) ?: Meta()
            val uri = Uri.parse(meta.deeplink ?: "")
            val token = AppConfig.authAccessToken
            // With a session, hand the deep link to the dashboard; otherwise start over from the splash screen
            if (token.isNotEmpty()) {
                AppConfig.deepLinkPending = true
                DeepLinkHolder.uri = uri
                val activityIntent = Intent(this, DashboardActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // NEW_TASK together with CLEAR_TASK clears any existing task, so the dashboard
                    // starts as the only activity in it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(activityIntent)
            } else {
                val splashIntent = Intent(this, SplashScreenActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    action = Intent.ACTION_VIEW
                    data = uri
                }
                startActivity(splashIntent)
            }
        }
        // finish runs on every path, including a missing or other action, so this activity closes
        // after each resume.
        finish()
        super.onResume()
    }

    enum class ActionType{
        NOTHING
    }
}
