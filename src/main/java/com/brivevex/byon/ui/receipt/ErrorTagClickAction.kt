package com.brivevex.byon.ui.receipt

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * The number named in a failed receipt's message: a tap dials [callableNumber] (the bank's contact
 * for the failure), or the tapped number when none is given.
 */
class ErrorTagClickAction(
    private val activity: Activity,
    private val callableNumber: String,
    private val callableNumberDescription: String,
) : (String) -> Unit {

    override fun invoke(tapped: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callableNumber.ifEmpty { tapped })))
    }
}
