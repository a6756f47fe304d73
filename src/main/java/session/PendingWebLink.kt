package session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A web page the app was asked to open; the pre-login screen opens it while it shows and then
 * clears it. "" means none.
 */
object PendingWebLink {

    val mutableUrl = MutableLiveData("")

    val url: LiveData<String> = mutableUrl

    var currentUrl: String = ""
}
