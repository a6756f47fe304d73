package tnc

import androidx.fragment.app.FragmentActivity

/** Told which terms (by their ids) the customer agreed to on the terms list screen, for the terms [tacCode]. */
interface TacCallback {
    fun onTac(activity: FragmentActivity, tacCode: String, tacIdList: ArrayList<*>)
}

/** Who hears that the terms on the terms list screen (TncListActivity) were agreed, by their ids. */
object TacCallbackHolder {
    var callback: TacCallback? = null
}
