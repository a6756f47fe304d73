package tnc

/** Who hears that the terms shown on the terms list screen (TncListActivity) were agreed. */
object TncCallbackHolder {
    var callback: TncCallback? = null
}
