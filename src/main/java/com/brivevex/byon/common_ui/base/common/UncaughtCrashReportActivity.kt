/*
 * Shows an error log handed over in the launching intent and lets the user share it, copy it or
 * close the whole task. getLayoutResId returns 0 and the view comes from getCustomContentView,
 * which supplies the root built by UncaughtCrashReportBindingInflater.
 */
package com.brivevex.byon.common_ui.base.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.onemobileapp.R
import listeners.BackButtonListener
import toolbar.ToolbarStyle

/**
 * Activity that display the Uncaught Crash Report to user
 */
class UncaughtCrashReportActivity : BaseActivity() {

    /**
     * Built on first access with no synchronisation, which holds only while every access is on the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, UncaughtCrashReportBindingInflater(this))

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun setupViews() {
        // A missing extra becomes an empty string, so the text view, share and copy actions all
        // get empty text rather than null.
        val errorLog = intent.getStringExtra(".error_log_key") ?: ""
        with(binding) {
            oneToolbar.apply {
                toolbarStyle = ToolbarStyle.WHITE_TOOLBAR
                title = getString(R.string.sorry_for_the_mess)
                setBackButtonListener(BackButtonListener(this@UncaughtCrashReportActivity))
                setRightImage(
                    R.drawable.ic_share,
                    R.color.white_primary,
                    {
                        // A null chooser title leaves the system chooser with its default heading.
                        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, errorLog), null))
                    }
                )
            }
            tvLog.text = errorLog
            btnFinish.setOnClickListener { finishAffinity() }
            btnCopyLog.setOnClickListener {
                (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("log", errorLog))
            }
        }
    }

    override fun setupListeners() = Unit

    /**
     * After the default back handling, finishAffinity also closes the activities below this one
     * that share its task affinity, the same as the Finish button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
