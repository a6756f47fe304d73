package tnc

import androidx.fragment.app.FragmentActivity

/** Told which terms (by their ids) the customer agreed to on the terms list screen, for the terms [tacCode]. */
interface TacCallback {
    fun onTac(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<*>) =
        onTacVerified(activity, tacCode, tacIdList.mapTo(ArrayList()) { it.toString() })

    /** [onTac] under the name the time deposit screen overrides. */
    fun onTacVerified(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<String>) {}
}

/** Who hears that the terms on the terms list screen (TncListActivity) were agreed, by their ids. */
object TacCallbackHolder {
    var callback: TacCallback? = null

    /** [callback] under the name the time deposit screen sets it by. */
    var callBack: TacCallback?
        get() = callback
        set(value) {
            callback = value
        }
}
