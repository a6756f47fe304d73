/*
 * Inflates the crash report layout without a parent and binds its four required child views,
 * looking them up in a fixed order. missingId is advanced before each lookup, so when a lookup
 * returns null it holds that view's id. The id is turned into its resource name and thrown as a
 * NullPointerException, which makes a layout without one of these views fail as soon as it is
 * inflated.
 */
package com.brivevex.byon.common_ui.base.common

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import databinding.UncaughtCrashReportBinding
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.onemobileapp.R

/**
 * Inflates the layout of [UncaughtCrashReportActivity] and binds its views to [UncaughtCrashReportBinding].
 */
class UncaughtCrashReportBindingInflater(private val activity: AppCompatActivity) : () -> UncaughtCrashReportBinding {

    override fun invoke(): UncaughtCrashReportBinding {
        val view = activity.layoutInflater.inflate(R.layout.activity_uncaught_report, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.btn_copy_log
        val btnCopyLog = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_copy_log)
        if (btnCopyLog != null) {
            missingId = R.id.btn_finish
            val btnFinish = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.btn_finish)
            if (btnFinish != null) {
                missingId = R.id.oneToolbar
                val oneToolbar = ViewBindings.findChildViewById<OneToolbar>(view, R.id.oneToolbar)
                if (oneToolbar != null) {
                    missingId = R.id.tv_log
                    val tvLog = ViewBindings.findChildViewById<TextView>(view, R.id.tv_log)
                    if (tvLog != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root throws ClassCastException here.
                        return UncaughtCrashReportBinding(view as ConstraintLayout, btnCopyLog, btnFinish, oneToolbar, tvLog)
                    }
                }
            }
        }
        // Example: if btn_copy_log and btn_finish are found but oneToolbar is not, missingId is
        // R.id.oneToolbar and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
