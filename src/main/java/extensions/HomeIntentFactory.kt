package extensions

import android.content.Context
import android.content.Intent
import com.brivevex.byon.ui.dashboard.DashboardActivity

/**
 * The logged-in user's home: the dashboard, as the only screen of the task.
 */
object HomeIntentFactory {

    fun create(context: Context): Intent =
        Intent(context, DashboardActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
