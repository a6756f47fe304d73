/*
 * Process-wide mutable state for the KYC flow: a notification and listener hooks that must be
 * assigned before their first read, plus session flags and identifiers.
 */
package com.brivevex.vkyc.constant

import android.app.Notification
import com.brivevex.vkyc.interfaces.IEventListener
import com.brivevex.vkyc.interfaces.INotificationListener

object KycStaticData {
    lateinit var notificationEx: Notification

    lateinit var notificationListener: INotificationListener
    lateinit var eventListener: IEventListener

    var showKycPopUp: Boolean = false
    var isAfterLogin: Boolean = false
    var isEKYCCall: Boolean = false

    var cif:String = ""

    var guid: String = ""

    var agentId = ""

    var isKycFinish = false

    /**
     * Clears the identifiers and two flags but leaves showKycPopUp, isKycFinish and the lateinit
     * references as they are.
     */
    fun resetData(){
        isAfterLogin = false
        isEKYCCall = false
        cif = ""
        guid = ""
        agentId = ""
    }
}
