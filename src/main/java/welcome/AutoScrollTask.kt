package welcome

import android.os.Handler
import java.util.TimerTask

/** A timer tick that runs [step] on [handler]'s thread (the carousel's next page). */
class AutoScrollTask(private val handler: Handler, private val step: () -> Unit) : TimerTask() {

    override fun run() {
        handler.post { step() }
    }
}
