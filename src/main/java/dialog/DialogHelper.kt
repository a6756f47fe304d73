package dialog

import androidx.fragment.app.FragmentActivity
import com.brivevex.onemobileapp.R
import resource.DialogFactory
import tnc.TncCallback
import tnc.TncCallbackHolder
import android.content.Intent
import com.brivevex.byon.ui.tnclist.TncListActivity
import journey.JourneyType

/**
 * The terms-and-conditions dialog of a product.
 */
object DialogHelper {

    /** What back does first on the terms screen (TncActivity) while a terms dialog flow waits; run once. */
    var backAction: () -> Unit = {}

    /** Shows [tncText]; agreeing tells [callback], with the product's code as the terms' id. */
    fun showTnc(activity: FragmentActivity, productCode: String, callback: TncCallback, tncText: String) {
        DialogFactory.showDialog(
            fragmentManager = activity.supportFragmentManager,
            title = activity.getString(R.string.terms_and_conditions),
            desc = tncText,
            btnTitle = activity.getString(R.string.agree),
            secondBtnTitle = activity.getString(R.string.cancel),
            onClick = { callback.onAgreeTnc(activity, productCode, productCode) }
        )
    }

    /**
     * The terms of the product [code], on the terms screen; agreeing there tells [callback]
     * (through TncCallbackHolder).
     */
    fun showTncDialog(activity: FragmentActivity, code: String, callback: TncCallback, journey: JourneyType? = null) {
        TncCallbackHolder.callback = callback
        activity.startActivity(
            Intent(activity, TncListActivity::class.java).putExtra(".codeKey", code).putExtra(".journeyKey", journey)
        )
    }

    /** The terms of the product [code] ([showTncDialog]), agreeing to which runs [action]. */
    fun showDialog(activity: FragmentActivity, code: String, action: TncCallback, journeyType: JourneyType?) =
        showTncDialog(activity, code, action, journeyType)
    /**
     * The terms [tncCode] on the terms screen, as the loan screens open them ([fallbackTitle] is
     * the terms' name there); agreeing tells [callback].
     */
    fun show(context: FragmentActivity, tncCode: String, callback: TncCallback, fallbackTitle: String, journeyType: JourneyType?) =
        showTncDialog(context, tncCode, callback, journeyType)

    /**
     * The terms [tncCode] on the terms screen: agreeing runs [onAgree]; leaving them unagreed runs
     * [hndlrClosePage] (through [backAction]).
     */
    fun show(activity: FragmentActivity, tncCode: String, onAgree: () -> Unit, hndlrClosePage: () -> Unit) {
        backAction = hndlrClosePage
        showTncDialog(activity, tncCode, object : TncCallback {
            override fun onAgreeTnc(activity: FragmentActivity, tncId: String, tncCode: String) {
                backAction = {}
                onAgree()
            }
        })
    }

    /** [message] in a dialog whose OK button runs [action]. */
    fun showDialog(activity: FragmentActivity, message: String, action: () -> Unit) {
        DialogFactory.showDialog(
            fragmentManager = activity.supportFragmentManager,
            title = "",
            desc = message,
            btnTitle = activity.getString(R.string.ok),
            secondBtnTitle = "",
            onClick = action
        )
    }
}
