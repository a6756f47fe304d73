package support

import android.content.Intent
import android.os.Process
import android.util.Log
import com.brivevex.byon.common_ui.base.common.UncaughtCrashReportActivity

/**
 * The app's last resort for a crash: the crash report screen opens (in a new task) with the
 * stack trace, and the crashed process ends.
 */
class UncaughtExceptionHandlerWrapper(private val holder: ContextHolder.Value) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val log = Log.getStackTraceString(throwable)
        val context = holder.context.applicationContext
        context.startActivity(
            Intent(context, UncaughtCrashReportActivity::class.java)
                .putExtra(".error_log_key", log)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        Process.killProcess(Process.myPid())
    }
}
