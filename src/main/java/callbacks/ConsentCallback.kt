package callbacks

import android.app.Activity

/** What the consent screen does once the customer has given the consent: it closes, done. */
class ConsentCallback(private val activity: Activity) {

    fun onConsentSubmitted() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
