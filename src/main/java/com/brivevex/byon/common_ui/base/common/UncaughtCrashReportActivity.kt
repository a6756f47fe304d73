package com.brivevex.byon.common_ui.base.common

import android.view.View
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.onemobileapp.R
import listener.BackButtonListener
import listener.CopyLogClickListener
import listener.FinishClickListener
import listener.ShareLogClickListener
import toolbar.ToolbarStyle

/**
 * Activity that display the Uncaught Crash Report to user
 */
class UncaughtCrashReportActivity : BaseActivity() {

    /**
     * Lazy without locking, since binding is read only from activity callbacks in this class.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, UncaughtCrashReportBindingInflater(this))

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun setupViews() {
        // A missing extra becomes an empty string, so the log view and the share and copy
        // listeners never get null.
        val errorLog = intent.getStringExtra(".error_log_key") ?: ""
        with(binding) {
            oneToolbar.apply {
                setToolbarStyle(ToolbarStyle.WHITE_TOOLBAR)
                title = getString(R.string.sorry_for_the_mess)
                backButtonListener = BackButtonListener(this@UncaughtCrashReportActivity)
                setRightImage(
                    R.drawable.ic_share,
                    R.color.white_primary,
                    ShareLogClickListener(
                        this@UncaughtCrashReportActivity,
                        errorLog
                    )
                )
            }
            tvLog.text = errorLog
            // 0 is the same value as DEFAULT_REQUEST_CODE.
            btnFinish.setOnClickListener(FinishClickListener(0, this@UncaughtCrashReportActivity))
            btnCopyLog.setOnClickListener(CopyLogClickListener(0, this@UncaughtCrashReportActivity, errorLog))
        }
    }

    override fun onContentReady() = Unit

    /**
     * finishAffinity also closes the activities below this one that share its affinity, so back
     * does not return to them.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
